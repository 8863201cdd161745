package com.pridenix.fireclear.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;

/**
 * Binds the four views of a UserCommentAdapter row from an inflated row into the holder's fields:
 * the delete icon, the time, the content and the read marker. unbind nulls them all, after
 * checking that it has not run before.
 */
public class UserCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCommentAdapter.ViewHolder target;

  @UiThread
  public UserCommentAdapter$ViewHolder_ViewBinding(UserCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws with the field name if comment_item_layout lacks the id or holds
    // a different view class there.
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.mDelete, "field 'mDelete'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    target.read = Utils.findRequiredViewAsType(source, R.id.read, "field 'read'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommentAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelete = null;
    target.mTime = null;
    target.mContent = null;
    target.read = null;
  }
}
