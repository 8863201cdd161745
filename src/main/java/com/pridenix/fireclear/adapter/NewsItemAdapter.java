/*
 * Supplies the rows of a home-screen list, choosing one of seven layouts for each row from the
 * login state, the caller's user type, the row position and the hasBanner flag. getView asks
 * getItemViewType for the type. If no recycled view is given, it inflates that layout, creates its
 * ViewHolder and stores the holder in the view's tag; otherwise it takes the holder back from the
 * tag. It then fills the holder from the HomeNewsBean at that position. Each holder's fields are
 * filled by ButterKnife through its matching ViewBinding class.
 */
package com.pridenix.fireclear.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.bean.FunctionItem;
import com.pridenix.fireclear.bean.HomeNewsBean;
import com.pridenix.fireclear.bean.NewsBannerBean;
import com.pridenix.fireclear.view.ColorRandom;
import com.pridenix.fireclear.view.PieChartView;
import com.pridenix.fireclear.view.PieModel;
import com.pridenix.itravel.application.SharePreferenceUtil;
import com.pridenix.itravel.imagepicker.loader.GlideCircleImageLoader;
import com.pridenix.itravel.utils.AppUtils;
import com.pridenix.itravel.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页展示的adapter
 * 1.banner
 * 2.功能模块
 * 3.新闻动态
 * 4.管理员使用的功能模块
 * 5.管理员使用的饼状图
 * 6.管理员使用的数据模块
 * 7.带评论数的列表
 */
public class NewsItemAdapter extends BaseAdapter {

    /**
     * Used to inflate layouts, read resources and serve as the context for Glide and
     * ItemFunctionAdapter.
     */
    private Activity activity;
    /**
     * Held by reference, not copied, and read directly by getCount and getItem. Changes the caller
     * makes show up once the list queries the adapter again.
     */
    private List<HomeNewsBean> listData;
    /**
     * Reassigned from activity every time getView inflates a new row.
     */
    private LayoutInflater inflater;

    /**
     * The seven TYPE_ values run from 0 to 6 without gaps. ListView requires this because
     * getViewTypeCount returns 7 and every type must lie in 0..count-1.
     */
    private final int TYPE_ONE = 0;//banner
    private final int TYPE_TWO = 1;//功能模块
    private final int TYPE_THREE = 2;
    private final int TYPE_FOUR = 3;
    private final int TYPE_FIVE = 4;
    private final int TYPE_SIX = 5;
    private final int TYPE_SEVEN = 6;

    /**
     * Read only when isLogin is true. Values 9 and 10 select the banner, pie and statistics
     * mapping; any other value maps rows by position.
     */
    private int userType=1;//用户类型

    /**
     * Read once in the constructor, so a later login or logout does not change the row types until
     * a new adapter is built.
     */
    private final boolean isLogin;//是否登陆
    /**
     * Built once in the constructor and shared by every TYPE_TWO row's ItemFunctionAdapter.
     */
    private ArrayList<FunctionItem> functions;
    private final SharePreferenceUtil mSpUtil;

    /**
     * Reused by every TYPE_FIVE row: it is cleared and refilled with five slices each time such a
     * row is bound.
     */
    private List<PieModel> pieModelList = new ArrayList<>();

    /**
     * userType affects the row layouts only for logged-in users. The function items, preference
     * helper and login flag are all fixed here.
     */
    public NewsItemAdapter(Activity activity, List<HomeNewsBean> listData, int userType) {
        this.activity = activity;
        this.listData = listData;
        this.userType = userType;
        // Needs activity's resources, so activity must already be assigned on the line above.
        functions = getFunctionItems(Arrays.asList(activity.getResources().getStringArray(R.array.functionitems)));
        mSpUtil = new SharePreferenceUtil(activity, "userLogin");
       mSpUtil.getUserType();

        isLogin = AppUtils.isLogin();
    }

    /**
     * Defaults to true. When false, row 0 is no longer a banner for logged-out users or for user
     * types 9 and 10.
     */
    private boolean hasBanner = true;

    /**
     * Only changes what later getItemViewType and getView calls return; rows already on screen
     * keep their layout until the list asks the adapter again.
     */
    public void setHasBanner(boolean hasBanner){
        this.hasBanner = hasBanner;
    }

