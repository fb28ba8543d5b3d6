/*
 * Parses text in a fixed date-time pattern into epoch milliseconds, read in the device's default
 * time zone.
 */
package com.meltevia.layagame.modulebase.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MyStringUtils {
    //"yyyy-MM-dd HH:mm:ss" 转毫秒时间戳
    public static long String2Long(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable text yields 0, which callers cannot tell apart from the epoch itself.
            return 0;
        }
    }
}
