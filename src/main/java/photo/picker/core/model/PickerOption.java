package photo.picker.core.model;

import java.util.ArrayList;

/**
 * What the photo preview screen shows and allows: the photos to page through, the ones already
 * selected, how many may be selected, the select mode and whether cropping is offered.
 */
public class PickerOption {
    public int maxCount;
    public int selectMode;
    public ArrayList<String> previewPhotos = new ArrayList<>();
    public ArrayList<String> selectedPhotos = new ArrayList<>();
    public boolean cropEnabled;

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
        this.previewPhotos = previewPhotos;
    }

    public ArrayList<String> getSelectedPhotos() {
        return selectedPhotos;
    }

    public void setSelectedPhotos(ArrayList<String> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }
}
