/*
 * Collects and submits a company's certification material: name, credit code, responsible person,
 * a registered and an operating address, and three images. Startup runs a chain of requests:
 * initJsonData loads the area tree and flattens it into parallel label and code lists, then
 * getDetail fills the form from any saved record, then getStreet loads the street lists for both
 * saved districts. Fields without the suffix "1" hold the operating (actual) address and fields
 * ending in "1" hold the registered one. A type argument of 1 or 2 picks between them in
 * getStreet, showPicker and showPickerStreet. Image picks run through getImage, onActivityResult,
 * showImg and uploadImg, and imgeType decides which preview and path each one fills. Commit
 * validates the form and posts the collected ids, paths and text in one request.
 */
package com.pridenix.fireclear.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.Address;
import com.pridenix.fireclear.bean.Detail;
import com.pridenix.fireclear.bean.Street;
import com.pridenix.fireclear.bean.UploadImageBean;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.HttpArrayResult;
import com.pridenix.fireclear.okhttputils.base.HttpObjectResult;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;
import com.pridenix.fireclear.okhttputils.utils.ParamsUtils;
import com.pridenix.fireclear.utils.CommnUtils;
import com.pridenix.fireclear.utils.LogUtil;
import com.pridenix.fireclear.utils.UriUtils;
import com.pridenix.itravel.base.BaseActivity;
import com.pridenix.itravel.httputils.NetWorkUtils;
import com.pridenix.itravel.utils.PictureUtil;
import com.pridenix.itravel.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 企业认证补充资料
 */
public class CompantDetailActivity extends BaseActivity {


    /**
     * Views are bound by ButterKnife annotations. The names match the layout ids that onClick
     * switches on.
     */
    @BindView(R.id.mConpamyName)
    EditText mConpamyName;
    @BindView(R.id.mCompanyCode)
    EditText mCompanyCode;
    @BindView(R.id.mCompanyMan)
    EditText mCompanyMan;
    @BindView(R.id.mRegisteAddressDetail1)
    EditText mRegisteAddressDetail1;
    @BindView(R.id.mRegisteAddress)
    TextView mRegisteAddress;
    @BindView(R.id.mRegisteAddressDetail)
    TextView mRegisteAddressDetail;
    @BindView(R.id.mSelectAddress)
    TextView mSelectAddress;
    @BindView(R.id.mSelectAddressDetail)
    TextView mSelectAddressDetail;
    @BindView(R.id.mSelectAddressDetail1)
    EditText mSelectAddressDetail1;
    @BindView(R.id.ck)
    CheckBox ck;
    @BindView(R.id.mCompanyPhoto)
    ImageView mCompanyPhoto;
    @BindView(R.id.mCompanyManSFZ)
    ImageView mCompanyManSFZ;
    @BindView(R.id.mCompanyManSFZL)
    ImageView mCompanyManSFZL;
    @BindView(R.id.mCommit)
    Button mCommit;

    /**
     * Holds whichever picker was built last. showPicker and showPickerStreet each build a new one
     * on every call and replace this reference.
     */
    private OptionsPickerView pvOptions;
    /**
     * The area lists are parallel. Index i of provinceBeanList matches index i of
     * provinceBeanListCode, and cityList.get(i) holds the cities of province i. Picker positions
     * (2,0,3) therefore read provinceBeanListCode.get(2), cityListcode.get(2).get(0) and
     * districtListcode.get(2).get(0).get(3).
     */
    private ArrayList<String> provinceBeanList = new ArrayList<>();
    private ArrayList<Integer> provinceBeanListCode = new ArrayList<>();
    private ArrayList<List<String>> cityList = new ArrayList<>();
    private ArrayList<List<Integer>> cityListcode = new ArrayList<>();
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();
    private ArrayList<List<List<Integer>>> districtListcode = new ArrayList<>();
    /**
     * These scratch lists are reassigned for each province and city in initJsonData. Each new
     * instance is stored inside the outer lists, so clearing one later would also empty the stored
     * entry.
     */
    private ArrayList<List<String>> districts;// 区集合
    private ArrayList<String> cities;// 市
    private ArrayList<Integer> citiesCode;// 市
    private ArrayList<String> district;// 区
    private ArrayList<Integer> districtcode;// 区
    private ArrayList<List<Integer>> districtsCode;// 区集合

    /**
     * The raw area tree. initJsonData appends the server data here and then walks it.
     */
    private List<Address> address = new ArrayList<>();

