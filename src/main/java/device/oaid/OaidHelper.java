package device.oaid;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public final class OaidHelper {

    private static volatile boolean initialized;
    private static volatile String cachedOaid;
    private static volatile String cachedVaid;
    private static volatile String cachedAaid;
    private static volatile String cachedUdid;
    private static volatile String cachedSerialNumber;
    private static volatile String cachedAndroidId;
    private static volatile String cachedGuid;

    private OaidHelper() {
    }

    /**
     * 使用默认配置初始化
     */
    public static void init(Application application) {
        initWithListener(application, null);
    }

    /**
     * 带标志初始化
     */
    public static void initWithFlag(Application application, boolean enableLog) {
        doInit(application, enableLog, null);
    }

    /**
     * 使用结果监听器初始化
     */
    public static void initWithListener(Application application, OaidResultListener listener) {
        doInit(application, false, listener);
    }

    public static void doInit(Application application, boolean enableLog, OaidResultListener listener) {
        if (initialized || application == null) {
            return;
        }

        synchronized (OaidHelper.class) {
            if (initialized) {
                return;
            }
            OaidHelper2.initSdk(application, enableLog, listener);
            initialized = true;
        }
    }

    /**
     * 获取 OAID（缓存优先）
     */
    public static String getOaid() {
        if (TextUtils.isEmpty(cachedOaid)) {
            synchronized (OaidHelper.class) {
                if (TextUtils.isEmpty(cachedOaid)) {
                    cachedOaid = OaidHelper2.loadOaid();
                }
            }
        }
        if (cachedOaid == null) {
            cachedOaid = "";
        }
        return cachedOaid;
    }

    /**
     * 设置 OAID 值
     */
    public static String setOaid(String oaid) {
        cachedOaid = oaid;
        return oaid;
    }

    /**
     * 获取 AAID（缓存优先）
     */
    public static String getAaid(boolean useNewMethod) {
        if (TextUtils.isEmpty(cachedAaid)) {
            synchronized (OaidHelper.class) {
                if (TextUtils.isEmpty(cachedAaid)) {
                    if (useNewMethod) {
                        cachedAaid = OaidHelper2.loadAaid();
                    } else {
                        cachedAaid = OaidHelper2.loadAaidLegacy();
                    }
                }
            }
        }
        if (cachedAaid == null) {
            cachedAaid = "";
        }
        return cachedAaid;
    }

    /**
     * 获取 VAID（缓存优先）
     * @deprecated VAID 已废弃
     */
    @Deprecated
    public static String getVaid() {
        if (cachedVaid == null) {
            synchronized (OaidHelper.class) {
                if (cachedVaid == null) {
                    cachedVaid = OaidHelper2.loadVaid();
                }
            }
        }
        if (cachedVaid == null) {
            cachedVaid = "";
        }
        return cachedVaid;
    }

    /**
     * 获取 UDID（缓存优先）
     */
    public static String getUdid(Context context) {
        if (cachedUdid == null) {
            synchronized (OaidHelper.class) {
                if (cachedUdid == null) {
                    cachedUdid = OaidHelper2.loadUdid(context);
                }
            }
        }
        if (cachedUdid == null) {
            cachedUdid = "";
        }
        return cachedUdid;
    }

    /**
     * 获取设备序列号（缓存优先）
     */
    public static String getSerialNumber(Context context) {
        if (cachedSerialNumber == null) {
            synchronized (OaidHelper.class) {
                if (cachedSerialNumber == null) {
                    cachedSerialNumber = OaidHelper2.loadSerialNumber(context);
                }
            }
        }
        if (cachedSerialNumber == null) {
            cachedSerialNumber = "";
        }
        return cachedSerialNumber;
    }

    /**
     * 获取 Android ID（缓存优先）
     */
    public static String getAndroidId(Context context) {
        if (cachedAndroidId == null) {
            synchronized (OaidHelper.class) {
                if (cachedAndroidId == null) {
                    cachedAndroidId = OaidHelper2.loadAndroidId(context);
                }
            }
        }
        if (cachedAndroidId == null) {
            cachedAndroidId = "";
        }
        return cachedAndroidId;
    }

    /**
     * 获取 GUID（缓存优先）
     */
    public static String getGuid() {
        if (cachedGuid == null) {
            synchronized (OaidHelper.class) {
                if (cachedGuid == null) {
                    cachedGuid = OaidHelper2.loadGuid();
                }
            }
        }
        if (cachedGuid == null) {
            cachedGuid = "";
        }
        return cachedGuid;
    }

    /**
     * 获取 OAID，缓存为空时另行异步获取并写入缓存
     */
    public static String fetchOaid(Context context) {
        if (TextUtils.isEmpty(cachedOaid)) {
            synchronized (OaidHelper.class) {
                if (TextUtils.isEmpty(cachedOaid)) {
                    cachedOaid = OaidHelper2.loadOaid();
                    if (cachedOaid == null || cachedOaid.length() == 0) {
                        OaidHelper2.fetchOaidAsync(context, new OaidCallback() {
                            @Override
                            public void onOAIDGetComplete(String oaid) {
                                OaidHelper.setOaid(oaid);
                            }

                            @Override
                            public void onOAIDGetError(Exception ex) {
                                OaidHelper.setOaid("");
                            }
                        });
                    }
                }
            }
        }
        if (cachedOaid == null) {
            cachedOaid = "";
        }
        return cachedOaid;
    }
}
