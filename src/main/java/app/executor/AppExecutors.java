package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executors shared by the app. getExecutor() runs its tasks on the main thread: the APK
 * download reads on OkHttp's thread and hands each progress update to it, and the progress
 * callbacks update views.
 */
public class AppExecutors {
    public static volatile AppExecutors instance;

    public final Executor mainThreadExecutor = new MainThreadExecutor();

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public Executor getExecutor() {
        return mainThreadExecutor;
    }

    public static class MainThreadExecutor implements Executor {
        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    }
}
