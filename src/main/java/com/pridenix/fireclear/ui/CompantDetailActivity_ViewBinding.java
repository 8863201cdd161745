/*
 * Binds CompantDetailActivity's views with ButterKnife: the constructor finds each view by id and
 * stores it in the activity's field, and gives each clickable one a debouncing listener that
 * forwards to the activity's onClick; unbind() reverses all of it. The binder keeps its own
 * reference to every view with a listener, so unbind() can still detach listeners after the
 * activity's fields are nulled. Every lookup is required, so the content view must already be set,
 * and unbind() may be called only once.
 */
package com.pridenix.fireclear.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class CompantDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here is how a second unbind() is detected.
   */
  private CompantDetailActivity target;

  /**
   * One field per view that has a listener, kept so unbind() can detach it.
   */
  private View mRegisteAddressView;

  private View mRegisteAddressDetailView;

  private View mSelectAddressView;

  private View mSelectAddressDetailView;

  private View ckView;

  private View mCompanyPhotoView;

  private View mCompanyManSFZView;

  private View mCompanyManSFZLView;

  private View mCommitView;

  private View mCloseBtnView;

  @UiThread
  public CompantDetailActivity_ViewBinding(CompantDetailActivity target) {
    // Uses the window's decor view as root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompantDetailActivity_ViewBinding(final CompantDetailActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup; the description string goes into the
    // IllegalStateException thrown when the id is missing or the view has the wrong type.
    View view;
    // Text inputs get no listener; each lookup fails if the id is absent or the view is not an
    // EditText.
    target.mConpamyName = Utils.findRequiredViewAsType(source, R.id.mConpamyName, "field 'mConpamyName'", EditText.class);
    target.mCompanyCode = Utils.findRequiredViewAsType(source, R.id.mCompanyCode, "field 'mCompanyCode'", EditText.class);
    target.mCompanyMan = Utils.findRequiredViewAsType(source, R.id.mCompanyMan, "field 'mCompanyMan'", EditText.class);
    target.mRegisteAddressDetail1 = Utils.findRequiredViewAsType(source, R.id.mRegisteAddressDetail1, "field 'mRegisteAddressDetail1'", EditText.class);
    target.mSelectAddressDetail1 = Utils.findRequiredViewAsType(source, R.id.mSelectAddressDetail1, "field 'mSelectAddressDetail1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mRegisteAddress, "field 'mRegisteAddress' and method 'onClick'");
    target.mRegisteAddress = Utils.castView(view, R.id.mRegisteAddress, "field 'mRegisteAddress'", TextView.class);
    mRegisteAddressView = view;
    // The debouncing listener ignores clicks on any debounced view until the main thread has run
    // its posted re-enable, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binder, ten in all, calls the same onClick, which receives
        // the clicked view as p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRegisteAddressDetail, "field 'mRegisteAddressDetail' and method 'onClick'");
    target.mRegisteAddressDetail = Utils.castView(view, R.id.mRegisteAddressDetail, "field 'mRegisteAddressDetail'", TextView.class);
    mRegisteAddressDetailView = view;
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
    // For the CheckBox, Android toggles the check state before calling the listener, so onClick
    // already sees the new state.
    view = Utils.findRequiredView(source, R.id.ck, "field 'ck' and method 'onClick'");
    target.ck = Utils.castView(view, R.id.ck, "field 'ck'", CheckBox.class);
    ckView = view;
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
    view = Utils.findRequiredView(source, R.id.mCommit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.mCommit, "field 'mCommit'", Button.class);
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close button has no field in the activity, only the click handler, so it is found
    // without a cast.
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
    CompantDetailActivity target = this.target;
    // The target is cleared right after this check, so any later unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.mConpamyName = null;
    target.mCompanyCode = null;
    target.mCompanyMan = null;
    target.mRegisteAddressDetail1 = null;
    target.mSelectAddressDetail1 = null;
    target.mRegisteAddress = null;
    target.mRegisteAddressDetail = null;
    target.mSelectAddress = null;
    target.mSelectAddressDetail = null;
    target.ck = null;
    target.mCompanyPhoto = null;
    target.mCompanyManSFZ = null;
    target.mCompanyManSFZL = null;
    target.mCommit = null;

    // Each anonymous listener holds target, so removing it cuts the path from the view back to the
    // activity.
    mRegisteAddressView.setOnClickListener(null);
    mRegisteAddressView = null;
    mRegisteAddressDetailView.setOnClickListener(null);
    mRegisteAddressDetailView = null;
    mSelectAddressView.setOnClickListener(null);
    mSelectAddressView = null;
    mSelectAddressDetailView.setOnClickListener(null);
    mSelectAddressDetailView = null;
    ckView.setOnClickListener(null);
    ckView = null;
    mCompanyPhotoView.setOnClickListener(null);
    mCompanyPhotoView = null;
    mCompanyManSFZView.setOnClickListener(null);
    mCompanyManSFZView = null;
    mCompanyManSFZLView.setOnClickListener(null);
    mCompanyManSFZLView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
    // The close button's listener is removed too, although the activity never had a field for it.
    mCloseBtnView.setOnClickListener(null);
    mCloseBtnView = null;
  }
}
