/*
 * Runs the ship-and-upload step for one order, which comes in as the "order_info" extra. Drug
 * codes from the scanner are gathered without duplicates, and photos are picked or previewed
 * through the nine-photo layout. On send, the photos are compressed and base64-encoded on an IO
 * thread, then passed with the codes to InvoicePresenter.uploadInvoice. When the view's
 * showInvoice callback fires, submitDelivery is sent with fields chosen by sendModeIndex.
 * showResult refreshes the order list and closes the screen. The send subscription lives in
 * disposable, which is released after it completes, fails, or the screen is destroyed.
 */
package com.ixdedor.meditrusthealth.mvp.order.talzt.delivery;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ixdedor.meditrusthealth.adapter.DrugCodeAdapter;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.OrderMultipleModel;
import com.ixdedor.meditrusthealth.mvp.scan.ScanActivity;
import invoice.InvoicePresenter;
import invoice.InvoiceView;
import app.util.ImageUtils;
import app.util.PermissionUtils;
import app.util.PhotoPicker;
import app.util.RxUtils;
import app.util.SpUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import top.zibin.luban.Luban;

/**
 * 发货和上传图片页面
 */
public class DeliveryAndUploadActivity extends BaseActivity<InvoicePresenter> implements InvoiceView, BGASortableNinePhotoLayout.Delegate {

    /**
     * Request code for the tracking-number scan. It differs from 106, 108 and 109, so
     * onActivityResult can route each result.
     */
    public static final int REQUEST_SCAN = 1000;

    @BindView(R.id.tv_receipt_user)
    public TextView tvReceiptUser;
    @BindView(R.id.tv_receipt_location)
    public TextView tvReceiptLocation;
    @BindView(R.id.tv_scan_drug_code)
    public TextView tvScanDrugCode;
    @BindView(R.id.tv_send_mode)
    public TextView tvSendMode;
    @BindView(R.id.bnp_select_photo)
    public BGASortableNinePhotoLayout bnpSelectPhoto;
    @BindView(R.id.btn_send_drug)
    public Button btnSendDrug;
    @BindView(R.id.tv_upload_title)
    public TextView tvUploadTitle;
    @BindView(R.id.tv_upload_tips)
    public TextView tvUploadTips;
    @BindView(R.id.ll_drug_code)
    public LinearLayout llDrugCode;
    @BindView(R.id.ll_nine_photo)
    public LinearLayout llNinePhoto;
    @BindView(R.id.ll_address)
    public LinearLayout llAddress;
    @BindView(R.id.iv_scan_order_num)
    public ImageView ivScanOrderNum;
    @BindView(R.id.et_scan_order_num)
    public EditText etScanOrderNum;
    @BindView(R.id.ll_mask)
    public LinearLayout pbUpload;
    @BindView(R.id.rl_logist_company)
    public RelativeLayout rlLogistCompany;
    @BindView(R.id.tv_logist_company)
    public TextView tvLogistCompany;
    @BindView(R.id.ll_logistics_dist)
    public LinearLayout llLogisticsDist;
    @BindView(R.id.et_express_name)
    public EditText etExpressName;
    @BindView(R.id.et_express_phone)
    public EditText etExpressPhone;
    @BindView(R.id.et_express_company)
    public EditText etExpressCompany;
    @BindView(R.id.et_express_num)
    public EditText etExpressNum;
    @BindView(R.id.rl_send_mode)
    public RelativeLayout rlSendMode;
    @BindView(R.id.ll_get_myself)
    public LinearLayout llGetMyself;
    @BindView(R.id.ll_receiver)
    public LinearLayout llReceiver;
    @BindView(R.id.iv_receipt_location)
    public ImageView ivReceiptLocation;
    @BindView(R.id.recycler_drug_code)
    public RecyclerView recyclerDrugCode;
    /**
     * Stays null if the extra is missing; the upload at send time and the delivery submission are
     * then both skipped.
     */
    public OrderMultipleModel.ResultsBean orderInfo;
    /**
     * Index into sendModes. The default 0 matches the logistics layout, so a send with no picker
     * choice takes the "02" branch of showInvoice.
     */
    public int sendModeIndex = 0;
    public String[] sendModes;
    public String orderNo;
    public String drugCode;
    public String[] expressDelivers;
    /**
     * Defaults to the first entry of expressDelivers when the user never opens the company picker.
     */
    public int logistCompanyIndex = 0;
    /**
     * Rebuilt from drugCodeSet after each scan, so it keeps the set's insertion order. The delete
     * handler removes from both so the two stay the same.
     */
    public List<String> drugCodeList = new ArrayList<>();
    public DrugCodeAdapter drugCodeAdapter;
    public LinkedHashSet<String> drugCodeSet = new LinkedHashSet<>();
    public String userId;
    /**
     * Holds only the latest send chain; a second tap on send overwrites it.
     */
    public Disposable disposable;
    /**
     * Written on the IO thread for each compressed file, so after the loop it holds the last
     * file's name; this single name is what uploadInvoice receives.
     */
    public String fileName;

