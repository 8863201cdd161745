/*
 * Message centre screen with two tabs, business and system messages, over a ViewPager whose pages
 * come from MyMessageAdapter. start passes a type and an object id as extras, and initView reads
 * them back. initView then sets up the tab strip and attaches the pager adapter.
 */
package com.pridenix.fireclear.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.pridenix.fireclear.R;
import com.pridenix.fireclear.adapter.MyMessageAdapter;
import com.pridenix.fireclear.adapter.UserCommentAdapter;
import com.pridenix.fireclear.bean.JPushMessage;

import java.util.ArrayList;
import java.util.List;

/*
  消息列表

 */

public class MyMessageActivity extends HPTBaseActivity {
    private List<JPushMessage> items = new ArrayList<JPushMessage>();
    private UserCommentAdapter adapter;
    private int mPage = 1;
    private String type;
    private String objectId;
    /**
     * start and initView share these extra keys; a missing extra reads back as null.
     */
    private static final String COMMENT_TYPE = "comment_type";
    private static final String COMMENT_ID = "comment_id";
    @BindView(R.id.mTab)
    TabLayout mTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Both values go into the intent as string extras.
     */
    public static void start(Activity activity, String type, String objectId) {
        activity.startActivity(new Intent(activity, MyMessageActivity.class)
                .putExtra(COMMENT_TYPE, type)
                .putExtra(COMMENT_ID, objectId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewId(R.layout.activity_new_comment_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void initView() {
        getAppBar().setVisibility(View.VISIBLE);
        setTitle("消息中心");
        objectId = getIntent().getStringExtra(COMMENT_ID);
        type = getIntent().getStringExtra(COMMENT_TYPE);
        // Fixed mode with fill gravity spreads the tabs evenly across the full width.
        mTab.setTabGravity(TabLayout.GRAVITY_FILL);
        mTab.setTabMode(TabLayout.MODE_FIXED);
        mTab.addTab(mTab.newTab().setText("业务消息"));
        mTab.addTab(mTab.newTab().setText("系统消息"));
        // Linking the tab strip to the pager means tapping a tab switches pages, and swiping pages
        // updates the selected tab.
        mTab.setupWithViewPager(mViewPager);

        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The adapter receives the activity's support fragment manager to host the page fragments.
        mViewPager.setAdapter(new MyMessageAdapter(getSupportFragmentManager()));
    }


}
