// Stand-in for the capture wrapper around ZXing (com.google.zxing.client.android), which no registry serves.
package com.google.zxing.client.android.util;

/** Receives decoded text; true means the result was handled here. */
public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
