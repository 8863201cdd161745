/*
 * Connects a TabMine instance to its inflated layout. The constructor looks up each required view
 * by id, stores it in TabMine's fields, and attaches debouncing click listeners that forward to
 * TabMine.onClick. Clickable views are also kept in this object's own fields so unbind can detach
 * their listeners later. unbind nulls the fragment's view fields and the stored views and can
 * succeed only once; a second call throws IllegalStateException.
 */
package com.pridenix.itravel.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;
import com.pridenix.itravel.widget.CircularImageView;

public class TabMine_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private TabMine target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; five of them (login,
   * password, check update, logout, about us) have no matching field on TabMine.
   */
  private View mUserAvatarView;
  private View mAccountLayoutView;
  private View mAddressLayoutView;
  private View mBillLayoutView;
  private View mCodeLayoutView;
  private View mLoginBtnView;
  private View mPasswordLayoutView;
  private View mCheckUpdateView;
  private View mOutView;
  private View mAboutUsLayoutView;

  @UiThread
  public TabMine_ViewBinding(TabMine target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it appears in the exception if
    // the view is absent; castView also fails if the view is not a CircularImageView.
    view = Utils.findRequiredView(source, R.id.mUserAvatar, "field 'mUserAvatar' and method 'onClick'");
    target.mUserAvatar = Utils.castView(view, R.id.mUserAvatar, "field 'mUserAvatar'", CircularImageView.class);
    mUserAvatarView = view;
    // The debouncing listener drops further clicks that arrive right after one is handled, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.mUserNameType = Utils.findRequiredViewAsType(source, R.id.mUserNameType, "field 'mUserNameType'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.mCompany, "field 'mCompany'", TextView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.mTitleName, "field 'mTitleName'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
    target.mMessageLayout = Utils.findRequiredViewAsType(source, R.id.mMessageLayout, "field 'mMessageLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mAccountLayout, "field 'mAccountLayout' and method 'onClick'");
    target.mAccountLayout = Utils.castView(view, R.id.mAccountLayout, "field 'mAccountLayout'", RelativeLayout.class);
    mAccountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAddressLayout, "field 'mAddressLayout' and method 'onClick'");
    target.mAddressLayout = Utils.castView(view, R.id.mAddressLayout, "field 'mAddressLayout'", RelativeLayout.class);
    mAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBillLayout, "field 'mBillLayout' and method 'onClick'");
    target.mBillLayout = Utils.castView(view, R.id.mBillLayout, "field 'mBillLayout'", RelativeLayout.class);
    mBillLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCodeLayout, "field 'mCodeLayout' and method 'onClick'");
    target.mCodeLayout = Utils.castView(view, R.id.mCodeLayout, "field 'mCodeLayout'", RelativeLayout.class);
    mCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no TabMine field are looked up only to attach the listener; TabMine.onClick then
    // picks the action by view id.
    view = Utils.findRequiredView(source, R.id.mLoginBtn, "method 'onClick'");
    mLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPasswordLayout, "method 'onClick'");
    mPasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCheckUpdate, "method 'onClick'");
    mCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOut, "method 'onClick'");
    mOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAboutUsLayout, "method 'onClick'");
    mAboutUsLayoutView = view;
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
    TabMine target = this.target;
    // Because target is nulled just below, any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // instance lives on.
    target.mUserAvatar = null;
    target.mUserNameType = null;
    target.mUserName = null;
    target.mPhone = null;
    target.mCompany = null;
    target.mTitleName = null;
    target.mBackBtn = null;
    target.mMessageLayout = null;
    target.mAccountLayout = null;
    target.mAddressLayout = null;
    target.mBillLayout = null;
    target.mCodeLayout = null;

    // Each listener is removed before its view is dropped, so a later click can no longer reach
    // the unbound target.
    mUserAvatarView.setOnClickListener(null);
    mUserAvatarView = null;
    mAccountLayoutView.setOnClickListener(null);
    mAccountLayoutView = null;
    mAddressLayoutView.setOnClickListener(null);
    mAddressLayoutView = null;
    mBillLayoutView.setOnClickListener(null);
    mBillLayoutView = null;
    mCodeLayoutView.setOnClickListener(null);
    mCodeLayoutView = null;
    mLoginBtnView.setOnClickListener(null);
    mLoginBtnView = null;
    mPasswordLayoutView.setOnClickListener(null);
    mPasswordLayoutView = null;
    mCheckUpdateView.setOnClickListener(null);
    mCheckUpdateView = null;
    mOutView.setOnClickListener(null);
    mOutView = null;
    mAboutUsLayoutView.setOnClickListener(null);
    mAboutUsLayoutView = null;
    }
}
