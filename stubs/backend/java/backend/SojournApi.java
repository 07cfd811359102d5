package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The sojourn area's endpoints (seed: data/sojourn.json). Tables "tourtypes" (ID, ClassNum, ClassName),
 * "tours" (ID, TourName, CoverPath, ClassNum, ClassName, BeginDate, EndDate, TourDays, TourPrice,
 * ContentPath, Introduce, Recommend) and "touradsense" (AdsenseUrl). A tour's ContentPath is its page,
 * served here under /tours/ID.html. Tours are collected as category "3" (see CollectionApi).
 */
final class SojournApi {

    private SojournApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.collectionKinds.put("3", id -> {
            JsonObject tour = s.find("tours", "ID", id);
            if (tour == null) {
                return null;
            }
            JsonObject o = new JsonObject();
            o.addProperty("RelationValue", Store.str(tour, "TourName"));
            o.addProperty("RelationClassName", Store.str(tour, "ClassName"));
            o.addProperty("RelationCoverPath", Store.str(tour, "CoverPath"));
            o.addProperty("RelationIntroduce", Store.str(tour, "Introduce"));
            o.addProperty("RelationNum", Store.str(tour, "TourDays"));
            return o;
        });
        b.userRoute("/api/tourism/gettourismtype", (req, user) -> {
            List<JsonObject> page = Paging.page(s.rows("tourtypes"), req.intParam("pageindex", 1), req.intParam("pagesize", 20));
            if (page.isEmpty()) {
                return Reply.empty();
            }
            return Reply.list("tourismClassForMobiles", page, s.rows("tourtypes").size());
        });
        // a class's tours (classnum), or the tours whose names hold a word (tourname); both may be ""
        b.userRoute("/api/tourism/gettourismlist", (req, user) -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject tour : s.rows("tours")) {
                if ((req.param("classnum").isEmpty() || req.param("classnum").equals(Store.str(tour, "ClassNum")))
                        && Store.str(tour, "TourName").contains(req.param("tourname"))) {
                    found.add(tour);
                }
            }
            List<JsonObject> page = Paging.page(found, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
            return page.isEmpty() ? Reply.empty() : tours(s, user, page, found.size());
        });
        b.userRoute("/api/tourism/gettourism", (req, user) -> {
            JsonObject tour = s.find("tours", "ID", req.param("tourismid"));
            if (tour == null) {
                return Reply.error("该旅居不存在");
            }
            List<JsonObject> one = new ArrayList<>();
            one.add(tour);
            return tours(s, user, one, 1);
        });
        b.userRoute("/api/tourism/gettouradsense", (req, user) -> {
            List<JsonObject> ads = s.rows("touradsense");
            if (ads.isEmpty()) {
                return Reply.empty();
            }
            return Reply.list("TournAdsenseList", ads, ads.size());
        });
        // a tour's page (its ContentPath), shown in the details screen's WebView
        b.route("/tours/*", req -> {
            String id = req.path.substring("/tours/".length()).replace(".html", "");
            JsonObject tour = s.find("tours", "ID", id);
            if (tour == null) {
                return Reply.error("no such tour");
            }
            String html = "<html><head><meta charset=\"utf-8\"></head><body><h2>" + Store.str(tour, "TourName") + "</h2>"
                    + "<p>" + Store.str(tour, "ClassName") + " · " + Store.str(tour, "TourDays") + "天 · ¥" + Store.str(tour, "TourPrice") + "</p>"
                    + "<p>" + Store.str(tour, "BeginDate") + " 至 " + Store.str(tour, "EndDate") + "</p>"
                    + "<p>" + Store.str(tour, "Introduce") + "</p></body></html>";
            return new Reply.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
    }

    /** Tours as the list and details beans read them, each with the user's CollectionID ("" when not collected). */
    private static JsonObject tours(Store s, JsonObject user, List<JsonObject> rows, int total) {
        JsonArray list = new JsonArray();
        for (JsonObject tour : rows) {
            JsonObject item = tour.deepCopy();
            item.addProperty("CollectionID", CollectionApi.activeId(s, user, "3", Store.str(tour, "ID")));
            list.add(item);
        }
        return Reply.list("returnTourns", list, total);
    }
}
