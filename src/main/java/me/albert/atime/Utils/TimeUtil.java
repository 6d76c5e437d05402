/*
 * Formats a player's stored seconds as hours, minutes and seconds; for example, 3725 gives 1, 2
 * and 5.
 */
package me.albert.atime.Utils;

public class TimeUtil {
    public static String getTime(String name) {
        long value = Utils.getTime(name);
        long h = value / 60 / 60;
        long m = (value - (h * 60 * 60)) / 60;
        long s = value - (h * 60 * 60) - (m * 60);
        return h + "小时" + m + "分钟" + s + "秒";
    }
}
