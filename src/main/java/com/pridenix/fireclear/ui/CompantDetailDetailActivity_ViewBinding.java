/*
 * Binds CompantDetailDetailActivity's views with ButterKnife: five TextViews are only looked up
 * and stored, while six views (three images, two address texts and the close button) also get
 * debouncing listeners that call the activity's onClick. unbind() nulls the activity's fields and
 * then detaches each listener through the binder's own view references. Every lookup is required,
 * so a layout missing any of these ids makes construction throw.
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

public class CompantDetailDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), so a second call is caught by the check there.
   */
  private CompantDetailDetailActivity target;

  private View mCompanyPhotoView;

  private View mCompanyManSFZView;

  private View mCompanyManSFZLView;

  private View mSelectAddressView;

  private View mSelectAddressDetailView;

  /**
   * Kept only to detach its listener; the activity has no field for the close button.
   */
  private View mCloseBtnView;

  @UiThread
  public CompantDetailDetailActivity_ViewBinding(CompantDetailDetailActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompantDetailDetailActivity_ViewBinding(final CompantDetailDetailActivity target, View source) {
    this.target = target;

    View view;
    // These are display-only TextViews; each is bound with a type check and no listener.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mUserType = Utils.findRequiredViewAsType(source, R.id.mUserType, "field 'mUserType'", TextView.class);
    target.mConpamyName = Utils.findRequiredViewAsType(source, R.id.mConpamyName, "field 'mConpamyName'", TextView.class);
    target.mCompanyCode = Utils.findRequiredViewAsType(source, R.id.mCompanyCode, "field 'mCompanyCode'", TextView.class);
    target.mCompanyUserName = Utils.findRequiredViewAsType(source, R.id.mCompanyUserName, "field 'mCompanyUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCompanyPhoto, "field 'mCompanyPhoto' and method 'onClick'");
    target.mCompanyPhoto = Utils.castView(view, R.id.mCompanyPhoto, "field 'mCompanyPhoto'", ImageView.class);
    mCompanyPhotoView = view;
    // Clicks on any debounced view are dropped until the posted re-enable runs on the main thread,
    // which stops a double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one onClick, which gets the tapped view as p0.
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
    view = Utils.findRequiredView(source, R.id.mSelectAddress, "field 'mSelectAddress' and method 'onClick'");
    target.mSelectAddress = Utils.castView(view, R.id.mSelectAddress, "field 'mSelectAddress'", TextView.class);
    mSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSelectAddressDetail, "field 'mSelectAddressDetail' and method 'onClick'");
    target.mSelectAddressDetail = Utils.castView(view, R.id.mSelectAddressDetail, "field 'mSelectAddressDetail'", TextView.class);
    mSelectAddressDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description mentions only the method because no activity field receives this view.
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
    CompantDetailDetailActivity target = this.target;
    // Throws if bindings were already cleared, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its view references; they must not be read after
    // unbind().
    target.mUserName = null;
    target.mUserType = null;
    target.mConpamyName = null;
    target.mCompanyCode = null;
    target.mCompanyUserName = null;
    target.mCompanyPhoto = null;
    target.mCompanyManSFZ = null;
    target.mCompanyManSFZL = null;
    target.mSelectAddress = null;
    target.mSelectAddressDetail = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners hold
    // target, so leaving them would keep the activity reachable from the views.
    mCompanyPhotoView.setOnClickListener(null);
    mCompanyPhotoView = null;
    mCompanyManSFZView.setOnClickListener(null);
    mCompanyManSFZView = null;
    mCompanyManSFZLView.setOnClickListener(null);
    mCompanyManSFZLView = null;
    mSelectAddressView.setOnClickListener(null);
    mSelectAddressView = null;
    mSelectAddressDetailView.setOnClickListener(null);
    mSelectAddressDetailView = null;
    mCloseBtnView.setOnClickListener(null);
    mCloseBtnView = null;
  }
}
