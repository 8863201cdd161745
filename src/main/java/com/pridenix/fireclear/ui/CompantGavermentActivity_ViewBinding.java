/*
 * Binds CompantGavermentActivity's views with ButterKnife: two EditTexts are stored without
 * listeners, and seven views, the commit and close buttons among them, are stored and given
 * debouncing listeners that forward to the activity's onClick. unbind() clears the activity's
 * eight fields and removes the seven listeners through the references the binder keeps. Every
 * lookup is required, so construction throws when an id is missing or the view has another type.
 */
package com.pridenix.fireclear.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class CompantGavermentActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null in unbind(), which makes a repeated unbind() throw.
   */
  private CompantGavermentActivity target;

  /**
   * The views kept here are exactly those with listeners, so unbind() can detach them even after
   * the activity's fields are gone.
   */
  private View mCompanyPhotoView;

  private View mSelectAddressView;

  private View mCompanyManSFZView;

  private View mCompanyManSFZLView;

  private View mRegisteAddressView;

  private View mCommitView;

  private View mCloseBtnView;

  @UiThread
  public CompantGavermentActivity_ViewBinding(CompantGavermentActivity target) {
    // The decor view covers the whole window, so this works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompantGavermentActivity_ViewBinding(final CompantGavermentActivity target, View source) {
    this.target = target;

    View view;
    // Text inputs are bound with a type check and no listener; mRegisteAddressDetail is an
    // EditText in this binder.
    target.mGavermentName = Utils.findRequiredViewAsType(source, R.id.mGavermentName, "field 'mGavermentName'", EditText.class);
    target.mRegisteAddressDetail = Utils.findRequiredViewAsType(source, R.id.mRegisteAddressDetail, "field 'mRegisteAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mCompanyPhoto, "field 'mCompanyPhoto' and method 'onClick'");
    target.mCompanyPhoto = Utils.castView(view, R.id.mCompanyPhoto, "field 'mCompanyPhoto'", ImageView.class);
    mCompanyPhotoView = view;
    // A debouncing listener ignores clicks on any debounced view until its posted re-enable runs
    // on the main thread, so rapid taps give one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share one onClick, which receives the tapped view as p0.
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
    view = Utils.findRequiredView(source, R.id.mRegisteAddress, "field 'mRegisteAddress' and method 'onClick'");
    target.mRegisteAddress = Utils.castView(view, R.id.mRegisteAddress, "field 'mRegisteAddress'", TextView.class);
    mRegisteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button is routed through the same onClick as the image and address views.
    view = Utils.findRequiredView(source, R.id.mCommit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.mCommit, "field 'mCommit'", Button.class);
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the method is named because the activity has no field for the close button; the view is
    // kept just for unbind().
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
    CompantGavermentActivity target = this.target;
    // Guards against unbinding twice; target is cleared immediately after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGavermentName = null;
    target.mRegisteAddressDetail = null;
    target.mCompanyPhoto = null;
    target.mSelectAddress = null;
    target.mCompanyManSFZ = null;
    target.mCompanyManSFZL = null;
    target.mRegisteAddress = null;
    target.mCommit = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbind().
    mCompanyPhotoView.setOnClickListener(null);
    mCompanyPhotoView = null;
    mSelectAddressView.setOnClickListener(null);
    mSelectAddressView = null;
    mCompanyManSFZView.setOnClickListener(null);
    mCompanyManSFZView = null;
    mCompanyManSFZLView.setOnClickListener(null);
    mCompanyManSFZLView = null;
    mRegisteAddressView.setOnClickListener(null);
    mRegisteAddressView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
    mCloseBtnView.setOnClickListener(null);
    mCloseBtnView = null;
  }
}
