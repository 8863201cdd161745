/*
 * Binds the GridView field of a NewsItemAdapter.TwoViewHolder to the row passed in and clears it
 * in unbind, which throws IllegalStateException if called twice.
 */
package com.pridenix.fireclear.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class NewsItemAdapter$TwoViewHolder_ViewBinding implements Unbinder {
  private NewsItemAdapter.TwoViewHolder target;

  @UiThread
  public NewsItemAdapter$TwoViewHolder_ViewBinding(NewsItemAdapter.TwoViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException when R.id.mFunctionItems is missing under source or is not a
    // GridView.
    target.mFunctionItems = Utils.findRequiredViewAsType(source, R.id.mFunctionItems, "field 'mFunctionItems'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsItemAdapter.TwoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFunctionItems = null;
  }
}
