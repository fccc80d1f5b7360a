/*
 * Stand-in for the app's backend server: accounts (SMS code, login, passwords, nickname, logout),
 * the user's profile and pharmacy, binding and members, statistics and performance, messages,
 * banners, coupons, dictionaries and the version check.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import static backend.Routes.*;

final class AccountRoutes {
    private static final Random RANDOM = new Random();
    /** Code of the answer that tells the app it must upgrade first (DialogManager.showUpdateDialog). */
    static final String UPGRADE_REQUIRED = "9x9999";
    /** How far (km) a pharmacy may be to count as nearby. */
    private static final double NEARBY_KM = 50;

    private AccountRoutes() {
    }

    static void register(StandInBackend b) {
        account(b);
        pharmacy(b);
        messages(b);
        misc(b);
    }

    private static void account(StandInBackend b) {
        b.open("POST", "api/v1/app/user/register/sms", (c, v) -> {
            String phone = c.param("phoneNo");
            if (empty(phone) || !phone.matches("1\\d{10}")) {
                throw no("请输入正确的手机号");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            b.object("smsCodes").addProperty(phone, code);
            return null;
        });
        b.open("GET", "api/v1/user/phoneNo/isRegistered", (c, v) ->
                new JsonPrimitive(find(b.list("users"), "phoneNo", c.param("phoneNo")) != null));
        b.open("POST", "api/v1/miniApp/user/login", (c, v) -> {
            JsonObject body = c.json();
            String phone = s(body, "phoneNo");
            JsonObject u = find(b.list("users"), "phoneNo", phone);
            if ("sms".equals(s(body, "appLoginType"))) {
                takeSmsCode(b, phone, s(body, "smsCode"));
                if (u == null) {
                    u = new JsonObject();
                    u.addProperty("userId", "U" + nextId(b));
                    u.addProperty("phoneNo", phone);
                    u.addProperty("userName", "");
                    u.addProperty("nickName", "");
                    u.addProperty("idNum", "");
                    u.addProperty("isManager", "N");
                    u.addProperty("userStatus", "00");
                    u.addProperty("pharmacyId", 0);
                    u.addProperty("remark1", "*");
                    b.list("users").add(u);
                }
            } else {
                if (u == null) {
                    throw no("该手机号未注册，请使用验证码登录");
                }
                if (empty(s(u, "password"))) {
                    throw no("该账号未设置密码，请使用验证码登录");
                }
                if (!s(u, "password").equals(s(body, "password"))) {
                    throw no("手机号或密码错误");
                }
            }
            String token = "tk-" + UUID.randomUUID();
            u.addProperty("token", token);
            u.addProperty("gtClientId", s(body, "gtClientId"));
            return new JsonPrimitive(token);
        });
        b.open("POST", "api/v1/user/loginPassword/find", (c, v) -> {
            JsonObject body = c.json();
            JsonObject u = find(b.list("users"), "phoneNo", s(body, "phoneNo"));
            if (u == null) {
                throw no("该手机号未注册");
            }
            String pwd = checkPassword(s(body, "newPassword"), s(body, "confirmNewPassword"));
            takeSmsCode(b, s(body, "phoneNo"), s(body, "smsAuthCode"));
            u.addProperty("password", pwd);
            return null;
        });
        b.on("POST", "api/v1/app/user/register/loginPassword/set", (c, v) -> {
            JsonObject body = c.json();
            me(b, c).addProperty("password", checkPassword(s(body, "password"), s(body, "confirmPassword")));
            return null;
        });
        b.on("POST", "api/v1/user/update/info", (c, v) -> {
            JsonObject body = c.json();
            JsonObject u = me(b, c);
            if (body.has("nickName")) {
                String nick = s(body, "nickName");
                if (empty(nick) || nick.trim().isEmpty()) {
                    throw no("请输入昵称");
                }
                u.addProperty("nickName", nick.trim());
            }
            if (body.has("remark1")) {
                u.addProperty("remark1", s(body, "remark1"));
            }
            return null;
        });
        b.on("GET", "api/v1/miniApp/user/logout", (c, v) -> {
            me(b, c).remove("token");
            return null;
        });
    }

    private static void takeSmsCode(StandInBackend b, String phone, String code) {
        JsonObject codes = b.object("smsCodes");
        if (phone == null || !codes.has(phone)) {
            throw no("请先获取验证码");
        }
        if (!codes.get(phone).getAsString().equals(code)) {
            throw no("验证码错误");
        }
        codes.remove(phone);
    }

    private static String checkPassword(String pwd, String confirm) {
        if (empty(pwd) || !pwd.matches("(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,16}")) {
            throw no("密码须为6-16位字母和数字组合");
        }
        if (!pwd.equals(confirm)) {
            throw no("两次输入的密码不一致");
        }
        return pwd;
    }

    /** The user as PharmacyModel / UserModel fields. */
    static JsonObject profile(JsonObject u) {
        return pick(u, "userId", "userName", "nickName", "phoneNo", "idNum", "qrValue", "isManager", "userStatus", "pharmacyId", "remark1", "avator");
    }

    static JsonObject pharmacyOf(StandInBackend b, JsonObject u) {
        return find(b.list("pharmacies"), "pharmacyId", s(u, "pharmacyId"));
    }

    /** The active members (status 03) of the user's pharmacy. */
    static List<JsonObject> colleagues(StandInBackend b, JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(b.list("users"))) {
            if ("03".equals(s(o, "userStatus")) && s(o, "pharmacyId").equals(s(u, "pharmacyId"))) {
                list.add(o);
            }
        }
        return list;
    }

    static JsonObject requireManager(StandInBackend b, StandInBackend.Call c) {
        JsonObject u = me(b, c);
        if (!"Y".equals(s(u, "isManager")) || !"03".equals(s(u, "userStatus"))) {
            throw no("仅店长可进行此操作");
        }
        return u;
    }

    private static void pharmacy(StandInBackend b) {
        b.on("GET", "api/v1/miniApp/user/query", (c, v) -> profile(me(b, c)));
        b.on("GET", "api/v1/maindata/drug/pharmacy/queryPharmacyById", (c, v) -> {
            JsonObject p = find(b.list("pharmacies"), "pharmacyId", c.param("id"));
            if (p == null) {
                throw no("药房不存在");
            }
            return pick(p, "pharmacyId", "pharmacyName", "pharmacyAddress", "pharmacyMobile", "pharmacyImageUrl", "pharmacyType", "pharmacyLabel");
        });
        b.on("GET", "api/v1/general/open", (c, v) -> {
            JsonObject p = pharmacyOf(b, me(b, c));
            return new JsonPrimitive(p == null ? "0" : s(p, "genericOpen"));
        });
        b.on("GET", "api/v1/oss/china", (c, v) -> b.list("provinces").deepCopy());
        b.on("POST", "api/v1/maindata/area/pharmacy/query", (c, v) -> {
            JsonObject body = c.json();
            // With the device's coordinates: the pharmacies near it, nearest first.
            boolean near = !empty(s(body, "latitude")) && !empty(s(body, "longitude"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : rows(b.list("pharmacies"))) {
                if (matches(p, "provinceCode", s(body, "provinceCode")) && matches(p, "cityCode", s(body, "cityCode"))
                        && matches(p, "districtCode", s(body, "districtCode")) && (!near || km(p, body) <= NEARBY_KM)
                        && (empty(s(body, "likePharmacyName")) || s(p, "pharmacyName").contains(s(body, "likePharmacyName")))) {
                    found.add(pick(p, "pharmacyId", "pharmacyName", "pharmacyAddress", "pharmacyMobile", "pharmacyImageUrl",
                            "provinceCode", "cityCode", "districtCode", "pharmacyLatitude", "pharmacyLongitude"));
                }
            }
            if (near) {
                found.sort(Comparator.comparingDouble(p -> km(p, body)));
            }
            return page(found, c);
        });
        b.on("POST", "api/v1/user/bindingPharmacy/apply", (c, v) -> {
            JsonObject body = c.json();
            JsonObject u = me(b, c);
            if ("03".equals(s(u, "userStatus"))) {
                throw no("您已绑定药房，请先解绑");
            }
            if ("01".equals(s(u, "userStatus"))) {
                throw no("您的绑定申请正在审核中");
            }
            JsonObject p = find(b.list("pharmacies"), "pharmacyId", s(body, "pharmacyId"));
            if (p == null) {
                throw no("药房不存在");
            }
            if (empty(s(body, "userName"))) {
                throw no("请输入真实姓名");
            }
            u.addProperty("userName", s(body, "userName"));
            u.addProperty("userRoleName", s(body, "userRoleName"));
            u.addProperty("pharmacyId", p.get("pharmacyId").getAsInt());
            u.addProperty("userStatus", "01");
            u.addProperty("isManager", "N");
            for (JsonObject m : colleagues(b, u)) {
                if ("Y".equals(s(m, "isManager"))) {
                    message(b, s(m, "userId"), "01", s(u, "userId"), s(u, "userName") + "申请加入药房，请及时审核");
                }
            }
            return null;
        });
        b.on("GET", "api/v1/user/members/query", (c, v) -> {
            JsonObject u = me(b, c);
            JsonObject result = new JsonObject();
            JsonArray auditing = new JsonArray();
            JsonArray partners = new JsonArray();
            for (JsonObject o : rows(b.list("users"))) {
                if (!s(o, "pharmacyId").equals(s(u, "pharmacyId")) || "0".equals(s(o, "pharmacyId"))) {
                    continue;
                }
                JsonObject m = profile(o);
                m.addProperty("own", s(o, "userId").equals(s(u, "userId")));
                if ("01".equals(s(o, "userStatus")) && "Y".equals(s(u, "isManager"))) {
                    auditing.add(m);
                } else if ("03".equals(s(o, "userStatus")) && "Y".equals(s(o, "isManager"))) {
                    result.add("managerInfo", m);
                } else if ("03".equals(s(o, "userStatus"))) {
                    partners.add(m);
                }
            }
            result.add("auditingPharmacists", auditing);
            result.add("pharmacists", partners);
            return result;
        });
        b.on("GET", "api/v1/user/bindingPharmacy/audit/pass", (c, v) -> {
            member(b, c, "01").addProperty("userStatus", "03");
            return null;
        });
        b.on("GET", "api/v1/user/bindingPharmacy/audit/unpass", (c, v) -> {
            member(b, c, "01").addProperty("userStatus", "02");
            return null;
        });
        b.on("GET", "api/v1/user/unbindingPharmacy", (c, v) -> {
            JsonObject u = me(b, c);
            JsonObject target = s(u, "userId").equals(c.param("userId")) ? u : member(b, c, "03");
            if (!"03".equals(s(target, "userStatus"))) {
                throw no("尚未绑定药房");
            }
            target.addProperty("userStatus", "00");
            target.addProperty("pharmacyId", 0);
            target.addProperty("isManager", "N");
            return null;
        });
        b.on("POST", "api/v1/data/pharmacyMemberData", (c, v) -> {
            JsonObject body = c.json();
            JsonObject u = me(b, c);
            JsonArray list = new JsonArray();
            for (JsonObject m : rows(b.list("vipMembers"))) {
                String join = s(m, "joinDate");
                if (s(m, "pharmacyId").equals(s(u, "pharmacyId"))
                        && (empty(s(body, "month")) ? inTag(join, s(body, "timeRange")) : inPeriod(join, s(body, "month"), null, null))) {
                    JsonObject o = pick(m, "name", "type");
                    o.addProperty("expireDate", s(m, "expireDate").substring(0, 10));
                    long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(s(m, "expireDate").substring(0, 10)));
                    o.addProperty("validity", String.valueOf(Math.max(0, days)));
                    list.add(o);
                }
            }
            return list;
        });
        b.on("POST", "api/v1/data/pharmacyData", (c, v) -> performance(b, c));
    }

    /** Great-circle distance in km from a pharmacy to the latitude/longitude of a query. */
    private static double km(JsonObject p, JsonObject q) {
        double a = Math.toRadians(d(p, "pharmacyLatitude")), b = Math.toRadians(d(q, "latitude"));
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(d(q, "longitude") - d(p, "pharmacyLongitude")) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static boolean matches(JsonObject o, String key, String wanted) {
        return empty(wanted) || wanted.equals(s(o, key));
    }

    /** The member of the manager's pharmacy named by the userId parameter, in the given status. */
    private static JsonObject member(StandInBackend b, StandInBackend.Call c, String status) {
        JsonObject manager = requireManager(b, c);
        JsonObject m = user(b, c.param("userId"));
        if (m == null || !s(m, "pharmacyId").equals(s(manager, "pharmacyId"))) {
            throw no("该用户不是本药房成员");
        }
        if (!status.equals(s(m, "userStatus"))) {
            throw no("该成员状态已变更，请刷新");
        }
        return m;
    }

    /** Performance from the points earned (history add-records): orders (api / project) and members. */
    private static JsonObject performance(StandInBackend b, StandInBackend.Call c) {
        JsonObject body = c.json();
        JsonObject u = me(b, c);
        boolean mineOnly = !"2".equals(s(body, "dataRange"));
        int[] total = new int[6];
        List<JsonObject> ranking = new ArrayList<>();
        for (JsonObject m : colleagues(b, u)) {
            int orders = 0, points = 0;
            for (JsonObject h : rows(b.list("integralHistory"))) {
                if (!"1".equals(s(h, "type")) || !s(h, "userId").equals(s(m, "userId"))
                        || !(empty(s(body, "month")) ? inTag(s(h, "createTime"), s(body, "timeRange")) : inPeriod(s(h, "createTime"), s(body, "month"), null, null))) {
                    continue;
                }
                int n = i(h, "integral", 0);
                points += n;
                orders += "1".equals(s(h, "channel")) ? 1 : 0;
                if (!mineOnly || m == u) {
                    int k = "2".equals(s(h, "channel")) ? 4 : "1".equals(s(h, "channel")) ? ("api".equals(s(h, "projectId")) ? 0 : 2) : -1;
                    if (k >= 0) {
                        total[k]++;
                        total[k + 1] += n;
                    }
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("userName", empty(s(m, "userName")) ? s(m, "nickName") : s(m, "userName"));
            row.addProperty("orderNum", String.valueOf(orders));
            row.addProperty("integral", String.valueOf(points));
            row.addProperty("isMine", m == u);
            if (!mineOnly || m == u) {
                ranking.add(row);
            }
        }
        ranking.sort(Comparator.comparingInt((JsonObject r) -> Integer.parseInt(s(r, "integral"))).reversed());
        JsonObject o = new JsonObject();
        o.addProperty("orderNum", String.valueOf(total[0]));
        o.addProperty("orderIntegral", String.valueOf(total[1]));
        o.addProperty("epOrderNum", String.valueOf(total[2]));
        o.addProperty("epOrderIntegral", String.valueOf(total[3]));
        o.addProperty("vipOrderNum", String.valueOf(total[4]));
        o.addProperty("vipOrderIntegral", String.valueOf(total[5]));
        o.addProperty("num", String.valueOf(total[0] + total[2] + total[4]));
        o.addProperty("integral", String.valueOf(total[1] + total[3] + total[5]));
        JsonArray list = new JsonArray();
        ranking.forEach(list::add);
        o.add("list", list);
        return o;
    }

    static void message(StandInBackend b, String userId, String type, String remark2, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId(b));
        m.addProperty("userId", userId);
        m.addProperty("remark1", type);
        m.addProperty("remark2", remark2);
        m.addProperty("remark3", "");
        m.addProperty("content", content);
        m.addProperty("isNotify", "N");
        m.addProperty("read", false);
        m.addProperty("createTime", now());
        b.list("messages").add(m);
    }

    private static List<JsonObject> messagesOf(StandInBackend b, JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : rows(b.list("messages"))) {
            if (s(m, "userId").equals(s(u, "userId"))) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparing((JsonObject m) -> s(m, "createTime")).reversed());
        return list;
    }

    private static void messages(StandInBackend b) {
        b.on("POST", "api/v1/message/list", (c, v) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : messagesOf(b, me(b, c))) {
                list.add(pick(m, "id", "content", "createTime", "isNotify", "remark1", "remark2", "remark3"));
            }
            return page(list, c);
        });
        b.on("POST", "api/v1/message/update", (c, v) -> {
            for (JsonElement id : c.json().getAsJsonArray("ids")) {
                JsonObject m = find(b.list("messages"), "id", id.getAsString());
                if (m != null && s(m, "userId").equals(s(me(b, c), "userId"))) {
                    m.addProperty("read", true);
                }
            }
            return null;
        });
        b.on("POST", "api/v1/message/notify", (c, v) -> {
            JsonObject m = find(b.list("messages"), "id", c.param("id"));
            if (m == null || !"02".equals(s(m, "remark1"))) {
                throw no("消息不存在");
            }
            if ("Y".equals(s(m, "isNotify"))) {
                throw no("已提醒过该患者");
            }
            m.addProperty("isNotify", "Y");
            return null;
        });
        b.on("GET", "api/v1/message/sender/info", (c, v) -> {
            List<JsonObject> list = messagesOf(b, me(b, c));
            JsonObject o = new JsonObject();
            int unread = 0;
            for (JsonObject m : list) {
                unread += m.get("read").getAsBoolean() ? 0 : 1;
            }
            o.addProperty("quantity", unread);
            if (!list.isEmpty()) {
                o.addProperty("content", s(list.get(0), "content"));
                o.addProperty("createTime", s(list.get(0), "createTime"));
            }
            return o;
        });
    }

    private static void misc(StandInBackend b) {
        b.open("GET", "api/v1/advert/banner/list", (c, v) -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : rows(b.list("banners"))) {
                if (s(o, "bannerType").equals(c.param("bannerType"))) {
                    list.add(pick(o, "url", "title", "redirectUrl", "desc1", "desc2"));
                }
            }
            return list;
        });
        b.open("GET", "api/v1/data/{dictCode}", (c, v) -> {
            JsonArray list = b.object("dicts").getAsJsonArray(v.get("dictCode"));
            return list == null ? new JsonArray() : list.deepCopy();
        });
        b.open("POST", "gateway/api-data/api/v1/app/upgrade", (c, v) -> {
            JsonObject app = b.object("app");
            String current = s(c.json(), "currentVersion");
            boolean newer;
            if (empty(current)) {
                newer = true;
            } else if (current.contains(".")) {
                newer = compareVersions(s(app, "versionName"), current) > 0;
                // A version below the lowest one still served must upgrade before going on.
                if (!empty(s(app, "minVersionName")) && compareVersions(s(app, "minVersionName"), current) > 0) {
                    throw new StandInBackend.Refusal(UPGRADE_REQUIRED, "请升级版本");
                }
            } else {
                newer = app.get("versionCode").getAsInt() > Integer.parseInt(current.trim());
            }
            JsonObject o = new JsonObject();
            o.addProperty("upgrade", newer);
            o.addProperty("desc", s(app, "desc"));
            o.addProperty("url", root(b) + "download/app.apk");
            return o;
        });
        b.on("GET", "api/v1/general/query/coupon", (c, v) -> {
            JsonObject coupon = find(b.list("coupons"), "couponCode", c.param("couponCode"));
            if (coupon == null) {
                throw no("优惠券不存在");
            }
            return coupon.deepCopy();
        });
        b.on("POST", "api/v1/general/coupon/check", (c, v) -> {
            JsonObject coupon = find(b.list("coupons"), "couponCode", c.param("couponCode"));
            String error = coupon == null ? "优惠券不存在"
                    : coupon.get("expired").getAsBoolean() ? "优惠券已过期"
                    : !"01".equals(s(coupon, "status")) ? "优惠券已使用"
                    : !s(coupon, "pharmacyId").equals(s(me(b, c), "pharmacyId")) ? "该优惠券不可在本药房使用" : null;
            if (error == null) {
                coupon.addProperty("status", "02");
            }
            JsonObject o = new JsonObject();
            o.addProperty("valid", error == null);
            // The result screen shows this message for either outcome.
            o.addProperty("errorMessage", error == null ? "核销成功：" + s(coupon, "name") : error);
            return o;
        });
        b.on("GET", "api/v1/advert/banner/cityInsuranceShare", (c, v) -> {
            JsonObject share = b.object("insuranceShare");
            if (!s(share, "nameCode").equals(c.param("nameCode"))) {
                throw no("暂无该城市的保险信息");
            }
            return share.deepCopy();
        });
        b.on("POST", "api/v1/advert/banner/bannerShareRecord", (c, v) -> {
            JsonObject record = c.json();
            record.addProperty("createTime", now());
            b.list("bannerShares").add(record);
            return null;
        });
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? Integer.parseInt(x[k].replaceAll("\\D", "0")) : 0;
            int q = k < y.length ? Integer.parseInt(y[k].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
