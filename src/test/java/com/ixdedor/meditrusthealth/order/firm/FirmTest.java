/*
 * Shared base for the project order tests, on a tall screen so that whole lists get laid out.
 * openBoard and openDetail log in as the manager before starting the screen, so every request
 * carries that token, and they wait until the screen is bound. order and status read the backend's
 * live records by order number. pickPhoto and scanDrugCode answer a started-for-result request
 * with a prepared result, so the real picker and scanner never run, and then idle the main looper
 * so the screen reacts.
 */
package com.ixdedor.meditrusthealth.order.firm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.mvp.order.firm.FirmOrderActivity;
import com.ixdedor.meditrusthealth.mvp.order.firm.detail.FirmOrderDetailActivity;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Ground of the manufacturer-project order tests; a tall screen, so that whole order lists are laid out. */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class FirmTest extends AppTest {

    /** Opens a project's order board as FirmProjectActivity does. */
    protected FirmOrderActivity openBoard(String projectId, String title, boolean showSearch) {
        // Logging in before the start means the board's first query already carries the manager
        // token.
        logIn("tk-manager-1001");
        Intent intent = new Intent(context(), FirmOrderActivity.class);
        intent.putExtra("recruit_title", title);
        intent.putExtra("projectid", projectId);
        intent.putExtra("show_search", showSearch);
        FirmOrderActivity board = start(FirmOrderActivity.class, intent);
        settle();
        return board;
    }

    /** Opens an order's detail as the order list does, and waits until it is bound. */
    protected FirmOrderDetailActivity openDetail(String projectId, String orderNo) {
        logIn("tk-manager-1001");
        Intent intent = new Intent(context(), FirmOrderDetailActivity.class);
        intent.putExtra("order_num", orderNo);
        intent.putExtra("projectid", projectId);
        FirmOrderDetailActivity d = start(FirmOrderDetailActivity.class, intent);
        // orderFoot is set only once the detail response has been bound, so it marks that the
        // screen is ready.
        waitFor("order detail", () -> d.orderFoot != null);
        settle();
        return d;
    }

    /** An order's record at the stand-in backend. */
    protected JsonObject order(String orderNo) {
        // Returns the live record, so changes to it show up in the backend at once; if no order
        // matches, get() throws NoSuchElementException.
        return backend.list("orders").asList().stream().map(e -> e.getAsJsonObject())
                .filter(o -> orderNo.equals(o.get("orderNo").getAsString())).findFirst().get();
    }

    /**
     * The status is returned as the raw string stored in the backend, for example "40" after
     * payment.
     */
    protected String status(String orderNo) {
        return order(orderNo).get("status").getAsString();
    }

    /** Taps the photo grid's "+" and answers the photo picker with a real image file. */
    protected static void pickPhoto(Activity a, BGASortableNinePhotoLayout grid, String name) {
        // Granting the permissions first lets the grid open the picker without a permission
        // prompt.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The last child of the grid is the add cell, whichever photos are already in it.
        click(grid.getChildAt(grid.getChildCount() - 1));
        // Robolectric records the for-result request instead of starting the picker, which is
        // answered further down.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        File file = new File(context().getCacheDir(), name);
        // A small JPEG is written to the cache directory so the returned path names a real,
        // decodable file.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 180, 160));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // An I/O failure while writing the image fails the test instead of being lost.
            throw new AssertionError(e);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(file.getAbsolutePath());
        // The result is delivered against the recorded intent, so the activity gets the request
        // code it used.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, photos));
        idle();
    }

    /** Taps the scan button and answers the scanner with a drug-supervision code. */
    protected static void scanDrugCode(Activity a, int scanButton, String code) {
        click(a, scanButton);
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        // The scan request must use request code 106 and carry a drug_code extra whose value is
        // its own key.
        assertEquals(106, scan.requestCode);
        assertEquals("drug_code", scan.intent.getStringExtra("drug_code"));
        // The scanned code goes back under the same drug_code key.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("drug_code", code));
        idle();
    }

    /**
     * The text of the latest toast; Robolectric returns null when none has been shown.
     */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
