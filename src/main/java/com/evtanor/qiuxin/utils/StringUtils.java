package com.evtanor.qiuxin.utils;

import org.json.JSONArray;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Display formats of amounts, masks of personal numbers, and request values built from lists.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * An amount with two decimals and thousands separators; an empty one shows 0.00.
     */
    public static String stringByMoney(String money) {
        try {
            return new DecimalFormat("#,##0.00").format(new BigDecimal(isEmpty(money) ? "0" : money));
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /**
     * A number without its trailing zeros: 12.50 shows 12.5, 20.00 shows 20.
     */
    public static String stopByFloat(String number) {
        try {
            BigDecimal value = new BigDecimal(number).stripTrailingZeros();
            return value.signum() == 0 ? "0" : value.toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }

    /**
     * stopByFloat for a value that may be empty, which shows 0.
     */
    public static String stopByFloats(String number) {
        return isEmpty(number) ? "0" : stopByFloat(number);
    }

    public static String stopBy(String number) {
        return stopByFloats(number);
    }

    /**
     * The total of count times money.
     */
    public static String totalMoney(String count, String money) {
        try {
            return stopByFloat(new BigDecimal(count).multiply(new BigDecimal(money)).toPlainString());
        } catch (RuntimeException e) {
            return "0";
        }
    }

    public static String twoDecimals(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * amount converted by unit: yuan times 0.0001 gives 万, 万 times 0.01 gives one hundredth of it.
     */
    public static String multiply(double amount, double unit) {
        return stopByFloat(BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(unit)).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    /**
     * a as a percentage of b, to scale decimals; 0 when b is 0.
     */
    public static String div(double a, double b, int scale) {
        if (b == 0) {
            return "0";
        }
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String moneyOf(double amount) {
        return stringByMoney(twoDecimals(amount));
    }

    /**
     * The ids as one request value, a JSON array: ["3","7"].
     */
    public static String listchangeArray(List<String> list) {
        return new JSONArray(list).toString();
    }

    public static String hidePhoneNum(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String hideId(String id) {
        if (id == null || id.length() < 10) {
            return id;
        }
        return id.substring(0, 6) + "********" + id.substring(id.length() - 4);
    }

    public static boolean isChinaPhoneLegal(String phone) {
        return CommonUtils.isMobileNO(phone);
    }
}
