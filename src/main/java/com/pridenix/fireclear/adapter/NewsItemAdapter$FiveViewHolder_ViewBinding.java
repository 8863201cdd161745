/*
 * Fills the view fields of a NewsItemAdapter.FiveViewHolder from an inflated row and clears them
 * again. The constructor looks up each field by resource id under source and assigns it straight
 * into the holder, which is why those holder fields are package-private. unbind later sets the
 * same fields back to null. The constructor must run first, and unbind may be called at most once.
 */
package com.pridenix.fireclear.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridenix.fireclear.R;
import com.pridenix.fireclear.view.PieChartView;

public class NewsItemAdapter$FiveViewHolder_ViewBinding implements Unbinder {
  private NewsItemAdapter.FiveViewHolder target;

  @UiThread
  public NewsItemAdapter$FiveViewHolder_ViewBinding(NewsItemAdapter.FiveViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent under source or the view is not the given class. The layout must therefore hold all
    // ten views.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mNumGrid1 = Utils.findRequiredViewAsType(source, R.id.mNumGrid1, "field 'mNumGrid1'", TextView.class);
    target.mNumDescGrid1 = Utils.findRequiredViewAsType(source, R.id.mNumDescGrid1, "field 'mNumDescGrid1'", TextView.class);
    target.mNumGrid2 = Utils.findRequiredViewAsType(source, R.id.mNumGrid2, "field 'mNumGrid2'", TextView.class);
    target.mNumDescGrid2 = Utils.findRequiredViewAsType(source, R.id.mNumDescGrid2, "field 'mNumDescGrid2'", TextView.class);
    target.mNumGrid3 = Utils.findRequiredViewAsType(source, R.id.mNumGrid3, "field 'mNumGrid3'", TextView.class);
    target.mNumDescGrid3 = Utils.findRequiredViewAsType(source, R.id.mNumDescGrid3, "field 'mNumDescGrid3'", TextView.class);
    target.mNumGrid4 = Utils.findRequiredViewAsType(source, R.id.mNumGrid4, "field 'mNumGrid4'", TextView.class);
    target.mNumDescGrid4 = Utils.findRequiredViewAsType(source, R.id.mNumDescGrid4, "field 'mNumDescGrid4'", TextView.class);
    target.mPieView = Utils.findRequiredViewAsType(source, R.id.mPieView, "field 'mPieView'", PieChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsItemAdapter.FiveViewHolder target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mNumGrid1 = null;
    target.mNumDescGrid1 = null;
    target.mNumGrid2 = null;
    target.mNumDescGrid2 = null;
    target.mNumGrid3 = null;
    target.mNumDescGrid3 = null;
    target.mNumGrid4 = null;
    target.mNumDescGrid4 = null;
    target.mPieView = null;
  }
}
