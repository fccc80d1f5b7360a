// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which no registry serves.
package com.taobao.sophix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Application of a Sophix app. It hands the process over to the real Application named by the
 * {@link SophixEntry} annotation on a class nested in the subclass: the real application is
 * created and attached with the same base context in attachBaseContext, and created (onCreate)
 * in onCreate. Configuration, memory and activity lifecycle callbacks are passed on to it.
 */
public class SophixApplication extends Application {

    private static final String TAG = "SophixApplication";

    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<? extends Application> realClass = findEntryClass(getClass());
        if (realClass == null) {
            Log.w(TAG, "no @SophixEntry class found in " + getClass().getName());
            return;
        }
        try {
            realApplication = realClass.getDeclaredConstructor().newInstance();
            Method attach;
            try {
                // Application.attach(Context) attaches the base context and records the package.
                attach = Application.class.getDeclaredMethod("attach", Context.class);
            } catch (NoSuchMethodException e) {
                attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            }
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start " + realClass.getName(), e);
        }
    }

    private static Class<? extends Application> findEntryClass(Class<?> type) {
        for (Class<?> c = type; c != null && c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    return entry.value();
                }
            }
        }
        return null;
    }

    /** The real application (null before attachBaseContext or without a @SophixEntry). */
    public Application getRealApplication() {
        return realApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication != null) {
            registerActivityLifecycleCallbacks(new LifecycleForwarder());
            realApplication.onCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) {
            realApplication.onTerminate();
        }
    }

    /** Passes activity lifecycle events on to the callbacks registered on the real application. */
    private class LifecycleForwarder implements ActivityLifecycleCallbacks {

        private List<ActivityLifecycleCallbacks> targets() {
            List<ActivityLifecycleCallbacks> result = new ArrayList<>();
            try {
                Field field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
                field.setAccessible(true);
                Object value = field.get(realApplication);
                if (value instanceof List) {
                    synchronized (value) {
                        for (Object o : (List<?>) value) {
                            result.add((ActivityLifecycleCallbacks) o);
                        }
                    }
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.w(TAG, "cannot read the real application's lifecycle callbacks", e);
            }
            return result;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (ActivityLifecycleCallbacks c : targets()) {
                c.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (ActivityLifecycleCallbacks c : targets()) {
                c.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            for (ActivityLifecycleCallbacks c : targets()) {
                c.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (ActivityLifecycleCallbacks c : targets()) {
                c.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (ActivityLifecycleCallbacks c : targets()) {
                c.onActivityStopped(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            for (ActivityLifecycleCallbacks c : targets()) {
                c.onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (ActivityLifecycleCallbacks c : targets()) {
                c.onActivityDestroyed(activity);
            }
        }
    }
}
