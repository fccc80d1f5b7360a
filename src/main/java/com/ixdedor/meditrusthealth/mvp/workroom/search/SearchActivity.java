/*
 * Searches pharmacies as the user types and opens AuthActivity for the one tapped. Each change in
 * the SearchView's text goes to PharmacyListPresenter.loadPharmacyList, and the presenter's
 * showPMInfo callback refills pharmacyAdapter. initView wires up the search box and initData wires
 * up the list. Tapping tv_no_pharmacy opens an add-pharmacy web page through HtmlUrlsManager, with
 * repeat taps filtered by DebouncedClickListener.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.search;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.PharmacyInfoAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.HtmlUrlsManager;
import com.ixdedor.meditrusthealth.model.PharmacyListModel;
import com.ixdedor.meditrusthealth.mvp.workroom.bindpm.AuthActivity;

import app.pharmacy3.PharmacyListPresenter;
import app.pharmacy3.PharmacyListView;
import app.util.RxUtils;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class SearchActivity extends BaseActivity<PharmacyListPresenter> implements PharmacyListView {


    @BindView(R.id.sv_search_pharmacy)
    public SearchView svSearchPharmacy;
    @BindView(R.id.rl_search_pharmacy)
    public RecyclerView rlSearchPharmacy;
    @BindView(R.id.tv_no_pharmacy)
    public TextView tvNoPharmacy;
    public AutoCompleteTextView searchText;
    public PharmacyInfoAdapter pharmacyAdapter;
    /**
     * Holds a copy of the latest non-empty result and is cleared on each showPMInfo call.
     */
    public List<PharmacyListModel.ResultsBean> pharmacies = new ArrayList<>();

    // AutoSize density adaptation has to run on the main thread
    @Override
    public Resources getResources() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.applySchedulers())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("选择药房");
        // search_src_text is the SearchView's inner text field; restyling it here sets the hint
        // colour, the text colour and a 14 sp text size.
        searchText = svSearchPharmacy.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(ContextCompat.getColor(this, R.color.light_gray));
        searchText.setTextColor(ContextCompat.getColor(this, android.R.color.background_dark));
        searchText.setTextSize(14);
        svSearchPharmacy.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit hides the result list; a non-empty one leaves the list as the
                // last text change showed it.
                if (TextUtils.isEmpty(query)) {
                    rlSearchPharmacy.setVisibility(View.GONE);
                }
                svSearchPharmacy.clearFocus();
                // Returning false leaves SearchView free to run its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                try {
                    if (svSearchPharmacy != null) {
                        // Every text change, including clearing the box, shows the list and starts
                        // a new load with the raw query.
                        rlSearchPharmacy.setVisibility(View.VISIBLE);
                        mPresenter.loadPharmacyList(query);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                return false;
            }
        });
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        rlSearchPharmacy.setLayoutManager(new LinearLayoutManager(this));
        pharmacyAdapter = new PharmacyInfoAdapter(R.layout.item_pharmacy_list);
        rlSearchPharmacy.setAdapter(pharmacyAdapter);

        rlSearchPharmacy.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to ResultsBean, so the adapter must hold only that type; its
                // id, name and address go to AuthActivity under the keys pharmacy_id,
                // pharmacy_name and pharmacy_address.
                PharmacyListModel.ResultsBean resultsBean = (PharmacyListModel.ResultsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("pharmacy_id", resultsBean.getPharmacyId());
                bundle.putString("pharmacy_name", resultsBean.getPharmacyName());
                bundle.putString("pharmacy_address", resultsBean.getPharmacyAddress());
                startActivity(AuthActivity.class, bundle);
            }
        });
    }

    @Override
    public PharmacyListPresenter createPresenter() {
        return new PharmacyListPresenter(this);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.tv_no_pharmacy)
    public void onViewClicked() {
        // Opens the add-pharmacy page on the web, passing the add_pharmacy string along with the
        // page address.
        HtmlUrlsManager.getInstance().startWeb(getApplicationContext(), "https://h5.example/#/pages/choosePharmacy/addnewPharmacy", getString(R.string.add_pharmacy));
    }

    @Override
    public void showPMInfo(List<PharmacyListModel.ResultsBean> result) {
        pharmacies.clear();
        // result must not be null, since isEmpty is called on it directly; an empty result empties
        // the adapter by passing null.
        if (result.isEmpty()) {
            pharmacyAdapter.setNewData(null);
        } else {
            pharmacies.addAll(result);
            pharmacyAdapter.setNewData(result);
        }
    }
}
