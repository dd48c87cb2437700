/*
 * Validates mainland mobile numbers and shortens numeric strings into 万 (ten thousand) or 亿
 * (hundred million) units, keeping at most one decimal digit.
 */
package com.qh.scrblibrary.util;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */

public class StringUtil {

    /**
     * 国内手机号验证的正则表达式
     */
    public final static String REGEX_MOBILE="^[1][3456789][0-9]{9}$";

    /**
     * 手机验证
     * @param mobile
     * @return
     */
    public static boolean isMobile(String mobile){
        // Matches exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more.
        return Pattern.matches(REGEX_MOBILE,mobile);
    }

    /**
     * 将大数格式化为以万或亿为单位的显示，最多保留一位小数
     * @param s
     * @return 格式化后的字符串
     */
    public static String formatNum(String s) {
        StringBuffer sb = new StringBuffer();
        BigDecimal ten = new BigDecimal("1000");
        BigDecimal wan = new BigDecimal("10000");
        BigDecimal yi = new BigDecimal("100000000");

        BigDecimal s1 = new BigDecimal(s);

        String root = "";
        String foot = "";
        // Values below 10000, including negatives, are returned in their own BigDecimal form.
        if (s1.compareTo(wan) == -1) {
            sb.append(s1.toString());
        } else if ((s1.compareTo(wan) == 0 && s1.compareTo(wan) == 1) ||
                s1.compareTo(yi) == -1) {
            root = "万";
            // Dividing by a power of ten always terminates, so divide without a scale does not
            // throw here.
            foot = s1.divide(wan).toString();
        } else if (s1.compareTo(yi) == 0 || s1.compareTo(yi) == 1) {
            root = "亿";
            foot = s1.divide(yi).toString();
        }

        if (!"".equals(foot)) {
            int a = foot.indexOf(".");
            if (a == -1) {
                sb.append(foot);
                sb.append(root);
            } else {
                // The fraction is truncated, not rounded: 123900 gives 12.39, the digit 3 is kept
                // and the result is "12.3万". 100500 gives 10.05, its first decimal is 0, so the
                // result is "10万".
                if (!foot.substring(a + 1, a + 2).equals("0")) {
                    sb.append(foot.substring(0, a + 2));
                    sb.append(root);
                } else {
                    sb.append(foot.substring(0, a));
                    sb.append(root);
                }
            }
        }
        if (sb.length() == 0) {
            return "0";
        }
        return sb.toString();
    }
}
