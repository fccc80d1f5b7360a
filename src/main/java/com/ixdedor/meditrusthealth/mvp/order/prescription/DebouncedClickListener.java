/*
 * Sends clicks on the upload button through a shared time gate before they reach the activity's
 * onViewClicked. doClick wraps each click in an AspectJ join point built from the static part
 * prepared once at class load. dispatchFilteredClick then checks the last-click time and interval
 * kept on ClickFilter, and forwards only clicks that come far enough apart.
 */
package com.ixdedor.meditrusthealth.mvp.order.prescription;

import android.util.Log;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.aop.ClickFilter;

public class DebouncedClickListener extends DebouncingOnClickListener {
    public final UploadPreActivity activity;

    public DebouncedClickListener(UploadPreActivity_ViewBinding provider, UploadPreActivity target) {
        super();
        this.activity = target;
    }

    public static void initJoinPoints() {
        // Describes the doClick execution once; doClick turns this shared static part into a join
        // point for each click.
        Factory factory = new Factory("UploadPreActivity_ViewBinding.java", DebouncedClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doClick", "com.ixdedor.meditrusthealth.mvp.order.prescription.UploadPreActivity_ViewBinding$1", "android.view.View", "p0", "", "void"), 44);
    }

    /**
     *   最终织入的代码
     */
    @Override
    public void doClick(View view) {
        DebouncedClickListener listener = this;
        View v = view;
        /** 获取织入点 **/
        JoinPoint clickSite = Factory.makeJP(joinPoint, listener, listener, v);
        ClickFilter filter = ClickFilter.getInstance();
        /** 拦截 **/
        DebouncedClickListener.dispatchFilteredClick(listener, v, clickSite, filter, (ProceedingJoinPoint) clickSite);
    }

    /**
     * The last-click time is static on ClickFilter, so every caller of ClickFilter shares the
     * gate. If the interval were 500 ms and the last click came at 1000, a click at 1300 (gap 300)
     * is only logged, while one at 1600 (gap 600) is stamped and forwarded.
     */
    public static final void dispatchFilteredClick(DebouncedClickListener listener, View view, JoinPoint joinPoint, ClickFilter aspectOf, ProceedingJoinPoint joinPoint2) {
        /** 判断时间间隔 **/
        if (System.currentTimeMillis() - ClickFilter.getLastClickTime() >= ClickFilter.getClickInterval()) {
            /** 记录本次点击时间 **/
            ClickFilter.setLastClickTime(System.currentTimeMillis());
            // The time is stamped before the handler runs, so a handler that throws still starts a
            // new interval; the Throwable is printed, not rethrown to the view.
            try{
                /** 回调真正的点击事件 **/
                DebouncedClickListener.callOnViewClicked(listener, view, joinPoint2);
                return;
            }catch (Throwable t) {
                t.printStackTrace();
                return;
            }
        }
        Log.e("ClickFilterHook","butternife重复点击");

    }

    public static final void callOnViewClicked(DebouncedClickListener listener, View p0, JoinPoint joinPoint) {
        listener.activity.onViewClicked();
    }
    /**
     * Must stay above the static block: static initializers run in textual order, so this null
     * assignment comes first and initJoinPoints then fills the field.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    static {
        initJoinPoints();
    }
}