    /**
     * Guards against a null or already-disposed chain, so it is safe to call from both the result
     * callbacks and onDestroy.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public String getCompany() {
        return etExpressCompany.getText().toString().trim();
    }

    public String getOrderNum() {
        // The number is read afresh on every call, so a later switch of send mode or an edit of
        // either field is picked up. Mode 0 reads the scanned-number field and any other mode
        // reads the manually typed one.
        if (sendModeIndex == 0) {
            orderNum = etScanOrderNum.getText().toString().trim();
        } else {
            orderNum = etExpressNum.getText().toString().trim();
        }
        return orderNum;
    }

    public String getPhone() {
        return etExpressPhone.getText().toString().trim();
    }

    /**
     * Cache of the last value returned by getOrderNum; it is overwritten on every call.
     */
    public String orderNum;

    @Override
    public Resources getResources() {
        // Off the main thread, the density adjustment goes through an Rx chain composed with
        // RxUtils.ioMain(). super.getResources() is still returned at once, so that caller may get
        // the resources before the adjustment runs.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(emitter -> emitter.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe(message -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    public String getExpressName() {
        return etExpressName.getText().toString().trim();
    }

    @Override
    public void hideLoading() {
        pbUpload.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The photo picker's storage directory is set up before any picker can be opened from the
        // nine-photo layout.
        PhotoPicker.getInstance().initStorageDir(this);
        bnpSelectPhoto.setDelegate(this);
        recyclerDrugCode.setLayoutManager(new LinearLayoutManager(this));
        drugCodeAdapter = new DrugCodeAdapter(R.layout.item_drug_code);
        recyclerDrugCode.setAdapter(drugCodeAdapter);
        recyclerDrugCode.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Removes by value from the set and by index from the list. A later scan rebuilds
                // the list from the set, so a code missed here would come back.
                drugCodeSet.remove(adapter.getItem(i));
                drugCodeList.remove(i);
                drugCodeAdapter.notifyItemRemoved(i);
                // Rebinds the rows after the removed one, since their positions shift. With three
                // codes, deleting i = 1 refreshes one row starting at position 1.
                drugCodeAdapter.notifyItemRangeChanged(i, drugCodeList.size() - i);
            }

        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("发货");
        sendModes = getResources().getStringArray(R.array.send_modes);
        expressDelivers = getResources().getStringArray(R.array.express_delivers);

