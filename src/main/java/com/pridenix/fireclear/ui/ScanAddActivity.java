/*
 * Screen that registers or updates a fire extinguisher record after a QR scan. onInit reads the
 * scanned record and an optional job context (JsBean) from the intent, loads four top-level
 * dictionaries, and fills the form through setDatas. The spec and model lists cascade from
 * classification and spec through two child-dictionary requests. Submission runs through add(),
 * preceded in inspection mode by check(), which loads the order's inspected and total counts. A
 * successful submit stores the chosen names in mSpUtil so the next new scan starts pre-filled,
 * then either closes the screen or reopens the scanner.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pridenix.fireclear.utils.CommnUtils;
import com.pridenix.fireclear.utils.LogUtil;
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
 * Dictionary choices are kept as parallel lists: a name list for the picker and an id list (the
 * C-suffixed fields) at the same indices, so the picker index selects both the label and the id
 * sent to the server.
 */
public class ScanAddActivity extends BaseActivity {

    private static final String SCAN_DATA = "scan_data";
    private static final String JS_DATA = "js_data";
    private static final String HTTP_PRE = "https://m.fire-records.example";
    /**
     * The ten item views show, in order, the fire number, company name, brand, classification,
     * type, spec, model, material, production date and inspection date, as filled by setDatas and
     * the picker callbacks.
     */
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
    /**
     * Record received from the scan lookup; its inner data decides whether the form is for a new
     * extinguisher (empty fire id) or an existing one.
     */
    private ScanVO scanData;
    private String hege = "不合格";
    private int hegePosition = 1;

    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;
    private String title;
    private int selectType;//1品牌2分类3类型4规格5型号6材质
    private ArrayList<String> brandNames;
    private ArrayList<String> classifyNames;
    private ArrayList<String> typeNames;
    private ArrayList<String> materialNames;
    /**
     * The spec and model lists start non-null because the child-dictionary callbacks clear and
     * refill them in place rather than replacing them, while the top-level lists are assigned
     * whole by getDict and stay null until that response arrives.
     */
    private ArrayList<String> specsNames = new ArrayList<>();
    private ArrayList<String> modelNames = new ArrayList<>();

    private String brandName;
    private String classifyName;
    private String typeName;
    private String specsName;
    private String modelName;
    private String materialName;

    private ArrayList<Integer> brandNamesC;
    private ArrayList<Integer> classifyNamesC;
    private ArrayList<Integer> typeNamesC;
    private ArrayList<Integer> materialNamesC;
    private ArrayList<Integer> specsNamesC = new ArrayList<>();
    private ArrayList<Integer> modelNamesC = new ArrayList<>();

    /**
     * A value of -1 in any of these id fields means nothing has been chosen; add() rejects the
     * submit while any required one is still -1, and material is the only one it lets through,
     * sending an empty string instead.
     */
    private int brandNameC = -1;
    private int classifyNameC = -1;
    private int typeNameC = -1;
    private int specsNameC = -1;
    private int modelNameC = -1;
    private int materialNameC = -1;

    /**
     * Both dates hold the yyyy-MM-dd text chosen in the time picker, or null or empty when nothing
     * is chosen, which add() treats as missing.
     */
    private String createTime;
    private String alyTime;
    /**
     * Static, so it is set by start() before the intent is sent and is shared by every instance;
     * each later start() call overwrites it, and so does isNj below.
     */
    private static boolean mAddForMenus;
    Fireextinguisher fire;
    private JsBean jsData;
    public static String[] userTypes = {"6", "7", "8", "9", "10"};

    ArrayList<ArrayList<String>> namelist = new ArrayList<>();
    ArrayList<ArrayList<Integer>> sortlist = new ArrayList<>();

    /**
     * mCheckedLL is shown for a new extinguisher and mCloseLL for an existing one; mItem1010 is
     * the inspection-date row, disabled when a job context is present.
     */
    @BindView(R.id.mCheckedLL)
    LinearLayout mCheckedLL;
    @BindView(R.id.mCloseLL)
    LinearLayout mCloseLL;
    @BindView(R.id.mItem1010)
    RelativeLayout mItem1010;
    @BindView(R.id.mCommit)
    Button mCommit;
    /**
     * Chooses what happens after a successful submit: true finishes the screen, false reopens the
     * scanner for the next extinguisher.
     */
    private boolean isCommit = true;
    private int level1;
    private int level2;
    private int level3;
    private static boolean isNj;

