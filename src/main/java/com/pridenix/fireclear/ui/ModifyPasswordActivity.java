/*
 * Changes the signed-in user's password. onClick checks the three fields in a fixed order, and the
 * first failure marks that field, focuses it and stops. When all checks pass, setPwd sends the old
 * and new passwords as query parameters of a GET request with the session token header. A "1"
 * reply shows a success toast and closes the screen; any other reply shows the server's errdesc.
 * onInit is empty because the fields and clicks are bound by annotation.
 */
package com.pridenix.fireclear.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridenix.fireclear.R;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.HttpObjectResult;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;
import com.pridenix.fireclear.utils.CommnUtils;
import com.pridenix.itravel.base.BaseActivity;
import com.pridenix.itravel.httputils.NetWorkUtils;
import com.pridenix.itravel.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

public class ModifyPasswordActivity extends BaseActivity{
    /**
     * Current password.
     */
    @BindView(R.id.mPassword)
    EditText mPassword;
    /**
     * New password.
     */
    @BindView(R.id.mPasswordOne)
    EditText mPasswordOne;
    /**
     * New password typed again for confirmation.
     */
    @BindView(R.id.mPasswordTwo)
    EditText mPasswordTwo;
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ModifyPasswordActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_modifypwd);
    }

    @Override
    protected void onInit() {

    }
    /**
     * The new password comes first in the argument list; onClick passes (newPassword, oldPassword)
     * in that order.
     */
    private void setPwd(String newPassword,String oldPassword) {
        // Offline, nothing is sent and no message is shown.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showSweetProgress("提交中...", false);
            HashMap<String, String> params = new HashMap<>();
            params.put("newPassword", newPassword);
            params.put("oldPassword", oldPassword);
            // The token comes from the inherited session preferences, which LoginActivity fills on
            // login.
            OkHttpUtils.get()
                    .url("https://m.app-host.example/exapi/my/updatepwd")
                    .params(params)
                    .addHeader("token",mSpUtil.getToken())
                    .build().execute(new ResponseCallback<HttpObjectResult<String>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    hideLoading();
                }

                @Override
                public void onResponse(HttpObjectResult<String> response, int id) {
                    hidingSweetProgress();
                    // Errcode "1" means success, which closes the screen; on failure the form
                    // stays open so the user can retry.
                    if (TextUtils.equals(response.getErrcode(), "1")) {
                        ToastUtils.showLongToast("修改密码成功");
                        finish();
                    } else {
                        ToastUtils.showShortToast(response.getErrdesc());
                    }
                }
            });
        }
    }

    @OnClick({R.id.mNextStep, R.id.mCloseBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mNextStep:
                String oldPassword = mPassword.getText().toString().trim();
                String newPassword = mPasswordOne.getText().toString().trim();
                String confirmPassword = mPasswordTwo.getText().toString().trim();

                // Checks run in order: empty fields, then the format of the new password, then a
                // match. For example, if all three are filled and the new password passes the
                // format check but differs from the confirmation, the error goes on the
                // confirmation field.
                if(TextUtils.isEmpty(oldPassword)){
                    mPassword.setError("请输入原密码");
                    mPassword.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    mPasswordOne.setError("请输入密码");
                    mPasswordOne.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    mPasswordTwo.setError("请输入密码");
                    mPasswordTwo.requestFocus();
                    return;
                }
                // Only the new password gets the format check; the equality check that follows
                // makes the confirmation meet it too.
                if (!CommnUtils.validatePhonePass(newPassword)) {
                    mPasswordOne.setError("请输入6-16位字母和数字组合");
                    mPasswordOne.requestFocus();
                    return;
                }
                // An exact, case-sensitive comparison of the trimmed strings.
                if (!newPassword.equals(confirmPassword)) {
                    mPasswordTwo.setError("两次输入密码不一致");
                    mPasswordTwo.requestFocus();
                    return;
                }
                setPwd(newPassword,oldPassword);
                break;
            case R.id.mCloseBtn:
                finish();
                break;
        }
    }
}