        // Fills the receiver header only if the extra is there; otherwise orderNo stays null.
        orderInfo = (OrderMultipleModel.ResultsBean) getIntent().getSerializableExtra("order_info");
        if (orderInfo != null) {
            // Two ideographic spaces separate the receiver's name from the mobile number on one
            // line.
            tvReceiptUser.setText(orderInfo.getReceiver() + "　　" + orderInfo.getReceiverMobile());
            tvReceiptLocation.setText(orderInfo.getFullAddress());
            orderNo = orderInfo.getOrderNo();
        }
        // The user id comes from saved config, defaults to null, and is sent with the upload.
        userId = SpUtils.getConfigString("userid", null);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_delivery_and_upload;
    }

    @Override
    public InvoicePresenter createPresenter() {
        return new InvoicePresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 106:
                if (data == null) {
                    return;
                }

                // Once any scan returns, even a duplicate, the scan label changes to the
                // add-another text.
                tvScanDrugCode.setText(getString(R.string.add_drug_code));
                drugCode = data.getStringExtra("drug_code");
                // A repeated code is rejected with a toast, and the set stays unchanged.
                if (drugCodeSet.contains(drugCode)) {
                    showToast("请勿重复扫码");
                } else {
                    drugCodeSet.add(drugCode);
                }

                // The list is rebuilt even for a duplicate and handed to the adapter, which keeps
                // the rows in scan order.
                drugCodeList = new ArrayList<>(drugCodeSet);
                drugCodeAdapter.setNewData(drugCodeList);
                break;
            case 108:
                if (data == null) {
                    return;
                }
                ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                // New picks are added after the photos already there.
                bnpSelectPhoto.addMoreData(selectedPhotos);
                break;
            case 109:
                // The preview result replaces the whole set, so crops and removals made in the
                // preview take effect.
                bnpSelectPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                break;
            case REQUEST_SCAN:
                // The scanned tracking number goes into the field that a send reads.
                if (data != null) {
                    etScanOrderNum.setText(data.getStringExtra("way_bill_num"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Camera shots are saved to the app's own external Pictures directory.
        File takePhotoDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The picker opens only if camera and storage permissions are all granted; a denial does
        // nothing.
        PermissionUtils.requestPermissions(this, granted -> {
            if (granted) {
                BGAPhotoPickerActivity.IntentBuilder photoPickerIntentBuilder = new BGAPhotoPickerActivity.IntentBuilder(this);
                photoPickerIntentBuilder.cameraFileDir(takePhotoDir);
                // Caps new picks at the remaining room. If the layout allows 9 and holds 4, up to
                // 5 more can be chosen.
                photoPickerIntentBuilder.maxChooseCount(bnpSelectPhoto.getMaxItemCount() - bnpSelectPhoto.getItemCount());
                photoPickerIntentBuilder.selectedPhotos(null);
                photoPickerIntentBuilder.pauseOnScroll(false);
                startActivityForResult(photoPickerIntentBuilder.build(), 108);
            }
        }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        bnpSelectPhoto.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview takes its options from the PreferenceCache singleton rather than from intent
        // extras. So they are stored there before the activity starts, and cropping is switched
        // on.
        cn.bingoogolapple.photopicker.model.PickerOption photoPickerPreviewBuilder = new cn.bingoogolapple.photopicker.model.PickerOption();
        photoPickerPreviewBuilder.setCurrentPosition(position);
        photoPickerPreviewBuilder.setMaxCount(bnpSelectPhoto.getMaxItemCount());
        photoPickerPreviewBuilder.setPreviewPhotos(models);
        photoPickerPreviewBuilder.setSelectedPhotos(models);
        photoPickerPreviewBuilder.setCropEnabled(true);
        cn.bingoogolapple.photopicker.util.PreferenceCache.getInstance().setPickerOption(photoPickerPreviewBuilder);
        startActivityForResult(new Intent(this, BGAPhotoPickerPreviewActivity.class), 109);
    }

    /**
     * Nothing to do here: send reads bnpSelectPhoto.getData() at tap time, so a reordered list is
     * used as it stands.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending compression so its main-thread callback does not reach the presenter
        // after the screen is gone.
        dispose();
    }

    @OnClick({R.id.tv_scan_drug_code, R.id.rl_send_mode, R.id.rl_logist_company, R.id.btn_send_drug, R.id.iv_scan_order_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan_drug_code:
                Intent addCode = new Intent(DeliveryAndUploadActivity.this, ScanActivity.class);
                // Request 106 sends the scanner's "drug_code" result to the drug-code case of
                // onActivityResult.
                addCode.putExtra("code_type", "bar_code");
                addCode.putExtra("drug_code", "drug_code");
                startActivityForResult(addCode, 106);
                break;
            case R.id.rl_send_mode:
                showSendModePicker();
                break;
            case R.id.rl_logist_company:
                showLogistCompanyPicker();
                break;
            case R.id.btn_send_drug:
                try {
                    // Sending needs at least one drug code and one photo; each check stops with a
                    // toast before the loading mask appears.
                    if (drugCodeList.isEmpty()) {
                        showToast("请先添加药监码");
                        return;
                    }

                    if (bnpSelectPhoto.getData().isEmpty()) {
                        showToast("请先上传图片");
                        return;
                    }
                    showLoading();
                    // Flowable.just takes the current photo paths at tap time. Later edits to the
                    // layout do not change this send.
                    disposable = io.reactivex.Flowable.just(bnpSelectPhoto.getData())
                            .observeOn(io.reactivex.schedulers.Schedulers.io())
                            .map((io.reactivex.functions.Function<List, List>) strings -> {
                                Luban.Builder listener = Luban.with(DeliveryAndUploadActivity.this);
                                listener.load(strings);
                                // Luban skips compressing any image below this threshold and keeps
                                // it as it is.
                                listener.ignoreBy(2 * 1024 * 1024);
                                List<File> files = listener.get();
                                List<String> images = new ArrayList<>();
                                // One base64 string is built per file, in the order Luban returns
                                // them.
                                for (File file : files) {
                                    fileName = file.getName();
                                    images.add(ImageUtils.fileToBase64(file.getAbsolutePath()));
                                }

                                return images;
                            })
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe((io.reactivex.functions.Consumer<List>) images -> {
                                // Uploads only when there is at least one encoded image and an
                                // order. Either way the chain is then disposed, while the loading
                                // mask is left as it is.
                                if (!images.isEmpty() && orderInfo != null) {
                                    mPresenter.uploadInvoice(orderNo, userId, fileName, images, drugCodeList);
                                }
                                dispose();
                            }, throwable -> {
                                hideLoading();
                                dispose();
                            });
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_scan_order_num:
                Intent intent = new Intent(DeliveryAndUploadActivity.this, ScanActivity.class);
                intent.putExtra("code_type", "bar_code");
                startActivityForResult(intent, REQUEST_SCAN);
                break;
            default:
                break;
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showInvoice() {
        if (orderInfo != null) {
            // Mode 0 sends no name or phone, takes the company from the picked list entry with
            // code "02", and reads the scanned number. Any other mode sends the three typed fields
            // with code "01" and reads the typed number.
            if (sendModeIndex == 0) {
                mPresenter.submitDelivery(null, null,
                        expressDelivers[logistCompanyIndex], orderInfo.getOrderNo(), "02", getOrderNum());
            } else {
                mPresenter.submitDelivery(getExpressName(), getPhone(), getCompany(), orderInfo.getOrderNo(), "01", getOrderNum());
            }
        }
    }

    @Override
    public void showLoading() {
        pbUpload.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResult() {
        // Tells a registered order-list listener to reload before the screen closes; with no
        // listener it just closes.
        if (OrderManager.getInstance().getOnOrderRefreshListener() != null) {
            OrderManager.getInstance().getOnOrderRefreshListener().onRefresh();
        }
        finish();

        showToast("发货成功");
    }

    /**
     * The picker's first column index is saved as logistCompanyIndex, which later indexes
     * expressDelivers at submission. So both read the same array in the same order.
     */
    public final void showLogistCompanyPicker() {
        final List<String> logistCompanies = Arrays.asList(expressDelivers);
        com.bigkoo.pickerview.view.OptionsPickerView pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            logistCompanyIndex = options1;
            tvLogistCompany.setText(logistCompanies.get(options1));
        })
                .build();
        pickerView.setPicker(logistCompanies);
        pickerView.show();
    }

    /**
     * Besides storing the index, a choice toggles the two input groups. Index 0 shows the
     * logistics fields and hides the self-pickup group, and any other index does the reverse,
     * matching the branch in showInvoice.
     */
    public final void showSendModePicker() {
        final List<String> sendModeList = Arrays.asList(sendModes);
        com.bigkoo.pickerview.view.OptionsPickerView pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            tvSendMode.setText(sendModeList.get(options1));
            sendModeIndex = options1;
            if (options1 == 0) {
                llGetMyself.setVisibility(View.GONE);
                llLogisticsDist.setVisibility(View.VISIBLE);
            } else {
                llGetMyself.setVisibility(View.VISIBLE);
                llLogisticsDist.setVisibility(View.GONE);
            }
        })
                .build();
        pickerView.setPicker(sendModeList);
        pickerView.show();
    }


    @Override
    public boolean getStatusBar() {
        return true;
    }
}
