/*
 * Contract for showing an image path in an ImageView at a given size, and for clearing the memory
 * cache.
 */
package com.pridenix.itravel.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 图片加载
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
