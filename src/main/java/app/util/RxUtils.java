package app.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers for Observable chains, applied with compose(..).
 * ioMain, applySchedulers and applySchedulersIoMain subscribe on the io scheduler and deliver on
 * the main thread; toMainThread and mainThread only deliver on the main thread.
 */
public class RxUtils {

    public static <T> ObservableTransformer<T, T> ioMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioMain();
    }

    public static <T> ObservableTransformer<T, T> applySchedulersIoMain() {
        return ioMain();
    }

    public static <T> ObservableTransformer<T, T> toMainThread() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> mainThread() {
        return toMainThread();
    }
}
