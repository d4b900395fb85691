/*
 * Records ad impression and click events in a SQLite database and, after each insert, checks the
 * stored history against the risk thresholds in the current ad config. When a threshold is reached
 * it shows a notice through AdManager or starts RiskNoticeActivity. Inserts, the checks that
 * follow them and checkClickWindowAsync calls share one single-thread executor, so they run one at
 * a time in the order they were queued. The public count methods instead query synchronously on
 * the caller's thread. openDatabase must run before any recording or counting, because until then
 * the shared database field is null.
 */
package app.ads.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralnoren.uwewoy.AdTemplate;
import com.ads.config.AdConfigBean;
import com.zaltafen.xojotel.codipayuc.RiskNoticeActivity;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.ads.manager.AdSdkManager;
import app.text.FogDecoder;
import app.util2.UrlChecker;
import app.util5.DatabaseHelper;

import ads.AdManager;

public class AdEventRecorder {
    private SQLiteDatabase database;
    /**
     * One worker thread means a limit check that follows an insert sees that row and every row
     * queued before it.
     */
    private final      ExecutorService           executor                                                                            = Executors.newSingleThreadExecutor();
    /**
     * Each query string is built once at class load; the bind arguments each one receives are set
     * by the call sites below.
     */
    private static final String clicksBetweenSql        = FogDecoder.decode(new byte[]{}, new byte[]{});
    private static final String impressionCountSql      = FogDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ecpmCountSql            = FogDecoder.decode(new byte[]{}, new byte[]{});
    private static final String clickRateCountSql       = FogDecoder.decode(new byte[]{}, new byte[]{});
    private static final String multiClickSql           = FogDecoder.decode(new byte[]{}, new byte[]{});
    private static final String placementCountSql       = FogDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sumEcpmSql              = FogDecoder.decode(new byte[]{}, new byte[]{});
    private static final String clickCountByKeySql      = FogDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * These public titles are passed to showNotice as the notice title for each kind of limit.
     */
    public static final  String TITLE_FREQUENCY_LIMIT   = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final  String TITLE_ECPM             = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final  String TITLE_CLICK_RATE        = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final  String TITLE_MULTI_CLICK       = FogDecoder.decode(new byte[]{}, new byte[]{});
    public static final  String TITLE_CTR              = FogDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Eagerly created singleton; its database stays null until openDatabase is called.
     */
    private static final AdEventRecorder           INSTANCE                                                                            = new AdEventRecorder();

    /**
     * The window start is now minus minutes in milliseconds, e.g. 30 minutes gives now minus
     * 1,800,000. The query gets threshold first and then startTime. Any query error is swallowed
     * and yields 0, as if nothing matched.
     */
    private long countEcpmRecent(SQLiteDatabase db, long minutes, int threshold) {
        int  count     = 0;
        long startTime = System.currentTimeMillis() - minutes * 60L * 1000L;
        try (Cursor cursor = db.rawQuery(ecpmCountSql,
                new String[]{String.valueOf(threshold), String.valueOf(startTime)})) {
            if (cursor.moveToNext())
                count = cursor.getInt(0);
        } catch (Exception ignored) {
        }
        return count;
    }

    /**
     * Binds start and end as epoch-millisecond strings, such as the pair from getTodayBounds. An
     * error yields 0.
     */
    private int countClicksBetween(SQLiteDatabase db, String start, String end) {
        int count = 0;
        try (Cursor cursor = db.rawQuery(clicksBetweenSql, new String[]{start, end})) {
            if (cursor.moveToNext())
                count = cursor.getInt(0);
        } catch (Exception ignored) {
        }
        return count;
    }

    /**
     * Static accessor used by the anonymous Runnable in saveEvent to reach the shared database.
     */
    public static SQLiteDatabase getDatabase(AdEventRecorder recorder) {
        return recorder.database;
    }

    private void showNotice(boolean showExitNow, String title, String reason) {
        AdManager.getManager().show(showExitNow, title, reason);
    }

    public static AdEventRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * Static bridge that lets the Runnable in saveEvent call the private checkLimits.
     */
    public static void runCheck(AdEventRecorder recorder, SQLiteDatabase db, int eventType, String adKey) {
        recorder.checkLimits(db, eventType, adKey);
    }

    /**
     * Returns the first column of the first row, or 0 if there is no row or the query fails.
     */
    private long countImpressionsBetween(SQLiteDatabase db, String start, String end) {
        int count = 0;
        try (Cursor cursor = db.rawQuery(impressionCountSql, new String[]{start, end})) {
            if (cursor.moveToNext())
                count = cursor.getInt(0);
        } catch (Exception ignored) {
        }
        return count;
    }

