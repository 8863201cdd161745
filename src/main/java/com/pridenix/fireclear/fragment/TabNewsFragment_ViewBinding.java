/*
 * Binds a TabNewsFragment to its inflated layout. It looks up the BridgeWebView, the title text,
 * the back button and the message layout by id and assigns them to the fragment. The back button
 * gets a debounced click listener that calls the fragment's onClick. unbind clears those fields
 * and the listener, and throws if called a second time.
 */
package com.pridenix.fireclear.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridenix.fireclear.R;

public class TabNewsFragment_ViewBinding implements Unbinder {
  private TabNewsFragment target;

  private View view2131297091;

  @UiThread
  public TabNewsFragment_ViewBinding(final TabNewsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view's type differs, so a layout
    // without these ids fails here rather than later.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", BridgeWebView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.mTitleName, "field 'mTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
    // Holding the back button view here lets unbind detach the listener after the fragment's own
    // field is cleared.
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMessageLayout = Utils.findRequiredViewAsType(source, R.id.mMessageLayout, "field 'mMessageLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes any later unbind call fail the check above.
    this.target = null;

    target.mWebView = null;
    target.mTitleName = null;
    target.mBackBtn = null;
    target.mMessageLayout = null;

    view2131297091.setOnClickListener(null);
    view2131297091 = null;
  }
}
