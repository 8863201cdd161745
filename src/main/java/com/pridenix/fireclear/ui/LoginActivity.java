/*
 * Runs the login screen. onInit prefills the phone and password from the "loginpwd" preferences
 * and loads a captcha image. A login tap stores the typed credentials, validates them, and posts
 * phone, password, captcha code and a terminal type as JSON. A success reply fills the session
 * preferences in mSpUtil. If the user's company status is "1", the screen binds the push
 * registration ID, then fetches the menu list, saves it as JSON, posts an EventBus event and
 * finishes. Other statuses show a toast and, for user types 9 and 10, open a company detail
 * screen.
 */
package com.pridenix.fireclear.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.Menu;
import com.pridenix.fireclear.bean.ScanVO;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.HttpArrayResult;
import com.pridenix.fireclear.okhttputils.base.HttpObjectResult;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;
import com.pridenix.fireclear.okhttputils.utils.ParamsUtils;
import com.pridenix.fireclear.utils.LogUtil;
import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.base.BaseActivity;
import com.pridenix.itravel.httputils.NetWorkUtils;
import com.pridenix.itravel.molde.UserResult;
import com.pridenix.itravel.utils.CustomerUtil;
import com.pridenix.itravel.utils.ToastUtils;

import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * des:登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText username, password;
	/**
	 * These hold the trimmed values from the last login tap; checkInput reads these fields rather
	 * than the views, so they must be set before it runs.
	 */
	private String loginName, loginPassword;
	private Button btn_login;
	/**
	 * This holds the last typed name and password, used only for prefilling. It is separate from
	 * the inherited mSpUtil, which holds the logged-in session.
	 */
	public SharePreferenceUtil loginSpUtil;
	private TextView mRegister;
	private TextView mForgetPwd;
	private final String TAG = "tag";
    /**
     * LoginActivity_ViewBinding fills this field, not findViewById, and onInit calls it at once,
     * so binding has to happen before onInit.
     */
    @BindView(R.id.mCheckCodeBtn)
    ImageView mCheckCodeBtn;
    /**
     * The text here is sent as the "code" login parameter.
     */
    @BindView(R.id.mCheckCode)
    EditText mCheckCode;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_login);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onInit() {
		username = (EditText) findViewById(R.id.mPhoneNum);
		password = (EditText) findViewById(R.id.mPassword);
		btn_login = (Button) findViewById(R.id.mLoginBtn);
		mRegister = (TextView) findViewById(R.id.mRegisterBtn);
		mForgetPwd = (TextView) findViewById(R.id.mForgetPwd);
		btn_login.setOnClickListener(this);
		mRegister.setOnClickListener(this);
		mForgetPwd.setOnClickListener(this);
        mCheckCodeBtn.setOnClickListener(this);
		loginSpUtil = new SharePreferenceUtil(this, "loginpwd");
		// Both values must be non-empty to prefill; if either is empty, both fields stay blank.
		if (!TextUtils.isEmpty(loginSpUtil.getUserName()) && !TextUtils.isEmpty(loginSpUtil.getPassword())) {
			username.setText(loginSpUtil.getUserName());
			// 设置光标到后面
			username.setSelection(loginSpUtil.getUserName().length());
			password.setText(loginSpUtil.getPassword());
		}
        getCheckCode();
	}

	private void resetAppDatas() {
		mSpUtil.clearSharedPreferences();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mLoginBtn:
			loginName = username.getText().toString().trim();
			username.setSelection(loginName.length());
			loginPassword = password.getText().toString().trim();
			// Credentials are saved before checkInput runs, so an empty or rejected value still
			// overwrites the stored one. A blank password, for example, is stored as empty, and
			// the next onInit skips the prefill.
			loginSpUtil.setUserName(loginName);
			loginSpUtil.setPassword(loginPassword);
			if (checkInput()) {
				userLogin(loginName, loginPassword);
			}
			break;
		case R.id.mRegisterBtn:
			// Registration finishes this screen, while forgot-password leaves it on the back stack
			// to return to.
			RegisterAccountActivity.start(LoginActivity.this);
			finish();
			break;
		case R.id.mForgetPwd:
			FindPasswordActivity.start(this);
			break;
        case R.id.mCheckCodeBtn:
			getCheckCode();
            break;
		default:
			break;
		}
	}

    /**
     * The random UUID signature makes each request a new cache key, and skipMemoryCache bypasses
     * the memory cache, so every call or tap fetches a new image. With no network, the current
     * image is left as is.
     */
    private void getCheckCode() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            Glide.with(this).load("http://m.app-host.example/exapi/common/getImgCode").signature(new StringSignature(UUID.randomUUID().toString()))
                    .placeholder(R.drawable.default_img).skipMemoryCache(true).into(mCheckCodeBtn);
        }
    }
    /**
     * Does nothing at all when offline, without a toast. The progress dialog shown here is hidden
     * by either callback.
     */
    private void userLogin(final String mobile, final String pwd) {
		if (NetWorkUtils.isNetworkAvailable(this)) {
			showSweetProgress("正在登录...", false);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("phone", mobile);
			ParamsUtils.buildParamsNew(pwd);
			params.put("password", pwd);
            params.put("code", mCheckCode.getText().toString().trim());
			params.put("terminalType", "3");
			// The map is serialized into the request body, which is posted with the JSON media
			// type.
			String content=ParamsUtils.buildObject(params);
			OkHttpUtils.postString().url("https://m.app-host.example/exapi/login").mediaType(ParamsUtils.JSON).
					content(content).build().
					execute(new ResponseCallback<HttpObjectResult<UserResult>>() {

				@Override
				public void onError(Call call, Exception e, int id) {
					super.onError(call, e, id);
					hideLoading();
				}

				@Override
				public void onResponse(HttpObjectResult<UserResult> result, int id) {
					hidingSweetProgress();
					// Errcode "1" means success; any other code shows the server's errdesc.
					if (TextUtils.equals(result.getErrcode(), "1")) {
						if (null != result.getData()) {
							// The mobile, password and user info are saved before the sysState
							// check, so a disabled account still has them stored.
							mSpUtil.setMobile(mobile);
							mSpUtil.setPassword(pwd);
							CustomerUtil.saveUserInfo(LoginActivity.this,result.getData());						
							// A sysState of 0 stops here with a toast: no token is saved and no
							// screen opens.
							if(result.getData().getUser().getSysState()==0){
								ToastUtils.showShortToast("用户已被禁用");
							}else{
								// The token must be stored before loginSuccess, because
								// registerJGId reads it back from mSpUtil for its header.
								mSpUtil.setToken(result.getData().getToken());
								mSpUtil.setUserId(result.getData().getUser().getUserId() + "");//加""转换为字符串
								mSpUtil.setNickname(result.getData().getUser().getSysName());
								mSpUtil.setSystemLoginId(result.getData().getUser().getSysLoginId());
								mSpUtil.setAvatar(result.getData().getUser().getSysPhoto());
								mSpUtil.setUserTypeName(result.getData().getUser().getUserTypeName());
								mSpUtil.setRoleName(result.getData().getUser().getRoleName());
								mSpUtil.setRoleId(result.getData().getUser().getRoleId());
								mSpUtil.setUserType(result.getData().getUser().getUserType());
								mSpUtil.setsysState(result.getData().getUser().getSysState());
								mSpUtil.setCompanyStatus(result.getData().getUser().getCompanyStatus());
								mSpUtil.setcompanyCode(result.getData().getUser().getCompanyId());
								mSpUtil.setcompanyName(result.getData().getUser().getCopName());
								mSpUtil.setAdmin(result.getData().getUser().getIsAdmin());
								// Status "0" and "2" each show a toast; any other value other than
								// "1" shows nothing.
								if ("1".equalsIgnoreCase(result.getData().getUser().getCompanyStatus())) {// 审核通过才能进首页，否则提示审核结果
                                    loginSuccess(result.getData());
                                } else {
									if ("0".equalsIgnoreCase(result.getData().getUser().getCompanyStatus())) {
										ToastUtils.showShortToast("资料审核中，请耐心等待");
									}
									if ("2".equalsIgnoreCase(result.getData().getUser().getCompanyStatus())) {
										ToastUtils.showShortToast(result.getData().getUser().getDesc());
									}
									// This routing runs for every non-"1" status. User type 9 or
									// 10 opens its detail screen, and any other type stays on the
									// login screen.
									if (9 == result.getData().getUser().getUserType()) {
										startActivity(CompantDetailActivity.class);
									} else if (10 == result.getData().getUser().getUserType()) {
										startActivity(CompantGavermentActivity.class);
									}
                                }
                            }						
						} else {
							// Success code but no data payload.
							ToastUtils.showLongToast("登录失败");
						}
					} else {
						ToastUtils.showShortToast(result.getErrdesc());
					}
				}


			});
		}
	}

    /**
     * Starts both requests together without waiting for either. Only the menu response finishes
     * this activity, and the push binding result is never checked.
     */
    private void loginSuccess(UserResult data) {
        registerJGId(JPushInterface.getRegistrationID(getApplication()));
        getMenu(data.getToken());
    }
    /**
     * Sends the registration ID as a query parameter with the session token header; the reply is
     * ignored.
     */
    private void registerJGId(@NonNull String registrationId){
        LogUtil.e("登录极光ID"+registrationId);
        OkHttpUtils.get().url("https://m.app-host.example/exapi/user/bindJg")
                .addParams("jiguang_id",registrationId)
                .addHeader("token",mSpUtil.getToken())
                .build().execute(new ResponseCallback<HttpObjectResult<ScanVO>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(HttpObjectResult<ScanVO> response, int id) {

            }
        });

    }
    /**
     * On any parsed response, even a non-"1" code, this posts the event and finishes. Menus are
     * saved only when the code is "1" and data is present. A network error only hides the progress
     * and keeps the screen open.
     */
    private void getMenu(String token) {
        showSweetProgress("加载中...", false);
        OkHttpUtils.get().url("https://m.app-host.example/exapi/user/menus").addHeader("token", token).build()
                .execute(new ResponseCallback<HttpArrayResult<Menu>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                hideLoading();
            }

            @Override
            public void onResponse(HttpArrayResult<Menu> result, int id) {
                hideLoading();
                if (TextUtils.equals(result.getErrcode(), "1")) {
                    if (null != result.getData()) {
                        //保存
                        final String menuJson= JSONArray.toJSONString(result.getData());
                        mSpUtil.setMenuactionurl(menuJson);
                        System.out.print("存储："+mSpUtil.getMenuactionurl());
                    }
                }
                // The plain string "LoginActivity" is posted as the event object to EventBus
                // subscribers.
                EventBus.getDefault().post("LoginActivity");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK re-runs onInit, which re-reads the stored
        // credentials and reloads the captcha.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            onInit();
        }

    }




    /**
     * Flags only the first empty field. For example, when both are empty, only the username gets
     * an error. Returns true only when both are non-empty.
     */
    private boolean checkInput() {
		if (TextUtils.isEmpty(loginName)) {
			username.setError(getString(R.string.login_username_empty));
		} else if (TextUtils.isEmpty(loginPassword)) {
			password.setError(getString(R.string.login_password_empty));
		} else {
			return true;
		}
		return false;
	}
}
