// Stand-in for AndroidAutoSize 1.2.x (me.jessyan.autosize), which no registry serves.
package me.jessyan.autosize;

import android.content.Context;

/** Screen-density adaptation is not done by this stand-in: resources keep the device's own density. */
public final class AutoSize {

    private static volatile boolean initialized;

    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        AutoSizeConfig.getInstance().init(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
