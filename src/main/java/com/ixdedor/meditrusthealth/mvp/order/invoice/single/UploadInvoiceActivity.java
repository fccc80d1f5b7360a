/*
 * Lets the user attach invoice photos to an order, plus scanned drug codes for some projects, and
 * hands them to InvoiceUploadPresenter. initView reads the project id, order number and order
 * status from the Intent. It uses them to set how many photos the nine-photo grid accepts and
 * whether the drug-code section shows. Photos come back from the picker and preview activities,
 * and scanned codes from ScanActivity, through onActivityResult. Tapping btn_with_drawal
 * compresses and Base64-encodes the photos on an IO thread, then submitInvoice picks the presenter
 * call by project on the main thread. The showInvoice and showMultiInvoice callbacks close the
 * screen.
 */
package com.ixdedor.meditrusthealth.mvp.order.invoice.single;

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
import android.widget.TextView;
import android.widget.Toast;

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
import com.ixdedor.meditrusthealth.adapter.DrugCodeAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.mvp.scan.ScanActivity;

import invoice.upload.InvoiceUploadPresenter;
import invoice.upload.InvoiceUploadView;
import app.util.ImageUtils;
import app.util.ImageWatcherHelper;
import app.util.PermissionUtils;
import app.util.PhotoPicker;
import app.util.RxUtils;
import app.util.SpUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import top.zibin.luban.Luban;

