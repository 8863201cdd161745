/*
 * Runs a scan-based inspection for one batch position: the batch bean from the intent fills the
 * header and spinner choices, and initView lists records for that batch and position stored
 * locally over the last two months. Each accepted camera scan opens a dialog where a position and
 * result are picked. Confirming builds a record that is either inserted into the local greenDAO
 * table and appended, or used to update the matching row if the code already exists there. The
 * next-step button posts the whole list as JSON. Codes the server returns are deleted locally
 * before the screen closes.
 */
package com.pridenix.fireclear.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.talretix.gen.FireUploadDao;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.adapter.FireItemAdapter;
import com.pridenix.fireclear.bean.FireUpload;
import com.pridenix.fireclear.bean.JsxjBean;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.HttpObjectResult;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;
import com.pridenix.fireclear.okhttputils.utils.ParamsUtils;
import com.pridenix.fireclear.utils.GreenDaoManager;
import com.pridenix.fireclear.utils.LogUtil;
import com.pridenix.fireclear.utils.PermissionsUtils;
import com.pridenix.fireclear.utils.UriUtils;
import com.pridenix.itravel.base.BaseActivity;
import com.pridenix.itravel.httputils.NetWorkUtils;
import com.pridenix.itravel.ui.common.CaptureActivity;
import com.pridenix.itravel.utils.ToastUtils;
import com.pridenix.itravel.widget.pulltorefresh.JXListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 巡检，扫码添加记录并上传到后台
 */

public class ScanCheckActivity extends BaseActivity {


    @BindView(R.id.mCommit)
    Button mCommit;
    @BindView(R.id.mNextStep)
    Button mNextStep;
    @BindView(R.id.mTotal)
    TextView mTotal;
    @BindView(R.id.mPerson)
    TextView mPerson;
    @BindView(R.id.mJXListView)
    JXListView mJXListView;


    /**
     * Intent extra keys shared by start and onInit.
     */
    private static final String SCAN_DATA = "scan_data";
    private static final String JS_DATA = "js_data";
    /**
     * 当前扫描的数据
     */
    private String scanData;
    /**
     * Set in onInit from the intent and dereferenced without checks by every later method, so a
     * launch without JS_DATA fails in onInit.
     */
    private JsxjBean jsData;

    private FireItemAdapter adapter;
    /**
     * This same list instance is handed to FireItemAdapter, so it is mutated in place and followed
     * by notifyDataSetChanged rather than replaced; it is also the upload payload.
     */
    private List<FireUpload> items = new ArrayList<>();

    Unbinder unbinder;

    /**
     * Obtained in initView; used for the local list query, the duplicate check, inserts and
     * updates.
     */
    private FireUploadDao fireDao;

    /**
     * 巡检位置
     */
    private String mfirePosition;


    /**
     * 巡检结果
     */
    private String mfireResult;


    /**
     * 巡逻的条形码记录个数
     */
    private int scanCount;

    /**
     * 巡检位置dialog中的编号
     */
    private TextView mFireCode;

    /**
     * 消防器材+检查结果写在一起
     */
    private EditText mFireDetail;


    private OptionsPickerView pvOptions;


    /**
     * 页号
     */
    private int mPage = 1;



    private boolean isFirst = true;



    /**
     * onInit adds only the batch's building here, so the position spinner offers that one entry.
     */
    private List<String> firePositions = new ArrayList<>();


    /**
     * 巡检结果
     */
    private List<String> fireResults = new ArrayList<>();

    /**
     * 巡检结果
     */
    private List<Integer> fireResultsCode = new ArrayList<>();

    private List<Integer> firePositionsCode = new ArrayList<>();

