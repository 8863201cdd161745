// Shared part of the PickerView library stand-ins (OptionsPickerView, TimePickerView): the Builder settings and the
// dialog with cancel, title and submit above the picker wheels (at the bottom of the screen unless isDialog(true)).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

abstract class BasePickerView {
    abstract static class Builder<B extends Builder<B>> {
        final Context context;
        String submitText = "确定", cancelText = "取消", titleText = "";
        int subCalSize = 17, titleSize = 18, submitColor = Color.BLUE, cancelColor = Color.BLUE;
        boolean outSideCancelable = true, dialog;

        Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B setSubmitText(String submitText) {
            this.submitText = submitText;
            return self();
        }

        public B setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return self();
        }

        public B setTitleText(String titleText) {
            this.titleText = titleText;
            return self();
        }

        public B setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return self();
        }

        public B setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return self();
        }

        public B setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return self();
        }

        public B setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return self();
        }

        public B setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return self();
        }

        public B isDialog(boolean dialog) {
            this.dialog = dialog;
            return self();
        }
    }

    private final Builder<?> builder;

    BasePickerView(Builder<?> builder) {
        this.builder = builder;
    }

    /** The wheels, made when the dialog opens. */
    abstract View createWheels(Context context);

    abstract void onSubmit(View submit);

    public void show() {
        Context context = builder.context;
        // This stub always opens a Dialog, placed at the bottom unless isDialog(true), while the
        // PickerView library in non-dialog mode adds its view to the activity's decor view
        // instead.
        Dialog dialog = new Dialog(context);
        TextView cancel = text(context, builder.cancelText, builder.subCalSize, builder.cancelColor);
        TextView title = text(context, builder.titleText, builder.titleSize, Color.BLACK);
        TextView submit = text(context, builder.submitText, builder.subCalSize, builder.submitColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dialog.dismiss();
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(createWheels(context));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        if (!builder.dialog) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private static TextView text(Context context, String text, int size, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** A wheel in row, sharing its width with the others. */
    static NumberPicker wheel(Context context, LinearLayout row) {
        // The stub uses the platform NumberPicker in place of the library's own WheelView.
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Shows items on the wheel with the given one selected. */
    static void fill(NumberPicker wheel, List<String> items, int selected, boolean cyclic) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(items.size() - 1, 0));
        wheel.setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        wheel.setValue(Math.min(selected, wheel.getMaxValue()));
        wheel.setWrapSelectorWheel(cyclic);
    }
}
