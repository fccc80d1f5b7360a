/*
 * Stand-in for the app's backend server: points (accounts, history, qualification, exchange to
 * WeChat, unfreezing, top-up by order), the exchange prerequisites (WeChat binding, real name, ID
 * card, signed agreement) and the welfare programmes (list, detail, share, clicks, patients,
 * questionnaire photos).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Routes.*;

final class IntegralRoutes {
    private IntegralRoutes() {
    }

    static void register(StandInBackend b) {
        points(b);
        prerequisites(b);
        welfare(b);
    }

    private static JsonObject account(StandInBackend b, String userId) {
        JsonObject accounts = b.object("integralAccounts");
        if (!accounts.has(userId)) {
            JsonObject a = new JsonObject();
            for (String k : new String[]{"available", "freeze", "invoiceUnable", "authorityUnable", "withdrawn", "sum"}) {
                a.addProperty(k, 0);
            }
            a.addProperty("rank", 0);
            accounts.add(userId, a);
        }
        return accounts.getAsJsonObject(userId);
    }

    private static void add(JsonObject account, String key, int delta) {
        account.addProperty(key, i(account, key, 0) + delta);
    }

    private static String nameOf(JsonObject u) {
        return empty(s(u, "userName")) ? s(u, "nickName") : s(u, "userName");
    }

    /** The account the call names (accountUserId): one's own, or, for a manager, a clerk's of the same pharmacy. */
    private static JsonObject holder(StandInBackend b, StandInBackend.Call c) {
        JsonObject u = me(b, c);
        String id = c.param("accountUserId");
        if (empty(id) || id.equals(s(u, "userId"))) {
            return u;
        }
        JsonObject other = user(b, id);
        if (other == null || !"Y".equals(s(u, "isManager")) || !s(other, "pharmacyId").equals(s(u, "pharmacyId"))) {
            throw no("无权操作该积分账户");
        }
        return other;
    }

    /** Qualification code of WithDrawalModel: 09 real name, 00 ID card, 01 agreement, 04 WeChat, 06 no points, 10 orders pending invoices, 02 may exchange. */
    private static JsonObject qualification(StandInBackend b, JsonObject u, JsonObject holder) {
        JsonObject a = account(b, s(holder, "userId"));
        String code, message;
        if (!flag(u, "realName")) {
            code = "09";
            message = "请先完成实名认证";
        } else if (!flag(u, "idCardUploaded")) {
            code = "00";
            message = "请上传身份证照片";
        } else if (!flag(u, "agreementSigned")) {
            code = "01";
            message = "请签署服务协议";
        } else if (!u.has("wechat") || u.get("wechat").isJsonNull()) {
            code = "04";
            message = "请先绑定微信账户";
        } else if (i(a, "available", 0) <= 0) {
            code = "06";
            message = "暂无可兑换积分，可查看积分记录";
        } else if (i(a, "invoiceUnable", 0) > 0) {
            code = "10";
            message = "您有订单发票待处理，处理后可兑换更多积分";
        } else {
            code = "02";
            message = "可兑换";
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject history(StandInBackend b, String userId, String type, String channel, int integral, String remark) {
        JsonObject h = new JsonObject();
        h.addProperty("id", nextId(b));
        h.addProperty("userId", userId);
        h.addProperty("type", type);
        h.addProperty("channel", channel);
        h.addProperty("integral", integral);
        h.addProperty("createTime", now());
        h.addProperty("remark", remark);
        h.addProperty("status", "01");
        b.list("integralHistory").add(h);
        return h;
    }

    private static void points(StandInBackend b) {
        b.on("GET", "api/v1/integral/account", (c, v) -> {
            JsonObject u = me(b, c);
            JsonObject a = account(b, s(u, "userId"));
            int pharmacy = 0;
            for (JsonObject m : AccountRoutes.colleagues(b, u)) {
                pharmacy += i(account(b, s(m, "userId")), "available", 0);
            }
            JsonObject o = pick(a, "available", "freeze", "invoiceUnable", "authorityUnable", "sum", "rank");
            int remaining = i(a, "available", 0) + i(a, "invoiceUnable", 0) + i(a, "authorityUnable", 0);
            o.addProperty("remaining", remaining);
            o.addProperty("current", remaining);
            o.addProperty("proposed", i(a, "withdrawn", 0));
            o.addProperty("pharmacyIntegral", pharmacy);
            o.addProperty("financeIntegral", 0);
            return o;
        });
        b.on("GET", "api/v1/integral/account/list", (c, v) -> {
            JsonObject u = me(b, c);
            JsonArray list = new JsonArray();
            for (JsonObject m : AccountRoutes.colleagues(b, u)) {
                if (m == u || "Y".equals(s(u, "isManager"))) {
                    JsonObject a = account(b, s(m, "userId"));
                    JsonObject o = new JsonObject();
                    o.addProperty("accountUserId", s(m, "userId"));
                    o.addProperty("account", i(a, "available", 0));
                    o.addProperty("sum", i(a, "sum", 0));
                    o.addProperty("userName", nameOf(m));
                    list.add(o);
                }
            }
            return list;
        });
        b.on("POST", "api/v1/integral/listYSDV3", (c, v) -> {
            JsonObject q = c.json();
            JsonObject u = me(b, c);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject h : rows(b.list("integralHistory"))) {
                JsonObject by = user(b, s(h, "userId"));
                boolean mine = s(h, "userId").equals(s(u, "userId"));
                boolean staff = "1".equals(s(q, "queryTotal")) && by != null && s(by, "pharmacyId").equals(s(u, "pharmacyId"));
                String kind = "1".equals(s(q, "type")) ? s(q, "addType") : s(q, "reduceType");
                if ((mine || staff) && (empty(s(q, "type")) || s(q, "type").equals(s(h, "type")))
                        && (empty(kind) || kind.equals(s(h, "channel")))
                        && inPeriod(s(h, "createTime"), s(q, "mouth"), s(q, "beginDate"), s(q, "endDate"))) {
                    JsonObject o = h.deepCopy();
                    o.addProperty("recordName", by == null ? "" : nameOf(by));
                    found.add(o);
                }
            }
            found.sort(Comparator.comparing((JsonObject h) -> s(h, "createTime")).reversed());
            return page(found, c);
        });
        b.on("POST", "api/v1/integral/withdraw/able", (c, v) -> qualification(b, me(b, c), holder(b, c)));
        b.on("POST", "api/v1/integral/withdraw", (c, v) -> {
            JsonObject u = me(b, c);
            JsonObject holder = holder(b, c);
            String code = s(qualification(b, u, holder), "code");
            if (!"02".equals(code) && !"10".equals(code)) {
                throw no(s(qualification(b, u, holder), "message"));
            }
            JsonObject a = account(b, s(holder, "userId"));
            JsonObject failed = empty(c.param("orderNo")) ? null : find(b.list("integralHistory"), "orderNo", c.param("orderNo"));
            if (failed != null) {
                if (!"02".equals(s(failed, "status")) || !s(failed, "userId").equals(s(holder, "userId"))) {
                    throw no("该兑换记录不可再次兑换");
                }
                failed.addProperty("status", "03");
                failed.addProperty("ifFreeze", "0");
                failed.addProperty("remark", "积分兑换");
                add(a, "freeze", -i(failed, "integral", 0));
                add(a, "withdrawn", i(failed, "integral", 0));
                return null;
            }
            int credit = i(c.json(), "credit", 0);
            if (credit <= 0) {
                throw no("请输入兑换积分");
            }
            if (credit > i(a, "available", 0)) {
                throw no("可兑换积分不足");
            }
            add(a, "available", -credit);
            add(a, "withdrawn", credit);
            JsonObject h = history(b, s(holder, "userId"), "2", "1", credit, "积分兑换");
            h.addProperty("status", "03");
            h.addProperty("ifFreeze", "0");
            h.addProperty("orderNo", "W" + s(h, "id"));
            h.addProperty("remark6", holder == u ? "00" : "10");
            h.addProperty("integralUserName", nameOf(holder));
            return null;
        });
        b.on("POST", "api/v1/integral/order/unfreeze", (c, v) -> {
            JsonObject u = me(b, c);
            JsonObject h = find(b.list("integralHistory"), "orderNo", c.param("orderNo"));
            if (h == null || !s(h, "userId").equals(s(u, "userId")) || !"1".equals(s(h, "ifFreeze"))) {
                throw no("该记录无冻结积分");
            }
            JsonObject a = account(b, s(u, "userId"));
            add(a, "freeze", -i(h, "integral", 0));
            add(a, "available", i(h, "integral", 0));
            h.addProperty("status", "05");
            h.addProperty("ifFreeze", "0");
            h.addProperty("remark", "积分已解冻");
            return null;
        });
        b.on("POST", "api/v1/patient/integralAddAfter", (c, v) -> {
            JsonObject u = me(b, c);
            JsonObject o = find(b.list("orders"), "orderNo", c.param("orderNo"));
            if (o == null) {
                throw no("订单不存在，请核对订单号");
            }
            if (find(b.list("afterRecords"), "orderNo", s(o, "orderNo")) != null) {
                throw no("该订单已补录积分");
            }
            int point = (int) (OrderRoutes.view(b, o).get("actualAmount").getAsDouble() / 10);
            JsonObject r = new JsonObject();
            r.addProperty("userId", s(u, "userId"));
            r.addProperty("orderNo", s(o, "orderNo"));
            r.addProperty("orderType", empty(c.param("orderType")) ? s(o, "orderType") : c.param("orderType"));
            r.addProperty("patientName", s(o, "patientName"));
            r.addProperty("integral", String.valueOf(point));
            // "1": points added (the record list shows "+"), "2": taken off
            r.addProperty("type", "1");
            r.addProperty("createTime", now());
            b.list("afterRecords").add(r);
            JsonObject a = account(b, s(u, "userId"));
            add(a, "available", point);
            add(a, "sum", point);
            JsonObject h = history(b, s(u, "userId"), "1", "3", point, "补录积分");
            h.addProperty("orderNo", s(o, "orderNo"));
            h.addProperty("projectId", s(o, "projectId"));
            h.addProperty("patientName", s(o, "patientName"));
            h.addProperty("ifOrderIntegral", "1");
            JsonObject result = new JsonObject();
            result.addProperty("title", "积分补录成功");
            result.addProperty("content", "订单" + s(o, "orderNo") + "已补录积分");
            result.addProperty("point", point);
            return result;
        });
        b.on("POST", "api/v1/integral/order/addAfterRecord", (c, v) -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : rows(b.list("afterRecords"))) {
                if (s(r, "userId").equals(s(me(b, c), "userId"))) {
                    list.add(pick(r, "createTime", "integral", "orderNo", "orderType", "patientName", "type"));
                }
            }
            return list;
        });
    }

    private static void prerequisites(StandInBackend b) {
        b.on("GET", "api/v1/integral/withdraw/wechat/info", (c, v) -> {
            JsonElement w = me(b, c).get("wechat");
            return w == null || w.isJsonNull() ? null : w.deepCopy();
        });
        b.on("GET", "api/v1/user/binding/weixin", (c, v) -> {
            String code = c.param("code");
            if (empty(code)) {
                throw no("微信授权失败");
            }
            JsonObject w = new JsonObject();
            w.addProperty("nickName", "微信用户" + code.substring(Math.max(0, code.length() - 4)));
            w.addProperty("headImgUrl", root(b) + "files/wx-avatar.png");
            b.files.putIfAbsent("files/wx-avatar.png", png(code.hashCode()));
            me(b, c).add("wechat", w);
            return w.deepCopy();
        });
        b.on("POST", "api/v1/user/idcard/verified", (c, v) -> {
            String name = c.param("userName");
            String id = c.param("idNum");
            if (empty(name) || name.trim().length() < 2) {
                throw no("请输入真实姓名");
            }
            if (!validIdNumber(id)) {
                throw no("身份证号码不正确");
            }
            JsonObject u = me(b, c);
            u.addProperty("userName", name.trim());
            u.addProperty("idNum", id.toUpperCase());
            u.addProperty("realName", true);
            return null;
        });
        b.on("POST", "api/v1/integral/withdraw/idcard/upload", (c, v) -> {
            JsonObject u = me(b, c);
            JsonObject f = OrderRoutes.file(b, null, "idcard", base64(c.param("base64File")), "idcard.png");
            f.addProperty("userId", s(u, "userId"));
            f.addProperty("thirdParam", c.param("registerId"));
            u.addProperty("idCardUploaded", true);
            return pick(f, "id", "publicFileURL", "status", "remark", "thirdParam");
        });
        b.on("GET", "api/v1/service/agreement/info", (c, v) -> {
            JsonObject agreement = b.object("agreement");
            JsonObject o = new JsonObject();
            o.addProperty("id", agreement.get("id").getAsInt());
            o.addProperty("remark", s(agreement, "title"));
            o.addProperty("privateFileBase64", pdf("Service agreement No. " + s(agreement, "id") + " for " + s(me(b, c), "phoneNo")));
            o.addProperty("status", flag(me(b, c), "agreementSigned") ? "01" : "00");
            return o;
        });
        b.on("POST", "api/v1/service/agreement/sign", (c, v) -> {
            if (!s(b.object("agreement"), "id").equals(c.param("id"))) {
                throw no("请先阅读服务协议");
            }
            JsonObject u = me(b, c);
            JsonObject f = OrderRoutes.file(b, null, "signature", base64(c.param("base64String")), "signature.png");
            f.addProperty("userId", s(u, "userId"));
            u.addProperty("agreementSigned", true);
            return null;
        });
    }

    /** An 18-digit mainland ID number with a valid check digit. */
    private static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) {
            sum += (id.charAt(k) - '0') * weights[k];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static JsonObject recruit(StandInBackend b, String id) {
        JsonObject r = find(b.list("recruits"), "id", id);
        if (r == null) {
            throw no("项目不存在");
        }
        return r;
    }

    /** A programme's share link: the page its share opens, and what its QR codes hold. */
    private static String link(JsonObject r) {
        return "https://pharmacy.example/#/pages/recruit/index?id=" + s(r, "id");
    }

    private static void welfare(StandInBackend b) {
        for (JsonObject r : rows(b.list("recruits"))) {
            for (String k : new String[]{"qrUrl", "appQrUrl"}) {
                if (!empty(s(r, k))) {
                    b.files.put(s(r, k).substring(root(b).length()), qr(link(r)));
                }
            }
        }
        b.on("POST", "api/v1/recruitPoint/query", (c, v) -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : rows(b.list("recruits"))) {
                if (empty(c.param("type")) || c.param("type").equals(s(r, "type"))) {
                    list.add(pick(r, "id", "title", "introduction", "thumbnail", "type", "projectId", "points"));
                }
            }
            return list;
        });
        b.on("GET", "api/v1/recruitPoint/query/detailes", (c, v) ->
                pick(recruit(b, c.param("id")), "content", "qrUrl", "appQrUrl", "identifie"));
        b.on("GET", "api/v1/recruitPoint/share", (c, v) -> {
            JsonObject r = recruit(b, c.param("id"));
            r.addProperty("shareTimes", i(r, "shareTimes", 0) + 1);
            JsonObject o = new JsonObject();
            o.addProperty("title", s(r, "title"));
            o.addProperty("description", s(r, "introduction"));
            o.addProperty("mediaUrl", link(r) + "&userId=" + s(me(b, c), "userId"));
            o.addProperty("thumbUrl", s(r, "thumbnail"));
            return o;
        });
        b.on("GET", "api/v1/recruitPoint/add/clickTimes", (c, v) -> {
            JsonObject r = recruit(b, c.param("id"));
            r.addProperty("clickTimes", i(r, "clickTimes", 0) + 1);
            return null;
        });
        b.on("POST", "api/v1/patient/info/save", (c, v) -> {
            JsonObject body = c.json();
            JsonObject r = recruit(b, s(body, "recruitId"));
            if (empty(s(body, "name")) || empty(s(body, "mobile")) || empty(s(body, "joinDate"))) {
                throw no("请填写完整的患者信息");
            }
            if (!s(body, "mobile").matches("1\\d{10}")) {
                throw no("请输入正确的手机号");
            }
            if (!empty(s(body, "orderNo")) && find(b.list("orders"), "orderNo", s(body, "orderNo")) == null) {
                throw no("订单号不存在");
            }
            for (JsonObject p : rows(b.list("patients"))) {
                if (s(p, "recruitId").equals(s(r, "id")) && s(p, "mobile").equals(s(body, "mobile"))) {
                    throw no("该患者已登记");
                }
            }
            JsonObject p = pick(body, "name", "mobile", "joinDate", "orderNo");
            p.addProperty("recruitId", s(r, "id"));
            p.addProperty("userId", s(me(b, c), "userId"));
            p.addProperty("createTime", now());
            b.list("patients").add(p);
            return null;
        });
        b.on("POST", "api/v1/questionnaire/offline/upload/base64/file", (c, v) -> {
            JsonObject r = recruit(b, c.param("id"));
            JsonObject f = OrderRoutes.file(b, null, "questionnaire", base64(c.param("base64File")), c.param("originalFilename"));
            f.addProperty("recruitId", s(r, "id"));
            f.addProperty("userId", s(me(b, c), "userId"));
            f.addProperty("status", "02");
            b.list("questionnaires").add(f.deepCopy());
            return pick(f, "id", "publicFileURL", "status", "remark");
        });
    }
}
