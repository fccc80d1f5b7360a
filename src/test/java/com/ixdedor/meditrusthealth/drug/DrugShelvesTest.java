/*
 * Exercises the shelving and unshelving screens, each reachable from the store, and the records
 * screen of either. fromStore logs in as the manager, opens the store, taps the given button and
 * waits on the screen it starts; tick and filterBy drive a row's checkbox and the filter panel;
 * collectWheels gathers the date picker's visible wheels. Tests check both the batch request
 * bodies and the stored drugs: shelving sets deleted to "N" with the typed stock and price,
 * unshelving sets it to "Y". Toasts on an empty or reset selection and on bad values come with no
 * request sent, except where the server itself refuses.
 */
package com.ixdedor.meditrusthealth.drug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.R;
import com.ixdedor.meditrusthealth.mvp.drug.history.HistoryActivity;
import com.ixdedor.meditrusthealth.mvp.drug.house.DrugHouseActivity;
import com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugDownActivity;
import com.ixdedor.meditrusthealth.mvp.drug.shelves.DrugUpActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** "药品上架" / "药品下架" and their records. */
public class DrugShelvesTest extends DrugAreaTest {
    /**
     * Shelving sends each drug as an object, while the off-shelf body below is a plain array of
     * ids.
     */
    static final String UP = "api/v1/maindata/drug/commodity/batch/up";
    static final String DOWN = "api/v1/maindata/drug/commodity/batch/down";

    <T extends Activity> T fromStore(int button, String firstRow) {
        logInAs(MANAGER);
        DrugHouseActivity house = start(DrugHouseActivity.class, new Intent(context(), DrugHouseActivity.class));
        waitText(house, "阿托伐他汀钙片");
        // The button starts the next screen; its type T is inferred from where the result is
        // assigned.
        click(house, button);
        T screen = follow(nextStarted(house));
        waitText(screen, firstRow);
        return screen;
    }

    static void tick(Activity a, String name) {
        click(row(a, name).findViewById(R.id.cb_drug));
    }

    /**
     * Opens the filter panel, clicks the tag's parent view and confirms, so the filtered list is
     * reloaded.
     */
    static void filterBy(Activity a, View flowLayout, String tag) {
        click(withText(a, "筛选"));
        click((View) withText(flowLayout, tag).getParent());
        click(a, R.id.tv_confirm_tag);
    }

    /** The manager filters the candidates, ticks one, sets its price and stock and shelves it. */
    @Test
    public void managerPutsDrugOnShelf() {
        DrugUpActivity up = fromStore(R.id.ll_put_away, "氯沙坦钾片");
        // A drug already on the shelf is not offered for shelving.
        assertFalse(screenText(up).contains("阿托伐他汀钙片"));
        filterBy(up, up.flItem, "肿瘤");
        waitFor("category filter", () -> !screenText(up).contains("氯沙坦钾片"));
        tick(up, "来曲唑片");
        ((EditText) row(up, "来曲唑片").findViewById(R.id.et_drug_repertory)).setText("12");
        ((EditText) row(up, "来曲唑片").findViewById(R.id.et_drug_price)).setText("188");
        click(up, R.id.tv_up_drug);
        waitToast("上架成功");
        waitFor("row removed", () -> !screenText(up).contains("来曲唑片"));
        // 来曲唑片 is drug 2005, the only one ticked, so it is the first entry sent.
        JsonObject sent = lastBody(UP).getAsJsonArray("commodities").get(0).getAsJsonObject();
        assertEquals(2005, sent.get("commodityId").getAsInt());
        // Shelving stores the typed stock 12 and price 188 and clears the deleted flag.
        assertEquals("N", drug(2005).get("deleted").getAsString());
        assertEquals(12, drug(2005).get("commodityStockQty").getAsInt());
        assertEquals(188.0, drug(2005).get("commodityPrice").getAsDouble(), 0.001);
        click(withText(up, "筛选"));
        // Resetting the filter brings back 氯沙坦钾片, which the oncology tag had hidden.
        click(up, R.id.tv_reset_tag);
        waitText(up, "氯沙坦钾片");

        click(withText(up, "上架记录"));
        Intent next = nextStarted(up);
        // 102 opens the records screen for shelving.
        assertEquals(102, next.getIntExtra("up_or_down", 0));
        HistoryActivity history = follow(next);
        waitText(history, "来曲唑片");
        // On the records screen this button closes it.
        click(history, R.id.tv_up_drug);
        assertTrue(history.isFinishing());
    }

