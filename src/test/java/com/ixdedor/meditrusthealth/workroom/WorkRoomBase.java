package com.ixdedor.meditrusthealth.workroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.pharmacy.MyPharmacyFragment;

import backend.StandInBackend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Ways into the work room tab and its scanner shared by this area's tests. */
abstract class WorkRoomBase extends AppTest {

    /** Logs in, starts the main screen (tab 0 is the work room) and waits for the binding status. */
    protected MainActivity openWorkRoom(String token) {
        logIn(token);
        MainActivity main = start(MainActivity.class, new Intent());
        networkUp();
        waitFor("binding status", () -> room(main).bindStatus != null);
        settle();
        return main;
    }

    protected static MyPharmacyFragment room(MainActivity main) {
        return main.workRoomFragment;
    }

    /** The device reports its network, as Android does to a registered callback. */
    protected static void networkUp() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onAvailable(cm.getActiveNetwork());
        }
        idle();
    }

    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A view inside the dialog fragment that a fragment shows. */
    protected static View childDialogView(Fragment f, int id) {
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            if (c instanceof DialogFragment && ((DialogFragment) c).getDialog() != null
                    && ((DialogFragment) c).getDialog().isShowing()) {
                return ((DialogFragment) c).getDialog().findViewById(id);
            }
        }
        throw new AssertionError("no dialog is showing");
    }

    /** A picture of a QR code holding the text, saved as a file (as an album image). */
    protected static Uri qrImage(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                    java.util.Collections.singletonMap(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
            Bitmap bmp = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    bmp.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            File f = File.createTempFile("qrcode", ".png", context().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(f)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return Uri.fromFile(f);
        } catch (WriterException | IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Chooses the image in the scanner's album and returns what the scanner hands back to its caller. */
    protected static Intent scanImage(Activity scan, Uri image) {
        grant(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(scan, com.ixdedor.meditrusthealth.R.id.tv_chooseImage);
        Intent album = nextStarted(scan);
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, new Intent().setData(image));
        idle();
        return shadowOf(scan).getResultIntent();
    }

    /** The view of a list row, laying the list out first when it has not been yet. */
    protected static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
