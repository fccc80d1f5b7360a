/*
 * Shows a searchable list of benefit drugs and lets a signed-in user with a pharmacy binding put
 * an item on the shelf, or share a page. initView sets up the list and adapter, and initData reads
 * the intent extras, styles the search field and attaches listeners. The presenter fills the list
 * through showBenefitList: onResume loads it with a null keyword, and a keyboard search action
 * reloads it with the typed text. Item clicks branch on a pharmacy-binding status code read from
 * SpUtils. The top-right share button opens a bottom dialog, and the option picked there sets
 * shareScene before shareWebpage builds and sends the message.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.benefit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.adapter.DrugBenefitAdapter;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.DialogManager;
import com.ixdedor.meditrusthealth.model.DrugBenefitModel;
import com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugUpActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import app.dialog.BottomDialog;
import app.drug.benefit.DrugBenefitView;
import app.drug.benefit.DrugBenefitPresenter;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ImageUtils;
import app.util.KeyboardUtils;
import app.util.RxUtils;
import app.util.SpUtils;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * 药品福利目录
 *
 */
public class DrugBenefitsActivity extends BaseActivity<DrugBenefitPresenter> implements DrugBenefitView {

    @BindView(R.id.collapse_toolbar)
    public CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.abl_pharmacy_bind)
    public AppBarLayout ablPharmacyBind;
    @BindView(R.id.sv_drug)
    public SearchView svDrug;
    @BindView(R.id.ll_drug_edit)
    public LinearLayout llDrugEdit;
    @BindView(R.id.recycler_drug_benefit)
    public RecyclerView recyDrugBenefit;

    /**
     * Created in initView. bindListeners registers the item child click handler on it, so it must
     * already exist when initData runs.
     */
    public DrugBenefitAdapter adapter;
    public AutoCompleteTextView searchText;
    public View emptyView;
    public TextView noDrugText;

    /**
     * Binding-status code read once in initData, and the item click handler switches on this
     * snapshot. If it is null or empty, item clicks do nothing.
     */
    public String unbindStatus;
    public BottomDialog shareDialog;
    public String shareUrl;//分享链接
    public String shareTitle;//分享标题
    public String shareDescription;//分享描述
    /**
     * Set by the share dialog just before shareWebpage runs, which copies it into the request's
     * scene.
     */
    public int shareScene;//分享场景

    @Override
    public Resources getResources() {
        // Applies AutoSize's global density conversion before each resource lookup. Off the main
        // thread the conversion goes through an Rx chain composed with RxUtils.ioMain() instead of
        // running inline, and the resources are returned without waiting for it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(agentH -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }



    @Override
    public int getContentLayouId() {
        return R.layout.activity_drug_benefits;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        // The three share fields stay null when an extra is missing. They feed the message built
        // in shareWebpage.
        shareUrl = getIntent().getStringExtra("banner_info");
        shareTitle = getIntent().getStringExtra("web_title");
        shareDescription = getIntent().getStringExtra("YSD_BANNER_HOME");
        // search_src_text is the text field inside the appcompat SearchView. It is styled here and
        // later gets the editor action listener, so this lookup must come before bindListeners.
        searchText = svDrug.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.light_gray));
        searchText.setTextColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.background_dark));
        searchText.setTextSize(14);
        unbindStatus = SpUtils.getConfigString("unbind_pharmacy", null);
        // bindListeners uses adapter from initView and searchText from just above, so it works
        // only once both are set.
        bindListeners();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("药品福利目录");
        // Inflated against the RecyclerView's parent for layout params but not attached.
        // showBenefitList hands it to the adapter when a result is empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_drug_empty_view, (ViewGroup) recyDrugBenefit.getParent(), false);
        noDrugText = emptyView.findViewById(R.id.tv_no_drug);
        noDrugText.setVisibility(View.GONE);
        recyDrugBenefit.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DrugBenefitAdapter(R.layout.item_drug_benefit);
        recyDrugBenefit.setAdapter(adapter);
        setTopRightButton("分享", R.drawable.icon_share, v -> showShareDialog());
    }

    @Override
    public DrugBenefitPresenter createPresenter() {
        return new DrugBenefitPresenter(this);
    }

    /**
     * With a type, the current millisecond time is appended; for example, "webpage" at 12345 ms
     * gives "webpage12345". A null type gives just the digits.
     */
    public final String buildTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public final void bindListeners() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Proceeds only when AppUtils.checkToken() passes and a status is stored. Codes 00 and
            // 02 open the bind dialog with different text, 01 shows a pending-review toast, 03
            // goes on to the shelving check, and any other code is ignored.
            if (AppUtils.checkToken()) {
                if (!TextUtils.isEmpty(unbindStatus)) {
                    switch (unbindStatus) {
                        case "00":
                            DialogManager.showBindPMDialog(DrugBenefitsActivity.this,getString(R.string.unbind_pharmacy));
                            break;
                        case "01":
                            showToast("药房绑定申请审核中...请稍后再试");
                            break;
                        case "02":
                            DialogManager.showBindPMDialog(DrugBenefitsActivity.this,getString(R.string.refused_tips));
                            break;
                        case "03":
                            DrugBenefitModel model = this.adapter.getItem(position);
                            // Only items whose getUpDown() is "Y" open DrugUpActivity, with the
                            // name, the id and a true drug_path flag. Any other value shows the
                            // duplicate-shelving toast.
                            if ("Y".equals(model.getUpDown())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("drug_info", model.getCommodityName());
                                bundle.putLong("drug_id", model.getDrugId());
                                bundle.putBoolean("drug_path", true);
                                startActivity(DrugUpActivity.class, bundle);
                            } else {
                                showToast("不能重复上架药品");
                            }
                            break;
                    }
                }
            }
        });

        // The placeholder bar swaps itself for the real SearchView. The focus listener below then
        // shows or hides the keyboard.
        llDrugEdit.setOnClickListener(v -> showSearchView());
        svDrug.setOnQueryTextFocusChangeListener((view, b) -> {
            if (!b) {
                KeyboardUtils.hideKeyboard(svDrug,DrugBenefitsActivity.this);
            } else {
                KeyboardUtils.showKeyboard(svDrug);
            }
        });
        // The keyboard action reloads the list with the typed text, then hides the keyboard and
        // clears focus. Returning true consumes the action.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            Log.e(TAG, "onEditorAction: " + v.getText().toString());
            if (svDrug != null) {
                mPresenter.loadBenefits(v.getText().toString());
                KeyboardUtils.hideKeyboard(svDrug,DrugBenefitsActivity.this); //隐藏软键盘
                svDrug.clearFocus(); //清除焦点
            }
            return true;
        });

        svDrug.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Only an empty submission reloads here, with the empty keyword. Non-empty text
                // reaches the presenter through the editor action listener above. Returning false
                // leaves the SearchView's default submit handling in place.
                if (TextUtils.isEmpty(newText)) {
                    mPresenter.loadBenefits(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so the full list is fetched again
        // after returning from DrugUpActivity or any other screen.
        mPresenter.loadBenefits(null);
    }

    @Override
    public void showBenefitList(List<DrugBenefitModel> list) {
        // Expects a non-null list. An empty list clears the data and shows emptyView; otherwise
        // the list replaces the adapter's data.
        if (list.isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.setNewData(list);
        }
    }

    @Override
    public void showErrorMsg(String errStr) {
        showToast(errStr);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Hides the placeholder bar, shows the SearchView and requests focus, which leads the focus
     * listener to show the keyboard.
     */
    public final void showSearchView() {
        llDrugEdit.setVisibility(View.GONE);
        svDrug.setVisibility(View.VISIBLE);
        svDrug.setFocusable(true);
        svDrug.setFocusableInTouchMode(true);
        svDrug.requestFocus();
    }

    public final void shareWebpage() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareDescription;
        // The logo is decoded and scaled to a 120 dp square. The full-size original is recycled
        // right away because only the scaled copy is encoded into thumbData.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, DensityUtils.dp2px(120f), DensityUtils.dp2px(120f), true);
        thumb.recycle();
        msg.thumbData = ImageUtils.bitmapToPngBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        req.scene = shareScene;
        // If the shared API handle in MyApplication is null, nothing is sent and the user gets no
        // feedback.
        if (null != MyApplication.mIwxapi) {
            MyApplication.mIwxapi.sendReq(req);
        }
    }

    public final void showShareDialog() {
        // The dialog is built on first use and kept in shareDialog, so later taps show the same
        // instance. Both share options set shareScene before calling shareWebpage and then
        // dismiss; cancel only dismisses.
        if (null == shareDialog) {
            BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(getSupportFragmentManager());
            builder.setLayoutRes(R.layout.dialog_share);
            builder.setWidthScale(this, 1.0f);
            builder.setGravity(Gravity.BOTTOM);
            builder.addOnClickIds(R.id.tv_weixin, R.id.tv_friends, R.id.tv_cancel);
            builder.setOnViewClickListener((dialog, view, oriDialog) -> {
                switch (view.getId()) {
                    case R.id.tv_weixin:
                        shareScene = SendMessageToWX.Req.WXSceneSession;
                        shareWebpage();
                        oriDialog.dismissDialog();
                        break;
                    case R.id.tv_friends:
                        shareScene = SendMessageToWX.Req.WXSceneTimeline;
                        shareWebpage();
                        oriDialog.dismissDialog();
                        break;
                    case R.id.tv_cancel:
                        oriDialog.dismissDialog();
                        break;
                }
            });
            shareDialog = builder.create();
            shareDialog.showDialog();
        } else {
            shareDialog.showDialog();
        }
    }
}