    /** What the shelving screen refuses, and what the server refuses. */
    @Test
    public void putOnShelfRefusesMissingTicksAndValues() {
        logInAs(MANAGER);
        DrugUpActivity up = start(DrugUpActivity.class, new Intent(context(), DrugUpActivity.class));
        waitText(up, "氯沙坦钾片");
        click(up, R.id.tv_up_drug);
        waitToast("请选择要上架的药品");
        tick(up, "氯沙坦钾片");
        // Reset clears the ticks, so the next press is refused just like one with nothing ticked.
        click(up, R.id.tv_reset);
        click(up, R.id.tv_up_drug);
        waitToast("请选择要上架的药品");

        tick(up, "氯沙坦钾片");
        // Each row is {stock, price, expected toast}; both cases are stopped on the screen, so no
        // request goes out.
        String[][] cases = {{"0", "40", "上架药品库存不能为空"}, {"5", "0", "您输入的价格有误，请重新输入"}};
        for (String[] c : cases) {
            ((EditText) row(up, "氯沙坦钾片").findViewById(R.id.et_drug_repertory)).setText(c[0]);
            ((EditText) row(up, "氯沙坦钾片").findViewById(R.id.et_drug_price)).setText(c[1]);
            click(up, R.id.tv_up_drug);
            waitToast(c[2]);
        }
        assertTrue(backend.callsTo(UP).isEmpty());
        // No stock typed: the drug's own stock (none) is sent, and the server refuses it.
        ((EditText) row(up, "氯沙坦钾片").findViewById(R.id.et_drug_repertory)).setText("");
        ((EditText) row(up, "氯沙坦钾片").findViewById(R.id.et_drug_price)).setText("40");
        click(up, R.id.tv_up_drug);
        // This refusal comes with a request: the drug is sent, and 2004 stays off the shelf with
        // its row still listed.
        waitToast("药品库存不能为空");
        assertEquals("Y", drug(2004).get("deleted").getAsString());
        assertContains(screenText(up), "氯沙坦钾片");
    }

    /** The manager filters the on-shelf drugs, resets the filter, ticks one and takes it off. */
    @Test
    public void managerTakesDrugOffShelf() {
        DrugDownActivity down = fromStore(R.id.ll_sold_out, "阿托伐他汀钙片");
        filterBy(down, down.flItem, "肿瘤");
        waitFor("category filter", () -> !screenText(down).contains("阿托伐他汀钙片"));
        // 奥拉帕利片 is among the oncology drugs on the shelf.
        assertContains(screenText(down), "奥拉帕利片");
        click(withText(down, "筛选"));
        click(down, R.id.tv_reset_tag);
        waitText(down, "阿托伐他汀钙片");

        tick(down, "阿托伐他汀钙片");
        click(down, R.id.tv_up_drug);
        waitToast("您选择的药品成功下架");
        waitFor("row removed", () -> !screenText(down).contains("阿托伐他汀钙片"));
        // The body holds only the id 2001 of the ticked drug.
        assertEquals("[2001]", lastBody(DOWN).getAsJsonArray("commodities").toString());
        assertEquals("Y", drug(2001).get("deleted").getAsString());
    }

    /** Nothing ticked (or the ticks reset) sends nothing. */
    @Test
    public void takeOffShelfNeedsATick() {
        logInAs(MANAGER);
        DrugDownActivity down = start(DrugDownActivity.class, new Intent(context(), DrugDownActivity.class));
        waitText(down, "阿托伐他汀钙片");
        click(down, R.id.tv_up_drug);
        waitToast("请选择要下架的药品");
        tick(down, "阿托伐他汀钙片");
        // Reset clears the tick, so again nothing is sent.
        click(down, R.id.tv_reset);
        click(down, R.id.tv_up_drug);
        waitToast("请选择要下架的药品");
        assertTrue(backend.callsTo(DOWN).isEmpty());
    }

    /** The off-shelf records of this month, then of the month the date picker gives. */
    @Test
    public void historyByMonth() {
        logInAs(MANAGER);
        DrugDownActivity down = start(DrugDownActivity.class, new Intent(context(), DrugDownActivity.class));
        waitText(down, "阿托伐他汀钙片");
        tick(down, "阿托伐他汀钙片");
        click(down, R.id.tv_up_drug);
        waitToast("您选择的药品成功下架");
        click(withText(down, "下架记录"));
        // The records screen shows the drug just taken off for the current month.
        HistoryActivity history = follow(nextStarted(down));
        waitText(history, "阿托伐他汀钙片");
        assertContains(screenText(history), "下架记录");

        // The seeded off-shelf record of 奥司他韦 (some days ago): pick its year and month.
        String time = ((JsonObject) backend.list("drugChanges").get(2)).get("createTime").getAsString();
        // Opens the date picker whose wheels are set below.
        click(history, R.id.tv_up_time);
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels come in depth-first window order: index 0 is the year and index 1 the month.
        collectWheels(history.getWindow().getDecorView(), wheels);
        // The year is characters 0 to 3 of createTime and the month characters 5 to 6.
        wheels.get(0).setValue(Integer.parseInt(time.substring(0, 4)));
        wheels.get(1).setValue(Integer.parseInt(time.substring(5, 7)));
        // The picker's confirm button is found by its tag, not by an id.
        click(history.getWindow().getDecorView().findViewWithTag("submit"));
        waitText(history, "磷酸奥司他韦胶囊");
        // The query's createTime is the first seven characters, year and month.
        assertEquals(time.substring(0, 7), lastBody("api/v1/maindata/drug/commodity/change/record/query").get("createTime").getAsString());
        // The screen shows the chosen month as year and month joined by a dot.
        assertContains(screenText(history), time.substring(0, 4) + "." + time.substring(5, 7));
    }

    /**
     * Depth-first, checking visibility on each picker itself, not its ancestors; a visible picker
     * is added without looking inside it.
     */
    static void collectWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) {
            out.add((NumberPicker) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectWheels(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
