/*
 * Screen for scrapping a scanned item against an order. It shows ten details of the current scan
 * and keeps the order data and a remaining-scrap counter. Tapping scrap checks that the item's
 * company matches the order's company, that the counter is above zero and that details are shown.
 * It then sends the item id and order number to the server, decrements the counter and reopens the
 * scanner. Scanner results come back through onActivityResult with request code 257. They are
 * looked up on the server, and the result replaces the shown details, so the screen loops through
 * scan, look up and scrap.
 */
package com.pridenix.fireclear.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.JsBean;
import com.pridenix.fireclear.bean.ScanVO;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.HttpObjectResult;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;
import com.pridenix.fireclear.utils.LogUtil;
import com.pridenix.fireclear.utils.PermissionsUtils;
import com.pridenix.itravel.base.BaseActivity;
import com.pridenix.itravel.ui.common.CaptureActivity;
import com.pridenix.itravel.utils.ToastUtils;

import okhttp3.Call;

/**
 * Describe: 单独扫描报废二维码进行报废
 */
public class ScanBFActivity extends BaseActivity {

    /**
     * Intent extra keys. start writes them and onInit reads them, so both must use the same keys.
     */
    private static final String SCAN_DATA = "scan_data";
    private static final String JS_DATA = "js_data";
    @BindView(R.id.mItem1)
    TextView mItem1;
    @BindView(R.id.mItem2)
    TextView mItem2;
    @BindView(R.id.mItem3)
    TextView mItem3;
    @BindView(R.id.mItem4)
    TextView mItem4;
    @BindView(R.id.mItem5)
    TextView mItem5;
    @BindView(R.id.mItem6)
    TextView mItem6;
    @BindView(R.id.mItem7)
    TextView mItem7;
    @BindView(R.id.mItem8)
    TextView mItem8;
    @BindView(R.id.mItem9)
    TextView mItem9;
    @BindView(R.id.mItem10)
    TextView mItem10;
    @BindView(R.id.mBF)
    Button mBF;

    private ScanVO scanData;
    private JsBean jsData;
    public static String[] userTypes = {"6", "7", "8", "9", "10"};

    // Remaining number of items that may still be scrapped; -1 if unparsable
    private int exTotal;


