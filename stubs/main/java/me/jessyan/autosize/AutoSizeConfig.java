// Stand-in for AndroidAutoSize 1.2.x (me.jessyan.autosize), which no registry serves.
package me.jessyan.autosize;

import android.content.Context;

/** Holds the adaptation settings; this stand-in keeps them without changing any density. */
public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Context application;
    private boolean customFragment;
    private boolean excludeFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Only the context is recorded here; AndroidAutoSize's init also reads the design size from
     * the manifest meta-data and sets up the density adaptation.
     */
    AutoSizeConfig init(Context application) {
        this.application = application;
        return this;
    }

    public Context getApplication() {
        return application;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public boolean isCustomFragment() {
        return customFragment;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }
}
