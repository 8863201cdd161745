/*
 * Binds the four TextView fields of a NewsItemAdapter.SixViewHolder from the row passed in and
 * sets them back to null in unbind. Each lookup throws IllegalStateException when its id is
 * missing under source or the view is not a TextView.
 */
package com.pridenix.fireclear.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

public class NewsItemAdapter$SixViewHolder_ViewBinding implements Unbinder {
  private NewsItemAdapter.SixViewHolder target;

  @UiThread
  public NewsItemAdapter$SixViewHolder_ViewBinding(NewsItemAdapter.SixViewHolder target,
      View source) {
    this.target = target;

    target.mTitle1ManagerComple = Utils.findRequiredViewAsType(source, R.id.mTitle1ManagerComple, "field 'mTitle1ManagerComple'", TextView.class);
    target.mTitle1ManagerUnComple = Utils.findRequiredViewAsType(source, R.id.mTitle1ManagerUnComple, "field 'mTitle1ManagerUnComple'", TextView.class);
    target.mTitle2ManagerOnline = Utils.findRequiredViewAsType(source, R.id.mTitle2ManagerOnline, "field 'mTitle2ManagerOnline'", TextView.class);
    target.mTitle3ManagerSaved = Utils.findRequiredViewAsType(source, R.id.mTitle3ManagerSaved, "field 'mTitle3ManagerSaved'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field cleared before the holder's fields are nulled, so
    // a second unbind hits the null check and throws.
    NewsItemAdapter.SixViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle1ManagerComple = null;
    target.mTitle1ManagerUnComple = null;
    target.mTitle2ManagerOnline = null;
    target.mTitle3ManagerSaved = null;
  }
}
