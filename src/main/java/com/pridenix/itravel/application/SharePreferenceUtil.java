/*
 * Typed getters and setters over one SharedPreferences file chosen by the caller, plus Gson-based
 * object storage. Writes go through apply, which updates memory at once and saves to disk in the
 * background. Each key holds one type (string, int or boolean), and reading it as another type
 * makes SharedPreferences throw ClassCastException.
 */
package com.pridenix.itravel.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences存取
 */
public class SharePreferenceUtil {
    private final SharedPreferences sp;

    public SharePreferenceUtil(Context context, String file) {
        // MODE_PRIVATE limits the file to this app; instances opened on the same name see the same
        // values.
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // A missing string key reads as an empty string, not null.
        return sp.getString(key, "");
    }

    private void put(String key, String value) {
        // A null value removes the key, as SharedPreferences.Editor.putString defines.
        sp.edit().putString(key, value).apply();
    }

    public void clearSharedPreferences() {
        // Removes every key in this file, not only the user fields.
        sp.edit().clear().apply();
    }

    public <T> T getObject(String key, Class<T> clazz) {
        // The null default tells a missing key apart, so missing or removed entries give null
        // without calling Gson.
        String json = sp.getString(key, null);
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    public void setObject(String key, Object object) {
        // A null object removes the key, so getObject then returns null; any other object is
        // stored as Gson JSON and read back with the class passed to getObject.
        put(key, object == null ? null : new Gson().toJson(object));
    }

    /**
     * String getters from here on return the empty string when the value was never set.
     */
    public String getUserName() { return get("userName"); }
    public void setUserName(String userName) { put("userName", userName); }

    public String getPassword() { return get("password"); }
    public void setPassword(String password) { put("password", password); }

    public String getToken() { return get("token"); }
    public void setToken(String token) { put("token", token); }

    public String getUserId() { return get("userId"); }
    public void setUserId(String userId) { put("userId", userId); }

    public String getMobile() { return get("mobile"); }
    public void setMobile(String mobile) { put("mobile", mobile); }

    public String getNickname() { return get("nickname"); }
    public void setNickname(String nickname) { put("nickname", nickname); }

    public String getAvatar() { return get("avatar"); }
    public void setAvatar(String avatar) { put("avatar", avatar); }

    public String getRoleName() { return get("roleName"); }
    public void setRoleName(String roleName) { put("roleName", roleName); }

    public String getRoleId() { return get("roleId"); }
    public void setRoleId(String roleId) { put("roleId", roleId); }

    /**
     * Stored as an int, with a default of 0 when unset.
     */
    public int getUserType() { return sp.getInt("userType", 0); }
    public void setUserType(int userType) { sp.edit().putInt("userType", userType).apply(); }

    public void setUserTypeName(String userTypeName) { put("userTypeName", userTypeName); }

    public void setSystemLoginId(String systemLoginId) { put("systemLoginId", systemLoginId); }

    /**
     * Written as an int under sysState.
     */
    public void setsysState(int sysState) { sp.edit().putInt("sysState", sysState).apply(); }

    /**
     * An int flag with a default of 0; setAdmin writes the same isAdmin key.
     */
    public int isAdmin() { return sp.getInt("isAdmin", 0); }
    public void setAdmin(int isAdmin) { sp.edit().putInt("isAdmin", isAdmin).apply(); }

    public String getCompanyStatus() { return get("companyStatus"); }
    public void setCompanyStatus(String companyStatus) { put("companyStatus", companyStatus); }

    /**
     * Defaults to false when unset.
     */
    public boolean getCompanySuccess() { return sp.getBoolean("companySuccess", false); }
    public void setCompanySuccess(boolean companySuccess) { sp.edit().putBoolean("companySuccess", companySuccess).apply(); }

    public String getcompanyCode() { return get("companyCode"); }
    public void setcompanyCode(String companyCode) { put("companyCode", companyCode); }

    public String getcompanyName() { return get("companyName"); }
    public void setcompanyName(String companyName) { put("companyName", companyName); }

    public String getcompanyMan() { return get("companyMan"); }
    public void setcompanyMan(String companyMan) { put("companyMan", companyMan); }

    public String getCompanyPhotoPath() { return get("companyPhotoPath"); }
    public void setCompanyPhotoPath(String path) { put("companyPhotoPath", path); }

    public String getCompanyManSFZPath() { return get("companyManSFZPath"); }
    public void setCompanyManSFZPath(String path) { put("companyManSFZPath", path); }

    public String getCompanyManSFZLPath() { return get("companyManSFZLPath"); }
    public void setCompanyManSFZLPath(String path) { put("companyManSFZLPath", path); }

    public String getaddressStr() { return get("addressStr"); }
    public void setaddressStr(String addressStr) { put("addressStr", addressStr); }

    public String getaddressStr1() { return get("addressStr1"); }
    public void setaddressStr1(String addressStr1) { put("addressStr1", addressStr1); }

    /**
     * The stored key is streetSelected, without the m of the method name; setmStreetSelected1 uses
     * streetSelected1.
     */
    public String getmStreetSelected() { return get("streetSelected"); }
    public void setmStreetSelected(String streetSelected) { put("streetSelected", streetSelected); }

    public void setmStreetSelected1(String streetSelected1) { put("streetSelected1", streetSelected1); }

    public String getMenuactionurl() { return get("menuactionurl"); }
    public void setMenuactionurl(String menuactionurl) { put("menuactionurl", menuactionurl); }

    /**
     * Stored as a boolean under firstRun.
     */
    public void setFirstRun(boolean firstRun) { sp.edit().putBoolean("firstRun", firstRun).apply(); }

    public void setJPId(String jpId) { put("jpId", jpId); }
}
