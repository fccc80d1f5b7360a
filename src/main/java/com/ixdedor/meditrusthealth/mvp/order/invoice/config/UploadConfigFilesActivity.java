/*
 * Lets the user attach invoice photos and scanned drug codes to an order and submit them. Every
 * server call goes through DrugCodePresenter, and results come back through the DrugCodeView
 * callbacks. initView reads the order number, project id and optional config from the intent.
 * initData then uses the config to show or hide the drug-code section, cap the photo grid and pick
 * the example image, and requests the drug codes and existing invoices. Picked photos are uploaded
 * at once and appear in the grid only after the upload succeeds. invoiceList mirrors the grid so
 * that a grid position maps to a server record id.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.config;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.DrugCodeModel;
import com.ixdedor.meditrusthealth.model.TypeConfigButtonsModel;
import com.ixdedor.meditrusthealth.model.UploadIdCardModel;
import com.ixdedor.meditrusthealth.mvp.scan.ScanActivity;
import drugcode.DrugCodePresenter;
import drugcode.DrugCodeView;
import app.util.DensityUtils;
import app.util.GlideUtils;
import app.util.ImageWatcherHelper;
import app.util.PermissionUtils;
import app.util.RxUtils;

import cn.bingoogolapple.photopicker.model.PickerOption;
import cn.bingoogolapple.photopicker.util.PreferenceCache;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class UploadConfigFilesActivity extends BaseActivity<DrugCodePresenter> implements DrugCodeView, BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.bnp_select_photo)
    public BGASortableNinePhotoLayout bnpSelectPhoto;
    @BindView(R.id.tv_upload_title)
    public TextView tvUploadTitle;
    @BindView(R.id.tv_scan_drug_code)
    public TextView tvScanDrugCode;
    @BindView(R.id.recycler_drug_code)
    public RecyclerView recyclerDrugCode;
    @BindView(R.id.tv_upload_tips)
    public TextView tvUploadTips;
    @BindView(R.id.iv_multi_example)
    public ImageView ivMultiExample;
    @BindView(R.id.ll_mask)
    public LinearLayout llMask;
    @BindView(R.id.btn_with_drawal)
    public Button btnWithDrawal;
    @BindView(R.id.ll_drug_code)
    public LinearLayout llDrugCode;
    @BindView(R.id.ll_nine_photo)
    public LinearLayout llNinePhoto;
    @BindView(R.id.pb_receive_money)
    public ProgressBar pbReceiveMoney;

    public List<Uri> photoUris = new ArrayList<>(); //查看大图的集合
    /**
     * Server records for the photos in the grid, kept in grid order so a delete can look up the
     * record id by position. showInvoiceList replaces this list and showUploadSuccess appends to
     * it.
     */
    public List<UploadIdCardModel> invoiceList = new ArrayList<>();
    public List<DrugCodeModel> drugCodeList = new ArrayList<>();
    /**
     * drugCode holds the last scanned code. orderNum and projectId come from the intent and are
     * sent with the load, add, upload and submit requests.
     */
    public String drugCode, orderNum, projectId;
    /**
     * Optional per-project settings. When absent, initData skips all config handling and the
     * example image has nothing to show.
     */
    public TypeConfigButtonsModel.RouteBean.ParameterBean configParameter;
    public ConfigDrugCodeAdapter drugCodeAdapter;
    /**
     * 相册选取的图片集合
     */
    public ArrayList<String> selectedPhotos = new ArrayList<>();

    /**
     * Same density handling as the firm project list screen.
     */
    @Override
    public Resources getResources() {
        // 非主线程时切到主线程再做屏幕适配
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain()).subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void initData() {
        if (configParameter != null) {
            // A codeNum of exactly "0" hides the drug-code section. Null or any other value shows
            // it.
            if (configParameter.getCodeNum() != null && "0".equals(configParameter.getCodeNum())) {
                llDrugCode.setVisibility(View.GONE);
            } else {
                llDrugCode.setVisibility(View.VISIBLE);
            }
            if (configParameter.getFileNum() != null) {
                // fileNum caps the grid size. It must parse as an int, or parseInt throws
                // NumberFormatException.
                bnpSelectPhoto.setMaxItemCount(Integer.parseInt(configParameter.getFileNum()));
            }
            if (configParameter.getFileSample() != null) {
                // The sample is drawn as a 90 by 64 dp thumbnail, and its Uri is kept for the
                // full-size viewer. Without a sample, a bundled example image is used in the
                // viewer instead.
                GlideUtils.loadOrderImage(this, configParameter.getFileSample(), ivMultiExample, DensityUtils.dp2px(90.0F), DensityUtils.dp2px(64.0F));
                photoUris.add(Uri.parse(configParameter.getFileSample()));
            } else {
                photoUris.add(ImageWatcherHelper.getInstance().getResourceUri(this, R.mipmap.icon_zele_example_invoice));
            }
        }
        // Relies on orderNum and projectId already read in initView. The drug-code adapter is
        // created here before its data is requested.
        setupDrugCodeList();
        mPresenter.loadInvoiceList(orderNum, projectId);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("上传发票");
        orderNum = getIntent().getStringExtra("order_num");
        configParameter = (TypeConfigButtonsModel.RouteBean.ParameterBean) getIntent().getSerializableExtra("config_order");
        projectId = getIntent().getStringExtra("projectid");
        // Routes the grid's add, delete, tap and reorder events to the Delegate methods below.
        bnpSelectPhoto.setDelegate(this);
    }

    @Override
    public DrugCodePresenter createPresenter() {
        return new DrugCodePresenter(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_upload_invoice;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void hideLoading() {
        // llMask is the loading overlay, toggled by the presenter through showLoading and
        // hideLoading.
        llMask.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        llMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showUploadSuccess(List<UploadIdCardModel> invoiceModels) {
        // Only now are the picked local paths added to the grid. They are appended in step with
        // their server models so grid positions and invoiceList stay aligned.
        bnpSelectPhoto.addMoreData(selectedPhotos);
        invoiceList.addAll(invoiceModels);
    }

    @Override
    public void showInvoiceList(List<UploadIdCardModel> invoiceModels) {
        // Keeps the presenter's list object itself rather than a copy.
        invoiceList = invoiceModels;
    }

    @Override
    public void showInvoiceInfo(ArrayList<String> invoices) {
        // Appends to the grid rather than replacing what is already shown.
        bnpSelectPhoto.addMoreData(invoices);
    }

    public final void setupDrugCodeList() {
        recyclerDrugCode.setLayoutManager(new LinearLayoutManager(this));
        drugCodeAdapter = new ConfigDrugCodeAdapter(R.layout.item_drug_code);
        recyclerDrugCode.setAdapter(drugCodeAdapter);
        mPresenter.loadDrugCodeList(orderNum, projectId);
        recyclerDrugCode.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's position is passed along with its id so that showDeleteResult can
                // remove the matching row.
                mPresenter.deleteDrugCode(String.valueOf(drugCodeList.get(position).getId()), position);
            }
        });
    }

    @Override
    public void showDrugCodeList(List<DrugCodeModel> drugCodeModels) {
        // The adapter holds this same list object, so removals from drugCodeList in
        // showDeleteResult change the adapter's data directly.
        drugCodeList = drugCodeModels;
        drugCodeAdapter.setNewData(drugCodeList);
    }

    @Override
    public void showDeleteResult(int position) {
        drugCodeList.remove(position);
        drugCodeAdapter.notifyItemRemoved(position);
        // notifyItemRemoved alone leaves later rows bound with stale positions, so the rest are
        // rebound to keep click positions right. For example, deleting position 1 of 5 leaves 4
        // items and refreshes positions 1 to 3.
        drugCodeAdapter.notifyItemRangeChanged(position, drugCodeList.size() - position);
    }

    @Override
    public void showUpdateSuccess() {
        showToast("上传成功");
        // The listener is optional. If one is registered, it is told to refresh before this screen
        // finishes.
        if (OrderManager.getInstance().getOnOrderRefreshListener() != null) {
            OrderManager.getInstance().getOnOrderRefreshListener().onRefresh();
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 106, 108 and 109 are the request codes of the scan, photo-picker and preview launches in
        // this class. Any result other than RESULT_OK is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 106) {
                if (data == null) {
                    return;
                }
                // After the first scan, the scan button's label changes to the add-another text.
                tvScanDrugCode.setText(getString(R.string.add_drug_code));
                drugCode = data.getStringExtra("drug_code");
                mPresenter.addDrugCode(orderNum, projectId, drugCode);
            } else if (requestCode == 108) {
                if (data == null) {
                    return;
                }
                // selectedPhotos is kept until showUploadSuccess adds it to the grid. Paths that
                // are not existing regular files are skipped, so the upload may carry fewer files
                // than were picked.
                selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                List<File> fileInvoices = new ArrayList<>();
                for (String path : selectedPhotos) {
                    File f = new File(path);
                    if (f.isFile()) {
                        fileInvoices.add(f);
                    }
                }
                mPresenter.uploadInvoiceImages(orderNum, fileInvoices, projectId);
            } else if (requestCode == 109) {
                // The photos returned by the preview screen replace the grid's contents.
                bnpSelectPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            }
        }
    }

    /**
     * 监听返回键，关闭当前页面时关闭放大预览功能
     */
    @Override
    public void onBackPressed() {
        // An open zoom viewer gets the back press first so it can close itself. The activity goes
        // back only when there is no watcher or the watcher does not handle the press.
        if (ImageWatcherHelper.getInstance().getWatcher() != null) {
            if (!ImageWatcherHelper.getInstance().getWatcher().handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * 点击添加按钮后，相关的回调方法，相册跳转
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        File takePhotoDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The picker opens only if camera and both storage permissions are all granted; otherwise
        // the tap does nothing.
        PermissionUtils.requestPermissions(this, allGranted -> {
            if (allGranted) {
                BGAPhotoPickerActivity.IntentBuilder photoPickerIntentBuilder
                        = new BGAPhotoPickerActivity.IntentBuilder(this);
                photoPickerIntentBuilder.cameraFileDir(takePhotoDir);
                // Limits the picker to the free slots. For example, a cap of 9 with 3 photos shown
                // allows 6.
                photoPickerIntentBuilder.maxChooseCount(bnpSelectPhoto.getMaxItemCount() - bnpSelectPhoto.getItemCount());
                // No photos are preselected, so the picker returns only new choices.
                photoPickerIntentBuilder.selectedPhotos(null);
                photoPickerIntentBuilder.pauseOnScroll(false);
                startActivityForResult(photoPickerIntentBuilder.build(), 108);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 点击图片删除按钮的相关回调方法
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        //通知服务端删除记录
        bnpSelectPhoto.removeItem(position);
        // Uses the same position in invoiceList, so this depends on the grid and invoiceList
        // sharing one order.
        mPresenter.deleteRecord(String.valueOf(invoiceList.remove(position).getId()));
    }

    /**
     * 点击九宫格中的单个图片，相关回调方法
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        PickerOption previewOptions = new PickerOption();
        previewOptions.setCurrentPosition(position);
        previewOptions.setMaxCount(bnpSelectPhoto.getMaxItemCount());
        previewOptions.setPreviewPhotos(models);
        // Every grid photo is passed as both the preview set and the selected set, starting at the
        // tapped one.
        previewOptions.setSelectedPhotos(models);
        previewOptions.setCropEnabled(true);
        // The options go through the PreferenceCache singleton rather than the intent, so they are
        // stored before the launch.
        PreferenceCache.getInstance().setPickerOption(previewOptions);
        startActivityForResult(new Intent(this, BGAPhotoPickerPreviewActivity.class), 109);
    }

    @OnClick({R.id.tv_scan_drug_code, R.id.iv_multi_example, R.id.btn_with_drawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan_drug_code:
                Intent scanIntent = new Intent(this, ScanActivity.class);
                // Asks the scanner for a bar code. The result comes back as the drug_code extra,
                // handled under request 106.
                scanIntent.putExtra("code_type", "bar_code");
                scanIntent.putExtra("drug_code", "drug_code");
                startActivityForResult(scanIntent, 106);
                break;
            case R.id.iv_multi_example:
                // photoUris is empty only when no config was passed, and then the tap is ignored.
                if (photoUris.isEmpty()) {
                    return;
                }
                ImageWatcherHelper.getInstance().showImages(UploadConfigFilesActivity.this, photoUris);
                break;
            case R.id.btn_with_drawal:
                // Sends the submit request for this order and project; nothing is checked locally
                // first.
                mPresenter.submitBarCodes(orderNum, projectId);
                break;
            default:
                break;
        }
    }
}
