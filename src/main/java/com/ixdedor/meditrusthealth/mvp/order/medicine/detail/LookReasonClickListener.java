/*
 * Forwards taps on the look-reason control to OrderDetailActivity.onImage, behind a click window
 * kept in ClickFilter's static state. The ButterKnife base class calls doClick. doClick builds a
 * join point from the static joinPoint plus this listener and the view, then calls aroundClick.
 * aroundClick admits the tap only when enough time has passed since the last accepted one, stores
 * the new time, and calls invokeClick.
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

 public class LookReasonClickListener extends DebouncingOnClickListener {
    /**
     * The activity is captured at construction and never replaced; unbind drops this listener from
     * the view rather than clearing this field.
     */
    public final OrderDetailActivity activity;

    /**
     * Built once by initJoinPoint; doClick depends on it being set first, which class
     * initialization ensures.
     */
    public static StaticPart joinPoint;

    static {
        initJoinPoint();
    }

    public LookReasonClickListener(OrderDetailActivity_ViewBinding binding, OrderDetailActivity target) {
        this.activity = target;
    }

    public static final void invokeClick(LookReasonClickListener listener, View view, JoinPoint point) {
        listener.activity.onImage(view);
    }

    // Ignores a click that comes within the filter's interval after the previous one.
    public static final void aroundClick(LookReasonClickListener listener, View view, JoinPoint point, ClickFilter filter, ProceedingJoinPoint proceedingPoint) {
        // Example: with an interval of 300 ms, a last accepted click at 5000 and a tap at 5200,
        // the gap is 200 and the tap is dropped; a tap at 5300 passes.
        if((System.currentTimeMillis() - ClickFilter.getLastClickTime()) >= ClickFilter.getClickInterval()) {
            // Recorded before the call, so a tap that throws in onImage still counts as accepted.
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            try {
                invokeClick(listener, view, proceedingPoint);
            }catch (Throwable e){
                // The handler's exceptions are caught as Throwable, so errors as well as
                // exceptions end here.
                e.printStackTrace();
            }
        }else{
            String tag = "ClickFilterHook";
            // The rejected branch leaves ClickFilter untouched, so repeated fast tapping cannot
            // push the window forward.
            Log.e(tag,"butternife重复点击");
        }
    }
    @Override
    public void doClick(View view) {
        StaticPart part = joinPoint;
        JoinPoint jp = Factory.makeJP(part,this,this,view);
        LookReasonClickListener host = this;
        aroundClick(host, view, jp, ClickFilter.getInstance(), (ProceedingJoinPoint) jp);
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("OrderDetailActivity_ViewBinding.java", LookReasonClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.medicine.detail.OrderDetailActivity_ViewBinding$8", "android.view.View", "p0", "", "void"), 162);
    }
}
