package com.melnorio.common.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Type: 文字辅助类
 */

public class TextUtil {
  /**
   * 计算文字的行数
   *
   * @param content 内容
   * @param textSize 字体大小
   * @param contentOffset 缩小的内容宽度（和左右两遍外间距之和）
   *
   * @return 行数
   */
  public static int calLines(Context context, String content, int textSize, int contentOffset) {
    // Null or empty content is zero lines.
    if (TextUtils.isEmpty(content)) {
      return 0;
    }

    // 计算一行多少个字符
    final int lineTextNum =(DeviceUtils.getScreenWidth(context)-contentOffset) / DisplayUtil.sp2px(context,textSize);

    // Every character is taken to be exactly textSize wide. Example: width 1080, offset 60, 48 px
    // per character gives 21 per line, so 50 characters take 3 lines.
    final int textLength=content.length();
    // lineTextNum must be at least 1, meaning the usable width must be at least one character
    // wide; otherwise this division throws ArithmeticException.
    int textLines= textLength/lineTextNum;
    if(textLength%lineTextNum>0) {
      textLines++;
    }
    return textLines;
  }
}
