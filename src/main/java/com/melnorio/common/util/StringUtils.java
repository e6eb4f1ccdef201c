package com.melnorio.common.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * type: util-String操作:
 * what: 对字符串操作的辅助类
 */
public class StringUtils {

    /**
     * “首...尾”效果的字符串截取
     *
     * @param strIn 需要截取的字符串
     * @return 截取后的“首...尾”样式字符串
     */
    public static String getThreeEllipsize(String strIn) {
        // Null and empty input both become "", so callers never get null back.
        if (TextUtils.isEmpty(strIn)) {
            strIn = "";
        } else {
            // Strings of one to three characters come back unchanged; "abcd" becomes "a...d".
            if (strIn.length() >= 4) { // 只有长度大于等于四时才截取
                strIn = String.format("%s...%s", strIn.substring(0, 1), strIn.substring(strIn.length() - 1, strIn.length()));
            }
        }
        return strIn;
    }

    /**
     * 判断是否为数字
     */
    public static boolean isNumeric(String str) {
        boolean isNum = true;
        // Null or empty text counts as not numeric.
        if (TextUtils.isEmpty(str)) {
            isNum = false;
        } else {
            for (int i = 0; i < str.length(); i++) {
                System.out.println(str.charAt(i));
                // Character.isDigit also accepts non-ASCII digits, while signs and decimal points
                // make the result false, e.g. "-1" and "1.5".
                if (!Character.isDigit(str.charAt(i))) {//对单个字符进行判断
                    isNum = false;
                    return isNum;
                }
            }
        }
        return isNum;
    }


    /**
     * 方法：判断一个字符串的长度（即字符个数）
     * 要求：汉子为两个字符
     *
     * @param str 解析的字符串
     * @return 字符串长度
     */
    public static int getCharLength(String str) {
        // str must not be null. Example: "a中" counts 1 + 2 = 3.
        int valueLength = 0;
        // The range starts at Greek capitals, so Greek letters and full-width symbols count as two
        // as well.
        String chineseReg = "[\u0391-\uFFE5]"; //获取中文字符正则

        for (int i = 0; i < str.length(); i++) { // 获取一个字符

            String temp = str.substring(i, i + 1);

            if (temp.matches(chineseReg)) { // 判断是否为中文字符

                valueLength = valueLength + 2; // 中文字符长度为2

            } else {

                valueLength = valueLength + 1;

            }

        }

        return valueLength;
    }


    /**
     * 判断字符串：
     * 要求：包含数字
     *
     * @param str 解析的字符串
     * @return true标识包含数字
     */
    public static boolean isContainNumber(String str) {
        // Only ASCII digits 0-9 are found here.
        Pattern p = Pattern.compile("[0-9]");
        Matcher m = p.matcher(str);
        return m.find();

    }


    /**
     * 判断字符串：
     * 要求：仅含有字母或汉字
     *
     * @param str 解析的字符串
     * @return true标识仅含有字母或汉字
     */
    public static boolean isChiOrEng(String str) {
        // The + requires at least one character, so an empty string gives false.
        return str.matches("^[a-zA-Z\u4e00-\u9fa5]+$"); // 字符创形式字母+汉字

    }


    /**
     * 判断字符串：
     * 要求：字母、汉字、.,·
     *
     * @param str 解析的字符串
     * @return true标识字母、汉字、.、·
     */
    public static boolean isChineseName(String str) {

        return str.matches("^[a-zA-Z\u4e00-\u9fa5\u00b7.]+$");
        // 字符创形式字母 + 汉字 + '.' + '·'

    }


    /**
     * 判断字符串：
     * 要求：仅含有数字或字母
     *
     * @param str 解析的字符串
     * @return true标识仅含有数字或字母
     */
    public static boolean isNumOrEng(String str) {

        return str.matches("^[a-zA-Z0-9]+$");
        // 字符创形式字母 + 数字

    }


    /**
     * 判断是否为手机号
     *
     * @param mobileNo 待判断的手机号
     * @return 正确手机号返回true, 否则返回false
     */
    public static boolean isMobileNo(String mobileNo) {
        if (TextUtils.isEmpty(mobileNo)) {
            return false;
        } else {
            // matches() needs the whole string to fit, so only bare 11-digit numbers pass; a
            // country prefix or spaces give false.
            String mobileNoCriterion =
                    "13\\d{9}|14[57]\\d{8}|15[012356789]\\d{8}|18[012356789]\\d{8}|17[0678]\\d{8}"; // 手机号字符串规则
            return mobileNo.matches(mobileNoCriterion);
        }

    }


    /**
     * 省去手机号中间四位数
     *
     * @param mobileNo String mobileNo 待判断的手机号
     * @return 省去手机号中间四位数
     */
    public static String hideMobileNoCenter(String mobileNo) {
        if (TextUtils.isEmpty(mobileNo)) {
            mobileNo = "";
        } else {
            // Text that fails isMobileNo is returned unchanged.
            if (isMobileNo(mobileNo)) {
                String pattern = "(\\d{3})\\d{4}(\\d{4})";
                // Keeps the first three and last four digits: "13812345678" becomes "138****5678".
                mobileNo = mobileNo.replaceAll(pattern, "$1****$2");
            }
        }
        return mobileNo;
    }

    /**
     * 判断一个字符串是不是数字，且最多保留两位小数
     * d+表示匹配一个数字或者多个数字，d{0,2}表示小数部分有0~2位数字
     *
     * @return true为匹配 false为不匹配
     */
    public static boolean isTwoScalePointNumber(String data){
        // matches() anchors both ends. "12", "12." and "3.14" pass; ".5" and "12.345" do not.
        Pattern compile = Pattern.compile("\\d+\\.?\\d{0,2}$");
        Matcher matcher = compile.matcher(data);
        return matcher.matches();
    }


}