    /**
     * Both objects travel as intent extras. onInit reads them back with getSerializableExtra and
     * casts them, so both must be Serializable.
     */
    public static void start(Activity activity, ScanVO data, JsBean jsData) {
        activity.startActivity(new Intent(activity, ScanBFActivity.class)
                .putExtra(SCAN_DATA, data)
                .putExtra(JS_DATA, jsData));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_bf);
    }

    @Override
    protected void onInit() {
        // Both extras must be present: jsData is dereferenced right away, and setData dereferences
        // scanData.
        scanData = (ScanVO) getIntent().getSerializableExtra(SCAN_DATA);
        jsData = (JsBean) getIntent().getSerializableExtra(JS_DATA);
        // An empty or missing total leaves exTotal at its default of 0, so bf refuses every scrap.
        // "5" gives 5, and non-numeric text such as "abc" gives -1, which is also refused.
        if (!TextUtils.isEmpty(jsData.getEx_total())) {
            try {
                exTotal = Integer.parseInt(jsData.getEx_total());
            } catch (Exception e) {
                exTotal = -1;
            }
        }
        setData();

    }

    /**
     * Fills the ten text views from the current scan. The company check here only shows a warning.
     * bf repeats the check and blocks the scrap, and a null order company skips both checks.
     */
    private void setData() {
        mItem1.setText(scanData.getData().getFireNumber());
        mItem2.setText(scanData.getData().getCopName());
        mItem3.setText(scanData.getData().getFireBrandName());
        mItem4.setText(scanData.getData().getFireClassifyName());
        mItem5.setText(scanData.getData().getFireTypeName());
        mItem6.setText(scanData.getData().getFireSpecsName());
        mItem7.setText(scanData.getData().getFireModelName());
        mItem8.setText(scanData.getData().getFireMaterialName());
        mItem9.setText(scanData.getData().getFireCreatetime());
        mItem10.setText(scanData.getData().getFireAlyTime());
        LogUtil.e("jsData.getCompany_id() ==" + jsData.getCompany_id());
        if (jsData.getCompany_id() != null) {
            if (!jsData.getCompany_id().equals(scanData.getData().getCompanyId())) {
                ToastUtils.showShortToast("该二维码非订单企业码，不能进行报废");
            }
        }
    }

    /**
     * Empties the ten fields. bf treats an empty mItem1 as "nothing scanned", so after a clear the
     * next scrap tap opens the scanner instead of calling the server.
     */
    private void clearData() {

        mItem1.setText("");
        mItem2.setText("");
        mItem3.setText("");
        mItem4.setText("");
        mItem5.setText("");
        mItem6.setText("");
        mItem7.setText("");
        mItem8.setText("");
        mItem9.setText("");
        mItem10.setText("");
    }

    /**
     * Asks for camera and storage access, passing a callback that opens the scanner with request
     * code 257. onActivityResult filters on that code.
     */
    private void getPermission() {
        PermissionsUtils.requestPermission(this,
                () -> {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    startActivityForResult(intent, 257);
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void turnToActivity(String url) {
        // The progress dialog is not cancellable, so each callback below must hide it.
        showSweetProgress("加载中...", false);
        // Sends the scanned text as rq_url with the saved token as a header. The reply decides
        // whether the shown details are replaced.
        OkHttpUtils.get().url("https://m.fireapi.example/exapi/scan/scanRQcode").addParams("rq_url", url).addHeader("token", mSpUtil.getToken()).build()
                .execute(new ResponseCallback<HttpObjectResult<ScanVO>>() {


                    @Override
                    public void onError(Call call, Exception e, int i) {
                        super.onError(call, e, i);
                        hideLoading();
                        clearData();
                        ToastUtils.showShortToast("该二维码为新码，不能进行报废");
                        Intent intent = new Intent(mContext, CaptureActivity.class);
                        startActivityForResult(intent, 257);


                    }

                    @Override
                    public void onResponse(HttpObjectResult<ScanVO> result, int i) {
                        hideLoading();
                        // Errcode "1" means success. New data replaces scanData and refreshes the
                        // screen, while null data starts a permission request and closes this
                        // screen. Any other code only shows the server's description and keeps the
                        // old details.
                        if (TextUtils.equals(result.getErrcode(), "1")) {
                            if (result.getData() != null) {
                                scanData = result.getData();
                                setData();
                            } else {
                                getPermission();
                                finish();

                            }

                        } else {
                            ToastUtils.showLongToast(result.getErrdesc());
                        }
                    }


                });

    }

    /**
     * The guards run in order: company mismatch, exhausted counter, then nothing shown. Example:
     * with exTotal 1, a successful scrap lowers it to 0, and the next tap stops at the limit toast
     * without a request.
     */
    private void bf() {
        if (jsData.getCompany_id() != null) {
            if (!jsData.getCompany_id().equals(scanData.getData().getCompanyId())) {
                ToastUtils.showShortToast("该二维码非订单企业码，不能进行报废");
                return;
            }
        }
        if (exTotal < 1) {
            ToastUtils.showShortToast("已经达到报废数量");
            return;
        }
        if (TextUtils.isEmpty(mItem1.getText().toString())) {
            Intent intent = new Intent(mContext, CaptureActivity.class);
            startActivityForResult(intent, 257);
            return;
        }
        showSweetProgress("加载中...", false);
        // The item id is turned into text by string concatenation. The order number comes from
        // jsData, which is unchanged for the life of the screen.
        OkHttpUtils.get().url("https://m.fireapi.example/exapi/scan/wlScan").addParams("local_orde_no", jsData.getLocal_orde_no()).
                addParams("fire_id", scanData.getData().getFireId() + "").
                addHeader("token", mSpUtil.getToken()).build().execute(new ResponseCallback<HttpObjectResult<ScanVO>>() {

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                // On failure only the dialog is hidden. The counter and the shown details stay as
                // they were.
                hideLoading();
            }

            @Override
            public void onResponse(HttpObjectResult<ScanVO> result, int i) {
                hideLoading();
                if (TextUtils.equals(result.getErrcode(), "1")) {
                    // The counter is only tracked locally and is not refreshed from the server
                    // here.
                    exTotal--;
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    startActivityForResult(intent, 257);

                } else {
                    ToastUtils.showLongToast(result.getErrdesc());
                }
            }


        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("返回CODE错误");
        // Only OK results of request 257 are handled. result_type defaults to 2, so a result
        // without that extra is ignored, and only type 1 carries the scanned string.
        if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            LogUtil.e("返回成功");
            if (data != null) {
                int resultType = data.getIntExtra("result_type", 2);

                if (1 == resultType) {
                    String qrCode = data.getStringExtra("result_string");
                    // Rewrite codes that still point to the legacy host
                    if (qrCode.contains("legacyapi")) {
                        qrCode = qrCode.replace("legacyapi", "fireapi");
                    }
                    turnToActivity(qrCode);
                }
            }
        }
    }

    /**
     * Handles the scrap, close and scan views, which the binding class wires to this method. Any
     * other id falls through the switch and does nothing.
     */
    @OnClick({R.id.mBF, R.id.mCloseBtn, R.id.mScan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBF:
                bf();
                break;
            case R.id.mCloseBtn:
                finish();
                break;
            case R.id.mScan:
                getPermission();
                break;
        }
    }
}
