/*
 * Binds the two LinearLayout fields of a NewsItemAdapter.FourViewHolder to views under the row
 * passed in, and unbind clears them. A second unbind throws because the target is already null.
 */
package com.pridenix.fireclear.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class NewsItemAdapter$FourViewHolder_ViewBinding implements Unbinder {
  private NewsItemAdapter.FourViewHolder target;

  @UiThread
  public NewsItemAdapter$FourViewHolder_ViewBinding(NewsItemAdapter.FourViewHolder target,
      View source) {
    this.target = target;

    // Both ids are required: a missing view, or one that is not a LinearLayout, makes the lookup
    // throw IllegalStateException.
    target.mManagerComGrid = Utils.findRequiredViewAsType(source, R.id.mManagerComGrid, "field 'mManagerComGrid'", LinearLayout.class);
    target.mCheckYearGrid = Utils.findRequiredViewAsType(source, R.id.mCheckYearGrid, "field 'mCheckYearGrid'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsItemAdapter.FourViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mManagerComGrid = null;
    target.mCheckYearGrid = null;
  }
}