    @Override
    public int getCount() {
        // Every element of listData is one row, including the banner and function rows, so those
        // rows need their own HomeNewsBean entries.
        return listData.size();
    }

    @Override
    public HomeNewsBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move with the rows when listData changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return; with TYPE_SEVEN = 6
        // that range is 0..6.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        HomeNewsBean item = getItem(position);
        // Example with hasBanner true and five rows: logged out gives types 0, 1, 2, 2, 2; logged
        // in as user type 9 gives 0, 4, 5, 5, 5.
        if (isLogin) {//已经登陆
            return setItemViewTypeTrue(item, position);
        } else {//未登陆
            return setItemViewTypeFalse(item, position);
        }
    }

    private int setItemViewTypeFalse(HomeNewsBean item, int position) {
        // With hasBanner false, row 0 falls through to TYPE_THREE, while row 1 is still the
        // function grid.
        if (position == 0 && hasBanner) {
            return TYPE_ONE;
        } else if (position == 1) {
            return TYPE_TWO;
        } else {
            return TYPE_THREE;
        }
    }

    /**
     * Types 9 and 10 share one mapping: banner, then the pie/statistics row, then TYPE_SIX rows.
     * Any other type uses the position itself up to TYPE_SEVEN, so TYPE_FOUR is reached only at
     * row 3 and rows from 6 on are TYPE_SEVEN.
     */
    private int setItemViewTypeTrue(HomeNewsBean item, int position) {
        // hasBanner matters here only for types 9 and 10: when it is false, row 0 becomes
        // TYPE_SIX. For any other type, row 0 still gets TYPE_ONE from the position fallback.
        if (userType == 9) {
            if (position == 0 && hasBanner) {
                return TYPE_ONE;
            } else if (position == 1) {
                return TYPE_FIVE;
            } else {
                return TYPE_SIX;
            }
        } else if (userType == 10) {
            if (position == 0 && hasBanner) {
                return TYPE_ONE;
            } else if (position == 1) {
                return TYPE_FIVE;
            } else {
                return TYPE_SIX;
            }
        }
        //其他用户类型直接按位置返回
        return Math.min(position, TYPE_SEVEN);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeNewsBean item = getItem(position);
        int type = getItemViewType(position);

        //初始化
        OneViewHolder oneViewHolder = null;
        // Only the holder matching type is assigned below; the others stay null and are never
        // read.
        TwoViewHolder twoViewHolder = null;
        ThreeViewHolder threeViewHolder = null;
        FourViewHolder fourViewHolder = null;
        FiveViewHolder fiveViewHolder = null;
        SixViewHolder sixViewHolder = null;
        SevenViewHolder sevenViewHolder = null;

        //初始化
        if (convertView == null) {
            // New row: inflate the layout for this type, build its holder (which binds the views)
            // and keep the holder in the view's tag for reuse.
            inflater = LayoutInflater.from(activity);
            switch (type) {
                case TYPE_ONE:
                    convertView = inflater.inflate(R.layout.news_item_one_layout, null);
                    oneViewHolder = new OneViewHolder(convertView);
                    convertView.setTag(oneViewHolder);
                    break;
                case TYPE_TWO:
                    convertView = inflater.inflate(R.layout.news_item_two_layout, null);
                    twoViewHolder = new TwoViewHolder(convertView);
                    convertView.setTag(twoViewHolder);
                    break;
                case TYPE_THREE:
                    convertView = inflater.inflate(R.layout.news_item_three_layout, null);
                    threeViewHolder = new ThreeViewHolder(convertView);
                    convertView.setTag(threeViewHolder);
                    break;
                case TYPE_FOUR:
                    convertView = inflater.inflate(R.layout.news_item_four_layout, null);
                    fourViewHolder = new FourViewHolder(convertView);
                    convertView.setTag(fourViewHolder);
                    break;
                case TYPE_FIVE:
                    convertView = inflater.inflate(R.layout.news_item_five_layout, null);
                    fiveViewHolder = new FiveViewHolder(convertView);
                    convertView.setTag(fiveViewHolder);
                    break;
                case TYPE_SIX:
                    convertView = inflater.inflate(R.layout.news_item_six_layout, null);
                    sixViewHolder = new SixViewHolder(convertView);
                    convertView.setTag(sixViewHolder);
                    break;
                case TYPE_SEVEN:
                    convertView = inflater.inflate(R.layout.news_item_seven_layout, null);
                    sevenViewHolder = new SevenViewHolder(convertView);
                    convertView.setTag(sevenViewHolder);
                    break;
            }
        } else {
            //初始化
            switch (type) {
                case TYPE_ONE:
                    // ListView only hands back a view created for the same type, so the tag holds
                    // the holder class this case casts to.
                    oneViewHolder = (OneViewHolder) convertView.getTag();
                    break;
                case TYPE_TWO:
                    twoViewHolder = (TwoViewHolder) convertView.getTag();
                    break;
                case TYPE_THREE:
                    threeViewHolder = (ThreeViewHolder) convertView.getTag();
                    break;
                case TYPE_FOUR:
                    fourViewHolder = (FourViewHolder) convertView.getTag();
                    break;
                case TYPE_FIVE:
                    fiveViewHolder = (FiveViewHolder) convertView.getTag();
                    break;
                case TYPE_SIX:
                    sixViewHolder = (SixViewHolder) convertView.getTag();
                    break;
                case TYPE_SEVEN:
                    sevenViewHolder = (SevenViewHolder) convertView.getTag();
                    break;
            }
        }
        // 添加数据
        switch (type) {
            case TYPE_ONE:
                oneViewHolder.mBanner.setBannerStyle(0);
                // The row's banner list must not be null, since its size is read. Each picture
                // string becomes one banner image, in order.
                List<NewsBannerBean> banner = item.getBanner();
                List<String> list=new ArrayList<>();
                for (int i = 0; i < banner.size(); i++) {
                    list.add(banner.get(i).getPicture());
                }
                //设置图片加载器
                oneViewHolder.mBanner.setImageLoader(new GlideCircleImageLoader());
                // Loader and images are set before start, and this runs on every bind, so a
                // recycled banner row restarts with the current row's pictures.
                oneViewHolder.mBanner.setImages(list);
                oneViewHolder.mBanner.start();
                //设置点击事件
                oneViewHolder.mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        TextUtils.isEmpty(banner.get(position).getPicture());
                    }
                });
                break;
            case TYPE_TWO:
                // A new ItemFunctionAdapter is created on each bind, always over the same
                // functions list.
                ItemFunctionAdapter adapter = new ItemFunctionAdapter(functions, activity);
                twoViewHolder.mFunctionItems.setAdapter(adapter);
                break;
            case TYPE_THREE:
                Glide.with(activity).load("")
                        .placeholder(R.drawable.icon_item_news).into(threeViewHolder.mItemTitleIcon);
                threeViewHolder.mItemTitle.setText("行业资讯");
                //标题更多的点击
                threeViewHolder.mTitleMore.setOnClickListener(v -> {
                });

                Glide.with(activity).load("").placeholder(R.drawable.default_img)
                        .into(threeViewHolder.mContentImage);
                // All three title and time pairs read the same item's getTitle and getStattime.
                threeViewHolder.mContentTitle1.setText(
                        item.getTitle());
                threeViewHolder.mContentTime1.setText(
                       item.getStattime());

                threeViewHolder.mContentTitle2.setText(
                      item.getTitle());
                threeViewHolder.mContentTime2.setText(
                       item.getStattime());

                threeViewHolder.mContentTitle3.setText(
                       item.getTitle());
                threeViewHolder.mContentTime3.setText(
                       item.getStattime());
                break;
            // Both click listeners are set again on each bind, replacing any left on a recycled
            // row.
            case TYPE_FOUR:
                //企业管理
                fourViewHolder.mManagerComGrid.setOnClickListener(v -> {
                    ToastUtils.showShortToast("企业管理");
                });
                //企业年检
                fourViewHolder.mCheckYearGrid.setOnClickListener(v -> {
                    ToastUtils.showShortToast("年检管理");
                });
                break;
            case TYPE_FIVE:
                //数据绑定
                fiveViewHolder.mTitle.setText(item.getCategory_name());
                // All four number cells show view_count, and their captions show origin, from this
                // one item.
                fiveViewHolder.mNumGrid1.setText(item.getView_count());
                fiveViewHolder.mNumDescGrid1.setText(item.getOrigin());
                fiveViewHolder.mNumGrid2.setText(item.getView_count());
                fiveViewHolder.mNumDescGrid2.setText(item.getOrigin());
                fiveViewHolder.mNumGrid3.setText(item.getView_count());
                fiveViewHolder.mNumDescGrid3.setText(item.getOrigin());
                fiveViewHolder.mNumGrid4.setText(item.getView_count());
                fiveViewHolder.mNumDescGrid4.setText(item.getOrigin());

                // Only the first five colours are used, one per slice.
                ColorRandom colorRandom = new ColorRandom(10);
                List<Integer> colors = colorRandom.getColors();
                //饼状图部分
                pieModelList.clear();
                // Slice 0 gets the value 0.1 and slices 1 to 4 get 0.3 each. Without the clear
                // above, each bind would append five more slices to the shared list.
                for (int i = 0; i < 5; i++) {
                    Integer color = colors.get(i);
                    if (i == 0) {
                        pieModelList.add(new PieModel(color, 0.1f));
                    } else {
                        pieModelList.add(new PieModel(color, 0.3f));
                    }
                }
                // The chart receives its data before startAnima is called.
                fiveViewHolder.mPieView.setData(pieModelList);
                fiveViewHolder.mPieView.startAnima();
                break;
            case TYPE_SIX:
                // All four statistic cells show this item's view_count.
                sixViewHolder.mTitle1ManagerComple.setText(item.getView_count());
                sixViewHolder.mTitle1ManagerUnComple.setText(item.getView_count());
                sixViewHolder.mTitle2ManagerOnline.setText(item.getView_count());
                sixViewHolder.mTitle3ManagerSaved.setText(item.getView_count());
                break;
            case TYPE_SEVEN:
                sevenViewHolder.mTitle.setText(item.getTitle());
                sevenViewHolder.mContentTitle.setText(item.getCategory_name());

                // Both content rows show the item's comment count and stattime.
                sevenViewHolder.mContentNum1.setText(item.getCommentCount());
                sevenViewHolder.mContentTime1.setText(item.getStattime());
                sevenViewHolder.mContentNum2.setText(item.getCommentCount());
                sevenViewHolder.mContentTime2.setText(item.getStattime());

                // The listener is replaced on each bind, so a recycled row never keeps an older
                // one.
                sevenViewHolder.mTitleMore.setOnClickListener(v -> ToastUtils.showShortToast("更多"));
                break;
        }
        // Whether freshly inflated or recycled, the returned view's tag holds the holder for this
        // type.
        return convertView;
    }

    /**
     * 根据资源中的名称、图标和跳转路径构建功能模块列表
     */
    private ArrayList<FunctionItem> getFunctionItems(List<String> functionitems) {
        // Names come from R.array.functionitems, and icons and hrefs are matched to them by index,
        // so entry i of all three arrays describes one function.
        ArrayList<FunctionItem> functionItems = new ArrayList<>();
        Resources resources = activity.getResources();
        String[] items = resources.getStringArray(R.array.functionitems);
        // icons and hrefs hold eight entries each, so the string array may have at most eight
        // names or the loop throws ArrayIndexOutOfBoundsException.
        int[] icons = {R.drawable.icon_fire, R.drawable.icon_nianjian, R.drawable.icon_xiu, R.drawable.icon_baofei,
                R.drawable.icon_store2, R.drawable.icon_zhu, R.drawable.icon_sf, R.drawable.icon_zhishiku};
        String[] hrefs = new String[]{
                "/manage", "/home_inspection_notlogin",
                "/home_repaire_notlogin", "/scrap_notlogin",
                "/newbuy_rent_notlogin?type=newbuy", "/newbuy_rent_notlogin?type=rent",
                "/exercise", "/knowledge"};
        // Example: for i = 0 the item gets the first name, R.drawable.icon_fire and the path
        // /manage.
        for (int i = 0; i < items.length; i++) {
            FunctionItem functionItem = new FunctionItem(items[i],
                    resources.getDrawable(icons[i]), hrefs[i]);
            functionItems.add(functionItem);
        }
        return functionItems;
    }

    /**
     * Holder for TYPE_SEVEN rows: a title, a "more" link and two number/time pairs. Its fields are
     * package-private so the matching ViewBinding class can assign them.
     */
    static
    class SevenViewHolder {
        @BindView(R.id.mTitle)
        TextView mTitle;
        @BindView(R.id.mTitleMore)
        TextView mTitleMore;
        @BindView(R.id.mContentTitle)
        TextView mContentTitle;
        @BindView(R.id.mContentNum1)
        TextView mContentNum1;
        @BindView(R.id.mContentTime1)
        TextView mContentTime1;
        @BindView(R.id.mContentNum2)
        TextView mContentNum2;
        @BindView(R.id.mContentTime2)
        TextView mContentTime2;

        SevenViewHolder(View view) {
            // ButterKnife.bind finds this holder's ViewBinding class and fills every @BindView
            // field from view, throwing if a required view is missing.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for TYPE_SIX rows: four statistic TextViews.
     */
    static
    class SixViewHolder {
        @BindView(R.id.mTitle1ManagerComple)
        TextView mTitle1ManagerComple;
        @BindView(R.id.mTitle1ManagerUnComple)
        TextView mTitle1ManagerUnComple;
        @BindView(R.id.mTitle2ManagerOnline)
        TextView mTitle2ManagerOnline;
        @BindView(R.id.mTitle3ManagerSaved)
        TextView mTitle3ManagerSaved;

        SixViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for TYPE_FIVE rows: a title, four number/caption pairs and the pie chart.
     */
    static
    class FiveViewHolder {
        @BindView(R.id.mTitle)
        TextView mTitle;
        @BindView(R.id.mNumGrid1)
        TextView mNumGrid1;
        @BindView(R.id.mNumDescGrid1)
        TextView mNumDescGrid1;
        @BindView(R.id.mNumGrid2)
        TextView mNumGrid2;
        @BindView(R.id.mNumDescGrid2)
        TextView mNumDescGrid2;
        @BindView(R.id.mNumGrid3)
        TextView mNumGrid3;
        @BindView(R.id.mNumDescGrid3)
        TextView mNumDescGrid3;
        @BindView(R.id.mNumGrid4)
        TextView mNumGrid4;
        @BindView(R.id.mNumDescGrid4)
        TextView mNumDescGrid4;
        @BindView(R.id.mPieView)
        PieChartView mPieView;

        FiveViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for TYPE_FOUR rows: two clickable LinearLayout cells that show toasts.
     */
    static
    class FourViewHolder {
        @BindView(R.id.mManagerComGrid)
        LinearLayout mManagerComGrid;
        @BindView(R.id.mCheckYearGrid)
        LinearLayout mCheckYearGrid;

        FourViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for TYPE_THREE rows: a section icon and title, a "more" link, one content image and
     * three title/time pairs.
     */
    static
    class ThreeViewHolder {
        @BindView(R.id.mItemTitleIcon)
        ImageView mItemTitleIcon;
        @BindView(R.id.mItemTitle)
        TextView mItemTitle;
        @BindView(R.id.mTitleMore)
        TextView mTitleMore;
        @BindView(R.id.mContentImage)
        ImageView mContentImage;
        @BindView(R.id.mContentTitle1)
        TextView mContentTitle1;
        @BindView(R.id.mContentTime1)
        TextView mContentTime1;
        @BindView(R.id.mContentTitle2)
        TextView mContentTitle2;
        @BindView(R.id.mContentTime2)
        TextView mContentTime2;
        @BindView(R.id.mContentTitle3)
        TextView mContentTitle3;
        @BindView(R.id.mContentTime3)
        TextView mContentTime3;

        ThreeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the TYPE_TWO function grid, whose adapter is replaced on every bind.
     */
    static
    class TwoViewHolder {
        @BindView(R.id.mFunctionItems)
        GridView mFunctionItems;

        TwoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the TYPE_ONE banner row.
     */
    static
    class OneViewHolder {
        @BindView(R.id.mBanner)
        Banner mBanner;

        OneViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
