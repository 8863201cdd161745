/*
 * Copies the company id, company name and admin flag from a login result's user into the userLogin
 * preferences.
 */
package com.pridenix.itravel.utils;

import android.content.Context;

import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.molde.UserResult;

public class CustomerUtil {

    /**
     * 保存用户的企业信息
     */
    public static void saveUserInfo(Context context, UserResult result) {
        SharePreferenceUtil sp = new SharePreferenceUtil(context, "userLogin");
        // The result must carry a user, or the calls below throw a NullPointerException.
        UserResult.User user = result.getUser();
        sp.setcompanyCode(user.getCompanyId());
        sp.setcompanyName(user.getCopName());
        sp.setAdmin(user.getIsAdmin());
    }
}
