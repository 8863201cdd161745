/*
 * Sets MessageTwoFragment's mJXListView from the given root view and nulls it in unbind.
 * findRequiredViewAsType fails when the view is absent or of another type. Calling unbind twice
 * throws IllegalStateException because target is already cleared.
 */
package com.pridenix.fireclear.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;
import com.pridenix.itravel.widget.pulltorefresh.JXListView;

public class MessageTwoFragment_ViewBinding implements Unbinder {
    private MessageTwoFragment target;

    @UiThread
    public MessageTwoFragment_ViewBinding(MessageTwoFragment target, View source) {
        this.target = target;

        target.mJXListView = Utils.findRequiredViewAsType(source, R.id.mJXListView, "field 'mJXListView'", JXListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageTwoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJXListView = null;
    }
}
