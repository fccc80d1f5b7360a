/*
 * Pauses Glide image requests when the observed lifecycle stops and resumes them when it starts,
 * logging each change. Both calls use the application instance from MyApplication.getInstance().
 */
package com.ixdedor.meditrusthealth.observer;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.ixdedor.meditrusthealth.app.MyApplication;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class ApplicationLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
        Glide.with(MyApplication.getInstance()).pauseRequests();
        Log.i("ApplicationLifecycleObs", "onAppBackground: ");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForeground() {
        Glide.with(MyApplication.getInstance()).resumeRequests();
        Log.i("ApplicationLifecycleObs", "onAppForeground: ");
    }
}
