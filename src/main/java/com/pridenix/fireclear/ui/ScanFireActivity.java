/*
 * Shows one scanned fire extinguisher's record and lets the user change its brand, classification,
 * type, specs, model, material, production date and pass/fail state, then sends the record to the
 * server. start hands over the scan result and the order record as intent extras, plus a static
 * mode flag. onInit reads them, loads four lookup lists and fills the views through setData. The
 * specs list depends on the chosen classification and the model list on the chosen specs. In order
 * mode, next submits the record and getData then checks the order's progress to close or reopen
 * the QR scanner, whose result flows back through turnToActivity into setData; in the other mode,
 * add posts the record as JSON.
 */
package com.pridenix.fireclear.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.pridenix.fireclear.MenuActivity;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.Fireextinguisher;
import com.pridenix.fireclear.bean.JsBean;
import com.pridenix.fireclear.bean.NewsBannerBean;
import com.pridenix.fireclear.bean.ScanVO;
import com.pridenix.fireclear.bean.ScanVO2;
import com.pridenix.fireclear.bean.YearModifyDetailBean;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.HttpArrayResult;
import com.pridenix.fireclear.okhttputils.base.HttpObjectResult;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;
import com.pridenix.fireclear.okhttputils.utils.ParamsUtils;
import com.pridenix.fireclear.utils.PermissionsUtils;
import com.pridenix.itravel.base.BaseActivity;
import com.pridenix.itravel.httputils.NetWorkUtils;
import com.pridenix.itravel.ui.common.CaptureActivity;
import com.pridenix.itravel.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Picker results are kept as parallel name and id lists per field. The chosen ids live in the
 * *NameC fields, where -1 means nothing is chosen, and these ids are what gets sent to the server.
 */
public class ScanFireActivity extends BaseActivity {

