/*
 * Shows one message's time and content. start passes both as intent extras, and initView reads
 * them back into the two text views bound by annotation.
 */
package com.pridenix.fireclear.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridenix.fireclear.R;

/*
  消息详情
 */

public class MessageDetailActivity extends HPTBaseActivity {
    private String mtime;
    private String mcontext;
    @BindView(R.id.mTime)
    TextView mTime;
    @BindView(R.id.mContext)
    TextView mContext;

    /**
     * start and initView both use these keys; if a key differs between them, the extra reads back
     * as null.
     */
    private static final String COMMENT_CONTEXT = "comment_context";
    private static final String COMMENT_TIME = "comment_time";

    public static void start(Activity activity, String context, String time) {
        activity.startActivity(new Intent(activity, MessageDetailActivity.class)
                .putExtra(COMMENT_CONTEXT, context)
                .putExtra(COMMENT_TIME, time));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewId(R.layout.activity_new_comment_detail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void initView() {
        getAppBar().setVisibility(View.VISIBLE);
        setTitle("消息详情");
            // A missing extra yields null here, which then goes straight to setText.
            mtime = getIntent().getStringExtra(COMMENT_TIME);
            mcontext = getIntent().getStringExtra(COMMENT_CONTEXT);
            mContext.setText(mcontext);
            mTime.setText(mtime);
    }


}
