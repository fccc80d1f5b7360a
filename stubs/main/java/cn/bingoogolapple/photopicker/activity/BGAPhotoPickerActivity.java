// Stand-in for BGAPhotoPicker 2.0.x (cn.bingoogolapple.photopicker), which no registry serves.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;

/**
 * Photo chooser: opens the system picker for images (ACTION_GET_CONTENT, several at once when
 * maxChooseCount > 1) and returns the chosen photos as file paths (see getSelectedPhotos), the
 * preselected ones first, at most maxChooseCount in all. Cancelling returns RESULT_CANCELED.
 * Needs a manifest entry.
 */
public class BGAPhotoPickerActivity extends Activity {

    public static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    public static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    public static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    public static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";

    private static final int RC_CHOOSE = 1;

    private int maxChooseCount = 1;
    private ArrayList<String> preselected = new ArrayList<>();

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** Directory for photos taken with the camera (null: no camera item). */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            mIntent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            mIntent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    /** The chosen photos (file paths) of a result Intent; empty for none. */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos == null ? new ArrayList<String>() : photos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (selected != null) {
            preselected = new ArrayList<>(selected);
        }
        if (savedInstanceState == null) {
            Intent choose = new BGAPhotoHelper(null).getChooseSystemGalleryIntent();
            choose.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxChooseCount - preselected.size() > 1);
            try {
                startActivityForResult(choose, RC_CHOOSE);
            } catch (ActivityNotFoundException e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_CHOOSE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> photos = new ArrayList<>(preselected);
        for (Uri uri : uris) {
            if (photos.size() >= maxChooseCount) {
                break;
            }
            String path = BGAPhotoHelper.getFilePathFromUri(this, uri);
            if (path != null && !photos.contains(path)) {
                photos.add(path);
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
        setResult(RESULT_OK, result);
        finish();
    }
}
