/*
 * Connects NewsWebDetailActivity's view fields to the views in its layout and routes taps on the
 * back button to the activity's onClick. The constructor finds each required view by id under a
 * source view and stores it in the matching field of the activity. It also keeps the back button
 * view, so that unbind can later detach its listener and clear every field.
 */
package com.pridenix.fireclear.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridenix.fireclear.R;

public class NewsWebDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private NewsWebDetailActivity target;

  private View mBackBtnView;

  @UiThread
  public NewsWebDetailActivity_ViewBinding(NewsWebDetailActivity target) {
    // With no source given, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsWebDetailActivity_ViewBinding(final NewsWebDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
    mBackBtnView = view;
    // The listener forwards the tapped view, here the back button itself, to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.addFire = Utils.findRequiredViewAsType(source, R.id.addFire, "field 'addFire'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", BridgeWebView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsWebDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitle = null;
    target.mTitleBar = null;
    target.addFire = null;
    target.mWebView = null;
    target.mFrameLayout = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
  }
}
