package com.ta.utdid2.device;

import android.content.Context;

public class UTDevice {
    /**
     * Both getters fall back to the same fixed 24-character string when no value passes the check.
     */
    public static String getUtdid(Context paramContext) 
    {
        a localDeviceInfo = b.b(paramContext);
        if ((localDeviceInfo != null) && (!h.k.a.a.a.e_2.b(localDeviceInfo.f())))
        {
            return localDeviceInfo.f();
        }
        return "ffffffffffffffffffffffff";
    }

    public static String getUtdidForUpdate(Context paramContext) {
        String str = c_2.a(paramContext).h();
        if ((str != null) && (!h.k.a.a.a.e_2.b(str)))
        {
            return str;
        }
        return "ffffffffffffffffffffffff";
    }
}
