package com.ta.utdid2.device;

import android.content.Context;

import java.util.zip.Adler32;

public class b {
    public static Device a;
    public static String k = "<UTDID_KEY>";
    public static final Object e = new Object();

    /**
     * Adler32 over utdid, device id, create time, imsi and imei joined; 0 for null input or when the joined
     * string fails the check. getBytes uses the default charset.
     */
    public static long a(Device paramDeviceInfo) 
    {
        long checksum = 0L;
        if (paramDeviceInfo != null)
        {
            String source = String.format("%s%s%s%s%s", new Object[] {
                paramDeviceInfo.getUtdid(), 
                paramDeviceInfo.getDeviceId(), 
                Long.valueOf(paramDeviceInfo.getCreateTimestamp()), 
                paramDeviceInfo.getImsi(), 
                paramDeviceInfo.getImei() });
            if (!com.ta.utdid2.android.utils.StringUtils.isEmpty(source))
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
    public static synchronized Device b(Context paramContext) 
    {
        Device localDeviceInfo = null;
        if (a != null)
        	localDeviceInfo = a;
        else if (paramContext != null)
        {
            a = a(paramContext);
            localDeviceInfo = a;
        }
        return localDeviceInfo;
    }

    public static Device a(Context paramContext) 
    {
        Device localDeviceInfo = null;
        if (paramContext != null)
        {
            new Device();
            // The stored value is read under the shared lock e.
            synchronized (e)
            {
                String storedValue = UTUtdid.instance(paramContext).getValue();
                String trimmedValue;
	            if (!com.ta.utdid2.android.utils.StringUtils.isEmpty(storedValue))
	            {
	            	// drop a single trailing newline from the stored value
	            	if (storedValue.endsWith("\n"))
	                    trimmedValue = storedValue.substring(0, -1 + storedValue.length());
	            	else
	            		trimmedValue = storedValue;
                    
                    localDeviceInfo = new Device();
                    long	curTime = System.currentTimeMillis();
                    String	wmac = com.ta.utdid2.android.utils.PhoneInfoUtils.getImei(paramContext);
                    String	aid = com.ta.utdid2.android.utils.PhoneInfoUtils.getImsi(paramContext);
                    localDeviceInfo.setImei(wmac);
	                localDeviceInfo.setDeviceId(wmac);
	                localDeviceInfo.setCreateTimestamp(curTime);
	                localDeviceInfo.setImsi(aid);
	                localDeviceInfo.setUtdid(trimmedValue);
                    // Runs after the setters because the checksum reads the fields they fill.
                    localDeviceInfo.setCheckSum(a(localDeviceInfo));
	            }
            }
        }
        return localDeviceInfo;
    }

}
