/*
 * Sends taps on the delete-invoice control to OrderDetailActivity.onImage, after a time check
 * shared with the other order-detail listeners through ClickFilter. ButterKnife's base class calls
 * doClick, which wraps the tap in a join point made from the static joinPoint. aroundClick accepts
 * or drops it by comparing the current time with ClickFilter's last accepted time, and invokeClick
 * makes the actual call.
 */
package com.ixdedor.meditrusthealth.mvp.order.medicine.detail;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import app.aop.ClickFilter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeleteInvoiceClickListener extends DebouncingOnClickListener{
    public final OrderDetailActivity activity;

    /**
     * Filled by the static initializer at the end of the class; Java runs it at class
     * initialization, so it is set before any instance can receive a tap.
     */
    public static StaticPart joinPoint;

    public DeleteInvoiceClickListener(OrderDetailActivity_ViewBinding binding, OrderDetailActivity target) {
        this.activity = target;
    }

    public static final void invokeClick(DeleteInvoiceClickListener listener, View view, JoinPoint point) {
        // The clicked view is passed on, so onImage, which three other listeners also call,
        // receives which control fired.
        listener.activity.onImage(view);
    }
    // Ignores a click that comes within the filter's interval after the previous one.
    public static final void aroundClick(DeleteInvoiceClickListener listener, View view, JoinPoint point, ClickFilter filter, ProceedingJoinPoint proceedingPoint) {
        if((System.currentTimeMillis() - ClickFilter.getLastClickTime()) >= ClickFilter.getClickInterval()) {
            // The time is recorded before the handler runs, so a handler that throws still opens a
            // new window.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeClick(listener, view, proceedingPoint);
            }catch (Throwable e){
                // Any failure in the activity handler is printed and swallowed, so it never
                // reaches the view that dispatched the click.
                e.printStackTrace();
            }
        }else{
            String tag = "ClickFilterHook";
            Log.e(tag,"butternife重复点击");
        }
    }
    @Override
    public void doClick(View view) {
        StaticPart part = joinPoint;
        // The listener serves as both the this and the target of the join point, and the view is
        // its only argument.
        JoinPoint jp = Factory.makeJP(part,this,this,view);
        DeleteInvoiceClickListener host = this;
        aroundClick(host, view, jp, ClickFilter.getInstance(), (ProceedingJoinPoint) jp);
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("OrderDetailActivity_ViewBinding.java", DeleteInvoiceClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 62);
    }

    static {
        initJoinPoint();
    }
}
