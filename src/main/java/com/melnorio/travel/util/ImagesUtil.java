/*
 * Gathers image helpers for one flow: pick or take a photo, optionally crop it, then shrink it.
 * goToCamera, goToAlbum and cropImage only start system activities, with request codes 1000, 1001
 * and 1002. The picture comes back later through the calling Activity's onActivityResult. Both
 * compressImage variants read the size first, pick a power-of-two sample size and decode the
 * smaller bitmap. They hand it to saveCompressed, which re-encodes it as JPEG and writes a new
 * file. getRealFilePath maps a Uri to a file path, and the DiFeng methods add a size parameter to
 * supplier image addresses.
 */
package com.melnorio.travel.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具：打开相机/相册、裁剪、压缩，以及第三方（迪锋）酒店图片的尺寸地址。
 * 请求码：相机 1000，相册 1001，裁剪 1002，各页面的 onActivityResult 按这些值处理。
 */
public class ImagesUtil {

    /**
     * These are private, so callers have to match the values themselves in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 1000;
    private static final int REQUEST_CODE_ALBUM = 1001;
    private static final int REQUEST_CODE_CROP = 1002;

    /** Must match the FileProvider declared in the manifest. */
    private static final String FILE_PROVIDER_AUTHORITY = "com.melnorio.travel.fileprovider";

    /** Largest compressed size before the quality is lowered further. */
    private static final int MAX_COMPRESSED_BYTES = 200 * 1024;

    private static final String DIFENG_SIZE_SMALL = "small";
    private static final String DIFENG_SIZE_MIDDLE = "middle";

    /**
     * 打开相机拍照，照片写入应用外部缓存目录（无外部存储时为内部缓存目录）下的新文件。
     *
     * @return 照片文件路径，结果以请求码 1000 返回
     */
    public static String goToCamera(Activity activity) {
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        // The caller keeps the returned path to find the photo, because the picture is written to
        // this file through EXTRA_OUTPUT.
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        // getUriForFile throws IllegalArgumentException if this directory is not covered by the
        // provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grants let the camera app write the picture through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        return file.getAbsolutePath();
    }

    /**
     * 打开相册选图，结果以请求码 1001 返回，data.getData() 为图片 Uri。
     */
    public static void goToAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType is used because setData and setType each clear the other.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * 系统裁剪（1:1，300x300），裁剪结果写入 outputUri，结果以请求码 1002 返回。
     */
    public static void cropImage(Activity activity, Uri uri, Uri outputUri) {
        // This is not a public platform action. If no installed app handles it,
        // startActivityForResult throws ActivityNotFoundException.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // The cropped picture goes to outputUri rather than coming back as a bitmap in the result
        // Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    /**
     * 压缩本地图片文件（相机照片），压缩后的 JPEG 写在原图同一目录。
     *
     * @param filePath  原图路径
     * @param reqWidth  目标宽度（像素）
     * @param reqHeight 目标高度（像素）
     * @return 压缩后的文件路径，失败时为 null
     */
    public static String compressImage(String filePath, float reqWidth, float reqHeight) {
        if (filePath == null) {
            return null;
        }
        File source = new File(filePath);
        if (!source.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        // If the file is not a decodable image, the sizes are -1 and the sample size stays 1. The
        // second decode then returns null, and so does the method.
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // A relative path without a parent directory gives null here, and saveCompressed then
        // returns null.
        return saveCompressed(bitmap, source.getParentFile());
    }

    /**
     * 压缩相册图片（content:// 或 file:// 的 Uri 字符串），压缩后的 JPEG 写在应用缓存目录。
     *
     * @return 压缩后的文件路径，失败时为 null
     */
    public static String compressImage(Context context, String uriString, float reqWidth, float reqHeight) {
        if (uriString == null) {
            return null;
        }
        Uri uri = Uri.parse(uriString);
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Fails when the stream cannot be opened or the content has no readable image size.
        if (!decodeStream(resolver, uri, options)) {
            return null;
        }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = resolver.openInputStream(uri);
            // The bounds pass closed its stream, so the image is read again from a new one.
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
        }
        // bitmap stays null if opening or decoding failed, and saveCompressed then returns null.
        return saveCompressed(bitmap, context.getCacheDir());
    }

    /**
     * Uri 转本地文件路径：file:// 与无 scheme 的直接取路径，content:// 查询媒体库的 DATA 列。
     *
     * @return 查不到时为 null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // No scheme means the string was a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider has no DATA column, which leaves
                    // the result null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Any scheme other than file or content also ends here with null.
        return data;
    }

    /**
     * 迪锋酒店图片的中图地址（详情页大图、图集）。
     */
    public static String getDiFengMiddleImageUrl(String path) {
        return getDiFengImageUrl(path, DIFENG_SIZE_MIDDLE);
    }

    /**
     * 迪锋酒店图片的小图地址（列表缩略图、分享图）。
     */
    public static String getDiFengSmallImageUrl(String path) {
        return getDiFengImageUrl(path, DIFENG_SIZE_SMALL);
    }

    /**
     * The supplier serves each picture in several sizes from the same address, chosen by the size
     * parameter.
     */
    private static String getDiFengImageUrl(String path, String size) {
        if (path == null || path.length() == 0) {
            // Null or empty input comes back unchanged.
            return path;
        }
        // Adds size as a query parameter: "a.jpg" becomes "a.jpg?size=small", and "a.jpg?w=1"
        // becomes "a.jpg?w=1&size=small".
        return path + (path.contains("?") ? "&" : "?") + "size=" + size;
    }

    private static boolean decodeStream(ContentResolver resolver, Uri uri, BitmapFactory.Options options) {
        InputStream is = null;
        try {
            is = resolver.openInputStream(uri);
            if (is == null) {
                return false;
            }
            BitmapFactory.decodeStream(is, null, options);
            return options.outWidth > 0 && options.outHeight > 0;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Largest power of two that keeps both sides at or above the requested size.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // For a 4000x3000 image asked for 800x600, the halves are 2000x1500. The loop moves to 2
        // (2000 ≥ 800 and 1500 ≥ 600), then to 4 (1000 ≥ 800 and 750 ≥ 600). It stops at 500 <
        // 800, so 4 is used and the decode is about 1000x750.
        if (width > reqWidth || height > reqHeight) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            while (halfWidth / inSampleSize >= reqWidth && halfHeight / inSampleSize >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Writes the bitmap as JPEG into dir, lowering the quality from 90 in steps of 10 (not below
     * 30) until it fits MAX_COMPRESSED_BYTES.
     */
    private static String saveCompressed(Bitmap bitmap, File dir) {
        if (bitmap == null || dir == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality goes 90, 80 and down to 30, so there are at most six encodes. If the JPEG is
        // still over the limit at 30, it is saved anyway.
        while (baos.size() > MAX_COMPRESSED_BYTES && quality > 30) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The pixels are freed here; the bitmap is never handed back to callers.
        bitmap.recycle();
        // A new name each call, so the original image is never overwritten.
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            baos.writeTo(fos);
            fos.flush();
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(fos);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
