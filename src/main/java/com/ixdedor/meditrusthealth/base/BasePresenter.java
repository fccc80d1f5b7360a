/*
 * Contract that presenters implement: detach from the view, drop subscriptions, and subscribe an
 * observer whose lifetime is tracked.
 */
package com.ixdedor.meditrusthealth.base;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public interface BasePresenter {
    void detach();

    void unSubscribe();

    void subscribe(Observable<?> observable, DisposableObserver observer);
}
