/*
 * Formats a Firebase Timestamp as a hyphen-joined four-digit year, month and day, using the
 * device's default time zone.
 */
package com.valroria.coolwallpaper.utils;

import com.google.firebase.Timestamp;

import java.text.SimpleDateFormat;

public class DateUtils {

    public static String time2Str(Timestamp timestamp){
            //  定制输出时间格式
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            //  将时间戳转换为可显示的时间格式
        return sf.format(timestamp.toDate());
    }
}
