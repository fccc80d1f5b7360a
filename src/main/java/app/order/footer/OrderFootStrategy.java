/*
 * Contract for per-project order-list behaviour: the tab titles, how a status code maps to the
 * footer's title and buttons, what a footer tap does, and the status codes behind the tabs.
 */
package app.order.footer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.meditrusthealth.model.OrderFootModel;

import java.util.List;

public interface OrderFootStrategy {

    List<String> loadTabs(String orderType);

    void updateFooter(String status, String type, TextView view1, TextView view2, TextView view3, LinearLayout llFoot, TextView lineTag, String projectid);

    void handleClick(FragmentActivity activity, View view, OrderFootModel item, String orderType, String projectid, boolean isRefresh);

    String[] getActionStatuses(String orderType);
}