    /**
     * The bean must be Serializable because onInit reads it back with getSerializableExtra.
     */
    public static void start(Activity context,String scanData,JsxjBean data) {
        Intent intent = new Intent(context, ScanCheckActivity.class);
        intent.putExtra(SCAN_DATA, scanData);
        intent.putExtra(JS_DATA, data);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_check);
        // The Unbinder is kept so onDestroy can release the bound views and click listeners.
        unbinder = ButterKnife.bind(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onInit() {
        jsData = (JsxjBean) getIntent().getSerializableExtra(JS_DATA);
        mfirePosition=jsData.getBuildings();
        jsData.getBuildinglist();
        firePositions.add(jsData.getBuildings());

        List<JsxjBean.DescslistEntity> results=jsData.getDescslist();
        // Index 0 of the result spinner is the fixed normal entry and the batch's description
        // names follow, so spinner positions index this list directly.
        fireResults.add("正常");
        for(int i=0;i<results.size();i++){
            fireResults.add(results.get(i).getName());
        }

        mPerson.setText("负责人："+jsData.getUsers());
        // Both pull gestures are off, so the list shows only what initView and drawAdapterView put
        // into items.
        mJXListView.setPullRefreshEnable(false);
        mJXListView.setPullLoadEnable(false);
        initView();
    }

    private void initView() {
        // Clearing first keeps a repeated call from stacking the same rows twice.
        items.clear();
        fireDao = GreenDaoManager.getInstance().getSession().getFireUploadDao();
        // The three conditions are ANDed: created on or after UriUtils.getTwoMothAgo(), same batch
        // id, and the current position.
        List<FireUpload> fireUploads = fireDao.queryBuilder().where(FireUploadDao.Properties.Creattime.ge(UriUtils.getTwoMothAgo()), FireUploadDao.Properties.BatchId.eq(jsData.getBatchId()), FireUploadDao.Properties.FirePosition.eq(mfirePosition)).list();
        items.addAll(fireUploads);
        adapter = new FireItemAdapter(this, items);
        mJXListView.setAdapter(adapter);
        // The counter starts from the bean's rightsize, not from the number of local rows, and
        // drawAdapterView adds one per new insert. With rightsize 3 and firesize 10 the header
        // shows (3/10), and one new scan makes it (4/10).
        scanCount = jsData.getRightsize();
        mTotal.setText("位置：" + jsData.getBuildings() + "(" + scanCount + "/" + jsData.getFiresize() + ")");
    }



    /**
     * 上传巡检记录
     */
    public void upload() {

        // Without a network the method returns with no upload and no message.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("上传中...", false);
            Map<String, Object> params = new HashMap<>();
            // Every row in items is sent under the key buildings, including rows loaded from the
            // database in initView.
            params.put("buildings", items);
            String json = ParamsUtils.buildObject(params);
            LogUtil.e("巡检提交参数：" + json);
            // The session token goes in a header; the body is the JSON string built above.
            OkHttpUtils.postString().url("http://api.service.example/exapi/scan/xjScanNOWifi").addHeader("token", mSpUtil.getToken())
                    .mediaType(ParamsUtils.JSON).content(json).build()
                    .execute(new ResponseCallback<HttpObjectResult<ArrayList<String>>>() {
                        @Override
                        public void onResponse(HttpObjectResult<ArrayList<String>> response, int id) {
                            hidingSweetProgress();
                            // Only errcode "1" counts as success; any other code shows errdesc and
                            // leaves the screen open.
                            if (TextUtils.equals(response.getErrcode(), "1")) {
                                if (null == response.getData()) {
                                    return;
                                }
                                // An empty list of returned codes closes the screen at once with
                                // no dialog.
                                if (response.getData().size() == 0) {
                                    finish();
                                } else {
                                    // Each returned string is a code to drop: the local row with
                                    // that code in this batch is looked up and deleted by its key,
                                    // and codes with no local row are skipped.
                                    FireUploadDao fireUploadDao = GreenDaoManager.getInstance().getNewSession().getFireUploadDao();
                                    for (int i = 0; i < response.getData().size(); i++) {
                                        FireUpload upload = fireUploadDao.queryBuilder().where(FireUploadDao.Properties.RqCode.eq(response.getData().get(i)), FireUploadDao.Properties.BatchId.eq(jsData.getBatchId())).build().unique();
                                        if (upload != null) {
                                            fireUploadDao.deleteByKey(upload.getId());
                                        }
                                    }
                                    // Both buttons finish the screen, so the dialog only reports
                                    // how many returned codes were removed.
                                    AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(ScanCheckActivity.this);
                                    alterDiaglog.setMessage("上传完成，列表中有" + response.getData().size() + "个灭火器为非本公司灭火器，已自动删除");//消息
                                    alterDiaglog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();

                                        }
                                    });
                                    alterDiaglog.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();

                                        }
                                    });
                                    alterDiaglog.create().show();
                                    // Posted right after show(), before either button is pressed;
                                    // subscribers receive this plain string as the event.
                                    EventBus.getDefault().post("RegisterAccountActivity");

                                }

                            } else {
                                ToastUtils.showShortToast(response.getErrdesc());
                            }
                        }
                    });
        }
    }


    /**
     * 根据扫码结果生成巡检记录
     */
    private void turnToActivity(String data) {
        FireUpload upload=new FireUpload();
        upload.setRqCode(data);
        upload.setBdId(jsData.getBdId());
        upload.setBatchId(jsData.getBatchId());
        upload.setFirePosition(mfirePosition);
        // A normal result stores an empty description. Otherwise the result name and the trimmed
        // detail text are joined with two spaces, so result R with detail D gives "R  D".
        upload.setDescs("正常".equals(mfireResult)?"":mfireResult+"  "+mFireDetail.getText().toString().trim());
        upload.setStatus(1);
        upload.setCreattime(new Date());
        drawAdapterView(upload);
    }

    /**
     * 设置显示的内容
     */
    private void drawAdapterView(FireUpload upload) {
        // The duplicate check matches code, batch and mfirePosition; turnToActivity sets the
        // record's position from the same field, so both agree.
        List<FireUpload> fireUploads = fireDao.queryBuilder().where(FireUploadDao.Properties.RqCode.eq(upload.getRqCode()), FireUploadDao.Properties.BatchId.eq(upload.getBatchId()), FireUploadDao.Properties.FirePosition.eq(mfirePosition)).list();
        if (fireUploads.size() != 0) {
            //如果数据库中已经有这个位置的灭火器了，就刷新列表
            for(FireUpload item:items){
                if(item.getRqCode().equals(upload.getRqCode())){
                    item.setDescs(upload.getDescs());
                    fireDao.update(item);
                    break;
                }

            }
            adapter.notifyDataSetChanged();
            return;
        }
        // A new code is stored, counted and appended in that order, keeping the table, header and
        // list in step.
        fireDao.insert(upload);

        //更改每个位置下所换灭火器的个数
        scanCount++;
        mTotal.setText("位置：" + jsData.getBuildings() + "(" + scanCount + "/" + jsData.getFiresize() + ")");

        items.add(upload);
        adapter.notifyDataSetChanged();
    }


    /**
     * 获取权限
     */
    private void getPermission() {
        // The scanner opens only once CAMERA is granted; request code 257 is the one
        // onActivityResult checks.
        PermissionsUtils.requestPermission(this, () -> {
            startActivityForResult(new Intent(mContext, CaptureActivity.class),
                    257);
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 257 && resultCode == RESULT_OK && data != null) {
            // Because a missing extra defaults to 2, only an explicit result_type of 1 is handled;
            // other results are ignored with no message.
            if (1 == data.getIntExtra("result_type", 2)) {
                String resultString = data.getStringExtra("result_string");
                if (TextUtils.isEmpty(resultString)) {
                    ToastUtils.showShortToast("扫码数据为空");
                } else {
                    // The code is the text between the first "ca/" and the first ".html". For
                    // "x/ca/AB12.html", "ca/" is at 2 and ".html" at 9, so substring(5, 9) gives
                    // "AB12". A missing ".html" (-1), or one that starts before index 5, is
                    // rejected.
                    if (resultString.indexOf("ca/") < 0) {
                        ToastUtils.showShortToast("无法识别的条码");
                    } else if (resultString.indexOf(".html") < resultString.indexOf("ca/") + 3) {
                        ToastUtils.showShortToast("无法识别的条码");
                    } else {
                        showDialog(resultString.substring(resultString.indexOf("ca/") + 3,resultString.indexOf(".html")));
                    }

                }
            }
        }
    }

    @OnClick({R.id.mCloseBtn, R.id.mCommit, R.id.mNextStep, R.id.mScan})
    public void onClick(View view) {
        // mCommit and mScan both open the scanner; mNextStep uploads the list.
        switch (view.getId()) {
            case R.id.mCloseBtn:
                finish();
                break;
            case R.id.mScan:
                getPermission();
                break;
            case R.id.mCommit:
                getPermission();
                break;
            case R.id.mNextStep:
                //上传按钮
                upload();

                break;
        }
    }
    private void showDialog(String data){
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_normal, null);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        // mFireCode and mFireDetail are fields rewritten each time a dialog opens, so
        // turnToActivity reads the detail box of the dialog opened last.
        mFireCode = (TextView) contentView.findViewById(R.id.mFireCode);
        mFireCode.setText(data);
        Spinner positionSpinner =  contentView.findViewById(R.id.mFirePosition);
        ArrayAdapter<String> positionAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, android.R.id.text1,firePositions);
        positionSpinner.setAdapter(positionAdapter);
        positionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This writes the shared field that initView and drawAdapterView also use as the
                // query position.
                mfirePosition=firePositions.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        Spinner resultSpinner =  contentView.findViewById(R.id.mFireResult);
        ArrayAdapter<String> resultAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, android.R.id.text1,
                fireResults);
        resultSpinner.setAdapter(resultAdapter);
        resultSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
              // Picking index 0 yields the normal entry, which turnToActivity turns into an empty
              // description.
              mfireResult=fireResults.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mFireDetail= (EditText) contentView.findViewById(R.id.mFireDetail);
        Button mCancelBtn = (Button) contentView.findViewById(R.id.mCancelBtn);
        Button mConfirmBtn = (Button) contentView.findViewById(R.id.mConfirmBtn);

        mCancelBtn.setOnClickListener(v -> dialog.dismiss());
        // Confirm stores the scan before closing; cancel closes with nothing stored.
        mConfirmBtn.setOnClickListener(v -> {
            turnToActivity(data);
            dialog.dismiss();
        });

        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The content is stretched to the full screen width in pixels, matching the MATCH_PARENT
        // window layout set above.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }
}
