/*
 * Holds the string constants the HTTP layer uses: user-facing message texts, the base server
 * address, full page addresses and relative API paths. MyAsyncHttp's getAbsoluteUrl prepends
 * SERVER_IP to a relative path, so such a value holds only the part after the host. The page
 * addresses already carry scheme and host and are complete as they stand.
 */
package com.pridenix.itravel.httputils;

/**
 * Description:API接口定义类
 */
public class NetWorkApi {

    // 请求服务器异常
    public static final String REQUEST_FAILED = "服务器连接失败,请稍后";
    /**
     * Text for a parse failure; post reports PARSEERROR with the raw response, so a caller that
     * wants to show this text must put it in itself.
     */
    public static final String REQUEST_JSON_FAILED = "抱歉,数据解析失败,请稍后再试";
    /**
     * Passed as the data argument of every NONET callback in MyAsyncHttp, so listeners receive
     * this text whenever NetWorkUtils reports no network.
     */
    public static final String REQUEST_NETWORK_BREAKED = "您的网络已网络断开";

    /**
     * 服务器父地址
     */
public static final String SERVER_IP = "https://m.appserver.example/";
	
	/**
	 *  页面地址
	 */
	public static final String SERVER_IP_FIRE_ABOUT_US="http://m.appserver.example/my/newabout";
	/**
	 * These are complete addresses over plain http, unlike the https SERVER_IP; passing one
	 * through getAbsoluteUrl would prefix a host a second time.
	 */
	public static final String SERVER_IP_FIRE_NEWS="http://m.appserver.example/information";
	/**
	 * Already carries a query string, so any further parameter must be joined with an ampersand.
	 */
	public static final String SERVER_IP_FIRE_MORE_NEWS="http://m.appserver.example/knowledge/informations2?type=2";
	/**
	 * Only the host, with no path and no trailing slash.
	 */
	public static final String SERVER_IP_FIRE_TEST="http://m.appserver.example";
    public static final String SERVER_IP_FIRE_KNOWLEGE="http://m.appserver.example/knowledge";
    
    /**
     * 获取主页广告图片
     */
    public static final String GET_HOME_NEWS_BANNER = "Carousel_figure/";
    
    /**
     * 获取主页消息
     */
    public static final String GET_HOME_NEWS = "news_list/";
    
    /**
     * 获取环信好友信息
     */
    public static final String GET_HXUSERINFO_API = "common/list_ease_userinfo";
    
    /**
     * 上传用户基本信息
     */
    public static final String UPLOAD_USER_INFO_API = "register/update_userinfo";
    
    /**
     * 上传用户头像信息
     */
    public static final String UPLOAD_USER_AVATAR_API = "register/uploadheadpic";
    
    /**
     * 获取用户群组列表
     */
    public static final String GET_GROUP_LIST_API = "groupcontrol/app_list_user_groups";


    /**
     * 密码重置
     */
    public static final String RESET_PASSWORD = "/exapi/my/updatepwd";

    /**
     * 查询公司代码
     */
    public static final String GET_COMPANYRPD = "/exapi/com/getCompanyData";

    /**
     * 拿到INDEX界面信息
     */
    public static final String GET_INDEXFIREDATA = "/exapi/com/getIndexFireData";


    /**
     * 检测升级文件下载地址
     */

    public static final String CHECK_UPDATE = "/exapi/nologin/getApkAddress";

    /**
     * 找回密码
     */
    public static final String GET_MY_PWD = "register/findPassWord";

    //找回账号
    public static final String GET_ACCOUNT = "/exapi/getPassword";
    /**
     * 拿到设备详情
     */
    public static final String getInspectionChildOrderDetails = "/exapi/inspection/getInspectionChildOrderDetails";
    /**
     * 拿到设备详情(年检)
     */
    public static final String getInspectionChildOrderDetails1= "/exapi/repairinspection/getInspectionChildOrderDetails";
    /**
     * 拿到设备详情(维修)
     */
    public static final String getInspectionChildOrderDetailsFire = "/exapi/inspection/getInspectionChildOrderDetailsFire";
    /**
     * 拿到设备详情(维修)
     */
    public static final String getInspectionChildOrderDetailsFire1 = "/exapi/repairinspection/getInspectionChildOrderDetailsFire";
    /**
     * 非消火栓维修提交NOWI-FI或存在人员
     */
    public static final String InspectionChildOrderOver = "/exapi/inspection/InspectionChildOrderOver";
    /**
     * 非消火栓年检提交NOWI-FI或存在人员
     */
    public static final String InspectionChildOrderOver1 = "/exapi/repairinspection/InspectionChildOrderOver";
    /**
     * 登录相关接口
     */
    //登录
    public static final String EVERYDAY_LOGIN = "common/uploadUser_login";
    /**
     * Paths here come both with and without a leading or trailing slash, and getAbsoluteUrl joins
     * them to SERVER_IP as they are, so a new endpoint should copy the exact form the server
     * expects.
     */
    public static final String USER_LOGIN = "/exapi/login";
    //查看公司位置
    public static final String findCompany = "/exapi/my/findCompany";
    //获取菜单
    public static final String GET_MENU = "/exapi/user/menus";

    //安全资讯列表
    public static final String GET_SAFE = "/exapi/nologin/getSafeNewsList";

    //扫描NFC
    public static final String GET_SCANWL = "/exapi/scan/wlScan";
    //扫描二维码/exapi/scan/njScan
    public static final String GET_SCANNJ = "/exapi/scan/njScan";
    //扫描管网
    public static final String GET_SCANRQCODE = "/exapi/scan/scanRQcode";
    //增加物联网报警
    public static final String ADD_FIRE = "/exapi/scan/njAddFire";
    //获取行政区
    public static final String GET_ADDRESS = "/exapi/common/baseAreas";
    //获取街道/exapi/common/baseAreasStreet
    public static final String GET_STREET = "/exapi/common/baseAreasStreet";
    //上传图片
    public static final String UPLOAD_IMG = "/exapi/upload/img";


    //提交拍照信息
    public static final String SCAN_COMMIT = "/exapi/scan/xjScanNOWifi";
    /*******************************注册相关接口************************************/
    /**
     * 获取验证码接口
     */
    public static final String GET_CHECK_CODE_API = "register/send_roundstr/";

    /**
     * 发送短信验证码接口
     */
    public static final String SEND_CHECK_CODE_PHONE = "/exapi/sendCode";

    /**
     * JPush注册的id上报
     */
    public static final String JPUSH_REGISTER_ID = "/exapi/user/bindJg";

    /**
     * 注册
     */
    public static final String REGISTER_ACCOUNT = "/exapi/register/";

    /**
     * 获取常量
     */
    public static final String GET_DICT = "/exapi/nologin/getDictFirst";


    /**
     * 获取字典值
     */
    public static final String GET_DICT_CHILD = "/exapi/com/getDictChild";

    /**
     * 上传材料
     */
    public static final String UPLOAD_MATERIAL = "/exapi/com/material";

    
}
