package com.melnorio.travel.util;

import android.support.v4.content.FileProvider;

/**
 * 应用自己的 FileProvider（authority：com.melnorio.travel.provider），把拍照等文件以 content:// 共享给其他应用
 */
public class MyFileProvider extends FileProvider {
}
