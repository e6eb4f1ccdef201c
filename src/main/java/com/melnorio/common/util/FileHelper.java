/*
 * Helpers over app files: the app's internal files and cache folders, recursive delete, a copy
 * that skips existing targets, a media path lookup through a content resolver, saving a bitmap as
 * JPEG in the cache folder, and the byte size of a file or folder tree.
 */
package com.melnorio.common.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * type: util  :
 * what: 文件顶层操作方法辅助类
 */
public class FileHelper {

  /**
   * 获取应用内部专属文件夹
   */
  public static File getInnerFilePath(Context context) {
    return context.getFilesDir();
  }

  /**
   * 获取应用内部专属缓存文件夹
   */
  public static File getInnerCachePath(Context context) {
    return context.getCacheDir();
  }

  /**
   * 递归删除文件夹
   */
  public static boolean deleteDir(File dir) {
    // File.delete removes only empty folders, so children are deleted first; the first failed
    // child stops the walk and returns false, and whatever was already deleted stays deleted.
    if (dir.isDirectory()) {
      String[] children = dir.list();
      for (int i = 0; i < children.length; i++) {
        boolean success = deleteDir(new File(dir, children[i]));
        if (!success) {
          return false;
        }
      }
    }
    return dir.delete();
  }

  /**
   * 文件复制，目标文件已存在时不复制
   */
  public static void copyFile(File sourceFile, File targetFile) throws IOException {
    // An existing target is left untouched and no error is raised; otherwise the bytes are
    // streamed 1024 at a time.
    if (!targetFile.exists()) {
      // 新建文件输入流
      FileInputStream input = new FileInputStream(sourceFile);
      // 新建文件输出流
      FileOutputStream output = new FileOutputStream(targetFile);
      // 缓冲数组
      byte[] b = new byte[1024];
      int len;
      while ((len = input.read(b)) != -1) {
        output.write(b, 0, len);
      }
      input.close();
      output.close();
    }
  }

  /**
   * 从contentResolver读取地址
   */
  @Nullable public static String getFilePathByContentResolver(Context context, Uri contentUri) {
    if (null == contentUri) return null;
    String filePath = null;
    Cursor c =
        context.getContentResolver().query(contentUri, null, null, null, null);
    // A null cursor is treated as a bad URI and thrown, not returned as null.
    if (c == null) {
      throw new IllegalArgumentException("Query on " + contentUri + " returns null result.");
    }
    try {
      // Only a result of exactly one row yields a path; zero or several rows return null, and the
      // cursor is closed either way.
      if ((c.getCount() != 1) || !c.moveToFirst()) {
      } else {
        // getColumnIndexOrThrow throws IllegalArgumentException when the result has no DATA
        // column.
        filePath = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
      }
    } finally {
      c.close();
    }
    return filePath;
  }

  /**
   * 保存图片
   *
   * @param mailbmp bmp对象
   * @param bmpName 带文件格式 xxx.jpg
   * @return 保存后的文件路径，失败时为null
   */
  public static String saveBitmapFile(Bitmap mailbmp, Context mContext, String bmpName) {
    String filePath = null;
    File file = new File(FileHelper.getInnerCachePath(mContext) + File.separator + bmpName);
    try {
      BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
      // The data is always JPEG at quality 100, whatever extension bmpName carries;
      // FileOutputStream replaces an existing file of that name.
      mailbmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
      bos.flush();
      bos.close();
      filePath = file.getAbsolutePath();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return filePath;
  }

  /**
   * 返回文件或文件夹的大小
   */
  public static long getAutoFileOrFilesSize(String path) {
    File file =new File(path);
    long blockSize=0;
    try {
      // blockSize is set only after a helper returns, so any exception leaves the result at 0
      // rather than a partial sum.
      if(file.isDirectory()){
        blockSize = FileHelper.getFileSizes(file);
      }else{
        blockSize = FileHelper.getFileSize(file);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return blockSize;
  }

  private static long getFileSizes(File f) throws Exception {
    long size = 0;
    File flist[] = f.listFiles();
    for (int i = 0; i < flist.length; i++) {
      if (flist[i].isDirectory()) {
        // Folders recurse, so the total covers the whole tree.
        size = size + getFileSizes(flist[i]);
      } else {
        size = size + getFileSize(flist[i]);
      }
    }
    return size;
  }

  private static long getFileSize(File f) throws Exception {
    long size = 0;
    if (f.exists()) {
      FileInputStream fis = null;
      fis = new FileInputStream(f);
      try {
        size = fis.available();
      } finally {
        fis.close();
      }
    } else {
      f.createNewFile();
    }
    return size;
  }
}
