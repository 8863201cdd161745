/*
 * Shows a registration detail screen for a government supervision account and sends its data to
 * the server. onInit restores earlier submitted images and address texts from the "userLogin"
 * preferences when the saved flag is true and the status is "2", then loads a province, city and
 * district tree into parallel lists for a three-level picker. Picking a district fetches that
 * district's streets. Tapping an image slot records the slot in imgeType, opens an image chooser,
 * then scales, previews and uploads the picked file and keeps the returned server path for that
 * slot. postMaterial posts the collected paths and area codes as JSON and, on success, saves them
 * to preferences and closes the screen.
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

public class CompantGavermentGavermentActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult by getImage; onActivityResult only handles
     * results carrying this code.
     */
    public static final int REQUEST_PICK_IMAGE = 11101;
    @BindView(R.id.mCompanyPhoto)
    ImageView mCompanyPhoto;
    @BindView(R.id.mCompanyManSFZ)
    ImageView mCompanyManSFZ;
    @BindView(R.id.mCompanyManSFZL)
    ImageView mCompanyManSFZL;
    @BindView(R.id.mSelectAddress)
    TextView mSelectAddress;
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mUserType)
    TextView mUserType;
    @BindView(R.id.mSelectAddressDetail)
    TextView mSelectAddressDetail;
    @BindView(R.id.mPowerArea)
    TextView mPowerArea;
    @BindView(R.id.mConpamyName)
    TextView mConpamyName;
    /**
     * Read from preferences in onInit; saved data is restored only when this is true and
     * companyState equals "2".
     */
    private Boolean companySuccess;
    private String companyState;
    private int mStreetCodeSelected;
    /**
     * Server paths returned by uploadImg for the three image slots; postMaterial sends them and,
     * after a successful submit, writes them to preferences.
     */
    String mCompanyPhotoPath;
    String mCompanyManSFZPath;
    String mCompanyManSFZLPath;
    /**
     * Street name and code for the second address (oneOrTwo other than 1), set by
     * showPickerStreet.
     */
    private String mStreetSelected;
    private String mRegisteStreetSelected;
    private int mRegisteStreetCodeSelected;
    /**
     * Shared by both pickers; each showPicker or showPickerStreet call builds a new instance and
     * replaces this one.
     */
    private OptionsPickerView pvOptions;
    /**
     * Parallel lists filled by initJsonData: index i of provinceBeanList matches index i of
     * provinceBeanListCode, cityList.get(i) holds the city names of province i, and
     * districtList.get(i).get(j) holds the district names of city j in province i, so the three
     * picker positions index straight into them.
     */
    private ArrayList<String> provinceBeanList = new ArrayList<>();
    private ArrayList<Integer> provinceBeanListCode = new ArrayList<>();
    private ArrayList<List<String>> cityList = new ArrayList<>();
    private ArrayList<List<Integer>> cityListcode = new ArrayList<>();
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();
    private ArrayList<List<List<Integer>>> districtListcode = new ArrayList<>();
    private List<Address> address = new ArrayList<>();
    /**
     * Working lists reassigned for each province or city while initJsonData walks the tree, so
     * every entry added to the outer lists is a separate list object.
     */
    private ArrayList<String> cities;
    private ArrayList<Integer> citiesCode;
    private ArrayList<String> district;
    private ArrayList<List<String>> districts;
    private ArrayList<Integer> districtcode;
    private ArrayList<List<Integer>> districtsCode;
    /**
     * Street data for the first address (street, streetStr, streetCode) and the second address
     * (the "1" variants), replaced by getStreet on each district pick.
     */
    private List<Street> street = new ArrayList<>();
    private List<String> streetStr = new ArrayList<>();
    private List<Integer> streetCode = new ArrayList<>();
    private List<Street> street1 = new ArrayList<>();
    private List<String> street1Str = new ArrayList<>();
    private List<Integer> street1Code = new ArrayList<>();
    /**
     * Display text of the first and second address, built in showPicker and saved to preferences
     * by postMaterial.
     */
    private String addressStr;
    private String addressStr1;
    /**
     * Area codes chosen in showPicker; postMaterial joins each to an empty string, so a code that
     * was never chosen is sent as the text "null".
     */
    private Integer provinceCode;
    private Integer cityCode;
    private Integer districtCode;
    private Integer provinceCode1;
    private Integer cityCode1;
    private Integer districtCode1;
    /**
     * Image slot in use: 1 is mCompanyPhoto, 2 is mCompanyManSFZ, any other value is
     * mCompanyManSFZL. onClick sets it, and both showImg and the upload response read it, so it
     * links the asynchronous upload result to the slot that was tapped.
     */
    private int imgeType = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.aty_register_detail_gaverment_gaverment);

    }

    @Override
    protected void onInit() {
        // mSpUtil is not declared in this class, so it is inherited; it is opened on the
        // "userLogin" preferences file before anything is read.
        mSpUtil = new SharePreferenceUtil(this, "userLogin");

        companyState = mSpUtil.getCompanyStatus();
        companySuccess = mSpUtil.getCompanySuccess();
        // If the flag is false or the status is not "2", the views keep their layout defaults and
        // only the area tree is loaded.
        if (companySuccess) {
            if ("2".equalsIgnoreCase(companyState)) {
                String companyName = mSpUtil.getcompanyName();
                mSpUtil.getcompanyCode();

                mSpUtil.getcompanyMan();
                String companyPhotoPath = mSpUtil.getCompanyPhotoPath();
                String companyManSFZPath = mSpUtil.getCompanyManSFZPath();
                String companyManSFZLPath = mSpUtil.getCompanyManSFZLPath();

                String savedAddressStr = mSpUtil.getaddressStr();
                String savedStreetSelected = mSpUtil.getmStreetSelected();

                String savedAddressStr1 = mSpUtil.getaddressStr1();

                // Glide loads the saved server paths into the three slots and shows default_img
                // while each load runs.
                Glide.with(this).load(companyPhotoPath).placeholder(R.drawable.default_img).into(mCompanyPhoto);
                Glide.with(this).load(companyManSFZPath).placeholder(R.drawable.default_img).into(mCompanyManSFZ);
                Glide.with(this).load(companyManSFZLPath).placeholder(R.drawable.default_img).into(mCompanyManSFZL);

                mSelectAddress.setText(savedAddressStr);
                // The user name view shows the stored mobile number and the user type is fixed
                // text, not read from preferences.
                mUserName.setText(mSpUtil.getMobile());
                mUserType.setText("政府监管");
                mPowerArea.setText(savedAddressStr1);
                mConpamyName.setText(companyName);
                mSelectAddressDetail.setText(savedStreetSelected);

            }

        }

        // The area tree is requested every time, whether or not saved data was restored;
        // showPicker depends on these lists being filled.
        initJsonData();
    }


    /**
     * 初始化省市区数据
     */
    private void initJsonData() {
        // Non-cancellable progress dialog; both onError and onResponse hide it.
        showSweetProgress("加载中...", false);
        OkHttpUtils
                .get()
                .url("http://m.fireapp.example/exapi/common/baseAreas")
                .build().execute(new ResponseCallback<HttpArrayResult<Address>>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                hideLoading();
            }

            @Override
            public void onResponse(HttpArrayResult<Address> response, int id) {
                hideLoading();
                // An errcode of "1" means success; any other value only shows the server's
                // errdesc, and the lists stay empty.
                if (TextUtils.equals(response.getErrcode(), "1")) {
                    // Data is appended, not cleared first, so the lists contain exactly one copy
                    // only while this runs once per screen.
                    address.addAll(response.getData());
                    //遍历省
                    for (int i = 0; i < address.size(); i++) {

                        Address addressBean = address.get(i);

                        provinceBeanList.add(addressBean.getLabel());
                        provinceBeanListCode.add(addressBean.getValue());


                        // Example: one province A with cities X and Y, where X has districts d1
                        // and d2, gives provinceBeanList [A], cityList [[X, Y]] and districtList
                        // [[[d1, d2], [Y's districts]]]; picker positions (0, 0, 1) then mean A,
                        // X, d2.
                        cities = new ArrayList<>();
                        citiesCode = new ArrayList<>();
                        districts = new ArrayList<List<String>>();
                        districtsCode = new ArrayList<List<Integer>>();
                        //遍历市
                        for (int j = 0; j < addressBean.getChildren().size(); j++) {
                            Address.ChildrenEntity citybean = addressBean.getChildren().get(j);

                            cities.add(citybean.getLabel());
                            citiesCode.add(citybean.getValue());

                            district = new ArrayList<>();
                            districtcode = new ArrayList<>();
                            //遍历区
                            for (int x = 0; x < citybean.getChildren().size(); x++) {
                                Address.ChildrenEntity.ChildrenEndEntity districtbean = citybean.getChildren().get(x);

                                district.add(districtbean.getLabel());
                                districtcode.add(districtbean.getValue());

                            }
                            //该市的所有区的集合
                            districts.add(district);
                            districtsCode.add(districtcode);

                        }

                        /**
                         * 该省的所有地区数据(最外层集合为省，第二层为市，第三层为区) 所有的省
                         */
                        districtList.add(districts);
                        districtListcode.add(districtsCode);

                        /**
                         * 添加城市数据  所有的市
                         */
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
     * Requests the streets of one district, passing its code as the "cid" parameter. oneOrTwo 1
     * refills the first-address street lists and any other value refills the second-address lists.
     * Each list is cleared before filling, so a new district pick replaces earlier streets instead
     * of adding to them.
     */
    private void getStreet(int districtCode, final int oneOrTwo) {
        showSweetProgress("加载中...", false);
        OkHttpUtils
                .get()
                .url("http://m.fireapp.example/exapi/common/baseAreasStreet")
                .addParams("cid", districtCode + "")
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
                    if (1 == oneOrTwo) {
                        street.clear();
                        streetStr.clear();
                        streetCode.clear();
                        street.addAll(response.getData());
                        for (int i = 0; i < street.size(); i++) {
                            Street streetBean = street.get(i);
                            // Null entries are skipped so the name and code lists stay the same
                            // length and index-aligned for showPickerStreet, while street itself
                            // keeps every entry.
                            if (null != streetBean) {
                                streetStr.add(streetBean.getLabel());
                                streetCode.add(streetBean.getValue());
                            }
                        }
                    } else {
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
     * 地址选择器
     */
    private void showPicker(final int oneOrTwo) {

        // The listener receives the selected positions of the three columns and reads names and
        // codes at those positions from the parallel lists.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String provinceName = provinceBeanList.get(options1);

                if (1 == oneOrTwo) {
                    // For the six names listed, the city column is left out of the text and two
                    // spaces separate province and district, for example "北京市  d". Every other
                    // province gives "province city district" with single spaces.
                    if ("北京市".equals(provinceName) || "上海市".equals(provinceName) || "天津市".equals(provinceName) || "重庆市".equals(provinceName) || "澳门".equals(provinceName) || "香港".equals(provinceName)) {
                        addressStr = provinceBeanList.get(options1) + "  " + districtList.get(options1).get(option2).get(options3);
                    } else {
                        addressStr = provinceBeanList.get(options1) + " " + cityList.get(options1).get(option2) + " " + districtList.get(options1).get(option2).get(options3);
                    }
                    // Codes are taken at the same positions as the names and kept for
                    // postMaterial.
                    provinceCode = provinceBeanListCode.get(options1);
                    cityCode = cityListcode.get(options1).get(option2);
                    districtCode = districtListcode.get(options1).get(option2).get(options3);

                    // Only the first address is shown on screen; the second address text is only
                    // kept in addressStr1.
                    mSelectAddress.setText(addressStr);

                    // Streets are reloaded for the newly chosen district, replacing the previous
                    // street list.
                    getStreet(districtCode, oneOrTwo);

                } else {
                    if ("北京市".equals(provinceName) || "上海市".equals(provinceName) || "天津市".equals(provinceName) || "重庆市".equals(provinceName) || "澳门".equals(provinceName) || "香港".equals(provinceName)) {
                        addressStr1 = provinceBeanList.get(options1) + "  " + districtList.get(options1).get(option2).get(options3);
                    } else {
                        addressStr1 = provinceBeanList.get(options1) + " " + cityList.get(options1).get(option2) + " " + districtList.get(options1).get(option2).get(options3);
                    }
                    provinceCode1 = provinceBeanListCode.get(options1);
                    cityCode1 = cityListcode.get(options1).get(option2);
                    districtCode1 = districtListcode.get(options1).get(option2).get(options3);

                    getStreet(districtCode1, oneOrTwo);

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
                .setOutSideCancelable(false)//点击外部是否dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();

        // The three levels are linked through their list positions, so the outer sizes of
        // provinceBeanList, cityList and districtList must match.
        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
        pvOptions.show();

    }

    /**
     * 街道地址选择器
     */
    private void showPickerStreet(final int oneOrTwo) {

        // Single-column street picker; only options1 is used, as an index into the name and code
        // lists that belong to oneOrTwo.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //只用到第一级的选中位置
                if (1 == oneOrTwo) {
                    mStreetSelected = streetStr.get(options1);
                    mStreetCodeSelected = streetCode.get(options1);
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
                .setOutSideCancelable(false)//点击外部是否dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The list shown is whatever getStreet last stored; before its response arrives it is
        // empty.
        if (1 == oneOrTwo) {
            pvOptions.setPicker(streetStr);//一级选择器
        } else {
            pvOptions.setPicker(street1Str);//一级选择器
        }

        pvOptions.show();

    }

    @OnClick({R.id.mCompanyPhoto, R.id.mCompanyManSFZ, R.id.mCompanyManSFZL, R.id.mSelectAddress, R.id.mCloseBtn})
    public void onClick(View v) {
        // The image slots set imgeType before opening the chooser, so the picked file, its preview
        // and its uploaded path all go to that slot.
        switch (v.getId()) {
            case R.id.mCloseBtn:
                finish();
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
            case R.id.mSelectAddress:
                // Opens the area picker for the first address (oneOrTwo 1).
                showPicker(1);
                break;
        }

    }


    private void getImage() {
        // Below KitKat the chooser uses ACTION_GET_CONTENT. From KitKat on it uses
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE, so only images that can be opened as
        // streams are offered. Both branches use the same request code, so onActivityResult
        // handles them alike.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }else{
            //选择文件
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    public void uploadImg(File file) {
        // With no network nothing is sent and no message is shown; the preview already set by
        // showImg stays.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("上传中...", false);
            // Multipart POST carrying the stored token header and the file under the field name
            // "file".
            OkHttpUtils.post()
                    .url("https://m.fireapp.example/exapi/upload/img")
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
                        public void onResponse(HttpObjectResult<UploadImageBean> response, int id) {
                            hidingSweetProgress();
                            if (TextUtils.equals(response.getErrcode(), "1")) {
                                if (null != response.getData()) {
                                    String path = response.getData().getPath();
                                    // The slot is chosen from imgeType when the response arrives,
                                    // not from its value when the upload started.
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
     * Builds the material request from the stored fields plus the two arguments and posts it as
     * JSON with the token header. Without network nothing is sent. companyType is always "2".
     */
    public void postMaterial(final String companyName, String actualAddress) {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("提交中...", false);

            HashMap param = new HashMap<>();
            // Both ID card paths are joined with a comma, for example "a.jpg" and "b.jpg" give
            // "a.jpg,b.jpg"; a slot that was never uploaded contributes the text "null".
            param.put("idCardImg", mCompanyManSFZPath + "," + mCompanyManSFZLPath);
            param.put("copName", companyName);
            param.put("registerProvinceId", "" + provinceCode);
            param.put("registerCityId", "" + cityCode);
            param.put("registerCountyId", "" + districtCode);
            param.put("actualProvinceId", "" + provinceCode1);
            param.put("actualCityId", "" + cityCode1);
            param.put("actualCountyId", "" + districtCode1);
            param.put("actualAddress", actualAddress);
            param.put("license", mCompanyPhotoPath);
            param.put("companyType", "2");

            // ParamsUtils.buildObject turns the map into a JSON string, which is sent with the
            // ParamsUtils.JSON media type.
            String json = ParamsUtils.buildObject(param);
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
                            if (TextUtils.equals(response.getErrcode(), "1")) {
                                if (null != response.getData()) {

                                    // Only when errcode is "1" and the data is not null are the
                                    // submitted values stored, so onInit can show them next time.
                                    // onInit also needs the status "2", which this method does not
                                    // write.
                                    mSpUtil.setcompanyName(companyName);
                                    mSpUtil.setCompanyPhotoPath(mCompanyPhotoPath);
                                    mSpUtil.setCompanyManSFZPath(mCompanyManSFZPath);
                                    mSpUtil.setCompanyManSFZLPath(mCompanyManSFZLPath);

                                    mSpUtil.setaddressStr(addressStr);
                                    mSpUtil.setaddressStr1(addressStr1);
                                    mSpUtil.setmStreetSelected(mStreetSelected);
                                    // The second-address street is saved under
                                    // setmStreetSelected1, and onInit does not read it back.
                                    mSpUtil.setmStreetSelected1(mRegisteStreetSelected);
                                    // The success flag is set last, just before the screen closes.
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

        // Canceled picks and other request codes are ignored without a message.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                if (data != null) {
                    // UriUtils turns the returned content URI into a file path; showImg handles a
                    // null path.
                    String picturePath = UriUtils.getRealPathFromUri(this, data.getData());
                    LogUtil.e("图片路径:" + picturePath);


                    showImg(picturePath);
                } else {
                    // A null result Intent is reported to the user as an unusable image.
                    Toast.makeText(this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void showImg(String picturePath) {
        // A path that could not be resolved stops here, so nothing is previewed or uploaded.
        if (picturePath == null) {
            Toast.makeText(this, "图片损坏，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = PictureUtil.scalImageFile(picturePath);//压缩图片（不超过1280像素），用于预览和上传
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

        // The bitmap is decoded from the scaled file, not the original, and shown in the slot
        // chosen by imgeType.
        if (1 == imgeType) {
            mCompanyPhoto.setImageBitmap(bitmap);
        } else if (2 == imgeType) {
            mCompanyManSFZ.setImageBitmap(bitmap);
        } else {
            mCompanyManSFZL.setImageBitmap(bitmap);
        }

        // The upload starts after the preview is shown, so the preview stays even if the upload
        // fails.
        uploadImg(file);
    }
}
