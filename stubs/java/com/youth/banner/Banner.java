// Stand-in for the Banner library's Banner: shows its images through the given ImageLoaderInterface and turns to the
// next every 2 s after start(). Style 1 (circle indicator) puts dots below, style 0 none; indicator gravity 6 centres them.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int CIRCLE_INDICATOR = 1, CENTER = 6, DELAY = 2000;
    private final LinearLayout indicator;
    private int bannerStyle = CIRCLE_INDICATOR, indicatorGravity = CENTER, current;
    private ImageLoaderInterface imageLoader;
    private List<?> images = new ArrayList<>();
    private OnBannerListener listener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show(current + 1);
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> {
            if (listener != null && !images.isEmpty()) {
                listener.OnBannerClick(current);
            }
        });
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    public void setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Only the timer moves to the next image; this stub gives no swiping, unlike the library's
     * Banner, which lets the user swipe between images.
     */
    public void start() {
        removeCallbacks(turn);
        removeViews(0, getChildCount() - 1);
        indicator.removeAllViews();
        // Any gravity but 6 puts the dots at the start here, while the library's Banner puts them
        // at the right for its right gravity, 7.
        indicator.setGravity(indicatorGravity == CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        for (Object image : images) {
            View view = imageLoader.createImageView(getContext());
            if (view == null) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view = imageView;
            }
            imageLoader.displayImage(getContext(), image, view);
            addView(view, getChildCount() - 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (bannerStyle == CIRCLE_INDICATOR) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(Color.WHITE);
                View dotView = new View(getContext());
                dotView.setBackground(circle);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
                lp.setMargins(dot / 2, dot, dot / 2, dot);
                indicator.addView(dotView, lp);
            }
        }
        show(0);
        if (images.size() > 1) {
            postDelayed(turn, DELAY);
        }
    }

    private void show(int position) {
        current = images.isEmpty() ? 0 : position % images.size();
        for (int i = 0; i < images.size(); i++) {
            getChildAt(i).setVisibility(i == current ? VISIBLE : INVISIBLE);
            if (bannerStyle == CIRCLE_INDICATOR) {
                indicator.getChildAt(i).setAlpha(i == current ? 1f : 0.4f);
            }
        }
    }
}
