/*
 * Finds the five views of a FireItemAdapter row, three text views and two linear layouts, in an
 * inflated row and writes them into the holder's fields. Calling unbind sets those fields back to
 * null, and it can run only once.
 */
package com.pridenix.fireclear.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class FireItemAdapter$OneViewHolder_ViewBinding implements Unbinder {
  private FireItemAdapter.OneViewHolder target;

  @UiThread
  public FireItemAdapter$OneViewHolder_ViewBinding(FireItemAdapter.OneViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if scan_item lacks the id or the view there has a
    // different class. Every id here must therefore exist in that layout.
    target.mMHQID = Utils.findRequiredViewAsType(source, R.id.mMHQID, "field 'mMHQID'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.mDate, "field 'mDate'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.mState, "field 'mState'", TextView.class);
    target.mItemUnCheck = Utils.findRequiredViewAsType(source, R.id.mItemUnCheck, "field 'mItemUnCheck'", LinearLayout.class);
    target.mItemCheck = Utils.findRequiredViewAsType(source, R.id.mItemCheck, "field 'mItemCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireItemAdapter.OneViewHolder target = this.target;
    // target acts as a once-only guard: after the first unbind it is null, and any further call
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHQID = null;
    target.mDate = null;
    target.mState = null;
    target.mItemUnCheck = null;
    target.mItemCheck = null;
  }
}
