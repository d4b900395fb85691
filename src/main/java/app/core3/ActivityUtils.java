/*
 * Static helpers for starting activities, handling a root page's back press, and reading the root
 * component of the app's task. The two startActivityForResult overloads share one path, with the
 * shorter one passing no extras. handleBackPress keeps one static timestamp for every caller, so
 * presses made from different activities count as one sequence. Bad input, such as a null context,
 * intent or activity, ends a start call quietly, and getRootComponent returns null when any step
 * of its lookup is missing.
 */
package app.core3;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import codec.StringDecoder;

import app.ui3.ToastUtils;

/**
 * Activity相关工具
 */
public class ActivityUtils {

    /**
     * Time in milliseconds of the last back press that showed the toast; starting at zero makes
     * the first press take the toast branch.
     */
    private static long lastBackPressTime = 0;

    /**
     * 安全地启动一个Activity
     *
     * @param context Context
     * @param intent  Activity的Intent
     */
    public static void startActivity(Context context, Intent intent) {
        // A null context or intent turns the call into a silent no-op.
        if (null != context && null != intent) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 安全地启动一个Activity, 该操作有结果返回
     *
     * @param activity           Activity环境
     * @param activityClass      启动的Activity
     * @param requestCode        请求码
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> activityClass, int requestCode) {
        // Passes a null bundle, so no extras are put on the intent.
        startActivityForResult(activity, activityClass, null, requestCode);
    }


    /**
     * 安全地启动一个Activity, 该操作有结果返回
     *
     * @param activity           Activity环境
     * @param activityClass      启动的Activity
     * @param bundle             参数
     * @param requestCode        请求码
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> activityClass, Bundle bundle, int requestCode) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, activityClass);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        // The result comes back to this activity's onActivityResult carrying the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 处理Activity Root页的回退事件
     *
     * @param activity Activity
     */
    public static void handleBackPress(Activity activity) {
        // Example: a press at 6000 after one at 4500 is 1500 ms apart, over 1000, so the toast
        // shows and the timestamp resets; a press at 5000 after 4500 is 500 ms apart, so the task
        // moves back.
        if (System.currentTimeMillis() - lastBackPressTime > 1000) {
            ToastUtils.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Passing true sends the whole task to the background even when this activity is not
            // its root, and leaves it running instead of finishing it.
            activity.moveTaskToBack(true);
        }
    }

    /**
     * 用来获取App所在回退栈的根Activity
     *
     * @param context Context
     * @return Component
     */
    public static ComponentName getRootComponent(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null != activityManager) {
            List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();
            if (null != appTaskList && !appTaskList.isEmpty()) {
                // Only the first AppTask is read; its base intent names the component that started
                // that task.
                ActivityManager.AppTask appTask = appTaskList.get(0);
                ActivityManager.RecentTaskInfo recentTaskInfo = appTask.getTaskInfo();
                if (null != recentTaskInfo) {
                    Intent baseIntent = recentTaskInfo.baseIntent;
                    if (null != baseIntent) {
                        return baseIntent.getComponent();
                    }
                }
            }
        }
        // Reached when the manager, task list, task info or base intent is null or empty.
        return null;
    }

}
