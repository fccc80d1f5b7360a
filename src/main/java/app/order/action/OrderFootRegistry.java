/*
 * Keeps one shared footer strategy object per string key, built once when the class loads, and
 * returns it by key. Callers look up a strategy and then call its tab, footer and click methods,
 * and the same instance serves every caller.
 */
package app.order.action;

import app.order.footer.ApiOrderFootStrategy;
import app.order.footer.EisaiOrderFoot;
import app.order.footer.HalavenOrderActionHandler;
import app.order.footer.HalavenOrderFoot;
import app.order.footer.HalavenOrderFootStrategy;
import app.order.footer.HalavenRefundOrderFoot;
import app.order.footer.NeuproOrderFootStrategy;
import app.order.footer.OrderFootStrategy;
import app.order.footer.SptOrderActionHandler;
import app.order.footer.TalztOrderActionHandler;
import app.order.footer.XtandiOrderFoot;
import app.order.footer.ZejulaOrderFoot;

import java.util.HashMap;
import java.util.Map;

public class OrderFootRegistry {
    /**
     * Public, static and mutable, so any code can add or replace entries after the static block
     * has run.
     */
    public static Map<String, OrderFootStrategy> handlers = new HashMap<>();
    static {
        handlers.put("api", new ApiOrderFootStrategy());
        handlers.put("EpHalaven", new HalavenRefundOrderFoot());
        handlers.put("EpBeigene", new HalavenOrderFoot());
        handlers.put("EpZejula", new ZejulaOrderFoot());
        handlers.put("EpTaltz", new TalztOrderActionHandler());
        handlers.put("anlishen", new EisaiOrderFoot());
        handlers.put("EpXtandi", new XtandiOrderFoot());
        handlers.put("EpTecentriq", new HalavenOrderActionHandler());
        handlers.put("EpOptune", new HalavenOrderFootStrategy());
        handlers.put("EpNeupro", new NeuproOrderFootStrategy());
        handlers.put("EpSpt", new SptOrderActionHandler());
    }
    /**
     * A key that is not in the map yields null rather than a default strategy, so callers must
     * check the result.
     */
    public static OrderFootStrategy get(String drugName) {
        return handlers.containsKey(drugName) ? handlers.get(drugName) : null;
    }

}
