// Stand-in for the utdid SDK (com.ta.utdid2), which no registry serves.
package com.ta.utdid2.android.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
