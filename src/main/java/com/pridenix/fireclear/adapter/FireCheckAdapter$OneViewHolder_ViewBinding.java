/*
 * Finds the two title text views of a FireCheckAdapter row in an inflated row view and writes them
 * into the holder's fields. Calling unbind clears those fields again, and it can only run once.
 */
package com.pridenix.fireclear.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class FireCheckAdapter$OneViewHolder_ViewBinding implements Unbinder {
  private FireCheckAdapter.OneViewHolder target;

  @UiThread
  public FireCheckAdapter$OneViewHolder_ViewBinding(FireCheckAdapter.OneViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks this id or the view is not a TextView,
    // and the error message names the field.
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.mTitle1, "field 'mTitle1'", TextView.class);
    target.mTitle2 = Utils.findRequiredViewAsType(source, R.id.mTitle2, "field 'mTitle2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireCheckAdapter.OneViewHolder target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle1 = null;
    target.mTitle2 = null;
  }
}
