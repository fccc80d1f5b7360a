// Stand-in for the capture wrapper around ZXing (com.google.zxing.client.android), which no registry serves.
package com.google.zxing.client.android.camera;

/** When the torch is used while scanning. */
public enum FrontLightMode {
    /** Always on. */
    ON,
    /** On only when it is dark. */
    AUTO,
    /** Always off. */
    OFF
}
