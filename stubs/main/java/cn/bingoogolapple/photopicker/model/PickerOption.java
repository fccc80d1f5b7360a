// Stand-in for BGAPhotoPicker 2.0.x (cn.bingoogolapple.photopicker), which no registry serves:
// the options of the photo preview screen, of the app's fork of that library.
package cn.bingoogolapple.photopicker.model;

import java.util.ArrayList;

/**
 * What BGAPhotoPickerPreviewActivity shows: the photos, the one to open on, which are selected and
 * how many may be selected. Handed over with PreferenceCache.getInstance().setPickerOption(..)
 * before the preview is started (its Intent carries no extras).
 */
public class PickerOption {

    private int currentPosition;
    private int maxCount = 1;
    private int selectMode;
    private ArrayList<String> previewPhotos = new ArrayList<>();
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private boolean cropEnabled;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public ArrayList<String> getPreviewPhotos() {
        return previewPhotos;
    }

    public void setPreviewPhotos(ArrayList<String> previewPhotos) {
        this.previewPhotos = previewPhotos == null ? new ArrayList<String>() : previewPhotos;
    }

    public ArrayList<String> getSelectedPhotos() {
        return selectedPhotos;
    }

    public void setSelectedPhotos(ArrayList<String> selectedPhotos) {
        this.selectedPhotos = selectedPhotos == null ? new ArrayList<String>() : selectedPhotos;
    }

    /** Kept for the caller; this stand-in's preview has no crop step. */
    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }
}
