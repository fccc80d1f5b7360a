package app.aop;

import org.aspectj.lang.NoAspectBoundException;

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
            throw new NoAspectBoundException("com.ixdedor.meditrusthealth.aop.ClickFilterHook", initError);
        }
        return instance;
    }

    // The name the woven click listeners use to get the aspect; the same instance as getInstance.
    public static ClickFilter aspectOf() {
        return getInstance();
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

    /**
     * The name the woven listeners of some screens give this aspect. It shares every static
     * member of ClickFilter (last click time, interval), so a click filtered under either name
     * counts for both.
     */
    public static class ClickFilterHook extends ClickFilter {
        public static final ClickFilterHook hook = new ClickFilterHook();

        public static ClickFilterHook aspectOf() {
            return hook;
        }
    }
}
