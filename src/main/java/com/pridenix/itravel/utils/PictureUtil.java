/*
 * Shrinks an image file by a power-of-two factor until its longer side is at most 1280 pixels,
 * then saves it as a JPEG at quality 80 in the cache directory. It returns the new file, or the
 * source file when decoding or writing fails.
 */
package com.pridenix.itravel.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PictureUtil {

    /**
     * 压缩图片：缩到不超过1280像素，JPEG质量80，写入缓存目录
     */
    public static File scalImageFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the factor until the longer side fits; e.g. for 4000 by 3000 the longer side
        // goes 4000, 2000, then 1000, so sample ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        // The current time in milliseconds makes each output name distinct between calls.
        File file = new File(Utils.getContext().getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return new File(path);
        } finally {
            // Runs on both the success and failure paths, so the decoded pixels are always freed.
            bitmap.recycle();
        }
        return file;
    }
}
