// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which no registry serves: its internal logger.
package com.taobao.sophix.util;

import android.util.Log;

import java.util.Locale;

public final class Logger {

    private Logger() {
    }

    /** Debug log; args fill the message's format specifiers (none: the message as it is). */
    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, args == null || args.length == 0 ? msg : String.format(Locale.ROOT, msg, args));
    }
}
