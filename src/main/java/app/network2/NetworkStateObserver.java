/*
 * Tracks whether the device has any usable network by registering itself as a ConnectivityManager
 * callback. register must run before any events arrive. onAvailable and onLost then keep a set of
 * live networks, the connected flag and the networkState LiveData in step, and unregister stops
 * the callbacks and empties the set.
 */
package app.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import com.ixdedor.meditrusthealth.app.MyApplication;

import androidx.lifecycle.MutableLiveData;

public class NetworkStateObserver extends ConnectivityManager.NetworkCallback {

    public ConnectivityManager connectivityManager;
    public static volatile NetworkStateObserver instance;
    public MutableLiveData<Boolean> networkState = new MutableLiveData<>();
    /**
     * Starts true, so isConnected reports connected before register and before the first callback.
     */
    public boolean connected = true;
    /**
     * Networks reported available and not yet lost; more than one can be up at once.
     */
    private final Set<Network> availableNetworks = new HashSet<>();

    public static NetworkStateObserver getInstance() {
        if (instance == null) {
            instance = new NetworkStateObserver();
        }
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * 注册监听者
     */
    public void register() {
        connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Nothing is added to the builder, so the callback is not narrowed to a specific
        // transport.
        NetworkRequest request = new NetworkRequest.Builder().build();
        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(request, this);
        }
    }

    /**
     * 取消注册
     */
    public void unregister() {
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(this);
            // Only the set is cleared; connected and networkState keep their last values.
            availableNetworks.clear();
        }
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        Log.e("NetWorkCallBackOberver", "网络连接了");
        availableNetworks.add(network);
        connected = true;
        // postValue may be called off the main thread; if several posts land before dispatch,
        // observers see only the latest.
        networkState.postValue(true);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Only logs which transport is validated and changes neither connected nor networkState.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.e("NetWorkCallBackOberver", "wifi网络已连接");
            } else {
                Log.e("NetWorkCallBackOberver", "移动网络已连接");
            }
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        Log.e("NetWorkCallBackOberver", "网络断开了");
        // Example: with networks A and B up, losing A leaves B in the set and connected stays
        // true; losing B then empties the set and posts false.
        availableNetworks.remove(network);
        // Clears the flag only once no other network is still available.
        if (!availableNetworks.isEmpty()) {
            return;
        }
        connected = false;
        networkState.postValue(false);
    }

}
