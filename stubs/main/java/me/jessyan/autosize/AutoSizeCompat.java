// Stand-in for AndroidAutoSize 1.2.x (me.jessyan.autosize), which no registry serves.
package me.jessyan.autosize;

import android.content.res.Resources;

/** Called from getResources() overrides; the stand-in leaves the resources' density as it is. */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        // No density change: the layouts are measured with the device's own metrics.
    }
}
