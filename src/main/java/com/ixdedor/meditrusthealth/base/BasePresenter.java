package com.ixdedor.meditrusthealth.base;

import i.a.g_2;
import i.a.t.a;

/**
 * Presenter contract: subscriptions are tied to a view's lifetime, and detach ends them.
 */
public interface BasePresenter {
    void detach();

    void unSubscribe();

    /**
     * Subscribes the observer and keeps it so that unSubscribe can cancel it.
     */
    void subscribe(g_2<?> observable, a observer);
}
