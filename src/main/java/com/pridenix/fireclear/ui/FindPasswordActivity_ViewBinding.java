/*
 * Binds FindPasswordActivity's four EditTexts and its two clickable views into the activity's
 * fields. Clicks on these views and on the close button go to the activity's onClick. The
 * clickable views are also kept here so that unbind can detach their listeners, and unbind throws
 * if it is called twice.
 */
package com.pridenix.fireclear.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View mGetCheckCodeView;

  private View mNextStepView;

  private View mCloseBtnView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Uses the window decor view as the lookup root, which covers the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.mPhoneNum, "field 'mPhoneNum'", EditText.class);
    target.mPasswordOne = Utils.findRequiredViewAsType(source, R.id.mPasswordOne, "field 'mPasswordOne'", EditText.class);
    target.mPasswordTwo = Utils.findRequiredViewAsType(source, R.id.mPasswordTwo, "field 'mPasswordTwo'", EditText.class);
    target.mCheckCode = Utils.findRequiredViewAsType(source, R.id.mCheckCode, "field 'mCheckCode'", EditText.class);
    // The same view is stored on the activity for its field and kept locally so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.mGetCheckCode, "field 'mGetCheckCode' and method 'onClick'");
    target.mGetCheckCode = Utils.castView(view, R.id.mGetCheckCode, "field 'mGetCheckCode'", TextView.class);
    mGetCheckCodeView = view;
    // The debouncing listener drops clicks that arrive too quickly after another one. This keeps a
    // double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    mNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mCloseBtn has no field on the activity and only gets the onClick listener.
    view = Utils.findRequiredView(source, R.id.mCloseBtn, "method 'onClick'");
    mCloseBtnView = view;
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
    FindPasswordActivity target = this.target;
    // A null target means unbind has already run, so this second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNum = null;
    target.mPasswordOne = null;
    target.mPasswordTwo = null;
    target.mCheckCode = null;
    target.mGetCheckCode = null;
    target.mNextStep = null;

    // The listeners hold the activity through target, so they are detached before the view
    // references are dropped.
    mGetCheckCodeView.setOnClickListener(null);
    mGetCheckCodeView = null;
    mNextStepView.setOnClickListener(null);
    mNextStepView = null;
    mCloseBtnView.setOnClickListener(null);
    mCloseBtnView = null;
  }
}
