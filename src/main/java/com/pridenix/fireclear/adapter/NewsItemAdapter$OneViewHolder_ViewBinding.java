/*
 * Assigns the Banner view of a NewsItemAdapter.OneViewHolder from the row passed in and clears it
 * in unbind, which throws on a second call.
 */
package com.pridenix.fireclear.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;
import com.youth.banner.Banner;

public class NewsItemAdapter$OneViewHolder_ViewBinding implements Unbinder {
  private NewsItemAdapter.OneViewHolder target;

  @UiThread
  public NewsItemAdapter$OneViewHolder_ViewBinding(NewsItemAdapter.OneViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws IllegalStateException if R.id.mBanner is missing under source or is not a
    // Banner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsItemAdapter.OneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
