/*
 * Loads images into views with Glide for two kinds of caller. The activity entry shows a
 * placeholder while loading and a default drawable on failure. The context entry center-crops and
 * rounds the image, and shows only the error drawable. Neither entry uses a requested size; the
 * width and height arguments go unread.
 */
package com.pridenix.itravel.imagepicker.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.pridenix.fireclear.R;
import com.pridenix.fireclear.utils.GlideRoundTransform;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * A sample Glide for ImagePicker
 */

public class GlideCircleImageLoader implements ImageLoader,ImageLoaderInterface {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity)                                 //配置上下文
                    .load(path)                                  //设置图片路径
                    .placeholder(R.drawable.default_image)           //设置占位图
                    .error(R.drawable.default_img)                      //设置错误图片
                    .into(imageView);
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The transformations run in array order, so the bitmap is first cropped to fill the view
        // and then GlideRoundTransform with 8 works on the cropped result.
        Glide.with(context).load(path)
                .transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context, 8)})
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
