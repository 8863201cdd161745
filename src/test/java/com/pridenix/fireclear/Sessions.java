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
        String before = captcha();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SharePreferenceUtil session = new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "userLogin");
        enter(login, before, phone, PASSWORD);
        // an approved company's login ends once the menus are saved and the screen finishes; another ends at the form
        Screens.settle(() -> login.isFinishing() || !session.getToken().isEmpty() && !"1".equals(session.getCompanyStatus()));
        return session;
    }

    /** Waits for the captcha image the screen asked for (a code newer than captchaBefore), types it, the phone and password; taps login. */
    public static void enter(LoginActivity login, String captchaBefore, String phone, String password) throws Exception {
        Screens.settle(() -> !String.valueOf(captcha()).equals(captchaBefore));
        ((EditText) login.findViewById(R.id.mPhoneNum)).setText(phone);
        ((EditText) login.findViewById(R.id.mPassword)).setText(password);
        ((EditText) login.findViewById(R.id.mCheckCode)).setText(captcha());
        Screens.click(login, R.id.mLoginBtn);
    }

    public static String captcha() {
        try {
            return TestServer.lastMatch("captcha code: (\\d+)");
        } catch (Exception e) {
            return null;
        }
    }
}