    /**
     * Launches the screen with the scanned record and job context as serializable extras; the two
     * flags travel through static fields instead of the intent, so they must be set here before
     * startActivity.
     */
    public static void start(Activity activity, ScanVO scanData, JsBean jsData,
                             boolean addForMenus, boolean isNj) {
        ScanAddActivity.mAddForMenus = addForMenus;
        ScanAddActivity.isNj = isNj;
        Intent intent = new Intent(activity, ScanAddActivity.class)
                .putExtra(SCAN_DATA, scanData)
                .putExtra(JS_DATA, jsData);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_add);
    }

    /**
     * Has no body and is not called by the other methods here; setDatas does the form filling.
     */
    private void setData() {
    }

    /**
     * Fills every form row from one of three sources: the scanned record for an existing
     * extinguisher, the last successful submit saved in mSpUtil for a new one when a stored "fire"
     * object exists, or the placeholder text otherwise. It is run again by turnToActivity1 after
     * scanData has been reset.
     */
    public void setDatas() {
        if (scanData == null) {
            return;
        }
        // A new extinguisher is detected by an empty fire id; turnToActivity1 clears the id for
        // the same reason so that a re-scanned code takes this path.
        boolean isSaoma = false;
        if (TextUtils.isEmpty(scanData.getData().getFireId())) {
            isSaoma = true;
        } else {
            isSaoma = false;
        }
        // The stored "fire" object only works as a flag that a previous submit succeeded; the
        // names come from separately stored keys and the ids from this object's getters.
        fire = mSpUtil.getObject("fire", Fireextinguisher.class);
        jsData = mSpUtil.getObject("jsData", JsBean.class);

        mItem1.setText(scanData.getData().getFireNumber());
        String companyName = "";
        if (isSaoma) {
            // For a new extinguisher the company name comes from the job context when it has one,
            // otherwise from the user's stored company name.
            if (jsData != null && !TextUtils.isEmpty(jsData.getCop_name())) {
                companyName = jsData.getCop_name();
            } else {
                companyName = mSpUtil.getcompanyName();
            }
        } else {
            companyName = scanData.getData().getCopName();
        }
        mItem2.setText(companyName);

        if (isSaoma) {
            if (fire == null) {
                brandName = "请选择";
            } else {
                brandName = mSpUtil.getObject("brandName", String.class);
            }
        } else {
            brandName = scanData.getData().getFireBrandName();
        }
        mItem3.setText(brandName);

        if (isSaoma) {
            if (fire == null) {
                classifyName = "请选择";
            } else {
                classifyName = mSpUtil.getObject("classifyName", String.class);
            }
        } else {
            classifyName = scanData.getData().getFireClassifyName();
        }
        mItem4.setText(classifyName);

        if (isSaoma) {
            if (fire == null) {
                typeName = "请选择";
            } else {
                typeName = mSpUtil.getObject("typeName", String.class);
            }
        } else {
            typeName = scanData.getData().getFireTypeName();
        }
        mItem5.setText(typeName);

        if (isSaoma) {
            if (fire == null) {
                specsName = "请选择";
            } else {
                specsName = mSpUtil.getObject("specsName", String.class);
            }
        } else {
            specsName = scanData.getData().getFireSpecsName();
        }
        mItem6.setText(specsName);

        if (isSaoma) {
            if (fire == null) {
                modelName = "请选择";
            } else {
                modelName = mSpUtil.getObject("modelName", String.class);
            }
        } else {
            modelName = scanData.getData().getFireModelName();
        }
        mItem7.setText(modelName);

        // Material and the two dates are never pre-filled from earlier submits; a new extinguisher
        // always starts with the placeholder for them.
        mItem8.setText(isSaoma ? "请选择" : scanData.getData().getFireMaterialName());

        createTime = isSaoma ? "请选择" : scanData.getData().getFireCreatetime();
        mItem9.setText(createTime);

        alyTime = isSaoma ? "请选择" : scanData.getData().getFireAlyTime();
        mItem10.setText(alyTime);

        // Nested ternaries: new scan with no stored fire gives -1, new scan with a stored fire
        // parses that fire's id, and an existing record parses the scanned id. For example, an
        // existing record whose brand is "12" gives brandNameC = 12.
        brandNameC = isSaoma ? fire == null ? -1 : Integer.valueOf(fire.getFireBrand()) : Integer.valueOf(scanData.getData().getFireBrand());
        classifyNameC = isSaoma ? fire == null ? -1 : Integer.valueOf(fire.getFireClassify()) : Integer.valueOf(scanData.getData().getFireClassify());
        specsNameC = isSaoma ? fire == null ? -1 : Integer.valueOf(fire.getFireSpecs()) : Integer.valueOf(scanData.getData().getFireSpecs());
        typeNameC = isSaoma ? fire == null ? -1 : Integer.valueOf(fire.getFireType()) : Integer.valueOf(scanData.getData().getFireType());
        modelNameC = isSaoma ? fire == null ? -1 : Integer.valueOf(fire.getFireModel()) : Integer.valueOf(scanData.getData().getFireModel());
        // Material ids are read only from the scanned record and default to -1 when that field is
        // empty, so a new scan never carries one over.
        materialNameC = isSaoma || TextUtils.isEmpty(scanData.getData().getFireMaterial()) ? -1 : Integer.valueOf(scanData.getData().getFireMaterial());


        // For a new extinguisher both dates are reset to null here, so the placeholder text
        // written to the views above is never taken as a date by add()'s emptiness checks.
        createTime = !isSaoma ? scanData.getData().getFireCreatetime() : null;
        alyTime = !isSaoma ? scanData.getData().getFireAlyTime() : null;

        // Preloads the child lists for the pre-selected classification and spec, so the spec and
        // model pickers can open without the user first choosing again.
        if (classifyNameC != -1) {
            getDictChilden(classifyNameC, "");
        }
        if (specsNameC != -1) {
            getDictChildenChilden(specsNameC);
        }
        if (!isSaoma) {
            mCheckedLL.setVisibility(View.GONE);
            mCloseLL.setVisibility(View.VISIBLE);
        } else {
            mCheckedLL.setVisibility(View.VISIBLE);
            mCloseLL.setVisibility(View.GONE);
        }
        // With a job context the inspection date is fixed to today's date and its row is disabled,
        // which also overrides the scanned record's date.
        if (jsData != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date = new Date();
            alyTime = format.format(date);
            mItem10.setText(alyTime);
            mItem1010.setEnabled(false);
        }
        // Replaced by a fresh object so that add() fills a new record instead of changing the one
        // read back from storage.
        fire = new Fireextinguisher();
    }

    /**
     * Runs before setDatas, so the intent extras and dictionary requests are set up first.
     */
    @Override
    protected void onInit() {
        scanData = (ScanVO) getIntent().getSerializableExtra(SCAN_DATA);
        jsData = (JsBean) getIntent().getSerializableExtra(JS_DATA);
        if (jsData != null) {
            // A job context without a company id is dropped, which makes add() use the plain
            // submit path and the user's own company code.
            if (TextUtils.isEmpty(jsData.getCompany_id())) {
                jsData = null;
            }
        }
        // Each call pairs a dictionary id with the selectType slot its result fills (1 brand, 2
        // classification, 3 type, 6 material); the four responses can arrive in any order since
        // each one names its own slot.
        getDict(8, 1);
        getDict(5, 2);
        getDict(6, 3);
        getDict(7, 6);
        // Must come before setDatas, because setDatas reads jsData back from mSpUtil rather than
        // using the field; a null context stored here clears any earlier one.
        mSpUtil.setObject("jsData", jsData);
        setDatas();
    }

    /**
     * The three submit buttons differ only in isCommit; in inspection mode check() runs first to
     * load the order's counts and then calls add() itself.
     */
    @OnClick({R.id.mCloseBtn, R.id.mScan, R.id.mItem33, R.id.mItem44, R.id.mItem55, R.id.mItem66, R.id.mItem77, R.id.mItem88, R.id.mItem1010,
            R.id.mItem99, R.id.mClose, R.id.mNextStep, R.id.mCommit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mCloseBtn:
                finish();
                break;
            case R.id.mScan:
                getPermission();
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
            case R.id.mItem1010:
                selectAlyTime();
                break;
            case R.id.mNextStep:
                isCommit = false;
                if (isNj) {
                    check();
                } else {
                    add();
                }
                break;
            case R.id.mCommit:
                isCommit = true;
                if (isNj) {
                    check();
                } else {
                    add();
                }
                break;
            case R.id.mClose:
                isCommit = false;
                if (isNj) {
                    check();
                } else {
                    add();
                }
                break;
        }
    }

    /**
     * Each selector records which slot the picker fills and opens it; showPicker does nothing
     * while that list is still null or empty.
     */
    public void selectBrandName() {
        selectType = 1;
        showPicker(brandNames, selectType);
    }

    public void selectClassifyName() {
        selectType = 2;
        showPicker(classifyNames, selectType);
    }

    public void selectTypeName() {
        selectType = 3;
        showPicker(typeNames, selectType);
    }

    /**
     * Specs depend on the chosen classification, so the picker is refused while classifyName is
     * empty or still the placeholder.
     */
    public void selectSpecsName() {
        selectType = 4;
        if (TextUtils.isEmpty(classifyName) || "请选择".equals(classifyName)) {
            ToastUtils.showShortToast("请选择上一级");
            return;
        }
        showPicker(specsNames, selectType);
    }

    /**
     * Models depend on the chosen spec, checked the same way through specsName.
     */
    public void selectModelName() {
        selectType = 5;
        if (TextUtils.isEmpty(specsName) || "请选择".equals(specsName)) {
            ToastUtils.showShortToast("请选择上一级");
            return;
        }
        showPicker(modelNames, selectType);
    }

    public void selectMaterialName() {
        selectType = 6;
        showPicker(materialNames, selectType);
    }

    /**
     * The second argument tells the time picker callback which date field and view to fill: 1
     * production date, 2 inspection date.
     */
    public void selectCreatetime() {
        showTimePicker("生产日期", 1);
    }

    public void selectAlyTime() {
        showTimePicker("年检日期", 2);
    }

    /**
     * Loads one top-level dictionary and stores its names and ids in the lists for type. Without a
     * network it returns before showing the loading view, so the lists stay null and the matching
     * picker will not open.
     */
    public void getDict(final int dictId, final int type) {
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            return;
        }
        showLoading();

        OkHttpUtils.get()
                .url(HTTP_PRE + "/exapi/nologin/getDictFirst")
                .addParams("dict_id", dictId + "")
                .addHeader("token", mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpArrayResult<NewsBannerBean>>() {
                    @Override
                    public void onResponse(HttpArrayResult<NewsBannerBean> response, int requestId) {
                        hideLoading();
                        // The shared selectType field is overwritten with this request's slot and
                        // then read straight back by the switch below; a picker opened earlier
                        // keeps its own copy of the type in its listener.
                        selectType = type;
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            if (response.getData() != null) {
                                List<NewsBannerBean> result = response.getData();

                                ArrayList<String> names = new ArrayList<>();

                                ArrayList<Integer> namesC = new ArrayList<>();
                                // Names and ids are appended in one loop so index i in both lists
                                // refers to the same entry; an id that is not numeric makes
                                // Integer.valueOf throw.
                                for (int i = 0; i < result.size(); i++) {
                                    names.add(result.get(i).getName());
                                    namesC.add(Integer.valueOf(result.get(i).getId()));
                                }

                                switch (selectType) {
                                    case 1:
                                        brandNames = names;
                                        brandNamesC = namesC;
                                        break;
                                    case 2:
                                        classifyNames = names;
                                        classifyNamesC = namesC;
                                        break;
                                    case 3:
                                        typeNames = names;
                                        typeNamesC = namesC;
                                        break;
                                    case 6:
                                        materialNames = names;
                                        materialNamesC = namesC;
                                        break;
                                    // Slots 4 and 5 are not loaded here; specs and models come
                                    // from the child-dictionary requests.
                                    default:
                                        break;
                                }

                            }

                        }
                    }

                });

    }

    /**
     * Loads the specs under a classification id into specsNames and specsNamesC; it is called from
     * setDatas for a pre-selected classification and from the picker whenever a classification is
     * chosen.
     */
    public void getDictChilden(int parentId, final String parentName) {
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            return;
        }
        showLoading();

        OkHttpUtils.get()
                .url(HTTP_PRE + "/exapi/com/getDictChild")
                .addParams("id", parentId + "")
                .addHeader("token", mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpArrayResult<NewsBannerBean>>() {
                    @Override
                    public void onResponse(HttpArrayResult<NewsBannerBean> response, int requestId) {
                        hideLoading();
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            if (response.getData() != null) {
                                List<NewsBannerBean> result = response.getData();

                                ArrayList<String> names = new ArrayList<>();
                                ArrayList<Integer> namesC = new ArrayList<>();

                                for (int i = 0; i < result.size(); i++) {
                                    names.add(result.get(i).getName());
                                    namesC.add(Integer.valueOf(result.get(i).getId()));
                                }
                                // The lists are emptied and refilled in place, so a stale list
                                // from an earlier classification is fully replaced when the
                                // request succeeds.
                                specsNames.clear();
                                specsNamesC.clear();
                                specsNames.addAll(names);
                                specsNamesC.addAll(namesC);


                            }

                        }
                    }

                });

    }

    /**
     * Same request as getDictChilden, but with a spec id as parent, and the result fills the model
     * lists.
     */
    public void getDictChildenChilden(int parentId) {
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            return;
        }
        showLoading();

        OkHttpUtils.get()
                .url(HTTP_PRE + "/exapi/com/getDictChild")
                .addParams("id", parentId + "")
                .addHeader("token", mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpArrayResult<NewsBannerBean>>() {
                    @Override
                    public void onResponse(HttpArrayResult<NewsBannerBean> response, int requestId) {
                        hideLoading();
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            if (response.getData() != null) {
                                List<NewsBannerBean> result = response.getData();

                                ArrayList<String> names = new ArrayList<>();
                                ArrayList<Integer> namesC = new ArrayList<>();

                                for (int i = 0; i < result.size(); i++) {
                                    names.add(result.get(i).getName());
                                    namesC.add(Integer.valueOf(result.get(i).getId()));
                                }
                                modelNames.clear();
                                modelNamesC.clear();
                                modelNames.addAll(names);
                                modelNamesC.addAll(namesC);


                            }

                        }
                    }

                });

    }

    /**
     * Builds a new single-column picker for the given list each time it opens; the chosen index is
     * mapped back through the parallel lists for the slot in type.
     */
    private void showPicker(final ArrayList<String> pickerData, final int type) {
        if (pickerData == null || pickerData.isEmpty()) {
            return;
        }
        // The title has to be set before the builder below, because setTitleText reads the field
        // when the picker is built.
        if (1 == type) {
            title = "品牌";
        }
        if (2 == type) {
            title = "分类";
        }
        if (3 == type) {
            title = "类型";
        }
        if (4 == type) {
            title = "规格";
        }
        if (5 == type) {
            title = "型号";
        }
        if (6 == type) {
            title = "材质";
        }
        pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1,
                                                int option2, int options3, View v) {
                        if (1 == type) {
                            title = "品牌";
                            brandName = brandNames.get(options1);
                            brandNameC = brandNamesC.get(options1);
                            mItem3.setText(brandName);
                        }
                        // Choosing a classification loads its specs and resets spec and model ids
                        // to -1 with placeholders shown, so add() cannot send a spec or model from
                        // the previous classification.
                        if (2 == type) {
                            title = "分类";
                            level1 = options1;
                            classifyName = classifyNames.get(options1);
                            classifyNameC = classifyNamesC.get(options1);
                            mItem4.setText(classifyName);

                            getDictChilden(classifyNameC, "");
                            specsNameC = -1;
                            mItem6.setText("请选择");
                            modelNameC = -1;
                            mItem7.setText("请选择");


                        }
                        if (3 == type) {
                            title = "类型";
                            typeName = typeNames.get(options1);
                            typeNameC = typeNamesC.get(options1);
                            mItem5.setText(typeName);
                        }
                        // Choosing a spec loads its models and resets the model id, like the
                        // classification step above.
                        if (4 == type) {
                            title = "规格";
                            level2 = options1;
                            specsName = specsNames.get(options1);
                            specsNameC = specsNamesC.get(options1);
                            mItem6.setText(specsName);


                            modelNameC = -1;

                            getDictChildenChilden(specsNameC);
                            mItem7.setText("请选择");
                        }
                        if (5 == type) {
                            title = "型号";
                            level3 = options1;
                            modelName = modelNames.get(options1);
                            modelNameC = modelNamesC.get(options1);
                            mItem7.setText(modelName);
                        }
                        if (6 == type) {
                            title = "材质";
                            materialName = materialNames.get(options1);
                            materialNameC = materialNamesC.get(options1);
                            mItem8.setText(materialName);
                        }
                    }
                }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setSubCalSize(18)
                .setTitleSize(20)
                .setSubmitColor(Color.RED)
                .setCancelColor(Color.RED)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();


        pvOptions.setPicker(pickerData);
        pvOptions.show();
    }

    /**
     * The title parameter shadows the field of the same name and is only used for this picker's
     * heading.
     */
    private void showTimePicker(String title, final int type) {
        pvTime = new TimePickerView.Builder(this,
                new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        if (1 == type) {
                            createTime = format.format(date);
                            mItem9.setText(createTime);
                        }
                        if (2 == type) {
                            alyTime = format.format(date);
                            mItem10.setText(alyTime);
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
     * Validates the form, fills the fresh Fireextinguisher from the chosen ids and dates, and
     * posts it as JSON. It is reached straight from the submit buttons, or from check() in
     * inspection mode once the order still has extinguishers left to inspect.
     */
    private void add(){
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            return;
        }

        // With a job context that has a type, the order id, send id and type go into the query
        // string and the record takes the job's company id; otherwise the query carries type 3 and
        // the user's company code.
        String flag = "";
        if (jsData != null && !TextUtils.isEmpty(jsData.getType())) {
            flag = "?order_id=" + jsData.getOrder_id() + "&send_id=" + jsData.getSend_id() + "&type=" + jsData.getType();
            fire.setCompanyId(jsData.getCompany_id());
            fire.setFireId(scanData.getData().getFireId() + "");
        } else {
            flag = "?type=3";
            fire.setCompanyId(mSpUtil.getcompanyCode());
        }
        fire.setFireId(scanData.getData().getFireId());
        fire.setFireAlyTime(alyTime);

        // Checks run in form order and stop at the first missing field with a toast; material is
        // not checked, so it may stay unset.
        if (brandNameC == -1) {
            ToastUtils.showShortToast("未选择品牌");
            return;
        }
        if (classifyNameC == -1) {
            ToastUtils.showShortToast("未选择分类");
            return;
        }
        if (typeNameC == -1) {
            ToastUtils.showShortToast("未选择类型");
            return;
        }
        if (specsNameC == -1) {
            ToastUtils.showShortToast("未选择规格");
            return;
        }
        if (modelNameC == -1) {
            ToastUtils.showShortToast("未选择型号");
            return;
        }
        if (TextUtils.isEmpty(createTime)) {
            ToastUtils.showShortToast("未选择生产日期");
            return;
        }
        if (TextUtils.isEmpty(alyTime)) {
            ToastUtils.showShortToast("未选择年检日期");
            return;
        }

        // A scanned record that already has a company id must match the company chosen above
        // (compared case-insensitively), otherwise the submit is refused.
        if (!TextUtils.isEmpty(scanData.getData().getCompanyId()) && !scanData.getData().getCompanyId().equalsIgnoreCase(fire.getCompanyId())) {
            ToastUtils.showShortToast("该灭火器二维码已由其它企业注册使用");
            return;
        }
        // The toast tells the user the inspection date may not be before the production date; the
        // comparison itself is done by CommnUtils.timeCompare.
        if (CommnUtils.timeCompare(alyTime, createTime)) {
            ToastUtils.showShortToast("年检日期不能早于生产日期");
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // A positive result from CommnUtils.getDayString is treated as a date later than
            // today; the production date is checked this way only when a job context exists. A
            // date that fails to parse is only logged, and the submit goes on.
            if (!TextUtils.isEmpty(alyTime) && CommnUtils.getDayString(format.parse(alyTime)) > 0) {

                ToastUtils.showShortToast("年检日期不能大于当前日期");
                return;
            }

            if (!TextUtils.isEmpty(createTime) && jsData != null && CommnUtils.getDayString(format.parse(createTime)) > 0) {
                ToastUtils.showShortToast("生产日期不能大于当前日期");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        fire.setFireCreatetime(createTime);
        fire.setFireNumber(scanData.getData().getFireNumber());
        // The QR code field is given the same value as the fire number.
        fire.setRqCode(scanData.getData().getFireNumber());
        // The -1 tests only matter for material here, since the other ids were already required
        // above.
        fire.setFireBrand(brandNameC == -1 ? "" : brandNameC + "");
        fire.setFireClassify(classifyNameC == -1 ? "" : classifyNameC + "");
        fire.setFireSpecs(specsNameC == -1 ? "" : specsNameC + "");
        fire.setFireType(typeNameC == -1 ? "" : typeNameC + "");
        fire.setFireModel(modelNameC == -1 ? "" : modelNameC + "");
        fire.setFireMaterial(materialNameC == -1 ? "" : materialNameC + "");

        String json = ParamsUtils.buildObject(fire);
        LogUtil.d("SCAN_ADD", HTTP_PRE + "/exapi/scan/njAddFire" + flag);
        LogUtil.d("SCAN_ADD", json);
        showLoading();

        OkHttpUtils.postString()
                .url(HTTP_PRE + "/exapi/scan/njAddFire" + flag)
                .mediaType(ParamsUtils.JSON)
                .addHeader("token", mSpUtil.getToken())
                .content(json)
                .build()
                .execute(new ResponseCallback<HttpObjectResult<String>>() {

                    @Override
                    public void onResponse(HttpObjectResult<String> response, int requestId) {
                        hideLoading();
                        // Any errcode other than "1" counts as a failure; the server's description
                        // is shown, or a generic message when it is empty.
                        if (!TextUtils.equals(response.getErrcode(), "1")) {
                            String msg = response.getErrdesc();

                            ToastUtils.showShortToast(TextUtils.isEmpty(msg) ? "服务器异常" : msg);
                        } else {
                            ToastUtils.showShortToast("提交成功");

                            // The names are saved only when all five are non-empty; setDatas later
                            // reads these keys to pre-fill the next new extinguisher, using the
                            // stored "fire" object as the signal that they exist.
                            if (!TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(classifyName)
                                    && !TextUtils.isEmpty(typeName) && !TextUtils.isEmpty(specsName)
                                    && !TextUtils.isEmpty(modelName)) {

                                mSpUtil.setObject("fire", fire);
                                mSpUtil.setObject("brandName", brandName);
                                mSpUtil.setObject("classifyName", classifyName);
                                mSpUtil.setObject("typeName", typeName);
                                mSpUtil.setObject("specsName", specsName);
                                mSpUtil.setObject("modelName", modelName);
                                mSpUtil.setObject("createTime", createTime);
                                mSpUtil.setObject("alyTime", alyTime);
                                LogUtil.e("mSpUtil.setObject: brandName{" + brandName + "} classifyName{" + classifyName + "} typeName{" + typeName + "}");
                            }

                            // In inspection mode the inspected count from check() goes up by one,
                            // and reaching the order total closes the screen before the isCommit
                            // branch runs.
                            if (isNj) {
                                yj_size++;
                                if (yj_size == ex_total) {
                                    Toast.makeText(getApplicationContext(), "达到已检数量", Toast.LENGTH_SHORT).show();
                                    finish();
                                    return;
                                }
                            }

                            // Commit clears the stored job context and tells subscribers through
                            // an EventBus string event before closing; the other buttons keep the
                            // context and open the scanner again.
                            if (isCommit) {
                                mSpUtil.setObject("jsData", null);
                                createTime = "";
                                alyTime = "";
                                EventBus.getDefault().post("RegisterAccountActivity");
                                finish();
                            } else {
                                getPermission();
                            }


                        }
                    }

                });

    }

    /**
     * Asks for camera and storage access and, once granted, opens the scanner with request code
     * 0x101, which onActivityResult matches.
     */
    private void getPermission() {
        PermissionsUtils.requestPermission(this,
                () -> startActivityForResult(new Intent(mContext, CaptureActivity.class), 0x101),
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    private void turnToActivity1(String rq_url) {


        int start = rq_url.indexOf("ca/") + 3;
        int end = rq_url.indexOf(".html", start);
        if (start >= 3 && end >= start) {
            rq_url.substring(start, end);
        }
        // Fallback lookup, reached only from turnToActivity's error path: the response is read as
        // ScanVO2, and its data becomes the fire number on the current scanData.
        showLoading();
        OkHttpUtils.get()
                .url(HTTP_PRE + "/exapi/scan/scanRQcode")
                .addParams("rq_url", rq_url)
                .addHeader("token", mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpObjectResult<ScanVO2>>() {
                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        super.onError(call, e, requestId);
                        hideLoading();
                    }


                    @Override
                    public void onResponse(HttpObjectResult<ScanVO2> response, int requestId) {
                        hideLoading();
                        try {
                            if (TextUtils.equals(response.getErrcode(), "1")) {
                                // Every other field of the current record is cleared, the fire id
                                // and company id included, so setDatas treats the code as a new
                                // extinguisher and refills the form from stored selections and
                                // placeholders.
                                scanData.getData().setFireNumber(response.getData().getData());
                                scanData.getData().setCompanyId("");
                                scanData.getData().setFireId("");
                                scanData.getData().setCopName("");
                                scanData.getData().setFireBrandName("");
                                scanData.getData().setFireClassifyName("");
                                scanData.getData().setFireTypeName("");
                                scanData.getData().setFireSpecsName("");
                                scanData.getData().setFireModelName("");
                                scanData.getData().setFireMaterialName("");
                                scanData.getData().setFireCreatetime("");
                                scanData.getData().setFireAlyTime("");

                                setDatas();
                            } else {
                                ToastUtils.showLongToast(response.getErrdesc());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                });
    }


    /**
     * Looks up a scanned code and decides where it goes: another instance of this screen, the
     * ScanFireActivity screen for job work, or nothing when the code belongs to another company. A
     * request error falls back to turnToActivity1.
     */
    private void turnToActivity(String rq_url) {
        showLoading();
        OkHttpUtils.get()
                .url(HTTP_PRE + "/exapi/scan/scanRQcode")
                .addParams("rq_url", rq_url)
                .addHeader("token", mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpObjectResult<ScanVO>>() {
                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        super.onError(call, e, requestId);
                        hideLoading();
                        turnToActivity1(rq_url);
                    }

                    @Override
                    public void onResponse(HttpObjectResult<ScanVO> response, int requestId) {
                        hideLoading();
                        // Even with a non-success errcode, returned data reopens this screen with
                        // it; only a missing payload shows the error text.
                        if (!TextUtils.equals(response.getErrcode(), "1")) {
                            if (response.getData() == null) {
                                ToastUtils.showLongToast(response.getErrdesc());
                                return;
                            }
                            finish();
                            start(ScanAddActivity.this, response.getData(), jsData, true, false);
                        } else {
                            if (response.getData() != null) {
                                scanData = response.getData();
                                // With a job context the record is passed to ScanFireActivity,
                                // started from MenuActivity's stored instance, and this screen
                                // closes; the company mismatch only shows a warning here and does
                                // not stop the hand-off.
                                if (jsData != null) {
                                    if (!TextUtils.isEmpty(scanData.getData().getCompanyId()) && !scanData.getData().getCompanyId().equalsIgnoreCase(jsData.getCompany_id())) {
                                        ToastUtils.showShortToast("该灭火器二维码已由其它企业注册使用");
                                    }
                                    ScanFireActivity.start(MenuActivity.instance, response.getData(), jsData, false);
                                    finish();
                                } else {
                                    // Without a job context the record must belong to the user's
                                    // company code; on a mismatch it returns without leaving the
                                    // screen, and the toast appears only when the record has a
                                    // company id at all.
                                    if (!scanData.getData().getCompanyId().equalsIgnoreCase(mSpUtil.getcompanyCode())) {
                                        if (!TextUtils.isEmpty(scanData.getData().getCompanyId())) {
                                            ToastUtils.showShortToast("该灭火器二维码已由其它企业注册使用");
                                        }
                                        return;
                                    }
                                    // This screen is finished and started again with the new
                                    // record and addForMenus set to true and isNj to false, so any
                                    // inspection mode from before does not carry over.
                                    finish();
                                    start(ScanAddActivity.this, response.getData(), jsData, true, false);
                                }
                            }
                        }
                    }


                });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the scanner request is handled; cancelling or any other
        // request code is ignored.
        if (requestCode == 0x101 && resultCode == RESULT_OK) {
            if (data != null) {
                if (1 == data.getIntExtra("result_type", 2)) {//1.扫码成功 2.扫码失败
                    String qrCode = data.getStringExtra("result_string");//扫描到的二维码信息
                    // The scanned text is rewritten from the "legacy-records" marker to
                    // "fire-records" before lookup, so both forms of a code go through the same
                    // request.
                    if (qrCode.contains("legacy-records")) {
                        qrCode = qrCode.replace("legacy-records", "fire-records");
                    }
                    turnToActivity(qrCode);
                }

            }
        }
    }

    /**
     * Inspection-mode step before add(): loads the order's inspected and total counts for the job
     * context's send id. The job type picks the endpoint: "1" for inspection, "2" for repair
     * inspection; any other type leaves the path empty, so the request goes to the bare prefix.
     */
    private void check() {

        String url = "";
        if ("1".equalsIgnoreCase(jsData.getType())) {
            url = "/exapi/inspection/getInspectionChildOrderDetails";
        } else if ("2".equalsIgnoreCase(jsData.getType())) {
            url = "/exapi/repairinspection/getInspectionChildOrderDetails";
        }
        showLoading();
        OkHttpUtils.get()
                .url(HTTP_PRE + url)
                .addParams("send_id", jsData.getSend_id())
                .addHeader("token", mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpObjectResult<YearModifyDetailBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        super.onError(call, e, requestId);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<YearModifyDetailBean> response, int requestId) {
                        hideLoading();
                        if (TextUtils.equals(response.getErrcode(), "1")) {
                            if (response.getData() != null) {
                                YearModifyDetailBean data = response.getData();
                                // The counts are kept in fields so add() can raise the inspected
                                // count after each successful submit and compare it with the
                                // total.
                                ex_total = data.getEx_total();
                                yj_size = data.getYj_size();
                                // An order that is already fully inspected closes the screen
                                // without submitting; otherwise add() runs its own validation and
                                // submit.
                                if (yj_size == ex_total) {
                                    hideLoading();

                                    ToastUtils.showShortToast("达到已检数量");
                                    finish();
                                    return;
                                }
                                add();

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
     * Filled by check() from the server and raised by add() after each successful inspection-mode
     * submit; both stay 0 until check() succeeds.
     */
    private int yj_size;
    private int ex_total;

}
