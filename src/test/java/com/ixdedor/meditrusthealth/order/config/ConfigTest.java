package com.ixdedor.meditrusthealth.order.config;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdedor.meditrusthealth.AppTest;
import com.ixdedor.meditrusthealth.mvp.order.config.detail.ConfigOrderDetailActivity;
import com.ixdedor.meditrusthealth.mvp.order.config.ConfigOrderActivity;
import com.ixdedor.meditrusthealth.mvp.order.config.ConfigOrderFragment;

import org.robolectric.annotation.Config;

/** Ground of the configurable-project tests: the seeded project EpSpt, opened as the project list opens it. */
@Config(qualifiers = "w400dp-h1600dp")
public abstract class ConfigTest extends AppTest {
    static final String PROJECT = "EpSpt";

    /** Opens the board as FirmProjectActivity does for a project that is not a known Ep project. */
    protected ConfigOrderActivity openBoard() {
        logIn("tk-manager-1001");
        Intent intent = new Intent(context(), ConfigOrderActivity.class);
        intent.putExtra("recruit_title", "奥拉帕利保险直付项目");
        intent.putExtra("projectid", PROJECT);
        intent.putExtra("show_search", true);
        ConfigOrderActivity board = start(ConfigOrderActivity.class, intent);
        waitFor("status pages", () -> board.tlOrder.getTabCount() > 0);
        settle();
        return board;
    }

    /** Opens an order's detail with the extras that the board, the search and the messages send. */
    protected ConfigOrderDetailActivity openDetail(String orderNo) {
        logIn("tk-manager-1001");
        Intent intent = new Intent(context(), ConfigOrderDetailActivity.class);
        intent.putExtra("order_num", orderNo);
        intent.putExtra("projectid", PROJECT);
        ConfigOrderDetailActivity detail = start(ConfigOrderDetailActivity.class, intent);
        // The status line shows the layout's placeholder until the project's config, asked for once the order
        // has come, has been answered.
        waitFor("configured status", () -> detail.resultsBean != null && !"订单状态".contentEquals(detail.tvOrderStatus.getText()));
        settle();
        return detail;
    }

    /** The configured button (a tag of a TagFlowLayout) that shows this text. */
    protected static View button(Activity a, String text) {
        waitFor("button " + text, () -> withText(a.getWindow().getDecorView(), text) != null);
        settle();
        TextView label = withText(a.getWindow().getDecorView(), text);
        return (View) label.getParent();
    }

    /** The stand-in backend's record of an order. */
    protected JsonObject order(String orderNo) {
        for (com.google.gson.JsonElement e : backend.list("orders")) {
            if (orderNo.equals(e.getAsJsonObject().get("orderNo").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    /** The board's page at that position. */
    protected static ConfigOrderFragment page(ConfigOrderActivity board, int position) {
        return (ConfigOrderFragment) board.pagerAdapter.getFragments().get(position);
    }
}
