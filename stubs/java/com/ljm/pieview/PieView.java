// Stand-in for the PieView library's PieView: draws the slices it is given, each with its label or percentage,
// growing in over a second when the animator is on.
package com.ljm.pieview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PieView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PieEntry> data = new ArrayList<>();
    private boolean displayPercent, showAnimator;
    private float progress = 1f;

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public PieView setData(List<PieEntry> data) {
        this.data = data;
        return this;
    }

    public PieView setDisPlayPercent(boolean displayPercent) {
        this.displayPercent = displayPercent;
        return this;
    }

    public PieView setShowAnimator(boolean showAnimator) {
        this.showAnimator = showAnimator;
        return this;
    }

    public void refresh() {
        if (showAnimator) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = 1f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (PieEntry entry : data) {
            total += entry.value;
        }
        if (total <= 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f, start = -90;
        for (PieEntry entry : data) {
            float sweep = 360 * entry.value / total * progress;
            double mid = Math.toRadians(start + sweep / 2);
            float shift = entry.selected ? r / 10 : 0;
            float x = cx + (float) Math.cos(mid) * shift, y = cy + (float) Math.sin(mid) * shift;
            oval.set(x - r, y - r, x + r, y + r);
            paint.setColor(entry.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            String text = displayPercent ? Math.round(100 * entry.value / total) + "%" : entry.label;
            if (!TextUtils.isEmpty(text)) {
                paint.setColor(Color.WHITE);
                canvas.drawText(text, x + (float) Math.cos(mid) * r * 0.6f, y + (float) Math.sin(mid) * r * 0.6f, paint);
            }
            start += sweep;
        }
    }
}
