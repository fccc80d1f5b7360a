/*
 * Exercises the welfare drug catalogue and the insurance poster from the work room. Each test logs
 * in under a token, follows each started activity screen by screen, and checks both the views and
 * what the backend recorded. The catalogue is reached from the first of three banners and the
 * poster from the second. Shares are seen through a proxy that weChat() installs as the app's
 * WeChat API; it records each request in sentToWeChat, so weChat() has to run before any share
 * click. Shelving goes from the catalogue into the drug-up screen and back, and the refusal to
 * shelve a drug twice is checked before and after.
 */
package com.ixdedor.meditrusthealth.workroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.app.MyApplication;
import com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugUpActivity;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.welfare.banner.SuHuibaoActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.benefit.DrugBenefitsActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The welfare drug catalogue (browse, search, share, put on shelf) and the insurance poster. */
public class BenefitTest extends WorkRoomBase {

    /** What reached the WeChat app (a device app that is not here). */
    private final List<SendMessageToWX.Req> sentToWeChat = new ArrayList<>();

    /**
     * Replaces the static MyApplication.mIwxapi with a dynamic proxy, so a share is recorded
     * instead of handed to the device app. The proxy stays in place for every later caller until
     * something assigns the field again.
     */
    private void weChat() {
        MyApplication.mIwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    // Only sendReq is recorded, and it answers true as if the request went
                    // through.
                    if (method.getName().equals("sendReq")) {
                        sentToWeChat.add((SendMessageToWX.Req) args[0]);
                        return true;
                    }
                    // Every other method gets a plain default so the app's checks pass: true for
                    // boolean, 0 for int and null otherwise.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE
                            : method.getReturnType() == int.class ? 0 : null;
                });
    }

    /**
     * Clicking before both the pager and its backing list hold three banners would hit an empty
     * pager, so both are waited for. The first banner then opens the catalogue, and the method
     * returns only once its first load has three drugs. Called again on the same MainActivity, it
     * opens a fresh catalogue.
     */
    private DrugBenefitsActivity openCatalogue(MainActivity main) {
        waitFor("banners", () -> room(main).vpBanner.getItemCount() == 3 && room(main).banners.size() == 3);
        click(room(main).vpBanner.getItemView(0));
        DrugBenefitsActivity c = follow(nextStarted(main));
        waitFor("catalogue", () -> c.adapter.getData().size() == 3);
        return c;
    }

    @Test
    public void catalogueIsBrowsedSearchedAndShared() {
        // Installed before the catalogue opens, so the share dialog's later sendReq lands in
        // sentToWeChat.
        weChat();
        DrugBenefitsActivity c = openCatalogue(openWorkRoom("tk-manager-1001"));
        assertContains(screenText(c), "恩替卡韦分散片");

        // The edit control shows the search view. The query is submitted through the IME search
        // action, as the keyboard's search key would do.
        click(c, R.id.ll_drug_edit);
        assertEquals(View.VISIBLE, c.svDrug.getVisibility());
        c.searchText.setText("来曲");
        c.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search result", () -> c.adapter.getData().size() == 1);
        assertEquals("来曲唑片", c.adapter.getData().get(0).getCommodityName());
        // Call 0 to the list endpoint is the unfiltered load made as the screen opened, so call 1
        // is the search carrying the typed name.
        assertEquals("来曲", backend.callsTo("api/v1/advert/banner/welfareDrugList").get(1).param("name"));

        // The toolbar menu item opens the share dialog, and idle() lets it show before dialogView
        // looks up its option.
        shadowOf(c).clickMenuItem(R.id.menu);
        idle();
        click(dialogView(c, R.id.tv_friends));
        assertEquals(1, sentToWeChat.size());
        // The friends option shares to the timeline scene, with the catalogue's web page as the
        // shared object.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sentToWeChat.get(0).scene);
        assertEquals("https://pharmacy.example/#/pages/iOSAndAndroid/drugBenefitList",
                ((WXWebpageObject) sentToWeChat.get(0).message.mediaObject).webpageUrl);
    }

    /**
     * Returns the adapter position of the first drug whose commodity name equals name, and fails
     * the test with that name when none matches. The overload taking a RecyclerView turns the
     * position into the row's view.
     */
    private int row(DrugBenefitsActivity c, String name) {
        for (int k = 0; k < c.adapter.getData().size(); k++) {
            if (name.equals(c.adapter.getData().get(k).getCommodityName())) {
                return k;
            }
        }
        throw new AssertionError(name);
    }

    /** An off-shelf catalogue drug is put on the shelf from the catalogue; an on-shelf one is refused. */
    @Test
    public void aCatalogueDrugIsPutOnTheShelfOnce() {
        // Kept so the catalogue can be opened a second time from the same work room after
        // shelving.
        MainActivity main = openWorkRoom("tk-manager-1001");
        DrugBenefitsActivity c = openCatalogue(main);
        // This drug is already on the shelf, so its button only shows the refusal toast.
        click(row(c.recyDrugBenefit, row(c, "二甲双胍缓释片")).findViewById(R.id.tv_up_drug));
        assertEquals("不能重复上架药品", ShadowToast.getTextOfLatestToast());

        click(row(c.recyDrugBenefit, row(c, "来曲唑片")).findViewById(R.id.tv_up_drug));
        // drug_id carries the catalogue entry's id, 3005. The stored record below is checked by
        // its commodityId, 2005.
        Intent intent = nextStarted(c);
        assertEquals(3005L, intent.getLongExtra("drug_id", 0));
        DrugUpActivity up = follow(intent);
        // The up screen loads just this one drug and shows it already checked. Stock 3 and price
        // 199 are entered before confirming.
        waitFor("the drug", () -> up.drugList.size() == 1);
        View item = row(up.recyclerView, 0);
        assertTrue(((CheckBox) item.findViewById(R.id.cb_drug)).isChecked());
        ((EditText) item.findViewById(R.id.et_drug_repertory)).setText("3");
        ((EditText) item.findViewById(R.id.et_drug_price)).setText("199");
        click(up, R.id.tv_up_drug);
        waitFor("shelved", () -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        // The fifth entry of the drugs list is expected to be the record this shelving wrote: not
        // deleted, and priced at the entered 199.
        JsonObject drug = backend.list("drugs").get(4).getAsJsonObject();
        assertEquals(2005, drug.get("commodityId").getAsInt());
        assertEquals("N", drug.get("deleted").getAsString());
        assertEquals(199.0, drug.get("commodityPrice").getAsDouble(), 0.001);

        // The fresh catalogue reads the shelf state again, so the drug shelved just now is refused
        // as well.
        DrugBenefitsActivity again = openCatalogue(main);
        click(row(again.recyDrugBenefit, row(again, "来曲唑片")).findViewById(R.id.tv_up_drug));
        assertEquals("不能重复上架药品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnboundUserIsAskedToBindFirst() {
        // An unbound user gets the dialog carrying the unbind_pharmacy text instead of the drug-up
        // screen.
        DrugBenefitsActivity c = openCatalogue(openWorkRoom("tk-unbound-1004"));
        click(row(c.recyDrugBenefit, 0).findViewById(R.id.tv_up_drug));
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(c.getString(R.string.unbind_pharmacy), text.getText().toString());
    }

    @Test
    public void posterTextIsCopiedAndThePosterSharedAndRecorded() {
        weChat();
        MainActivity main = openWorkRoom("tk-manager-1001");
        // Same wait as in openCatalogue. The poster is the second banner, so the pager is moved to
        // item 1 and idled before that item's view is clicked.
        waitFor("banners", () -> room(main).vpBanner.getItemCount() == 3 && room(main).banners.size() == 3);
        room(main).vpBanner.setCurrentItem(1);
        idle();
        click(room(main).vpBanner.getItemView(1));
        SuHuibaoActivity poster = follow(nextStarted(main));
        waitFor("poster", () -> screenText(poster).contains("城市惠民保火热参保中"));
        // Text and picture arrive separately, so the test waits for both before sharing.
        waitFor("poster picture", () -> poster.bannerBitmap != null);

        // Copy-and-share puts the poster text on the clipboard and opens the share dialog.
        click(poster, R.id.tv_copy_and_share);
        ClipboardManager clip = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertContains(clip.getPrimaryClip().getItemAt(0).getText().toString(), "城市惠民保火热参保中");
        click(dialogView(poster, R.id.tv_wechat));
        // The WeChat option shares to the chat-session scene, unlike the catalogue's timeline
        // share.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sentToWeChat.get(0).scene);
        // The share is then recorded in the backend, carrying the logged-in manager's user id and
        // pharmacy id.
        waitFor("share record", () -> backend.list("bannerShares").size() == 1);
        JsonObject record = backend.list("bannerShares").get(0).getAsJsonObject();
        assertEquals("01", record.get("qrKind").getAsString());
        assertEquals("U1001", record.get("userId").getAsString());
        assertEquals("501", record.get("pharmacyId").getAsString());

        // The back arrow finishes the poster screen.
        click(poster, R.id.iv_back);
        assertTrue(poster.isFinishing());
    }
}
