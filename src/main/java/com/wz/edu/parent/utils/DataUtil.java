package com.wz.edu.parent.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date and time helpers: today's dates in the formats the requests send, display formats for
 * the server's times, and play-time formats for positions in milliseconds.
 *
 * Dates are read leniently: the digit groups in order are year, month, day and optionally hour,
 * minute, second, so "2017-05-06 08:30:00", "2017/5/6" and "2017年05月06日" all parse. A single
 * group of 10 or 13 digits is read as epoch seconds or milliseconds.
 */
public class DataUtil {

    private static final Pattern DIGITS = Pattern.compile("\\d+");

    /**
     * Server time as "yyyy-MM-dd HH:mm"; text that is not a date comes back unchanged, null as "".
     */
    public static String formatTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Time relative to now: "刚刚" under a minute, "x分钟前" under an hour, "x小时前" under a day,
     * "昨天 HH:mm" for yesterday, "MM-dd HH:mm" earlier this year, otherwise "yyyy-MM-dd".
     * Future times show as "yyyy-MM-dd HH:mm".
     */
    public static String formatTimeDynamic(String time) {
        Calendar cal = parse(time);
        if (cal == null) {
            return time == null ? "" : time;
        }
        Calendar now = Calendar.getInstance();
        long diff = now.getTimeInMillis() - cal.getTimeInMillis();
        if (diff < 0) {
            return format(cal, "yyyy-MM-dd HH:mm");
        }
        long minutes = diff / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        Calendar yesterday = startOfDay(now);
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (!cal.before(yesterday)) {
            return "昨天 " + format(cal, "HH:mm");
        }
        if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format(cal, "MM-dd HH:mm");
        }
        return format(cal, "yyyy-MM-dd");
    }

    /**
     * A duration in seconds in words, leaving out zero parts: 3725 gives "1小时2分钟5秒", 300
     * gives "5分钟", 0 gives "0秒".
     */
    public static String formatTimeToDetail(int seconds) {
        if (seconds <= 0) {
            return "0秒";
        }
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        if (minute > 0) {
            sb.append(minute).append("分钟");
        }
        if (second > 0) {
            sb.append(second).append("秒");
        }
        return sb.toString();
    }

    /**
     * Milliseconds as "mm:ss", or "H:mm:ss" from one hour on; negative values count as 0.
     */
    public static String standardMinutes(int millis) {
        int total = Math.max(0, millis) / 1000;
        int hour = total / 3600;
        int minute = total % 3600 / 60;
        int second = total % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * Milliseconds in words: "x秒", "x分x秒" or "x小时x分x秒".
     */
    public static String standardMinutesWithChinese(int millis) {
        int total = Math.max(0, millis) / 1000;
        int hour = total / 3600;
        int minute = total % 3600 / 60;
        int second = total % 60;
        if (hour > 0) {
            return hour + "小时" + minute + "分" + second + "秒";
        }
        if (minute > 0) {
            return minute + "分" + second + "秒";
        }
        return second + "秒";
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurDate() {
        return format(Calendar.getInstance(), "yyyy-MM-dd");
    }

    /** Tomorrow as "yyyy-MM-dd". */
    public static String getTomorrowDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return format(cal, "yyyy-MM-dd");
    }

    /**
     * The Sunday that opens the current Sunday-to-Saturday week (today when today is Sunday),
     * as "yyyy-MM-dd"; the recipe week grid starts on that day.
     */
    public static String getLastWeekSunday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK));
        return format(cal, "yyyy-MM-dd");
    }

    /** The clock time now as "HH:mm:ss". */
    public static String getCurrentTime() {
        return format(Calendar.getInstance(), "HH:mm:ss");
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String current2() {
        return format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Day of the week, 1 for Sunday to 7 for Saturday.
     */
    public static int weekOfToady() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * True when the date is after today (later days only; today itself is false). Text that is
     * not a date gives false.
     */
    public static boolean judgeCurrTime(String date) {
        Calendar cal = parse(date);
        if (cal == null) {
            return false;
        }
        return startOfDay(cal).after(startOfDay(Calendar.getInstance()));
    }

    /**
     * True when end is not before start. An empty or unreadable bound leaves the range open and
     * gives true.
     */
    public static boolean judgeTime2Time(String start, String end) {
        Calendar s = parse(start);
        Calendar e = parse(end);
        if (s == null || e == null) {
            return true;
        }
        return !e.before(s);
    }

    /**
     * Reformats a date text with pattern; unreadable text comes back unchanged, null as "".
     */
    static String format(String time, String pattern) {
        Calendar cal = parse(time);
        if (cal == null) {
            return time == null ? "" : time;
        }
        return format(cal, pattern);
    }

    private static String format(Calendar cal, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(cal.getTime());
    }

    private static Calendar parse(String time) {
        if (time == null) {
            return null;
        }
        List<String> groups = new ArrayList<>();
        Matcher m = DIGITS.matcher(time);
        while (m.find()) {
            groups.add(m.group());
        }
        if (groups.isEmpty()) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.clear();
        if (groups.size() == 1) {
            String g = groups.get(0);
            if (g.length() == 13) {
                cal.setTimeInMillis(Long.parseLong(g));
                return cal;
            }
            if (g.length() == 10) {
                cal.setTimeInMillis(Long.parseLong(g) * 1000);
                return cal;
            }
            return null;
        }
        if (groups.size() < 3 || groups.get(0).length() != 4) {
            return null;
        }
        int[] f = new int[6];
        for (int i = 0; i < 6 && i < groups.size(); i++) {
            try {
                f[i] = Integer.parseInt(groups.get(i));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (f[1] < 1 || f[1] > 12 || f[2] < 1 || f[2] > 31) {
            return null;
        }
        cal.set(f[0], f[1] - 1, f[2], f[3], f[4], f[5]);
        return cal;
    }

    private static Calendar startOfDay(Calendar source) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH));
        return cal;
    }
}
