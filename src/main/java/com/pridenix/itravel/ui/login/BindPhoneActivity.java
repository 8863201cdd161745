/*
 * Resets an account password through SMS verification. The user enters a phone number and requests
 * a code through SMSSDK, using the country code shown in mCode. The code is then submitted through
 * SMSSDK, and eventHandler reacts to a successful submit by messaging handler. Handler checks that
 * both password fields are filled and equal, then calls getPWD, which posts the new password to
 * the server and finishes the activity on success. A 60-second timer and the sending flag keep the
 * get-code button disabled between requests. The SMS event handler is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.pridenix.itravel.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.loopj.android.http.RequestParams;
import com.pridenix.fireclear.R;
import com.pridenix.itravel.application.ActivitiesManager;
import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.base.BaseActivity;
import com.pridenix.itravel.httputils.MyAsyncHttp;
import com.pridenix.itravel.httputils.NetWorkUtils;
import com.pridenix.itravel.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 
 * 
 * 描述：找回密码
 * 
 */
public class BindPhoneActivity extends BaseActivity{

	@BindView(R.id.mCloseBtn) ImageView mCloseBtn;
	@BindView(R.id.mCode) TextView mCode;
	@BindView(R.id.mPhoneNum) EditText mPhoneNum;
	@BindView(R.id.mCheckCode) EditText mCheckCode;
	@BindView(R.id.mGetCheckCode) Button mGetCheckCode;
	@BindView(R.id.mPasswordOne) EditText mPasswordOne;
	@BindView(R.id.mNextStep) Button mNextStep;
	@BindView(R.id.mPasswordTwo) EditText mPasswordTwo;

	private String mPhone;
	public SharePreferenceUtil loginSpUtil;
	private String checkCode;
	private String strPassword;
	private String code;
   
