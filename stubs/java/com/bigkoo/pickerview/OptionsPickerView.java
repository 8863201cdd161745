// Stand-in for the PickerView library's OptionsPickerView: a dialog with one to three linked wheels of options
// (the second and third follow the choice above them); submit gives the chosen indexes to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder extends BasePickerView.Builder<Builder> {
        private final OnOptionsSelectListener listener;
        private boolean cyclic1, cyclic2, cyclic3;
        private int option1, option2, option3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            this.cyclic3 = cyclic3;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<String> items1;
    private List<List<String>> items2;
    private List<List<List<String>>> items3;
    /**
     * The wheels in this stub are Android NumberPickers, unlike the PickerView library, whose
     * options dialog draws its own WheelView wheels.
     */
    private NumberPicker wheel1, wheel2, wheel3;

    private OptionsPickerView(Builder builder) {
        super(builder);
        this.builder = builder;
    }

    public void setPicker(List<String> options) {
        setPicker(options, null, null);
    }

    public void setPicker(List<String> options1, List<List<String>> options2, List<List<List<String>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
    }

    @Override
    View createWheels(Context context) {
        LinearLayout row = new LinearLayout(context);
        wheel1 = wheel(context, row);
        wheel2 = items2 == null ? null : wheel(context, row);
        wheel3 = items3 == null ? null : wheel(context, row);
        fill(wheel1, items1, builder.option1, builder.cyclic1);
        fill2(builder.option2, builder.option3);
        wheel1.setOnValueChangedListener((wheel, old, value) -> fill2(0, 0));
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener((wheel, old, value) -> fill3(0));
        }
        return row;
    }

    private void fill2(int option2, int option3) {
        if (wheel2 != null) {
            fill(wheel2, items2.get(wheel1.getValue()), option2, builder.cyclic2);
            fill3(option3);
        }
    }

    private void fill3(int option3) {
        if (wheel3 != null) {
            fill(wheel3, items3.get(wheel1.getValue()).get(wheel2.getValue()), option3, builder.cyclic3);
        }
    }

    @Override
    void onSubmit(View submit) {
        builder.listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), submit);
    }
}
