/*
 * Lists locally stored JPushMessage entries. Each row shows the time and content, shows the read
 * marker only for unchecked messages, and offers a delete icon. Deleting removes the entry from
 * the GreenDao table and from the adapter's list, posts an empty string on the default EventBus,
 * and refreshes the rows. The list instance passed in by the caller therefore shrinks in place.
 */
package com.pridenix.fireclear.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.JPushMessage;
import com.pridenix.fireclear.utils.GreenDaoManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserCommentAdapter extends BaseAdapter {

	private List<JPushMessage> listData;
	private Activity activity;


	public UserCommentAdapter(Activity activity, List<JPushMessage> listData) {
		this.activity = activity;
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public JPushMessage getItem(int arg0) {
		return listData.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The item is fetched before the view is prepared, so the click handler below can capture
		// it. The handler still deletes by position.
		final JPushMessage jPushMessage = getItem(position);
		if (convertView == null) {

			convertView = LayoutInflater.from(activity).inflate(R.layout.comment_item_layout,null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A checked message hides the marker with INVISIBLE, which keeps its space. An unchecked
		// one shows it. Both cases are set because the row may be recycled.
		viewHolder.read.setVisibility(jPushMessage.getIs_check()?View.INVISIBLE:View.VISIBLE);
		viewHolder.mTime.setText(jPushMessage.getCreat_time());
		viewHolder.mContent.setText(jPushMessage.getDis());
		// Each bind replaces the listener, so a row deletes the item at the position it was bound
		// to most recently.
		viewHolder.mDelete.setOnClickListener((v)->{
			// The size check only guards against an empty list. The database row is deleted first,
			// while the entity is still in the list.
			if(listData.size()>0){
				GreenDaoManager.getInstance().getNewSession().getJPushMessageDao().delete(listData.get(position));
				listData.remove(position);
				// An empty string is posted, so only subscribers to String events receive this
				// change signal.
				EventBus.getDefault().post("");
				notifyDataSetChanged();
			}
		});
		return convertView;
	}


	static class ViewHolder {

		@BindView(R.id.mDelete)
		ImageView mDelete;
		@BindView(R.id.mTime)
		TextView mTime;
		@BindView(R.id.mContent)
		TextView mContent;
		@BindView(R.id.read)
		ImageView read;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}


}
