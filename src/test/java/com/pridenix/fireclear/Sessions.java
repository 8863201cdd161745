package com.pridenix.fireclear;

import android.widget.EditText;

import com.pridenix.fireclear.ui.LoginActivity;
import com.pridenix.itravel.application.SharePreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Logs a seed user in through LoginActivity as a person would: phone, password, the captcha read off its image (the server's log). */
public final class Sessions {

    public static final String PASSWORD = "abc123";

    private Sessions() {
    }

    public static SharePreferenceUtil login(String phone) throws Exception {
        TestServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String before = TestServer.lastMatch("captcha code: (\\d+)");
        Screens.settle(() -> captcha() != null && !captcha().equals(before));
        ((EditText) login.findViewById(R.id.mPhoneNum)).setText(phone);
        ((EditText) login.findViewById(R.id.mPassword)).setText(PASSWORD);
        ((EditText) login.findViewById(R.id.mCheckCode)).setText(captcha());
        SharePreferenceUtil session = new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "userLogin");
        login.findViewById(R.id.mLoginBtn).performClick();
        // an approved company's login ends once the menus are saved and the screen finishes; another ends at the form
        Screens.settle(() -> login.isFinishing() || !session.getToken().isEmpty() && !"1".equals(session.getCompanyStatus()));
        return session;
    }

    static String captcha() {
        try {
            return TestServer.lastMatch("captcha code: (\\d+)");
        } catch (Exception e) {
            return null;
        }
    }
}
