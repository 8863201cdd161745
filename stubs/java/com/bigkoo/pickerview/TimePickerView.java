// Stand-in for the PickerView library's TimePickerView: a dialog with wheels for the date and time fields setType
// turns on (starting at now, years 1900-2100); submit gives the chosen Date to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends BasePickerView.Builder<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        /**
         * With no setLabel call every label stays empty here, whereas the library falls back to
         * its own year, month, day, hour, minute and second strings.
         */
        private String[] labels = {"", "", "", "", "", ""};
        private boolean centerLabel;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** true: each label once beside its wheel; false: on every item. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder builder;
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        super(builder);
        this.builder = builder;
    }

    @Override
    View createWheels(Context context) {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            wheels[i] = wheel(context, row);
            if (builder.centerLabel) {
                TextView label = new TextView(context);
                label.setText(builder.labels[i]);
                row.addView(label);
            }
            final int field = i;
            wheels[i].setOnValueChangedListener((wheel, old, value) -> set(field, min(field) + value));
            fillWheel(i);
        }
        return row;
    }

    private int min(int i) {
        return i == 0 ? 1900 : calendar.getActualMinimum(FIELDS[i]);
    }

    private void fillWheel(int i) {
        if (wheels[i] == null) {
            return;
        }
        int max = i == 0 ? 2100 : calendar.getActualMaximum(FIELDS[i]);
        List<String> items = new ArrayList<>();
        for (int v = min(i); v <= max; v++) {
            items.add((i == 1 ? v + 1 : v) + (builder.centerLabel ? "" : builder.labels[i]));
        }
        fill(wheels[i], items, calendar.get(FIELDS[i]) - min(i), false);
    }

    /** Sets one field; a year or month change keeps the day within the new month. */
    private void set(int i, int value) {
        if (i < 2) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(FIELDS[i], value);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            fillWheel(2);
        } else {
            calendar.set(FIELDS[i], value);
        }
    }

    @Override
    void onSubmit(View submit) {
        builder.listener.onTimeSelect(calendar.getTime(), submit);
    }
}
