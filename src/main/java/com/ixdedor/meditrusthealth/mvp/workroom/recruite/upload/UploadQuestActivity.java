/*
 * Lets the user pick or take one questionnaire photo, preview it and upload it for a recruitment.
 * Tapping the image opens PhotoPicker's chooser, and the gallery or camera result arrives in
 * onActivityResult. On newer systems it goes to the preview screen; on older ones it goes straight
 * to loadImage, with the chosen path kept in imagePath. The submit button encodes that file as
 * Base64 and hands it to IdCardPresenter, whose showResult callback closes the screen. imagePath
 * is set by a chosen photo and cleared by the delete icon.
 */
package com.ixdedor.meditrusthealth.mvp.workroom.recruite.upload;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.bumptech.glide.Glide;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.base.BaseActivity;

import app.recruit.idcard.IdCardPresenter;
import app.recruit.idcard.IdCardView;
import app.util.BitmapCompressor;
import app.util.ImageUtils;
import app.util.PhotoPicker;
import app.util.RxUtils;

import cn.bingoogolapple.photopicker.model.PickerOption;
import cn.bingoogolapple.photopicker.util.PreferenceCache;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeCompat;

public class UploadQuestActivity extends BaseActivity<IdCardPresenter> implements IdCardView {

    @BindView(R.id.iv_upload_image)
    public ImageView ivUploadImage;

    @BindView(R.id.btn_with_drawal)
    public Button btnWithDrawal;

    @BindView(R.id.iv_delete_img)
    public ImageView ivDeleteImg;

    @BindView(R.id.ll_mask)
    public LinearLayout pbUpload;

    public String recruitId;
    public String imageBase64;
    public String imagePath;
    public Bitmap bitmap;

    @Override
    public Resources getResources() {
        // AutoSize density conversion is done on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // On a non-main thread the conversion is queued through RxUtils.ioMain(), and the
            // method returns without waiting for it.
            Observable.<String>create(emitter -> emitter.onNext("I want do in main thread")).compose(RxUtils.ioMain())
                    .subscribe(s -> AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources()));
        } else {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    @Override
    public int getContentLayouId() {
        return R.layout.activity_upload_quest;
    }

    @Override
    public boolean getStatusBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setDefaultTitle("上传问券照片");
        recruitId = getIntent().getExtras().getString("recruit_id");
    }

    @Override
    public void initData() {
        // Prepares PhotoPicker's storage directory, which request 101 in onActivityResult later
        // reads the camera file path from.
        PhotoPicker.getInstance().initStorageDir(this);
    }

    @Override
    public IdCardPresenter createPresenter() {
        return new IdCardPresenter(this);
    }

    @Override
    public void showLoading() {
        pbUpload.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbUpload.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @OnClick({R.id.iv_upload_image, R.id.btn_with_drawal, R.id.iv_delete_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_image:
                PhotoPicker.getInstance().showChooseDialog(getSupportFragmentManager(), this);
                break;
            case R.id.btn_with_drawal:
                // imagePath is null until a photo is chosen and again after delete, so nothing is
                // sent in those states.
                if (imagePath == null) {
                    showToast("请先上传图片");
                    return;
                }
                // Only the last path part is sent as the name: for /sdcard/DCIM/a.jpg that is
                // a.jpg.
                imageBase64 = ImageUtils.fileToBase64(imagePath);
                File file = new File(imagePath);
                mPresenter.uploadQuestionnaire(imageBase64, recruitId, file.getName());
                break;
            case R.id.iv_delete_img:
                // Restores the add placeholder and clears imagePath, so submit is refused again.
                // The bitmap field keeps the last compressed image.
                ivUploadImage.setImageResource(R.drawable.icon_add_img);
                ivDeleteImg.setVisibility(View.GONE);
                imagePath = null;
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ArrayList<String> photos = new ArrayList<>();
            switch (requestCode) {
                case 100:
                    // Request 100 returns the picked image as a URI in data, which is turned into
                    // a file path here. With null data nothing happens.
                    if (data == null)
                        return;
                    photos.add(BGAPhotoHelper.getFilePathFromUri(data.getData()));
                    openPhotoPicker(photos, 0, false);
                    ivDeleteImg.setVisibility(View.VISIBLE);
                    break;
                case 101:
                    // Request 101 has no data to read. The photo is taken from the camera file
                    // path in PhotoPicker's storage directory, and only this path enables cropping
                    // in the preview.
                    photos.add(PhotoPicker.getInstance().getStorageDir().getCameraFilePath());
                    openPhotoPicker(photos, 0, true);
                    ivDeleteImg.setVisibility(View.VISIBLE);
                    break;
                case 109://预览
                    // Request 109 is the preview screen's result. The first selected photo becomes
                    // imagePath, so the selection must not be empty or get(0) throws.
                    photos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                    imagePath = photos.get(0);
                    loadImage();
                    break;
            }
        }
    }

    /**
     * Above API 26 (O), the photos go to the preview activity through options stored in
     * PreferenceCache, and the choice comes back as request 109. On O and below, the first path is
     * used directly, with no preview or crop.
     */
    public final void openPhotoPicker(ArrayList<String> photos, int maxCount, boolean canCrop) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            PickerOption photoOption = new PickerOption();
            photoOption.setMaxCount(maxCount);
            photoOption.setSelectMode(1);
            photoOption.setPreviewPhotos(photos);
            photoOption.setSelectedPhotos(photos);
            photoOption.setCropEnabled(canCrop);
            PreferenceCache.getInstance().setPickerOption(photoOption);
            Intent intent = new Intent(this, BGAPhotoPickerPreviewActivity.class);
            startActivityForResult(intent, 109);
        } else {
            imagePath = photos.get(0);
            loadImage();
        }
    }

    public final void loadImage() {
        // Compression runs inside the Observable and Glide is called in the subscriber, on threads
        // chosen by RxUtils.ioMain(). The result is kept in the bitmap field so that onDestroy can
        // recycle it.
        Observable.<Bitmap>create(em -> {
            bitmap = BitmapCompressor.compressFile(imagePath);
            em.onNext(bitmap);
        }).compose(RxUtils.ioMain()).subscribe(bmp -> {
            Glide.with(UploadQuestActivity.this).load(bitmap).into(ivUploadImage);
        });
    }

    @Override
    public void showResult() {
        showToast("上传成功");
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips the case where no photo was ever loaded and the case where the bitmap was already
        // recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

}
