/*
 * Read-only list item holding a list of NewsBannerBean entries and several text fields; it has no
 * setters or constructor, so its fields stay null unless filled by reflection.
 */
package com.pridenix.fireclear.bean;

import java.util.List;

/**
 * 首页列表项
 */
public class HomeNewsBean {
    private List<NewsBannerBean> banner;
    private String title;
    private String stattime;
    private String category_name;
    /**
     * The view and comment counts are strings, so any arithmetic on them needs parsing first.
     */
    private String view_count;
    private String origin;
    private String commentCount;

    public List<NewsBannerBean> getBanner() {
        return banner;
    }

    public String getTitle() {
        return title;
    }

    public String getStattime() {
        return stattime;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getView_count() {
        return view_count;
    }

    public String getOrigin() {
        return origin;
    }

    public String getCommentCount() {
        return commentCount;
    }
}
