/*
 * Binds the views of a scan screen layout onto fields of ScanFireActivity and routes fourteen
 * clickable views to its single onClick(View) method. The constructor looks up every view by
 * resource id under a source view. It stores eleven TextViews, two Buttons and two LinearLayouts
 * on the activity, and attaches a debouncing click listener to each clickable view while keeping a
 * private reference to it. unbind() is the counterpart: it clears the activity fields, detaches
 * every listener, and may run only once per binding.
 */
package com.pridenix.fireclear.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class ScanFireActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields and click callbacks; unbind sets it to null, which is
   * also how a second unbind is detected.
   */
  private ScanFireActivity target;

  /**
   * References to clickable views are kept only so unbind can remove their listeners; mClose,
   * mCloseBtn, mScan and the mItem33 to mItem1010 views have no field on the activity, so these
   * are their only references.
   */
  private View commitView;
  private View nextStepView;
  private View closeView;
  private View closeBtnView;
  private View scanView;
  private View item33View;
  private View item331View;
  private View item44View;
  private View item55View;
  private View item66View;
  private View item77View;
  private View item88View;
  private View item99View;
  private View item1010View;

  /**
   * Binds against the whole window with the decor view as the search root, so the activity's
   * content view must already be set or the required lookups fail.
   */
  @UiThread
  public ScanFireActivity_ViewBinding(ScanFireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds each view under source; findRequiredView and findRequiredViewAsType throw
   * IllegalStateException naming the quoted field or method when an id is absent, and the typed
   * lookups and castView also fail when the view is not of the requested class. Every listener
   * captures the final target and passes on the clicked view, so target.onClick must tell the
   * views apart by the view it receives.
   */
  @UiThread
  public ScanFireActivity_ViewBinding(final ScanFireActivity target, View source) {
    this.target = target;

    View view;
    // The TextViews mItem1 to mItem10 plus mItem31 are bound as fields only and get no listener.
    target.mItem1 = Utils.findRequiredViewAsType(source, R.id.mItem1, "field 'mItem1'", TextView.class);
    target.mItem2 = Utils.findRequiredViewAsType(source, R.id.mItem2, "field 'mItem2'", TextView.class);
    target.mItem3 = Utils.findRequiredViewAsType(source, R.id.mItem3, "field 'mItem3'", TextView.class);
    target.mItem31 = Utils.findRequiredViewAsType(source, R.id.mItem31, "field 'mItem31'", TextView.class);
    target.mItem4 = Utils.findRequiredViewAsType(source, R.id.mItem4, "field 'mItem4'", TextView.class);
    target.mItem5 = Utils.findRequiredViewAsType(source, R.id.mItem5, "field 'mItem5'", TextView.class);
    target.mItem6 = Utils.findRequiredViewAsType(source, R.id.mItem6, "field 'mItem6'", TextView.class);
    target.mItem7 = Utils.findRequiredViewAsType(source, R.id.mItem7, "field 'mItem7'", TextView.class);
    target.mItem8 = Utils.findRequiredViewAsType(source, R.id.mItem8, "field 'mItem8'", TextView.class);
    target.mItem9 = Utils.findRequiredViewAsType(source, R.id.mItem9, "field 'mItem9'", TextView.class);
    target.mItem10 = Utils.findRequiredViewAsType(source, R.id.mItem10, "field 'mItem10'", TextView.class);
    // A view that is both a field and a click target is found once untyped, cast for the field,
    // then kept untyped for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.mCommit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.mCommit, "field 'mCommit'", Button.class);
    commitView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled and a
    // re-enable step has run on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both LinearLayouts are stored as fields only, with no click handling.
    target.mCheckedLL = Utils.findRequiredViewAsType(source, R.id.mCheckedLL, "field 'mCheckedLL'", LinearLayout.class);
    target.mCloseLL = Utils.findRequiredViewAsType(source, R.id.mCloseLL, "field 'mCloseLL'", LinearLayout.class);
    // From here on the views are bound for clicks only: the description names just the method, and
    // nothing is written to the activity.
    view = Utils.findRequiredView(source, R.id.mClose, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCloseBtn, "method 'onClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mScan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nine views mItem33, mItem331 and mItem44 to mItem1010 follow the same pattern, all
    // sharing the one onClick handler.
    view = Utils.findRequiredView(source, R.id.mItem33, "method 'onClick'");
    item33View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem331, "method 'onClick'");
    item331View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem44, "method 'onClick'");
    item44View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem55, "method 'onClick'");
    item55View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem66, "method 'onClick'");
    item66View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem77, "method 'onClick'");
    item77View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem88, "method 'onClick'");
    item88View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem99, "method 'onClick'");
    item99View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mItem1010, "method 'onClick'");
    item1010View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the binding; a second call finds target already null and throws
   * IllegalStateException. Clearing target before the other steps means the check still holds if a
   * later step throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScanFireActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding the view tree after unbinding; code
    // that reads these fields afterwards sees null.
    target.mItem1 = null;
    target.mItem2 = null;
    target.mItem3 = null;
    target.mItem31 = null;
    target.mItem4 = null;
    target.mItem5 = null;
    target.mItem6 = null;
    target.mItem7 = null;
    target.mItem8 = null;
    target.mItem9 = null;
    target.mItem10 = null;
    target.mCommit = null;
    target.mNextStep = null;
    target.mCheckedLL = null;
    target.mCloseLL = null;

    // Each listener holds the activity through its captured target, so removing it breaks the link
    // from the views back to the activity; the local references are then dropped too.
    commitView.setOnClickListener(null);
    commitView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    item33View.setOnClickListener(null);
    item33View = null;
    item331View.setOnClickListener(null);
    item331View = null;
    item44View.setOnClickListener(null);
    item44View = null;
    item55View.setOnClickListener(null);
    item55View = null;
    item66View.setOnClickListener(null);
    item66View = null;
    item77View.setOnClickListener(null);
    item77View = null;
    item88View.setOnClickListener(null);
    item88View = null;
    item99View.setOnClickListener(null);
    item99View = null;
    item1010View.setOnClickListener(null);
    item1010View = null;
  }
}
