// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which no registry serves.
package com.taobao.sophix.listener;

/** Told how loading a patch went (code 1: loaded; 12: loaded, takes effect after a restart). */
public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
