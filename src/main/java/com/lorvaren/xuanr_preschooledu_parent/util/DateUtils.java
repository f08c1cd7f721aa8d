/*
 * Converts timestamps to display strings. formatTimestamp and formatTimeAgo take Unix seconds as a
 * string. The paired-format methods parse a compact yyyyMMddHHmmss or yyyyMMdd string and reformat
 * it, returning the input unchanged when parsing fails. All formats use the default time zone and
 * locale. Static methods need no object, while the others need an instance, such as the one from
 * getInstance.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

  /**
   * Created on the first getInstance call; the class has no other fields, so every instance
   * behaves the same.
   */
  private static DateUtils instance;

  public static DateUtils getInstance() {
    if (instance == null) {
      instance = new DateUtils();
    }
    return instance;
  }

  /**
   * The timestamp is Unix seconds, multiplied by 1000 to compare with the clock's milliseconds;
   * non-numeric input throws NumberFormatException.
   */
  public static String formatTimeAgo(String timestampStr) {
    StringBuffer sb = new StringBuffer();
    long timestamp = Long.parseLong(timestampStr);
    long elapsedTime = System.currentTimeMillis() - timestamp * 1000;
    // The seconds value comes from integer division, while the other units divide by a float and
    // round up. For example, 90 000 ms elapsed gives ceilSec 90, ceilMin 2, ceilHour 1 and ceilDay
    // 1, printed as 2分钟前.
    long ceilSec = (long) Math.ceil(elapsedTime / 1000L);
    long ceilMin = (long) Math.ceil(elapsedTime / 60L / 1000f);
    long ceilHour = (long) Math.ceil(elapsedTime / 60L / 60L / 1000f);
    long ceilDay = (long) Math.ceil(elapsedTime / 24L / 60L / 60L / 1000f);

    // Older than a day: show the full date without the "ago" suffix
    if (ceilDay - 1L > 0L) {
      sb.append(formatTimestamp(timestampStr));
    } else {
      if (ceilHour - 1L > 0L) {
        // ceilHour reaches 24 just under a full day while ceilDay is still 1, so it reads as one
        // day. The 60-minute and 60-second cases below likewise show the next unit.
        if (ceilHour >= 24) {
          sb.append(1 + "天");
        } else
          sb.append(ceilHour + "小时");
      } else if (ceilMin - 1L > 0L) {
        if (ceilMin == 60) {
          sb.append(1 + "小时");
        } else {
          sb.append(ceilMin + "分钟");
        }

      } else if (ceilSec - 1L > 0L) {
        if (ceilSec == 60) {
          sb.append(1 + "分钟");
        } else {
          sb.append(ceilSec + "秒");
        }
      } else {
        sb.append("刚刚");
      }

      // Only the relative texts get the 前 suffix.
      if (!sb.toString().equals("刚刚")) {
        sb.append("前");
      }
    }

    return sb.toString();
  }

  /**
   * A year divisible by 4 is leap, except one divisible by 100, unless it is also divisible by
   * 400.
   */
  public static boolean isLeapYear(int year) {
    boolean boo = year % 4 == 0 ? true : false;
    if (boo && (year % 100 == 0)) {
      boo = false;
    }
    if (year % 400 == 0) {
      boo = true;
    }
    return boo;
  }

  public static String getCurrentTime() {
    String pattern = "HH:mm";
    SimpleDateFormat f = new SimpleDateFormat(pattern);
    return f.format(new Date());
  }

  /**
   * Input is Unix seconds, scaled to milliseconds for Date.
   */
  public static String formatTimestamp(String timestamp) {
    String pattern = "yyyy-MM-dd HH:mm";
    SimpleDateFormat f = new SimpleDateFormat(pattern);
    long time = Long.valueOf(timestamp);
    return f.format(new Date(time * 1000));
  }

  /**
   * Parses yyyyMMddHHmmss in the default time zone and keeps the first 10 digits of the
   * millisecond value, which for a 13-digit value drops the milliseconds and leaves seconds.
   * Returns null when parsing fails.
   */
  public static String toUnixSeconds(String source) {
    String pattern = "yyyyMMddHHmmss";
    SimpleDateFormat sf = new SimpleDateFormat(pattern);
    String result = null;
    try {
      result = String.valueOf(sf.parse(source).getTime()).substring(0, 10);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return result;
  }

  public static String formatToDate(String source) {

    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sf2 = new SimpleDateFormat("yyyyMMddHHmmss");
    try {
      source = sf.format(sf2.parse(source));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return source;
  }

  /**
   * Expects date-only yyyyMMdd input, unlike the other parsers here.
   */
  public static String formatCompactToDate(String source) {
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sf2 = new SimpleDateFormat("yyyyMMdd");
    try {
      source = sf.format(sf2.parse(source));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return source;
  }

  public static String formatToDateTime(String source) {
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat sf2 = new SimpleDateFormat("yyyyMMddHHmmss");
    try {
      source = sf.format(sf2.parse(source));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return source;
  }

  public String formatToShortDateTime(String source) {
    SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
    SimpleDateFormat sf2 = new SimpleDateFormat("yyyyMMddHHmmss");
    try {
      source = sf.format(sf2.parse(source));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return source;
  }

  public String formatToCompactDate(String source) {
    SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat sf2 = new SimpleDateFormat("yyyyMMddHHmmss");
    try {
      source = sf.format(sf2.parse(source));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return source;
  }

  /**
   * Compares calendar days as yyyyMMdd strings in the default time zone; input that fails to parse
   * is compared as given.
   */
  public boolean isToday(String source) {
    source = formatToCompactDate(source);
    SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
    String now = sf.format(new Date());
    return now.equals(source);
  }

  public String formatToDateMinute(String source) {
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat sf2 = new SimpleDateFormat("yyyyMMddHHmmss");
    try {
      source = sf.format(sf2.parse(source));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return source;
  }

  public String formatToMonthDay(String source) {
    SimpleDateFormat sf = new SimpleDateFormat("MM-dd");
    SimpleDateFormat sf2 = new SimpleDateFormat("yyyyMMddHHmmss");
    try {
      source = sf.format(sf2.parse(source));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return source;
  }

  public String formatToClockTime(String source) {
    SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
    SimpleDateFormat sf2 = new SimpleDateFormat("yyyyMMddHHmmss");
    try {
      source = sf.format(sf2.parse(source));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return source;
  }

  /**
   * Uses the same pattern pair as formatToClockTime, so both give identical output.
   */
  public String formatToHourMinute(String source) {
    SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
    SimpleDateFormat sf2 = new SimpleDateFormat("yyyyMMddHHmmss");
    try {
      source = sf.format(sf2.parse(source));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return source;
  }
}
