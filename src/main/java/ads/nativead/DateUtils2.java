/*
 * Static date and time helpers: weekday lookup, timestamps offset from now, duration and calendar
 * formatting, and parsing a string back to epoch milliseconds. Each call builds its own Calendar
 * or SimpleDateFormat rather than sharing one, so no state is kept between calls. Several format
 * patterns come from FogDecoder rather than literals. formatDuration passes its pattern to
 * JsonUtils.format with one or two numbers, depending on whether the duration reaches an hour.
 */
package ads.nativead;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import loader.AdLoader2;

import json.JsonUtils;

import app.text.FogDecoder;

public class DateUtils2 extends AdLoader2 {
    /**
     * 86,400,000 milliseconds; the product stays within int range before it is widened to long.
     */
    public final static long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;

    public static String getWeekdayName(final long when) {
        Date date = new Date(when);
        String[] weekDays = {"", "", "", "", "", "", ""};

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index 0 to 6 into
        // weekDays; the clamp keeps the index non-negative.
        int wek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (wek < 0) {
            wek = 0;
        }

        String week = weekDays[wek];

        return week;
    }

    /**
     * Adds the minutes to the current time in the default zone; a negative argument gives a time
     * in the past.
     */
    public static long getMillisAfterMinutes(final int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTimeInMillis();
    }

    public static long getMillisAfterSeconds(final int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, seconds);
        return calendar.getTimeInMillis();
    }

    /**
     * Truncates to whole minutes. 3,725,000 ms gives 3725 s, which is 62 minutes, so hours 1 and
     * minutes 2 go to the two-argument format. 59,999 ms gives 0 minutes and uses the one-argument
     * format. Negative durations are treated as zero.
     */
    public static String formatDuration(long durationMillis) {
        long seconds = durationMillis / 1000;
        if (seconds < 0) {
            seconds = 0;
        }
        long totalMinutes = seconds / 60;

        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        if (hours == 0) {
            return JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), minutes);
        } else {
            return JsonUtils.format(FogDecoder.decode(new byte[]{}, new byte[]{}), hours, minutes);
        }
    }

    public static final String formatDate(Date date, String format) {
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        } else {
            return "";
        }

    }

    public static String getToday() {
        return formatDateOffsetDays(0);
    }

    public static final String formatNow(String format) {
        // A null or empty format is replaced by a fallback pattern before the date is formatted.
        if (TextUtils.isEmpty(format)) {
            format = FogDecoder.decode(new byte[]{}, new byte[]{});
        }
        Date date = new Date(System.currentTimeMillis());
        return formatDate(date, format);
    }

    /**
     * Calendar.add rolls over month and year boundaries, so an offset of -1 on the first of a
     * month yields the last day of the previous month; getToday passes 0.
     */
    public static String formatDateOffsetDays(int offsetDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, offsetDays);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FogDecoder.decode(new byte[]{}, new byte[]{}));
        return simpleDateFormat.format(date);
    }

    /**
     * Returns null rather than throwing when the text does not match the pattern. An invalid
     * pattern still throws from the SimpleDateFormat constructor, since only ParseException is
     * caught.
     */
    public static Long parseToMillis(String string, String pattern) {
        Long time = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            Date date = simpleDateFormat.parse(string);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
