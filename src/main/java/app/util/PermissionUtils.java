package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permission requests. Permissions already granted are reported at once; the others are
 * asked for through a headless fragment on the given screen and reported when the user answers.
 * Every request gives one combined answer: granted only when all the permissions are granted.
 */
public class PermissionUtils {
    public static final String FRAGMENT_TAG = "permission_request";
    public static final int REQUEST_CODE = 0x5a;

    /**
     * The combined answer. name and permission both hold the permission(s) it is about (the
     * denied ones when not granted), joined with ", ".
     */
    public static class Permission {
        public final String name;
        public final String permission;
        public final boolean granted;

        public Permission(String name, boolean granted) {
            this.name = name;
            this.permission = name;
            this.granted = granted;
        }
    }

    public interface PermissionCallback {
        void onResult(Permission result);
    }

    public interface GrantedCallback {
        void onResult(boolean granted);
    }

    /**
     * Asks for one permission without waiting for the answer.
     */
    public static void requestPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        }
    }

    /**
     * Tells the callback whether all the permissions are granted.
     */
    public static void requestPermissions(Context context, GrantedCallback callback, String... permissions) {
        request(context, result -> callback.onResult(result.granted), permissions);
    }

    /**
     * Gives the callback the combined answer with the permission names.
     */
    public static void requestPermissionsForResult(Context context, PermissionCallback callback, String... permissions) {
        request(context, callback, permissions);
    }

    /**
     * Asks for the permissions and, when one is refused, shows the dialog that leads to the app
     * settings.
     */
    public static void requestPermissionsWithDialog(Activity activity, String... permissions) {
        request(activity, result -> {
            if (!result.granted) {
                showPermissionDialog(activity, result.name);
            }
        }, permissions);
    }

    public static void request(Context context, PermissionCallback callback, String... permissions) {
        List<String> denied = getDenied(context, permissions);
        if (denied.isEmpty()) {
            callback.onResult(new Permission(TextUtils.join(", ", permissions), true));
            return;
        }
        if (!(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()) {
            // Without a screen to ask on, the missing permissions count as refused.
            callback.onResult(new Permission(TextUtils.join(", ", denied), false));
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitNowAllowingStateLoss();
        fragment.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    public static List<String> getDenied(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Explains that a permission was refused and offers to open the app's settings page. Without
     * an activity to show it on, a toast says the same.
     */
    public static void showPermissionDialog(Context context, String permissionName) {
        String message = "需要" + getPermissionLabel(permissionName) + "权限才能使用此功能，请在设置中开启";
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            ToastUtils.showToast(message);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage(message)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .show();
    }

    /**
     * Readable names of the permissions the app asks for ("相机", "存储" ...).
     */
    public static String getPermissionLabel(String permissionName) {
        if (TextUtils.isEmpty(permissionName)) {
            return "相关";
        }
        Set<String> labels = new LinkedHashSet<>();
        for (String name : permissionName.split(",\\s*")) {
            switch (name) {
                case Manifest.permission.CAMERA:
                    labels.add("相机");
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    labels.add("存储");
                    break;
                case Manifest.permission.CALL_PHONE:
                    labels.add("电话");
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    labels.add("手机状态");
                    break;
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    labels.add("定位");
                    break;
                default:
                    labels.add(name);
                    break;
            }
        }
        return TextUtils.join("、", labels);
    }

    /**
     * Asks for the permissions on behalf of a screen and removes itself after the answer.
     */
    public static class PermissionFragment extends Fragment {
        public PermissionCallback callback;
        public String[] permissions;

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, requested, grantResults);
            if (requestCode != REQUEST_CODE || callback == null || getContext() == null) {
                return;
            }
            List<String> denied = getDenied(getContext(), permissions);
            PermissionCallback resultCallback = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                resultCallback.onResult(new Permission(TextUtils.join(", ", permissions), true));
            } else {
                resultCallback.onResult(new Permission(TextUtils.join(", ", denied), false));
            }
        }
    }
}
