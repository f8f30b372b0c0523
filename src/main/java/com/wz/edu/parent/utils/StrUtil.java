package com.wz.edu.parent.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * String checks for forms, and the md5 that passwords and cache file names go through.
 */
public class StrUtil {

    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * True for null and "" (whitespace counts as content).
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * True when s has at least one CJK ideograph.
     */
    public static boolean isContainChinese(String s) {
        return s != null && CHINESE.matcher(s).find();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    /**
     * Mainland mobile number: 11 digits, starting 13-19.
     */
    public static boolean isMobileNo(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    /**
     * Passwords must be 6 to 16 characters long.
     */
    public static boolean validLengthPwd(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters; null gives null.
     */
    public static String md5(String s) {
        if (s == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
