/*
 * Shows an organization's registration material (name, license photo, front and back ID photos,
 * actual and registered areas) and submits changes. onInit reads the saved company status, then
 * initJsonData loads the province/city/district tree and, once it has loaded, getDetail fills the
 * form and asks getStreet for both districts' streets. Picking an image runs onActivityResult,
 * showImg and uploadImg, which store the server path in the slot chosen by imgeType. Commit checks
 * the fields, and postMaterial sends them as JSON. The area pickers read the same parallel name
 * and code lists that initJsonData builds.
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
import com.pridenix.fireclear.utils.LogUtil;
import com.pridenix.fireclear.utils.UriUtils;
import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.base.BaseActivity;
import com.pridenix.itravel.httputils.NetWorkUtils;
import com.pridenix.itravel.utils.PictureUtil;
import com.pridenix.itravel.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CompantGavermentActivity extends BaseActivity {

    /**
     * Request code for the image chooser; onActivityResult only handles results carrying this
     * code.
     */
    public static final int REQUEST_PICK_IMAGE = 11101;
    /**
     * Shared by both picker methods; each call builds a new picker and overwrites this reference.
     */
    private OptionsPickerView pvOptions;
    @BindView(R.id.mGavermentName)
    EditText mGavermentName;
    @BindView(R.id.mCompanyPhoto)
    ImageView mCompanyPhoto;
    @BindView(R.id.mSelectAddress)
    TextView mSelectAddress;
    @BindView(R.id.mCompanyManSFZ)
    ImageView mCompanyManSFZ;
    @BindView(R.id.mCompanyManSFZL)
    ImageView mCompanyManSFZL;
    @BindView(R.id.mRegisteAddress)
    TextView mRegisteAddress;
    @BindView(R.id.mCommit)
    Button mCommit;
    @BindView(R.id.mRegisteAddressDetail)
    EditText mRegisteAddressDetail;

    /**
     * Server paths of the uploaded images, filled either from getDetail or from uploadImg. Commit
     * refuses to submit while any of them is empty.
     */
    String mCompanyManSFZLPath;
    String mCompanyManSFZPath;
    String mCompanyPhotoPath;

    /**
     * Display texts from the area picker, type 1 (actual) and type 2 (registered). They are only
     * written to preferences after a successful submit.
     */
    private String addressStr;
    private String addressStr1;
    /**
     * Codes without the suffix belong to the actual address and codes ending in 1 to the
     * registered address. null (never set) and -1 (reset in showPicker) are both rejected by
     * postMaterial.
     */
    private Integer provinceCode;
    private Integer cityCode;
    private Integer districtCode;
    private Integer provinceCode1;
    private Integer cityCode1;
    private Integer districtCode1;

    /**
     * Parallel lists built by initJsonData: names and codes at the same indices. Provinces are one
     * level deep, cities two and districts three, so [p][c][d] selects one district in both lists.
     */
    private ArrayList<String> provinceBeanList = new ArrayList<String>();
    private ArrayList<Integer> provinceBeanListCode = new ArrayList<Integer>();
    private ArrayList<List<String>> cityList = new ArrayList<List<String>>();
    private ArrayList<List<Integer>> cityListcode = new ArrayList<List<Integer>>();
    private ArrayList<List<List<String>>> districtList = new ArrayList<List<List<String>>>();
    private ArrayList<List<List<Integer>>> districtListcode = new ArrayList<List<List<Integer>>>();

    /**
     * Scratch lists that initJsonData reuses while it walks each province and city. Each inner
     * list ends up added to the parallel lists above.
     */
    private List<Address> address = new ArrayList<Address>();
    private ArrayList<String> cities;
    private ArrayList<Integer> citiesCode;
    private ArrayList<String> district;
    private ArrayList<Integer> districtcode;
    private ArrayList<List<String>> districts;
    private ArrayList<List<Integer>> districtsCode;
    /**
     * Street data for the actual district (getStreet type 1), kept as parallel label and code
     * lists for showPickerStreet.
     */
    private List<Street> street = new ArrayList<Street>();
    private List<String> streetStr = new ArrayList<String>();
    private List<Integer> streetCode = new ArrayList<Integer>();

    /**
     * Street picked for the actual address in showPickerStreet.
     */
    private String mStreetSelected;

    private int mStreetCodeSelected;


    /**
     * Which image slot the next pick fills: 1 license, 2 ID front, any other value ID back. Both
     * showImg and uploadImg branch on it.
     */
    private int imgeType = 1;
    /**
     * Street data for the registered district (getStreet type 2).
     */
    private List<Street> street1 = new ArrayList<Street>();
    private List<String> street1Str = new ArrayList<String>();
    private List<Integer> street1Code = new ArrayList<Integer>();
    private int mRegisteStreetCodeSelected;
    private String mRegisteStreetSelected;
    /**
     * Server record from getDetail. getStreet uses it to preselect the registered street name.
     */
    private Detail detail;
    /**
     * Company status from preferences. "1" locks the form and keeps the token on destroy, and "0"
     * blocks commit.
     */
    private String companyState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_register_detail_gaverment);
    }

    @Override
    protected void onInit() {
        mSpUtil = new SharePreferenceUtil(this, "userLogin");
        companyState = mSpUtil.getCompanyStatus();

        initJsonData();
        if ("1".equalsIgnoreCase(companyState)) {
            mCompanyPhoto.setEnabled(false);
            mGavermentName.setEnabled(false);
            mCompanyManSFZ.setEnabled(false);
            mCompanyManSFZL.setEnabled(false);
            mCommit.setText("提交更新");
            mCommit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetches the whole area tree and flattens it into the parallel name and code lists. getDetail
     * runs only after a successful load, so its code-to-name lookups always have data to search.
     */
    private void initJsonData() {//解析数据
        showSweetProgress("加载中...", false);
        OkHttpUtils.get().url("http://m.service.example/exapi/common/baseAreas").build().execute(new ResponseCallback<HttpArrayResult<Address>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                hideLoading();
            }

            @Override
            public void onResponse(HttpArrayResult<Address> response, int id) {
                hideLoading();
                // Only errcode "1" counts as success; any other response shows the server's
                // description and the form stays empty.
                if (TextUtils.equals(response.getErrcode(),"1")) {
                    address.addAll(response.getData());
                    for (int i = 0; i < address.size(); i++) {//遍历省份
                        Address province = address.get(i);
                        provinceBeanList.add(province.getLabel());
                        provinceBeanListCode.add(province.getValue());
                        // Fresh lists are created for each province so that earlier provinces keep
                        // their own references. Reusing them with clear() would change lists that
                        // were already added.
                        cities = new ArrayList<String>();
                        citiesCode = new ArrayList<Integer>();
                        districts = new ArrayList<List<String>>();
                        districtsCode = new ArrayList<List<Integer>>();
                        // For each city a district name list and a code list are built in step, so
                        // index d matches in both.
                        for (int c = 0; c < province.getChildren().size(); c++) {//遍历该省份的所有城
                            Address.ChildrenEntity city = province.getChildren().get(c);
                            cities.add(city.getLabel());
                            citiesCode.add(city.getValue());
                            district = new ArrayList<String>();
                            districtcode = new ArrayList<Integer>();
                            for (int d = 0; d < city.getChildren().size(); d++) {
                                Address.ChildrenEntity.ChildrenEndEntity districtBean = city.getChildren().get(d);
                                district.add(districtBean.getLabel());
                                districtcode.add(districtBean.getValue());
                            }
                            districts.add(district);
                            districtsCode.add(districtcode);
                        }
                        // The province's lists are appended at the same index as its entry in
                        // provinceBeanList, which keeps [p] aligned across all six lists.
                        districtList.add(districts);
                        districtListcode.add(districtsCode);
                        cityList.add(cities);
                        cityListcode.add(citiesCode);
                    }
                    // Started from inside the success branch so the lookups below see a fully
                    // built tree.
                    getDetail();
                }else{
                    ToastUtils.showLongToast(response.getErrdesc());
                }
            }
        });
    }

    /**
     * Loads the saved record with the stored token and copies it into the fields and the six area
     * codes. It then starts both street loads, turns the stored area codes back into names by
     * searching the area lists, and sets the two address labels.
     */
    private void getDetail() {//获取用户资料
        OkHttpUtils.get().url("https://m.service.example/exapi/my/findCompany")
                .addHeader("token", mSpUtil.getToken())
                .build().execute(new ResponseCallback<HttpObjectResult<Detail>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                hideLoading();
            }

            @Override
            public void onResponse(HttpObjectResult<Detail> response, int id) {
                hideLoading();
                // isDestroyed guards against touching views after the activity has closed while
                // the request was pending.
                if (TextUtils.equals(response.getErrcode(),"1") && response.getData() != null && !isDestroyed()) {
                    detail = response.getData();
                    // The license and ID image paths are stored here, so an unchanged record
                    // passes commit's empty-path checks without a new upload.
                    mCompanyPhotoPath = response.getData().getLicense();
                    provinceCode1 = response.getData().getRegisterProvinceId();
                    cityCode1  = response.getData().getRegisterCityId();
                    districtCode1  = response.getData().getRegisterCountyId();
                    provinceCode  = response.getData().getActualProvinceId();
                    cityCode  = response.getData().getActualCityId();
                    districtCode = response.getData().getActualCountyId();
                    mGavermentName.setText(response.getData().getCopName());
                    Glide.with(CompantGavermentActivity.this).load(response.getData().getLicense()).placeholder(R.drawable.default_img).into(mCompanyPhoto);//营业执照
                    // Type 1 fills the actual-street lists and type 2 the registered-street lists.
                    // The two requests may finish in either order.
                    getStreet(districtCode, 1);
                    getStreet(districtCode1, 2);
                    // Front and back ID images come as one comma-joined string, front first.
                    // postMaterial sends the same format.
                    String idCardImg = response.getData().getIdCardImg();
                    if (!TextUtils.isEmpty(idCardImg)) {
                        String[] split = idCardImg.split(",");
                        mCompanyManSFZPath = split[0];
                        mCompanyManSFZLPath = split[1];
                        Glide.with(CompantGavermentActivity.this).load(split[0]).placeholder(R.drawable.default_img).into(mCompanyManSFZ);//身份证正面
                        Glide.with(CompantGavermentActivity.this).load(split[1]).placeholder(R.drawable.default_img).into(mCompanyManSFZL);//身份证反面
                    }
                    mRegisteAddressDetail.setText(response.getData().getRegisterAddress());
                    // The names are built by appending every level whose code matches. For
                    // example, province P, city C and district D give "PCD", with no separators,
                    // unlike the picker's text.
                    String registerArea = "";
                    String actualArea = "";
                    // Search the province level for both the actual and the registered code.
                    for (int i = 0; i < provinceBeanListCode.size(); i++) {
                        if (response.getData().getActualProvinceId() == provinceBeanListCode.get(i)) {
                            actualArea += provinceBeanList.get(i);
                        }
                        if (response.getData().getRegisterProvinceId() == provinceBeanListCode.get(i)) {
                            registerArea += provinceBeanList.get(i);
                        }
                    }
                    // City codes are searched in every province, so each match anywhere is
                    // appended.
                    for (int i = 0; i < cityListcode.size(); i++) {
                        for (int j = 0; j < cityListcode.get(i).size(); j++) {
                            if (response.getData().getActualCityId() == cityListcode.get(i).get(j)) {
                                actualArea += cityList.get(i).get(j);
                            }
                            if (response.getData().getRegisterCityId() == cityListcode.get(i).get(j)) {
                                registerArea += cityList.get(i).get(j);
                            }
                        }
                    }
                    // Same search one level deeper, over every district of every city.
                    for (int i = 0; i < districtListcode.size(); i++) {
                        for (int j = 0; j < districtListcode.get(i).size(); j++) {
                            for (int k = 0; k < districtListcode.get(i).get(j).size(); k++) {
                                if (response.getData().getActualCountyId() == districtListcode.get(i).get(j).get(k)) {
                                    actualArea += districtList.get(i).get(j).get(k);
                                }
                                if (response.getData().getRegisterCountyId() == districtListcode.get(i).get(j).get(k)) {
                                    registerArea += districtList.get(i).get(j).get(k);
                                }
                            }
                        }
                    }
                    // The registered area goes to mRegisteAddress and the actual area to
                    // mSelectAddress, matching picker types 2 and 1.
                    mRegisteAddress.setText(registerArea);
                    mSelectAddress.setText(actualArea);
                }
            }
        });
    }

    /**
     * Loads the streets of district code for the given type (1 actual, anything else registered)
     * and replaces that type's lists. The code is sent as the "cid" query parameter.
     */
    private void getStreet(int code, final int type) {
        showSweetProgress("加载中...", false);
        OkHttpUtils.get().url("http://m.service.example/exapi/common/baseAreasStreet").addParams("cid", "" + code).build().execute(new ResponseCallback<HttpArrayResult<Street>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                hideLoading();
            }

            @Override
            public void onResponse(HttpArrayResult<Street> response, int id) {
                hideLoading();
                // A failed response keeps the previous street lists and only shows the server
                // message.
                if (TextUtils.equals("1", response.getErrcode())) {
                    if (1 == type) {
                        // Clearing first means a new district never keeps streets from the
                        // previous one.
                        street.clear();
                        streetStr.clear();
                        streetCode.clear();
                        street.addAll(response.getData());
                        for (int j = 0; j < street.size(); j++) {//遍历街道
                            Street data = street.get(j);
                            // null entries are skipped, so the label and code lists stay aligned
                            // with each other but not with street.
                            if (data != null) {
                                streetStr.add(data.getLabel());
                                streetCode.add(data.getValue());
                            }
                        }
                    } else {
                        street1.clear();
                        street1Str.clear();
                        street1Code.clear();
                        street1.addAll(response.getData());
                        for (int j = 0; j < street1.size(); j++) {//遍历街道
                            Street data = street1.get(j);
                            if (data != null) {
                                street1Str.add(data.getLabel());
                                street1Code.add(data.getValue());
                            }
                        }
                        // Registered streets only: when a record has loaded, the label whose code
                        // equals the saved registered street id is kept as the current selection.
                        if (detail != null) {
                            for (int i = 0; i < street1Code.size(); i++) {
                                if (detail.getRegisterStreetId() == street1Code.get(i)) {
                                    mRegisteStreetSelected = street1Str.get(i);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.showLongToast(response.getErrdesc());
                }
            }
        });
    }

    /**
     * Opens a three-level area picker over the parallel lists. Type 1 writes the actual address
     * fields and type 2 the registered ones, and each then reloads that type's streets.
     */
    private void showPicker(final int type) {//显示选择器
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The province name decides which address format is used.
                String tx = provinceBeanList.get(options1);//地区表明
                if (1 == type) {
                    // Codes are reset to -1 before they are recomputed from the chosen indices.
                    provinceCode = -1;
                    cityCode = -1;
                    districtCode = -1;
                    // For the six listed province names the city level is left out and two spaces
                    // separate province and district. Example: province P, city C, district D
                    // gives "P  D" here and "P C D" otherwise.
                    if ("北京市".equals(tx) || "上海市".equals(tx) || "天津市".equals(tx) || "重庆市".equals(tx) || "澳门".equals(tx) || "香港".equals(tx)) {
                        addressStr = provinceBeanList.get(options1) + "  " + districtList.get(options1).get(options2).get(options3);
                    } else {
                        addressStr = provinceBeanList.get(options1) + " " + cityList.get(options1).get(options2) + " " + districtList.get(options1).get(options2).get(options3);
                    }
                    // The picker indices are the same [p][c][d] positions as in the name lists, so
                    // the codes are read from the parallel code lists.
                    provinceCode = provinceBeanListCode.get(options1);
                    cityCode = cityListcode.get(options1).get(options2);
                    districtCode = districtListcode.get(options1).get(options2).get(options3);
                    mSelectAddress.setText(addressStr);//显示的地址
                    // The street list must follow the newly chosen district.
                    getStreet(districtCode,type);//获取区下的街道
                } else {
                    provinceCode1 = -1;
                    cityCode1 = -1;
                    districtCode1 = -1;
                    if ("北京市".equals(tx) || "上海市".equals(tx) || "天津市".equals(tx) || "重庆市".equals(tx) || "澳门".equals(tx) || "香港".equals(tx)) {
                        addressStr1 = provinceBeanList.get(options1) + "  " + districtList.get(options1).get(options2).get(options3);
                    } else {
                        addressStr1 = provinceBeanList.get(options1) + " " + cityList.get(options1).get(options2) + " " + districtList.get(options1).get(options2).get(options3);
                    }
                    provinceCode1 = provinceBeanListCode.get(options1);
                    cityCode1 = cityListcode.get(options1).get(options2);
                    districtCode1 = districtListcode.get(options1).get(options2).get(options3);
                    mRegisteAddress.setText(addressStr1);//显示的地址
                    getStreet(districtCode1,type);//获取区下的街道
                }
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("城市选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setSubmitColor(Color.RED)//确定按钮文字颜色
                .setCancelColor(Color.RED)//取消按钮文字颜色
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击背外是否关闭
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The picker shows cities and districts of the selected province because the lists are
        // nested by index.
        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
        pvOptions.show();
    }

    /**
     * One-level street picker for the given type. It reads whichever street lists getStreet last
     * filled for that type.
     */
    private void showPickerStreet(final int type) {//显示选择器
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the street index; options2 and options3 are not used with a
                // one-level picker.
                if (1 == type) {
                    mStreetSelected = streetStr.get(options1);
                    mStreetCodeSelected = streetCode.get(options1);
                } else {
                    mRegisteStreetSelected = street1Str.get(options1);
                    mRegisteStreetCodeSelected = street1Code.get(options1);
                    // For the registered address the street name is also written into the detail
                    // field, which commit later sends as actualAddress.
                    mRegisteAddressDetail.setText(mRegisteStreetSelected);
                }
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("街道选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setSubmitColor(Color.RED)//确定按钮文字颜色
                .setCancelColor(Color.RED)//取消按钮文字颜色
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击背外是否关闭
                .isDialog(false)//是否显示为对话框样式
                .build();
        if (1 == type) {
            pvOptions.setPicker(streetStr);
        } else {
            pvOptions.setPicker(street1Str);
        }
        pvOptions.show();
    }

    /**
     * A single handler for every clickable view; the image slots set imgeType before opening the
     * chooser.
     */
    @OnClick({R.id.mCloseBtn, R.id.mCommit, R.id.mCompanyPhoto, R.id.mSelectAddress, R.id.mCompanyManSFZ,
            R.id.mCompanyManSFZL, R.id.mRegisteAddress})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mCloseBtn:
                finish();
                break;
            case R.id.mCommit:

                // Status "0" stops commit before any validation.
                if ("0".equalsIgnoreCase(companyState)) {
                    ToastUtils.showShortToast("资料审核中，请耐心等待");
                    return;
                }

                // Checks run in order (name, license, both ID sides), and the first failure stops
                // with its own message. The area codes are checked later in postMaterial.
                String companyName = mGavermentName.getText().toString().trim();
                if (TextUtils.isEmpty(companyName)) {
                    mGavermentName.setError("请输入办公名称");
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
                // The registered-address detail text is passed as the address argument.
                postMaterial(companyName,mRegisteAddressDetail.getText().toString().trim());
                break;
            case R.id.mCompanyPhoto:
                // imgeType must be set before getImage, because the chooser result is routed by
                // it.
                imgeType = 1;
                getImage();
                break;
            case R.id.mCompanyManSFZ:
                imgeType = 2;
                getImage();
                break;
            case R.id.mCompanyManSFZL:
                imgeType = 3;
                getImage();
                break;
            case R.id.mSelectAddress:
                showPicker(1);
                break;
            case R.id.mRegisteAddress:
                showPicker(2);
                break;
        }
    }

    /**
     * Opens the system image chooser. Below KitKat it uses GET_CONTENT, and from KitKat on
     * OPEN_DOCUMENT limited to openable images.
     */
    private void getImage() {//从相册中选择照片
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * Uploads the image as multipart field "file" with the token header. On success, the returned
     * server path is stored in the slot given by imgeType.
     */
    public void uploadImg(File file) {//上传图片
        // Without a network nothing is sent and no message is shown.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("上传中...", false);
            OkHttpUtils.post().url("https://m.service.example/exapi/upload/img").addHeader("token", mSpUtil.getToken())
                    .addFile("file", file.getName(), file).build().execute(new ResponseCallback<HttpObjectResult<UploadImageBean>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    hideLoading();
                }

                @Override
                public void onResponse(HttpObjectResult<UploadImageBean> response, int id) {
                    hidingSweetProgress();
                    if (TextUtils.equals(response.getErrcode(),"1")) {
                        if (response.getData() != null) {
                            String path = response.getData().getPath();
                            // imgeType is read when the response arrives, not when the upload
                            // started.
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
                        ToastUtils.showShortToast(response.getErrdesc());
                    }
                }
            });
        }
    }

    /**
     * Validates the six area codes, then posts the material as a JSON body. After a successful
     * reply with data, it saves the submitted values to preferences and closes the activity.
     */
    public void postMaterial(final String companyName,String address) {//提交资料
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("提交中...", false);
            Map<String, String> map = new HashMap<String, String>();
            // All six codes must be set and none may be -1. Otherwise the progress dialog is
            // closed and nothing is sent.
            if (provinceCode == null || cityCode == null || districtCode == null
                    || provinceCode1 == null || cityCode1 == null || districtCode1 == null
                    || provinceCode == -1 || cityCode == -1 || districtCode == -1 || provinceCode1 == -1 || cityCode1 == -1 || districtCode1 == -1) {
                hidingSweetProgress();
                ToastUtils.showShortToast("请输入必填项");
                return;
            }
            // Front and back ID paths are joined with a comma, the format getDetail splits.
            map.put("idCardImg", mCompanyManSFZPath+","+mCompanyManSFZLPath);
            map.put("copName", companyName);
            // Registered codes are the ones ending in 1 and actual codes the ones without.
            map.put("registerProvinceId", "" + provinceCode1);
            map.put("registerCityId", "" + cityCode1);
            map.put("registerCountyId", "" + districtCode1);
            map.put("actualProvinceId", "" + provinceCode);
            map.put("actualCityId", "" + cityCode);
            map.put("actualCountyId", "" + districtCode);
            map.put("actualAddress", address);
            map.put("license", mCompanyPhotoPath);
            // companyType is sent as the fixed value "2".
            map.put("companyType", "2");
            // ParamsUtils turns the map into the JSON string sent with the JSON media type.
            String paramsTxt = ParamsUtils.buildObject(map);
            OkHttpUtils.postString().url("https://m.service.example/exapi/com/material").mediaType(ParamsUtils.JSON)
                    .addHeader("token", mSpUtil.getToken())
                    .content(paramsTxt)
                    .build()
                    .execute(new ResponseCallback<HttpObjectResult<String>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            hideLoading();
                        }

                        @Override
                        public void onResponse(HttpObjectResult<String> response, int id) {
                            hidingSweetProgress();
                            // Success needs both errcode "1" and non-null data; errcode "1" with
                            // null data counts as a failed submit.
                            if (TextUtils.equals(response.getErrcode(),"1")) {
                                if (response.getData() != null) {
                                    // The picker texts saved here are null when that picker was
                                    // never used in this session.
                                    mSpUtil.setcompanyName(companyName);
                                    mSpUtil.setCompanyPhotoPath(mCompanyPhotoPath);
                                    mSpUtil.setCompanyManSFZPath(mCompanyManSFZPath);
                                    mSpUtil.setCompanyManSFZLPath(mCompanyManSFZLPath);
                                    mSpUtil.setaddressStr(addressStr);
                                    mSpUtil.setaddressStr1(addressStr1);
                                    mSpUtil.setCompanySuccess(true);
                                    finish();
                                }else{
                                    ToastUtils.showLongToast("提交失败");
                                }
                            } else {
                                ToastUtils.showShortToast(response.getErrdesc());
                            }
                        }
                    });
        }
    }


    /**
     * Handles only successful results from the image chooser. It turns the returned Uri into a
     * file path and hands it to showImg.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//图片选择结果回调
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            if (data != null) {
                // UriUtils converts the content Uri into a file path; showImg treats a null path
                // as a broken image.
                String path = UriUtils.getRealPathFromUri(this, data.getData());//获取真实的文件路径
                LogUtil.e("图片路径:" + path);
                showImg(path);
            } else {
                Toast.makeText(this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Scales the picked image, shows it in the slot chosen by imgeType, then uploads the scaled
     * file. The preview therefore appears before the upload finishes.
     */
    public void showImg(String path) {//显示选择的图片
        if (path == null) {//无法得到文件路径
            Toast.makeText(this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scaled file, at most 1280 pixels, is used for both the preview and the upload.
        File file = PictureUtil.scalImageFile(path);//压缩后的图片（不超过1280像素）用于预览和上传
        Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
        if (1 == imgeType) {
            mCompanyPhoto.setImageBitmap(bmp);
        } else if (2 == imgeType) {
            mCompanyManSFZ.setImageBitmap(bmp);
        } else {
            mCompanyManSFZL.setImageBitmap(bmp);
        }
        // The upload runs after the preview is set, so a failed upload still leaves the new
        // picture on screen while the stored path stays as before.
        uploadImg(file);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stored token is cleared when the activity finishes unless the status is "1".
        // isChangingConfigurations keeps it during a rotation-style recreate.
        if (!"1".equals(companyState) && !isChangingConfigurations()) {
            mSpUtil.setToken(null);
        }
    }
}
