// Stand-in for the Alibaba Cloud SDK utilities (com.alibaba.sdk.android.utils), which no registry serves.
package com.alibaba.sdk.android.utils;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Device-activation reports of the Alibaba Cloud SDKs. The reporting service cannot be had here:
 * a report is only logged and kept (see getReports), nothing is sent.
 */
public final class AMSDevReporter {

    private static final String TAG = "AMSDevReporter";
    private static final List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<>());

    private AMSDevReporter() {
    }

    public static void asyncReport(Context context, AMSSdkTypeEnum sdkType, Map<String, Object> extInfo) {
        Map<String, Object> report = new HashMap<>();
        if (extInfo != null) {
            report.putAll(extInfo);
        }
        report.put("sdk", String.valueOf(sdkType));
        reports.add(report);
        Log.d(TAG, "report " + report);
    }

    public static List<Map<String, Object>> getReports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }
}