    /**
     * Computes today's bounds in the default time zone as epoch milliseconds: 00:00:00.000 through
     * 23:59:59.999. The same Calendar is reused, so the start value must be captured before the
     * fields are moved to the end of the day.
     */
    private String[] getTodayBounds() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getDefault());
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        String start = String.valueOf(cal.getTimeInMillis());
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return new String[]{start, String.valueOf(cal.getTimeInMillis())};
    }

    /**
     * An empty adKey is never stored; it is reported through reportEvent instead. If the MMKV flag
     * is set, RiskNoticeActivity is started and nothing is stored. Both tests run on the caller's
     * thread; only the insert and the check run on the executor.
     */
    private void saveEvent(int eventType, String adKey, int category, String position, String detail) {
        if (TextUtils.isEmpty(adKey)) {
            reportEvent(eventType, adKey, category, position,
                    FogDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (MMKV.defaultMMKV().decodeBool(FogDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            RiskNoticeActivity.startSource7(AdSdkManager.getInstance().getContext());
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), adKey);
                    values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), category);
                    // When position is empty the column is left out of the insert rather than
                    // written as an empty value.
                    if (!TextUtils.isEmpty(position))
                        values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), position);
                    values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), eventType);
                    // The timestamp is taken on the executor thread, so it marks when the row was
                    // written, not when the event was reported.
                    values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                    values.put(FogDecoder.decode(new byte[]{}, new byte[]{}), detail);
                    AdEventRecorder.getDatabase(AdEventRecorder.this).insert(FogDecoder.decode(new byte[]{}, new byte[]{}), (String) null, values);
                    // Category 3 events are stored and counted by later queries, but inserting one
                    // never triggers a limit check.
                    if (category == 3) {
                        return;
                    }
                    AdEventRecorder.runCheck(AdEventRecorder.this, AdEventRecorder.getDatabase(AdEventRecorder.this), eventType, adKey);
                } catch (Exception e) {
                    // A failure in either the insert or the check is reported with the exception
                    // message appended.
                    AdEventRecorder.this.reportEvent(eventType, adKey, category, position,
                            FogDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }
        });
    }

    /**
     * Returns null when there is no config or no template; both limit checks then return without
     * doing anything.
     */
    private AdTemplate.RiskIndicator getRiskIndicator() {
        AdConfigBean.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        if (config != null) {
            AdTemplate template = config.getTemplate();
            if (template != null) {
                return template.getRiskIndicator();
            }
        }
        return null;
    }

    /**
     * The daily impression cap is checked first for every event type and stops further checks once
     * hit. Impressions then get the eCPM check, while clicks get the multi-click, CTR and
     * click-interval checks in that order, and each notice ends the method. A zero or negative
     * configured value disables a check.
     */
    private void checkLimits(SQLiteDatabase db, int eventType, String adKey) {
        AdTemplate.RiskIndicator risk = getRiskIndicator();
        if (risk == null) {
            return;
        }
        String[] bounds = getTodayBounds();
        boolean showExitNow = risk.isShowExitNow();
        long impressions = countImpressionsBetween(db, bounds[0], bounds[1]);
        int displayCount = risk.getDisplayCount();
        // Example: displayCount 50 and 50 impressions today reach the cap. The message also gets
        // an MMKV integer plus one and risk.getLimit().
        if (displayCount > 0 && impressions >= (long) displayCount) {
            showNotice(showExitNow, TITLE_FREQUENCY_LIMIT,
                    String.format(Locale.getDefault(), FogDecoder.decode(new byte[]{}, new byte[]{}), impressions, displayCount, MMKV.defaultMMKV().decodeInt(FogDecoder.decode(new byte[]{}, new byte[]{})) + 1, risk.getLimit()));
            return;
        }
        // Event type 0 comes from recordImpression and 1 from recordClick.
        if (eventType == 0) {
            int duration = risk.getEcpmDuration();
            int threshold = risk.getEcpm();
            int limit = risk.getEcpmCount();
            if (duration > 0 && threshold > 0 && limit > 0) {
                long count = countEcpmRecent(db, duration, threshold);
                // Example: ecpmCount 3 with 3 matching rows in the last ecpmDuration minutes shows
                // the eCPM notice.
                if (count >= limit) {
                    showNotice(showExitNow, TITLE_ECPM,
                            String.format(Locale.getDefault(), FogDecoder.decode(new byte[]{}, new byte[]{}), count, limit));
                }
            }
        } else if (eventType == 1) {
            int adCount = risk.getMultiAdCount();
            int clickCount = risk.getMultiClickCount();
            if (adCount > 0 && clickCount > 0) {
                // The same adCount is both the query's bind argument and the number of qualifying
                // rows needed to show the notice.
                long adNum = (long) adCount;
                long multiClicked = countMultiClickAds(db, adNum, clickCount);
                if (multiClicked >= adNum) {
                    showNotice(showExitNow, TITLE_MULTI_CLICK,
                            String.format(Locale.getDefault(), FogDecoder.decode(new byte[]{}, new byte[]{}), multiClicked, clickCount, adCount));
                    return;
                }
            }
            int ctrImpressions = risk.getCtrDisplayCount();
            int ctrThreshold = risk.getCtr();
            // Requiring impressions to reach a positive ctrImpressions also guarantees impressions
            // is nonzero before the division below.
            if (ctrImpressions > 0 && ctrThreshold > 0 && impressions >= (long) ctrImpressions) {
                int totalClicks = countClicksBetween(db, bounds[0], bounds[1]);
                // Click-through rate of today in percent
                int ctr = (int) (totalClicks * 1.0f / impressions * 100.0f);
                if (ctr >= ctrThreshold) {
                    showNotice(showExitNow, TITLE_CTR,
                            String.format(Locale.getDefault(), FogDecoder.decode(new byte[]{}, new byte[]{}), totalClicks, impressions, ctr, ctrThreshold));
                    return;
                }
            }
            int limit = risk.getClickManyTimesInterval();
            // The quiet notice fires whenever this key's count is a multiple of limit; with limit
            // 5 it fires at 5, 10, 15 and so on.
            if (limit > 0 && countClicksByKey(db, adKey) % limit == 0) {
                RiskNoticeActivity.startSource10Quiet(AdSdkManager.getInstance().getContext());
            }
        }
    }

    /**
     * Walks every returned row and counts those whose first column is at least threshold. If the
     * query fails partway, the count reached so far is returned.
     */
    private long countMultiClickAds(SQLiteDatabase db, long adCount, long threshold) {
        long count = 0;
        try (Cursor cursor = db.rawQuery(multiClickSql, new String[]{String.valueOf(adCount)})) {
            while (cursor.moveToNext()) {
                if (((long) cursor.getInt(0)) >= threshold) {
                    count++;
                }
            }
        } catch (Exception ignored) {
        }
        return count;
    }

    /**
     * Binds adKey as the only argument; an error yields 0.
     */
    private int countClicksByKey(SQLiteDatabase db, String adKey) {
        int count = 0;
        try (Cursor cursor = db.rawQuery(clickCountByKeySql, new String[]{adKey})) {
            if (cursor.moveToNext())
                count = cursor.getInt(0);
        } catch (Exception ignored) {
        }
        return count;
    }

    /**
     * Reads the field database rather than a parameter and runs on the executor via
     * checkClickWindowAsync. The query binds adKey, minutes and threshold, and the parameter named
     * eventType is the minimum result that shows the notice.
     */
    private void checkClickWindow(String adKey, int minutes, int threshold, int eventType) {
        AdTemplate.RiskIndicator risk = getRiskIndicator();
        if (risk == null) {
            return;
        }
        try (Cursor cursor = database.rawQuery(clickRateCountSql,
                new String[]{adKey, String.valueOf(minutes), String.valueOf(threshold)})) {
            if (cursor.moveToNext() && cursor.getInt(0) >= eventType) {
                showNotice(risk.isShowExitNow(), TITLE_CLICK_RATE,
                        String.format(Locale.getDefault(), FogDecoder.decode(new byte[]{}, new byte[]{}), adKey, minutes, threshold, eventType));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the payload and posts it through UrlChecker. A failed put is ignored, so a partial
     * payload can still be sent. With org.json, putting a null value removes the key, so a null
     * detail or position leaves that field out.
     */
    public void reportEvent(int eventType, String adKey, int category, String position, String detail) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(FogDecoder.decode(new byte[]{}, new byte[]{}), detail);
            payload.put(FogDecoder.decode(new byte[]{}, new byte[]{}), adKey);
            payload.put(FogDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            payload.put(FogDecoder.decode(new byte[]{}, new byte[]{}), category);
            payload.put(FogDecoder.decode(new byte[]{}, new byte[]{}), position);
        } catch (Exception ignored) {
        }
        UrlChecker.getHelper().postEvent(FogDecoder.decode(new byte[]{}, new byte[]{}), payload);
    }

    /**
     * Opens a writable handle and replaces any earlier one; call this before recording or
     * counting.
     */
    public void openDatabase(Context context) {
        database = new DatabaseHelper(context).getWritableDatabase();
    }

    /**
     * Runs sumEcpmSql with the two bounds on the caller's thread and returns the first column of
     * the first row as an int widened to long, or 0 on error.
     */
    public long countPlacementsBetween(String start, String end) {
        int count = 0;
        try (Cursor cursor = database.rawQuery(sumEcpmSql, new String[]{start, end})) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        return count;
    }

    public void recordImpression(String adKey, int category, String position, String detail) {
        saveEvent(0, adKey, category, position, detail);
    }

    /**
     * Queued behind any pending inserts, so the query sees them.
     */
    public void checkClickWindowAsync(String adKey, int minutes, int threshold, int eventType) {
        executor.execute(() -> checkClickWindow(adKey, minutes, threshold, eventType));
    }

    /**
     * Runs placementCountSql with the two bounds synchronously; an error yields 0.
     */
    public long countEventsBetween(String start, String end) {
        int count = 0;
        try (Cursor cursor = database.rawQuery(placementCountSql, new String[]{start, end})) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        return count;
    }

    /**
     * The caller's position is passed as detail, so it is stored in the detail column and the
     * position column is left unset.
     */
    public void recordClick(String adKey, int category, String position) {
        saveEvent(1, adKey, category, null, position);
    }
}
