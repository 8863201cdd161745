/*
 * Binds the ScanAddActivity layout to the activity. The constructor finds ten text views, a
 * clickable relative layout, a button and two linear layouts in the source view and stores them in
 * the activity's fields. It then attaches a debouncing click listener to thirteen views, and every
 * listener forwards to the activity's single onClick. unbind reverses this: it clears the fields,
 * detaches each listener and drops the held views. A second unbind call throws.
 */
package com.pridenix.fireclear.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class ScanAddActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is non-null from construction until unbind, and null afterwards
     * marks the bindings as cleared.
     */
    private ScanAddActivity target;

    /**
     * Each of these thirteen fields keeps a view that got a click listener, so unbind can remove
     * that listener. The names are used as they stand.
     */
    private View view2131296543;
    private View view2131296491;
    private View view2131296486;
    private View view2131296487;
    private View view2131296549;
    private View view2131296552;
    private View view2131296554;
    private View view2131296556;
    private View view2131296558;
    private View view2131296560;
    private View view2131296562;
    private View view2131296607;
    private View view2131296579;

    @UiThread
    public ScanAddActivity_ViewBinding(ScanAddActivity target) {
        // Uses the window's decor view as the search root, so every lookup covers the whole
        // activity layout. The content view must already be set, or the required lookups find
        // nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanAddActivity_ViewBinding(final ScanAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error message.
        target.mItem1 = Utils.findRequiredViewAsType(source, R.id.mItem1, "field 'mItem1'", TextView.class);
        target.mItem2 = Utils.findRequiredViewAsType(source, R.id.mItem2, "field 'mItem2'", TextView.class);
        target.mItem3 = Utils.findRequiredViewAsType(source, R.id.mItem3, "field 'mItem3'", TextView.class);
        target.mItem4 = Utils.findRequiredViewAsType(source, R.id.mItem4, "field 'mItem4'", TextView.class);
        target.mItem5 = Utils.findRequiredViewAsType(source, R.id.mItem5, "field 'mItem5'", TextView.class);
        target.mItem6 = Utils.findRequiredViewAsType(source, R.id.mItem6, "field 'mItem6'", TextView.class);
        target.mItem7 = Utils.findRequiredViewAsType(source, R.id.mItem7, "field 'mItem7'", TextView.class);
        target.mItem8 = Utils.findRequiredViewAsType(source, R.id.mItem8, "field 'mItem8'", TextView.class);
        target.mItem9 = Utils.findRequiredViewAsType(source, R.id.mItem9, "field 'mItem9'", TextView.class);
        target.mItem10 = Utils.findRequiredViewAsType(source, R.id.mItem10, "field 'mItem10'", TextView.class);
        // The view is looked up once as a plain View, then cast for the field, so the same
        // instance both fills mItem1010 and receives the click listener.
        view = Utils.findRequiredView(source, R.id.mItem1010, "field 'mItem1010' and method 'onClick'");
        target.mItem1010 = Utils.castView(view, R.id.mItem1010, "field 'mItem1010'", RelativeLayout.class);
        view2131296543 = view;
        // A debouncing listener drops a click that arrives while an earlier click is still
        // pending, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound listener calls the same onClick with the clicked view, and the
                // activity tells the cases apart by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mCommit, "field 'mCommit' and method 'onClick'");
        target.mCommit = Utils.castView(view, R.id.mCommit, "field 'mCommit'", Button.class);
        view2131296491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two layouts are only stored in fields and get no listener.
        target.mCheckedLL = Utils.findRequiredViewAsType(source, R.id.mCheckedLL, "field 'mCheckedLL'", LinearLayout.class);
        target.mCloseLL = Utils.findRequiredViewAsType(source, R.id.mCloseLL, "field 'mCloseLL'", LinearLayout.class);
        // mClose and the views after it only get a listener, with no activity field, so their only
        // record is the matching view field here.
        view = Utils.findRequiredView(source, R.id.mClose, "method 'onClick'");
        view2131296486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mCloseBtn, "method 'onClick'");
        view2131296487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItem33, "method 'onClick'");
        view2131296549 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItem44, "method 'onClick'");
        view2131296552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItem55, "method 'onClick'");
        view2131296554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItem66, "method 'onClick'");
        view2131296556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItem77, "method 'onClick'");
        view2131296558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItem88, "method 'onClick'");
        view2131296560 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mItem99, "method 'onClick'");
        view2131296562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The scan and next-step views are wired the same way as the others, so their handling
        // also lives entirely in the activity's onClick.
        view = Utils.findRequiredView(source, R.id.mScan, "method 'onClick'");
        view2131296607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mNextStep, "method 'onClick'");
        view2131296579 = view;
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
        // Works on a local copy so the field can be nulled before the activity's references are
        // cleared. Any later call then sees null and throws.
        ScanAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from referring to views that may belong to a
        // destroyed layout.
        target.mItem1 = null;
        target.mItem2 = null;
        target.mItem3 = null;
        target.mItem4 = null;
        target.mItem5 = null;
        target.mItem6 = null;
        target.mItem7 = null;
        target.mItem8 = null;
        target.mItem9 = null;
        target.mItem10 = null;
        target.mItem1010 = null;
        target.mCommit = null;
        target.mCheckedLL = null;
        target.mCloseLL = null;

        // Each listener is removed before its view reference is dropped. Otherwise the view would
        // keep the listener, which captures the activity.
        view2131296543.setOnClickListener(null);
        view2131296543 = null;
        view2131296491.setOnClickListener(null);
        view2131296491 = null;
        view2131296486.setOnClickListener(null);
        view2131296486 = null;
        view2131296487.setOnClickListener(null);
        view2131296487 = null;
        view2131296549.setOnClickListener(null);
        view2131296549 = null;
        view2131296552.setOnClickListener(null);
        view2131296552 = null;
        view2131296554.setOnClickListener(null);
        view2131296554 = null;
        view2131296556.setOnClickListener(null);
        view2131296556 = null;
        view2131296558.setOnClickListener(null);
        view2131296558 = null;
        view2131296560.setOnClickListener(null);
        view2131296560 = null;
        view2131296562.setOnClickListener(null);
        view2131296562 = null;
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131296579.setOnClickListener(null);
        view2131296579 = null;
    }
}
