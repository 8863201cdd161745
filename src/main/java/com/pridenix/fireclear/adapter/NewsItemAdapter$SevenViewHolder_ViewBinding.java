/*
 * Binds the seven TextView fields of a NewsItemAdapter.SevenViewHolder to views under one inflated
 * row and nulls them in unbind. The constructor writes into the holder directly, so it must run
 * before the adapter reads any field. unbind throws IllegalStateException if the bindings were
 * already cleared.
 */
package com.pridenix.fireclear.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class NewsItemAdapter$SevenViewHolder_ViewBinding implements Unbinder {
  private NewsItemAdapter.SevenViewHolder target;

  @UiThread
  public NewsItemAdapter$SevenViewHolder_ViewBinding(NewsItemAdapter.SevenViewHolder target,
      View source) {
    this.target = target;

    // Ids are looked up only under source, so R.id.mTitle resolves within this row's layout even
    // though another holder binds the same id. Any missing id or non-TextView view throws
    // IllegalStateException.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mTitleMore = Utils.findRequiredViewAsType(source, R.id.mTitleMore, "field 'mTitleMore'", TextView.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.mContentTitle, "field 'mContentTitle'", TextView.class);
    target.mContentNum1 = Utils.findRequiredViewAsType(source, R.id.mContentNum1, "field 'mContentNum1'", TextView.class);
    target.mContentTime1 = Utils.findRequiredViewAsType(source, R.id.mContentTime1, "field 'mContentTime1'", TextView.class);
    target.mContentNum2 = Utils.findRequiredViewAsType(source, R.id.mContentNum2, "field 'mContentNum2'", TextView.class);
    target.mContentTime2 = Utils.findRequiredViewAsType(source, R.id.mContentTime2, "field 'mContentTime2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsItemAdapter.SevenViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTitleMore = null;
    target.mContentTitle = null;
    target.mContentNum1 = null;
    target.mContentTime1 = null;
    target.mContentNum2 = null;
    target.mContentTime2 = null;
  }
}
