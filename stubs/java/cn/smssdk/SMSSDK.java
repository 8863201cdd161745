// Stand-in for the SMS verification service (SMSSDK): getVerificationCode has the service text a code,
// submitVerificationCode has it check one; each outcome goes to the registered EventHandlers. The service itself is
// played by the server stand-in (stubs/server, /smssdk/...), which prints each code in its log (the stand-in for the
// phone's SMS) and keeps it, so that the app's back end can check the same code too.
package cn.smssdk;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1, RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2, EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final String SERVICE = "https://localhost/smssdk/";
    private static final List<EventHandler> handlers = new ArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        if (ask("send", country, phone, "")) {
            afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable("{\"status\":400,\"detail\":\"验证码发送失败\"}"));
        }
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        if (ask("verify", country, phone, code)) {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":468,\"detail\":\"验证码错误\"}"));
        }
    }

    /** One call to the service; true when it answers success. */
    private static boolean ask(String what, String country, String phone, String code) {
        try {
            URL url = new URL(SERVICE + what + "?zone=" + URLEncoder.encode(country, "UTF-8")
                    + "&phone=" + URLEncoder.encode(phone, "UTF-8") + "&code=" + URLEncoder.encode(code, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream(); Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return body.hasNext() && body.next().contains("\"errcode\":\"1\"");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }

    private static void afterEvent(int event, int result, Object data) {
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, result, data);
        }
    }
}
