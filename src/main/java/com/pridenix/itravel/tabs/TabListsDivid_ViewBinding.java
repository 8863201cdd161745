/*
 * Connects the back button in a TabListsDivid view tree to the target's onClick through a
 * debouncing listener, and undoes that link in unbind, which may run only once.
 */
package com.pridenix.itravel.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class TabListsDivid_ViewBinding implements Unbinder {
  private TabListsDivid target;

  /**
   * Kept so unbind can detach the listener from the same view it was attached to.
   */
  private View mBackBtnView;

  @UiThread
  public TabListsDivid_ViewBinding(final TabListsDivid target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBackBtn, "method 'onClick'");
    mBackBtnView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding one to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabListsDivid target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
  }
}
