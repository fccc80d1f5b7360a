package com.ixdedor.meditrusthealth.welfare;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.recruite.detail.RecruitDetailActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScratchWTest extends AppTest {
    static String dtext(FragmentActivity m) { return showingDialog(m) == null ? "NONE" : String.join("|", texts(showingDialog(m).getDialog().getWindow().getDecorView())); }
    static void webViews(View v, String ind) {
        System.out.println(ind + v.getClass().getName() + " id=" + v.getId());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i), ind + " ");
    }
    @Test
    public void welfare() {
        logIn("tk-manager-1001");
        MainActivity main = start(MainActivity.class, new Intent());
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        for (android.net.ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(org.robolectric.shadows.ShadowNetwork.newInstance(1));
        click(main, R.id.nav_welfare_discount);
        waitFor("recruits", () -> main.welfareFragment != null && main.welfareFragment.adapter.getData().size() > 0);
        RecyclerView r = main.findViewById(R.id.rl_welfare);
        r.measure(1000, 4000); r.layout(0,0,1000,4000);
        System.out.println("W " + String.join("|", texts(r)));
        click(r.getChildAt(0));
        Intent i = null;
        while ((i = nextStarted(main)) != null && !i.getComponent().getClassName().contains("Recruit")) {}
        System.out.println("NEXT " + i + " " + i.getExtras());
        RecruitDetailActivity d = follow(i);
        waitFor("detail", () -> backend.callsTo("api/v1/recruitPoint/query/detailes").size() > 0 && backend.callsTo("api/v1/recruitPoint/add/clickTimes").size() > 0);
        idle();
        webViews(d.findViewById(R.id.web_recruit_detail), "");
        android.webkit.WebView inner = (android.webkit.WebView) ((ViewGroup) d.findViewById(R.id.web_recruit_detail)).getChildAt(0);
        System.out.println("HTML " + shadowOf(inner).getLastLoadDataWithBaseURL().data);
        System.out.println("CLIENT " + shadowOf(inner).getWebViewClient());
        try { shadowOf(inner).getWebViewClient().onPageFinished(inner, "about:blank"); } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("stub " + d.findViewById(R.id.vs_recruit_detail) + " qr " + d.findViewById(R.id.ll_two_qrcode));
        idle();
        waitFor("qr", () -> ((android.widget.ImageView) d.findViewById(R.id.iv_weixin_qrcode)).getDrawable() != null);
        System.out.println("D\n" + screenText(d));
        d.findViewById(R.id.iv_weixin_qrcode).performLongClick(); idle();
        System.out.println("DLG " + dtext(d));
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        click(dialogView(d, R.id.tv_open_camera));
        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " " + java.util.Arrays.toString(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Examplecare").list()));
        click(d, R.id.iv_write_info);
        i = nextStarted(d); System.out.println("NEXT " + i + " " + i.getExtras());
        FragmentActivity add = follow(i);
        System.out.println("ADD\n" + screenText(add));
        click(add, R.id.btn_set_pwd_next); System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        click(add, R.id.rl_select_time);
        System.out.println("ADD2\n" + screenText(add));
        webViews(add.getWindow().getDecorView(), "");
        for (backend.StandInBackend.Call c : backend.calls) System.out.println("CALL " + c.method + " " + c.path + " " + c.query + c.body);
    }
}
