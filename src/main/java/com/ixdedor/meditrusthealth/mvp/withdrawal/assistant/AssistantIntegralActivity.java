/*
 * Screen that lists accounts from AccountPresenter in a RecyclerView and opens WithDrawalActivity
 * for a tapped item. initView builds the list and its adapter, then initData reads the integral
 * model from the launching Intent, asks the presenter to load accounts and installs the click
 * handler. The presenter answers through the AccountView callbacks, which fill the adapter, toggle
 * the loading view or show an error toast. getResources reapplies AutoSize global density on every
 * call.
 */
package com.ixdedor.meditrusthealth.mvp.withdrawal.assistant;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.AssistantIntegralAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.IntegtalAccountModel;
import com.ixdedor.meditrusthealth.model.IntegtalModel;
import com.ixdedor.meditrusthealth.mvp.withdrawal.activity.WithDrawalActivity;

import integral.account.AccountPresenter;
import integral.account.AccountView;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class AssistantIntegralActivity extends BaseActivity<AccountPresenter> implements AccountView {

    @Override
    public Resources getResources() {
        // AutoSize density adaptation has to run on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread the density conversion is handed to the subscriber of a
            // single-item Observable composed with RxUtils.ioMain(), and the method returns the
            // resources without waiting for it; on the main thread the conversion happens before
            // returning.
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @BindView(R.id.recycler_assistant)
    public RecyclerView recyclerAssistant;
    @BindView(R.id.ll_loading)
    public LinearLayout llLoading;
    /**
     * Created in initView; initData dereferences it when setting the click listener, so initView
     * must run before initData.
     */
    public AssistantIntegralAdapter assistantAdapter;
    public String selectedUserId;
    public IntegtalModel integralModel;

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_assistant_integral;
    }

    @Override
    public void initData() {
        // Throws if the launching Intent carries no extras; the model is not read here, only
        // passed on unchanged to WithDrawalActivity.
        integralModel = (IntegtalModel) getIntent().getExtras().getSerializable("user_integral");
        mPresenter.loadAccounts();
        assistantAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The cast assumes each adapter item is an IntegtalAccountModel, as supplied through
            // showAcountList in this class.
            selectedUserId = ((IntegtalAccountModel) adapter.getItem(position)).getAccountUserId();
            Intent intent = new Intent(this, WithDrawalActivity.class);
            intent.putExtra("userid", selectedUserId);
            intent.putExtra("user_integral", integralModel);
            startActivity(intent);
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("店员积分");
        DividerItemDecoration divideritemdecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divideritemdecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_line));
        recyclerAssistant.addItemDecoration(divideritemdecoration);
        recyclerAssistant.setLayoutManager(new LinearLayoutManager(this));
        assistantAdapter = new AssistantIntegralAdapter(R.layout.item_assistant_integral);
        recyclerAssistant.setAdapter(assistantAdapter);
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void showAcountList(List<IntegtalAccountModel> list) {
        // Replaces the whole list rather than appending, so each load shows only its latest
        // result.
        assistantAdapter.setNewData(list);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }
}
