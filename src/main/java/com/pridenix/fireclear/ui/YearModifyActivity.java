/*
 * Shows one inspection child order: a header with order number, item count, time, contact and a
 * checked-versus-total progress bar, above a list of extinguisher entries. The caller passes a
 * JsBean through start(); its type picks which of two endpoint families the detail, list and close
 * requests use, and its send_id keys the detail and list requests. lazyLoad fetches the header and
 * the list, both on create and on every resume. The commit button re-fetches the detail and opens
 * the camera scanner only if not every item is checked; the scanned code is resolved on the server
 * and handed to ScanFireActivity or ScanAddActivity. The next-step button closes the order, posts
 * a WebViewReloadEvent so the page behind reloads, and finishes.
 */
package com.pridenix.fireclear.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridenix.fireclear.R;
import com.pridenix.fireclear.adapter.FireCheckAdapter;
import com.pridenix.fireclear.bean.JsBean;
import com.pridenix.fireclear.bean.ScanVO;
import com.pridenix.fireclear.bean.ScanVO2;
import com.pridenix.fireclear.bean.YearModifyBean;
import com.pridenix.fireclear.bean.YearModifyDetailBean;
import com.pridenix.fireclear.event.WebViewReloadEvent;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.HttpObjectResult;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;
import com.pridenix.fireclear.utils.LogUtil;
import com.pridenix.fireclear.utils.PermissionsUtils;
import com.pridenix.itravel.httputils.NetWorkUtils;
import com.pridenix.itravel.ui.common.CaptureActivity;
import com.pridenix.itravel.utils.ToastUtils;
import com.pridenix.itravel.utils.Utils;
import com.pridenix.itravel.widget.pulltorefresh.JXListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YearModifyActivity extends HPTBaseActivity implements JXListView.IXListViewListener {

    Unbinder unbinder;

    @BindView(R.id.mJXListView)
    JXListView mJXListView;

    /**
     * Header built from the detail response; kept so the old one can be removed before a new one
     * is added on each reload.
     */
    private View headerView = null;

    /**
     * Page to reload after closing an order of type "1"; WX_URL is used for every other type.
     */
    private static final String NJ_URL = "https://m.exthost.example/manage/insadmin?tab=0";
    private static final String WX_URL = "https://m.exthost.example/manage/insadmin?tab=1";
    private FireCheckAdapter adapter;

    /**
     * Backing list shared with the adapter; drawAdapterView refills this same instance instead of
     * replacing it.
     */
    private List<YearModifyBean.ListEntity> items = new ArrayList<>();

    /**
     * Always reset to 1 before loading; the list request asks for 1000 rows at once, so no later
     * page is requested.
     */
    private int mPage = 1;
    private int show = 0;

    /**
     * Intent extra key under which start() stores the JsBean that onCreate reads back.
     */
    private static String JS_DATA = "js_data";

    /**
     * Order context from the caller; every request reads its type, send_id, company_id or
     * order_child_no, so it must be present in the launching intent.
     */
    private JsBean jsData;

    /**
     * Launches for a result with request code 257, the same code this activity uses for its own
     * scanner, so callers handling 257 receive whatever this screen returns.
     */
    public static void start(Activity activity, JsBean jsData) {
        activity.startActivityForResult(new Intent(activity, YearModifyActivity.class).putExtra(JS_DATA, jsData), 257);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nj);

        // Read before lazyLoad below, since both requests it starts dereference jsData.
        jsData = (JsBean) getIntent().getSerializableExtra(JS_DATA);

        unbinder = ButterKnife.bind(this, this);

        // Needed for onEventMainThread; balanced by unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Runs before the list is configured; the responses arrive asynchronously, so the listener
        // and divider settings below are in place before headers or adapters are attached.
        lazyLoad();

        mJXListView.setFooterDividersEnabled(false);
        mJXListView.setHeaderDividersEnabled(false);
        // 去除listView的分割线
        mJXListView.setDividerHeight(0);

        mJXListView.setXListViewListener(this);
        // With both pull gestures turned off, onRefresh and onLoadMore are not triggered by the
        // user from the list itself.
        mJXListView.setPullRefreshEnable(false);
        mJXListView.setPullLoadEnable(false);
        // 更改Android 上下滑动到头出现的阴影
        mJXListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    }

    @Override
    public void initView() {
    }

    /**
     * Starts the header request and the page-1 list request together; they finish independently,
     * each hiding the loading indicator.
     */
    protected void lazyLoad() {
        getData();
        mPage = 1;
        getNewsData(mPage);
    }


    /**
     * Fetches the order summary and rebuilds the list header from it; type "1" and "2" choose the
     * endpoint, any other type leaves the path empty.
     */
    public void getData() {
        showLoading("加载中...");
        String url = "";
        if ("1".equalsIgnoreCase(jsData.getType())) {
            url = "/exapi/inspection/getInspectionChildOrderDetails";
        } else if ("2".equalsIgnoreCase(jsData.getType())) {
            url = "/exapi/repairinspection/getInspectionChildOrderDetails";
        }

        OkHttpUtils.get()
                .url("https://m.exthost.example" + url)
                .addParams("send_id", jsData.getSend_id())
                .addHeader("token", mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpObjectResult<YearModifyDetailBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<YearModifyDetailBean> response, int id) {
                        hideLoading();
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            if (response.getData() != null) {
                                // Without this removal every reload (each onResume, for instance)
                                // would stack another header on top of the previous ones.
                                if (null != headerView) {
                                    mJXListView.removeHeaderView(headerView);
                                }
                                headerView = LayoutInflater.from(Utils.getContext()).inflate(R.layout.fire_check_item_one, null);
                                TextView orderNo = (TextView) headerView.findViewById(R.id.mOrderID);
                                TextView no = (TextView) headerView.findViewById(R.id.mNum);
                                TextView time = (TextView) headerView.findViewById(R.id.mDate);
                                TextView name = (TextView) headerView.findViewById(R.id.mWLry);
                                TextView phone = (TextView) headerView.findViewById(R.id.mPhone);
                                TextView ratio = (TextView) headerView.findViewById(R.id.mProgressSize);
                                ProgressBar progress = (ProgressBar) headerView.findViewById(R.id.mProgress);

                                orderNo.setText("订单号：" + response.getData().getOrder_child_no());
                                no.setText("" + response.getData().getEx_total());
                                time.setText(response.getData().getTake_time());
                                name.setText(response.getData().getSys_name());
                                phone.setText(response.getData().getTelephone());

                                // Percent format with no fraction digits, so a ratio of 3 checked
                                // out of 4 gives 0.75 and is shown as "75%".
                                NumberFormat numberFormat = NumberFormat.getPercentInstance();
                                numberFormat.setMaximumFractionDigits(0);
                                numberFormat.setMaximumIntegerDigits(3);
                                // A total of 0 would make the ratio a division by zero, so the
                                // text is fixed at 0% and the bar gets max 1 and progress 0 to
                                // draw as empty.
                                if (response.getData().getEx_total() == 0) {
                                    ratio.setText("0%");
                                    progress.setMax(1);
                                    progress.setProgress(0);
                                } else {
                                    ratio.setText("" + numberFormat.format((float) response.getData().getYj_size() / response.getData().getEx_total()));
                                    // The bar counts in items: with 3 of 4 checked, max 4 and
                                    // progress 3 fill it three quarters, matching the text.
                                    progress.setMax(response.getData().getEx_total());
                                    progress.setProgress(response.getData().getYj_size());
                                }

                                mJXListView.addHeaderView(headerView);
                            } else {
                                ToastUtils.showShortToast(response.getErrdesc());
                            }
                        } else {
                            ToastUtils.showLongToast(response.getErrdesc());
                        }
                    }
                });
    }

    /**
     * Resolves a scanned code on the server as a ScanVO; if that request fails, the same code is
     * retried through turnToActivity1, which reads the reply in the ScanVO2 shape.
     */
    private void turnToActivity(final String rq_url) {
        showLoading("加载中...");

        OkHttpUtils.get()
                .url("https://m.exthost.example/exapi/scan/scanRQcode")
                .addParams("rq_url", rq_url)
                .addHeader("token", mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpObjectResult<ScanVO>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                        turnToActivity1(rq_url);
                    }

                    @Override
                    public void onResponse(HttpObjectResult<ScanVO> response, int id) {
                        hideLoading();
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            // Type 1 opens the existing-extinguisher screen; any other type opens
                            // the add screen.
                            if (response.getData().getType() == 1) {
                                // A company mismatch only shows a warning toast; the scan screen
                                // is opened either way.
                                if (!response.getData().getData().getCompanyId().equalsIgnoreCase(jsData.getCompany_id())) {
                                    ToastUtils.showShortToast("该灭火器二维码注册企业与订单中企业不相符！");
                                }
                                ScanFireActivity.start(YearModifyActivity.this, response.getData(), jsData, false);
                            } else {
                                ScanAddActivity.start(YearModifyActivity.this, response.getData(), jsData, false, true);
                            }

                        } else {
                            ToastUtils.showLongToast(response.getErrdesc());
                        }
                    }
                });
    }

    /**
     * Same scan request as turnToActivity, but reads the reply as ScanVO2 and copies its data into
     * the fire number of a fresh ScanVO, so the two scan screens receive the type they accept.
     */
    private void turnToActivity1(final String rq_url) {
        showLoading("加载中...");

        OkHttpUtils.get()
                .url("https://m.exthost.example/exapi/scan/scanRQcode")
                .addParams("rq_url", rq_url)
                .addHeader("token", mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpObjectResult<ScanVO2>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<ScanVO2> response, int id) {
                        hideLoading();
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            ScanVO scanVO = new ScanVO();
                            scanVO.setData(new ScanVO.DataEntity());
                            scanVO.getData().setFireNumber(response.getData().getData());
                            if (response.getData().getType() == 1) {
                                ScanFireActivity.start(YearModifyActivity.this, scanVO, jsData, false);
                            } else {
                                ScanAddActivity.start(YearModifyActivity.this, scanVO, jsData, false, true);
                            }
                        } else {
                            ToastUtils.showLongToast(response.getErrdesc());
                        }
                    }
                });
    }

    /**
     * Closes the child order; unlike the other requests, any type other than "1" uses the
     * repair-inspection endpoint.
     */
    private void InspectionChildOrderOver() {
        String url = "1".equalsIgnoreCase(jsData.getType())
                ? "/exapi/inspection/InspectionChildOrderOver"
                : "/exapi/repairinspection/InspectionChildOrderOver";

        showLoading("加载中...");

        OkHttpUtils.get()
                .url("https://m.exthost.example" + url)
                .addParams("order_child_no", jsData.getOrder_child_no())
                .addHeader("token", mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpObjectResult<ScanVO>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<ScanVO> response, int id) {
                        hideLoading();
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            // On success the page behind is told to reload the tab matching the
                            // order type, then this screen closes.
                            EventBus.getDefault().post(new WebViewReloadEvent(true, "1".equalsIgnoreCase(jsData.getType()) ? NJ_URL : WX_URL));
                            finish();
                        } else {
                            ToastUtils.showLongToast(response.getErrdesc());
                        }
                    }
                });
    }

    /**
     * Re-fetches the order summary right before scanning so the check count is current rather than
     * what the header last showed.
     */
    private void getDetail() {
        String url = "";
        if ("1".equalsIgnoreCase(jsData.getType())) {
            url = "/exapi/inspection/getInspectionChildOrderDetails";
        } else if ("2".equalsIgnoreCase(jsData.getType())) {
            url = "/exapi/repairinspection/getInspectionChildOrderDetails";
        }

        showLoading("加载中...");

        OkHttpUtils.get()
                .url("https://m.exthost.example" + url)
                .addParams("send_id", jsData.getSend_id())
                .addHeader("token", mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpObjectResult<YearModifyDetailBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<YearModifyDetailBean> response, int id) {
                        hideLoading();
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            if (response.getData() != null) {
                                int total = response.getData().getEx_total();
                                // When the checked count equals the total a toast says the checked
                                // quantity is reached and no scan starts; otherwise the camera
                                // permissions are requested.
                                if (response.getData().getYj_size() == total) {
                                    hideLoading();
                                    ToastUtils.showShortToast("达到已检数量");
                                } else {
                                    getPermission();
                                }
                            } else {
                                ToastUtils.showShortToast(response.getErrdesc());
                            }
                        } else {
                            ToastUtils.showLongToast(response.getErrdesc());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.d("SCAN-MenuActivity扫码(requestCode):", requestCode + "");
        LogUtil.d("SCAN-MenuActivity扫码(resultCode):", resultCode + "");

        // Only request code 257 is handled, which is the code getPermission uses to launch
        // CaptureActivity.
        switch (requestCode) {
            case 257:
                if (resultCode == RESULT_OK && null != data) {
                    // Missing result_type defaults to 2, so only an explicit 1 leads to a server
                    // lookup of the scanned text.
                    if (1 == data.getIntExtra("result_type", 2)) {
                        String rq_url = data.getStringExtra("result_string");
                        // Rewrites one host-name fragment in the scanned text to the other before
                        // sending it to the server.
                        if (rq_url.contains("oldhost")) {
                            rq_url = rq_url.replace("oldhost", "exthost");
                        }
                        turnToActivity(rq_url);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the extinguisher list for the order; with no network nothing is sent and the current
     * list stays as it is.
     */
    private void getNewsData(int page) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading("加载中...");

            String url = "";
            if ("1".equalsIgnoreCase(jsData.getType())) {
                url = "/exapi/inspection/getInspectionChildOrderDetailsFire";
            } else if ("2".equalsIgnoreCase(jsData.getType())) {
                url = "/exapi/repairinspection/getInspectionChildOrderDetailsFire";
            }

            // Asks for up to 1000 rows on the given page, so in practice the whole list arrives in
            // one response.
            OkHttpUtils.get()
                    .url("https://m.exthost.example" + url)
                    .addParams("page", page + "")
                    .addParams("pagesize", "1000")
                    .addParams("send_id", jsData.getSend_id())
                    .addHeader("token", mSpUtil.getToken())
                    .build()
                    .execute(new ResponseCallback<HttpObjectResult<YearModifyBean>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            hideLoading();
                        }

                        @Override
                        public void onResponse(HttpObjectResult<YearModifyBean> response, int id) {
                            hideLoading();
                            // Ends the list's load-more state even though loading more is
                            // disabled, so the footer never stays stuck loading.
                            stopLoadingView();
                            if (TextUtils.equals(response.getErrcode(), "1")) {
                                if (response.getData() != null) {
                                    drawAdapterView(response.getData().getList());
                                }
                            } else {
                                ToastUtils.showShortToast(response.getErrdesc());
                            }
                        }
                    });
        }
    }

    /**
     * Replaces the list contents and attaches a new FireCheckAdapter over the same items list each
     * time, rather than notifying an existing adapter.
     */
    private void drawAdapterView(List<YearModifyBean.ListEntity> list) {
        if (items != null) {
            items.clear();
        }
        items.addAll(list);
        if (adapter != null) {
            adapter = null;
        }
        adapter = new FireCheckAdapter(getApplicationContext(), items);
        mJXListView.setAdapter(adapter);
    }

    /**
     * Back posts a reload event that carries no address and closes; next step closes the order on
     * the server; commit starts the check-then-scan sequence.
     */
    @OnClick({R.id.mBackBtn, R.id.mNextStep, R.id.mCommit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBackBtn:
                EventBus.getDefault().post(new WebViewReloadEvent(false));
                finish();
                break;
            case R.id.mNextStep:
                InspectionChildOrderOver();
                break;
            case R.id.mCommit:
                getDetail();
                break;
        }
    }

    /**
     * Unregistering from EventBus and unbinding views here pairs with the registration and binding
     * done in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //注销事件注册
        EventBus.getDefault().unregister(this);

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Any String posted on EventBus reloads the list on the main thread; the header is not
     * refreshed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        System.out.print("已刷新");
        getNewsData(mPage);
    }

    /**
     * Resets the page and repeats the full header-and-list load.
     */
    @Override
    public void onRefresh() {
        mPage = 1;
        lazyLoad();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Reloads header and list each time the screen comes back, for example after a scan screen
     * returns, so checked counts stay current.
     */
    @Override
    protected void onResume() {
        mPage = 1;
        lazyLoad();
        super.onResume();
    }

    /**
     * Null check covers calls that arrive after unbind has cleared the list field.
     */
    public void stopLoadingView() {
        if (mJXListView != null) {
            mJXListView.stopLoadMore();
        }
    }

    /**
     * Opens CaptureActivity with request code 257 only once both camera and storage read
     * permissions are granted; its result comes back through onActivityResult.
     */
    private void getPermission() {
        PermissionsUtils.requestPermission(YearModifyActivity.this, () -> {
                    // 执行已授予权限的事件
                    startActivityForResult(new Intent(getApplication(), CaptureActivity.class), 257);
                },
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
