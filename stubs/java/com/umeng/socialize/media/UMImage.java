/*
 * Stand-in for Umeng share SDK com.umeng.socialize.media.UMImage: an image to share, by URL or file.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, File file) {
    }
}
