/*
 * Stand-in for the app's backend server: orders of the platform ("api"), of the manufacturer
 * projects and of the configurable projects; their lists, details, images, the actions that move an
 * order along its project's flow (data "flows"), payment, shipping, invoices, drug codes, generic
 * (KFK) orders and the project list and configuration.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Routes.*;

final class OrderRoutes {
    /** api statuses that wait for the pharmacy (the "*" filter of pending orders). */
    private static final List<String> PENDING = Arrays.asList("02", "04", "05", "09", "13", "30");

    private OrderRoutes() {
    }

    static void register(StandInBackend b) {
        lists(b);
        actions(b);
        payment(b);
        files(b);
        others(b);
    }

    // ---- records ----

    /** The order of the user's pharmacy with that number (and project, when one is named). */
    static JsonObject order(StandInBackend b, StandInBackend.Call c, String projectId, String orderNo) {
        JsonObject o = find(b.list("orders"), "orderNo", orderNo);
        if (o == null || !empty(projectId) && !projectId.equals(s(o, "projectId"))
                || !String.valueOf(i(o, "pharmacyId", 501)).equals(s(bound(b, c), "pharmacyId"))) {
            throw no("订单不存在");
        }
        return o;
    }

    private static JsonObject bound(StandInBackend b, StandInBackend.Call c) {
        JsonObject u = me(b, c);
        if (!"03".equals(s(u, "userStatus"))) {
            throw no("请先绑定药房");
        }
        return u;
    }

    /** The order as OrderMultipleModel.ResultsBean: its lines joined with the drugs, amounts summed. */
    static JsonObject view(StandInBackend b, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("lines");
        JsonArray details = new JsonArray();
        double total = 0;
        for (JsonObject line : rows(o.getAsJsonArray("lines"))) {
            JsonObject drug = find(b.list("drugs"), "commodityId", s(line, "commodityId"));
            JsonObject d = pick(drug, "drugId", "drugName", "drugCommonName", "drugSpec", "drugUnit", "drugManufacturer", "drugCategory",
                    "drugImageUrl", "commodityId", "commodityName", "commodityPrice");
            d.addProperty("drugSmallImageUrl", s(drug, "drugImageUrl"));
            d.addProperty("id", line.get("id").getAsInt());
            d.addProperty("orderNo", s(o, "orderNo"));
            d.addProperty("orderType", s(o, "orderType"));
            d.addProperty("quantity", line.get("quantity").getAsInt());
            d.addProperty("price", d(line, "price"));
            double amount = d(line, "price") * line.get("quantity").getAsInt();
            d.addProperty("totalAmount", amount);
            d.addProperty("actualAmount", amount);
            details.add(d);
            total += amount;
        }
        v.add("homedeliveryOrderDetailResp", details);
        v.addProperty("totalAmount", total);
        v.addProperty("actualAmount", Math.round((total - d(o, "discountAmount")) * 100) / 100.0);
        v.addProperty("orderTime", s(o, "createTime"));
        v.addProperty("pharmacyId", String.valueOf(i(o, "pharmacyId", 501)));
        if (!"api".equals(s(o, "projectId")) && !v.has("user")) {
            // A project order's buyer (购药人) is its patient.
            JsonObject user = new JsonObject();
            user.addProperty("userName", s(o, "patientName"));
            user.addProperty("phoneNo", s(o, "patientMobile"));
            user.addProperty("idNum", s(o, "patientIdNum"));
            user.addProperty("sex", "女".equals(s(o, "patientSex")) ? "f" : "m");
            v.add("user", user);
        }
        return v;
    }

    private static String next(StandInBackend b, JsonObject o, String action) {
        JsonObject flow = b.object("flows").getAsJsonObject(s(o, "projectId"));
        JsonObject steps = flow == null ? null : flow.getAsJsonObject(action);
        if (steps == null) {
            return null;
        }
        String to = s(steps, s(o, "orderType") + "_" + s(o, "status"));
        return to != null ? to : s(steps, s(o, "status"));
    }

    /** Moves the order along its project's flow; refuses when the action does not fit its status. */
    private static void act(StandInBackend b, JsonObject o, String action) {
        String to = next(b, o, action);
        if (to == null) {
            throw no("订单状态已变更，请刷新后重试");
        }
        o.addProperty("status", to);
        o.addProperty("updateTime", now());
    }

    private static List<JsonObject> query(StandInBackend b, StandInBackend.Call c, String projectId) {
        JsonObject body = c.json();
        JsonObject u = bound(b, c);
        if (empty(projectId)) {
            throw no("缺少项目编号");
        }
        String status = s(body, "status");
        String keys = s(body, "keyWords");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : rows(b.list("orders"))) {
            if (!projectId.equals(s(o, "projectId")) || !String.valueOf(i(o, "pharmacyId", 501)).equals(s(u, "pharmacyId"))) {
                continue;
            }
            if (!empty(status) && !("*".equals(status) ? PENDING.contains(s(o, "status")) || "01".equals(s(o, "invoiceStatus")) || "03".equals(s(o, "invoiceStatus"))
                    : Arrays.asList(status.split(",")).contains(s(o, "status")))) {
                continue;
            }
            if (!empty(s(body, "orderType")) && !s(body, "orderType").equals(s(o, "orderType"))
                    || !empty(s(body, "orderNo")) && !s(o, "orderNo").contains(s(body, "orderNo"))
                    || !empty(s(body, "patientName")) && !s(o, "patientName").contains(s(body, "patientName"))
                    || "true".equals(s(body, "isAudit")) && !s(u, "userId").equals(s(o, "auditUserId"))) {
                continue;
            }
            if (!empty(keys) && !(s(o, "orderNo").contains(keys) || s(o, "patientName").contains(keys)
                    || s(o, "patientMobile").contains(keys) || s(o, "receiver").contains(keys))) {
                continue;
            }
            found.add(o);
        }
        found.sort(Comparator.comparing((JsonObject o) -> s(o, "createTime")).reversed());
        List<JsonObject> views = new ArrayList<>();
        found.forEach(o -> views.add(view(b, o)));
        return views;
    }

    private static void lists(StandInBackend b) {
        // EpCommon paths are registered before their {projectId} twins, which would match them too.
        b.on("POST", "EpCommon/v1/order/query", (c, v) -> page(query(b, c, c.param("projectId")), c));
        b.on("POST", "{projectId}/v1/order/query", (c, v) -> page(query(b, c, v.get("projectId")), c));
        b.on("POST", "api/v1/order/query/invoice", (c, v) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : query(b, c, "api")) {
                if ("01".equals(s(o, "invoiceStatus")) || "03".equals(s(o, "invoiceStatus"))) {
                    list.add(o);
                }
            }
            return page(list, c);
        });
        b.on("POST", "api/v1/integral/order/query", (c, v) -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : query(b, c, "api")) {
                boolean invoice = "01".equals(s(o, "invoiceStatus")) || "03".equals(s(o, "invoiceStatus"));
                boolean prescription = "01".equals(s(o, "prescriptionStatus")) || "03".equals(s(o, "prescriptionStatus"));
                if ("01".equals(c.param("type")) ? invoice : invoice || prescription) {
                    list.add(o);
                }
            }
            return list;
        });
        b.on("GET", "EpCommon/v1/order/details/query", (c, v) -> view(b, order(b, c, c.param("projectId"), c.param("orderNo"))));
        b.on("GET", "{projectId}/v1/order/details/query", (c, v) -> view(b, order(b, c, v.get("projectId"), c.param("orderNo"))));
    }

    private static void actions(StandInBackend b) {
        b.on("POST", "EpCommon/v1/order/confirm", (c, v) -> {
            audited(b, c, order(b, c, c.param("projectId"), c.param("orderNo")), "confirm");
            return null;
        });
        b.on("POST", "{projectId}/v1/order/confirm", (c, v) -> {
            JsonObject body = c.json();
            JsonObject o = order(b, c, v.get("projectId"), s(body, "orderNo"));
            if (next(b, o, "confirm") == null) {
                throw no("订单状态已变更，请刷新后重试");
            }
            JsonArray changes = body.getAsJsonArray("homedeliveryOrderConfirmDetailReqList");
            for (JsonObject ch : changes == null ? new ArrayList<JsonObject>() : rows(changes)) {
                JsonObject line = find(o.getAsJsonArray("lines"), "id", s(ch, "id"));
                if (line == null || d(ch, "price") <= 0 || i(ch, "quantity", 0) <= 0) {
                    throw no("药品价格和数量须大于0");
                }
                line.addProperty("price", d(ch, "price"));
                line.addProperty("quantity", i(ch, "quantity", 0));
            }
            audited(b, c, o, "confirm");
            return null;
        });
        b.on("POST", "EpCommon/v1/order/refuse", (c, v) -> refuse(b, c, c.param("projectId")));
        b.on("POST", "{projectId}/v1/order/refuse", (c, v) -> refuse(b, c, v.get("projectId")));
        b.on("POST", "EpCommon/v1/order/ship", (c, v) -> ship(b, c, c.param("projectId")));
        b.on("POST", "{projectId}/v1/order/ship", (c, v) -> ship(b, c, v.get("projectId")));
        b.on("POST", "EpCommon/v1/order/complete", (c, v) -> {
            act(b, order(b, c, c.param("projectId"), c.param("orderNo")), "complete");
            return null;
        });
        b.on("POST", "{projectId}/v1/order/complete", (c, v) -> {
            act(b, order(b, c, v.get("projectId"), c.param("orderNo")), "complete");
            return null;
        });
    }

    private static void audited(StandInBackend b, StandInBackend.Call c, JsonObject o, String action) {
        act(b, o, action);
        o.addProperty("auditUserId", s(me(b, c), "userId"));
    }

    private static JsonElement refuse(StandInBackend b, StandInBackend.Call c, String projectId) {
        JsonObject o = order(b, c, projectId, c.param("orderNo"));
        if (empty(c.param("remark"))) {
            throw no("请选择或填写驳回原因");
        }
        audited(b, c, o, "refuse");
        o.addProperty("remark", c.param("remark"));
        return null;
    }

    private static JsonElement ship(StandInBackend b, StandInBackend.Call c, String projectId) {
        JsonObject body = c.json();
        JsonObject o = order(b, c, projectId, s(body, "orderNo"));
        if (empty(s(body, "waybillNo")) && (empty(s(body, "carrier")) || empty(s(body, "carrierPhone")))) {
            throw no("请填写运单号或配送人信息");
        }
        act(b, o, "ship");
        for (String k : new String[]{"carrier", "carrierPhone", "expressCompany", "freightType", "waybillNo"}) {
            if (!empty(s(body, k))) {
                o.addProperty(k, s(body, k));
            }
        }
        return null;
    }

    private static JsonElement pay(StandInBackend b, JsonObject o) {
        act(b, o, "pay");
        o.addProperty("payStatus", true);
        o.addProperty("payTime", now());
        return null;
    }

    private static JsonObject qr(StandInBackend b, JsonObject o) {
        if (!o.has("payStatus") || !o.get("payStatus").getAsBoolean()) {
            if (next(b, o, "pay") == null) {
                throw no("订单当前状态不可收款");
            }
        }
        if (!o.has("payCode")) {
            // The code the payer's scan pays: this order and the amount it asks.
            o.addProperty("payCode", "weixin://wxpay/bizpayurl?orderNo=" + s(o, "orderNo") + "&amount=" + s(view(b, o), "actualAmount"));
        }
        JsonObject q = new JsonObject();
        q.addProperty("base64Str", Base64.getEncoder().encodeToString(Routes.qr(s(o, "payCode"))));
        return q;
    }

    private static void payment(StandInBackend b) {
        b.on("GET", "EpCommon/v1/app/pay/pos/other", (c, v) -> pay(b, order(b, c, c.param("projectId"), c.param("orderNo"))));
        b.on("GET", "{projectId}/v1/app/pay/pos/other", (c, v) -> pay(b, order(b, c, v.get("projectId"), c.param("orderNo"))));
        b.on("GET", "api/v2/order/pay/confirm", (c, v) -> pay(b, order(b, c, null, c.param("orderNo"))));
        b.on("GET", "api/v2/order/other/pay", (c, v) -> new JsonPrimitive(next(b, order(b, c, null, c.param("orderNo")), "pay") != null));
        b.on("GET", "api/v1/bizTrans/wxPayQrQuery", (c, v) -> {
            JsonObject o = order(b, c, null, c.param("orderNo"));
            return new JsonPrimitive(o.has("payStatus") && o.get("payStatus").getAsBoolean());
        });
        b.on("POST", "api/v1/bizTrans/wxPayQr4Pad", (c, v) -> {
            JsonObject o = order(b, c, null, c.param("orderNo"));
            JsonObject q = qr(b, o);
            JsonObject w = new JsonObject();
            w.addProperty("orderNo", s(o, "orderNo"));
            w.addProperty("payImage", s(q, "base64Str"));
            w.addProperty("payResult", o.has("payStatus") && o.get("payStatus").getAsBoolean() ? "00" : "01");
            return w;
        });
        b.on("GET", "api/v1/bizTrans/qrImage", (c, v) -> qr(b, order(b, c, null, c.param("msg"))));
        b.on("GET", "EpCommon/v1/pay/qrImage", (c, v) -> qr(b, order(b, c, c.param("projectId"), c.param("msg"))));
    }

    // ---- images, invoices, drug codes ----

    static JsonObject file(StandInBackend b, String orderNo, String kind, byte[] bytes, String name) {
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId(b));
        f.addProperty("orderNo", orderNo);
        f.addProperty("kind", kind);
        f.addProperty("originalFileName", name);
        f.addProperty("publicFileURL", store(b, bytes, name == null ? "image.png" : name));
        f.addProperty("status", "");
        f.addProperty("remark", "");
        f.addProperty("createTime", now());
        b.list("files").add(f);
        return f;
    }

    private static JsonArray filesOf(StandInBackend b, String orderNo, String kind, String... keys) {
        JsonArray list = new JsonArray();
        for (JsonObject f : rows(b.list("files"))) {
            if (s(f, "orderNo") != null && s(f, "orderNo").equals(orderNo) && kind.equals(s(f, "kind"))) {
                list.add(pick(f, keys));
            }
        }
        return list;
    }

    private static JsonArray invoices(StandInBackend b, String orderNo) {
        return filesOf(b, orderNo, "invoice", "id", "publicFileURL", "privateFileBase64", "status", "remark", "thirdParam");
    }

    /** A base64 invoice upload: keeps the images and codes, puts the invoice under review, moves the flow. */
    private static void invoiceUploaded(StandInBackend b, JsonObject o, JsonArray codes) {
        if (codes != null) {
            for (JsonElement code : codes) {
                addCode(b, s(o, "projectId"), s(o, "orderNo"), code.getAsString());
            }
        }
        o.addProperty("invoiceStatus", "02");
        if (next(b, o, "upload") != null) {
            act(b, o, "upload");
        }
    }

    private static JsonArray codesOf(StandInBackend b, String orderNo) {
        JsonArray list = new JsonArray();
        for (JsonObject code : rows(b.list("barCodes"))) {
            if (s(code, "orderNo").equals(orderNo)) {
                list.add(pick(code, "id", "code"));
            }
        }
        return list;
    }

    private static void addCode(StandInBackend b, String projectId, String orderNo, String code) {
        if (empty(code) || !code.matches("\\d{20}")) {
            throw no("药品追溯码应为20位数字");
        }
        for (JsonObject x : rows(b.list("barCodes"))) {
            if (s(x, "orderNo").equals(orderNo) && s(x, "code").equals(code)) {
                throw no("该追溯码已添加");
            }
        }
        JsonObject x = new JsonObject();
        x.addProperty("id", nextId(b));
        x.addProperty("projectId", projectId);
        x.addProperty("orderNo", orderNo);
        x.addProperty("code", code);
        b.list("barCodes").add(x);
    }

    private static void files(StandInBackend b) {
        b.on("GET", "{projectId}/v1/order/insurance/wesure/queryImages", (c, v) ->
                invoices(b, s(order(b, c, v.get("projectId"), c.param("orderNo")), "orderNo")));
        b.on("GET", "EpCommon/v1/order/insurance/oss/images", (c, v) ->
                invoices(b, s(order(b, c, c.param("projectId"), c.param("orderNo")), "orderNo")));
        b.on("GET", "EpCommon/v1/prescription/images", (c, v) ->
                filesOf(b, s(order(b, c, c.param("projectId"), c.param("orderNo")), "orderNo"), "prescription", "publicFileURL", "privateFileBase64"));
        b.on("GET", "{projectId}/v1/prescription/images", (c, v) ->
                filesOf(b, s(order(b, c, v.get("projectId"), c.param("orderNo")), "orderNo"), "prescription", "publicFileURL", "privateFileBase64"));
        b.on("GET", "api/v1/prescription/queryPrescriptionImageAliYun", (c, v) -> {
            JsonObject o = find(b.list("orders"), "prescriptionId", c.param("prescriptionId"));
            if (o == null) {
                throw no("处方不存在");
            }
            JsonArray images = filesOf(b, s(o, "orderNo"), "prescription", "publicFileURL");
            JsonObject p = new JsonObject();
            p.addProperty("aliOSSImagePath", images.size() == 0 ? null : s(images.get(images.size() - 1).getAsJsonObject(), "publicFileURL"));
            return p;
        });
        b.on("POST", "api/v1/order/prescription/updateImageAliYun", (c, v) -> {
            JsonObject body = c.json();
            JsonObject o = order(b, c, null, s(body, "orderNo"));
            file(b, s(o, "orderNo"), "prescription", base64(s(body, "imgBase64str")), s(body, "name"));
            o.addProperty("prescriptionStatus", "02");
            return null;
        });
        b.on("POST", "{projectId}/v1/order/insurance/wesure/uploadBase64File", (c, v) -> {
            JsonObject body = c.json();
            JsonObject o = order(b, c, v.get("projectId"), s(body, "orderNo"));
            JsonObject f = file(b, s(o, "orderNo"), "invoice", base64(s(body, "base64File")), s(body, "originalFilename"));
            invoiceUploaded(b, o, body.getAsJsonArray("codes"));
            return pick(f, "id", "publicFileURL", "status", "remark");
        });
        b.on("POST", "{projectId}/v1/order/insurance/wesure/uploadBase64FileList", (c, v) -> {
            JsonObject body = c.json();
            JsonObject o = order(b, c, v.get("projectId"), s(body, "orderNo"));
            JsonArray images = body.getAsJsonArray("base64FileList");
            // Drug codes may go up without photos (EpSpt).
            if ((images == null || images.size() == 0) && body.getAsJsonArray("codes") == null) {
                throw no("请选择发票图片");
            }
            JsonArray list = new JsonArray();
            int sort = 0;
            for (JsonElement image : images) {
                JsonObject f = file(b, s(o, "orderNo"), "invoice", base64(image.getAsString()), s(body, "originalFilename"));
                JsonObject m = pick(f, "id", "orderNo", "publicFileURL", "originalFileName");
                m.addProperty("fieldName", s(body, "fieldName"));
                m.addProperty("userId", s(body, "userId"));
                m.addProperty("sortNo", ++sort);
                list.add(m);
            }
            invoiceUploaded(b, o, body.getAsJsonArray("codes"));
            return list;
        });
        b.on("POST", "api/v1/file/upload/oss/multipartFile", (c, v) -> {
            Map<String, String> fields = new java.util.HashMap<>();
            List<String[]> uploads = multipart(c, fields);
            if (uploads.isEmpty()) {
                throw no("请选择图片");
            }
            JsonArray list = new JsonArray();
            for (String[] up : uploads) {
                JsonObject f = file(b, fields.get("orderNo"), "invoice", up[1].getBytes(StandardCharsets.ISO_8859_1), up[0]);
                list.add(pick(f, "id", "publicFileURL", "status", "remark"));
            }
            return list;
        });
        b.on("GET", "api/v1/file/del/oss", (c, v) -> {
            JsonObject f = find(b.list("files"), "id", c.param("Id"));
            if (f == null) {
                throw no("文件不存在");
            }
            b.list("files").remove(f);
            return null;
        });
        b.on("POST", "api/v1/order/insurance/wesure/uploadFileStream", (c, v) -> {
            JsonObject body = c.json();
            JsonObject o = order(b, c, null, s(body, "orderNo"));
            JsonArray ids = body.getAsJsonArray("fileId");
            if (ids == null || ids.size() == 0) {
                throw no("请上传发票");
            }
            for (JsonElement id : ids) {
                JsonObject f = find(b.list("files"), "id", id.getAsString());
                if (f != null) {
                    f.addProperty("orderNo", s(o, "orderNo"));
                    f.addProperty("status", "02");
                }
            }
            JsonArray replaced = body.getAsJsonArray("insuranceId");
            for (JsonElement id : replaced == null ? new JsonArray() : replaced) {
                JsonObject f = find(b.list("files"), "id", id.getAsString());
                if (f != null && !ids.contains(id)) {
                    b.list("files").remove(f);
                }
            }
            o.addProperty("invoiceStatus", "02");
            o.remove("invoiceAudit");
            return invoices(b, s(o, "orderNo"));
        });
        b.on("POST", "api/v1/project/bar/code/add", (c, v) -> {
            JsonObject o = order(b, c, c.param("projectId"), c.param("orderNo"));
            addCode(b, s(o, "projectId"), s(o, "orderNo"), c.param("code"));
            return codesOf(b, s(o, "orderNo"));
        });
        b.on("GET", "api/v1/project/bar/code/del", (c, v) -> {
            JsonObject x = find(b.list("barCodes"), "id", c.param("Id"));
            if (x == null) {
                throw no("追溯码不存在");
            }
            b.list("barCodes").remove(x);
            return codesOf(b, s(x, "orderNo"));
        });
        b.on("GET", "api/v1/project/bar/codes", (c, v) -> codesOf(b, s(order(b, c, c.param("projectId"), c.param("orderNo")), "orderNo")));
        b.on("GET", "EpCommon/v1/order/insurance/barCode/submit", (c, v) -> {
            JsonObject o = order(b, c, c.param("projectId"), c.param("orderNo"));
            if (invoices(b, s(o, "orderNo")).size() == 0) {
                throw no("请先上传发票");
            }
            act(b, o, "submit");
            o.addProperty("invoiceStatus", "02");
            return null;
        });
        b.on("POST", "api/v1/invoice/check", (c, v) -> {
            JsonObject body = c.json();
            JsonObject o = order(b, c, null, s(body, "orderNo"));
            JsonObject inv = pick(body, "invoiceCode", "invoiceNumber", "checkCode", "billingDate", "totalAmount");
            if (!empty(s(body, "invoiceStr"))) {
                String[] qr = s(body, "invoiceStr").split(",");
                if (qr.length < 7) {
                    throw no("无法识别的发票二维码");
                }
                inv.addProperty("invoiceCode", qr[2]);
                inv.addProperty("invoiceNumber", qr[3]);
                inv.addProperty("totalAmount", qr[4]);
                inv.addProperty("billingDate", qr[5]);
                inv.addProperty("checkCode", qr[6]);
            }
            if (empty(s(inv, "invoiceCode")) || empty(s(inv, "invoiceNumber")) || d(inv, "totalAmount") <= 0 || empty(s(inv, "billingDate"))) {
                throw no("发票信息不完整，查验失败");
            }
            if (find(b.list("invoices"), "invoiceNumber", s(inv, "invoiceNumber")) != null) {
                throw no("该发票已录入");
            }
            inv.addProperty("id", nextId(b));
            inv.addProperty("orderNo", s(o, "orderNo"));
            b.list("invoices").add(inv);
            return new JsonPrimitive(true);
        });
        b.on("GET", "api/v1/invoice/getInvoices", (c, v) -> {
            JsonArray list = new JsonArray();
            for (JsonObject inv : rows(b.list("invoices"))) {
                if (s(inv, "orderNo").equals(c.param("orderNo"))) {
                    list.add(pick(inv, "id", "invoiceCode", "invoiceNumber", "checkCode", "billingDate", "totalAmount"));
                }
            }
            return list;
        });
        b.on("GET", "api/v1/invoice/del", (c, v) -> {
            JsonObject inv = find(b.list("invoices"), "id", c.param("id"));
            if (inv == null) {
                throw no("发票不存在");
            }
            b.list("invoices").remove(inv);
            return null;
        });
    }

    /** The file parts ({filename, content as ISO-8859-1, one char a byte}) of a multipart body; plain fields go into fields. */
    private static List<String[]> multipart(StandInBackend.Call c, Map<String, String> fields) {
        List<String[]> uploads = new ArrayList<>();
        String type = c.headers.getOrDefault("content-type", "");
        if (!type.contains("boundary=")) {
            return uploads;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                uploads.add(new String[]{file.group(1), content});
            } else if (name.find()) {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return uploads;
    }

    private static void others(StandInBackend b) {
        b.on("GET", "api/v1/project/list", (c, v) -> b.list("projects").deepCopy());
        b.on("GET", "api/v1/project/config/info", (c, v) -> {
            JsonObject config = b.object("projectConfigs").getAsJsonObject(c.param("projectId"));
            if (config == null) {
                throw no("该项目暂无配置");
            }
            JsonObject o = config.deepCopy();
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("typeStatus").entrySet()) {
                e.getValue().getAsJsonObject().addProperty("projectId", c.param("projectId"));
            }
            return o;
        });
        b.on("POST", "api/v1/kfk/query/list", (c, v) -> {
            JsonObject u = bound(b, c);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject k : rows(b.list("kfkOrders"))) {
                if (s(k, "pharmacyId").equals(s(u, "pharmacyId")) && (empty(c.param("orderType")) || c.param("orderType").equals(s(k, "orderType")))) {
                    list.add(k.deepCopy());
                }
            }
            list.sort(Comparator.comparing((JsonObject k) -> s(k, "createTime")).reversed());
            return page(list, c);
        });
        b.on("POST", "api/v1/kfk/verifica/order", (c, v) -> {
            JsonObject u = bound(b, c);
            JsonObject k = find(b.list("kfkOrders"), "kfkId", c.param("data"));
            if (k == null || !s(k, "pharmacyId").equals(s(u, "pharmacyId"))) {
                throw no("核销码无效");
            }
            if (!"01".equals(s(k, "status"))) {
                throw no("该订单已核销");
            }
            k.addProperty("status", "02");
            k.addProperty("updateTime", now());
            k.addProperty("updateUser", s(u, "userId"));
            return null;
        });
    }
}
