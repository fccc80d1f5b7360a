/*
 * Stand-in for the app's backend server: the routes of StandInBackend and the helpers they share.
 * Each area registers its own paths (AccountRoutes, OrderRoutes, DrugRoutes, IntegralRoutes); every
 * answer is computed from the records in StandInBackend.data.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Routes {
    /** The header in which the app's HeaderInterceptor sends the stored login token. */
    public static final String TOKEN_HEADER = "token";
    /** Code of a refused call; the app shows its message. */
    static final String FAILED = "500000";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Routes() {
    }

    static void register(StandInBackend b) {
        prepare(b);
        AccountRoutes.register(b);
        OrderRoutes.register(b);
        DrugRoutes.register(b);
        IntegralRoutes.register(b);
    }

    /**
     * Makes the seed concrete: "-3d" / "+30d" become times relative to now, "{base}files/x.png"
     * becomes an address on this server (which then serves placeholder art there).
     */
    private static void prepare(StandInBackend b) {
        for (Map.Entry<String, JsonElement> e : b.data.entrySet()) {
            e.setValue(walk(b, e.getValue()));
        }
        b.files.put("download/app.apk", ("stand-in apk " + b.object("app").get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonElement walk(StandInBackend b, JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(walk(b, m.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, walk(b, a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.matches("[-+]\\d+d")) {
                return new JsonPrimitive(LocalDateTime.now().plusDays(Integer.parseInt(v.substring(0, v.length() - 1))).format(TIME));
            }
            if (v.startsWith("{base}")) {
                String path = v.substring(6);
                b.files.putIfAbsent(path, png(path.hashCode()));
                return new JsonPrimitive(root(b) + path);
            }
        }
        return e;
    }

    // ---- helpers shared by the areas ----

    static StandInBackend.Refusal no(String message) {
        return new StandInBackend.Refusal(FAILED, message);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty() || "null".equals(v);
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        return empty(v) ? 0 : Double.parseDouble(v);
    }

    static int i(JsonObject o, String key, int def) {
        String v = s(o, key);
        return empty(v) ? def : (int) Double.parseDouble(v);
    }

    static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : a) {
            if (value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the named fields that the record has. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                o.add(k, src.get(k).deepCopy());
            }
        }
        return o;
    }

    /** The signed-in user (every route that is not open has one). */
    static JsonObject me(StandInBackend b, StandInBackend.Call c) {
        return b.userOf(c);
    }

    static JsonObject user(StandInBackend b, String userId) {
        return find(b.list("users"), "userId", userId);
    }

    /** Answers one page of rows as {count, current, pageSize, totalPage, results}, paged by the call's page/pageSize. */
    static JsonObject page(List<? extends JsonElement> all, StandInBackend.Call c) {
        JsonObject body = c.body.startsWith("{") ? c.json() : new JsonObject();
        int page = Math.max(1, i(body, "page", 1));
        int size = Math.max(1, i(body, "pageSize", 10));
        JsonArray results = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long k = from; k < all.size() && k < from + size; k++) {
            results.add(all.get((int) k));
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.addProperty("current", page);
        o.addProperty("pageSize", size);
        o.addProperty("totalPage", all.isEmpty() ? 0 : (all.size() - 1) / size + 1);
        o.add("results", results);
        return o;
    }

    static int nextId(StandInBackend b) {
        int id = b.data.get("seq").getAsInt() + 1;
        b.data.addProperty("seq", id);
        return id;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The digits of a date text, so "2024-05" and "202405" compare alike. */
    static String digits(String v) {
        return v == null ? "" : v.replaceAll("\\D", "");
    }

    /** Whether a record time falls in the month given ("yyyy-MM" in any punctuation) or the range [begin, end]. */
    static boolean inPeriod(String time, String month, String begin, String end) {
        String t = digits(time);
        if (!empty(month) && !t.startsWith(digits(month))) {
            return false;
        }
        if (!empty(begin) && t.compareTo(digits(begin)) < 0) {
            return false;
        }
        return empty(end) || t.substring(0, Math.min(t.length(), digits(end).length())).compareTo(digits(end)) <= 0;
    }

    /** Whether a record time lies in a time tag: "1" today, "2" this week, "3" this month, other all. */
    static boolean inTag(String time, String tag) {
        LocalDateTime now = LocalDateTime.now();
        String t = digits(time);
        if ("1".equals(tag)) {
            return t.startsWith(digits(now.format(TIME)).substring(0, 8));
        }
        if ("2".equals(tag)) {
            String monday = digits(now.minusDays(now.getDayOfWeek().getValue() - 1).format(TIME)).substring(0, 8);
            return t.compareTo(monday) >= 0;
        }
        if ("3".equals(tag)) {
            return t.startsWith(digits(now.format(TIME)).substring(0, 6));
        }
        return true;
    }

    static String root(StandInBackend b) {
        return b.baseUrl().substring(0, b.baseUrl().length() - "api/".length());
    }

    /** Keeps uploaded bytes and returns the address they are served at. */
    static String store(StandInBackend b, byte[] bytes, String name) {
        String path = "files/up-" + nextId(b) + "-" + name.replaceAll("[^A-Za-z0-9.]", "");
        b.files.put(path, bytes);
        return root(b) + path;
    }

    static byte[] base64(String v) {
        if (empty(v)) {
            throw no("请选择图片");
        }
        String data = v.contains(",") ? v.substring(v.indexOf(',') + 1) : v;
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw no("图片格式不正确");
        }
    }

    /** A small grey-scale PNG whose block pattern follows the seed (placeholder art). */
    static byte[] png(int seed) {
        int n = 8, scale = 8;
        return gray(n * scale, (x, y) -> ((seed >>> (((x / scale) * n + y / scale) % 31)) & 1) == 1 ? 0x20 : 0xE0);
    }

    /** A PNG of a QR code that holds the text. */
    static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
            return gray(m.getWidth(), (x, y) -> m.get(x, y) ? 0 : 0xFF);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A square grey-scale PNG, w pixels wide, with the shade (0 black to 255 white) of each pixel. */
    private static byte[] gray(int w, IntBinaryOperator shade) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(shade.applyAsInt(x, y));
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A one-page PDF with one line of (ASCII) text, base64-encoded. */
    static String pdf(String text) {
        String content = "BT /F1 14 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int k = 0; k < objects.length; k++) {
            xref.append(String.format("%010d 00000 n \n", sb.length()));
            sb.append(k + 1).append(" 0 obj\n").append(objects[k]).append("\nendobj\n");
        }
        int start = sb.length();
        sb.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return Base64.getEncoder().encodeToString(sb.toString().getBytes(StandardCharsets.US_ASCII));
    }
}
