/*
 * Pie chart view: setData stores the slices and redraws, and onDraw splits a centered circle by
 * each slice's share of the total. startAnima drives the fraction field from 0 to 1 so that every
 * slice grows together.
 */
package com.pridenix.fireclear.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：每块按所占比例分圆周，startAnima 从 0 展开到全部
 */
public class PieChartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PieModel> data = new ArrayList<>();
    /**
     * Starts at 1, so data set without animating shows in full.
     */
    private float fraction = 1f;

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<PieModel> data) {
        this.data = data;
        invalidate();
    }

    public void startAnima() {
        // Runs for one second; each frame stores the value and invalidates.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Takes the largest square in the padded area and centers it: a 300 x 200 view without
        // padding gives size 200, left 50 and top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left, top, left + size, top + size);
        float total = 0f;
        for (PieModel model : data) {
            total += model.getPercent();
        }
        // -90 degrees is 12 o'clock; slices follow clockwise.
        float start = -90f;
        for (PieModel model : data) {
            // Shares are normalized by their sum, so percents 0.2 and 0.6 give 90 and 270 degrees;
            // at fraction 0.5 they give 45 and 135.
            float sweep = 360f * model.getPercent() / total * fraction;
            paint.setColor(model.getColor());
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
