// Stand-in for the SMS verification service (SMSSDK): getVerificationCode issues a code and prints it (the stand-in
// for the phone's SMS), submitVerificationCode checks it; each outcome goes to the registered EventHandlers.
package cn.smssdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1, RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2, EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        codes.put(country + " " + phone, code);
        String sms = "SMS to +" + country + " " + phone + ": verification code " + code;
        System.out.println(sms);
        Log.i("SMSSDK", sms);
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        if (code.equals(codes.get(country + " " + phone))) {
            codes.remove(country + " " + phone);
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":468,\"detail\":\"验证码错误\"}"));
        }
    }

    private static void afterEvent(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, result, data);
        }
    }
}
