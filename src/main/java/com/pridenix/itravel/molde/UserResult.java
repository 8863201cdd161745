/*
 * Login or registration response holding a token and a nested User. With no setters, the fields
 * can only be filled reflectively, as by a parser matching field names, and absent ones stay null
 * or 0.
 */
package com.pridenix.itravel.molde;

/**
 * 登录、注册返回的数据（按字段解析）
 */
public class UserResult {
    private String token;
    private User user;

    public String getToken() { return token; }
    public User getUser() { return user; }

    /**
     * Static nested class, so it can be created without a UserResult instance.
     */
    public static class User {
        /**
         * userId is an int here, while SharePreferenceUtil stores userId as a String, so it needs
         * converting before setUserId.
         */
        private int userId;
        private String sysName;
        private String sysLoginId;
        private String sysPhoto;
        private String telephone;
        private String userTypeName;
        private int userType;
        private String roleName;
        private String roleId;
        private int sysState;
        private String companyStatus;
        private String companyId;
        private String copName;
        /**
         * An int with a default of 0, matching the int that SharePreferenceUtil.setAdmin takes.
         */
        private int isAdmin;
        private String desc;

        public int getUserId() { return userId; }
        public String getSysName() { return sysName; }
        public String getSysLoginId() { return sysLoginId; }
        public String getSysPhoto() { return sysPhoto; }
        public String getTelephone() { return telephone; }
        public String getUserTypeName() { return userTypeName; }
        public int getUserType() { return userType; }
        public String getRoleName() { return roleName; }
        public String getRoleId() { return roleId; }
        public int getSysState() { return sysState; }
        public String getCompanyStatus() { return companyStatus; }
        public String getCompanyId() { return companyId; }
        public String getCopName() { return copName; }
        public int getIsAdmin() { return isAdmin; }
        public String getDesc() { return desc; }
    }
}
