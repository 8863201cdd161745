/*
 * Renders FunctionItem entries as icon-and-label cells, inflating a fresh item_function view on
 * every getView call. A cell uses the item's own drawable when one is present. Otherwise Glide
 * loads the item's icon URL with a default placeholder and sets the loaded drawable as the image
 * view's background. setSelection records a position in selectItem, which getView does not read.
 */
package com.pridenix.fireclear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.FunctionItem;

import java.util.ArrayList;

public class ItemFunctionAdapter extends BaseAdapter {
    Context context;
    /**
     * -1 means no position has been set. setSelection overwrites it with any int, without a range
     * check.
     */
    int selectItem = -1;

    public void setSelection(int position) {
        this.selectItem = position;
    }

    public ItemFunctionAdapter(ArrayList<FunctionItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    ArrayList<FunctionItem> items;

    @Override
    public int getCount() {
        // A null list yields zero cells instead of throwing. getItem still needs a non-null list.
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // The result is cast back to FunctionItem in getView, so items must hold only that type.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Overwritten on every getView call, so it only ever holds the item bound last.
     */
    FunctionItem functionItem;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the root take its layout params from the
        // container without being added to it. convertView is not reused, so each call builds a
        // new cell.
        View view = LayoutInflater.from(context).inflate(R.layout.item_function, parent,false);
        ImageView iconImageView = (ImageView) view.findViewById(R.id.mFunctionIcon);
        TextView textView = (TextView) view.findViewById(R.id.mFunctionText);
        functionItem = (FunctionItem) this.getItem(position);
        textView.setText(functionItem.getDesc());

        if (functionItem.getIcon() != null) {
            // A preset drawable takes priority, so no Glide request starts for such items.
            iconImageView.setImageDrawable(functionItem.getIcon());
        } else {
            Glide.with(context)
                    .load(functionItem.getIconUrl())
                    .placeholder(R.drawable.default_img)
                    .into(new SimpleTarget<GlideDrawable>() {

                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> arg1) {

                            // The loaded drawable goes into the background, not the image source,
                            // so it draws behind any image the view already holds.
                            iconImageView.setBackground(glideDrawable);
                        }
                    });
        }
        return view;
    }

}
