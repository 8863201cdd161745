/*
 * Pager for an intro sequence in which each SkipItem supplies the image resource of one page.
 * Every page has a skip text and a start text, and both open MenuActivity and finish the hosting
 * activity. Pages are inflated on demand, added to the container and returned as their own key.
 * isViewFromObject compares that key by identity, and destroyItem removes it.
 */
package com.pridenix.fireclear.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.fireclear.MenuActivity;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.SkipItem;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private Activity mContext;
    private List<SkipItem> mData;

    public ViewPagerAdapter(Activity context, List<SkipItem> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // View.inflate with a null root attaches nothing, so the addView call below is what puts
        // the page into the pager.
        View view = View.inflate(mContext, R.layout.aty_skipping_item, null);
        ImageView skip = (ImageView) view.findViewById(R.id.skip_layout);
        TextView mSkip = (TextView) view.findViewById(R.id.mSkipView);
        TextView mStart = (TextView) view.findViewById(R.id.mStartView);
        skip.setImageResource(mData.get(position).getIcon());

        // Both handlers do the same thing: leaving from any page starts MenuActivity and finishes
        // this activity, so the intro is not kept on the back stack.
        mSkip.setOnClickListener(v -> {

            Intent intent = new Intent(mContext,MenuActivity.class);
            mContext.startActivity(intent);
            mContext.finish();
        });
        mStart.setOnClickListener((v)->{
            Intent intent = new Intent(mContext,MenuActivity.class);
            mContext.startActivity(intent);
            mContext.finish();
        });
        // Only the page at position 7 makes the start text visible. The other pages keep the
        // layout's default for it, and with fewer than eight items it never becomes visible here.
        if(position == 7)
        mStart.setVisibility(View.VISIBLE);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view itself, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated page view as the
        // key.
        return view == object;
    }
}
