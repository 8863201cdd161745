/*
 * ButterKnife binder for ModifyPasswordActivity. It assigns the three password fields, and routes
 * clicks on the next-step and close views to the activity's onClick through
 * DebouncingOnClickListener, which drops rapid repeat taps. The two clickable views are kept so
 * unbind can detach their listeners; unbind may be called only once.
 */
package com.pridenix.fireclear.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View nextStepView;
  private View closeBtnView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.mPassword, "field 'mPassword'", EditText.class);
    target.mPasswordOne = Utils.findRequiredViewAsType(source, R.id.mPasswordOne, "field 'mPasswordOne'", EditText.class);
    target.mPasswordTwo = Utils.findRequiredViewAsType(source, R.id.mPasswordTwo, "field 'mPasswordTwo'", EditText.class);
    // findRequiredView fails if the layout lacks the id; the description string names the bound
    // member in that error.
    view = Utils.findRequiredView(source, R.id.mNextStep, "method 'onClick'");
    nextStepView = view;
    // Both buttons share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCloseBtn, "method 'onClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassword = null;
    target.mPasswordOne = null;
    target.mPasswordTwo = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
