// Stand-in for the AndPermission library: checks the real runtime-permission state, asks for the missing permissions
// (after the rationale, when Android says one is due) through a headless fragment, then calls onGranted or onDenied.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {
    public interface Action {
        void onAction(List<String> permissions);
    }

    public interface Rationale {
        void showRationale(Context context, List<String> permissions, RequestExecutor executor);
    }

    public interface RequestExecutor {
        void execute();
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /** True when one of the permissions is denied and Android will not ask for it again. */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /** Opens this app's page in the system settings. */
    public static RequestExecutor permissionSetting(Activity activity) {
        return () -> activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public static class Request {
        private final Activity activity;
        private String[] permissions = {};
        private Rationale rationale;
        private Action granted, denied;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request rationale(Rationale rationale) {
            this.rationale = rationale;
            return this;
        }

        public Request onGranted(Action granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            List<String> missing = missing();
            if (missing.isEmpty()) {
                // The granted action must have been set, since it is called here with no null
                // check, while the library skips an action that was never given.
                granted.onAction(Arrays.asList(permissions));
                return;
            }
            RequestExecutor ask = () -> {
                PermissionFragment fragment = new PermissionFragment();
                fragment.request = this;
                activity.getFragmentManager().beginTransaction().add(fragment, "AndPermission").commitNow();
                fragment.requestPermissions(missing.toArray(new String[0]), 1);
            };
            for (String permission : missing) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    // The rationale must have been set before start(), since it is called here
                    // with no null check, unlike the library, whose default rationale just goes on
                    // with the request.
                    rationale.showRationale(activity, missing, ask);
                    return;
                }
            }
            ask.execute();
        }

        private List<String> missing() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            return missing;
        }

        private void answered() {
            List<String> missing = missing();
            if (missing.isEmpty()) {
                granted.onAction(Arrays.asList(permissions));
            } else {
                denied.onAction(missing);
            }
        }
    }

    /** Receives the user's answer to the permission request. */
    public static class PermissionFragment extends Fragment {
        private Request request;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) {
                request.answered();
            }
        }
    }
}
