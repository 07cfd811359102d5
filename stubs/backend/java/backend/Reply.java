package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The app's reply shape: ResultCode 1 = success, 0 = no data, 3 = login expired, others = error shown
 * from Message.
 */
public final class Reply {

    private Reply() {
    }

    public static JsonObject of(int code, String message, Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("ResultCode", code);
        o.addProperty("Message", message);
        o.add("ResultValue", value == null ? JsonNull.INSTANCE
                : value instanceof JsonElement ? (JsonElement) value : Backend.GSON.toJsonTree(value));
        return o;
    }

    public static JsonObject ok(Object value) {
        return of(1, "成功", value);
    }

    public static JsonObject ok(String message, Object value) {
        return of(1, message, value);
    }

    /** A list as the beans read it: ResultValue {AmountCount, key: the rows}. */
    public static JsonObject list(String key, Object rows, int amount) {
        JsonObject value = new JsonObject();
        value.addProperty("AmountCount", amount);
        value.add(key, rows instanceof JsonElement ? (JsonElement) rows : Backend.GSON.toJsonTree(rows));
        return ok(value);
    }

    public static JsonObject empty() {
        return of(0, "暂无数据", null);
    }

    public static JsonObject error(String message) {
        return of(2, message, null);
    }

    public static JsonObject expired() {
        return of(3, "登录失效", null);
    }

    /** A non-JSON reply (a stored picture, a web page). */
    public static final class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }
}
