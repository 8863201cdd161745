/*
 * Wires ScanCheckActivity's annotated fields and its onClick handler to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the root. Four views send clicks to the same onClick, each through a DebouncingOnClickListener,
 * and are kept in fields so unbind can remove their listeners.
 */
package com.pridenix.fireclear.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;
import com.pridenix.itravel.widget.pulltorefresh.JXListView;

public class ScanCheckActivity_ViewBinding implements Unbinder {
  private ScanCheckActivity target;

  private View view2131296491;

  private View view2131296579;

  private View view2131296487;

  private View view2131296607;

  @UiThread
  public ScanCheckActivity_ViewBinding(ScanCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCheckActivity_ViewBinding(final ScanCheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mCommit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.mCommit, "field 'mCommit'", Button.class);
    view2131296491 = view;
    // The debouncing listener drops a click that follows another one too closely, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.mTotal, "field 'mTotal'", TextView.class);
    target.mPerson = Utils.findRequiredViewAsType(source, R.id.mPerson, "field 'mPerson'", TextView.class);
    target.mJXListView = Utils.findRequiredViewAsType(source, R.id.mJXListView, "field 'mJXListView'", JXListView.class);
    // mCloseBtn and mScan have no target field; only their listeners are set, and the views are
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.mCloseBtn, "method 'onClick'");
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mScan, "method 'onClick'");
    view2131296607 = view;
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
    ScanCheckActivity target = this.target;
    // target doubles as the bound flag: nulling it first makes a second unbind throw instead of
    // touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommit = null;
    target.mNextStep = null;
    target.mTotal = null;
    target.mPerson = null;
    target.mJXListView = null;

    // Removing each listener stops later clicks from calling into the activity after its fields
    // were nulled.
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
