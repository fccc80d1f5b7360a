// Stand-in for the Alibaba Cloud SDK utilities (com.alibaba.sdk.android.utils), which no registry serves.
package com.alibaba.sdk.android.utils;

/** Keys of the extra information in a device report; toString() is the key. */
public enum AMSSdkExtInfoKeyEnum {
    AMS_EXTINFO_KEY_VERSION("Version"),
    AMS_EXTINFO_KEY_PACKAGE("Package");

    private final String key;

    AMSSdkExtInfoKeyEnum(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