public class UploadInvoiceActivity extends BaseActivity<InvoiceUploadPresenter>
        implements InvoiceUploadView, BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.btn_with_drawal)
    public Button btnWithDrawal;
    @BindView(R.id.bnp_select_photo)
    public BGASortableNinePhotoLayout bnpSelectPhoto;
    @BindView(R.id.tv_upload_title)
    public TextView tvUploadTitle;
    @BindView(R.id.tv_upload_tips)
    public TextView tvUploadTips;
    @BindView(R.id.ll_mask)
    public LinearLayout pbUpload;
    @BindView(R.id.iv_multi_example)
    public ImageView ivMultiExample;
    @BindView(R.id.tv_scan_drug_code)
    public TextView tvScanDrugCode;
    @BindView(R.id.ll_drug_code)
    public LinearLayout llDrugCode;
    @BindView(R.id.recycler_drug_code)
    public RecyclerView recyclerDrugCode;
    @BindView(R.id.ll_nine_photo)
    public LinearLayout llNinePhoto;
    public DrugCodeAdapter drugCodeAdapter;
    /**
     * Reused by showExampleInvoice, which clears it on each call.
     */
    public List<Uri> selectedPhotos = new ArrayList<>();
    public String projectId;
    public String userId;
    public String orderStatus;
    /**
     * Holds the running upload pipeline so dispose can cancel it from onDestroy or after a submit.
     */
    public Disposable disposable;
    public String orderNum;
    public String drugCode;
    /**
     * Ordered copy of drugCodeSet that the adapter shows and submitInvoice sends. It is rebuilt
     * from the set after each scan and trimmed in place when a row is deleted.
     */
    public List<String> drugCodes = new ArrayList<>();
    /**
     * Guards against duplicate scans. LinkedHashSet keeps codes in scan order, so rebuilding
     * drugCodes from it keeps the list order stable.
     */
    public LinkedHashSet<String> drugCodeSet = new LinkedHashSet<>();
    /**
     * Written on the IO thread for each compressed file, so after the loop it holds the last
     * file's name, which submitInvoice passes to the presenter.
     */
    public String fileName;

    @Override
    public int getContentLayouId() {
        return R.layout.activity_upload_invoice;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public InvoiceUploadPresenter createPresenter() {
        return new InvoiceUploadPresenter(this);
    }


    /**
     * Acts only on a live subscription, so it can run before any upload or more than once.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public Resources getResources() {
        // Off the main thread, the AutoSize density conversion does not run inline. It is emitted
        // through an Observable composed with RxUtils.ioMain() and runs in the subscriber. Either
        // way the caller gets super's resources.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            io.reactivex.Observable.create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.ioMain())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public void hideLoading() {
        pbUpload.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        recyclerDrugCode.setLayoutManager(new LinearLayoutManager(this));
        drugCodeAdapter = new DrugCodeAdapter(R.layout.item_drug_code);
        recyclerDrugCode.setAdapter(drugCodeAdapter);
        // Tapping a child view of a drug-code row deletes that code.
        recyclerDrugCode.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The code must leave drugCodeSet too. Otherwise the next scan would rebuild
                // drugCodes with it again, and rescanning it would be rejected as a duplicate.
                drugCodeSet.remove(adapter.getItem(position));
                drugCodes.remove(position);
                drugCodeAdapter.notifyItemRemoved(position);
                // Rebinds the rows after the removed one, whose positions all shifted down by one.
                // For example, removing index 1 from four codes leaves three, so rows 1 and 2 are
                // rebound.
                drugCodeAdapter.notifyItemRangeChanged(position, drugCodes.size() - position);
            }
        });
        PhotoPicker.getInstance().initStorageDir(this);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("上传发票");
        // projectid is a required extra: a null projectId makes the switch below throw
        // NullPointerException.
        projectId = getIntent().getStringExtra("projectid");
        userId = SpUtils.getConfigString("userid", null);
        orderNum = getIntent().getStringExtra("order_num");
        orderStatus = getIntent().getStringExtra("order_status");
        switch (projectId) {
            // This group shows the drug-code section and takes up to six photos; submitInvoice
            // then refuses to upload for these ids without at least one code.
            case "EpZejula":
            case "EpTecentriq":
            case "EpNeupro":
            case "EpSpt":
                llDrugCode.setVisibility(View.VISIBLE);
                bnpSelectPhoto.setMaxItemCount(6);
                break;
            case "EpTaltz":
                bnpSelectPhoto.setMaxItemCount(6);
                // With order status "27" the drug-code section is hidden, and submitInvoice
                // likewise skips its drug-code check for that status.
                if ("27".equals(orderStatus)) {
                    llDrugCode.setVisibility(View.GONE);
                } else {
                    llDrugCode.setVisibility(View.VISIBLE);
                }
                break;
            case "EpOptune":
                llDrugCode.setVisibility(View.GONE);
                bnpSelectPhoto.setMaxItemCount(6);
                break;
            // EpXtandi and other projects allow one photo and no drug codes. submitInvoice then
            // sends only list.get(0).
            case "EpXtandi":
            default:
                llDrugCode.setVisibility(View.GONE);
                bnpSelectPhoto.setMaxItemCount(1);
                break;
        }
        ivMultiExample.setOnClickListener(this::showExampleInvoice);
        // Permissions are asked for up front; adding a photo asks again before opening the picker.
        PermissionUtils.requestPermissionsWithDialog(this, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // From here on the grid reports add, tap, delete and reorder events to this activity's
        // Delegate methods.
        bnpSelectPhoto.setDelegate(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled scan or picker, leave the current
        // photos and codes untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 106) {
                if (data == null) {
                    return;
                }
                tvScanDrugCode.setText(getString(R.string.add_drug_code));
                drugCode = data.getStringExtra("drug_code");
                // A repeated code is not added again. For example, scanning A, B, then A leaves
                // drugCodes as [A, B] and shows a toast on the third scan.
                if (drugCodeSet.contains(drugCode)) {
                    showToast("请勿重复扫码");
                } else {
                    drugCodeSet.add(drugCode);
                }
                // The list is replaced by a fresh copy of the set and handed to the adapter again.
                drugCodes = new ArrayList<>(drugCodeSet);
                drugCodeAdapter.setNewData(drugCodes);
            } else if (requestCode == 109) {
                // The preview's selection replaces the grid's photos, while the picker result
                // below is appended to them.
                bnpSelectPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            } else if (requestCode == 108) {
                if (data == null) {
                    return;
                }
                bnpSelectPhoto.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open image viewer gets the back press first; the activity closes only if the viewer
        // does not consume it.
        if (ImageWatcherHelper.getInstance().getWatcher() != null) {
            if (!ImageWatcherHelper.getInstance().getWatcher().handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // App-specific pictures directory, given to the picker as the place for camera shots.
        File takePhotoDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        PermissionUtils.requestPermissions(this, granted -> {
            if (granted) {
                // 去拍照
                BGAPhotoPickerActivity.IntentBuilder intent = new BGAPhotoPickerActivity.IntentBuilder(UploadInvoiceActivity.this);
                intent.cameraFileDir(takePhotoDir);
                // The picker may return only the free slots. With a limit of six and two photos
                // shown it allows four; with the single-photo limit and an empty grid, it allows
                // one.
                intent.maxChooseCount(bnpSelectPhoto.getMaxItemCount() - bnpSelectPhoto.getItemCount());
                intent.selectedPhotos(null);
                intent.pauseOnScroll(false);
                // The chosen photos arrive in onActivityResult under request code 108 and are
                // appended to the grid.
                startActivityForResult(intent.build(), 108);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removing from the grid is enough, because the upload reads bnpSelectPhoto.getData() at
        // tap time.
        bnpSelectPhoto.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        cn.bingoogolapple.photopicker.model.PickerOption options = new cn.bingoogolapple.photopicker.model.PickerOption();
        options.setCurrentPosition(position);
        // Options go into the PreferenceCache singleton before the preview starts, since the
        // Intent below carries no extras. The preview's result comes back under 109 and replaces
        // the grid's data.
        options.setMaxCount(bnpSelectPhoto.getMaxItemCount());
        options.setPreviewPhotos(models);
        options.setSelectedPhotos(models);
        options.setCropEnabled(true);
        cn.bingoogolapple.photopicker.util.PreferenceCache.getInstance().setPickerOption(options);
        Intent intent = new Intent(this, BGAPhotoPickerPreviewActivity.class);
        startActivityForResult(intent, 109);
    }


    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any upload still compressing or encoding, so its callbacks do not run on a
        // destroyed activity.
        dispose();
    }

    @OnClick({R.id.btn_with_drawal, R.id.tv_scan_drug_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_with_drawal:
                try {
                    // One project id may upload with no photos; Luban then gets an empty path list
                    // and the subscriber receives an empty list. Every other project needs a photo
                    // first.
                    if ("EpSpt".equals(projectId) || !bnpSelectPhoto.getData().isEmpty()) {
                        showLoading();
                        // Flowable.just emits the whole path list once. The first observeOn moves
                        // compression and encoding to an IO thread, and the second brings the
                        // encoded list back to the main thread.
                        disposable = io.reactivex.Flowable.just(bnpSelectPhoto.getData())
                                .observeOn(io.reactivex.schedulers.Schedulers.io()) //IO线程，传入多张原图的路径集合
                                .map((List<String> arrayList) -> {
                                    Luban.Builder builder = Luban.with(this);
                                    builder.load(arrayList);
                                    builder.ignoreBy(2 * 1024 * 1024);
                                    List<File> files = builder.get();
                                    List<String> strings = new ArrayList<>();
                                    for (File file : files) {
                                        fileName = file.getName();
                                        strings.add(ImageUtils.fileToBase64(file.getAbsolutePath()));
                                    }
                                    return strings;
                                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) //主线程
                                .subscribe(list -> {
                                    // An empty result is submitted only for the photo-optional
                                    // project; for any other project nothing is sent from this
                                    // branch.
                                    if (list.isEmpty()) {
                                        if ("EpSpt".equals(projectId)) {
                                            submitInvoice(list);
                                        }
                                    } else {
                                        // An empty list reaches submitInvoice only for EpSpt, so
                                        // list.get(0) in its other branches always has an element.
                                        submitInvoice(list);
                                        // After a non-empty submit the pipeline has delivered its
                                        // one item, and dispose ends the subscription.
                                        dispose();
                                    }
                                }, throwable -> {
                                    // Any failure in compression or encoding lands here, and the
                                    // loading mask is hidden so the screen is usable again.
                                    throwable.printStackTrace();
                                    hideLoading();
                                });

                    } else {
                        showToast("请先上传图片");
                    }
                } catch (OutOfMemoryError e) {
                    // Reached only for an OutOfMemoryError thrown on this thread while the
                    // pipeline is set up; errors inside the pipeline go to the error consumer
                    // above.
                    e.printStackTrace();
                }
                break;
            case R.id.tv_scan_drug_code:
                // The scanner's result comes back as request code 106, with the code in the
                // drug_code extra.
                Intent i = new Intent(this, ScanActivity.class);
                i.putExtra("code_type", "bar_code");
                i.putExtra("drug_code", "drug_code");
                startActivityForResult(i, 106);
                break;
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showInvoice() {
        showToast("上传成功");
        hideLoading();
        // The refresh listener is optional; when it is registered, it is told to reload orders
        // before this screen closes.
        if (OrderManager.getInstance().getOnOrderRefreshListener() != null) {
            OrderManager.getInstance().getOnOrderRefreshListener().onRefresh();
        }
        finish();
    }

    @Override
    public void showLoading() {
        pbUpload.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMultiInvoice() {
        showToast("上传成功");
        if (OrderManager.getInstance().getOnOrderRefreshListener() != null) {
            OrderManager.getInstance().getOnOrderRefreshListener().onRefresh();
        }
        finish();
    }

    public final void showExampleInvoice(View view) {
        // Cleared first so each tap shows exactly the one example image.
        selectedPhotos.clear();
        selectedPhotos.add(ImageWatcherHelper.getInstance().getResourceUri(this, R.mipmap.icon_zele_example_invoice));
        ImageWatcherHelper.getInstance().showImages(this, selectedPhotos);
    }

    public final void submitInvoice(List<String> list) {
        // Chooses the presenter call by project. Groups that take several photos use
        // uploadMultiInvoice with every encoded image and the codes.
        switch (projectId) {
            case "EpTecentriq":
            case "EpZejula":
            case "EpNeupro":
            case "EpSpt":
                // Without a scanned code nothing is sent. A toast is shown and the loading mask
                // hidden, so the user can scan and tap again.
                if (drugCodes.isEmpty()) {
                    Toast.makeText(this, "请先上传药监码", Toast.LENGTH_SHORT).show();
                    hideLoading();
                } else {
                    mPresenter.uploadMultiInvoice(projectId, orderNum, userId, fileName, list, drugCodes);
                }
                break;
            case "EpTaltz":
                if ("27".equals(orderStatus) || !drugCodes.isEmpty()) {
                    mPresenter.uploadMultiInvoice(projectId, orderNum, userId, fileName, list, drugCodes);
                } else {
                    Toast.makeText(this, "请先上传药监码", Toast.LENGTH_SHORT).show();
                    hideLoading();
                }
                break;
            case "EpXtandi":
                // initView hides the scan section for this id, so drugCodes is normally empty
                // here.
                mPresenter.uploadInvoiceWithCodes(projectId, list.get(0), orderNum, userId, fileName, drugCodes);
                break;
            case "EpOptune":
                mPresenter.uploadMultiInvoice(projectId, orderNum, userId, fileName, list, drugCodes);
                break;
            default:
                mPresenter.uploadInvoice(projectId, list.get(0), orderNum, userId, fileName);
                break;
        }
    }
}
