/*
 * Loads images into views through Glide with only an error drawable and no placeholder or
 * transformation. Images keep their source shape, and a failed load shows the default drawable.
 */
package com.pridenix.itravel.imagepicker.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pridenix.fireclear.R;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * A sample Glide for ImagePicker
 */

public class GlideImageLoader implements ImageLoader,ImageLoaderInterface {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // width and height are ignored; Glide sizes the load from the target ImageView.
        Glide.with(activity)                                 //配置上下文
                .load(path)                                  //设置图片路径
                .error(R.drawable.default_img)                      //设置错误图片
                .into(imageView);
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // path goes to Glide as an Object, so any model Glide accepts can be used, and imageView
        // must be an ImageView for the cast.
        Glide.with(context).load(path)
                .error(R.drawable.default_img)
                .into((ImageView)imageView);
    }

    @Override
    public void clearMemoryCache() {

    }

    @Override
    public View createImageView(Context context) {
        return null;
    }
}
