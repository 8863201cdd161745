// Stand-in for the Banner library's ImageLoaderInterface: how a Banner makes and fills the view of each image.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface {
    void displayImage(Context context, Object path, View imageView);

    /** The view for one image; null lets the Banner use a plain ImageView. */
    View createImageView(Context context);
}
