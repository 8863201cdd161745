/*
 * Builds a new icon-and-label cell from item_function on each getView call. It sets the label from
 * the item's description and always asks Glide to load the item's icon value. Glide delivers the
 * fetched drawable to a SimpleTarget, which applies it as the image view's background. The count
 * is zero when the list is null, and setSelection only records a position in selectItem.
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
import com.pridenix.fireclear.bean.FunctionItemString;

import java.util.ArrayList;

public class ItemFunctionAdapterString extends BaseAdapter {
    Context context;
    /**
     * -1 means no position has been set. Nothing in getView reads it.
     */
    int selectItem = -1;

    public void setSelection(int position) {
        this.selectItem = position;
    }

    public ItemFunctionAdapterString(ArrayList<FunctionItemString> items, Context context) {
        this.items = items;
        this.context = context;
    }

    ArrayList<FunctionItemString> items;

    @Override
    public int getCount() {
        // A null list reports zero cells, so getItem is not reached for it.
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    FunctionItemString functionItem;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent is given so layout params resolve, but attachToRoot is false because the list
        // adds the view itself. convertView is ignored, so every call inflates a new cell.
        View view = LayoutInflater.from(context).inflate(R.layout.item_function, parent,false);
        ImageView iconImageView = (ImageView) view.findViewById(R.id.mFunctionIcon);
        TextView textView = (TextView) view.findViewById(R.id.mFunctionText);
        // The cast needs every list element to be a FunctionItemString. The field keeps only the
        // item bound most recently.
        functionItem = (FunctionItemString) this.getItem(position);
        textView.setText(functionItem.getDesc());

        // There is no local drawable branch here, so every cell starts its own Glide request, tied
        // to the context's lifecycle rather than to the cell.
        Glide.with(context)
                .load(functionItem.getIcon())
                .placeholder(R.drawable.default_img)
                .into(new SimpleTarget<GlideDrawable>() {

                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> arg1) {

                        // setBackground needs API level 16 or later.
                        iconImageView.setBackground(glideDrawable);
                    }
                });
        return view;
    }

}
