/*
 * Binds the ten view fields of a NewsItemAdapter.ThreeViewHolder (two ImageViews and eight
 * TextViews) to views under one inflated row, and clears them again in unbind. The constructor
 * assigns each holder field directly, which relies on those fields being package-private in the
 * same package. unbind may be called once; a second call throws IllegalStateException.
 */
package com.pridenix.fireclear.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class NewsItemAdapter$ThreeViewHolder_ViewBinding implements Unbinder {
  private NewsItemAdapter.ThreeViewHolder target;

  @UiThread
  public NewsItemAdapter$ThreeViewHolder_ViewBinding(NewsItemAdapter.ThreeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the expected class. A view of another type under that id therefore throws
    // IllegalStateException here, rather than a ClassCastException later in the adapter.
    target.mItemTitleIcon = Utils.findRequiredViewAsType(source, R.id.mItemTitleIcon, "field 'mItemTitleIcon'", ImageView.class);
    target.mItemTitle = Utils.findRequiredViewAsType(source, R.id.mItemTitle, "field 'mItemTitle'", TextView.class);
    target.mTitleMore = Utils.findRequiredViewAsType(source, R.id.mTitleMore, "field 'mTitleMore'", TextView.class);
    target.mContentImage = Utils.findRequiredViewAsType(source, R.id.mContentImage, "field 'mContentImage'", ImageView.class);
    target.mContentTitle1 = Utils.findRequiredViewAsType(source, R.id.mContentTitle1, "field 'mContentTitle1'", TextView.class);
    target.mContentTime1 = Utils.findRequiredViewAsType(source, R.id.mContentTime1, "field 'mContentTime1'", TextView.class);
    target.mContentTitle2 = Utils.findRequiredViewAsType(source, R.id.mContentTitle2, "field 'mContentTitle2'", TextView.class);
    target.mContentTime2 = Utils.findRequiredViewAsType(source, R.id.mContentTime2, "field 'mContentTime2'", TextView.class);
    target.mContentTitle3 = Utils.findRequiredViewAsType(source, R.id.mContentTitle3, "field 'mContentTitle3'", TextView.class);
    target.mContentTime3 = Utils.findRequiredViewAsType(source, R.id.mContentTime3, "field 'mContentTime3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsItemAdapter.ThreeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before nulling the holder's fields is what makes a repeated unbind fail
    // at the check above.
    this.target = null;

    target.mItemTitleIcon = null;
    target.mItemTitle = null;
    target.mTitleMore = null;
    target.mContentImage = null;
    target.mContentTitle1 = null;
    target.mContentTime1 = null;
    target.mContentTitle2 = null;
    target.mContentTime2 = null;
    target.mContentTitle3 = null;
    target.mContentTime3 = null;
  }
}