    private TimePickerView pvTime ;
    /**
     * Static, so the value written by start outlives the call and is read by the next instance's
     * onInit; it stays set until start is called again.
     */
    private static boolean mAddForMenus = false;
    private static final String SCAN_DATA = "scan_data";
    private static final String JS_DATA = "js_data";
    /**
     * Holds the scan result; replaced each time turnToActivity gets a successful rescan, and read
     * by setData, next, over and add.
     */
    private ScanVO scanData;
    /**
     * The order record; supplies the company id to match against, the order and send ids, and the
     * type that picks the detail endpoint in getData.
     */
    private JsBean jsData;
    private int level1;
    private int level2;
    private int level3;
    /**
     * Set only by the commit button, so getData closes the screen after a submit instead of
     * reopening the scanner.
     */
    private boolean isCommit = false;
    private String classifyName;
    private String typeName;
    private String specsName;
    private String materialName;
    private String brandName;
    private String modelName;
    private int yj_size;
    private int ex_total;
    private ArrayList<String> cs;
    private ArrayList<String> ts;
    /**
     * Pass/fail label and its picker index; the index (0 or 1) is what next sends as the qualified
     * parameter.
     */
    private String hege = "合格";
    private int hegePosition = 0;
    ArrayList<ArrayList<String>> namelist = new ArrayList<>();
    ArrayList<ArrayList<Integer>> sortlist = new ArrayList<>();
    Fireextinguisher fire = new Fireextinguisher();
    /**
     * Writes the mode flag before launching, so the new instance sees it when onInit runs; the two
     * beans travel as Serializable extras under the keys above.
     */
    public static void start(Activity activity, ScanVO scanData, JsBean jsData, boolean addForMenus) {
        mAddForMenus = addForMenus;
        activity.startActivity(new Intent(activity, ScanFireActivity.class)
                .putExtra(SCAN_DATA, scanData)
                .putExtra(JS_DATA, jsData)
        );
    }
    /**
     * Bound views: mItem1 to mItem10 show number, company name, brand, classification, type,
     * specs, model, material, production date and inspection date; mItem31 shows the pass/fail
     * label.
     */
    @BindView(R.id.mItem1)
    TextView mItem1;
    @BindView(R.id.mItem2)
    TextView mItem2;
    @BindView(R.id.mItem31)
    TextView mItem31;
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
    @BindView(R.id.mCheckedLL)
    LinearLayout mCheckedLL;
    @BindView(R.id.mNextStep)
    Button mNextStep;
    @BindView(R.id.mCloseLL)
    LinearLayout mCloseLL;
    @BindView(R.id.mCommit)
    Button mCommit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_fire);
    }



    @Override
    protected void onInit() {
        // Both extras are read here; setData and the submit methods call methods on scanData and
        // jsData without null checks, so both extras must be present.
        scanData = (ScanVO) this.getIntent().getSerializableExtra(SCAN_DATA);
        jsData = (JsBean) this.getIntent().getSerializableExtra(JS_DATA);
        // Menu mode swaps the order buttons (next/commit) for the close-panel buttons that lead to
        // add.
        if (mAddForMenus) {
            mCheckedLL.setVisibility(View.GONE);
            mCloseLL.setVisibility(View.VISIBLE);
        }
        mItem31.setText(hege);
        // Each call loads one top-level lookup list; the second argument is the slot the response
        // fills: 1 brand, 2 classification, 3 type, 6 material.
        getDict(8,1);
        getDict(5,2);
        getDict(6,3);
        getDict(7,6);

        // Fills the views from the scanned record right away; it does not wait for the lookup
        // lists, which only feed the pickers.
        setData();
    }
    private String createTime = "";
    private String alyTime = "";

    /**
     * Fetches the first level of a lookup dictionary and stores its names and ids in the lists for
     * the given slot. Nothing is stored when the network is down, the error code is not "1" or the
     * data is null, and the picker for that slot then stays closed because showPicker returns on a
     * null list.
     */
    public void getDict(final int dictId,final int type) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            OkHttpUtils.get().url("https://m.fireapp.example/exapi/nologin/getDictFirst").
                    addParams("dict_id",dictId+"")
                    .addHeader("token", mSpUtil.getToken())
                    .build().execute(new ResponseCallback<HttpArrayResult<NewsBannerBean>>() {
                @Override
                public void onResponse(HttpArrayResult<NewsBannerBean> result, int id) {
                    hideLoading();
                    // The slot is copied into the shared selectType field and the branches below
                    // test that field.
                    selectType = type;
                    if (TextUtils.equals(result.getErrcode(), "1")) {
                        if (result.getData() != null) {
                            List<NewsBannerBean> list = result.getData();
                            ArrayList<String> names = new ArrayList<>();
                            ArrayList<Integer> ids = new ArrayList<>();
                            // Builds index-aligned lists, so position i of the names list and of
                            // the ids list describe the same entry; the pickers depend on this.
                            for (int i=0;i<list.size();i++){
                                names.add(list.get(i).getName());
                                ids.add(list.get(i).getId());
                            }
                            if (1 ==selectType){
                                brandNames = names;
                                brandNamesC = ids;
                            }
                            if (2 ==selectType){
                                classifyNames = names;
                                classifyNamesC = ids;
                            }
                            if (3 ==selectType){
                                typeNames = names;
                                typeNamesC = ids;
                            }
                            if (6 ==selectType){
                                materialNames = names;
                                materialNamesC = ids;
                            }
                        }
                    }
                }
            });
        }
    }
    /**
     * Loads the specs options under the given classification id. The lists are cleared and
     * refilled in place rather than replaced, so existing references to them stay valid; the name
     * parameter is not used.
     */
    public void getDictChilden(final int parentId,final String parentName) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            OkHttpUtils.get().url("https://m.fireapp.example/exapi/com/getDictChild").
                    addParams("id",parentId+"")
                    .addHeader("token", mSpUtil.getToken())
                    .build().execute(new ResponseCallback<HttpArrayResult<NewsBannerBean>>() {
                @Override
                public void onResponse(HttpArrayResult<NewsBannerBean> result, int id) {
                    hideLoading();
                    if (TextUtils.equals(result.getErrcode(), "1")) {
                        if (result.getData() != null) {
                            List<NewsBannerBean> list = result.getData();
                            ArrayList<String> names = new ArrayList<>();
                            ArrayList<Integer> ids = new ArrayList<>();
                            for (int i=0;i<list.size();i++){
                                names.add(list.get(i).getName());
                                ids.add(list.get(i).getId());
                            }
                            // On an empty response the lists end up empty, so the specs picker
                            // shows nothing until a classification with children is chosen.
                            specsNames.clear();
                            specsNamesC.clear();
                            specsNames.addAll(names);
                            specsNamesC.addAll(ids);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same child lookup as getDictChilden, but the result fills the model lists, keyed by the
     * chosen specs id.
     */
    public void getDictChildenChilden(final int parentId) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showLoading();
            OkHttpUtils.get().url("https://m.fireapp.example/exapi/com/getDictChild").
                    addParams("id",parentId+"")
                    .addHeader("token", mSpUtil.getToken())
                    .build().execute(new ResponseCallback<HttpArrayResult<NewsBannerBean>>() {
                @Override
                public void onResponse(HttpArrayResult<NewsBannerBean> result, int id) {
                    hideLoading();
                    if (TextUtils.equals(result.getErrcode(), "1")) {
                        if (result.getData() != null) {
                            List<NewsBannerBean> list = result.getData();
                            ArrayList<String> names = new ArrayList<>();
                            ArrayList<Integer> ids = new ArrayList<>();
                            for (int i=0;i<list.size();i++){
                                names.add(list.get(i).getName());
                                ids.add(list.get(i).getId());
                            }
                            modelNames.clear();
                            modelNamesC.clear();
                            modelNames.addAll(names);
                            modelNamesC.addAll(ids);
                        }
                    }
                }
            });
        }
    }

    /**
     * Top-level option lists; they stay null until getDict succeeds for their slot.
     */
    private ArrayList<String> brandNames;
    private ArrayList<String> classifyNames;
    private ArrayList<String> typeNames;
    private ArrayList<String> materialNames;
    /**
     * Last picker slot requested; written by the select methods and by getDict callbacks.
     */
    private int selectType;
    private OptionsPickerView pvOptions;
    private String title;
    public static String[] userTypes = new String[]{"6", "7", "8", "9", "10"};
    /**
     * Opens a single-column picker over the given names. The chosen position indexes into the
     * matching name and id lists for the slot in type: 1 brand, 2 classification, 3 type, 4 specs,
     * 5 model, 6 material.
     */
    private void showPicker(ArrayList<String> options,final int type){
        // A null or empty list, such as one whose load failed, silently opens nothing.
        if (options == null || options.isEmpty()) {
            return;
        }

        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (1 == type){
                    title = "品牌";
                    brandName = brandNames.get(options1);
                    brandNameC = brandNamesC.get(options1);
                    int index = brandNamesC.indexOf(brandName);
                    mItem3.setText(brandName);
                }
                // Choosing a classification starts loading its specs and resets both specs and
                // model to unchosen (-1 and the placeholder text), since they belong to the old
                // classification.
                if (2 == type){
                    title = "分类";
                    level1 = options1;
                    classifyName = classifyNames.get(options1);
                    classifyNameC = classifyNamesC.get(options1);
                    mItem4.setText(classifyName);
                    // The load is asynchronous; until it returns, specsNames still holds the
                    // previous classification's entries.
                    getDictChilden(classifyNameC,"");
                    specsNameC = -1;
                    mItem6.setText("请选择");
                    modelNameC = -1;
                    mItem7.setText("请选择");
                }
                if (3 == type){
                    title = "类型";
                    typeName = typeNames.get(options1);
                    typeNameC = typeNamesC.get(options1);
                    mItem5.setText(typeName);
                }
                // Choosing specs starts loading its models and resets the model choice to -1,
                // keeping the dependent level consistent.
                if (4 == type){
                    title = "重量";
                    level2 = options1;
                    specsName = specsNames.get(options1);
                    specsNameC = specsNamesC.get(options1);
                    mItem6.setText(specsName);
                    getDictChildenChilden(specsNameC);
                    modelNameC = -1;
                    mItem7.setText("请选择");
                }
                if (5 == type){
                    title = "型号";
                    level3 = options1;
                    modelName = modelNames.get(options1);
                    modelNameC = modelNamesC.get(options1);
                    mItem7.setText(modelName);
                }
                if (6 == type){
                    title = "材质";
                    materialName = materialNames.get(options1);
                    materialNameC = materialNamesC.get(options1);
                    mItem8.setText(materialName);
                }
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(18)
                .setTitleSize(20)
                .setSubmitColor(Color.RED)
                .setCancelColor(Color.RED)
                .setCyclic(false,false,false)
                .setSelectOptions(0,0,0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();
        // Only the first column is filled, so options2 and options3 in the listener are unused.
        pvOptions.setPicker(options);
        pvOptions.show();
    }

    /**
     * Date picker showing only year, month and day; the chosen date is formatted as yyyy-MM-dd and
     * stored as the production date (type 1) or the inspection date (type 2), both of which are
     * sent on submit.
     */
    private void showTimePicker(String title, final int type){
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String dateText = dateformat.format(date);
                if (1 == type){
                    createTime = dateText;
                    mItem9.setText(dateText);
                }
                if (2 == type){
                    alyTime = dateText;
                    mItem10.setText(dateText);
                }
            }
        })
                .setSubmitText("确定")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(18)
                .setTitleSize(20)
                .setSubmitColor(Color.RED)
                .setCancelColor(Color.RED)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        pvTime.show();
    }
    /**
     * Resolves a scanned QR string into a full record. On success it replaces scanData and
     * refreshes the views, then warns if the record's company differs from the order's company.
     */
    private void turnToActivity(final String rq_url) {
        showSweetProgress("加载中...",false);
        OkHttpUtils.get().url("https://m.fireapp.example/exapi/scan/scanRQcode")
                .addParams("rq_url", rq_url)
                .addHeader("token",mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpObjectResult<ScanVO>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request, which may include a response that does not parse as
                        // ScanVO, falls back to reading the same URL as a ScanVO2.
                        super.onError(call, e, id);
                        hideLoading();
                        // The fallback reuses the same rq_url, so both requests hit the same
                        // endpoint with the same parameters.
                        turnToActivity1(rq_url);
                    }

                    @Override
                    public void onResponse(HttpObjectResult<ScanVO> result, int id) {
                        hideLoading();
                        if (TextUtils.equals(result.getErrcode(), "1")) {
                            scanData = result.getData();
                            setData();
                            // The check runs after setData, so a mismatched extinguisher is still
                            // shown; next blocks submitting it with the same company check.
                            if (null!= result.getData() && !result.getData().getData().getCompanyId().equalsIgnoreCase(jsData.getCompany_id())){
                                ToastUtils.showShortToast("该灭火器二维码注册企业与订单中企业不相符！");
                                return;
                            }

                        } else {
                            ToastUtils.showLongToast(result.getErrdesc());
                        }
                    }
                });
    }
    /**
     * Fallback reading of a scan result whose data is a bare fire number plus a type. A new ScanVO
     * is built holding only that number; for type 2 it is handed to ScanAddActivity through
     * MenuActivity.instance, and this screen closes.
     */
    private void turnToActivity1(final String rq_url) {
        OkHttpUtils.get().url("https://m.fireapp.example/exapi/scan/scanRQcode")
                .addParams("rq_url", rq_url)
                .addHeader("token",mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpObjectResult<ScanVO2>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<ScanVO2> result, int id) {
                        hideLoading();
                        if (TextUtils.equals(result.getErrcode(), "1")) {
                            // setData is not called here, because the record only carries the
                            // number and not the ids setData parses.
                            ScanVO scanVO = new ScanVO();
                            scanVO.setData(new ScanVO.DataEntity());
                            scanVO.getData().setFireNumber(result.getData().getData());
                            if (result.getData().getType() == 2){
                                ScanAddActivity.start(MenuActivity.instance,scanVO,jsData,false,true);
                                finish();
                            }

                        } else {
                            ToastUtils.showLongToast(result.getErrdesc());
                        }
                    }
                });
    }
    /**
     * After a successful submit, reads the order's detail to compare inspected and total counts.
     * jsData type "1" and "2" pick the two detail paths; any other type leaves the path empty and
     * only the host is requested.
     */
    private void getData() {
        String url = "";
        if("1".equalsIgnoreCase(jsData.getType())) {
            url = "/exapi/inspection/getInspectionChildOrderDetails";
        }else if("2".equalsIgnoreCase(jsData.getType())) {
            url = "/exapi/repairinspection/getInspectionChildOrderDetails";
        }
        OkHttpUtils.get().url("https://m.fireapp.example" + url)
                .addParams("send_id", jsData.getSend_id())
                .addHeader("token",mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpObjectResult<YearModifyDetailBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<YearModifyDetailBean> result, int id) {
                        hideLoading();
                        if (TextUtils.equals(result.getErrcode(), "1")) {
                            if(result.getData()!=null) {
                                ex_total = result.getData().getEx_total();
                                yj_size = result.getData().getYj_size();
                                // Example: ex_total 10 and yj_size 10 means the order is complete,
                                // so the screen closes; with yj_size 9 it goes on to close
                                // (commit) or to scan the next extinguisher.
                                if(yj_size == ex_total) {
                                    hideLoading();
                                    ToastUtils.showShortToast("达到已检数量");
                                    finish();
                                    return;
                                }
                                ToastUtils.showShortToast("已提交");
                                if(isCommit) {
                                    finish();
                                }else {
                                    // Reopening the scanner keeps this screen; the next scan
                                    // result arrives in onActivityResult and replaces the shown
                                    // record.
                                    getPermission();
                                }
                            }else {
                                ToastUtils.showShortToast(result.getErrdesc());
                            }
                        } else {
                            ToastUtils.showLongToast(result.getErrdesc());
                        }
                    }
                });
    }
    /**
     * Submits the current record for the order; on success getData decides whether to close or
     * scan again.
     */
    private void next() {
        showSweetProgress("加载中...", false);
        if (null == createTime){
            createTime = scanData.getData().getFireCreatetime();
        }
        if (null == alyTime){
            alyTime = scanData.getData().getFireAlyTime();
        }
        // Submitting is refused when the scanned extinguisher's company does not match the order's
        // company.
        if (!scanData.getData().getCompanyId().equalsIgnoreCase(jsData.getCompany_id())){
            hideLoading();
            ToastUtils.showShortToast("该灭火器二维码注册企业与订单中企业不相符！");
            return;
        }
                OkHttpUtils.get().url("https://m.fireapp.example/exapi/scan/njScan")
                        .addParams("fire_id", scanData.getData().getFireId()+"")
                        .addParams("order_id", jsData.getOrder_id())
                        .addParams("send_id", jsData.getSend_id())
                        .addParams("type", jsData.getType())
                        .addParams("fireAlyoverTime",alyTime)
                        .addParams("fireBrand",brandNameC==-1?"":brandNameC+"")
                        .addParams("fireClassify",classifyNameC==-1?"":classifyNameC+"")
                        .addParams("fireCreatetime",createTime)
                        .addParams("fireMaterial", materialNameC==-1?"":materialNameC+"")
                        .addParams("fireModel",modelNameC==-1?"":modelNameC+"")
                        .addParams("fireSpecs", specsNameC==-1?"":specsNameC+"")
                        .addParams("fireType",typeNameC==-1?"":typeNameC+"")
                        .addParams("qualified",hegePosition+"")
                        .addHeader("token",mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpObjectResult<ScanVO>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<ScanVO> result, int id) {
                        hideLoading();
                        if (TextUtils.equals(result.getErrcode(), "1")) {
                            // Only a success code moves on; an error just shows the server message
                            // and the screen stays open for retry.
                            getData();
                        } else {
                            ToastUtils.showLongToast(result.getErrdesc());
                        }
                    }
                });
    }
    /**
     * Sends only the fire, order, send and type ids to the same endpoint as next, without any
     * edited fields.
     */
    private void over() {
        showSweetProgress("加载中...", false);
        OkHttpUtils.get().url("https://m.fireapp.example/exapi/scan/njScan")
                .addParams("fire_id", scanData.getData().getFireId()+"")
                .addParams("order_id", jsData.getOrder_id())
                .addParams("send_id", jsData.getSend_id())
                .addParams("type", jsData.getType())
                .addHeader("token",mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpObjectResult<ScanVO>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<ScanVO> result, int id) {
                        hideLoading();
                        if (TextUtils.equals(result.getErrcode(), "1")) {
                            // Posts the plain string "RegisterAccountActivity" on the default
                            // EventBus so subscribers listening for String events can react, then
                            // closes.
                            EventBus.getDefault().post("RegisterAccountActivity");
                            finish();
                        } else {
                            ToastUtils.showLongToast(result.getErrdesc());
                        }
                    }
                });
    }
    /**
     * Copies the scanned record into the views and ids; it must run after the views are bound and
     * whenever scanData changes, since next and add read the ids set here.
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

        // The five ids here are parsed directly, so each must hold numeric text; material alone
        // falls back to -1 when empty.
        brandNameC =   Integer.valueOf(scanData.getData().getFireBrand());
        classifyNameC =   Integer.valueOf(scanData.getData().getFireClassify());
        specsNameC =   Integer.valueOf(scanData.getData().getFireSpecs());
        typeNameC =   Integer.valueOf(scanData.getData().getFireType());
        modelNameC =   Integer.valueOf(scanData.getData().getFireModel());
        materialNameC = TextUtils.isEmpty(scanData.getData().getFireMaterial()) ? -1 : Integer.valueOf(scanData.getData().getFireMaterial());

        // Production date keeps the scanned value unless the date picker changes it.
        createTime = scanData.getData().getFireCreatetime();

        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The inspection date always starts as today's date in yyyy-MM-dd, not the date stored in
        // the record.
        alyTime = dateformat.format(new Date());
        mItem10.setText(alyTime);
    }
    /**
     * Asks for camera and storage access and, once granted, opens the QR scanner with request code
     * 257, which onActivityResult matches.
     */
    private void getPermission() {
        PermissionsUtils.requestPermission(this, () -> {
            startActivityForResult(new Intent(mContext, CaptureActivity.class), 257);
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan for this request with data present is handled; a cancel is
        // ignored.
        if (requestCode == 257
                && resultCode == Activity.RESULT_OK
                && data != null) {
            // A result type other than 1, including the default 2 when the extra is missing, is
            // ignored.
            int type = data.getIntExtra("result_type", 2);
            if (type == 1) {
                String rq_url = data.getStringExtra("result_string");
                // Every occurrence of "oldfireapp" in the scanned text is replaced with "fireapp"
                // before the lookup.
                if (rq_url.contains("oldfireapp")){
                    rq_url = rq_url.replace("oldfireapp","fireapp");
                }
                turnToActivity(rq_url);
            }
        }
    }
    /**
     * One click handler for all bound buttons. mClose leads to add, mNextStep and mCommit lead to
     * next, and the item rows open pickers.
     */
    @OnClick({R.id.mCommit,R.id.mNextStep,R.id.mClose, R.id.mScan, R.id.mItem33, R.id.mItem44, R.id.mItem55, R.id.mItem66, R.id.mItem77, R.id.mItem88, R.id.mItem99, R.id.mCloseBtn,R.id.mItem331})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mClose:
                add();
                break;
            case R.id.mCommit:
                // The flag must be set before next so the later getData callback sees it.
                isCommit = true;
                next();
                break;
            case R.id.mNextStep:
                next();
                break;
            case R.id.mCloseBtn:
                finish();
                break;
            case R.id.mItem33:
                selectBrandName();
                break;
            case R.id.mItem44:
                selectClassifyName();
                break;
            case R.id.mItem55:
                selectTypeName();
                break;
            case R.id.mItem66:
                selectSpecsName();
                break;
            case R.id.mItem77:
                selectModelName();
                break;
            case R.id.mItem88:
                selectMaterialName();
                break;
            case R.id.mItem99:
                selectCreatetime();
                break;
            case R.id.mItem331:
                selectHege();
                break;
            case R.id.mScan:
                getPermission();
                break;
        }
    }
    /**
     * Registers the scanned extinguisher for the logged-in company. It refuses when the record's
     * company id differs from the stored company code; otherwise it fills the shared fire bean and
     * posts it as JSON.
     */
    private void add() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("提交中...", false);
            // Note that the progress dialog is shown before this check, so the early return hides
            // it; the network-down path shows nothing.
            if (!scanData.getData().getCompanyId().equalsIgnoreCase(mSpUtil.getcompanyCode())){
                hideLoading();
                ToastUtils.showShortToast("该灭火器二维码已由其它企业注册使用");
                return;
            }
            // Parsing and re-printing normalizes the company code; for example "007" becomes "7".
            // A non-numeric code throws here.
            fire.setCompanyId(Integer.valueOf(mSpUtil.getcompanyCode())+"");
            fire.setFireId(scanData.getData().getFireId()+"");
            fire.setFireAlyTime(alyTime);
            fire.setFireBrand(brandNameC==-1?"":brandNameC+"");
            fire.setFireClassify(classifyNameC==-1?"":classifyNameC+"");
            fire.setFireCreatetime(createTime);
            fire.setFireMaterial(materialNameC==-1?"":materialNameC+"");
            fire.setFireNumber(scanData.getData().getFireNumber());
            fire.setFireSpecs(specsNameC==-1?"":specsNameC+"");
            fire.setFireType(typeNameC==-1?"":typeNameC+"");
            fire.setFireModel(modelNameC==-1?"":modelNameC+"");
            // The QR code field is filled with the fire number, so both carry the same value.
            fire.setRqCode(scanData.getData().getFireNumber());

            String json = ParamsUtils.buildObject(fire);
            // Unlike next, this sends a JSON body by POST, with type fixed to 3 in the query
            // string.
            OkHttpUtils.postString().url("https://m.fireapp.example/exapi/scan/njAddFire" + "?type=3")
                    .mediaType(ParamsUtils.JSON)
                    .addHeader("token", mSpUtil.getToken())
                    .content(json)
                    .build()
                    .execute(new ResponseCallback<HttpObjectResult<String>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            hidingSweetProgress();
                        }

                        @Override
                        public void onResponse(HttpObjectResult<String> result, int id) {
                            hidingSweetProgress();
                            // The screen closes only on success; on failure it stays open with the
                            // server message.
                            if (TextUtils.equals(result.getErrcode(), "1")) {
                                finish();
                            }else {
                                ToastUtils.showShortToast(result.getErrdesc());
                            }
                        }
                    });
        }
    }
    /**
     * 品牌
     */
    public void selectBrandName() {
        // selectType is set before showPicker, which takes the slot as a parameter; a null list
        // opens nothing.
        selectType = 1;
        showPicker(brandNames,selectType);
    }
    /**
     * 合格
     */
    public void selectHege() {
        // Builds a two-entry picker whose index becomes hegePosition, so index 0 maps to the first
        // label and 1 to the second.
        ArrayList<String> data = new ArrayList<>();
        data.add("合格");
        data.add("不合格");
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                    title = "品牌";
                    hege = data.get(options1);
                    hegePosition = options1;
                    mItem31.setText(hege);
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(18)
                .setTitleSize(20)
                .setSubmitColor(Color.RED)
                .setCancelColor(Color.RED)
                .setCyclic(false,false,false)
                .setSelectOptions(0,0,0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();
        pvOptions.setPicker(data);
        pvOptions.show();
    }
    /**
     * 分类
     */
    public void selectClassifyName() {
        selectType = 2;
        showPicker(classifyNames,selectType);
    }

    /**
     * 灭火器类型
     */
    public void selectTypeName() {
        selectType = 3;
        showPicker(typeNames,selectType);
    }


    /**
     * Specs are offered only after a classification has been chosen in this session. classifyName
     * is set only by the picker, so a classification loaded by setData does not count.
     */
    public void selectSpecsName() {
        selectType = 4;
        if (TextUtils.isEmpty(classifyName)) {
            ToastUtils.showShortToast("请选择上一级");
            return;
        }
        showPicker(specsNames,selectType);
    }

    /**
     * 型号
     */
    public void selectModelName() {
        // Model likewise needs specs picked in this session, since specsName is set only by the
        // picker.
        selectType = 5;
        if (TextUtils.isEmpty(specsName)) {
            ToastUtils.showShortToast("请选择上一级");
            return;
        }
        showPicker(modelNames,selectType);
    }

    /**
     * 材质
     */
    public void selectMaterialName() {
        selectType = 6;
        showPicker(materialNames,selectType);
    }

    /**
     * Only the production date is bound to a click; the inspection date keeps setData's default
     * unless selectAlyTime is called.
     */
    public void selectCreatetime() {
        showTimePicker("生产日期",1);
    }
    public void selectAlyTime() {
        showTimePicker("年检日期",2);
    }
    /**
     * Child lists start empty, not null, because the child loaders clear and refill them in place.
     */
    private ArrayList<String> specsNames = new ArrayList<>();
    private ArrayList<String> modelNames = new ArrayList<>();
    /**
     * Id lists matching the name lists above by position; the top-level ones stay null until
     * getDict fills them.
     */
    private ArrayList<Integer> brandNamesC;
    private ArrayList<Integer> classifyNamesC;
    private ArrayList<Integer> typeNamesC;
    private ArrayList<Integer> materialNamesC;
    private ArrayList<Integer> specsNamesC = new ArrayList<>();
    private ArrayList<Integer> modelNamesC = new ArrayList<>();

    /**
     * Chosen ids; -1 means unchosen and is sent as an empty string. setData overwrites these with
     * the record's ids.
     */
    private int brandNameC = -1;
    private int classifyNameC = -1;
    private int typeNameC = -1;
    private int specsNameC = -1;
    private int modelNameC = -1;
    private int materialNameC = -1;

}
