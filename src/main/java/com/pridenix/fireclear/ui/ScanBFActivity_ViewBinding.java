/*
 * Binds the ScanBFActivity layout to the activity. The constructor stores ten text views and the
 * scrap button into the activity's fields. It also attaches debouncing click listeners to the
 * scrap, close and scan views, each forwarding to the activity's onClick. unbind clears the fields
 * and detaches the three listeners, and a second unbind throws.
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

public class ScanBFActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, and a later unbind call uses that null to
     * detect the repeat.
     */
    private ScanBFActivity target;

    /**
     * These fields keep the three views with listeners so unbind can detach them. The names are
     * used as they stand.
     */
    private View view2131296473;
    private View view2131296487;
    private View view2131296607;

    @UiThread
    public ScanBFActivity_ViewBinding(ScanBFActivity target) {
        // Searches the whole window, so the content view must be set first or the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanBFActivity_ViewBinding(final ScanBFActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not a TextView, naming the field
        // in the message.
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
        // One lookup serves both the mBF field and its click listener.
        view = Utils.findRequiredView(source, R.id.mBF, "field 'mBF' and method 'onClick'");
        target.mBF = Utils.castView(view, R.id.mBF, "field 'mBF'", Button.class);
        view2131296473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The close and scan views get a listener but no field, and the activity's onClick handles
        // both by id.
        view = Utils.findRequiredView(source, R.id.mCloseBtn, "method 'onClick'");
        view2131296487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mScan, "method 'onClick'");
        view2131296607 = view;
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
        // The local copy lets the field be nulled first, so any repeat call fails at the null
        // check.
        ScanBFActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.mBF = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // callbacks that capture the activity.
        view2131296473.setOnClickListener(null);
        view2131296473 = null;
        view2131296487.setOnClickListener(null);
        view2131296487 = null;
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
    }
}
