/*
 * Parses a stored "longitude,latitude" string and trims distance text. The location string is read
 * from preferences under "service_location".
 */
package com.melnorio.travel.util.map;

import android.content.Context;

import com.melnorio.travel.util.PrefsUtil;

public class MapHelper {
    public static double getLantitude(String locationStr) {
        String[] loc = locationStr.split(",");
        // The second comma-separated field is the latitude and the first is the longitude. A
        // string without a comma makes the indexing fail.
        return Double.valueOf(loc[1]);
    }

    public static double getLongtitude(String locationStr) {
        String[] loc = locationStr.split(",");
        return Double.valueOf(loc[0]);
    }
    public static String getLocalStr(Context context){
        return PrefsUtil.getString(context,"service_location","");
    }
    public static String getNoDotString(String distanceStr){
        // Keeps one digit after the first dot, so "12.345" becomes "12.3". Text with no dot is
        // returned unchanged.
        if(distanceStr.contains("."))
            return distanceStr.substring(0,distanceStr.indexOf(".")+2);
        return distanceStr;
    }
}
