/*
 * Runs the sign-up screen: the user picks a user type, enters a phone number and a password twice,
 * asks for a verification code, then submits. Asking for a code sends a GET with the phone number,
 * and on success starts a shared 60-second countdown that locks the get-code button; onDestroy
 * cancels that countdown. Submitting validates the form, then posts JSON with the phone, password,
 * typed code and the spinner-chosen userType. A successful reply saves the token and user details
 * through mSpUtil and CustomerUtil, then replaces this screen with CompantDetailActivity. The two
 * text links open NewsWebDetailActivity pages.
 */
package com.pridenix.fireclear.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.Menu;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.HttpArrayResult;
import com.pridenix.fireclear.okhttputils.base.HttpObjectResult;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;
import com.pridenix.fireclear.okhttputils.utils.ParamsUtils;
import com.pridenix.itravel.base.BaseActivity;
import com.pridenix.itravel.httputils.NetWorkUtils;
import com.pridenix.itravel.molde.UserResult;
import com.pridenix.itravel.utils.CustomerUtil;
import com.pridenix.itravel.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class RegisterAccountActivity extends BaseActivity {
    /**
     * Indexed by spinner position, so the spinner's rows must match this array in order and count;
     * position 0 gives "9", position 1 gives "10".
     */
    public static String[] userTypes = {"9", "10"};
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.xy)
    TextView xy;
    @BindView(R.id.ys)
    TextView ys;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterAccountActivity.class));
    }

    @BindView(R.id.mSpinner)
    Spinner mSpinner;
    @BindView(R.id.mPhoneNum)
    EditText mPhoneNum;
    @BindView(R.id.mPasswordOne)
    EditText mPasswordOne;
    @BindView(R.id.mPasswordTwo)
    EditText mPasswordTwo;
    @BindView(R.id.mCheckCode)
    EditText mCheckCode;
    @BindView(R.id.mGetCheckCode)
    TextView mGetCheckCode;

    /**
     * Written only by the spinner listener and sent as userType in the register request.
     */
    private String userType;
    /**
     * Filled from the data field of a successful sendCode reply.
     */
    private String checkCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_register_1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish no longer touch the button once the screen is
        // gone.
        timer.cancel();
    }

    @Override
    protected void onInit() {
        // Both links open NewsWebDetailActivity with a title and a page address, passing null for
        // the three trailing arguments.
        ys.setOnClickListener(v -> {
            NewsWebDetailActivity.start(this, "政策", "http://m.app.example/register/zhengce", null, null, null);
        });
        xy.setOnClickListener(v -> {
            NewsWebDetailActivity.start(this, "协议", "http://m.app.example/register/xieyi", null, null, null);
        });

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the chosen row to its type code; for example, selecting the second row
                // (position 1) sets "10".
                userType = userTypes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    private void getCheckCode(String phone) {
        // Both callbacks below call hideLoading once the request ends.
        showSweetProgress("正在获取验证码...", false);
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // Type "1" is sent together with the phone number as GET parameters.
        map.put("type", "1");
        OkHttpUtils.get()//
                .url("https://m.app.example/exapi/sendCode")//
                .params(map)
                .build()//
                .execute(new ResponseCallback<HttpObjectResult<String>>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        hideLoading();
                    }

                    @Override
                    public void onResponse(HttpObjectResult<String> result, int id) {
                        hideLoading();
                        // The server signals success with errcode "1"; any other code shows
                        // errdesc as a long toast and does not start the countdown.
                        if (TextUtils.equals(result.getErrcode(), "1")) {
                            checkCode = result.getData();
                            ToastUtils.showShortToast("验证码已发送！");
                            // Starting the countdown disables the button through the first onTick.
                            timer.start();
                        } else {
                            ToastUtils.showLongToast(result.getErrdesc());
                        }
                    }
                });
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks and disables the button on each tick. Integer division
     * gives the label's seconds, so 45987 ms left shows 45. onFinish enables the button again.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            mGetCheckCode.setEnabled(false);
            mGetCheckCode.setText("再次获取" + l / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            mGetCheckCode.setEnabled(true);
            mGetCheckCode.setText("重新获取");
        }
    };

    private void regist(String phone, String pwd) {
        // The request is sent only when NetWorkUtils reports an available network.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("正在注册...", false);
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("password", pwd);
            // The code sent is the trimmed text of mCheckCode, not the stored checkCode.
            map.put("code", mCheckCode.getText().toString().trim());
            map.put("userType", userType);
            // The map becomes a JSON string that is posted as the body with the ParamsUtils.JSON
            // media type.
            String json = ParamsUtils.buildObject(map);
            OkHttpUtils.postString().url("https://m.app.example/exapi/register/").mediaType(ParamsUtils.JSON).content(json).build().execute(new ResponseCallback<HttpObjectResult<UserResult>>() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    hideLoading();
                }

                @Override
                public void onResponse(HttpObjectResult<UserResult> result, int id) {
                    hidingSweetProgress();
                    // On errcode "1", each user field of the reply, the token and the typed
                    // password are saved through mSpUtil. The whole result goes to CustomerUtil,
                    // then CompantDetailActivity opens and this screen finishes. Any other code
                    // shows errdesc as a short toast.
                    if (TextUtils.equals(result.getErrcode(), "1")) {
                        mSpUtil.setToken(result.getData().getToken());
                        mSpUtil.setUserId(result.getData().getUser().getUserId() + "");
                        mSpUtil.setNickname(result.getData().getUser().getSysName());
                        mSpUtil.setSystemLoginId(result.getData().getUser().getSysLoginId());
                        mSpUtil.setMobile(result.getData().getUser().getTelephone());
                        mSpUtil.setAvatar(result.getData().getUser().getSysPhoto());
                        mSpUtil.setRoleId(result.getData().getUser().getRoleId());
                        mSpUtil.setUserTypeName(result.getData().getUser().getUserTypeName());
                        mSpUtil.setRoleName(result.getData().getUser().getRoleName());
                        mSpUtil.setUserType(result.getData().getUser().getUserType());
                        mSpUtil.setsysState(result.getData().getUser().getSysState());
                        mSpUtil.setCompanyStatus(result.getData().getUser().getCompanyStatus());
                        mSpUtil.setPassword(pwd);
                        CustomerUtil.saveUserInfo(RegisterAccountActivity.this, result.getData());
                        startActivity(CompantDetailActivity.class);
                        finish();
                    } else {
                        ToastUtils.showShortToast(result.getErrdesc());
                    }
                }
            });
        }
    }

    /**
     * Fetches the user's menu list, sending the saved token as a header. A successful reply is
     * stored as a JSON array string through mSpUtil, and then the string "RegisterAccountActivity"
     * is posted on the default EventBus for subscribers.
     */
    private void getMenu() {
        showSweetProgress("加载中...", false);
        // Relies on a token already saved through mSpUtil, such as the one a successful
        // registration stores.
        OkHttpUtils.get().url("https://m.app.example/exapi/user/menus").addHeader("token", mSpUtil.getToken())

                .build()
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
                            // A null data list leaves the stored menu unchanged and posts no
                            // event.
                            if (result.getData() != null) {
                                String json = JSONArray.toJSONString(result.getData());
                                mSpUtil.setMenuactionurl(json);
                                EventBus.getDefault().post("RegisterAccountActivity");
                            }
                        }
                    }
                });
    }

    /**
     * One handler serves the three buttons, choosing the action by view id.
     */
    @OnClick({R.id.mNextStep, R.id.mGetCheckCode, R.id.mCloseBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mCloseBtn:
                finish();
                break;
            case R.id.mGetCheckCode:
                // The phone number only needs to be non-empty after trimming before the code is
                // requested.
                String phone = mPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    mPhoneNum.setError("请输入手机号");
                    return;
                }
                getCheckCode(phone);
                break;
            case R.id.mNextStep:
                // The checks run in order and stop at the first failure, which is shown on its own
                // view: agreement box, phone number, first password, second password, then the
                // match between the two passwords.
                if (!check.isChecked()) {
                    check.setError("未同意条款政策");
                    return;
                }

                phone = mPhoneNum.getText().toString().trim();
                String password = mPasswordOne.getText().toString().trim();
                String passwordTwo = mPasswordTwo.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    mPhoneNum.setError("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    mPasswordOne.setError("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(passwordTwo)) {
                    mPasswordTwo.setError("请输入密码");
                    return;
                }
                // The passwords are compared after trimming, so "abc " and "abc" count as equal,
                // and the trimmed value is the one registered.
                if (!password.equals(passwordTwo)) {
                    mPasswordTwo.setError("两次输入密码不一致");
                    return;
                }
                regist(phone, password);
                break;
        }
    }
}
