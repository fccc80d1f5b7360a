/*
 * Returns the device identifier as a string, or a fixed 24-character string of 'f' when none is
 * found. getUtdid takes it from the Device cached by b.b, while getUtdidForUpdate reads
 * UTUtdid.getValueForUpdate on each call.
 */
package com.ta.utdid2.device;

import android.content.Context;

public class UTDevice {
    public static String getUtdid(Context paramContext) 
    {
        Device localDeviceInfo = b.b(paramContext);
        if ((localDeviceInfo != null) && (!com.ta.utdid2.android.utils.StringUtils.isEmpty(localDeviceInfo.getUtdid())))
        {
            return localDeviceInfo.getUtdid();
        }
        return "ffffffffffffffffffffffff";
    }

    public static String getUtdidForUpdate(Context paramContext) {
        String str = UTUtdid.instance(paramContext).getValueForUpdate();
        if ((str != null) && (!com.ta.utdid2.android.utils.StringUtils.isEmpty(str)))
        {
            return str;
        }
        return "ffffffffffffffffffffffff";
    }
}
