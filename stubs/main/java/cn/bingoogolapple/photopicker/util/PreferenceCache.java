// Stand-in for BGAPhotoPicker 2.0.x (cn.bingoogolapple.photopicker), which no registry serves:
// the process-wide holder of the preview options, of the app's fork of that library.
package cn.bingoogolapple.photopicker.util;

import cn.bingoogolapple.photopicker.model.PickerOption;

/** Hands a PickerOption to the next BGAPhotoPickerPreviewActivity. */
public class PreferenceCache {

    private static final PreferenceCache INSTANCE = new PreferenceCache();

    private volatile PickerOption pickerOption;

    private PreferenceCache() {
    }

    public static PreferenceCache getInstance() {
        return INSTANCE;
    }

    public void setPickerOption(PickerOption pickerOption) {
        this.pickerOption = pickerOption;
    }

    public PickerOption getPickerOption() {
        return pickerOption;
    }
}
