package you.yylxtour.xing.host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, played by Robolectric: creates the manifest's Application, launches the manifest's launcher
 * activity, lets time run, starts each activity that the app asks for, and prints every screen it reaches with
 * its view tree. Run it with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** Activities started so far, in order, still held so that the app's finish() calls are seen. */
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Ids of views that the person at the device taps, once each, when they show (-Dtap=id1,id2,id3=text). */
    public final List<String> taps = new ArrayList<>();

    /** Whether windows are marked visible as they are added, as the device's window manager does. */
    public boolean windowsVisible = true;

    // Activities started for a result: the child, its caller and the request, until the child finishes
    private final List<Object[]> pendingResults = new ArrayList<>();

    @Test
    public void start() {
        for (String id : System.getProperty("tap", "").split(",")) {
            if (!id.isEmpty()) {
                taps.add(id);
            }
        }
        run(Duration.ofSeconds(60), true);
    }

    /** Launches the app and follows it for the given stretch of simulated time. */
    public void run(Duration time, boolean print) {
        Application app = RuntimeEnvironment.getApplication();
        if (print) {
            System.out.println("Application: " + app.getClass().getName());
        }
        // like the device, create the manifest's content providers as the app starts (androidx.startup runs there,
        // in a new process: its singleton starts empty)
        ReflectionHelpers.setStaticField(androidx.startup.AppInitializer.class, "sInstance", null);
        try {
            for (ProviderInfo p : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                app.getContentResolver().acquireContentProviderClient(p.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // like the device's window manager, tell each window that is added that it is visible
        System.setProperty("robolectric.areWindowsMarkedVisible", String.valueOf(windowsVisible));
        // like the device, refuse activities that the manifest does not declare
        shadowOf(app).checkActivities(true);
        // like the device, its permission controller takes the pages' permission requests
        ComponentName permissionDialog = new ComponentName(
                app.getPackageManager().getPermissionControllerPackageName(), "GrantPermissionsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(permissionDialog);
        IntentFilter permissionRequest = new IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS);
        permissionRequest.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(permissionDialog, permissionRequest);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch, print);
        follow(time, print);
    }

    /** Lets the given stretch of simulated time run: starts what the app asks for and taps what shows. */
    public void follow(Duration time, boolean print) {
        Application app = RuntimeEnvironment.getApplication();
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                Activity caller = current();
                // the start's for-result record, taken with the start itself, before the new page starts others
                org.robolectric.shadows.ShadowActivity.IntentForResult forResult =
                        caller == null ? null : shadowOf(caller).getNextStartedActivityForResult();
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()) && caller != null) {
                    allowPermissions(app, caller, next);
                    continue;
                }
                open(next, print);
                if (forResult != null) {
                    pendingResults.add(new Object[]{screens.get(screens.size() - 1).get(), caller, forResult.intent});
                }
            }
            deliverResults();
            tap();
        }
        Activity last = current();
        if (print && last != null) {
            System.out.println("\n== Showing after " + time.getSeconds() + " s: " + last.getClass().getName());
            dump(last.getWindow().getDecorView(), "  ");
        }
    }

    /** Like the system's permission dialog, the person allows what the page asks for and the page hears it. */
    private void allowPermissions(Application app, Activity caller, Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(app).grantPermissions(names);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
        System.out.println("\n(allows " + String.join(", ", names) + ")");
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, answer);
    }

    private void deliverResults() {
        for (int i = pendingResults.size() - 1; i >= 0; i--) {
            Object[] p = pendingResults.get(i);
            Activity child = (Activity) p[0];
            if (child.isFinishing()) {
                pendingResults.remove(i);
                shadowOf((Activity) p[1]).receiveResult((Intent) p[2],
                        shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            }
        }
    }

    private void tap() {
        Activity a = current();
        if (a == null || taps.isEmpty()) {
            return;
        }
        String[] tap = taps.get(0).split("=", 2);
        int id = a.getResources().getIdentifier(tap[0], "id", a.getPackageName());
        View v = id == 0 ? null : find(a.getWindow().getDecorView(), id, tap.length > 1 ? tap[1] : null);
        if (v != null && v.isShown()) {
            taps.remove(0);
            System.out.println("\n(taps #" + String.join("=", tap) + ")");
            // the finger lands on the view and the touch goes to the first one that takes clicks
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            v.performClick();
        }
    }

    /** Starts the app past the consent page and shows the fragment on the home activity, as its tab would. */
    public static FragmentActivity homeShowing(Fragment fragment) {
        AppHost host = new AppHost();
        // a page shown beside the tabs, not drawn: Robolectric's legacy canvas keeps every frame's drawing
        host.windowsVisible = false;
        host.taps.add("btn_consent_agree");
        host.run(Duration.ofSeconds(20), false);
        FragmentActivity home = (FragmentActivity) host.current();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return home;
    }

    // The view with the id (and the text, for "id=text" taps such as tab_title=Web)
    private static View find(View v, int id, String text) {
        if (v.getId() == id && (text == null || v instanceof TextView && text.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public Activity current() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, boolean print) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            screens.add(c);
            if (print) {
                System.out.println("\n== Screen: " + cls.getName());
                dump(c.get().getWindow().getDecorView(), "  ");
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void dump(View v, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                line.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != View.VISIBLE) {
            line.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
