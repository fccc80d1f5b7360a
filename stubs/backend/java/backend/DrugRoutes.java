/*
 * Stand-in for the app's backend server: the pharmacy's drugs (library with shelf state "deleted"
 * N on shelf / Y off shelf), shelving and price changes (a manager's apply at once, a clerk's go to
 * the manager's audit), the audit itself, the change records and the welfare drug catalogue.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Routes.*;

final class DrugRoutes {
    private DrugRoutes() {
    }

    static void register(StandInBackend b) {
        b.on("POST", "api/v1/maindata/pharmacist/select/drug", (c, v) -> {
            JsonObject q = c.json();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : rows(b.list("drugs"))) {
                if (matches(d, q)) {
                    found.add(drugView(d));
                }
            }
            return page(found, c);
        });
        b.on("POST", "api/v1/maindata/drug/commodity/batch/up", (c, v) -> {
            JsonArray items = c.json().getAsJsonArray("commodities");
            if (items == null || items.size() == 0) {
                throw no("请选择要上架的药品");
            }
            return new JsonPrimitive(submit(b, c, items, "up") ? "上架成功" : "已提交店长审核");
        });
        b.on("POST", "api/v1/maindata/drug/commodity/batch/down", (c, v) -> {
            JsonArray items = c.json().getAsJsonArray("commodities");
            if (items == null || items.size() == 0) {
                throw no("请选择要下架的药品");
            }
            for (JsonElement e : items) {
                JsonObject d = drug(b, e.isJsonObject() ? s(e.getAsJsonObject(), "commodityId") : e.getAsString());
                d.addProperty("deleted", "Y");
                change(b, c, d, "2");
            }
            return null;
        });
        b.on("POST", "api/v1/maindata/drug/commodity/update", (c, v) -> {
            JsonObject body = c.json();
            JsonObject item = new JsonObject();
            item.addProperty("commodityId", s(body, "commodityId"));
            item.addProperty("price", d(body, "updatedPrice"));
            item.addProperty("stockQty", i(body, "stockQty", 0));
            JsonArray items = new JsonArray();
            items.add(item);
            return new JsonPrimitive(submit(b, c, items, "price") ? "修改成功" : "已提交店长审核");
        });
        // Asked on every visit of the store by staff and manager alike; only the manager's screen shows it.
        b.on("POST", "api/v1/maindata/commodity/audit/query/count", (c, v) -> {
            return new JsonPrimitive(audits(b, me(b, c), c.param("status"), null).size());
        });
        b.on("POST", "api/v1/maindata/commodity/audit/query/manager", (c, v) -> {
            AccountRoutes.requireManager(b, c);
            return page(groups(b, audits(b, me(b, c), c.param("status"), null)), c);
        });
        b.on("POST", "api/v1/maindata/commodity/audit/query", (c, v) ->
                page(groups(b, audits(b, me(b, c), c.param("status"), s(me(b, c), "userId"))), c));
        b.on("POST", "api/v1/maindata/commodity/audit/batch/update", (c, v) -> {
            AccountRoutes.requireManager(b, c);
            JsonObject body = c.json();
            String status = s(body, "status");
            if (!"00".equals(status) && !"02".equals(status)) {
                throw no("审核结果不正确");
            }
            JsonArray items = body.getAsJsonArray("commodityAudits");
            if (items == null || items.size() == 0) {
                throw no("请选择要审核的药品");
            }
            for (JsonObject item : rows(items)) {
                JsonObject a = find(b.list("commodityAudits"), "id", s(item, "id"));
                if (a == null || !"01".equals(s(a, "status"))) {
                    throw no("该申请已审核，请刷新");
                }
                a.addProperty("status", status);
                a.addProperty("updateTime", now());
                a.addProperty("auditRemark", "00".equals(status) ? "同意" : "驳回");
                if ("00".equals(status)) {
                    a.addProperty("price", d(item, "price"));
                    a.addProperty("stockQty", i(item, "stockQty", 0));
                    apply(b, c, a, s(a, "kind"));
                }
            }
            return null;
        });
        b.on("POST", "api/v1/maindata/drug/commodity/change/record/query", (c, v) -> {
            JsonObject q = c.json();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : rows(b.list("drugChanges"))) {
                if ((empty(s(q, "type")) || s(q, "type").equals(s(r, "type"))) && inPeriod(s(r, "createTime"), s(q, "createTime"), null, null)) {
                    JsonObject view = drugView(drug(b, s(r, "commodityId")));
                    view.addProperty("commodityPrice", d(r, "price"));
                    view.addProperty("commodityStockQty", i(r, "stockQty", 0));
                    view.addProperty("createTime", s(r, "createTime"));
                    found.add(view);
                }
            }
            found.sort(Comparator.comparing((JsonObject r) -> s(r, "createTime")).reversed());
            return page(found, c);
        });
        b.on("GET", "api/v1/advert/banner/welfareDrugList", (c, v) -> {
            String name = c.param("name");
            JsonArray list = new JsonArray();
            for (JsonObject d : rows(b.list("drugs"))) {
                if (d.get("welfare").getAsBoolean() && (empty(name) || s(d, "commodityName").contains(name) || s(d, "drugCommonName").contains(name))) {
                    JsonObject o = pick(d, "commodityId", "commodityName", "drugCommonName", "drugId", "drugManufacturer", "drugSpec");
                    // "Y": the drug can be put on the shelf (it is off it), as DrugBenefitsActivity reads it.
                    o.addProperty("upDown", "Y".equals(s(d, "deleted")) ? "Y" : "N");
                    list.add(o);
                }
            }
            return list;
        });
    }

    private static boolean matches(JsonObject d, JsonObject q) {
        if (!empty(s(q, "deleted")) && !s(q, "deleted").equals(s(d, "deleted"))
                || !empty(s(q, "drugId")) && !s(q, "drugId").equals(s(d, "drugId"))
                || !empty(s(q, "minPrice")) && d(d, "commodityPrice") < d(q, "minPrice")
                || !empty(s(q, "maxPrice")) && d(d, "commodityPrice") > d(q, "maxPrice")) {
            return false;
        }
        String key = s(q, "searchKeywords");
        if (!empty(key) && !(s(d, "commodityName").contains(key) || s(d, "drugCommonName").contains(key) || s(d, "drugName").contains(key))) {
            return false;
        }
        JsonArray categories = q.getAsJsonArray("drugCategories");
        if (categories != null && categories.size() > 0 && !categories.contains(new JsonPrimitive(s(d, "drugCategory")))) {
            return false;
        }
        JsonArray types = q.getAsJsonArray("types");
        if (!empty(s(q, "productId"))) {
            types = new JsonArray();
            types.add(s(q, "productId"));
        }
        if (types != null && types.size() > 0) {
            for (JsonElement t : types) {
                for (JsonElement p : d.getAsJsonArray("productIds")) {
                    if (p.getAsString().equals(t.getAsString())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    private static JsonObject drugView(JsonObject d) {
        JsonObject o = pick(d, "commodityId", "commodityName", "commodityPrice", "commodityStockQty", "drugId", "drugName", "drugCommonName",
                "drugSpec", "drugUnit", "drugManufacturer", "drugImageUrl", "drugCategory", "productIds", "deleted");
        o.addProperty("drugNum", i(d, "commodityStockQty", 0));
        return o;
    }

    private static JsonObject drug(StandInBackend b, String commodityId) {
        JsonObject d = find(b.list("drugs"), "commodityId", commodityId);
        if (d == null) {
            throw no("药品不存在");
        }
        return d;
    }

    /**
     * Shelving or a price change: a manager's applies at once, a clerk's waits for the manager's audit.
     * Returns whether it was applied.
     */
    private static boolean submit(StandInBackend b, StandInBackend.Call c, JsonArray items, String kind) {
        JsonObject u = me(b, c);
        if (!"03".equals(s(u, "userStatus"))) {
            throw no("请先绑定药房");
        }
        String group = "G" + nextId(b);
        for (JsonObject item : rows(items)) {
            drug(b, s(item, "commodityId"));
            if (d(item, "price") <= 0) {
                throw no("您输入的价格有误，请重新输入");
            }
            if (i(item, "stockQty", 0) <= 0) {
                throw no("药品库存不能为空");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId(b));
            a.addProperty("groupId", group);
            a.addProperty("kind", kind);
            a.addProperty("commodityId", i(item, "commodityId", 0));
            a.addProperty("price", d(item, "price"));
            a.addProperty("stockQty", i(item, "stockQty", 0));
            a.addProperty("userId", s(u, "userId"));
            a.addProperty("createTime", now());
            a.addProperty("remark", "up".equals(kind) ? "申请上架" : "申请改价");
            a.addProperty("auditRemark", "");
            if ("Y".equals(s(u, "isManager"))) {
                apply(b, c, a, kind);
            } else {
                a.addProperty("status", "01");
                b.list("commodityAudits").add(a);
            }
        }
        return "Y".equals(s(u, "isManager"));
    }

    private static void apply(StandInBackend b, StandInBackend.Call c, JsonObject a, String kind) {
        JsonObject d = drug(b, s(a, "commodityId"));
        d.addProperty("commodityPrice", d(a, "price"));
        d.addProperty("commodityStockQty", i(a, "stockQty", 0));
        if ("up".equals(kind)) {
            d.addProperty("deleted", "N");
            change(b, c, d, "1");
        }
    }

    private static void change(StandInBackend b, StandInBackend.Call c, JsonObject d, String type) {
        JsonObject r = new JsonObject();
        r.addProperty("type", type);
        r.addProperty("commodityId", i(d, "commodityId", 0));
        r.addProperty("price", d(d, "commodityPrice"));
        r.addProperty("stockQty", i(d, "commodityStockQty", 0));
        r.addProperty("userId", s(me(b, c), "userId"));
        r.addProperty("createTime", now());
        b.list("drugChanges").add(r);
    }

    /** The audit items of the user's pharmacy in a status (any when empty), of one submitter when named. */
    private static List<JsonObject> audits(StandInBackend b, JsonObject u, String status, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : rows(b.list("commodityAudits"))) {
            JsonObject by = user(b, s(a, "userId"));
            if (by != null && s(by, "pharmacyId").equals(s(u, "pharmacyId")) && (empty(status) || status.equals(s(a, "status")))
                    && (userId == null || userId.equals(s(a, "userId")))) {
                list.add(a);
            }
        }
        return list;
    }

    /** Audit items grouped by submission, newest first, as ManagerAuditDrugModel.ResultsBean. */
    private static List<JsonObject> groups(StandInBackend b, List<JsonObject> audits) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject a : audits) {
            JsonObject g = groups.get(s(a, "groupId"));
            if (g == null) {
                JsonObject by = user(b, s(a, "userId"));
                g = new JsonObject();
                g.addProperty("groupId", s(a, "groupId"));
                g.addProperty("userId", s(a, "userId"));
                g.addProperty("userName", s(by, "userName"));
                g.addProperty("dateTime", s(a, "createTime"));
                g.add("commodityAudits", new JsonArray());
                groups.put(s(a, "groupId"), g);
            }
            JsonObject d = drug(b, s(a, "commodityId"));
            JsonObject item = pick(a, "id", "commodityId", "price", "stockQty", "status", "remark", "auditRemark", "createTime", "updateTime");
            item.addProperty("commodityName", s(d, "commodityName"));
            item.addProperty("createUser", s(a, "userId"));
            item.addProperty("pharmacyId", i(user(b, s(a, "userId")), "pharmacyId", 0));
            item.addProperty("tempPrice", String.valueOf(d(a, "price")));
            item.addProperty("tempStockQty", String.valueOf(i(a, "stockQty", 0)));
            JsonObject info = pick(d, "commodityId", "commodityName", "commodityPrice", "commodityStockQty", "drugCategory", "drugCommonName",
                    "drugId", "drugImageUrl", "drugManufacturer", "drugName", "drugSpec", "drugUnit");
            info.addProperty("drugSmallImageUrl", s(d, "drugImageUrl"));
            item.add("drugCommodityInfo", info);
            g.getAsJsonArray("commodityAudits").add(item);
        }
        List<JsonObject> list = new ArrayList<>(groups.values());
        list.sort(Comparator.comparing((JsonObject g) -> s(g, "dateTime")).reversed());
        return list;
    }
}
