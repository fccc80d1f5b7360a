package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the screens and the API. Query values use dashes ("2021-03", "2021-03-04"),
 * display values use dots, slashes or Chinese units.
 */
public class DateUtils {
    public static final String PATTERN_YEAR_MONTH = "yyyy-MM";
    public static final String PATTERN_YEAR_MONTH_DOT = "yyyy.MM";
    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_SLASH_DATE = "yyyy/MM/dd";
    public static final String PATTERN_CHINESE_DATE = "yyyy年MM月dd日";
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** "2021-03" */
    public static String formatYearMonth(Date date) {
        return format(date, PATTERN_YEAR_MONTH);
    }

    /** "2021.03" */
    public static String formatYearMonthDot(Date date) {
        return format(date, PATTERN_YEAR_MONTH_DOT);
    }

    /** "2021/03/04" */
    public static String formatSlashDate(Date date) {
        return format(date, PATTERN_SLASH_DATE);
    }

    /** "2021年03月04日" */
    public static String formatChineseDate(Date date) {
        return format(date, PATTERN_CHINESE_DATE);
    }

    /** "2021-03-04" */
    public static String formatDate(Date date) {
        return format(date, PATTERN_DATE);
    }

    /** "2021-03-04 00:00:00" */
    public static String formatDateStartOfDay(Date date) {
        return format(date, PATTERN_DATE) + " 00:00:00";
    }

    /** "2021-03-04 23:59:59" */
    public static String formatDateEndOfDay(Date date) {
        return format(date, PATTERN_DATE) + " 23:59:59";
    }

    /** Today as "2021-03-04". */
    public static String getCurrentDate() {
        return formatDate(new Date());
    }

    /** This month as "2021.03", the form formatYearMonthDot shows. */
    public static String getCurrentYearMonth() {
        return formatYearMonthDot(new Date());
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The month as Calendar counts it (0 = January), ready for Calendar.set. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Milliseconds of the text read with the pattern, or 0 when it does not match.
     */
    public static long parseTimeMillis(String text, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A server date ("2021-03-04" or "2021-03-04 12:00:00") as "2021/03/04". Text in another
     * form is returned unchanged.
     */
    public static String parseToSlashDate(String text) {
        Date date = parseServerTime(text);
        return date == null ? text : formatSlashDate(date);
    }

    /**
     * A message time for the list: "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd".
     * Text that is not a server time is returned unchanged.
     */
    public static String formatMessageTime(String text) {
        Date date = parseServerTime(text);
        if (date == null) {
            return text == null ? "" : text;
        }
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTime(date);
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            if (now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
                return format(date, "HH:mm");
            }
            return format(date, "MM-dd HH:mm");
        }
        return format(date, PATTERN_DATE);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or epoch milliseconds; null for anything else.
     */
    public static Date parseServerTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String value = text.trim();
        if (value.matches("\\d{10,13}")) {
            long millis = Long.parseLong(value);
            return new Date(value.length() == 10 ? millis * 1000 : millis);
        }
        for (String pattern : new String[]{PATTERN_DATE_TIME, PATTERN_DATE}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(value);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }
}
