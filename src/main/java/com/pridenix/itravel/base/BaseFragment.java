/*
 * Fragment base that gives mSpUtil on the same userLogin file as the activities, so both read the
 * same login values, and a loading HUD created lazily on the host activity.
 */
package com.pridenix.itravel.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.widget.loadingview.SVProgressHUD;

public class BaseFragment extends Fragment {
    protected SharePreferenceUtil mSpUtil;
    private SVProgressHUD mSVProgressHUD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here because onCreate follows attachment.
        mSpUtil = new SharePreferenceUtil(getActivity(), "userLogin");
    }

    public void showLoading() {
        showSweetProgress("请稍后...", false);
    }

    public void showSweetProgress(String message, boolean cancelable) {
        if (mSVProgressHUD == null) {
            // Created once per fragment and reused; showLoading passes cancelable false.
            mSVProgressHUD = new SVProgressHUD(getActivity());
        }
        mSVProgressHUD.setCancelable(cancelable);
        mSVProgressHUD.showWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.Gradient);
    }

    public void hideLoading() {
        // Does nothing when no HUD was created or it is not showing.
        if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismissImmediately();
        }
    }
}
