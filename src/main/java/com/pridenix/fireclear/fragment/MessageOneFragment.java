/*
 * Lists the push messages stored locally for the current user (Extras_type equal to the stored
 * user id), newest first, leaving out those whose Dis starts with the system-message marker.
 * onCreateView binds the views, registers with EventBus and calls initView, which sets the
 * listeners and runs getNewDatas. getNewDatas queries GreenDao and installs a fresh adapter. A tap
 * marks the message checked and opens MessageDetailActivity. A JPushMessageEvent, onRefresh or
 * onLoadMore reruns the same query.
 */
package com.pridenix.fireclear.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talretix.gen.JPushMessageDao;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.adapter.UserCommentAdapter;
import com.pridenix.fireclear.bean.JPushMessage;
import com.pridenix.fireclear.molde.JPushMessageEvent;
import com.pridenix.fireclear.ui.MessageDetailActivity;
import com.pridenix.fireclear.utils.GreenDaoManager;
import com.pridenix.fireclear.utils.LogUtil;
import com.pridenix.itravel.base.BaseLazyFragment;
import com.pridenix.itravel.widget.pulltorefresh.JXListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageOneFragment extends BaseLazyFragment implements JXListView.IXListViewListener, AdapterView.OnItemClickListener {
    private UserCommentAdapter adapter;
    /**
     * Stores the position in the fragment's arguments bundle under the key "position".
     */
    public static Fragment newInstance(int position) {
        Fragment fragment = new MessageOneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }
    @BindView(R.id.mJXListView)
    JXListView mJXListView;
    /**
     * Shared by the adapter and onItemClick. getNewDatas replaces it on each reload, so tapped row
     * indexes refer to the latest query.
     */
    private List<JPushMessage> items;
    private int position;
    private Unbinder unbinder;

    @Override
    protected void lazyLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read from the host activity's intent, and 0 when the extra is absent.
        position = getActivity().getIntent().getIntExtra("position", 0);
        View view = inflater.inflate(R.layout.fragment_new_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so re-creating the view never registers
        // twice, which EventBus would reject.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mJXListView.setXListViewListener(this);
        mJXListView.setPullRefreshEnable(false);
        mJXListView.setPullLoadEnable(false);
        mJXListView.setOnItemClickListener(this);
        // The first load happens here, so the list is filled without waiting for an event.
        getNewDatas();
    }

    // All messages of the current user except the system messages
    private void getNewDatas() {
        JPushMessageDao mJPushMessageDao = GreenDaoManager.getInstance().getNewSession().getJPushMessageDao();
        // Selects this user's messages whose Dis begins with the marker; the trailing % makes it a
        // prefix match.
        List<JPushMessage> warningItem = mJPushMessageDao.queryBuilder().where(JPushMessageDao.Properties.Extras_type.eq(mSpUtil.getUserId()), JPushMessageDao.Properties.Dis.like("【系统消息】%")).orderDesc(JPushMessageDao.Properties.Creat_time).list();
        items = mJPushMessageDao.queryBuilder().where(JPushMessageDao.Properties.Extras_type.eq(mSpUtil.getUserId())).orderDesc(JPushMessageDao.Properties.Creat_time).list();
        // Subtracting the marked messages keeps the newest-first order of the full query. Example:
        // A (old), S1 (marked), B (new) gives [B, A].
        items.removeAll(warningItem);
        drawAdapterView(items);
    }

    private void drawAdapterView(List<JPushMessage> viewResult) {
        if (adapter != null) {
            adapter = null;
        }
        // A new adapter is needed because items now refers to a new list object.
        adapter = new UserCommentAdapter(getActivity(), items);
        mJXListView.setAdapter(adapter);
        mJXListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        JPushMessageDao jPushMessageDao = GreenDaoManager.getInstance().getNewSession().getJPushMessageDao();
        // the list header takes position 0
        JPushMessage data = items.get(i - 1);
        // The read state is written both to the database and to the in-memory entity, so the list
        // can show it without another query.
        data.setIs_check(true);
        jPushMessageDao.update(data);
        items.get(i - 1).setIs_check(true);
        // The row redraws as checked before the detail screen opens.
        adapter.notifyDataSetChanged();
        MessageDetailActivity.start(getActivity(), items.get(i - 1).getDis(), items.get(i - 1).getCreat_time());
    }

    /**
     * Delivered on the main thread because getNewDatas replaces the list view's adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(JPushMessageEvent event) {
        LogUtil.e("主界面收到推送消息结果");
        getNewDatas();
    }

    /**
     * Refresh and load-more both rerun the whole query; there is no paging.
     */
    @Override
    public void onRefresh() {
        getNewDatas();
    }

    @Override
    public void onLoadMore() {
        getNewDatas();
    }
}
