package app.aop;

import m.a.a.b;

public class ClickFilter {
    /**
     * Set by the static block or initInstance; it stays null only if creation failed.
     */
    public static ClickFilter instance = null;
    public static final Long CLICK_INTERVAL = 500L;
    public static Long lastClickTime = 0L;

    public static Long getLastClickTime() {
        return lastClickTime;
    }

    public static Long getClickInterval() {
        return CLICK_INTERVAL;
    }

    public static void setLastClickTime(Long lastClickTime) {
        ClickFilter.lastClickTime = lastClickTime;
    }

    public static void initInstance() {
        instance = new ClickFilter();
    }

    // Returns the shared instance; throws if it could not be created during class initialisation.
    public static ClickFilter getInstance() {
        if (instance == null) {
            throw new b("com.ixdedor.meditrusthealth.aop.ClickFilterHook", initError);
        }
        return instance;
    }

    public static Throwable initError;

    static {
        // A failure while creating the instance is stored instead of thrown, so getInstance can
        // report it later along with its cause.
        try {
            initInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }
}
