/*
 * Lets the user pick a pharmacy to bind, found either near the device's location or inside a
 * province, city and district chosen from a drop-down popup. initView sets up the list, asks for
 * location permissions and makes the location label open the popup. When permission is granted,
 * the presenter locates the device and showLocation loads pharmacies by coordinates. initData
 * requests the region tree, which showArea stores in provinceList and gives to dropDownAdapter.
 * Picks in the popup move dropDownTab from 0 to 2 and then reload the list with the chosen region
 * codes. Tapping a pharmacy opens AuthActivity with its id, name and address.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.bindpm;

import android.Manifest;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.ListDropDownAdapter;
import com.ixdedor.meditrusthealth.adapter.PharmacyInfoAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.model.PharmacyListModel;
import com.ixdedor.meditrusthealth.model.ProvinceModel;
import com.ixdedor.meditrusthealth.mvp.workroom.search.SearchActivity;

import app.pharmacy2.PharmacyListPresenter;
import app.pharmacy2.PharmacyListView;
import app.popup.OverlayPopup;
import app.util.PermissionUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class PharmacyBindActivity extends BaseActivity<PharmacyListPresenter> implements PharmacyListView {

    public static final String TAG = "PharmacyBindActivity";
    @BindView(R.id.ll_search_pharmacy)
    public LinearLayout llSearchPharmacy;
    @BindView(R.id.recycler_pharmacy)
    public RecyclerView recyclerPharmacy;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    public List<PharmacyListModel.ResultsBean> pharmacyList = new ArrayList<>();
    public PharmacyInfoAdapter pharmacyAdapter;
    /**
     * Page number passed to the presenter, starting at 1. showPMInfo clears the list only when it
     * is 1, so every new region search resets it to 1 before loading.
     */
    public int pageNum = 1;

    public ListDropDownAdapter dropDownAdapter;

    public List<ProvinceModel> provinceList = new ArrayList<>();
    /**
     * The level the popup is listing: 0 for provinces, 1 for the cities of provinceIndex, 2 for
     * the districts of cityIndex. Each index is a position within that level's list.
     */
    public int dropDownTab = 0;
    public int provinceIndex = -1;
    public int cityIndex = 0;
    public int districtIndex = 0;
    /**
     * Region codes sent to loadPharmacies, where null means no filter at that level. Unlike the
     * tab and the indices, resetSelection leaves them as they are.
     */
    public String provinceCode = null;
    public String cityCode = null;
    public String districtCode = null;

    public View emptyView;

    public OverlayPopup cityDialog;
    /**
     * These views are looked up each time the popup binds its layout, so they are set only after
     * showCityDialog has run once.
     */
    public TextView provinceText;
    public TextView cityText;
    public TextView districtText;
    public View dividerLine;


    @Override
    public PharmacyListPresenter createPresenter() {
        return new PharmacyListPresenter(this);
    }

    /**
     * Runs when the popup is dismissed. It returns the shared adapter to the province level and
     * clears the header labels, so the next opening starts a fresh walk.
     */
    public final void resetSelection() {
        dropDownTab = 0;
        dropDownAdapter.setNewData(provinceList);
        cityIndex = 0;
        provinceIndex = 0;
        provinceText.setText("请选择");
        cityText.setText(null);
        districtText.setText(null);
        dividerLine.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new popup on every call. All popups share dropDownAdapter and itemClickListener, so
     * selection state carries over through the activity's fields.
     */
    public final void showCityDialog(View view) {
        OverlayPopup.Builder builder = new OverlayPopup.Builder(this);
        builder.setLayoutId(R.layout.dialog_city);
        builder.setOnBindListener((view2, index2) -> {
                    RecyclerView recyclerView = view2.findViewById(R.id.recycler_city);
                    provinceText = view2.findViewById(R.id.tv_province);
                    cityText = view2.findViewById(R.id.tv_city);
                    districtText = view2.findViewById(R.id.tv_district);
                    dividerLine = view2.findViewById(R.id.divider_line);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(dropDownAdapter);
                    recyclerView.addOnItemTouchListener(itemClickListener);
                });
        builder.setAnimationStyle(R.style.CustomDialog);
        cityDialog = builder.build();

        // Above API 23 the popup height is set to the space between the anchor's bottom and the
        // bottom of the screen. For example, a 1920-pixel screen with an anchor ending at 300
        // gives a height of 1620.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            cityDialog.setHeight(h);
            cityDialog.showAsDropDown(view, 0, 0);
        }else {
            cityDialog.showAsDropDown(view, 0, 0);
        }
        cityDialog.setOnDismissListener(this::resetSelection);
    }

    public final void initRecyclerView() {
        recyclerPharmacy.setLayoutManager(new LinearLayoutManager(this));
        pharmacyAdapter = new PharmacyInfoAdapter(R.layout.item_pharmacy_list);
        recyclerPharmacy.setAdapter(pharmacyAdapter);
        // Inflated with attachToRoot false, so showPMInfo can later hand it to the adapter as its
        // empty view.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerPharmacy.getParent(), false);
        recyclerPharmacy.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding PharmacyListModel.ResultsBean items,
                // which showPMInfo supplies.
                PharmacyListModel.ResultsBean item = (PharmacyListModel.ResultsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("pharmacy_id", item.getPharmacyId());
                bundle.putString("pharmacy_name", item.getPharmacyName());
                bundle.putString("pharmacy_address", item.getPharmacyAddress());
                startActivity(AuthActivity.class, bundle);
            }
        });
    }

    // Tab 0 picks a province, tab 1 a city, tab 2 a district and then reloads the pharmacy list.
    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A province without children returns with dropDownTab still 0, so the popup stays on
            // the province list. Otherwise its code is stored and the adapter switches to its
            // cities before the tab advances at the end.
            if (dropDownTab == 0) {
                provinceIndex = position;
                provinceText.setText(((ProvinceModel) adapter.getItem(provinceIndex)).getLabel());
                dividerLine.setVisibility(View.GONE);
                if (provinceList.get(provinceIndex).getChildren() != null) {
                    provinceCode = provinceList.get(provinceIndex).getValue();
                    dropDownAdapter.setNewData(provinceList.get(provinceIndex).getChildren());
                } else {
                    return;
                }
            } else if (dropDownTab == 1) {
                cityIndex = position;
                cityText.setText(((ProvinceModel) adapter.getItem(cityIndex)).getLabel());
                // A city without districts ends the walk. The popup is dismissed and the list is
                // reloaded for the city.
                if (provinceList.get(provinceIndex).getChildren().get(cityIndex).getChildren().isEmpty()) {
                    cityCode = provinceList.get(provinceIndex).getChildren().get(cityIndex).getValue();
                    districtCode = null;
                    tvLocation.setText(((ProvinceModel) adapter.getItem(cityIndex)).getLabel());
                    cityDialog.dismiss();
                    dropDownTab = 0;
                    pageNum = 1;
                    mPresenter.loadPharmacies(null, null, provinceCode, cityCode, districtCode, pageNum);
                    return;
                }
                // The city has districts: store its code and list them; the tab advance below
                // moves the walk to level 2.
                cityCode = provinceList.get(provinceIndex).getChildren().get(cityIndex).getValue();
                dropDownAdapter.setNewData(provinceList.get(provinceIndex).getChildren().get(cityIndex).getChildren());
            } else if (dropDownTab == 2) {
                districtIndex = position;
                // The district label goes to both the page header and the popup header.
                tvLocation.setText(((ProvinceModel) adapter.getItem(districtIndex)).getLabel());
                districtText.setText(((ProvinceModel) adapter.getItem(districtIndex)).getLabel());
                if (!provinceList.get(provinceIndex).getChildren().get(cityIndex).getChildren().isEmpty()) {
                    districtCode = provinceList.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(position).getValue();
                }

                cityDialog.dismiss();
                dropDownTab = 0;
                pageNum = 1;
                // Old results are cleared and the adapter refreshed before the new request, so
                // earlier pharmacies are not shown while it loads.
                pharmacyList.clear();
                pharmacyAdapter.notifyDataSetChanged();
                mPresenter.loadPharmacies(null, null, provinceCode, cityCode, districtCode, pageNum);
                return;
            }
            // Reached only from tabs 0 and 1, after the adapter has already been switched to the
            // next level.
            dropDownTab++;
        }
    };

    public final void openSearch(View view) {
        startActivity(SearchActivity.class);
    }

    @Override
    public Resources getResources() {
        // Off the main thread, the density adjustment is handed to an Observable composed with
        // RxUtils.ioMain instead of running inline. On the main thread it is applied before the
        // resources are returned.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(result -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        }else {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();
    }

    @Override
    public void initData() {
        llSearchPharmacy.setOnClickListener(this::openSearch);
        // The response arrives in showArea.
        mPresenter.loadProvinces();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("选择药房");
        initRecyclerView();
        // showArea and the popup both use this adapter, so it has to exist before the region tree
        // arrives.
        dropDownAdapter = new ListDropDownAdapter(R.layout.item_select_pharmacy);
        // Only a grant leads to locate and then to showLocation; a denial shows the permission
        // dialog for the refused permission instead.
        PermissionUtils.requestPermissionsForResult(this, result -> {
            if (result.granted) {
                mPresenter.locate();
            }else {
                PermissionUtils.showPermissionDialog(this, result.permission);
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        tvLocation.setOnClickListener(this::showCityDialog);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_pharmacy_bind;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void showErrorMsg(String message) {
        showToast(message);
    }

    @Override
    public void showArea(List<ProvinceModel> areaList) {
        // An empty region list triggers another loadProvinces request rather than being shown. A
        // non-empty one is appended to provinceList, which the popup walk indexes into.
        if (areaList.isEmpty()) {
            mPresenter.loadProvinces();
        }else {
            provinceList.addAll(areaList);
            dropDownAdapter.setNewData(provinceList);
        }
    }

    @Override
    public void showLocation(AMapLocation location) {
        tvLocation.setText(location.getAddress());
        // Region codes are null, so this search uses coordinates only, together with the current
        // pageNum.
        mPresenter.loadPharmacies(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), null, null, null, pageNum);
    }

    @Override
    public void showPMInfo(List<PharmacyListModel.ResultsBean> infos) {
        // Page 1 replaces the list, and later pages append to it.
        if (pageNum == 1) pharmacyList.clear();
        try {
            // An empty page clears the adapter data and shows emptyView, even when earlier pages
            // are still held in pharmacyList.
            if (infos.isEmpty()) {
                pharmacyAdapter.setNewData(null);
                pharmacyAdapter.setEmptyView(emptyView);
            }else {
                pharmacyList.addAll(infos);
                pharmacyAdapter.setNewData(pharmacyList);
            }
        }catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
