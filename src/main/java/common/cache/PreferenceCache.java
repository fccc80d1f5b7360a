package common.cache;

import androidx.lifecycle.MutableLiveData;

/**
 * Process-wide holder of the order-list filter an order screen chose (the order type of a project
 * screen, the status label of a config screen). The screen sets it and its list fragments observe
 * it: a String is the filter, null clears it. It also keeps the last type/status configuration.
 */
public class PreferenceCache extends MutableLiveData<Object> {
    public static volatile PreferenceCache instance;

    public String typeStatus;

    public static PreferenceCache getInstance() {
        if (instance == null) {
            synchronized (PreferenceCache.class) {
                if (instance == null) {
                    instance = new PreferenceCache();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the value so that it may be set from any thread; observers get it on the main thread.
     */
    public void setOrderType(String orderType) {
        postValue(orderType);
    }

    // Set at once (callers are on the main thread): the pages resumed right after must see it.
    public void setLabelValue(String labelValue) {
        setValue(labelValue);
    }

    /**
     * The type/status configuration (JSON) of the config order screens.
     */
    public void saveTypeStatus(String typeStatus) {
        this.typeStatus = typeStatus;
    }
}
