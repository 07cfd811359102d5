package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The replacement's state, in memory: named tables of JSON objects seeded from the data files
 * (stubs/backend/data/*.json, each a JSON object of tables; a table named in several files gets all
 * their rows), plus login tokens, SMS codes and
 * uploaded pictures.
 */
public class Store {

    /** The seed files, one per area; each holds a JSON object whose members are tables. */
    static final String[] SEEDS = {"login", "home", "health", "account", "club", "clubactive", "feed", "chat", "mine", "sojourn"};

    private final Backend backend;
    private final JsonObject tables = new JsonObject();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence = 1000;

    Store(Backend backend) {
        this.backend = backend;
        for (String seed : SEEDS) {
            InputStream in = Store.class.getResourceAsStream("/backend/" + seed + ".json");
            if (in == null) {
                continue;
            }
            // "{backend}" in the seed stands for this server's address (pictures it serves)
            String text = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().replace("{backend}", backend.url());
            JsonObject data = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                // a table named in several seeds (e.g. users an area adds) holds all their rows
                if (tables.has(e.getKey()) && e.getValue().isJsonArray()) {
                    tables.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    tables.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    public synchronized JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(str(row, field))) {
                out.add(row);
            }
        }
        return out;
    }

    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, JsonObject row) {
        return table(table).remove(row);
    }

    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public synchronized String newId() {
        return String.valueOf(++sequence);
    }

    public static String newGuid() {
        return UUID.randomUUID().toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- login tokens

    public synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "CustomerId"));
        return token;
    }

    public synchronized JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "CustomerId", id);
    }

    // ---- SMS codes: made here, kept, checked once, and printed to the log where the user reads them

    public synchronized String sendSms(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        backend.log("SMS to " + phone + ": your code is " + code);
        return code;
    }

    public synchronized String lastSms(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized boolean checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // ---- uploaded pictures, served back under /files/

    public synchronized String savePicture(String name, byte[] data) {
        String key = (newId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_")).toLowerCase();
        pictures.put(key, data);
        return backend.url() + "/files/" + key;
    }

    public synchronized byte[] picture(String key) {
        return pictures.get(key);
    }
}
