/*
 * Lists FireUpload inspection records one per row. Each row shows the record's code, its creation
 * time formatted as a year-month-day date, and one of two status panels, chosen by whether the
 * record has a description. getView reuses recycled rows through a OneViewHolder stored as the
 * view tag. The ButterKnife lookups therefore happen once per view, and later binds only set text
 * and visibility. The list is kept as passed and is read again on every count and getView call.
 */
package com.pridenix.fireclear.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.FireUpload;
import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class FireItemAdapter extends BaseAdapter {
    private List<FireUpload>
            listData;// 数据
    private LayoutInflater inflater;
    private Activity activity;

    private final SharePreferenceUtil mSpUtil;

    public FireItemAdapter(Activity activity, List<FireUpload> listData) {
        this.activity = activity;
        this.listData = listData;
        activity.getResources();
        mSpUtil = new SharePreferenceUtil(activity, "userLogin");
        isLogin = AppUtils.isLogin();
    }

    private final boolean isLogin;//true: 已登录， false:未登录

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public FireUpload getItem(int arg0) {
        return listData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OneViewHolder viewHolder = null;
        FireUpload modifyBean = listData.get(position);
        if (convertView == null) {
            inflater = LayoutInflater.from(activity);
            // With a null parent, the root's layout params are not resolved against the list. The
            // holder is attached as the tag so that recycled views skip inflation.
            convertView = inflater.inflate(R.layout.scan_item, null);
            viewHolder = new OneViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OneViewHolder) convertView.getTag();
        }

        viewHolder.mMHQID.setText("灭火器ID："+modifyBean.getRqCode());
        // A new formatter is built for each row. The pattern gives a four-digit year and a
        // two-digit month and day joined by hyphens, with CHINA locale conventions.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);

        // A null creation time makes format throw, so every record must carry one.
        viewHolder.mDate.setText("巡检日期："+simpleDateFormat.format(modifyBean.getCreattime()));
        // A null or empty description counts as a normal check and shows only the check panel. Any
        // text shows the update panel instead. Both branches set both panels, because a recycled
        // row may still show the panel from its previous item.
        if(TextUtils.isEmpty(modifyBean.getDescs())){
            //检查正常
            viewHolder.mItemCheck.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden panel's space in the row layout.
            viewHolder.mItemUnCheck.setVisibility(View.INVISIBLE);
        }else{
            //有部件需要更新
            viewHolder.mItemCheck.setVisibility(View.INVISIBLE);
            viewHolder.mItemUnCheck.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * mState is bound but getView never sets it, so it shows whatever the layout defines.
     */
    static class OneViewHolder {

        @BindView(R.id.mMHQID)
        TextView mMHQID;
        @BindView(R.id.mDate)
        TextView mDate;
        @BindView(R.id.mState)
        TextView mState;
        @BindView(R.id.mItemUnCheck)
        LinearLayout mItemUnCheck;
        @BindView(R.id.mItemCheck)
        LinearLayout mItemCheck;
        OneViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
