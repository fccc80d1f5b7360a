/*
 * Builds and caches a Device record from the identifier stored through UTUtdid. The record also
 * carries the phone's IMEI and IMSI, a creation time and an Adler32 checksum over those fields.
 * b(Context) is the synchronized entry point: it returns the cached record in field a, or builds
 * it with a(Context) on first use. A build that finds no stored value returns null and leaves the
 * cache empty, so the next call tries again.
 */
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
    public static long a(Device device) 
    {
        long checksum = 0L;
        if (device != null)
        {
            String source = String.format("%s%s%s%s%s", new Object[] {
                device.getUtdid(), 
                device.getDeviceId(), 
                Long.valueOf(device.getCreateTimestamp()), 
                device.getImsi(), 
                device.getImei() });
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

    public static synchronized Device b(Context context) 
    {
        Device device = null;
        // With no cached record and a null context this returns null.
        if (a != null)
        	device = a;
        else if (context != null)
        {
            a = a(context);
            device = a;
        }
        return device;
    }

    public static Device a(Context context) 
    {
        Device device = null;
        if (context != null)
        {
            new Device();
            synchronized (e)
            {
                String storedValue = UTUtdid.instance(context).getValue();
                String trimmedValue;
	            // A stored value of "abc" plus a newline has length 4 and becomes substring(0, 3)
	            // = "abc"; an empty stored value skips the build and leaves device null.
	            if (!com.ta.utdid2.android.utils.StringUtils.isEmpty(storedValue))
	            {
	            	// drop a single trailing newline from the stored value
	            	if (storedValue.endsWith("\n"))
	                    trimmedValue = storedValue.substring(0, -1 + storedValue.length());
	            	else
	            		trimmedValue = storedValue;
                    
                    device = new Device();
                    long	curTime = System.currentTimeMillis();
                    String	imei = com.ta.utdid2.android.utils.PhoneInfoUtils.getImei(context);
                    String	imsi = com.ta.utdid2.android.utils.PhoneInfoUtils.getImsi(context);
                    device.setImei(imei);
	                // The IMEI doubles as the device id, so both fields hold the same value.
	                device.setDeviceId(imei);
	                device.setCreateTimestamp(curTime);
	                device.setImsi(imsi);
	                device.setUtdid(trimmedValue);
                    // The checksum is computed last, after every field it covers (utdid, device
                    // id, timestamp, IMSI, IMEI) has been set; computing it earlier would hash
                    // unset fields.
                    device.setCheckSum(a(device));
	            }
            }
        }
        return device;
    }

}
