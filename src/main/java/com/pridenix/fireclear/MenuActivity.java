/*
 * Hosts the app's bottom tab bar. It switches five tab fragments in one container by hiding all of
 * them, then showing the selected one and adding it first if needed. On creation it registers with
 * EventBus and binds the push registration id to the server when a user id is stored and the
 * network is up. It also asks the server for a newer version and offers a download, keeping the
 * file only if its package and signatures match the installed app. The fourth tab needs login, and
 * a String event after login rebuilds the home tab and recomputes which of the third or fifth tabs
 * is visible.
 */
package com.pridenix.fireclear;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.talretix.gen.FireUploadDao;
import com.loopj.android.http.RequestParams;
import com.pridenix.fireclear.bean.CheckUpdateBean;
import com.pridenix.fireclear.bean.FireUpload;
import com.pridenix.fireclear.bean.ScanVO;
import com.pridenix.fireclear.fragment.TabAboutUsFragment;
import com.pridenix.fireclear.fragment.TabKnowledgeFragment;
import com.pridenix.fireclear.fragment.TabNewsFragment;
import com.pridenix.fireclear.okhttputils.OkHttpUtils;
import com.pridenix.fireclear.okhttputils.base.HttpObjectResult;
import com.pridenix.fireclear.okhttputils.base.ResponseCallback;
import com.pridenix.fireclear.ui.LoginActivity;
import com.pridenix.fireclear.utils.GreenDaoManager;
import com.pridenix.fireclear.utils.HProgressDialogUtils;
import com.pridenix.fireclear.utils.LogUtil;
import com.pridenix.fireclear.utils.UpdateAppHttpUtil;
import com.pridenix.fireclear.utils.UriUtils;
import com.pridenix.itravel.application.ActivitiesStack;
import com.pridenix.itravel.base.Base1Activity;
import com.pridenix.itravel.httputils.MyAsyncHttp;
import com.pridenix.itravel.httputils.NetWorkUtils;
import com.pridenix.itravel.tabs.TabListsDivid;
import com.pridenix.itravel.tabs.TabMine;
import com.pridenix.itravel.utils.AppUtils;
import com.pridenix.itravel.utils.FormartUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 菜单，底部标签页切换
 */
public class MenuActivity extends Base1Activity implements RadioGroup.OnCheckedChangeListener  {

