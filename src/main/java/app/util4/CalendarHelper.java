/*
 * Adds an event with one reminder to the system calendar through the CalendarContract provider,
 * and checks or requests the calendar permissions that this needs. addEvent checks its input and
 * then gets a calendar id from getOrCreateCalendarId. That method queries the Calendars table and,
 * if it finds no row, inserts a calendar built from the four static name fields and queries again.
 * addEvent then fills in default times, skips the insert when eventExists finds a matching event,
 * and inserts the event followed by its reminder. None of these methods checks permissions itself,
 * so callers should confirm hasCalendarPermissions, or request permission first, before calling
 * addEvent.
 */
package app.util4;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.TimeZone;

import app.text.FogDecoder;

/**
 * 日历事件辅助类
 * <p>
 * 处理系统日历的添加事件和权限管理
 */
public class CalendarHelper {

    /**
     * Both request methods pass this code, so the Activity or Fragment result callback must
     * compare against it to recognise the reply.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * These four values describe the calendar that insertCalendar creates, and accountName and
     * accountType are also appended to its insert URI.
     */
    private static final String calendarName = FogDecoder.decode(new byte[]{}, new byte[]{});
    private static final String accountName = FogDecoder.decode(new byte[]{}, new byte[]{});
    private static final String accountType = FogDecoder.decode(new byte[]{}, new byte[]{});
    private static final String displayName = FogDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 请求日历权限（Fragment）
     */
    public static void requestPermissionFromFragment(Fragment fragment) {
        String[] permissions = {};
        // With Fragment.requestPermissions, the answer arrives in this fragment's
        // onRequestPermissionsResult, not the host activity's.
        fragment.requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * 检查事件是否已存在
     */
    public static boolean eventExists(Context context, String selection, String[] selectionArgs) {
        // A null projection returns every column, but only the row count is read, so any single
        // match is enough.
        Cursor cursor = context.getContentResolver().query(
                CalendarContract.Events.CONTENT_URI,
                null,
                selection,
                selectionArgs,
                null
        );
        // A null cursor counts as no match, so addEvent goes on to insert the event.
        boolean exists = cursor != null && cursor.getCount() != 0;
        if (cursor != null) {
            cursor.close();
        }
        return exists;
    }

    /**
     * 添加日历事件
     *
     * @param context     上下文
     * @param title       事件标题
     * @param description 事件描述
     * @param startTime   开始时间（毫秒）
     * @param endTime     结束时间（毫秒）
     * @param timeZone    时区ID
     * @return 是否添加成功
     */
    public static boolean addEvent(Context context, String title, String description,
                                   long startTime, long endTime, String timeZone) {
        // A null context, or an empty or null title or description, returns false before any
        // provider call.
        if (context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
            return false;
        }

        int calendarId = getOrCreateCalendarId(context);
        // A negative id means that neither the lookup nor the creation produced a calendar.
        if (calendarId < 0) {
            return false;
        }

        // The ID of the device default zone is both stored on the event and used in the duplicate
        // check, next to the caller's timeZone argument.
        TimeZone tz = TimeZone.getDefault();
        // 使用当前时间
        if (startTime == 0) {
            // A startTime of 0 means the current moment.
            startTime = Calendar.getInstance().getTimeInMillis();
        }
        // 默认持续59分钟
        if (endTime == 0) {
            // The default end is computed after startTime has been replaced, so it follows the
            // actual start: 59*60*1000 = 3,540,000 ms, so a start of 1,000,000 gives an end of
            // 4,540,000.
            endTime = startTime + 59 * 60 * 1000;
        }


        //存在相同的事件时直接返回
        if (eventExists(context,FogDecoder.decode(new byte[]{}, new byte[]{})
                ,new String[]{String.valueOf(startTime),String.valueOf(endTime),title,description,timeZone,tz.getID()})){
            // A match on start, end, title, description, timeZone and default zone ID, in that
            // order of selection arguments, counts as success, so repeated calls add no second
            // event.
            return true;
        }


        // Any exception from the inserts below, including parseId on a null or non-numeric result
        // URI, is printed and turned into false.
        try {
            // 直接插入事件
            ContentValues values = new ContentValues();
            values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), startTime);
            values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), endTime);
            values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), title);
            values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), description);
            values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
            values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), timeZone);
            values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), tz.getID());

            Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            long eventId = ContentUris.parseId(uri);

            // An id of 0 is treated as a failed insert.
            if (eventId == 0) {
                return false;
            }

            // 添加提醒
            ContentValues alertValues = new ContentValues();
            // The reminder row is linked to the event through the new event id, and the other two
            // values are fixed.
            alertValues.put(FogDecoder.decode(new byte[]{}, new byte[]{}), eventId);
            alertValues.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);
            alertValues.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);

            Uri reminderUri = context.getContentResolver()
                    .insert(CalendarContract.Reminders.CONTENT_URI, alertValues);
            // Success needs both rows; if only the reminder insert fails, the event row stays in
            // place and false is returned.
            return reminderUri != null && ContentUris.parseId(reminderUri) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 插入日历
     */
    private static long insertCalendar(Context context) {
        // The value stays -1 whenever the provider returns no URI, and getOrCreateCalendarId reads
        // that as failure.
        long calendarId = -1;
        TimeZone timeZone = TimeZone.getDefault();

        ContentValues value = new ContentValues();
        value.put(FogDecoder.decode(new byte[]{}, new byte[]{}), calendarName);
        value.put(FogDecoder.decode(new byte[]{}, new byte[]{}), accountName);
        value.put(FogDecoder.decode(new byte[]{}, new byte[]{}), accountType);
        value.put(FogDecoder.decode(new byte[]{}, new byte[]{}), displayName);
        value.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
        value.put(FogDecoder.decode(new byte[]{}, new byte[]{}), -16776961);
        value.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 700);
        value.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 1);
        value.put(FogDecoder.decode(new byte[]{}, new byte[]{}), timeZone.getID());
        value.put(FogDecoder.decode(new byte[]{}, new byte[]{}), accountName);
        value.put(FogDecoder.decode(new byte[]{}, new byte[]{}), 0);

        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        // The account name and type are added as query parameters of the Calendars insert URI,
        // along with one more fixed parameter.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(FogDecoder.decode(new byte[]{}, new byte[]{}), FogDecoder.decode(new byte[]{}, new byte[]{}))
                .appendQueryParameter(FogDecoder.decode(new byte[]{}, new byte[]{}), accountName)
                .appendQueryParameter(FogDecoder.decode(new byte[]{}, new byte[]{}), accountType)
                .build();

        Uri uri = context.getContentResolver().insert(calendarUri, value);
        if (uri != null) {
            calendarId = ContentUris.parseId(uri);
        }
        return calendarId;
    }

    /**
     * 查询日历ID
     */
    private static int queryCalendarId(Context context) {
        // There is no selection, so the id comes from the first row of whatever calendars the
        // provider returns.
        Cursor cursor = context.getContentResolver().query(
                CalendarContract.Calendars.CONTENT_URI,
                null,
                null,
                null,
                null
        );

        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            // A null cursor yields -1, meaning that no calendar is known.
            return -1;
        }

        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getInt(
                        cursor.getColumnIndex(FogDecoder.decode(new byte[]{}, new byte[]{}))
                );
            }
            return -1;
        } catch (Exception ignored) {
            // Any exception while reading the row, such as a missing column index, also yields -1.
            return -1;
        } finally {
            // The finally block closes the cursor on every path, including both early returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取或创建日历ID
     */
    private static int getOrCreateCalendarId(Context context) {
        // An existing calendar is reused, so a new one is created only when the query finds
        // nothing.
        int calendarId = queryCalendarId(context);
        if (calendarId >= 0) {
            return calendarId;
        }

        long id = insertCalendar(context);
        // After a successful insert, the id is read again through queryCalendarId rather than cast
        // from the returned long, and it is -1 if that query still finds nothing.
        return id >= 0 ? queryCalendarId(context) : -1;
    }


    /**
     * 请求日历权限
     */
    public static void requestPermissionFromActivity(Activity activity) {
        String[] permissions = {};
        // The result is delivered to the activity's onRequestPermissionsResult with
        // PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * 检查是否有日历权限
     */
    public static boolean hasCalendarPermissions(Context context) {
        if (context == null) {
            return false;
        }

        boolean readCalendar = ContextCompat.checkSelfPermission(
                context, FogDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED;

        boolean writeCalendar = ContextCompat.checkSelfPermission(
                context, FogDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED;

        // Both the read check and the write check must be granted, and losing either one returns
        // false.
        return readCalendar && writeCalendar;
    }
}
