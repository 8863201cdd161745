/*
 * A ListView that grows a header row as the user drags down from the top, and calls onRefresh when
 * the drag is released past a threshold. It can also show a footer that calls onLoadMore when
 * tapped. onTouchEvent turns vertical drag distance into header height through setHeaderHeight.
 * The loading flag blocks repeated load requests until stopLoadMore clears it.
 */
package com.pridenix.itravel.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、点击底部加载更多的ListView。下拉头部占第0位
 */
public class JXListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView headerText;
    private final TextView footer;
    /**
     * 60dp in pixels: the header height that triggers a refresh, and also the footer's minimum
     * height.
     */
    private final int refreshHeight;
    private IXListViewListener listener;
    private boolean pullRefresh = true;
    private boolean pullLoad;
    private boolean loading;
    /**
     * Raw Y of the last press; -1 means no drag is in progress.
     */
    private float lastY = -1;
    private int headerHeight;

    public JXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        // The header starts at zero height, so it stays invisible until pulled.
        header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added as a non-selectable row, so adapter rows start at list position 1.
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setMinHeight(refreshHeight);
        footer.setText("查看更多");
        footer.setOnClickListener(v -> loadMore());
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        // pullLoad records whether the footer is attached, so repeated calls neither add it twice
        // nor remove it when it is absent.
        if (enable && !pullLoad) {
            addFooterView(footer, null, false);
        } else if (!enable && pullLoad) {
            removeFooterView(footer);
        }
        pullLoad = enable;
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void loadMore() {
        // Ignores taps while a load is running or when no listener is set.
        if (loading || listener == null) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        listener.onLoadMore();
    }

    private void setHeaderHeight(int height) {
        headerHeight = Math.max(height, 0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        lp.height = headerHeight;
        headerText.setLayoutParams(lp);
        // The text switches once the height reaches the threshold, telling the user that a release
        // will refresh.
        headerText.setText(height >= refreshHeight ? "松开刷新" : "下拉刷新");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pulls only while refresh is enabled, a press was recorded and the header row is
                // the first visible position.
                if (pullRefresh && lastY >= 0 && getFirstVisiblePosition() == 0) {
                    // Half the finger travel becomes header height; e.g. at density 2 the
                    // threshold is 120 px, which a 240 px drag reaches.
                    int height = (int) ((ev.getRawY() - lastY) / 2);
                    if (height > 0) {
                        setHeaderHeight(height);
                        // Consuming the move keeps the list from scrolling while the header grows.
                        return true;
                    }
                }
                break;
            default:
                // Any action other than down or move, such as up or cancel, ends the drag.
                lastY = -1;
                if (headerHeight > 0) {
                    // Decided before the header collapses, because setHeaderHeight(0) resets
                    // headerHeight.
                    boolean refresh = headerHeight >= refreshHeight;
                    setHeaderHeight(0);
                    if (refresh && listener != null) {
                        listener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
