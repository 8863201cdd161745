/*
 * Wires YearModifyActivity to its layout: it looks up the list view and the back, next-step and
 * commit buttons in a source view, routes their clicks to the activity's onClick, and unbind
 * clears those references and listeners again.
 */
package com.pridenix.fireclear.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;
import com.pridenix.itravel.widget.pulltorefresh.JXListView;

public class YearModifyActivity_ViewBinding implements Unbinder {
  private YearModifyActivity target;

  private View mBackBtnView;

  private View mNextStepView;

  private View mCommitView;

  @UiThread
  public YearModifyActivity_ViewBinding(YearModifyActivity target) {
    // With no source given, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearModifyActivity_ViewBinding(final YearModifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout.
    target.mJXListView = Utils.findRequiredViewAsType(source, R.id.mJXListView, "field 'mJXListView'", JXListView.class);
    view = Utils.findRequiredView(source, R.id.mBackBtn, "method 'onClick'");
    mBackBtnView = view;
    // Debouncing listener drops repeated rapid clicks, so one tap cannot send the same request
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNextStep, "method 'onClick'");
    mNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCommit, "method 'onClick'");
    mCommitView = view;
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
    YearModifyActivity target = this.target;
    // A second unbind is an error, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field is why stopLoadingView checks it for null.
    target.mJXListView = null;

    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mNextStepView.setOnClickListener(null);
    mNextStepView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
  }
}