    /**
     * street is the raw operating-district response. streetStr and streetCode are filled from it
     * in step, skipping null entries, so their indexes match each other but not necessarily
     * street.
     */
    private List<Street> street = new ArrayList<>(); // 经营
    private List<String> streetStr = new ArrayList<>(); // 经营
    private List<Integer> streetCode = new ArrayList<>(); // 经营

    /**
     * The same three lists for the registered district. getStreet fills them when type is not 1.
     */
    private List<Street> street1 = new ArrayList<>(); // 注册
    private List<String> street1Str = new ArrayList<>(); // 注册
    private List<Integer> street1Code = new ArrayList<>(); // 注册

    /**
     * -1 means no area is chosen. postMaterial refuses to submit while any of these six ids is
     * still -1.
     */
    private Integer provinceCode = -1;// 经营
    private Integer cityCode = -1;
    private Integer districtCode = -1;
    private Integer provinceCode1 = -1;
    private Integer cityCode1 = -1;
    private Integer districtCode1 = -1;
    /**
     * getDetail declares locals with these names, so these fields are written only by showPicker
     * and the checkbox handler.
     */
    private String addressStr;
    private String addressStr1;

    /**
     * Set by the image click just before getImage. showImg and the upload response read it later,
     * so they use whatever the most recent click set.
     */
    private int imgeType = 1; // 1 执照 2 法人身份证正面 3 法人身份证反面
    /**
     * Matched in onActivityResult to recognise the image-pick result.
     */
    public static final int REQUEST_PICK_IMAGE = 11101;
    /**
     * Server-side paths set by getDetail or by a finished upload. Commit requires all three to be
     * non-empty.
     */
    String mCompanyManSFZPath, mCompanyManSFZLPath, mCompanyPhotoPath;
    /**
     * Street selections. They stay -1 until a saved record or the street picker sets them, and
     * postMaterial sends them without checking for -1.
     */
    private int mStreetCodeSelected = -1;
    private String mStreetSelected;
    private String mRegisteStreetSelected;
    private int mRegisteStreetCodeSelected = -1;
    /**
     * The loaded record. getStreet uses its saved street ids to show the matching street labels.
     */
    private Detail detail;
    /**
     * The status read from preferences. "1" locks the form, "0" makes commit show the
     * pending-review message, and onDestroy checks it before clearing the token.
     */
    private String companyState;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_register_detail_company);
    }

    @Override
    protected void onInit() {
        // Starts the request chain. The fields below are locked straight away, before any of those
        // asynchronous responses arrive.
        initJsonData();
        companyState = mSpUtil.getCompanyStatus();
        // Only the name, credit code and image fields are disabled, and commit is hidden. The
        // responsible-person field, the address pickers and the checkbox still respond.
        if("1".equalsIgnoreCase(companyState)){
            mConpamyName.setEnabled(false);
            mCompanyCode.setEnabled(false);
            mCompanyPhoto.setEnabled(false);
            mCompanyManSFZ.setEnabled(false);
            mCompanyManSFZL.setEnabled(false);
            mCommit.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Fetches the saved company record. It runs only after initJsonData has filled the area lists,
     * because it turns the saved ids into labels by scanning those lists.
     */
    private void getDetail() {

        OkHttpUtils.get()
                .url("https://m.app-server.example/exapi/my/findCompany")
                .addHeader("token", mSpUtil.getToken())
                .build()
                .execute(new ResponseCallback<HttpObjectResult<Detail>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<Detail> result, int id) {
                        hideLoading();
                        // The destroyed check keeps the handler from filling views or starting
                        // Glide loads after the activity has gone.
                        if (TextUtils.equals(result.getErrcode(), "1") && !isDestroyed()) {
                            if (result.getData() != null) {
                                detail = result.getData();
                                mConpamyName.setText(result.getData().getCopName());
                                mCompanyCode.setText(result.getData().getCreditCode());
                                mCompanyMan.setText(result.getData().getLegalPerson());
                                // Copying the saved ids means a loaded record already passes the
                                // -1 check in postMaterial without using the picker again.
                                provinceCode1 = result.getData().getRegisterProvinceId();
                                cityCode1 = result.getData().getRegisterCityId();
                                districtCode1 = result.getData().getRegisterCountyId();
                                provinceCode = result.getData().getActualProvinceId();
                                mRegisteStreetCodeSelected = result.getData().getRegisterStreetId();
                                mStreetCodeSelected = result.getData().getActualStreetId();
                                cityCode = result.getData().getActualCityId();
                                districtCode = result.getData().getActualCountyId();
                                // Loads the street lists for both saved districts. Their responses
                                // look up the saved street ids in detail, which is already set at
                                // this point.
                                getStreet(districtCode,1);
                                getStreet(districtCode1,2);
                                // Keeping the saved license path lets the form be resubmitted
                                // without uploading the image again.
                                mCompanyPhotoPath = result.getData().getLicense();
                                Glide.with(CompantDetailActivity.this).load(result.getData().getLicense()).placeholder(R.drawable.default_img).into(mCompanyPhoto);
                                String idCardImg = result.getData().getIdCardImg();
                                if (!TextUtils.isEmpty(idCardImg)) {
                                    // The ID-card value holds the front and back paths joined by a
                                    // comma, the same form postMaterial sends. "a.jpg,b.jpg" gives
                                    // front a.jpg and back b.jpg. Any other number of parts leaves
                                    // both paths and previews unset.
                                    String[] split = idCardImg.split(",");
                                    if (split.length == 2) {
                                        mCompanyManSFZPath = split[0];
                                        mCompanyManSFZLPath = split[1];
                                        Glide.with(CompantDetailActivity.this).load(split[0]).placeholder(R.drawable.default_img).
                                                into(mCompanyManSFZ);
                                        Glide.with(CompantDetailActivity.this).load(split[1]).placeholder(R.drawable.default_img).
                                                into(mCompanyManSFZL);
                                    }
                                }
                                mSelectAddressDetail1.setText(result.getData().getActualAddress());
                                mRegisteAddressDetail1.setText(result.getData().getRegisterAddress());

                                // These locals hide the fields of the same name. Each list is
                                // scanned in full and every match is appended with no separator,
                                // so province "X", city "Y" and district "Z" give "XYZ", unlike
                                // the space-separated text from showPicker.
                                String addressStr = "";
                                String addressStr1 = "";
                                for (int i = 0; i < provinceBeanListCode.size(); i++) {
                                    if (result.getData().getActualProvinceId() == provinceBeanListCode.get(i)) {
                                        addressStr = addressStr + provinceBeanList.get(i);
                                    }
                                    if (result.getData().getRegisterProvinceId() == provinceBeanListCode.get(i)) {
                                        addressStr1 = addressStr1 + provinceBeanList.get(i);
                                    }
                                }
                                for (int i = 0; i < cityListcode.size(); i++) {
                                    for (int j = 0; j < cityListcode.get(i).size(); j++) {
                                        if (result.getData().getActualCityId() == cityListcode.get(i).get(j)) {
                                            addressStr = addressStr + cityList.get(i).get(j);
                                        }
                                        if (result.getData().getRegisterCityId() == cityListcode.get(i).get(j)) {
                                            addressStr1 = addressStr1 + cityList.get(i).get(j);
                                        }
                                    }
                                }
                                for (int i = 0; i < districtListcode.size(); i++) {
                                    for (int j = 0; j < districtListcode.get(i).size(); j++) {
                                        for (int k = 0; k < districtListcode.get(i).get(j).size(); k++) {
                                            if (result.getData().getActualCountyId() == districtListcode.get(i).get(j).get(k)) {
                                                addressStr = addressStr + districtList.get(i).get(j).get(k);
                                            }
                                            if (result.getData().getRegisterCountyId() == districtListcode.get(i).get(j).get(k)) {
                                                addressStr1 = addressStr1 + districtList.get(i).get(j).get(k);
                                            }
                                        }
                                    }
                                }
                                mRegisteAddress.setText(addressStr1);
                                mSelectAddress.setText(addressStr);
                            }
                        }
                    }
                });

    }

    /**
     * Loads the whole area tree and flattens it into the parallel province, city and district
     * lists. A province with cities A and B, where A has districts d1 and d2, gives cityList entry
     * [A, B] and districtList entry [[d1, d2], [...]].
     */
    private void initJsonData() {
        showSweetProgress("加载中...", false);

        OkHttpUtils.get()
                .url("https://m.app-server.example/exapi/common/baseAreas")
                .build()
                .execute(new ResponseCallback<HttpArrayResult<Address>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpArrayResult<Address> result, int id) {
                        hideLoading();
                        if (TextUtils.equals(result.getErrcode(), "1")) {
                            // Appends rather than replaces, so the lists grow by the full tree
                            // each time this handler succeeds.
                            address.addAll(result.getData());
                            for (int x = 0; x < address.size(); x++) {
                                Address addressDetail = address.get(x);
                                provinceBeanList.add(addressDetail.getLabel());
                                provinceBeanListCode.add(addressDetail.getValue());
                                // Fresh lists for each province, so every province owns its own
                                // city and district lists.
                                cities = new ArrayList<String>();
                                citiesCode = new ArrayList<Integer>();
                                districts = new ArrayList<List<String>>();
                                districtsCode = new ArrayList<List<Integer>>();
                                for (int y = 0; y < addressDetail.getChildren().size(); y++) {
                                    Address.ChildrenEntity childrenBeanCity = addressDetail.getChildren().get(y);
                                    cities.add(childrenBeanCity.getLabel());
                                    citiesCode.add(childrenBeanCity.getValue());
                                    district = new ArrayList<String>();
                                    districtcode = new ArrayList<Integer>();
                                    for (int c = 0; c < childrenBeanCity.getChildren().size(); c++) {
                                        Address.ChildrenEntity.ChildrenEndEntity endEntity = childrenBeanCity.getChildren().get(c);
                                        district.add(endEntity.getLabel());
                                        districtcode.add(endEntity.getValue());
                                    }
                                    districts.add(district);
                                    districtsCode.add(districtcode);
                                }
                                districtList.add(districts);
                                districtListcode.add(districtsCode);
                                cityList.add(cities);
                                cityListcode.add(citiesCode);
                            }
                            // getDetail is chained here so its id-to-label lookups find filled
                            // lists. On an error code it never runs, and the form stays empty.
                            getDetail();
                        } else {
                            ToastUtils.showLongToast(result.getErrdesc());
                        }
                    }
                });
    }

    /**
     * Fetches the streets of district id. Type 1 refills the operating lists and any other value
     * refills the registered lists. It is called after a district is picked and after a record is
     * loaded.
     */
    private void getStreet(int id,final int type) {
        showSweetProgress("加载中...", false);

        OkHttpUtils.get()
                .url("https://m.app-server.example/exapi/common/baseAreasStreet")
                .addParams("cid", id + "")
                .build()
                .execute(new ResponseCallback<HttpArrayResult<Street>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpArrayResult<Street> result, int id) {
                        hideLoading();
                        if (TextUtils.equals(result.getErrcode(), "1")) {
                            if (1 == type) {
                                // 只保留当前所选区的街道
                                street.clear();
                                streetStr.clear();
                                streetCode.clear();
                                street.addAll(result.getData());
                                for (int i = 0; i < street.size(); i++) {
                                    Street streetDetail = street.get(i);
                                    if (streetDetail != null) {
                                        streetStr.add(streetDetail.getLabel());
                                        streetCode.add(streetDetail.getValue());
                                    }
                                }
                                // Once a record has loaded, the saved operating street id is
                                // looked up in the new list. If the district holds no such id, the
                                // label is left as it was.
                                if(detail != null){
                                    for (int i=0;i< streetCode.size();i++){
                                        if(detail.getActualStreetId() == streetCode.get(i)){
                                            mSelectAddressDetail.setText(streetStr.get(i));
                                        }
                                    }
                                }
                            } else {
                                street1.clear();
                                street1Str.clear();
                                street1Code.clear();
                                street1.addAll(result.getData());
                                for (int i = 0; i < street1.size(); i++) {
                                    Street streetDetail = street1.get(i);
                                    if (streetDetail != null) {
                                        street1Str.add(streetDetail.getLabel());
                                        street1Code.add(streetDetail.getValue());
                                    }
                                }
                                // The same lookup for the registered street, using the saved
                                // register street id.
                                if(detail != null){
                                    for (int i=0;i< street1Code.size();i++){
                                        if(detail.getRegisterStreetId() == street1Code.get(i)){
                                            mRegisteAddressDetail.setText(street1Str.get(i));
                                        }
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showLongToast(result.getErrdesc());
                        }
                    }
                });
    }

    @OnClick({R.id.mCloseBtn, R.id.mCommit, R.id.mRegisteAddress, R.id.mRegisteAddressDetail, R.id.mSelectAddress, R.id.mSelectAddressDetail, R.id.ck, R.id.mCompanyPhoto, R.id.mCompanyManSFZ, R.id.mCompanyManSFZL})
    public void onClick(View view) {
        // Each image view sets imgeType before opening the picker, and each address view passes 1
        // (operating) or 2 (registered) to its picker.
        switch (view.getId()) {
            case R.id.mCloseBtn:
                finish();
                break;
            case R.id.mCompanyManSFZ:
                imgeType = 2;
                getImage();
                break;
            case R.id.mCompanyManSFZL:
                imgeType = 3;
                getImage();
                break;
            case R.id.mCompanyPhoto:
                imgeType = 1;
                getImage();
                break;
            case R.id.mSelectAddress:
                showPicker(1);
                break;
            case R.id.mRegisteAddress:
                showPicker(2);
                break;
            // When checked, the registered area ids and text are copied into the operating fields.
            // The street label and street id are not copied. When unchecked, the operating ids go
            // back to -1 and the text is cleared, so a new pick is needed before submitting.
            case R.id.ck:
                if (ck.isChecked()) {
                    addressStr = addressStr1;
                    provinceCode = provinceCode1;
                    cityCode = cityCode1;
                    districtCode = districtCode1;
                    mSelectAddress.setText(mRegisteAddress.getText().toString().trim());
                    mSelectAddressDetail1.setText(mRegisteAddressDetail1.getText().toString().trim());
                } else {
                    addressStr = "";
                    provinceCode = -1;
                    cityCode = -1;
                    districtCode = -1;
                    mSelectAddress.setText("");
                    mSelectAddressDetail1.setText("");
                }
                break;
            case R.id.mSelectAddressDetail:
                showPickerStreet(1);
                break;
            case R.id.mRegisteAddressDetail:
                showPickerStreet(2);
                break;
            // Checks run in a fixed order and the first failure returns, so only one error is
            // shown per tap. Only when every check passes does postMaterial run.
            case R.id.mCommit:
                if ("0".equalsIgnoreCase(companyState)) {
                    ToastUtils.showShortToast("资料审核中，请耐心等待");
                    return;
                }
                String name = mConpamyName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    mConpamyName.setError("请输入公司名称");
                    return;
                }
                String code = mCompanyCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    mCompanyCode.setError("请输入统一社会信用代码");
                    return;
                }
                // isLicense18 checks the credit-code format after the empty check, so an empty
                // field gets the "please enter" error instead.
                if (!CommnUtils.isLicense18(code)) {
                    mCompanyCode.setError("统一社会信用代码格式错误");
                    return;
                }
                String maname = mCompanyMan.getText().toString().trim();
                if (TextUtils.isEmpty(maname)) {
                    mCompanyMan.setError("请输入企业负责人");
                    return;
                }
                if (TextUtils.isEmpty(mCompanyPhotoPath)) {
                    ToastUtils.showShortToast("请上传营业执照");
                    return;
                }

                if (TextUtils.isEmpty(mCompanyManSFZPath) || TextUtils.isEmpty(mCompanyManSFZLPath)) {
                    ToastUtils.showShortToast("请上传身份证正反面");
                    return;
                }
                String jydz = mSelectAddressDetail1.getText().toString().trim();
                if (TextUtils.isEmpty(jydz) || TextUtils.isEmpty(jydz)) {
                    ToastUtils.showShortToast("请输入实际经营街道门牌号");
                    return;
                }
                String zcdz = mRegisteAddressDetail1.getText().toString().trim();
                if (TextUtils.isEmpty(zcdz) || TextUtils.isEmpty(zcdz)) {
                    ToastUtils.showShortToast("请输入注册街道门牌号");
                    return;
                }
                // Any helper returning true blocks the submit. The company name uses its own
                // check, and the other four fields share delInvalidChar.
                if (CommnUtils.delInvalidCompChar(name)||CommnUtils.delInvalidChar(code)||CommnUtils.delInvalidChar(maname)||CommnUtils.delInvalidChar(jydz)||CommnUtils.delInvalidChar(zcdz)) {
                    ToastUtils.showShortToast("字段信息不能包含无效字符");
                    return;
                }
                postMaterial(name, code, maname, jydz, zcdz);
                break;
        }
    }

    /**
     * Builds a three-level area picker over the current lists. Type 1 writes the operating ids and
     * text, and any other type writes the registered ones. It then loads the streets of the picked
     * district.
     */
    private void showPicker(final int type) {
        pvOptions = new OptionsPickerView.Builder(CompantDetailActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceBeanList.get(options1);
                if (1 == type) {
                    provinceCode = -1;
                    cityCode = -1;
                    districtCode = -1;
                    // Builds the space-separated label, for example "X Y Z", from the same three
                    // positions that are used for the codes below.
                    addressStr = provinceBeanList.get(options1) + " " +
                            cityList.get(options1).get(options2) + " " +
                            districtList.get(options1).get(options2).get(options3);
                    provinceCode = provinceBeanListCode.get(options1);
                    cityCode = cityListcode.get(options1).get(options2);
                    districtCode = districtListcode.get(options1).get(options2).get(options3);
                    mSelectAddress.setText(addressStr);
                    // Reloads the operating street list for the new district so the street picker
                    // offers only its streets.
                    getStreet(districtCode,type);
                } else {
                    provinceCode1 = -1;
                    cityCode1 = -1;
                    districtCode1 = -1;
                    addressStr1 = provinceBeanList.get(options1) + " " +
                            cityList.get(options1).get(options2) + " " +
                            districtList.get(options1).get(options2).get(options3);
                    provinceCode1 = provinceBeanListCode.get(options1);
                    cityCode1 = cityListcode.get(options1).get(options2);
                    districtCode1 = districtListcode.get(options1).get(options2).get(options3);
                    mRegisteAddress.setText(addressStr1);
                    getStreet(districtCode1,type);
                }
            }
        })

                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("城市选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setSubmitColor(Color.RED)//确定按钮文字颜色
                .setCancelColor(Color.RED)//取消按钮文字颜色
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvOptions.setPicker(provinceBeanList, cityList, districtList);
        pvOptions.show();
    }

    /**
     * Builds a one-level street picker over the current label list for the given type. options1
     * indexes both the label list and its parallel code list.
     */
    private void showPickerStreet(final int type) {
        pvOptions = new OptionsPickerView.Builder(CompantDetailActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // Nothing to choose while the list is empty (no district yet, or one without streets).
                if ((1 == type ? streetStr : street1Str).isEmpty()) {
                    return;
                }
                if (1 == type) {
                    // 表示经营街道
                    mStreetCodeSelected = -1;
                    mStreetSelected = streetStr.get(options1);
                    mStreetCodeSelected = streetCode.get(options1);
                    mSelectAddressDetail.setText(mStreetSelected);
                } else {

                    mRegisteStreetCodeSelected = -1;
                    mRegisteStreetSelected = street1Str.get(options1);
                    mRegisteStreetCodeSelected = street1Code.get(options1);
                    mRegisteAddressDetail.setText(mRegisteStreetSelected);
                }
            }
        })

                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("街道选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setSubmitColor(Color.RED)//确定按钮文字颜色
                .setCancelColor(Color.RED)//取消按钮文字颜色
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The picker gets the list as it is now, so streets that arrive later are not shown until
        // the picker is opened again.
        if (1 == type) {
            pvOptions.setPicker(streetStr);
        } else {
            pvOptions.setPicker(street1Str);
        }
        pvOptions.show();
    }

    /**
     * Opens the system image chooser. Before KitKat it uses ACTION_GET_CONTENT, and from KitKat on
     * it uses ACTION_OPEN_DOCUMENT limited to openable items. Both return through onActivityResult
     * with REQUEST_PICK_IMAGE.
     */
    private void getImage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // 从相册选择图片
            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*");
            startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
        } else {
            Intent pickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
            pickIntent.setType("image/*");

            startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * Uploads one image as the multipart field "file" with the token header. Without a network it
     * returns without a message, and the path for this image keeps its old value.
     */
    public void uploadImg(File file) {
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            return;
        }
        showSweetProgress("上传中...", false);
        OkHttpUtils.post().url("https://m.app-server.example/exapi/upload/img")
                .addHeader("token", mSpUtil.getToken())
                .addFile("file", file.getName(), file)
                .build()
                .execute(new ResponseCallback<HttpObjectResult<UploadImageBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<UploadImageBean> result, int id) {
                        hidingSweetProgress();
                        // On success the returned path is stored by the current imgeType: 1 sets
                        // the license, 2 the ID front and anything else the ID back.
                        if (TextUtils.equals(result.getErrcode(), "1")) {
                            if (result.getData() != null) {
                                String path = result.getData().getPath();
                                if (1 == imgeType) {
                                    mCompanyPhotoPath = path;
                                } else if (2 == imgeType) {
                                    mCompanyManSFZPath = path;
                                } else {
                                    mCompanyManSFZLPath = path;
                                }
                            } else {
                                ToastUtils.showLongToast("上传失败");
                            }
                        } else {
                            ToastUtils.showShortToast(result.getErrdesc());
                        }
                    }
                });
    }


    /**
     * Builds the submit body and posts it, serialised by ParamsUtils.buildObject with the
     * ParamsUtils.JSON media type. On success it opens the login screen and finishes, and the
     * onDestroy that follows then applies the token rule.
     */
    public void postMaterial(String name, String code, String maname, String jydz, String zcdz) {
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            return;
        }
        showSweetProgress("提交中...", false);

        HashMap<String,Object> params = new HashMap<>();
        // Joins the two ID paths with a comma. Front "f.jpg" and back "b.jpg" give "f.jpg,b.jpg",
        // which getDetail splits the same way.
        params.put("idCardImg", mCompanyManSFZPath + "," + mCompanyManSFZLPath);
        params.put("copName", name);
        params.put("creditCode", code);
        // The progress view is already showing at this point, so it is hidden before returning
        // with the "required field" message.
        if (provinceCode == -1 || cityCode == -1 || districtCode == -1 || provinceCode1 == -1 || cityCode1 == -1 || districtCode1 == -1) {
            hidingSweetProgress();
            ToastUtils.showShortToast("请输入必填项");
            return;
        }
        // Ids are sent as strings. The street ids go out as "-1" when no street was chosen.
        params.put("registerProvinceId", provinceCode1 + "");
        params.put("registerCityId", cityCode1 + "");
        params.put("registerCountyId", districtCode1 + "");
        params.put("registerStreetId", mRegisteStreetCodeSelected + "");
        params.put("registerAddress", zcdz);
        params.put("actualProvinceId", provinceCode + "");
        params.put("actualCityId", cityCode + "");
        params.put("actualCountyId", districtCode + "");
        params.put("actualStreetId", mStreetCodeSelected + "");
        params.put("actualAddress", jydz);
        params.put("legalPerson", maname);
        params.put("license", mCompanyPhotoPath);
        // The company type is always sent as "1".
        params.put("companyType", "1");
        String json = ParamsUtils.buildObject(params);
        OkHttpUtils.postString().url("https://m.app-server.example/exapi/com/material").
                mediaType(ParamsUtils.JSON)
                .addHeader("token", mSpUtil.getToken())
                .content(json).build().execute(new ResponseCallback<HttpObjectResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                hideLoading();
            }

            @Override
            public void onResponse(HttpObjectResult<String> result, int id) {
                hidingSweetProgress();
                if (TextUtils.equals(result.getErrcode(), "1")) {
                    ToastUtils.showShortToast("提交成功");
                    LoginActivity.start(CompantDetailActivity.this);
                    CompantDetailActivity.this.finish();
                } else {
                    ToastUtils.showShortToast(result.getErrdesc());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes or a cancelled pick are ignored. The picked Uri is
        // turned into a file path, which may be null and is handled by showImg.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            if (data != null) {
                String imagePath = UriUtils.getRealPathFromUri(this, data.getData());
                LogUtil.e("图片路径:" + imagePath);
                showImg(imagePath);
            } else {
                // 选择图片为空
                Toast.makeText(this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void showImg(String path) {
        // A picked Uri without a file path has nothing to show or upload.
        if (path == null) {
            Toast.makeText(this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        // The preview is decoded from the scaled file (at most 1280 px), never the full-size
        // photo. decodeFile returns null if the file cannot be decoded, and the image view is
        // then cleared.
        File file = PictureUtil.scalImageFile(path);
        Bitmap bm = BitmapFactory.decodeFile(file.getPath());
        // imgeType picks the preview, in the same order the upload response uses to store the
        // path.
        if (1 == imgeType) {
            mCompanyPhoto.setImageBitmap(bm);
        } else if (2 == imgeType) {
            mCompanyManSFZ.setImageBitmap(bm);
        } else {
            mCompanyManSFZL.setImageBitmap(bm);
        }
        // Uploads the scaled file rather than the original at path.
        uploadImg(file);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The token is cleared on every exit unless the company status is "1". This includes the
        // exit after a successful submission, but not a recreation for a configuration change.
        if(!"1".equals(companyState) && !isChangingConfigurations()){
            mSpUtil.setToken(null);
        }


    }
}
