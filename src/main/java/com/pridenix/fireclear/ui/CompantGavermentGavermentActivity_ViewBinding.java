/*
 * Binds views from a layout into fields of CompantGavermentGavermentActivity and sends clicks on
 * five views to its onClick, then undoes all of this in unbind. The one-argument constructor uses
 * the activity's window decor view as the root, so the views are looked up anywhere in the window.
 * Each clickable view is also kept in a private field so that unbind can detach its listener
 * later. unbind may run only once, because a second call throws.
 */
package com.pridenix.fireclear.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class CompantGavermentGavermentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here is what marks the bindings as already cleared.
   */
  private CompantGavermentGavermentActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The four fields below serve the
   * same purpose.
   */
  private View mSelectAddressView;

  private View mCompanyPhotoView;

  private View mCompanyManSFZView;

  private View mCompanyManSFZLView;

  private View mCloseBtnView;

  @UiThread
  public CompantGavermentGavermentActivity_ViewBinding(CompantGavermentGavermentActivity target) {
    // The decor view is the root of the whole window, so it contains the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompantGavermentGavermentActivity_ViewBinding(final CompantGavermentGavermentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has this id or if the view is not of the given
    // class, and the quoted text names the member in that error.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mUserType = Utils.findRequiredViewAsType(source, R.id.mUserType, "field 'mUserType'", TextView.class);
    target.mPowerArea = Utils.findRequiredViewAsType(source, R.id.mPowerArea, "field 'mPowerArea'", TextView.class);
    target.mConpamyName = Utils.findRequiredViewAsType(source, R.id.mConpamyName, "field 'mConpamyName'", TextView.class);
    target.mSelectAddressDetail = Utils.findRequiredViewAsType(source, R.id.mSelectAddressDetail, "field 'mSelectAddressDetail'", TextView.class);
    // The view is looked up once and used three times: it is cast and stored on the target, kept
    // locally for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.mSelectAddress, "field 'mSelectAddress' and method 'onClick'");
    target.mSelectAddress = Utils.castView(view, R.id.mSelectAddress, "field 'mSelectAddress'", TextView.class);
    mSelectAddressView = view;
    // DebouncingOnClickListener ignores a click that follows another bound click too quickly, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCompanyPhoto, "field 'mCompanyPhoto' and method 'onClick'");
    target.mCompanyPhoto = Utils.castView(view, R.id.mCompanyPhoto, "field 'mCompanyPhoto'", ImageView.class);
    mCompanyPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCompanyManSFZ, "field 'mCompanyManSFZ' and method 'onClick'");
    target.mCompanyManSFZ = Utils.castView(view, R.id.mCompanyManSFZ, "field 'mCompanyManSFZ'", ImageView.class);
    mCompanyManSFZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCompanyManSFZL, "field 'mCompanyManSFZL' and method 'onClick'");
    target.mCompanyManSFZL = Utils.castView(view, R.id.mCompanyManSFZL, "field 'mCompanyManSFZL'", ImageView.class);
    mCompanyManSFZLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close button has no field on the activity, so only its click listener is bound and only
    // the local reference is kept.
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
    CompantGavermentGavermentActivity target = this.target;
    // A second unbind fails here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from keeping views alive after unbinding.
    target.mUserName = null;
    target.mUserType = null;
    target.mPowerArea = null;
    target.mConpamyName = null;
    target.mSelectAddressDetail = null;
    target.mSelectAddress = null;
    target.mCompanyPhoto = null;
    target.mCompanyManSFZ = null;
    target.mCompanyManSFZL = null;

    // The anonymous listeners capture target, so they are removed before the references are
    // dropped.
    mSelectAddressView.setOnClickListener(null);
    mSelectAddressView = null;
    mCompanyPhotoView.setOnClickListener(null);
    mCompanyPhotoView = null;
    mCompanyManSFZView.setOnClickListener(null);
    mCompanyManSFZView = null;
    mCompanyManSFZLView.setOnClickListener(null);
    mCompanyManSFZLView = null;
    mCloseBtnView.setOnClickListener(null);
    mCloseBtnView = null;
  }
}
