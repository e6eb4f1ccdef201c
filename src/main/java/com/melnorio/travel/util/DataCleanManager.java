/*
 * Measures and empties the app's cache. It always covers the internal cache directory, and covers
 * the external cache directory only while external storage reports MEDIA_MOUNTED.
 * getTotalCacheSize sums both trees with the recursive getFolderSize and turns the byte count into
 * text with getFormatSize. clearAllCache removes everything below both roots through deleteDir and
 * deleteRecursively. The methods are static and keep no state, so they can be called in any order.
 */
package com.melnorio.travel.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清除：应用内部缓存目录，以及外部存储已挂载时的外部缓存目录。
 */
public class DataCleanManager {

    /**
     * 获取缓存总大小，已格式化，例如 "300Byte"、"512KB"、"1.25MB"。
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and getFolderSize counts a null directory as 0
            // bytes.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除全部缓存：删除内部缓存目录和外部缓存目录下的内容，目录本身保留。
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the contents of a cache root; the root directory itself stays for later writes.
     */
    private static void deleteDir(File dir) {
        // A missing root, or a path that is a plain file, is left alone, so clearing never removes
        // the cache directory itself.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
    }

    /**
     * Empties a directory before deleting it, because File.delete fails on a non-empty directory.
     * If any child could not be removed, the parent delete fails too and false is returned, a
     * result deleteDir ignores.
     */
    private static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 计算文件夹大小（字节），null 或不存在的目录为 0。
     */
    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }
        File[] fileList = file.listFiles();
        // listFiles returns null for a plain file or on an I/O error, so a file passed in is
        // measured by its own length.
        if (fileList == null) {
            return file.length();
        }
        for (File child : fileList) {
            if (child.isDirectory()) {
                size = size + getFolderSize(child);
            } else {
                size = size + child.length();
            }
        }
        return size;
    }

    /**
     * 格式化单位：Byte、KB、MB、GB、TB，KB 以上保留两位小数。
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024. 300 bytes gives 0.29 KB, which is below 1, so the result is
        // "300Byte". 1310720 bytes gives 1280 KB and then 1.25 MB, so the result is "1.25MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString rounds the shortest decimal form of the double, half
            // up to two places.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
