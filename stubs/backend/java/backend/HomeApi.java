package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home area's endpoints (seed: data/home.json): the recommended tours (the "tours" rows with
 * Recommend "1") and clubs (the live "clubs" rows), a page of each; every request of a user shows the
 * next page, so "换一换" gives another pick when there are more rows than a page. The user feedback is
 * kept in table "feedback" (ID, CustomerId, Content, CreateTime).
 */
final class HomeApi {

    /** Rows on the home screen per list. */
    static final int PAGE = 2;

    private HomeApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        Map<String, Integer> next = new HashMap<>();
        b.userRoute("/api/recommend/gettourismrecommend", (req, user) -> {
            List<JsonObject> tours = pick(next, "tours " + Store.str(user, "CustomerId"), s.where("tours", "Recommend", "1"));
            if (tours.isEmpty()) {
                return Reply.empty();
            }
            JsonArray list = new JsonArray();
            for (JsonObject tour : tours) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"ID", "TourName", "CoverPath", "TourDays", "ContentPath", "TourPrice", "BeginDate", "EndDate", "ClassName"}) {
                    o.addProperty(key, Store.str(tour, key));
                }
                o.addProperty("CollectionID", CollectionApi.activeId(s, user, "3", Store.str(tour, "ID")));
                list.add(o);
            }
            return Reply.list("returnRecommendTourns", list, list.size());
        });
        b.userRoute("/api/recommend/getgrouprecommend", (req, user) -> {
            List<JsonObject> live = new ArrayList<>();
            for (JsonObject club : s.rows("clubs")) {
                if (ClubApi.club(s, Store.str(club, "ID")) != null) {
                    live.add(club);
                }
            }
            live.sort(Comparator.comparing((JsonObject c) -> Integer.parseInt(Store.str(c, "SortCode"))));
            List<JsonObject> clubs = pick(next, "clubs " + Store.str(user, "CustomerId"), live);
            if (clubs.isEmpty()) {
                return Reply.empty();
            }
            JsonArray list = new JsonArray();
            for (JsonObject club : clubs) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"ID", "GroupName", "CoverPath", "SortCode", "Introduce"}) {
                    o.addProperty(key, Store.str(club, key));
                }
                JsonObject type = s.find("clubtypes", "ID", Store.str(club, "GroupTypeId"));
                o.addProperty("GroupTypeName", type == null ? "" : Store.str(type, "GroupTypeName"));
                o.addProperty("NowCount", String.valueOf(ClubApi.nowCount(s, Store.str(club, "ID"))));
                list.add(o);
            }
            JsonObject value = new JsonObject();
            value.addProperty("Accountcont", list.size());
            value.add("values", list);
            return Reply.ok(value);
        });
        b.userRoute("/api/help/userfeedback", (req, user) -> {
            if (req.param("userfeedback").trim().isEmpty()) {
                return Reply.error("请输入您的意见或建议");
            }
            JsonObject row = new JsonObject();
            row.addProperty("ID", s.newId());
            row.addProperty("CustomerId", Store.str(user, "CustomerId"));
            row.addProperty("Content", req.param("userfeedback"));
            row.addProperty("CreateTime", Store.now());
            s.insert("feedback", row);
            return Reply.ok("反馈成功", null);
        });
    }

    /** The next page of rows for this user and list, going round to the first rows at the end. */
    private static List<JsonObject> pick(Map<String, Integer> next, String key, List<JsonObject> rows) {
        List<JsonObject> page = new ArrayList<>();
        if (rows.isEmpty()) {
            return page;
        }
        int from;
        synchronized (next) {
            from = next.getOrDefault(key, 0) % rows.size();
            next.put(key, from + PAGE);
        }
        for (int i = 0; i < Math.min(PAGE, rows.size()); i++) {
            page.add(rows.get((from + i) % rows.size()));
        }
        return page;
    }
}
