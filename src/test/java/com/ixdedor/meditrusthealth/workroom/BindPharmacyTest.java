/*
 * Walks an unbound user through joining a pharmacy. A located device lists nearby pharmacies, an
 * area popup narrows the list to one district, a search screen finds a pharmacy by name, and the
 * application screen sends the request and starts the result page. openBind() fixes the device
 * location and its geocoded address before the work room opens, so the bind screen's first query
 * is predictable. openAuth() starts the application screen directly with the extras a pharmacy row
 * would pass. Checks compare visible views, started intents, and the calls and records held by the
 * backend.
 */
package com.ixdedor.meditrusthealth.workroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.main.MainActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.bindpm.AuthActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.bindpm.PharmacyBindActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.bindpm.ResultActivity;
import com.ixdedor.meditrusthealth.mvp.workroom.search.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.stream.Collectors;

/** Finding a pharmacy (by location, area or name), applying to join it, and the result page. */
public class BindPharmacyTest extends WorkRoomBase {

    /**
     * Grants both location permissions, enables GPS and simulates a fix at 30.28, 120.14 stamped
     * with the current time. It also sets the address that the geocoder from
     * AMapLocationClient.geocoder returns for that fix. All of this has to come before the bind
     * click, because the bind screen asks for the location as it opens.
     */
    private PharmacyBindActivity openBind() {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.28);
        here.setLongitude(120.14);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        Address named = new Address(Locale.CHINA);
        named.setAddressLine(0, "浙江省杭州市西湖区文三路");
        shadowOf(AMapLocationClient.geocoder(context())).setFromLocation(Collections.singletonList(named));
        // The unbound user is the one whose work room offers the bind button.
        MainActivity main = openWorkRoom("tk-unbound-1004");
        click(room(main).bindButton);
        PharmacyBindActivity bind = follow(nextStarted(main));
        // the nearby pharmacies are asked for as the screen opens
        settle();
        return bind;
    }

    @Test
    public void pharmaciesAreFoundNearbyAndByArea() {
        PharmacyBindActivity bind = openBind();
        // The nearby list arrives asynchronously. The extra settle() lets the adapter draw it
        // before screenText is read.
        waitFor("nearby pharmacies", () -> !bind.pharmacyList.isEmpty());
        settle();
        // The first query to the pharmacy endpoint sends the simulated latitude as text.
        assertEquals("30.28", backend.callsTo("api/v1/maindata/area/pharmacy/query").get(0).param("latitude"));
        assertEquals("浙江省杭州市西湖区文三路", bind.tvLocation.getText().toString());
        // Nearest first; the one in Suzhou is not nearby.
        assertEquals(Arrays.asList("仁和药房(文三路店)", "康宁大药房(中山路店)"),
                bind.pharmacyList.stream().map(p -> p.pharmacyName).collect(Collectors.toList()));
        assertContains(screenText(bind), "康宁大药房(中山路店)");

        // The province tree loads on its own and the popup is built from it, so it has to be
        // present before tvLocation opens the popup.
        waitFor("areas", () -> !bind.provinceList.isEmpty());
        click(bind.tvLocation);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView areas = popup.getContentView().findViewById(R.id.recycler_city);
        // One recycler shows one level at a time. The first click picks a province and refills the
        // list with its cities, the second picks a city, and the third picks a district, which
        // starts a new query.
        click(row(areas, 0));
        assertEquals("浙江省", bind.provinceText.getText().toString());
        click(row(areas, 0));
        click(row(areas, 0));
        waitFor("pharmacies of the district", () -> bind.pharmacyList.size() == 1);
        assertEquals("上城区", bind.tvLocation.getText().toString());
        // Query 1 is the district query: district code 330102, starting again at page 1.
        assertEquals("330102", backend.callsTo("api/v1/maindata/area/pharmacy/query").get(1).param("districtCode"));
        assertEquals("1", backend.callsTo("api/v1/maindata/area/pharmacy/query").get(1).param("page"));

        // Tapping the district's only pharmacy starts AuthActivity with that pharmacy's id and
        // name.
        click(row(bind.recyclerPharmacy, 0));
        Intent auth = nextStarted(bind);
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(501, auth.getIntExtra("pharmacy_id", 0));
        assertEquals("康宁大药房(中山路店)", auth.getStringExtra("pharmacy_name"));
    }

    @Test
    public void aProvinceWithoutCitiesKeepsTheProvinceList() {
        // Dropping children from the second province leaves a province with no cities. Tapping it
        // must leave the province list in place, so the next tap still picks a province.
        backend.list("provinces").get(1).getAsJsonObject().remove("children");
        PharmacyBindActivity bind = openBind();
        waitFor("areas", () -> !bind.provinceList.isEmpty());
        click(bind.tvLocation);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView areas = popup.getContentView().findViewById(R.id.recycler_city);
        click(row(areas, 1));   // 江苏省, which has no cities
        click(row(areas, 0));   // 浙江省
        assertEquals("浙江省", bind.provinceText.getText().toString());
        click(row(areas, 0));   // 杭州市
        assertEquals("杭州市", bind.cityText.getText().toString());
    }

    @Test
    public void pharmaciesAreSearchedByName() {
        PharmacyBindActivity bind = openBind();
        // The search row opens the name search screen.
        click(bind, R.id.ll_search_pharmacy);
        SearchActivity search = follow(nextStarted(bind));
        search.searchText.requestFocus();
        // Submit false only types the text. The submitted query two lines down is what is expected
        // to start the search.
        search.svSearchPharmacy.setQuery("仁", false);
        assertTrue(search.searchText.hasFocus());   // typing goes on after the first character
        search.svSearchPharmacy.setQuery("仁和", true);
        waitFor("search result", () -> search.pharmacies.size() == 1);
        // anyMatch is used because the log also holds the bind screen's earlier queries to the
        // same endpoint.
        assertTrue(backend.callsTo("api/v1/maindata/area/pharmacy/query").stream().anyMatch(c -> "仁和".equals(c.param("likePharmacyName"))));
        click(row(search.rlSearchPharmacy, 0));
        assertEquals(502, nextStarted(search).getIntExtra("pharmacy_id", 0));

        // The no-pharmacy link starts a web page for adding a pharmacy, with the user's token in
        // the address. The test reads that intent from the application's queue.
        click(search.tvNoPharmacy);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://h5.example/#/pages/choosePharmacy/addnewPharmacy?token=tk-unbound-1004", web.getStringExtra("web_url"));
    }

    /**
     * Logs in as the unbound user and starts AuthActivity directly with the id, name and address
     * extras a pharmacy row would supply, skipping location and search.
     */
    private AuthActivity openAuth() {
        logIn("tk-unbound-1004");
        Intent intent = new Intent(context(), AuthActivity.class)
                .putExtra("pharmacy_id", 502).putExtra("pharmacy_name", "仁和药房(文三路店)")
                .putExtra("pharmacy_address", "浙江省杭州市西湖区文三路199号");
        return start(AuthActivity.class, intent);
    }

    @Test
    public void applyingToJoinAPharmacyShowsTheResult() {
        AuthActivity auth = openAuth();
        assertEquals("仁和药房(文三路店)", auth.etPharmacyName.getText().toString());
        // A real name and the manager role are filled in before confirming.
        auth.etRealName.setText("陈新");
        click(auth.rbManager);
        click(auth, R.id.btn_confirm_join);
        // The result page starts only after the backend answers, so the test waits until an intent
        // is queued.
        waitFor("result page", () -> shadowOf(auth).peekNextStartedActivity() != null);
        Intent result = nextStarted(auth);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(105, result.getIntExtra("result_type", 0));
        // The fourth user record belongs to the applicant. The application sets its status, role
        // name and pharmacy 502.
        JsonObject user = backend.list("users").get(3).getAsJsonObject();
        assertEquals("01", user.get("userStatus").getAsString());
        assertEquals("1", user.get("userRoleName").getAsString());
        assertEquals(502, user.get("pharmacyId").getAsInt());

        ResultActivity done = follow(result);
        click(done, R.id.btn_back_main);
        assertTrue(done.isFinishing());
    }

    @Test
    public void applyingNeedsARealNameAndAnUnboundUser() {
        AuthActivity auth = openAuth();
        // With no real name the request is stopped on the device: only a toast appears, and the
        // apply endpoint is never called.
        click(auth, R.id.btn_confirm_join);
        assertEquals(auth.getString(R.string.input_real_name), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.callsTo("api/v1/user/bindingPharmacy/apply").isEmpty());

        // Switching the login while the same screen stays open sends the next request as a user
        // whom the backend refuses. The refusal message is shown as a toast.
        logIn("tk-applicant-1003");
        auth.etRealName.setText("李明");
        click(auth, R.id.btn_confirm_join);
        waitFor("refusal", () -> ShadowToast.showedToast("您的绑定申请正在审核中"));
    }
}
