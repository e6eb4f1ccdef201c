/*
 * Float helpers for prices and arithmetic that route values through BigDecimal built from each
 * float's shortest decimal string, so results follow the digits as printed.
 */
package com.melnorio.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * type: util:
 * what: 对float数值进行操作的方法集合
 */
public class FloatUtil {


    /**
     * 将数字转换价格格式 比如5.0——>5 比如5.2——>5.2 5.26——>5.26
     */
    public static String floatToPriceString(float price) {
        // Picks the shortest form: 5.0 equals its int and gives "5"; 5.2 rounds to 52 tenths,
        // which is 5.2 again, so "%.1f" applies; 5.26 rounds to 5.3, does not match, and "%.2f"
        // gives "5.26".
        return price == (int) price ?
                String.valueOf((int) price)
                : price == (float) Math.round(price * 10) / 10 ?
                        String.format("%.1f", price)
                : String.format("%.2f", price);
    }

    /**
     * 当该数字是整数的时候（如15.00），去掉小数点后面的几0，变成如“15”
     */
    public static String floatToPriceString(String priceStr) {
        float price = Float.valueOf(priceStr);
        // Only whole values are reformatted; otherwise the input string comes back as given, so
        // "15.00" gives "15" but "5.50" stays "5.50".
        return price == (int) price ? String.valueOf((int) price) : priceStr;
    }


    /**
     * 对数字进行四舍五入 保留小数点后value位小数
     */
    public static float floatToRoundHalfUp(float price, int value){
        // Float.toString gives the shortest decimal, so 2.675f becomes "2.675", and HALF_UP at
        // scale 2 yields 2.68 before it is converted back to the nearest float.
        String priceStr = Float.toString(price);
        BigDecimal bigDecimal = new BigDecimal(priceStr);
        BigDecimal priceBigDecimal = bigDecimal.setScale(value, RoundingMode.HALF_UP);
        return priceBigDecimal.floatValue();
    }


    // ↓↓↓…………………………………浮点数精度丢失并显示不正常 ，计算方法…………………………………↓↓↓

    /**
     * 加法
     */
    public static float add(float f1,float f2){
        String str1 = "" + f1;
        String str2 = "" + f2;
        // The decimals 0.1 and 0.2 add to exactly 0.3, and floatValue then rounds that to the
        // nearest float.
        BigDecimal bd1 = new BigDecimal(str1);
        BigDecimal bd2 = new BigDecimal(str2);
        float add = bd1.add(bd2).floatValue();
        return add;
    }

    /**
     * 减法
     */
    public static float subtract(float f1,float f2){
        String str1 = "" + f1;
        String str2 = "" + f2;
        BigDecimal bd1 = new BigDecimal(str1);
        BigDecimal bd2 = new BigDecimal(str2);
        float sub = bd1.subtract(bd2).floatValue();
        return sub;
    }

    /**
     * 乘法
     */
    public static float multiply(float f1,float f2){
        String str1 = "" + f1;
        String str2 = "" + f2;
        BigDecimal bd1 = new BigDecimal(str1);
        BigDecimal bd2 = new BigDecimal(str2);
        float result = bd1.multiply(bd2).floatValue();
        return result;
    }
    // ↑↑↑…………………………………浮点数精度丢失并显示不正常 ，计算方法…………………………………↑↑↑


}
