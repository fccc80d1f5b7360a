/*
 * A screen titled "我的福利" whose layout holds a list and a refresh container. No data is loaded into
 * them and no presenter is created. Errors are shown as toasts. getResources reapplies the
 * AutoSize density conversion on each call. Off the main thread that conversion is only scheduled,
 * and the resources are returned right away.
 */
package com.ixdedor.meditrusthealth.mvp.personal.mywelfare;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.base.BasePresenterImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.RxUtils;

import io.reactivex.Observable;

import me.jessyan.autosize.AutoSizeCompat;

public class MyWelfareActivity extends BaseActivity {

    @BindView(R.id.rl_my_welfare)
    public RecyclerView rlMyWelfare;
    @BindView(R.id.srl_my_welfare)
    public SmartRefreshLayout srlMyWelfare;

    @Override
    public int getContentLayouId() {
        return R.layout.activity_my_welfare;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("我的福利");
    }

    /**
     * Nothing is loaded, so the bound RecyclerView stays without an adapter.
     */
    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public BasePresenterImpl createPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }

    @Override
    public Resources getResources() {
        // On the main thread the conversion runs before the resources are returned. Otherwise it
        // is queued and not awaited.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 非主线程时切换到主线程再适配屏幕密度
            Observable.create(observableEmitter ->
                    observableEmitter.onNext("I want do in main thread")).compose(RxUtils.ioMain()).
                    subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(MyWelfareActivity.super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(MyWelfareActivity.super.getResources());
        }
        return super.getResources();
    }
}
