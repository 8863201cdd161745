/*
 * ButterKnife binder for LoginActivity. It looks up the captcha image and code field in a view
 * tree, by default the window's decor view, and assigns them into the activity's fields. unbind
 * clears them and may be called only once.
 */
package com.pridenix.fireclear.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mCheckCodeBtn = Utils.findRequiredViewAsType(source, R.id.mCheckCodeBtn, "field 'mCheckCodeBtn'", ImageView.class);
    target.mCheckCode = Utils.findRequiredViewAsType(source, R.id.mCheckCode, "field 'mCheckCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckCodeBtn = null;
    target.mCheckCode = null;
  }
}
