/*
 * Lets the user pick a picture from the gallery or take a photo, gated by runtime permission
 * checks, using a BGAPhotoHelper rooted at the app's external Pictures directory. initStorageDir
 * must run before openAlbum or takePhoto, because both read storageDir to build their intents.
 * Results return to the Activity's onActivityResult with request code 100 for the gallery and 101
 * for the camera. showChooseDialog offers both routes in a bottom dialog, and getUri turns a file
 * into a Uri another app can open.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;

import app.dialog.BottomDialog;

import java.io.File;
import java.io.IOException;

/**
 * 选择图片，拍照
 */
public class PhotoPicker {
    public static volatile PhotoPicker instance;
    /**
     * Null until initStorageDir runs.
     */
    public BGAPhotoHelper storageDir;

    /**
     * Creates the shared instance on the first call and returns that object afterwards.
     */
    public static PhotoPicker getInstance() {
        if (instance == null) {
            instance = new PhotoPicker();
        }
        return instance;
    }

    public void openAlbum(Activity activity) {
        PermissionUtils.requestPermissionsForResult(activity, result -> {
            if (result.granted) {
                // Request code 100 identifies the gallery result in onActivityResult.
                activity.startActivityForResult(storageDir.getChooseSystemGalleryIntent(), 100);
            } else {
                PermissionUtils.showPermissionDialog(activity, result.name);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public Uri getUri(File file) {
        // From API 24 another app needs a content URI under the package name plus ".fileprovider";
        // older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(MyApplication.getInstance(),
                    MyApplication.getInstance().getPackageName() + ".fileprovider",
                    file);
        }
        return Uri.fromFile(file);
    }

    public BGAPhotoHelper getStorageDir() {
        return storageDir;
    }

    public void initStorageDir(Activity activity) {
        // Each call replaces the helper, rooted in app-specific storage under Pictures.
        File file = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        storageDir = new BGAPhotoHelper(file);
    }

    public void openCamera(Activity activity) {
        // Camera permission is checked here and takePhoto then asks for write permission, so the
        // user may see two prompts in turn.
        PermissionUtils.requestPermissionsForResult(activity, result -> {
            if (result.granted) {
                takePhoto(activity);
            } else {
                PermissionUtils.showPermissionDialog(activity, result.name);
            }
        }, Manifest.permission.CAMERA);
    }

    public void showChooseDialog(FragmentManager manager, Activity activity) {
        BottomDialog.DialogBuilder builder = new BottomDialog.DialogBuilder(manager);
        builder.setLayoutRes(R.layout.dialog_choose_img);
        builder.setScreenWidthAspect(activity, 0.9f);
        builder.setGravity(Gravity.BOTTOM);
        builder.addOnClickListener(R.id.tv_open_camera, R.id.tv_open_album, R.id.tv_cancel);
        // Each of the three registered ids dismisses the dialog; camera and album first start
        // their own flow.
        builder.setOnViewClickListener((holder, view, dialog) -> {
            switch (view.getId()) {
                case R.id.tv_open_camera:
                    openCamera(activity);
                    dialog.dismissDialog();
                    break;
                case R.id.tv_open_album:
                    openAlbum(activity);
                    dialog.dismissDialog();
                    break;
                case R.id.tv_cancel:
                    dialog.dismissDialog();
                    break;
            }
        });
        builder.create().showDialog();
    }


    public final void takePhoto(Activity activity) {
        PermissionUtils.requestPermissionsForResult(activity, result -> {
            if (result.granted) {
                // If getTakePhotoIntent throws IOException, a toast is shown instead of starting
                // the camera; request code 101 marks the camera result.
                try {
                    activity.startActivityForResult(storageDir.getTakePhotoIntent(), 101);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "无法创建照片文件", Toast.LENGTH_SHORT).show();
                }
            } else {
                PermissionUtils.showPermissionDialog(activity, result.name);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }
}
