/*
 * Screen that shows an order's prescription image and lets the user replace and upload it.
 * initView reads a PrecriptionBean from the intent, decides what can be edited, and asks the
 * presenter for the stored prescription, which arrives in showPrescripInfo as the grid's single
 * image. Grid callbacks open the photo picker (request 108) or the preview (109), and
 * onActivityResult puts the returned list into the grid. The upload button, reached through the
 * debounced listener, compresses the first photo and hands it to the presenter as base64;
 * showLoading and hideLoading toggle the mask, and showResult ends the screen.
 */
package com.ixdedor.meditrusthealth.mvp.order.prescription;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;
import com.ixdedor.meditrusthealth.bean.PrecriptionBean;
import com.ixdedor.meditrusthealth.manager.OrderManager;
import com.ixdedor.meditrusthealth.model.PrescriptionModel;

import app.prescription.PrescriptionPresenter;
import app.prescription.PrescriptionView;

import app.util.BitmapCompressor;
import app.util.ImageUtils;
import app.util.PermissionUtils;
import app.util.RxUtils;

import cn.bingoogolapple.photopicker.model.PickerOption;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Describe: 上传处方
 */
public class UploadPreActivity extends BaseActivity<PrescriptionPresenter> implements PrescriptionView, BGASortableNinePhotoLayout.Delegate {
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_look_example)
    public TextView tvLookExample;
    @BindView(R.id.bnp_select_photo)
    public BGASortableNinePhotoLayout bnpSelectPhoto;
    @BindView(R.id.tv_pre_fail_reason)
    public TextView tvPreFailReason;
    @BindView(R.id.btn_upload_pre)
    public Button btnUploadPre;
    @BindView(R.id.pb_receive_money)
    public ProgressBar pbReceiveMoney;
    @BindView(R.id.ll_mask)
    public LinearLayout llMask;


    /**
     * Null when the intent carries no bean; initView then loads nothing, and onViewClicked sends
     * nothing.
     */
    public PrecriptionBean prescription;

    /**
     * Runs the AutoSize density conversion before handing out resources. Off the main looper, the
     * conversion runs in the subscriber of an Rx chain composed with RxUtils.ioMain, and the
     * return value comes from super.getResources() in both branches.
     */
    @Override
    public Resources getResources() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.create(e -> e.onNext("I want do in main thread"))
                    .compose(RxUtils.ioMain())
                    .subscribe( s -> AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources())));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        }
        return super.getResources();
    }

    @Override
    public void hideLoading() {
        llMask.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Registers this activity as the grid's delegate, so the add, delete, tap and exchange
        // callbacks below arrive here.
        bnpSelectPhoto.setDelegate(this);
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_upload_pre;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("处方");
        // The extra keyed "pre_fail_reason" carries the whole bean, not just a reason text.
        prescription = (PrecriptionBean) getIntent().getSerializableExtra("pre_fail_reason");
        if (prescription != null) {
            tvUserName.setText(prescription.getPaientName());
            updateEditState();
            mPresenter.loadPrescription(prescription.getPreId());
        }
    }

    @Override
    public PrescriptionPresenter createPresenter() {
        return new PrescriptionPresenter(this);
    }


    /**
     * Works in two stages, and the second can override the first. OrderManager may first make the
     * grid editable and show the button; a non-empty preStatus then sets all three views. For
     * example, isPreVisible true with status "04" ends with the grid locked and the button hidden.
     * With an empty status, the first stage's result stands. This method reads prescription, so it
     * is called only after the null check in initView.
     */
    public final void updateEditState() {

        if (OrderManager.getInstance().isPreVisible(prescription.getRemark5(), prescription.getOrderStatus())) {
            bnpSelectPhoto.setEditable(true);
            btnUploadPre.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(prescription.getPreStatus())) {
            //处方状态 01、02 可上传, 03 显示失败原因, 其他不可编辑
            switch (prescription.getPreStatus()) {
                case "01":
                case "02":
                    bnpSelectPhoto.setEditable(true);
                    tvPreFailReason.setVisibility(View.GONE);
                    btnUploadPre.setVisibility(View.VISIBLE);
                    break;
                case "03":
                    bnpSelectPhoto.setEditable(true);
                    tvPreFailReason.setVisibility(View.VISIBLE);
                    btnUploadPre.setVisibility(View.VISIBLE);
                    break;
                default:
                    bnpSelectPhoto.setEditable(false);
                    tvPreFailReason.setVisibility(View.GONE);
                    btnUploadPre.setVisibility(View.GONE);
                    break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the grid unchanged. For the picker (108) a null
        // intent is ignored; the preview result (109) is read without that check.
        if (resultCode == RESULT_OK) {
            // 108: 选择图片, 109: 预览图片
            if (requestCode == 108) {
                if (data == null) {
                    return;
                }
                bnpSelectPhoto.setData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            } else if (requestCode == 109) {
                bnpSelectPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            }
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Camera shots from the picker go to the app-specific pictures directory.
        File file = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The picker opens only if the camera and storage permissions are all granted; otherwise
        // the tap does nothing.
        PermissionUtils.requestPermissions(this, granted -> {
            if (granted) {
                BGAPhotoPickerActivity.IntentBuilder photoPickerIntentBuilder = new BGAPhotoPickerActivity.IntentBuilder(this);
                photoPickerIntentBuilder.cameraFileDir(file);
                // Limits the picker to the room left in the grid: a grid with a maximum of 9 that
                // holds 3 allows 6 more.
                photoPickerIntentBuilder.maxChooseCount(bnpSelectPhoto.getMaxItemCount() - bnpSelectPhoto.getItemCount());
                photoPickerIntentBuilder.selectedPhotos(null);
                photoPickerIntentBuilder.pauseOnScroll(false);
                startActivityForResult(photoPickerIntentBuilder.build(), 108);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String models, ArrayList<String> models1) {
        // Removes the photo only from the grid; nothing is sent to the presenter.
        bnpSelectPhoto.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String models, ArrayList<String> models1) {
        // The preview reads its options from the PreferenceCache singleton, not from intent
        // extras, so they must be stored before the activity starts. The current grid list serves
        // as both preview and selection, and cropping is enabled.
        PickerOption builder=new PickerOption();
        builder.setCurrentPosition(position);
        builder.setMaxCount(bnpSelectPhoto.getMaxItemCount());
        builder.setPreviewPhotos(models1);
        builder.setSelectedPhotos(models1);
        builder.setCropEnabled(true);
        cn.bingoogolapple.photopicker.util.PreferenceCache.getInstance().setPickerOption(builder);

        startActivityForResult(new Intent(UploadPreActivity.this, BGAPhotoPickerPreviewActivity.class), 109);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * Only the grid's first photo is uploaded, so its order in the grid decides what is sent. An
     * empty grid returns before the mask is shown.
     */
    @OnClick(R.id.btn_upload_pre)
    public void onViewClicked() {

        if (bnpSelectPhoto.getData().isEmpty()) {
            return;
        }

        // The File serves only to supply the file name sent with the image.
        File file = new File(bnpSelectPhoto.getData().get(0));

        Bitmap bitmap = BitmapCompressor.compressFile(bnpSelectPhoto.getData().get(0));

        // The mask is shown before the null check, so it appears even when prescription is null
        // and nothing is uploaded.
        showLoading();

        if (prescription != null) {
            mPresenter.uploadDatum(prescription.getOrderNum(), ImageUtils.bitmapToBase64(bitmap), file.getName());
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {
        llMask.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces whatever the grid holds with the one server image path.
     */
    @Override
    public void showPrescripInfo(PrescriptionModel prescription) {
        ArrayList<String> list = new ArrayList<>();
        list.add(prescription.getAliOSSImagePath());
        bnpSelectPhoto.setData(list);
    }

    /**
     * Finishing closes the screen once the presenter reports a successful upload.
     */
    @Override
    public void showResult() {
        showToast("修改成功");
        finish();
    }
}
