package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The health area's endpoints (seed: data/health.json), and the outside sleep-report service
 * (sleep.example/MSservice/yl/reportList) that the sleep device writes to. Tables:
 * "healthrecords" (ID, CustomerId, Kind, CreateTime and the fields of that kind's list bean),
 * "healthassessments" (CustomerId and the check-in assessment's fields; name and gender come from
 * "users"), "sleepdevices" (CustomerId, SignSN and the device panel's fields) and "sleepreports"
 * (ID, SignSN, RecordDate yyyy-MM-dd and the report's fields; AHI -1 marks an invalid report).
 * Seed dates are written relative to today: "{m0}"/"{m1}" is this/last month (yyyy-MM), "{dN}" the
 * day N days ago (yyyy-MM-dd).
 */
final class HealthApi {

    /** Each record kind: the path after /api/health/getuserhealth, the kind (the summaries' prefix), the list key. */
    private static final String[][] KINDS = {
            {"bloodpressure", "BloodPressure", "bloodPressures"},
            {"bloodsugarempty", "BloodSugarEmpty", "bloodSugarEmpties"},
            {"bloodsugaraftmeal", "BloodSugarAftMeal", "bloodSugarAftMeals"},
            {"sleepquality", "SleepQuality", "sleepQualities"},
            {"defecation", "Defecation", "defecations"},
            {"cramp", "Cramp", "Cramps"},
            {"angina", "Angina", "Anginas"},
            {"nightgetup", "NightGetup", "NightGetups"},
            {"stomach", "Stomach", "Stomaches"},
            {"cough", "Cough", "Coughs"},
            {"leg", "Leg", "Legs"},
            {"rigidbody", "RigidBody", "RigidBodies"},
            {"spine", "Spine", "Spines"},
            {"jizhutiaohengcheck", "JizhutiaohengCheck", "JizhutiaohengChecks"},
            // diseases
            {"phlebitis", "Phlebitis", "Phlebitis"},
            {"carebralinfarction", "CerebralInfarction", "CerebralInfarctions"},
            {"periarthritis", "Periarthritis", "Periarthritis"},
            {"varicosity", "Varicosity", "Varicosities"},
            {"cervicalspondylopathy", "CervicalSpondylopathy", "CervicalSpondylopathies"},
            {"lumbar", "Lumbar", "Lumbars"},
            {"amnesia", "Amnesia", "Amnesias"},
            {"immunity", "Immunity", "Immunities"},
            {"colddampness", "ColdDampness", "ColdDampnesses"},
            // conditioning
            {"fulujiucheck", "FulujiuCheck", "FulujiuChecks"},
            {"taijincheck", "TaijinCheck", "TaijinChecks"},
            {"gurecheck", "GureCheck", "GureChecks"},
            {"liangzicheck", "LiangziCheck", "LiangziChecks"},
            {"naonianqing", "Naonianqing", "Naonianqings"},
            {"jingluo", "Jingluo", "Jingluos"},
            {"checksummary", "CheckSummary", "CheckSummaries"},
    };
    private static final String[] TABLES = {"healthrecords", "sleepreports"};
    private static final Pattern RELATIVE = Pattern.compile("\\{([md])(\\d+)\\}");
    private static final Pattern MONTH = Pattern.compile("^(\\d{4})[-/](\\d{1,2})");

    private HealthApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        datesFromToday(s);
        for (int i = 0; i < KINDS.length; i++) {
            final String kind = KINDS[i][1];
            final String key = KINDS[i][2];
            b.userRoute("/api/health/getuserhealth" + KINDS[i][0], (req, user) -> {
                String month = month(req.param("datetime"));
                if (month == null) {
                    return Reply.error("日期格式错误");
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject row : records(s, user, kind)) {
                    if (Store.str(row, "CreateTime").startsWith(month)) {
                        found.add(row);
                    }
                }
                return list(key, found);
            });
        }
        // the three summaries: the latest record of each kind of their tab ("" where there is none)
        b.userRoute("/api/health/getuserhealthreoutine", (req, user) -> summary(s, user, 0, 14));
        b.userRoute("/api/health/getuserhealthdisease", (req, user) -> summary(s, user, 14, 23));
        b.userRoute("/api/health/getuserhealthconditioning", (req, user) -> summary(s, user, 23, KINDS.length));
        b.userRoute("/api/health/getuserhealthjizhutiaohengcheckbyid",
                (req, user) -> byId(s, user, "JizhutiaohengCheck", "JizhutiaohengChecks", req.param("jizhutiaohengid")));
        b.userRoute("/api/health/getuserhealthjingluobyid",
                (req, user) -> byId(s, user, "Jingluo", "Jingluos", req.param("jingluoid")));
        b.userRoute("/api/health/getuserhealthcheckinassessment", (req, user) -> {
            JsonObject row = s.find("healthassessments", "CustomerId", Store.str(user, "CustomerId"));
            if (row == null) {
                return Reply.empty();
            }
            JsonObject value = row.deepCopy();
            value.addProperty("CustomerName", Store.str(user, "CustomerName"));
            value.addProperty("CustomerGender", Store.str(user, "Gender"));
            return Reply.ok(value);
        });

        // the sleep device and its reports
        b.userRoute("/api/health/gethealthsigncoding", (req, user) -> {
            JsonObject device = s.find("sleepdevices", "CustomerId", Store.str(user, "CustomerId"));
            return device == null ? Reply.empty() : Reply.ok(Store.str(device, "SignSN"));
        });
        b.userRoute("/api/healthsign/gethealthsigndevicedetail", (req, user) -> {
            JsonObject device = s.find("sleepdevices", "CustomerId", Store.str(user, "CustomerId"));
            if (device == null) {
                return Reply.empty();
            }
            JsonObject value = device.deepCopy();
            value.addProperty("UserName", Store.str(user, "CustomerName"));
            value.addProperty("UserGender", Store.str(user, "Gender"));
            double meters = device.get("height").getAsInt() / 100.0;
            value.addProperty("BMI", String.format("%.1f", device.get("weight").getAsInt() / (meters * meters)));
            return Reply.ok(value);
        });
        // today's report (datetime yyyy-MM-dd); an invalid one answers "no data"
        b.userRoute("/api/healthsign/gethealthsignreportdetailsnoid", (req, user) -> {
            for (JsonObject report : reports(s, user)) {
                if (day(req.param("datetime")).equals(Store.str(report, "RecordDate"))) {
                    return report(b, report);
                }
            }
            return Reply.empty();
        });
        b.userRoute("/api/healthsign/gethealthsignreportdetails", (req, user) -> {
            for (JsonObject report : reports(s, user)) {
                if (req.param("objectid").equals(Store.str(report, "ID"))) {
                    return report(b, report);
                }
            }
            return Reply.empty();
        });
        // the report days of a month: RecordDay is the day of the month, as the calendar reads it
        b.userRoute("/api/healthsign/gethealthsignreportlist", (req, user) -> {
            String month = month(req.param("datetime"));
            JsonArray days = new JsonArray();
            for (JsonObject report : reports(s, user)) {
                String date = Store.str(report, "RecordDate");
                if (month != null && date.startsWith(month)) {
                    JsonObject day = new JsonObject();
                    day.addProperty("id", Store.str(report, "ID"));
                    day.addProperty("RecordDay", String.valueOf(Integer.parseInt(date.substring(8))));
                    day.addProperty("recordDay", date);
                    day.add("AHI", report.get("AHI"));
                    days.add(day);
                }
            }
            return days.size() == 0 ? Reply.empty() : Reply.ok(days);
        });
        // the report page a ReportUrl points at
        b.route("/sleepreports/*", req -> {
            JsonObject report = s.find("sleepreports", "ID", req.path.substring("/sleepreports/".length()).replace(".html", ""));
            if (report == null) {
                return Reply.error("no such report");
            }
            String html = "<html><head><meta charset=\"utf-8\"></head><body><h2>睡眠呼吸报告 " + Store.str(report, "RecordDate")
                    + "</h2><p>AHI " + report.get("AHI") + "，呼吸暂停 " + report.get("EventCnt") + " 次，睡眠 "
                    + Store.str(report, "SleepTimeHour") + " 小时 " + Store.str(report, "SleepTimeMinute") + " 分钟</p></body></html>";
            return new Reply.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        // the outside sleep service: a device's reports, newest first, skip/limit paged
        b.route("/msservice/yl/reportlist", req -> {
            List<JsonObject> found = s.where("sleepreports", "SignSN", req.param("sn"));
            found.sort((x, y) -> Store.str(y, "RecordDate").compareTo(Store.str(x, "RecordDate")));
            int skip = Math.max(0, req.intParam("skip", 0));
            int limit = Math.max(0, req.intParam("limit", 5));
            JsonArray results = new JsonArray();
            for (JsonObject report : found.subList(Math.min(skip, found.size()), Math.min(skip + limit, found.size()))) {
                JsonObject r = new JsonObject();
                r.addProperty("objectId", Store.str(report, "ID"));
                r.addProperty("createdAt", Store.str(report, "RecordDate") + "T07:00:00.000Z");
                r.add("AHI", report.get("AHI"));
                results.add(r);
            }
            JsonObject page = new JsonObject();
            page.addProperty("count", found.size());
            page.add("results", results);
            return page;
        });
    }

    /** The seed's relative dates, made absolute from today. */
    private static void datesFromToday(Store s) {
        for (String table : TABLES) {
            for (JsonObject row : s.rows(table)) {
                for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                    if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) {
                        Matcher m = RELATIVE.matcher(e.getValue().getAsString());
                        StringBuffer out = new StringBuffer();
                        while (m.find()) {
                            Calendar c = Calendar.getInstance();
                            boolean months = "m".equals(m.group(1));
                            c.add(months ? Calendar.MONTH : Calendar.DAY_OF_MONTH, -Integer.parseInt(m.group(2)));
                            m.appendReplacement(out, new SimpleDateFormat(months ? "yyyy-MM" : "yyyy-MM-dd").format(c.getTime()));
                        }
                        m.appendTail(out);
                        e.setValue(new JsonPrimitive(out.toString()));
                    }
                }
            }
        }
    }

    /** "yyyy-MM" of a datetime the app sends ("2019-9-1", "2019-09-1", "2019-09-12 08:30:00", ...), or null. */
    private static String month(String datetime) {
        Matcher m = MONTH.matcher(datetime.trim());
        return m.find() ? String.format("%s-%02d", m.group(1), Integer.parseInt(m.group(2))) : null;
    }

    /** "yyyy-MM-dd" of a day the app sends (e.g. "2019-9-6" or "2019-09-06"). */
    private static String day(String datetime) {
        String[] parts = datetime.trim().split("[-/ ]");
        try {
            return String.format("%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return datetime;
        }
    }

    /** The user's records of a kind, newest first. */
    private static List<JsonObject> records(Store s, JsonObject user, String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : s.where("healthrecords", "CustomerId", Store.str(user, "CustomerId"))) {
            if (kind.equals(Store.str(row, "Kind"))) {
                found.add(row);
            }
        }
        found.sort((x, y) -> Store.str(y, "CreateTime").compareTo(Store.str(x, "CreateTime")));
        return found;
    }

    private static JsonObject list(String key, List<JsonObject> rows) {
        if (rows.isEmpty()) {
            return Reply.empty();
        }
        return Reply.list(key, rows, rows.size());
    }

    private static JsonObject byId(Store s, JsonObject user, String kind, String key, String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : records(s, user, kind)) {
            if (id.equals(Store.str(row, "ID"))) {
                found.add(row);
            }
        }
        return list(key, found);
    }

    /**
     * Each kind of KINDS[from..to) as kind+field for every field of its latest record (e.g.
     * CoughCoughCount, PhlebitisDiseaseGrade) and kind+"CreateTime", all "" without a record; plus
     * the readings the routine tab shows under other names.
     */
    private static JsonObject summary(Store s, JsonObject user, int from, int to) {
        JsonObject value = new JsonObject();
        boolean any = false;
        for (int i = from; i < to; i++) {
            String kind = KINDS[i][1];
            List<JsonObject> rows = records(s, user, kind);
            value.addProperty(kind + "CreateTime", "");
            if (rows.isEmpty()) {
                continue;
            }
            any = true;
            JsonObject latest = rows.get(0);
            for (Map.Entry<String, JsonElement> e : latest.entrySet()) {
                value.add(kind + e.getKey(), e.getValue());
            }
            if (latest.has("BloodSugarValue")) {
                value.add(kind + "SugarValue", latest.get("BloodSugarValue"));
            }
        }
        if (!any) {
            return Reply.empty();
        }
        if (value.has("BloodPressureHighPressure")) {
            value.addProperty("BloodPressure", Store.str(value, "BloodPressureHighPressure") + "/" + Store.str(value, "BloodPressureLowPressure"));
        }
        if (value.has("SleepQualitySleepLength")) {
            int minutes = Math.round(Float.parseFloat(Store.str(value, "SleepQualitySleepLength")) * 60);
            value.addProperty("SleepQualitySleepLengthHour", String.valueOf(minutes / 60));
            value.addProperty("SleepQualitySleepLengthMinute", String.valueOf(minutes % 60));
        }
        return Reply.ok(value);
    }

    /** The user's device's reports. */
    private static List<JsonObject> reports(Store s, JsonObject user) {
        JsonObject device = s.find("sleepdevices", "CustomerId", Store.str(user, "CustomerId"));
        return device == null ? new ArrayList<>() : s.where("sleepreports", "SignSN", Store.str(device, "SignSN"));
    }

    /** A report as the dashboard reads it; an invalid one (AHI -1) answers "no data". */
    private static JsonObject report(Backend b, JsonObject report) {
        if (report.get("AHI").getAsDouble() < 0) {
            return Reply.empty();
        }
        JsonObject value = report.deepCopy();
        value.addProperty("ReportUrl", b.url() + "/sleepreports/" + Store.str(report, "ID") + ".html");
        return Reply.ok(value);
    }
}
