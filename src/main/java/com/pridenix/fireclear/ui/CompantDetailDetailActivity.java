/*
 * Lets a company user fill in registration material: it loads a province, city and district tree
 * from the server, lets the user pick an actual address and a registered address with their
 * streets, picks and uploads three images, and posts everything as JSON. onInit fills the views
 * from saved preferences when a company status is stored, then starts the area download that fills
 * the parallel label and code lists the pickers index into. Picking a district starts a street
 * download that replaces the street lists for that address type, where 1 means the actual address
 * and any other value means the registered one. imgeType, set by the image taps, decides both
 * which view shows a picked image and which path field the upload result fills. postMaterial reads
 * all these fields and, on success, saves them back to preferences.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.Address;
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

import okhttp3.Call;

public class CompantDetailDetailActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife from the layout ids named in each annotation.
     */
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mUserType)
    TextView mUserType;
    @BindView(R.id.mConpamyName)
    TextView mConpamyName;
    @BindView(R.id.mCompanyCode)
    TextView mCompanyCode;
    @BindView(R.id.mCompanyUserName)
    TextView mCompanyUserName;
    @BindView(R.id.mCompanyPhoto)
    ImageView mCompanyPhoto;
    @BindView(R.id.mCompanyManSFZ)
    ImageView mCompanyManSFZ;
    @BindView(R.id.mCompanyManSFZL)
    ImageView mCompanyManSFZL;
    @BindView(R.id.mSelectAddress)
    TextView mSelectAddress;
    @BindView(R.id.mSelectAddressDetail)
    TextView mSelectAddressDetail;
    /**
     * A single picker field shared by the area picker and the street picker; each show call builds
     * a new one and overwrites it.
     */
    private OptionsPickerView pvOptions;
    //所有省
    private ArrayList<String> provinceBeanList = new ArrayList<>();
    /**
     * Server codes that match provinceBeanList by index, so the code for a picked label is read at
     * the same position.
     */
    private ArrayList<Integer> provinceBeanListCode = new ArrayList<>();

    //所有城市
    private ArrayList<List<String>> cityList = new ArrayList<>();
    /**
     * Codes indexed [province][city], with the same shape as cityList.
     */
    private ArrayList<List<Integer>> cityListcode = new ArrayList<>();

    //城市对应区
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();
    /**
     * Codes indexed [province][city][district], with the same shape as districtList, which the
     * picker uses for its third column.
     */
    private ArrayList<List<List<Integer>>> districtListcode = new ArrayList<>();
    /**
     * Scratch lists that initJsonData reuses while building one province or city at a time. A new
     * list is assigned on each pass, so earlier entries that were already added to the outer lists
     * are not disturbed.
     */
    private ArrayList<String> cities;
    private ArrayList<String> district;
    private ArrayList<List<String>> districts;
    /**
     * Server-side paths returned by uploadImg for the license photo and the two other images.
     * postMaterial sends them, and they are saved to preferences on success.
     */
    String mCompanyPhotoPath;
    String mCompanyManSFZPath;
    String mCompanyManSFZLPath;
    /**
     * The raw area tree from the server, which initJsonData flattens into the label and code lists
     * above.
     */
    private List<Address> address = new ArrayList<>();

    private ArrayList<Integer> citiesCode;
    private ArrayList<Integer> districtcode;
    private ArrayList<List<Integer>> districtsCode;

    /**
     * Text and codes for the actual address, set by the area picker with type 1.
     */
    private String addressStr;
    private Integer provinceCode;
    private Integer cityCode;
    private Integer districtCode;
    /**
     * Street data for the actual address. streetStr and streetCode are kept index-aligned so a
     * street picker position maps to a label and a code.
     */
    private List<Street> street = new ArrayList<Street>();
    private List<String> streetStr = new ArrayList<String>();
    private List<Integer> streetCode = new ArrayList<Integer>();
    /**
     * Street chosen for the actual address. It stays 0 and null until the street picker returns a
     * selection.
     */
    private int mStreetCodeSelected;
    private String mStreetSelected;
    /**
     * Registered-address counterparts of the fields above, filled when a picker is opened with a
     * type other than 1.
     */
    private String addressStr1;
    private Integer provinceCode1;
    private Integer cityCode1;
    private Integer districtCode1;
    private Boolean companySuccess;
    private String companyState;
    /**
     * Street lists for the registered address, filled by getStreet when type is not 1.
     */
    private List<Street> street1 = new ArrayList<Street>();
    private List<String> street1Str = new ArrayList<String>();
    private List<Integer> street1Code = new ArrayList<Integer>();
    /**
     * Street chosen for the registered address. It stays 0 until a selection is made.
     */
    private int mRegisteStreetCodeSelected;
    private String mRegisteStreetSelected;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views bound above come from this layout, so it must be set before they are used.
        setContentView(R.layout.aty_register_detail_company_company);
    }

    /**
     * 初始化基本信息
     */
    @Override
    protected void onInit() {
        // Preferences are opened under the "userLogin" name. The same instance also provides the
        // token for uploads and stores the submitted data.
        mSpUtil = new SharePreferenceUtil(this, "userLogin");
        companyState = mSpUtil.getCompanyStatus();
        // A stored status equal to the text "null", in any letter case, is treated as no earlier
        // submission, and the views are left empty. Otherwise they show the saved data, and the
        // company name and code are disabled.
        if (!"null".equalsIgnoreCase(companyState)) {
            String mobile = mSpUtil.getMobile();
            String companyName = mSpUtil.getcompanyName();
            String companyCode = mSpUtil.getcompanyCode();
            String companyMan = mSpUtil.getcompanyMan();
            String companyPhotoPath = mSpUtil.getCompanyPhotoPath();
            String companyManSFZPath = mSpUtil.getCompanyManSFZPath();
            String companyManSFZLPath = mSpUtil.getCompanyManSFZLPath();
            String addressStr = mSpUtil.getaddressStr();
            String mStreetSelected = mSpUtil.getmStreetSelected();

            mUserName.setText(mobile);
            mUserType.setText("企业");
            mConpamyName.setText(companyName);
            mConpamyName.setEnabled(false);
            mCompanyCode.setText(companyCode);
            mCompanyCode.setEnabled(false);
            mCompanyUserName.setText(companyMan);
            // The saved image paths are relative, so the host is prefixed before loading. The
            // placeholder shows while each image loads or when it is missing.
            Glide.with(this).load("http://m.fireapp.example" + companyPhotoPath).placeholder(R.drawable.default_img).into(mCompanyPhoto);
            Glide.with(this).load("http://m.fireapp.example" + companyManSFZPath).placeholder(R.drawable.default_img).into(mCompanyManSFZ);
            Glide.with(this).load("http://m.fireapp.example" + companyManSFZLPath).placeholder(R.drawable.default_img).into(mCompanyManSFZL);
            mSelectAddress.setText(addressStr);
            mSelectAddressDetail.setText(mStreetSelected);
        }
        // The area tree is requested on every init, whether or not saved data was shown.
        initJsonData();
    }

    private void initJsonData() {
        // A progress dialog blocks the screen until the area request answers. Both the error path
        // and the response path hide it.
        showSweetProgress("加载中...", false);
        OkHttpUtils.get().url("http://m.fireapp.example/exapi/common/baseAreas")
                .build().execute(new ResponseCallback<HttpArrayResult<Address>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                hideLoading();
            }

            @Override
            public void onResponse(HttpArrayResult<Address> response, int id) {
                hideLoading();
                // Only errcode "1" counts as success. Any other code shows the server's
                // description and leaves the lists empty.
                if (TextUtils.equals(response.getErrcode(), "1")) {
                    address.addAll(response.getData());
                    // Each province adds one entry to every one of the six outer lists in the same
                    // order. This keeps labels and codes aligned, so a position (2, 0, 3) means
                    // the same place in districtList and districtListcode.
                    for (int i = 0; i < address.size(); i++)//遍历省份
                    {
                        Address provinceBean = address.get(i);
                        provinceBeanList.add(provinceBean.getLabel());//添加省份
                        provinceBeanListCode.add(provinceBean.getValue());
                        // A province with no children still gets empty city and district lists, so
                        // its index stays aligned with provinceBeanList.
                        cities = new ArrayList<>();//该省的城市列表（第二级）
                        citiesCode = new ArrayList<>();
                        districts = new ArrayList<>();
                        districtsCode = new ArrayList<>();
                        for (int c = 0; c < provinceBean.getChildren().size(); c++)//遍历该省份的所有城市
                        {
                            Address.ChildrenEntity cityBean = provinceBean.getChildren().get(c);
                            cities.add(cityBean.getLabel());//添加城市
                            citiesCode.add(cityBean.getValue());
                            district = new ArrayList<>();
                            districtcode = new ArrayList<>();
                            for (int d = 0; d < cityBean.getChildren().size(); d++)//遍历改城市所有区域
                            {
                                Address.ChildrenEntity.ChildrenEndEntity districtBean = cityBean.getChildren().get(d);
                                district.add(districtBean.getLabel());
                                districtcode.add(districtBean.getValue());
                            }
                            //该城市对应地区所有数据
                            districts.add(district);
                            districtsCode.add(districtcode);
                        }

                        /**
                         * 添加城市数据
                         */
                        districtList.add(districts);
                        districtListcode.add(districtsCode);
                        cityList.add(cities);
                        cityListcode.add(citiesCode);
                    }


                } else {
                    ToastUtils.showLongToast(response.getErrdesc());
                }
            }
        });
    }


    /**
     * Fetches the streets of one district. type picks which set of lists gets the result: 1 fills
     * the actual-address lists, and any other value fills the registered-address lists.
     */
    private void getStreet(int districtCode, final int type) {
        showSweetProgress("加载中...", false);
        // The district code is sent as the cid query parameter after being turned into text.
        OkHttpUtils.get().url("http://m.fireapp.example/exapi/common/baseAreasStreet").addParams("cid", districtCode + "")
                .build().execute(new ResponseCallback<HttpArrayResult<Street>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                hideLoading();
            }

            @Override
            public void onResponse(HttpArrayResult<Street> response, int id) {
                hideLoading();
                if (TextUtils.equals(response.getErrcode(), "1")) {
                    if (1 == type) {
                        // The old entries are cleared before new ones are added, so picking
                        // another district replaces the street list instead of appending to it.
                        street.clear();
                        streetStr.clear();
                        streetCode.clear();
                        street.addAll(response.getData());
                        for (int i = 0; i < street.size(); i++) {
                            Street streetBean = street.get(i);
                            // Null entries are skipped in both lists together, which keeps
                            // streetStr and streetCode the same length and aligned by index.
                            if (null != streetBean) {
                                streetStr.add(streetBean.getLabel());
                                streetCode.add(streetBean.getValue());
                            }

                        }
                    } else {
                        // The same clear-and-refill rule applies to the registered-address lists.
                        street1.clear();
                        street1Str.clear();
                        street1Code.clear();
                        street1.addAll(response.getData());
                        for (int i = 0; i < street1.size(); i++) {
                            Street streetBean1 = street1.get(i);
                            if (null != streetBean1) {
                                street1Str.add(streetBean1.getLabel());
                                street1Code.add(streetBean1.getValue());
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
     * Shows the three-column province, city and district picker. type decides which address the
     * selection writes to; only type 1 also updates the visible address text.
     */
    private void showPicker(final int type) {
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceBeanList.get(options1);
                if (1 == type) {
                    // For the six province names listed here, the text leaves out the city column
                    // and joins the province and district with two spaces. For example, picking
                    // (p, c, d) gives province + "  " + district, while other provinces give
                    // province + " " + city + " " + district.
                    if ("北京市".equals(tx) || "上海市".equals(tx) || "天津市".equals(tx) ||
                            "重庆市".equals(tx) || "澳门".equals(tx) || "香港".equals(tx)) {
                        addressStr = provinceBeanList.get(options1) + "  " + districtList.get(options1).get(option2).get(options3);
                    } else {
                        addressStr = provinceBeanList.get(options1) + " " +
                                cityList.get(options1).get(option2) + " " +
                                districtList.get(options1).get(option2).get(options3);
                    }
                    // The codes are read at the same picker indices from the code lists built in
                    // initJsonData, which depends on those lists having the same shape as the
                    // label lists.
                    provinceCode = provinceBeanListCode.get(options1);
                    cityCode = cityListcode.get(options1).get(option2);
                    districtCode = districtListcode.get(options1).get(option2).get(options3);
                    mSelectAddress.setText(addressStr);
                    // Picking a district starts the street request for it, so the street picker
                    // for this type only has entries after that request succeeds.
                    getStreet(districtCode, type);
                } else {
                    // The registered-address branch builds its text by the same rule, but it only
                    // stores the text and does not show it in a view.
                    if ("北京市".equals(tx) || "上海市".equals(tx) || "天津市".equals(tx) ||
                            "重庆市".equals(tx) || "澳门".equals(tx) || "香港".equals(tx)) {
                        addressStr1 = provinceBeanList.get(options1) + "  " + districtList.get(options1).get(option2).get(options3);
                    } else {
                        addressStr1 = provinceBeanList.get(options1) + " " +
                                cityList.get(options1).get(option2) + " " +
                                districtList.get(options1).get(option2).get(options3);

                    }
                    provinceCode1 = provinceBeanListCode.get(options1);
                    cityCode1 = cityListcode.get(options1).get(option2);
                    districtCode1 = districtListcode.get(options1).get(option2).get(options3);
                    getStreet(districtCode1, type);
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
                .setOutSideCancelable(false)//点击外部dismiss
                .isDialog(true)//是否显示为对话框样式
                .build();

        // The three label lists are passed as nested levels. The picker reads city and district
        // options from the entries at the selected province and city indices.
        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
        pvOptions.show();
    }

    /**
     * Shows a one-column picker over the street labels for the given address type. It uses the
     * lists filled by getStreet for that type.
     */
    private void showPickerStreet(final int type) {
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // When the list for this type is empty there is nothing to index, so the selection
                // is ignored.
                if ((1 == type ? streetStr : street1Str).isEmpty()) {
                    return;//区未选或无街道时没有可选项
                }
                if (1 == type) {
                    // The label and the code are read at the same position, which relies on
                    // getStreet keeping the two lists aligned.
                    mStreetSelected = streetStr.get(options1);
                    mStreetCodeSelected = streetCode.get(options1);
                    mSelectAddressDetail.setText(mStreetSelected);
                } else {
                    mRegisteStreetSelected = street1Str.get(options1);
                    mRegisteStreetCodeSelected = street1Code.get(options1);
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
                .setOutSideCancelable(false)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The list is chosen when the picker is built. If getStreet refills the list later, that
        // picker instance still shows whatever the list held at this point.
        if (1 == type) {
            pvOptions.setPicker(streetStr);
        } else {
            pvOptions.setPicker(street1Str);
        }

        pvOptions.show();
    }


    /**
     * Request code that onActivityResult matches to recognise the image chooser's result.
     */
    public static final int REQUEST_PICK_IMAGE = 11101;

    /**
     * Opens the system image chooser. Before KitKat it uses GET_CONTENT, and from KitKat on it
     * uses OPEN_DOCUMENT limited to openable items. Both are filtered to image MIME types, and the
     * result comes back through onActivityResult.
     */
    private void getImage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * Which image slot is active: 1 is the license photo, 2 is mCompanyManSFZ, and any other value
     * is mCompanyManSFZL. It is read in showImg and again when the upload response arrives, so at
     * that time it refers to whichever image was tapped last.
     */
    private int imgeType = 1;

    /**
     * 上传图片
     *
     * @param mFile
     */
    public void uploadImg(File mFile) {

        // Without a network connection the method returns without uploading and without showing
        // any message.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("上传中...", false);
            // The file is sent as a multipart field named "file", using the saved login token as
            // the header.
            OkHttpUtils.post().url("https://m.fireapp.example/exapi/upload/img")
                    .addHeader("token", mSpUtil.getToken())
                    .addFile("file", mFile.getName(), mFile)
                    .build()
                    .execute(new ResponseCallback<HttpObjectResult<UploadImageBean>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            hideLoading();
                        }

                        @Override
                        public void onResponse(HttpObjectResult<UploadImageBean> response, int id) {
                            hidingSweetProgress();
                            if (TextUtils.equals(response.getErrcode(), "1")) {
                                // On success, the server path is stored in the path field for the
                                // active slot. postMaterial later sends that field, and it is
                                // saved to preferences.
                                if (null != response.getData()) {
                                    String path = response.getData().getPath();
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
     * 企业提交审核材料
     *
     * @param companyName
     * @param companyCode
     * @param companyMan
     */
    public void postMaterial(final String companyName, final String companyCode, final String companyMan, String mStreetDetail, String mRegisteStreetDetail) {

        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("提交中...", false);
            HashMap<String, String> map = new HashMap<>();
            // Both ID images go in a single field, joined with a comma in the order mCompanyManSFZ
            // then mCompanyManSFZL, for example "a.jpg,b.jpg".
            map.put("idCardImg", mCompanyManSFZPath + "," + mCompanyManSFZLPath);
            map.put("copName", companyName);
            map.put("creditCode", companyCode);
            // The area codes are boxed Integers turned into text by concatenation, so a code that
            // was never picked is sent as the text "null". The street ids are ints, so an unpicked
            // street is sent as "0".
            map.put("registerProvinceId", provinceCode1 + "");
            map.put("registerCityId", cityCode1 + "");
            map.put("registerCountyId", districtCode1 + "");
            map.put("registerStreetId", mRegisteStreetCodeSelected + "");
            map.put("registerAddress", mRegisteStreetDetail);
            map.put("actualProvinceId", provinceCode + "");
            map.put("actualCityId", cityCode + "");
            map.put("actualCountyId", districtCode + "");
            map.put("actualStreetId", mStreetCodeSelected + "");
            map.put("actualAddress", mStreetDetail);
            map.put("legalPerson", companyMan);
            map.put("license", mCompanyPhotoPath);
            // The company type is always sent as "1".
            map.put("companyType", "1");
            String json = ParamsUtils.buildObject(map);

            OkHttpUtils.postString()
                    .url("https://m.fireapp.example/exapi/com/material")
                    .mediaType(ParamsUtils.JSON)
                    .addHeader("token", mSpUtil.getToken())
                    .content(json)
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
                            // Preferences are only updated when errcode is "1" and data is
                            // non-null. The address text and street name saved here are what
                            // onInit later shows, and finish closes the screen after saving.
                            if (TextUtils.equals(response.getErrcode(), "1")) {
                                if (null != response.getData()) {
                                    mSpUtil.setcompanyName(companyName);
                                    mSpUtil.setcompanyCode(companyCode);
                                    mSpUtil.setcompanyMan(companyMan);
                                    mSpUtil.setCompanyPhotoPath(mCompanyPhotoPath);
                                    mSpUtil.setCompanyManSFZPath(mCompanyManSFZPath);
                                    mSpUtil.setCompanyManSFZLPath(mCompanyManSFZLPath);
                                    mSpUtil.setaddressStr(addressStr);
                                    mSpUtil.setaddressStr1(addressStr1);
                                    mSpUtil.setmStreetSelected(mStreetSelected);
                                    mSpUtil.setmStreetSelected1(mRegisteStreetSelected);
                                    mSpUtil.setCompanySuccess(true);
                                    finish();
                                } else {
                                    ToastUtils.showLongToast("提交失败");
                                }
                            } else {
                                ToastUtils.showShortToast(response.getErrdesc());
                            }
                        }
                    });

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the image request is handled. Cancelling the chooser or any
        // other request code does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                if (data != null) {
                    // The content URI is turned into a file path. A null path is handled in
                    // showImg with the same message that is shown for missing data.
                    String path = UriUtils.getRealPathFromUri(this, data.getData());
                    LogUtil.e("图片路径:" + path);
                    showImg(path);
                } else
                    Toast.makeText(this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the picked image in the view chosen by imgeType, then uploads it, so the preview
     * appears before the upload answers.
     */
    public void showImg(String path) {
        if (path == null) {
            Toast.makeText(this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scaled file, not the original, is what gets both decoded for the preview and
        // uploaded.
        File mFile = PictureUtil.scalImageFile(path);//压缩后的图片（不超过1280像素）用于预览和上传
        Bitmap bm = BitmapFactory.decodeFile(mFile.getPath());

        if (1 == imgeType) {
            mCompanyPhoto.setImageBitmap(bm);
        } else if (2 == imgeType) {
            mCompanyManSFZ.setImageBitmap(bm);
        } else {
            mCompanyManSFZL.setImageBitmap(bm);
        }

        uploadImg(mFile);
    }


    /**
     * Handles taps on the bound views. The address and street views open the pickers for the
     * actual address (type 1), and each image view sets imgeType before opening the chooser,
     * because showImg and the upload callback read it later.
     */
    @OnClick({R.id.mSelectAddress, R.id.mSelectAddressDetail, R.id.mCompanyPhoto,
            R.id.mCompanyManSFZ, R.id.mCompanyManSFZL, R.id.mCloseBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mSelectAddress:
                showPicker(1);
                break;
            case R.id.mSelectAddressDetail:
                showPickerStreet(1);
                break;
            case R.id.mCompanyPhoto:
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
            // Closes the screen without submitting or saving anything.
            case R.id.mCloseBtn:
                finish();
                break;
        }
    }


}
