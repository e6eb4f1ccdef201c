/*
 * Stand-in for AMap map SDK com.autonavi.amap.mapcore.FileUtil. Only deleteFile, which the app calls:
 * deletes a file, or a folder with everything in it.
 */
package com.autonavi.amap.mapcore;

import java.io.File;

public class FileUtil {
    private FileUtil() {
    }

    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