	/** 单例对象 */
	public static MenuActivity instance;
	private RadioGroup mBottomRdg;
	RadioButton rbtnTab1, rbtnTab2, rbtnTab3, rbtnTab4,rbtnTab5;
	private View decorView;
	private TabListsDivid homeFragment;
	private TabNewsFragment newsFragment;
	private TabKnowledgeFragment knwFragment;
	private TabMine meFragment;
	private TabAboutUsFragment aboutUsFragment;
	private FragmentManager manager;
	/**
	 * Set when the fourth tab sends a logged-out user to login; onPostResume consumes it to
	 * reselect the first tab, and fragmentCheck reads it before launching login again.
	 */
	private boolean goLogin = false; // 刚开始
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
	 */
	private long firstTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		// Static reference cleared in onDestroy; the download callback uses it as the context for
		// the progress dialog.
		instance = this;
		// Pairs with the unregister in onDestroy and is what lets onEventMainThread receive the
		// post-login event.
		EventBus.getDefault().register(this);
		// Push binding runs only with a stored user id, since the request carries the stored
		// token, and is skipped without retry when offline.
		if(!TextUtils.isEmpty(mSpUtil.getUserId())) {
			String registrationId = JPushInterface.getRegistrationID(this);
			if (NetWorkUtils.isNetworkAvailable(this)) {
				registerJGId(registrationId);
			}
		}
		// The update check runs for every user, logged in or not.
		checkUpdate();
	}

	private void checkUpdate(){
		if (NetWorkUtils.isNetworkAvailable(this)){
			// Only the success callback is handled; the data object carries the version and
			// download address that showMessage reads.
			OkHttpUtils.get().url("http://m.app-host.example/exapi/nologin/getApkAddress").build().execute(new ResponseCallback<HttpObjectResult<CheckUpdateBean>>() {
				@Override
				public void onResponse(HttpObjectResult<CheckUpdateBean> response, int id) {
					// Avoids showing a dialog on an activity that is already finishing when the
					// response arrives.
					if (!isFinishing()) {
						showMessage(response.getData());
					}
				}
			});
		}
	}

	private void showMessage(CheckUpdateBean checkUpdateBean){
		int versionCode=AppUtils.getVersionCode(MenuActivity.this);

		// The server version string is parsed with the installed code as the second argument; e.g.
		// installed 22 and server "23" give 23 > 22 and the dialog opens, while "22" shows
		// nothing.
		int newVersionCode=FormartUtil.StringToInt(checkUpdateBean.getApkversion(),versionCode);

		if (newVersionCode >versionCode){
			AlertDialog.Builder builder = new AlertDialog.Builder(MenuActivity.this);
			builder.setMessage("发现新版本啦！是否更新？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Only the positive button starts the download; the negative button just
					// dismisses the dialog.
					downLoadAPK(checkUpdateBean.getDownurl());
				}
			});
			builder.setNegativeButton("取消", null);
			builder.create().show();
		}
	}

	/**下载安装包*/
	private void downLoadAPK(String url){
		UpdateAppBean updateAppBean = new UpdateAppBean();
		updateAppBean.setApkFileUrl(url);
		String targetPath = "";
		// Prefers the app's external cache dir when storage is mounted or built in; an exception
		// there leaves the path empty, which falls back to the public Downloads dir, and otherwise
		// the internal cache dir is used.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
			try {
				targetPath = this.getExternalCacheDir().getAbsolutePath();
			}catch (Exception e){
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(targetPath)){
				targetPath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
			}
		} else {
			targetPath = this.getCacheDir().getAbsolutePath();
		}
		updateAppBean.setTargetPath(targetPath);
		updateAppBean.setHttpManager(new UpdateAppHttpUtil());
		UpdateAppManager.download(this, updateAppBean, new DownloadService.DownloadCallback() {
			@Override
			public void onStart() {
				HProgressDialogUtils.showHorizontalProgressDialog(instance,"下载进度",false);
			}

			@Override
			public void onProgress(float progress, long total) {
				// Progress is scaled to a whole percentage, e.g. 0.456 becomes Math.round(45.6) =
				// 46.
				HProgressDialogUtils.setProgress(Math.round(progress*100));
			}

			@Override
			public boolean onFinish(File file) {
				HProgressDialogUtils.cancel();
				// A downloaded file whose package or signatures differ from this app is deleted
				// and false is returned to the update library; a matching file returns true.
				if (!hasSameSignature(file)) {
					if (file != null) {
						file.delete();
					}
					return false;
				}
				return true;
			}

			@Override
			public void onError(String msg) {
				HProgressDialogUtils.cancel();
			}

			@Override
			public boolean onInstallAppAndAppOnForeground(File file) {
				return false;
			}

			@Override
			public void setMax(long total) {

			}
		
		});
	}

	/**安装包须与当前应用包名及签名一致*/
	public boolean hasSameSignature(File file) {
		// A null or missing file fails before any package lookup.
		if (file == null || !file.exists()) {
			return false;
		}
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// The archive must parse, carry signatures and declare this app's package name, or the
			// check fails.
			if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the two signature arrays element by element in order, so a
			// different count or order also fails; any exception, such as a failed lookup, yields
			// false.
			return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The storage permission is requested on every onStart; the rationale handler continues
		// the request without showing anything, and both result callbacks do nothing.
		getPermission();
	}

	private void init() {
		// 存在虚拟导航栏时，布局延伸到导航栏下方
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && checkDeviceHasNavigationBar()) {
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}

	}

	/**
	 * @Description:判断底部是否有虚拟按钮
	 */
	public boolean checkDeviceHasNavigationBar() {
		boolean hasNavigationBar = false;
		Resources rs = getResources();
		// Starts from the framework's config_showNavigationBar resource; an id of 0 means it was
		// not found and the result stays false.
		int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id > 0) {
			hasNavigationBar = rs.getBoolean(id);
		}
		try {
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			// The qemu.hw.mainkeys system property, read by reflection, overrides the resource:
			// "1" means no bar, "0" forces a bar, and any other value or a reflection failure
			// keeps the resource result.
			String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} catch (Exception e) {

		}
		return hasNavigationBar;
	}

	/**删除两个月以前的火警信息*/
	private void deleteFirelist(){
		FireUploadDao fireUploadDao = GreenDaoManager.getInstance().getSession().getFireUploadDao();
		List <FireUpload> list =fireUploadDao.queryBuilder().where(FireUploadDao.Properties.Creattime.lt(UriUtils.getTwoMothAgo())).list();
		for(int i=0;i<list.size();i++){
			FireUpload fireUpload = list.get(i);
			if (fireUpload!=null){
				fireUploadDao.delete(fireUpload);
			}
		}
	}

	private void getPermission() {
		AndPermission.with(this)
				.permission("android.permission.WRITE_EXTERNAL_STORAGE")
				.rationale((context, permissions, executor) -> {
					// 此处可以选择显示提示弹窗
					executor.execute();
				})
				.onGranted(permissions -> {

				})
				.onDenied(permissions -> {

				})
				.start();

	}

	private void everyDayLogin(){
		RequestParams requestparams = new RequestParams();
		requestparams.put("user_id", mSpUtil.getUserId());
		MyAsyncHttp
				.post(this,
						requestparams,
						"common/uploadUser_login",
						new MyAsyncHttp.AsyncCallBackListener() {

							@Override
							public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultCode,
														String msg, String obj) {
							}
						});
	}

	//将设备id及用户id上传
	private void registerJGId(@NonNull String id) {
		// Logs the id and user, then sends the id as jiguang_id with the stored token header; the
		// response body is ignored.
		System.out.println("极光ID:"+id);
		LogUtil.e("user_id   "+ mSpUtil.getUserId()+"   devicecode  "+id);
		OkHttpUtils.get().url("https://m.app-host.example/exapi/user/bindJg").addParams("jiguang_id",id).addHeader("token",mSpUtil.getToken()).build().execute(new ResponseCallback<HttpObjectResult<ScanVO>>() {
			@Override
			public void onResponse(HttpObjectResult<ScanVO> response, int id) {

			}

			@Override
			public void onError(Call call, Exception e, int id) {
				super.onError(call, e, id);
			}
		});
	}

	@Override
	protected void onInit() {
		manager = getSupportFragmentManager();
		mBottomRdg = (RadioGroup) findViewById(R.id.bottom_tab_rdg);
		rbtnTab1 = (RadioButton) findViewById(R.id.rbtn_tab1);
		rbtnTab2 = (RadioButton) findViewById(R.id.rbtn_tab2);
		rbtnTab3 = (RadioButton) findViewById(R.id.rbtn_tab3);
		rbtnTab4 = (RadioButton) findViewById(R.id.rbtn_tab4);
		rbtnTab5 = (RadioButton) findViewById(R.id.rbtn_tab5);

		// Tabs 3 and 5 use the same condition inverted, so exactly one of them is visible.
		rbtnTab3.setVisibility(isShowAboutUs()?View.GONE:View.VISIBLE);
		rbtnTab5.setVisibility(isShowAboutUs()?View.VISIBLE:View.GONE);

		// The home tab is shown before the listener is attached, so this first selection does not
		// go through onCheckedChanged.
		fragmentCheck(R.id.rbtn_tab1);
		mBottomRdg.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// 从登入页返回来的以后，显示第一个fragment

		if (goLogin) {
			// Both check and setChecked are applied to all five buttons so the group and its
			// buttons agree on the first tab; the fragment is then switched explicitly.
			mBottomRdg.check(R.id.rbtn_tab1);
			rbtnTab1.setChecked(true);
			rbtnTab2.setChecked(false);
			rbtnTab3.setChecked(false);
			rbtnTab4.setChecked(false);
			rbtnTab5.setChecked(false);

			fragmentCheck(R.id.rbtn_tab1);
			// Cleared so later resumes leave the chosen tab alone.
			goLogin = false;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static field stops it from holding this destroyed activity.
		instance = null;
		EventBus.getDefault().unregister(this);
	}

	// fragment非空判断
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Fills only fields that are still null, so fragments the FragmentManager reattaches after
		// recreation are reused by fragmentCheck instead of being added twice.
		if (homeFragment == null && fragment instanceof TabListsDivid) {
			this.homeFragment = (TabListsDivid) fragment;
		} else if (newsFragment == null && fragment instanceof TabNewsFragment) {
			this.newsFragment = (TabNewsFragment) fragment;
		} else if (meFragment == null && fragment instanceof TabMine) {
			this.meFragment = (TabMine) fragment;
		}else if (knwFragment == null && fragment instanceof TabKnowledgeFragment) {
			this.knwFragment = (TabKnowledgeFragment) fragment;
		}else if (aboutUsFragment == null && fragment instanceof TabAboutUsFragment) {
			this.aboutUsFragment = (TabAboutUsFragment) fragment;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		fragmentCheck(checkId);
	}

	/**
	 * Hides every fragment created so far; a null field is a tab that was never added.
	 */
	private void hideAll(FragmentTransaction ft) {
		if (homeFragment != null) {
			ft.hide(homeFragment);
		}

		if (newsFragment != null) {
			ft.hide(newsFragment);
		}

		if (knwFragment != null) {
			ft.hide(knwFragment);
		}
		if (aboutUsFragment != null) {
			ft.hide(aboutUsFragment);
		}

		if (meFragment != null) {
			ft.hide(meFragment);
		}
	}

	/**
	 * reset background
	 */
	private void resetBackgroud() {
		rbtnTab1.setTextColor(getResources().getColor(
				R.color.tab_menu_normal));
		rbtnTab2.setTextColor(getResources().getColor(
				R.color.tab_menu_normal));
		rbtnTab3.setTextColor(getResources().getColor(
				R.color.tab_menu_normal));
		rbtnTab4.setTextColor(getResources().getColor(
				R.color.tab_menu_normal));
	}

	/**
	 * tab切换
	 * 
	 * @param checkId
	 */
	private void fragmentCheck(int checkId) {
		// Each branch hides all, adds the target to the content container on first use, then shows
		// it; commitAllowingStateLoss lets the switch commit even after instance state is saved.
		FragmentTransaction ft = manager.beginTransaction();
		switch (checkId) {
		case R.id.rbtn_tab1:
			hideAll(ft);
			if (this.homeFragment == null) {
				this.homeFragment = new TabListsDivid();
				ft.add(R.id.content, this.homeFragment);
			}
			ft.show(this.homeFragment);
			ft.commitAllowingStateLoss();
			break;
		case R.id.rbtn_tab2:
			hideAll(ft);
			if (newsFragment == null) {
				newsFragment = new TabNewsFragment();
				ft.add(R.id.content, newsFragment);
			} else {
				// Tabs 2, 3 and 5 reload each time they are reselected once created; the home and
				// mine tabs are only shown again.
				newsFragment.reload();
			}
			ft.show(newsFragment);
			ft.commitAllowingStateLoss();
			break;
		case R.id.rbtn_tab3:
			hideAll(ft);

			if (knwFragment == null) {
				knwFragment = new TabKnowledgeFragment();
				ft.add(R.id.content, knwFragment);
			} else {
				knwFragment.reload();
			}
			ft.show(knwFragment);
			ft.commitAllowingStateLoss();
			break;
		case R.id.rbtn_tab4:
			
			
			// A logged-out user is sent to login, and breaking before any commit drops the
			// transaction, so the previously shown fragment stays visible.
			if (!AppUtils.isLogin() && !goLogin) {
				goLogin = true;
				
				LoginActivity.start(this);
				break;
			}
			hideAll(ft);
			if (meFragment == null) {
				meFragment = new TabMine();
				ft.add(R.id.content, meFragment);
			}
			ft.show(meFragment);
			ft.commitAllowingStateLoss();
			break;
		case R.id.rbtn_tab5:
			hideAll(ft);

			if (aboutUsFragment == null) {
				aboutUsFragment = new TabAboutUsFragment();
				ft.add(R.id.content, aboutUsFragment);
			} else {
				aboutUsFragment.reload();
			}
			ft.show(aboutUsFragment);
			ft.commitAllowingStateLoss();
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long secondTime = System.currentTimeMillis();
			// Two back presses within 1300 ms exit: a first press at 10000 ms with firstTime 0
			// shows the toast and stores 10000, and a press at 10800 ms is 800 ms later and exits
			// through ActivitiesStack.
			if (secondTime - firstTime > 1300) {
				showToast("再按一次退出程序");
				firstTime = secondTime;// 更新firstTime
				return true;
			} else {
				ActivitiesStack.getInstance().exit(this);
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	// 登录成功后的切换界面
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(String event) {

		LogUtil.e("登录后，切换界面");
		// Any String posted on EventBus triggers this on the main thread; the home fragment is
		// replaced by a new instance so it is rebuilt for the logged-in user.
		FragmentTransaction ft = manager.beginTransaction();
		ft.remove(homeFragment);
		homeFragment = new TabListsDivid();
		ft.add(R.id.content, homeFragment);
		ft.commitAllowingStateLoss();

		// Resets the bar to the first tab and recomputes tab 3 and 5 visibility, because the
		// stored role can differ after login.
		mBottomRdg.check(R.id.rbtn_tab1);
		rbtnTab1.setChecked(true);
		rbtnTab2.setChecked(false);
		rbtnTab3.setChecked(false);
		rbtnTab4.setChecked(false);
		rbtnTab5.setChecked(false);
		fragmentCheck(R.id.rbtn_tab1);
		rbtnTab3.setVisibility(isShowAboutUs()?View.GONE:View.VISIBLE);
		rbtnTab5.setVisibility(isShowAboutUs()?View.VISIBLE:View.GONE);

	}

	private boolean isShowAboutUs(){
		// Logged-out users always get the fifth tab instead of the third.
		if (!AppUtils.isLogin()){
			return true;
		}
		int isAdmin = mSpUtil.isAdmin();
		int userType = mSpUtil.getUserType();
		String roleId = mSpUtil.getRoleId();
		//管理员且负责人的用户判断
		if(9 == userType&&"10".equals(roleId)&&isAdmin==1){//负责人登录
			return true;
		}
		//运营的管理员
		if(9 == userType&&"9".equals(roleId)&&isAdmin==0){//运营登录
			return true;
		}
        //接警中心
		if (10 == userType&&"11".equals(roleId)&&isAdmin==1){//接警
			return true;
		}

		return false;
	}
}
