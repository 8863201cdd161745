/*
 * Resets a forgotten password by phone number in two steps. First the user asks for a verification
 * code, and a 60-second countdown then blocks another request. Second, the user submits the phone
 * number, the new password and the code. onClick routes each button by its view id: getCheckCode
 * sends a GET request, and setPwd posts a JSON body. Both requests treat an errcode of "1" as
 * success and otherwise show the server's errdesc. On a successful reset the stored preferences
 * are cleared and the login screen opens.
 */
package com.pridenix.fireclear.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridenix.fireclear.R;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.HttpObjectResult;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;
import com.pridenix.fireclear.okhttputils.utils.ParamsUtils;
import com.pridenix.fireclear.utils.CommnUtils;
import com.pridenix.itravel.base.BaseActivity;
import com.pridenix.itravel.httputils.NetWorkUtils;
import com.pridenix.itravel.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 忘记密码
 */

public class FindPasswordActivity extends BaseActivity {

  /**
   * Filled from the data field of a successful sendCode response.
   */
  private String checkCode;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, FindPasswordActivity.class);
    activity.startActivity(intent);
  }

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

  @BindView(R.id.mNextStep)
  Button mNextStep;

  /**
   * Counts down 60 s in 1 s ticks, with the button disabled. Integer division floors the value, so
   * both 45000 ms and 45999 ms display 45 seconds. onFinish enables the button again.
   */
  private CountDownTimer timer = new CountDownTimer(60000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      mGetCheckCode.setEnabled(false);
      mGetCheckCode.setText("再次获取" + millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
      mGetCheckCode.setEnabled(true);
      mGetCheckCode.setText("重新获取");
    }
  };

  @Override
  protected void onInit() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The layout must be set before ButterKnife.bind, because binding looks up the @BindView ids
    // inside it.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.aty_findpwd);
    ButterKnife.bind(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling the countdown stops its ticks from writing to mGetCheckCode after the activity is
    // gone.
    timer.cancel();
  }

  @OnClick({ R.id.mCloseBtn, R.id.mGetCheckCode, R.id.mNextStep })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.mCloseBtn:
        finish();
        break;
      case R.id.mGetCheckCode:
        // The input is trimmed, so a phone number made only of spaces counts as empty.
        String phoneNum = mPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
          mPhoneNum.setError("请输入手机号");
          mPhoneNum.requestFocus();
          return;
        }
        getCheckCode(phoneNum);
        break;
      case R.id.mNextStep:
        String phone = mPhoneNum.getText().toString().trim();
        String code = mCheckCode.getText().toString().trim();
        String setPwd = mPasswordOne.getText().toString().trim();
        String setPwdRep = mPasswordTwo.getText().toString().trim();
        // The checks run in order and stop at the first failure. The error is set on that field
        // and the focus moves there. For example, a filled phone with an empty code marks only
        // mCheckCode.
        if (TextUtils.isEmpty(phone)) {
          mPhoneNum.setError("请输入手机号");
          mPhoneNum.requestFocus();
          return;
        }
        if (TextUtils.isEmpty(code)) {
          mCheckCode.setError("请输入验证码");
          mCheckCode.requestFocus();
          return;
        }
        if (TextUtils.isEmpty(setPwd)) {
          mPasswordOne.setError("请输入密码");
          mPasswordOne.requestFocus();
          return;
        }
        if (TextUtils.isEmpty(setPwdRep)) {
          mPasswordTwo.setError("请输入密码");
          mPasswordTwo.requestFocus();
          return;
        }
        // The format rule is checked only on the first password, and the second must then match it
        // exactly.
        if (!CommnUtils.validatePhonePass(setPwd)) {
          mPasswordOne.setError("请输入6-16位字母和数字组合");
          mPasswordOne.requestFocus();
          return;
        }
        if (!setPwd.equals(setPwdRep)) {
          mPasswordTwo.setError("两次输入密码不一致");
          mPasswordTwo.requestFocus();
          return;
        }
        setPwd(phone, setPwd);
        break;
    }
  }

  public static void hideInput(Context context, View view) {
    InputMethodManager imm =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // view must already be attached to a window for its window token to identify the focused
    // input.
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  private void getCheckCode(final String phoneNum) {
    showSweetProgress("正在获取验证码...", false);
    HashMap<String, String> map = new HashMap<>();
    map.put("phone", phoneNum);
    // The parameters travel as query parameters of the GET request.
    map.put("type", "2");
    OkHttpUtils.get()
        .url("https://m.service.example/exapi/sendCode")
        .params(map)
        .build()
        .execute(new ResponseCallback<HttpObjectResult<String>>() {
          @Override
          public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            // Dismisses the progress dialog opened above. The superclass callback handles the
            // error itself.
            hideLoading();
          }

          @Override
          public void onResponse(HttpObjectResult<String> response, int id) {
            hideLoading();
            // The countdown starts only on success, so after a failed request the button stays
            // enabled for a retry.
            if (TextUtils.equals(response.getErrcode(), "1")) {
              checkCode = response.getData();
              ToastUtils.showShortToast("验证码已发送！");
              timer.start();
            } else {
              ToastUtils.showLongToast(response.getErrdesc());
            }
          }
        });
  }

  private void setPwd(String phone, String pwd) {
    // If no network is available the method does nothing: it shows no progress and no message.
    if (NetWorkUtils.isNetworkAvailable(FindPasswordActivity.this)) {
      showSweetProgress("提交中...", false);
      Map<String, String> map = new HashMap<>();
      map.put("phone", phone);
      map.put("password", pwd);
      // The code is read again from the field at send time, so it is whatever the user typed.
      map.put("code", mCheckCode.getText().toString().trim());
      String param = ParamsUtils.buildObject(map);
      OkHttpUtils.postString()
          .url("https://m.service.example/exapi/getPassword")
          .mediaType(ParamsUtils.JSON)
          .content(param)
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
                // The preferences are cleared first, and the first-run flag is written afterwards
                // so that the clear does not erase it.
                mSpUtil.clearSharedPreferences();
                mSpUtil.setFirstRun(false);
                ToastUtils.showLongToast("修改密码成功");
                // Opens the login screen and closes this one, so the back button does not return
                // here.
                startActivity(LoginActivity.class);
                finish();
              } else {
                ToastUtils.showShortToast(response.getErrdesc());
              }
            }
          });
    }
  }
}
