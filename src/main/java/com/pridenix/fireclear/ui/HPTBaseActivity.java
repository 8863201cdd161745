/*
 * Base activity that provides a shared frame for its subclasses. The frame has a title bar, image
 * or text back buttons, a right-side image button and text button, and a body container. onCreate
 * installs this frame, forces portrait mode, registers the activity in ActivitiesStack, opens the
 * "userLogin" preferences and wires the title-bar clicks to overridable hooks. A subclass then
 * calls setContentViewId to put its own layout in the body, which binds ButterKnife and calls
 * initView. The loading HUD is created on the first showLoading call and reused afterwards.
 */
package com.pridenix.fireclear.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.pridenix.fireclear.R;
import com.pridenix.itravel.application.ActivitiesStack;
import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.widget.loadingview.SVProgressHUD;

import uk.co.senab.photoview.log.LogManager;

/**
 * BaseActivity(setContentView方法)
 */
public abstract class HPTBaseActivity extends AppCompatActivity {
  /**
   * These views are looked up in onCreate and stay null until it has run.
   */
  private RelativeLayout titleBar;
  private RelativeLayout backLayout;
  private ImageView backImage;
  private TextView title, textBack, barLine;
  private ImageView moreBtn;// 右边的图片功能键
  private TextView textBtn;// 右边的文字键
  private LinearLayout layoutBody;
  protected SharePreferenceUtil mSpUtil;// sp存储
  protected SVProgressHUD mSVProgressHUD;
  protected ProgressBar progressbar;

  private View contentView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.setTranslucentDiff(this);
    // The frame layout is set here, so subclasses place their own content through
    // setContentViewId, after super.onCreate has found layoutBody.
    setContentView(R.layout.activity_hptbase);
    LogManager.getLogger().e("class", "进入了 " + getClass().getSimpleName());
    ActivitiesStack.getInstance().push(this);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    mSpUtil = new SharePreferenceUtil(this, "userLogin");
    titleBar = (RelativeLayout) findViewById(R.id.title_bar);
    backLayout = (RelativeLayout) findViewById(R.id.btn_back);
    backImage = (ImageView) findViewById(R.id.back_image);
    title = (TextView) findViewById(R.id.title_text);
    textBack = (TextView) findViewById(R.id.text_back);
    barLine = (TextView) findViewById(R.id.app_bar_line);
    moreBtn = (ImageView) findViewById(R.id.btn_more);
    textBtn = (TextView) findViewById(R.id.text_button);
    layoutBody = (LinearLayout) findViewById(R.id.base_layout);
    // Both back controls call onBackClick, which finishes the activity unless a subclass overrides
    // it.
    backLayout.setOnClickListener(view -> onBackClick());
    textBack.setOnClickListener(view -> onBackClick());
    moreBtn.setOnClickListener(this::onMoreBtnClick);
    textBtn.setOnClickListener(this::onTextBtnClick);
  }

  public void setContentViewId(int ids) {
    // The layout is inflated with no parent, so its root layout parameters are not applied, and
    // MATCH_PARENT parameters are supplied when it is added.
    contentView = getLayoutInflater().inflate(ids, null);
    if (layoutBody.getChildCount() > 0) {
      // Old content is removed first, so a second call replaces the body instead of stacking under
      // it.
      layoutBody.removeAllViews();
    }
    if (contentView != null) {
      LinearLayout.LayoutParams linearParams =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.MATCH_PARENT);
      layoutBody.addView(contentView, linearParams);
      // Binding runs after the content is attached, so ids in the subclass layout are found.
      // initView then runs with the fields already set.
      ButterKnife.bind(this);
      initView();
    }
  }

  public abstract void initView();

  /**
   * 设置右边文字键的文字
   */
  public final void setTextBtn(String text) {
    textBtn.setText(text);
  }

  /**
   * 右边文字键的点击事件
   */
  public void onTextBtnClick(View v) {
  }

  /**
   * 设置右边图片功能键的显示
   * 
   * @param drawableId 图片id
   */
  public void setMoreBtn(int drawableId) {
    // The check only matters if this is called before onCreate has found the view.
    if (moreBtn != null) {
      moreBtn.setVisibility(View.VISIBLE);
      moreBtn.setImageResource(drawableId);
    }
  }

  /**
   * Shows the button with whatever image it already has.
   */
  public void setMoreBtn() {
    if (moreBtn != null) {
      moreBtn.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 右边图片功能键的点击事件
   */
  public void onMoreBtnClick(View v) {
  }

  /**
   * 设置标题
   */
  public final void setTitle(String text) {
    if (title != null) {
      title.setText(text);
    }
  }

  /**
   * 设置标题
   */
  @Override
  public final void setTitle(int resId) {
    if (title != null) {
      title.setText(resId);
    }
  }

  /**
   * 隐藏横线
   */
  public final void hideBarLine() {
    // This method has no null check, so it must run after onCreate.
    barLine.setVisibility(View.GONE);
  }

  /**
   * 隐藏头部
   */
  public final void hideAppBar() {
    if (titleBar != null) {
      titleBar.setVisibility(View.GONE);
    }
  }

  /**
   * Returns null if called before onCreate.
   */
  public final View getAppBar() {
    return titleBar;
  }

  /**
   * 返回键的点击事件
   */
  public void onBackClick() {
    // Default back behaviour: close this screen.
    finish();
  }

  /**
   * 设置返回键图片
   */
  public final void setBackImage(int drawableId) {
    // backImage and textBack are found in onCreate, so this setter and the three below need
    // onCreate to have run.
    backImage.setImageResource(drawableId);
  }

  /**
   * 设置文字返回键
   */
  public final void setBackButtonText(String text) {
    textBack.setText(text);
  }

  /**
   * 设置文字返回键颜色
   */
  public final void setTextBackButtonColor(int color) {
    textBack.setTextColor(color);
  }

  /**
   * 显示文字返回键，隐藏图片返回键
   */
  public final void showTextBackButton() {
    backImage.setVisibility(View.GONE);
    textBack.setVisibility(View.VISIBLE);
  }

  /**
   * 消除键盘
   */
  public void dismissSoftKeyboard() {
    // peekDecorView returns null before the decor view exists, and in that case nothing is hidden.
    View v = this.getWindow().peekDecorView();
    if (v != null) {
      ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
          v.getWindowToken(), 0);
    }
  }

  /**
   * 弹出输入法
   */
  public void getSoftInput(View view) {
    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view,
        InputMethodManager.SHOW_FORCED);
  }

  public void showLoading(String status) {
    String message = status;
    // A null or empty status falls back to the default message.
    if (TextUtils.isEmpty(message)) {
      message = "请稍后...";
    }
    // The HUD is created once per activity and then reused for later calls.
    if (mSVProgressHUD == null) {
      mSVProgressHUD = new SVProgressHUD(this);
    }
    mSVProgressHUD.showWithStatus(message, SVProgressHUD.SVProgressHUDMaskType.Gradient);
  }

  public void hideLoading() {
    // If no HUD has been created or none is showing, this does nothing.
    if (mSVProgressHUD != null && mSVProgressHUD.isShowing()) {
      mSVProgressHUD.dismissImmediately();
    }
  }
}
