/*
 * Shows a list of YearModifyBean.ListEntity items as rows, numbering each row from one and giving
 * the entry's code and a fixed completion label. getView inflates a row layout only when the list
 * passes no recycled view. It stores a ButterKnife-bound OneViewHolder as that view's tag and
 * reads the tag back on recycled views. Count, items and ids all come straight from the list given
 * to the constructor, which the adapter keeps rather than copies.
 */
package com.pridenix.fireclear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.YearModifyBean;
import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.utils.AppUtils;

import java.util.List;

public class FireCheckAdapter extends BaseAdapter {

	private List<YearModifyBean.ListEntity> listData;// 数据
	private LayoutInflater inflater;
	private Context activity;

	private final SharePreferenceUtil mSpUtil;

	public FireCheckAdapter(Context activity, List<YearModifyBean.ListEntity> listData) {
		this.activity = activity;
		this.listData = listData;

		mSpUtil = new SharePreferenceUtil(activity, "userLogin");
		isLogin = AppUtils.isLogin();
	}

	private final  boolean isLogin;//true: 已登录， false:未登录
	@Override
	public int getCount() {
		// listData must be non-null, or the first count request from the list view throws.
		return listData.size();
	}

	@Override
	public  YearModifyBean.ListEntity getItem(int arg0) {
		return listData.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row position serves as the id, so an id follows the position, not the entry, when
		// the list changes.
		return arg0;
	}

	private final int TYPE_ONE = 0;

	@Override
	public int getItemViewType(int position) {
		// Every row has the same view type, so any recycled view carries a OneViewHolder tag and
		// the cast in getView holds.
		return TYPE_ONE;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OneViewHolder viewHolder = null;
		YearModifyBean.ListEntity modifyBean = listData.get(position);
		if (convertView == null) {
			inflater = LayoutInflater.from(activity);
			// With a null parent, the row's root layout params are not resolved against the list.
			convertView = inflater.inflate(R.layout.fire_check_item_two, null);
			viewHolder = new OneViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OneViewHolder) convertView.getTag();
		}

		// position+1 is evaluated as an int before the text is appended, so position 0 shows as
		// "1", four spaces, then the label and the code.
		viewHolder.mTitle1.setText(position+1+"    编号："+modifyBean.getRq_code());
		viewHolder.mTitle2.setText("年检完成");

		return convertView;
	}


	static class OneViewHolder {

		@BindView(R.id.mTitle1)
		TextView mTitle1;
		@BindView(R.id.mTitle2)
		TextView mTitle2;
		OneViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
