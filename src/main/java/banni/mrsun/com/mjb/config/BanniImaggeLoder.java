/*
 * Adapts Glide to NineGridView's image-loading callback. Each display request logs the URL, parses
 * it into a Uri and has Glide load it into the given ImageView; no cached bitmap is ever supplied.
 */
package banni.mrsun.com.mjb.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import banni.mrsun.com.mjb.utils.LogUtils;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.NineGridView;

public class BanniImaggeLoder implements NineGridView.ImageLoader {
    /**
     * The request object returned by into() is not kept, and this suppression silences the lint
     * check about that.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        LogUtils.D("imageView",url);
        Uri uri = Uri.parse(url);
        Glide.with(context).load(uri).into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        // Returns null for every url, so no cached bitmap is offered.
        return null;
    }
}
