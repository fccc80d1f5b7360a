// Stand-in for the GeTui push SDK (com.igexin.sdk), which no registry serves.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTPushMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Push client. There is no push server here: initialize() makes a client id (32 hex digits, kept
 * for the installation) and hands it, the process id and "online" to the app's GTIntentService
 * subclass, found among the services of the manifest (or set with registerPushIntentService).
 * Messages only arrive when handed in with {@link #deliverTransmitMessage} /
 * {@link #deliverNotificationMessage}. Callbacks run on the calling thread.
 */
public class PushManager {

    private static final String TAG = "PushManager";
    private static final String PREFS = "getui_stand_in";
    private static final String KEY_CLIENT_ID = "client_id";
    public static final int BIND_ALIAS_RESULT = 10010;
    public static final int UNBIND_ALIAS_RESULT = 10011;

    private static final PushManager INSTANCE = new PushManager();

    private Context appContext;
    private Class<? extends GTIntentService> intentServiceClass;
    private GTIntentService intentService;
    private String clientId;
    private final Set<String> aliases = Collections.synchronizedSet(new LinkedHashSet<>());
    private final List<String> feedbacks = Collections.synchronizedList(new ArrayList<>());

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        useContext(context);
        if (intentServiceClass == null) {
            intentServiceClass = findIntentService(appContext);
        }
        // The id is made locally at random and kept in preferences, whereas the real SDK receives
        // its client id from the GeTui server after registering.
        clientId = loadClientId(appContext);
        send(GTIntentService.EVENT_PID, Process.myPid());
        send(GTIntentService.EVENT_CLIENT_ID, clientId);
        // Online is reported at once and offline never is, unlike the real SDK, which reports the
        // state of its server connection.
        send(GTIntentService.EVENT_ONLINE_STATE, true);
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        useContext(context);
        if (serviceClass != intentServiceClass) {
            intentService = null;
        }
        intentServiceClass = serviceClass;
    }

    /** The client id, or null before initialize. */
    public synchronized String getClientid(Context context) {
        useContext(context);
        return clientId;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        useContext(context);
        if (clientId == null || TextUtils.isEmpty(alias)) {
            return false;
        }
        aliases.add(alias);
        send(GTIntentService.EVENT_COMMAND_RESULT, new GTCmdMessage(BIND_ALIAS_RESULT, "0", alias));
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSeff) {
        useContext(context);
        if (clientId == null || TextUtils.isEmpty(alias)) {
            return false;
        }
        aliases.remove(alias);
        send(GTIntentService.EVENT_COMMAND_RESULT, new GTCmdMessage(UNBIND_ALIAS_RESULT, "0", alias));
        return true;
    }

    /** The aliases bound now. */
    public List<String> getBoundAliases() {
        synchronized (aliases) {
            return new ArrayList<>(aliases);
        }
    }

    /** Records a message receipt (taskid:messageid:actionid); false before initialize or without ids. */
    public synchronized boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        useContext(context);
        if (clientId == null || TextUtils.isEmpty(taskid) || TextUtils.isEmpty(messageid)) {
            return false;
        }
        feedbacks.add(taskid + ":" + messageid + ":" + actionid);
        return true;
    }

    public List<String> getFeedbacks() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    /** Hands a pass-through message to the app's GTIntentService (as if pushed). */
    public static void deliverTransmitMessage(Context context, GTTransmitMessage message) {
        INSTANCE.ensureContext(context);
        INSTANCE.fill(message);
        INSTANCE.send(GTIntentService.EVENT_TRANSMIT, message);
    }

    /** Hands a notification to the app's GTIntentService: arrived, and then clicked if asked. */
    public static void deliverNotificationMessage(Context context, GTNotificationMessage message, boolean clicked) {
        INSTANCE.ensureContext(context);
        INSTANCE.fill(message);
        INSTANCE.send(GTIntentService.EVENT_NOTIFICATION_ARRIVED, message);
        if (clicked) {
            INSTANCE.send(GTIntentService.EVENT_NOTIFICATION_CLICKED, message);
        }
    }

    private synchronized void ensureContext(Context context) {
        useContext(context);
        if (intentServiceClass == null) {
            intentServiceClass = findIntentService(appContext);
        }
    }

    /**
     * Takes the application context. Another application means a restarted process: what was kept
     * in memory for the old one (receiver, client id, aliases, receipts) is dropped.
     */
    private void useContext(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != appContext) {
            appContext = app;
            intentService = null;
            clientId = null;
            aliases.clear();
            feedbacks.clear();
        }
    }

    private void fill(GTPushMessage message) {
        if (message.getClientId() == null) {
            message.setClientId(clientId);
        }
        if (message.getPkgName() == null) {
            message.setPkgName(appContext.getPackageName());
        }
    }

    private void send(int event, Object value) {
        GTIntentService service = service();
        if (service == null) {
            Log.w(TAG, "no GTIntentService registered, event " + event + " dropped");
            return;
        }
        Intent intent = new Intent(appContext, service.getClass());
        intent.putExtra(GTIntentService.EXTRA_EVENT, event);
        if (value instanceof Integer) {
            intent.putExtra(GTIntentService.EXTRA_VALUE, (Integer) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(GTIntentService.EXTRA_VALUE, (Boolean) value);
        } else if (value instanceof String) {
            intent.putExtra(GTIntentService.EXTRA_VALUE, (String) value);
        } else {
            intent.putExtra(GTIntentService.EXTRA_VALUE, (Serializable) value);
        }
        service.dispatch(appContext, intent);
    }

    private synchronized GTIntentService service() {
        if (intentService == null && intentServiceClass != null && appContext != null) {
            try {
                // The receiver is built by reflection and only attached to the context, so Android
                // never starts it as a service and never calls its onCreate, whereas the real SDK
                // has the system start the registered service.
                GTIntentService created = intentServiceClass.getDeclaredConstructor().newInstance();
                created.attachContext(appContext);
                intentService = created;
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot create " + intentServiceClass.getName(), e);
            }
        }
        return intentService;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends GTIntentService> findIntentService(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    try {
                        Class<?> type = Class.forName(service.name, false, context.getClassLoader());
                        if (GTIntentService.class.isAssignableFrom(type)) {
                            return (Class<? extends GTIntentService>) type;
                        }
                    } catch (ClassNotFoundException e) {
                        // not one of ours
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "package not found", e);
        }
        return null;
    }

    private static String loadClientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            id = hex.toString();
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }
}
