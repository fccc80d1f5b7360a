package com.ta.utdid2.device;

import android.content.Context;

import java.util.zip.Adler32;

public class b {
    public static a a;
    public static String k = "<UTDID_KEY>";
    public static final Object e = new Object();

    /**
     * Adler32 over f, device id, a(), e() and d() joined; 0 for null input or when the joined
     * string fails the check. getBytes uses the default charset.
     */
    public static long a(a paramDeviceInfo) 
    {
        long checksum = 0L;
        if (paramDeviceInfo != null)
        {
            String source = String.format("%s%s%s%s%s", new Object[] {
                paramDeviceInfo.f(), 
                paramDeviceInfo.getDeviceId(), 
                Long.valueOf(paramDeviceInfo.a()), 
                paramDeviceInfo.e(), 
                paramDeviceInfo.d() });
            if (!h.k.a.a.a.e_2.b(source))
            {
                Adler32 adler = new Adler32();
                adler.reset();
                adler.update(source.getBytes());
                checksum = adler.getValue();
            }
        }
        return checksum;
    }

    /**
     * Builds once and caches in the static field. A null context with nothing cached returns null,
     * and a null build result is not cached, so later calls retry.
     */
    public static synchronized a b(Context paramContext) 
    {
        a localDeviceInfo = null;
        if (a != null)
        	localDeviceInfo = a;
        else if (paramContext != null)
        {
            a = a(paramContext);
            localDeviceInfo = a;
        }
        return localDeviceInfo;
    }

    public static a a(Context paramContext) 
    {
        a localDeviceInfo = null;
        if (paramContext != null)
        {
            new a();
            // The stored value is read under the shared lock e.
            synchronized (e)
            {
                String storedValue = c_2.a(paramContext).getValue();
                String trimmedValue;
	            if (!h.k.a.a.a.e_2.b(storedValue))
	            {
	            	// drop a single trailing newline from the stored value
	            	if (storedValue.endsWith("\n"))
	                    trimmedValue = storedValue.substring(0, -1 + storedValue.length());
	            	else
	            		trimmedValue = storedValue;
                    
                    localDeviceInfo = new a();
                    long	curTime = System.currentTimeMillis();
                    String	wmac = h.k.a.a.a.d_2.a(paramContext);
                    String	aid = h.k.a.a.a.d_2.b(paramContext);
                    localDeviceInfo.d(wmac);
	                localDeviceInfo.b(wmac);
	                localDeviceInfo.b(curTime);
	                localDeviceInfo.c(aid);
	                localDeviceInfo.e(trimmedValue);
                    // Runs after the setters because the checksum reads the fields they fill.
                    localDeviceInfo.a(a(localDeviceInfo));
	            }
            }
        }
        return localDeviceInfo;
    }

}
