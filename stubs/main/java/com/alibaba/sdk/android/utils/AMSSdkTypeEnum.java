// Stand-in for the Alibaba Cloud SDK utilities (com.alibaba.sdk.android.utils), which no registry serves.
package com.alibaba.sdk.android.utils;

/** Which Alibaba Cloud SDK a device report is about. */
public enum AMSSdkTypeEnum {
    AMS_HOTFIX("hotfix"),
    AMS_HTTPDNS("httpdns"),
    AMS_PUSH("push");

    private final String name;

    AMSSdkTypeEnum(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
