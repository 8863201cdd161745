/*
 * Shows the signed-in user's profile tab. On view creation and on every resume it reads avatar,
 * nickname, role, phone and company from the "userLogin" preferences, and it shows or hides four
 * menu rows by user type and role id. A single click handler, wired through ButterKnife, sends
 * each row to a screen, a web page, the update check or the logout dialog. The update check
 * fetches the latest version code over HTTP and compares it with the installed one in a dialog. It
 * can then start an APK download whose callbacks drive a progress dialog and the isDown flag.
 */
package com.pridenix.itravel.tabs;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pridenix.fireclear.MenuActivity;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.CheckUpdateBean;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.HttpObjectResult;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;
import com.pridenix.fireclear.ui.AboutUsActivity;
import com.pridenix.fireclear.ui.CompantDetailActivity;
import com.pridenix.fireclear.ui.CompantGavermentActivity;
import com.pridenix.fireclear.ui.LoginActivity;
import com.pridenix.fireclear.ui.ModifyPasswordActivity;
import com.pridenix.fireclear.ui.NewsWebDetailActivity;
import com.pridenix.fireclear.utils.HProgressDialogUtils;
import com.pridenix.fireclear.utils.PermissionsUtils;
import com.pridenix.fireclear.utils.UpdateAppHttpUtil;
import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.base.BaseFragment;
import com.pridenix.itravel.httputils.NetWorkUtils;
import com.pridenix.itravel.ui.common.CaptureActivity;
import com.pridenix.itravel.utils.AppUtils;
import com.pridenix.itravel.utils.FormartUtil;
import com.pridenix.itravel.widget.CircularImageView;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class TabMine extends BaseFragment {


    @BindView(R.id.mTitleName)
    TextView mTitleName;
    @BindView(R.id.mBackBtn)
    RelativeLayout mBackBtn;
    @BindView(R.id.mMessageLayout)
    RelativeLayout mMessageLayout;
    @BindView(R.id.mAccountLayout)
    RelativeLayout mAccountLayout;
    @BindView(R.id.mAddressLayout)
    RelativeLayout mAddressLayout;
    @BindView(R.id.mBillLayout)
    RelativeLayout mBillLayout;
    @BindView(R.id.mCodeLayout)
    RelativeLayout mCodeLayout;
    @BindView(R.id.mUserAvatar)
    CircularImageView mUserAvatar;
    @BindView(R.id.mUserNameType)
    TextView mUserNameType;
    @BindView(R.id.mUserName)
    TextView mUserName;
    @BindView(R.id.mPhone)
    TextView mPhone;
    @BindView(R.id.mCompany)
    TextView mCompany;
    /**
     * Snapshot of the stored company status and user type, taken once in onCreate; the visibility
     * and click logic below read the type from preferences again rather than using this value.
     */
    private String companyState;
    private int userType;



    /**
     * Set by showMessage from the version comparison and read by the dialog's confirm button when
     * it is clicked, to choose between downloading and dismissing.
     */
    private boolean hasNew = false;
    /**
     * True from the download's onStart until onFinish or onError; while it is true, onClick skips
     * the update check so a second dialog and download cannot start.
     */
    private boolean isDown = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same preferences file that initView reads; companyState and userType are captured here
        // only and are not refreshed on resume.
        mSpUtil = new SharePreferenceUtil(getActivity(), "userLogin");
        companyState = mSpUtil.getCompanyStatus();
        userType = mSpUtil.getUserType();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_mine, null);
        // Binding must come before initView, which writes into the bound view fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Runs from onCreateView and again from onResume, so profile text and row visibility pick up
     * preference changes made on other screens, such as a login. When not logged in nothing is
     * written, and the views keep what the layout or an earlier call set.
     */
    private void initView() {
        mTitleName.setText("我的");
        mBackBtn.setVisibility(View.INVISIBLE);
        mMessageLayout.setVisibility(View.INVISIBLE);
        SharePreferenceUtil mSp = new SharePreferenceUtil(getActivity(), "userLogin");
        if (AppUtils.isLogin()) {
            // The stored avatar value is appended to a fixed host string; Glide shows the
            // placeholder until the image is loaded.
            Glide.with(this).load("http://m.service.example" + mSp.getAvatar()).placeholder(R.drawable.mine_degault_avatar).into(mUserAvatar);
            mUserName.setText(mSp.getNickname());
            // The role name is wrapped in parentheses, e.g. role "Admin" is shown as "(Admin)".
            mUserNameType.setText("(" + mSp.getRoleName() + ")");
            mPhone.setText(mSp.getMobile());
            mCompany.setText(mSp.getcompanyName());
            setItemVisable();
        }
    }

    /**
     * 根据用户类型和角色 来确定显示哪些条目
     */
    public void setItemVisable() {
        // Type 9 with role id "10" or an empty role id shows all four rows; type 9 with any other
        // role id, e.g. "11", falls to the last branch and hides all four. Type 10 shows only the
        // account row. Putting the literal first in equalsIgnoreCase means a null role id gives
        // false instead of throwing.
        if (mSpUtil.getUserType() == 9 && ("10".equalsIgnoreCase(mSpUtil.getRoleId()) || "".equalsIgnoreCase(mSpUtil.getRoleId()))) {
            mAccountLayout.setVisibility(View.VISIBLE);
            mAddressLayout.setVisibility(View.VISIBLE);
            mBillLayout.setVisibility(View.VISIBLE);
            mCodeLayout.setVisibility(View.VISIBLE);
        } else if (mSpUtil.getUserType() == 10) {
            mAccountLayout.setVisibility(View.VISIBLE);
            mAddressLayout.setVisibility(View.GONE);
            mBillLayout.setVisibility(View.GONE);
            mCodeLayout.setVisibility(View.GONE);
        } else {
            mAccountLayout.setVisibility(View.GONE);
            mAddressLayout.setVisibility(View.GONE);
            mBillLayout.setVisibility(View.GONE);
            mCodeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile from preferences each time the tab comes back to the foreground.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 检查是否有新版本
     */
    private void checkUpdate() {
        // Without a network connection nothing happens: no request is made and no dialog is shown.
        if (NetWorkUtils.isNetworkAvailable(getContext())) {
            OkHttpUtils.get().url("https://m.service.example/exapi/nologin/getApkAddress").build().execute(new ResponseCallback<HttpObjectResult<CheckUpdateBean>>() {
                @Override
                public void onResponse(HttpObjectResult<CheckUpdateBean> response, int id) {
                    // getActivity() is null once the fragment is detached; the response is dropped
                    // then, because showMessage needs an Activity to build its dialog.
                    if (getActivity() != null) {
                        showMessage(response.getData());
                    }
                }
            });
        }
    }


    /**
     * 显示对话框
     */
    private void showMessage(CheckUpdateBean bean) {
        int currCode = AppUtils.getVersionCode(getContext());
        // The server's apkversion is compared as an integer with the installed version code. For
        // example, installed 12 and server "13" set hasNew and offer the download, while "12" or
        // "11" report that the app is up to date.
        int lastestCode = FormartUtil.StringToInt(bean.getApkversion(), currCode);
        String msg = "";
        if (lastestCode <= currCode) {
            msg = "当前已经是最新版本啦！";
            hasNew = false;
        } else if (lastestCode > currCode) {
            hasNew = true;
            msg = "发现新版本啦！是否更新？";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setPositiveButton("确定", (dialog, which) -> {
            if (hasNew) {
                //下载
                downLoadAPK(bean.getDownurl());
            } else {
                dialog.dismiss();
            }
        });
        // A null listener on the cancel button just closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.create().show();

    }


    /**
     * 退出登录
     */
    private void showLoginOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否确定退出当前账号？");
        builder.setPositiveButton("确定", (dialog, which) -> {
            // Blanks the token, clears the preferences, then writes first-run as false. The
            // fragment does not navigate itself; it posts the string "LoginActivity" on the
            // default EventBus for a subscriber to act on.
            mSpUtil.setToken("");
            mSpUtil.clearSharedPreferences();
            mSpUtil.setFirstRun(false);
            EventBus.getDefault().post("LoginActivity");
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * 下载更新
     */
    private void downLoadAPK(String url) {
        // Builds an UpdateAppBean from the URL, a target directory and the HTTP manager, then
        // hands it to UpdateAppManager.download with callbacks that drive the progress dialog.
        UpdateAppBean updateAppBean = new UpdateAppBean();
        //设置 apk 的下载地址
        updateAppBean.setApkFileUrl(url);
        String downloadPath = "";
        // When external storage is mounted or not removable, the app's external cache directory is
        // tried first, with the public Downloads directory as the fallback; otherwise the internal
        // cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            //外部储存可用
            try {
                // getExternalCacheDir can return null; the resulting exception is caught, which
                // leaves downloadPath empty so the fallback below runs.
                downloadPath = getActivity().getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(downloadPath)) {
                File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                downloadPath = path.getAbsolutePath();
            }
        } else {
            //外部储存不可用
            downloadPath = getActivity().getCacheDir().getAbsolutePath();
        }
        updateAppBean.setTargetPath(downloadPath);
        // 设置 HttpManager 对象
        updateAppBean.setHttpManager(new UpdateAppHttpUtil());
        //直接下载
        UpdateAppManager.download(getActivity(), updateAppBean, new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
                isDown = true;
                HProgressDialogUtils.showHorizontalProgressDialog(getActivity(), "下载进度", false);
            }

            @Override
            public void onProgress(float progress, long total) {
                // Scales progress by 100 and rounds it for the dialog, e.g. 0.456 becomes 46.
                HProgressDialogUtils.setProgress(Math.round(progress * 100));
            }

            @Override
            public boolean onFinish(File file) {
                isDown = false;
                HProgressDialogUtils.cancel();
                // Returns true only when MenuActivity.instance exists and reports that the
                // downloaded file has the same signature as the running app.
                return MenuActivity.instance != null && MenuActivity.instance.hasSameSignature(file);
            }

            @Override
            public void onError(String msg) {
                isDown = false;
                HProgressDialogUtils.cancel();
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                return false;
            }

            @Override
            public void setMax(long total) {

            }
        });
    }

    /**
     * One handler for ten bound views, dispatched on view id. An id with no case, such as
     * mLoginBtn, does nothing here.
     */
    @OnClick({R.id.mLoginBtn, R.id.mAccountLayout, R.id.mAddressLayout, R.id.mBillLayout, R.id.mCodeLayout, R.id.mUserAvatar, R.id.mPasswordLayout, R.id.mAboutUsLayout, R.id.mCheckUpdate, R.id.mOut})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mUserAvatar:  //点击头像
                // Opens login only when not logged in; a tap on the avatar while logged in does
                // nothing.
                if (!AppUtils.isLogin()) {
                    MenuActivity.instance.startActivity(new Intent(MenuActivity.instance, LoginActivity.class));
                }
                break;
            case R.id.mAccountLayout:
                if (!AppUtils.isLogin()) {
                    MenuActivity.instance.startActivity(new Intent(MenuActivity.instance, LoginActivity.class));
                    return;
                }
                // Type 9 opens CompantDetailActivity and type 10 opens CompantGavermentActivity;
                // any other logged-in type does nothing.
                if (9 == mSpUtil.getUserType()) {
                    // 企业
                    MenuActivity.instance.startActivity(new Intent(MenuActivity.instance, CompantDetailActivity.class));
                } else if (10 == mSpUtil.getUserType()) {
                    // 政府
                    MenuActivity.instance.startActivity(new Intent(MenuActivity.instance, CompantGavermentActivity.class));
                }
                break;
            case R.id.mAddressLayout:
                // The address, invoice and QR-code rows open fixed pages in NewsWebDetailActivity
                // with a title and URL; setItemVisable shows these rows only for type 9 with a
                // matching role.
                NewsWebDetailActivity.start(getActivity(),
                        "收货地址",
                        "http://m.service.example/my/myaddress",
                        null, null, null);
                break;
            case R.id.mBillLayout:
                NewsWebDetailActivity.start(getActivity(),
                        "发票信息",
                        "http://m.service.example/my/myinvoice",
                        null, null, null);
                break;
            case R.id.mPasswordLayout:       //修改密码
                startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
                break;
            case R.id.mCodeLayout:
                NewsWebDetailActivity.start(getActivity(),
                        "申请二维码",
                        "http://m.service.example/my/qrcode",
                        null, null, null);
                break;
            case R.id.mAboutUsLayout:       //关于我们
                AboutUsActivity.start(getActivity(), null);
                break;
            case R.id.mCheckUpdate:    //检查更新
                if (!isDown) {
                    checkUpdate();
                }
                break;
            case R.id.mOut:  //退出登录
                showLoginOut();
                break;
        }
    }

    /**
     * Passes PermissionsUtils a callback for camera and storage-read permission that opens
     * CaptureActivity for a result with request code 0x0101; onActivityResult only forwards
     * results to the superclass.
     */
    private void getPermission() {
        PermissionsUtils.requestPermission(getActivity(),
                () -> startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 0x0101),
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
