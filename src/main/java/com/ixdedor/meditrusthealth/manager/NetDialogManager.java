/*
 * Keeps one LoadingDialog for network requests and binds it to whichever activity ActivityManager
 * reports as current. showNetDialog rebuilds the dialog whenever the current activity is not the
 * one it was created for. dismissNetDialog hides the dialog and clears it. Each show is expected
 * to be paired with a dismiss.
 */
package com.ixdedor.meditrusthealth.manager;

import app.dialog.LoadingDialog;

public class NetDialogManager {
    public static volatile NetDialogManager netDialogManager;
    /**
     * The dialog in use, or null before the first show and after a successful dismiss.
     */
    public LoadingDialog mDialog;
    /**
     * The activity the dialog was built with, compared by identity against the current activity.
     */
    private Object mDialogOwner;

    /**
     * 获取单例
     */
    public static NetDialogManager getInstance() {
        if (netDialogManager == null) {
            netDialogManager = new NetDialogManager();
        }
        return netDialogManager;
    }

    /**
     * 显示请求交互的dialog
     */
    public void showNetDialog() {
        // Does nothing when there is no current activity or it has been destroyed, because the
        // dialog needs a live window.
        if (ActivityManager.getInstance().currentActivity() != null
                && !ActivityManager.getInstance().currentActivity().isDestroyed()) {
            // A dialog built for an earlier activity is dismissed and dropped. An
            // IllegalArgumentException from its detached window is logged so that a new dialog can
            // still be made.
            if (mDialog != null && mDialogOwner != ActivityManager.getInstance().currentActivity()) {
                try {
                    mDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                mDialog = null;
            }
            if (mDialog == null) {
                mDialog = new LoadingDialog(ActivityManager.getInstance().currentActivity());
                mDialogOwner = ActivityManager.getInstance().currentActivity();
            }
            // The isShowing check makes repeated calls harmless while the dialog is already
            // visible.
            if (!mDialog.isShowing())
                mDialog.show();
        }
    }

    /**
     * 关闭请求交互的dialog
     */
    public void dismissNetDialog() {
        try {
            // The dialog is only cleared when it is actually showing and a current activity
            // exists. Otherwise mDialog is kept and reused by the next show.
            if (ActivityManager.getInstance().currentActivity() != null
                    && mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mDialog = null;
        }
    }
}
