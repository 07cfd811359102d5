/*
 * Serves the collection routes through the Store table "collections". of and activeId find the
 * caller's row for a category and thing. The insert route checks the category's collectionKinds
 * lookup, reuses the caller's existing row (even a cancelled one) or creates one, and marks it
 * active. The edit route sets IsCancel only on a row the caller owns. The list route keeps the
 * caller's rows that match category and IsCancel, sorts them newest CollectionTime first and pages
 * them, then merges in each thing's fields from its category lookup.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Collections (clubs are category "1", tours "3"), shared by the club and sojourn screens. Table
 * "collections": ID, Category, RelationId, CollectionCustomerId, CollectionTime, IsCancel ("0" active,
 * "1" cancelled), ModifyTime. The list joins each row with what its area says of the collected thing
 * (Backend.collectionKinds: RelationValue, RelationClassName, RelationCoverPath, RelationIntroduce,
 * RelationNum).
 */
final class CollectionApi {

    private CollectionApi() {
    }

    /** The user's collection row of that thing, cancelled or not, or null. */
    static JsonObject of(Store s, JsonObject user, String category, String relationId) {
        for (JsonObject row : s.where("collections", "RelationId", relationId)) {
            if (category.equals(Store.str(row, "Category"))
                    && Store.str(user, "CustomerId").equals(Store.str(row, "CollectionCustomerId"))) {
                return row;
            }
        }
        return null;
    }

    /** The ID of the user's active collection of that thing, or "" (what the details screens show). */
    static String activeId(Store s, JsonObject user, String category, String relationId) {
        JsonObject row = user == null ? null : of(s, user, category, relationId);
        return row != null && "0".equals(Store.str(row, "IsCancel")) ? Store.str(row, "ID") : "";
    }

    static void register(Backend b) {
        Store s = b.store;
        b.userRoute("/api/collertion/insertcollertion", (req, user) -> {
            String category = req.param("category");
            String relationId = req.param("relationid");
            if (!b.collectionKinds.containsKey(category) || b.collectionKinds.get(category).apply(relationId) == null) {
                return Reply.error("收藏失败");
            }
            JsonObject row = of(s, user, category, relationId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("ID", s.newId());
                row.addProperty("Category", category);
                row.addProperty("RelationId", relationId);
                row.addProperty("CollectionCustomerId", Store.str(user, "CustomerId"));
                s.insert("collections", row);
            }
            row.addProperty("CollectionTime", Store.now());
            row.addProperty("ModifyTime", Store.now());
            row.addProperty("IsCancel", "0");
            return Reply.ok("收藏成功", null);
        });
        b.userRoute("/api/collertion/editcollertion", (req, user) -> {
            JsonObject row = s.find("collections", "ID", req.param("collertionid"));
            if (row == null || !Store.str(user, "CustomerId").equals(Store.str(row, "CollectionCustomerId"))) {
                return Reply.error("没有这条收藏");
            }
            row.addProperty("IsCancel", req.param("iscancel"));
            row.addProperty("ModifyTime", Store.now());
            return Reply.ok("1".equals(req.param("iscancel")) ? "取消收藏成功" : "收藏成功", null);
        });
        b.userRoute("/api/collertion/getcollertionlist", (req, user) -> {
            String category = req.param("category");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject row : s.where("collections", "CollectionCustomerId", Store.str(user, "CustomerId"))) {
                if (category.equals(Store.str(row, "Category")) && req.param("iscancel").equals(Store.str(row, "IsCancel"))) {
                    mine.add(row);
                }
            }
            mine.sort((x, y) -> Store.str(y, "CollectionTime").compareTo(Store.str(x, "CollectionTime")));
            List<JsonObject> page = Paging.page(mine, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
            if (page.isEmpty()) {
                return Reply.empty();
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : page) {
                JsonObject item = row.deepCopy();
                item.addProperty("CustomerName", Store.str(user, "CustomerName"));
                JsonObject relation = b.collectionKinds.get(category).apply(Store.str(row, "RelationId"));
                if (relation != null) {
                    for (String key : relation.keySet()) {
                        item.add(key, relation.get(key));
                    }
                }
                list.add(item);
            }
            return Reply.list("_CustomerCollectionMobiles", list, mine.size());
        });
    }
}