    /**
     * Runs for 60000 ms with a tick every 1000 ms, disabling the get-code button and showing the
     * seconds left until it may be pressed again.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {  
  
        @Override  
        public void onTick(long millisUntilFinished) {  
        	mGetCheckCode.setEnabled(false);
        	// Integer division drops the fraction, so 59500 ms left shows as 59.
        	mGetCheckCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }  
  
        @Override  
        public void onFinish() {  
        	// Clearing sending lets the phone-number watcher control the button's enabled state
        	// again.
        	sending = false;
        	mGetCheckCode.setEnabled(true);
        	mGetCheckCode.setText("重新获取");
        } 
    };
    
    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		String one = mPasswordOne.getText().toString().trim();
    		String two = mPasswordTwo.getText().toString().trim();
    		if (TextUtils.isEmpty(one)){
    			ToastUtils.showShortToast(R.string.input_pwd_hint);
    		}else if (TextUtils.isEmpty(two)){
    			ToastUtils.showShortToast(R.string.register_repassword_empty);
    		}else{
				if (!TextUtils.equals(one,two)){
					ToastUtils.showShortToast(R.string.password_different);
				}else{
					getPWD(one);
				}
    		}
    	};
    };

    /**
     * Set true when a code is requested and cleared only by the timer's onFinish. While it is
     * true, typing in the phone field cannot re-enable the get-code button.
     */
    private boolean sending = false;
    private String mobile = "";
    /**
     * Falls back to "86" in getPWD when mCode is empty. Otherwise it is overwritten with mCode's
     * text minus its first character.
     */
    private String areaCode = "86";

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_register_1);
		ButterKnife.bind(this);

		// Must stay paired with the unregister in onDestroy so that SMS results stop reaching this
		// activity after it is destroyed.
		SMSSDK.registerEventHandler(eventHandler);

		mPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mobile = mPhoneNum.getText().toString().trim();
                // During a countdown the button stays disabled regardless of input. Otherwise it
                // is enabled only while the trimmed phone number is non-empty.
                if (!sending) {
                    if (TextUtils.isEmpty(mobile)) {
						mGetCheckCode.setEnabled(false);
					} else {
						mGetCheckCode.setEnabled(true);
					}
                }
            }
        });
	}

	@Override
	protected void onInit() {
		// Registers the activity with the shared manager. The matching pop happens in onDestroy.
		ActivitiesManager.getInstance().push(this);
		loginSpUtil = new SharePreferenceUtil(this, "loginpwd");
	}

	
	public static void start(@NonNull Activity activity) {
		Intent intent = new Intent(activity, BindPhoneActivity.class);
		activity.startActivity(intent);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result carrying both of these codes updates the country code. The countryNumber
		// extra replaces mCode's text, which later feeds the SMS calls and getPWD.
		if (requestCode == 100 && resultCode == 101){
			Bundle bundle = data.getExtras();
			String name = bundle.getString("countryName");
			String number = bundle.getString("countryNumber");
			mCode.setText(number);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        ActivitiesManager.getInstance().pop(this);
        SMSSDK.unregisterEventHandler(eventHandler);
	}

	/**
	 * Asks the server to send a code to the given number. On success it stores the response's
	 * "data" string in checkCode, and any JSON parsing failure is printed and ignored.
	 */
	private void sendIdentifyingCode(String phone) {
		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		MyAsyncHttp.post(this, params, "register/send_roundstr/", new MyAsyncHttp.AsyncCallBackListener() {
			@Override
			public void onAsyncCallBack(MyAsyncHttp.RESULTCODE code, String message, String content) {
				if (code == MyAsyncHttp.RESULTCODE.SUCCESS) {
					try {
						JSONObject jsonObject = new JSONObject(content);
						checkCode = jsonObject.getString("data");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}


	@OnClick({R.id.mCloseBtn, R.id.mCode, R.id.mGetCheckCode, R.id.mNextStep})
	public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mCloseBtn:
                onBack(view);
                break;
            case R.id.mCode:
                CountryActivity.start(this);
                break;
            case R.id.mGetCheckCode:
                if (TextUtils.isEmpty(mobile)){
                    ToastUtils.showShortToast(R.string.input_phonenum_hint);
                }else{
                    // The flag is set before the timer starts so the text watcher cannot re-enable
                    // the button mid-countdown.
                    sending = true;
                    timer.start();
                    // The first character of mCode's text is dropped to form the country code, so
                    // a display of "+86" passes "86" along with the stored mobile number.
                    SMSSDK.getVerificationCode(mCode.getText().toString().trim().substring(1), mobile);
                    // This local variable shadows the areaCode field, so the toast shows mCode's
                    // full text while the field keeps its value.
                    String areaCode =mCode.getText().toString().trim();

                    ToastUtils.showShortToast(areaCode);
                }
                break;
            case R.id.mNextStep:
                // The code is kept in a field because getPWD later sends it as "code", after
                // SMSSDK confirms the submit.
                code = mCheckCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showShortToast(R.string.input_checkcode_hint);
                }else{
                    SMSSDK.submitVerificationCode(mCode.getText().toString().trim().substring(1), mobile, code);
                }
                break;

            default:
                break;
        }
	}

    /**
     * 提交新密码
     */
	private void getPWD(@NonNull String password) {
        String area =mCode.getText().toString().trim();
        // Same rule as the SMS calls: the first character is stripped, so "+86" becomes "86". An
        // empty mCode leaves the previous areaCode in place.
        if (!TextUtils.isEmpty(area)){
            areaCode = area.substring(1,area.length());
        }
		// Without a network connection nothing is sent and no loading indicator is shown.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			showLoading();
			RequestParams params = new RequestParams();
			params.put("mobile", mobile);
			params.put("password", password);
            params.put("mobile_code", areaCode);
			params.put("code", code);
			MyAsyncHttp.post(this, params, "register/findPassWord", new MyAsyncHttp.AsyncCallBackListener() {
				@Override
				public void onAsyncCallBack(MyAsyncHttp.RESULTCODE code, String message, String content) {
					// The loading indicator is hidden for every result, but the screen closes only
					// on success.
					hideLoading();
					if (code == MyAsyncHttp.RESULTCODE.SUCCESS) {
						finish();
					}
				}
			});
		}
	}

	public void onBack(View view) {

		
		finish();
	}

	private EventHandler eventHandler = new EventHandler() {
		@Override
		public void afterEvent(int event, int result, Object data) {
			// On an error, the throwable's message is parsed as JSON, and a toast shows its
			// "detail" text when status is positive and detail is non-empty. Any cast or parse
			// failure is swallowed.
			if(result == SMSSDK.RESULT_ERROR){
				try {
					Throwable throwable = (Throwable) data;
					throwable.printStackTrace();
					JSONObject object = new JSONObject(throwable.getMessage());
					String des = object.optString("detail");
					int status = object.optInt("status");
					if (status > 0 && !TextUtils.isEmpty(des)) {
						Toast.makeText(BindPhoneActivity.this, des, Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (Exception e) {}
			}else{
				// Only a completed verification-code submit moves on to the password step. Other
				// completed events, such as a code being sent, do nothing here.
				if (result == SMSSDK.RESULT_COMPLETE) {
					if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码
                        handler.sendEmptyMessage(0);
					}
				}
			}
		}
	};
}
