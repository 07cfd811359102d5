/*
 * Serves the comment and praise routes over the Store tables "comments" and "praises". The insert
 * route defaults ParentId to the caller, Mode to "1" and Score to "0". The edit route sets IsRead,
 * and sets DeleteMark "1" only for the comment's writer. The list and detail routes build each
 * reply through view, which adds the writer's name and photo from "users", the answered customer's
 * name, live counts of liked praises and undeleted comments, the caller's praise and FansApi's
 * follow fields. The insertpraise route returns the caller's existing active praise instead of
 * adding another. Only the owner can change a praise, and getpraise pages rows by status, "1" by
 * default.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments and praises, shared by the feed (posts, category "4"), the club wall ("5"), activity
 * leave-words ("2") and photos ("3"); a comment's own comments and praises hang on its ID. Table
 * "comments": ID, Category, RelationId (what it is written on), ParentId (the customer it answers; the
 * writer's own id for a plain comment), Mode, Content, Score, CreateCustomerId, CreateTime, IsRead,
 * DeleteMark. Table "praises": ID, RelationId, Category, PraiseStatus ("1" liked, "0" taken back),
 * CreateCustomerId, CreateTime, IsRead. Every reply joins the writer's name and photo, the counts and
 * the caller's own praise (IsPraiseStatus "1" with its PraiseID, else "-1" and "").
 */
final class CommentApi {

    private CommentApi() {
    }

    /** The caller's active praise of that thing, or null. */
    static JsonObject praiseOf(Store s, String customerId, String relationId) {
        for (JsonObject row : s.where("praises", "RelationId", relationId)) {
            if ("1".equals(Store.str(row, "PraiseStatus")) && Store.str(row, "CreateCustomerId").equals(customerId)) {
                return row;
            }
        }
        return null;
    }

    static int praiseCount(Store s, String relationId) {
        int n = 0;
        for (JsonObject row : s.where("praises", "RelationId", relationId)) {
            n += "1".equals(Store.str(row, "PraiseStatus")) ? 1 : 0;
        }
        return n;
    }

    static int commentCount(Store s, String relationId) {
        int n = 0;
        for (JsonObject row : s.where("comments", "RelationId", relationId)) {
            n += "0".equals(Store.str(row, "DeleteMark")) ? 1 : 0;
        }
        return n;
    }

    /** Adds IsPraiseStatus and PraiseID of the caller to a row about the thing with that ID. */
    static void addPraiseOf(Store s, JsonObject item, JsonObject user, String relationId) {
        JsonObject praise = user == null ? null : praiseOf(s, Store.str(user, "CustomerId"), relationId);
        item.addProperty("IsPraiseStatus", praise == null ? "-1" : "1");
        item.addProperty("PraiseID", praise == null ? "" : Store.str(praise, "ID"));
    }

    static String name(Store s, String customerId) {
        String name = Store.str(s.find("users", "CustomerId", customerId), "CustomerName");
        return name == null ? "" : name;
    }

    static String photo(Store s, String customerId) {
        String photo = Store.str(s.find("users", "CustomerId", customerId), "CustomerPhoto");
        return photo == null ? "" : photo;
    }

    /** A comment as the lists and the details read it, seen by the caller. */
    static JsonObject view(Store s, JsonObject row, JsonObject user) {
        JsonObject item = row.deepCopy();
        String id = Store.str(row, "ID");
        String creator = Store.str(row, "CreateCustomerId");
        String parent = Store.str(row, "ParentId");
        item.addProperty("CustomerName", name(s, creator));
        item.addProperty("CustomerPhoto", photo(s, creator));
        item.addProperty("ParentCreateId", parent);
        item.addProperty("ParentCreateName", parent == null || parent.equals(creator) ? "" : name(s, parent));
        item.addProperty("PraiseNum", String.valueOf(praiseCount(s, id)));
        item.addProperty("CommentNum", String.valueOf(commentCount(s, id)));
        addPraiseOf(s, item, user, id);
        String viewer = Store.str(user, "CustomerId");
        item.addProperty("IsFollowShow", FansApi.followShow(s, viewer, creator));
        item.addProperty("CustomerFansID", FansApi.followId(s, viewer, creator));
        item.add("ExtensionData", JsonNull.INSTANCE);
        return item;
    }

    static void register(Backend b) {
        Store s = b.store;
        b.userRoute("/api/comment/insertcomment", (req, user) -> {
            if (req.param("content").trim().isEmpty()) {
                return Reply.error("评论内容不可为空");
            }
            if (req.param("relationid").isEmpty()) {
                return Reply.error("评论失败");
            }
            String me = Store.str(user, "CustomerId");
            JsonObject row = new JsonObject();
            row.addProperty("ID", s.newId());
            row.addProperty("Category", req.param("category"));
            row.addProperty("RelationId", req.param("relationid"));
            row.addProperty("ParentId", req.param("parentid").isEmpty() ? me : req.param("parentid"));
            row.addProperty("Mode", req.param("mode").isEmpty() ? "1" : req.param("mode"));
            row.addProperty("Content", req.param("content"));
            row.addProperty("Score", req.param("score").isEmpty() ? "0" : req.param("score"));
            row.addProperty("CreateCustomerId", me);
            row.addProperty("CreateTime", Store.now());
            row.addProperty("IsRead", "0");
            row.addProperty("DeleteMark", "0");
            s.insert("comments", row);
            return Reply.ok("发表成功", null);
        });
        b.userRoute("/api/comment/editcomment", (req, user) -> {
            JsonObject row = s.find("comments", "ID", req.param("commentid"));
            if (row == null || "1".equals(Store.str(row, "DeleteMark"))) {
                return Reply.error("该评论已不存在");
            }
            if (!req.param("isread").isEmpty()) {
                row.addProperty("IsRead", req.param("isread"));
            }
            if ("1".equals(req.param("deletemark"))) {
                if (!Store.str(user, "CustomerId").equals(Store.str(row, "CreateCustomerId"))) {
                    return Reply.error("只能删除自己的评论");
                }
                row.addProperty("DeleteMark", "1");
                return Reply.ok("删除成功", null);
            }
            return Reply.ok("修改成功", null);
        });
        b.userRoute("/api/comment/getcommentlist", (req, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.where("comments", "RelationId", req.param("relationid"))) {
                if (req.param("deletemark").isEmpty() || req.param("deletemark").equals(Store.str(row, "DeleteMark"))) {
                    rows.add(0, row); // newest first
                }
            }
            rows.sort((x, y) -> Store.str(y, "CreateTime").compareTo(Store.str(x, "CreateTime")));
            List<JsonObject> page = Paging.page(rows, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
            if (page.isEmpty()) {
                return Reply.empty();
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : page) {
                list.add(view(s, row, user));
            }
            return Reply.list("_CommentMobiles", list, rows.size());
        });
        b.userRoute("/api/comment/getcomment", (req, user) -> {
            JsonObject row = s.find("comments", "ID", req.param("commentid"));
            if (row == null || "1".equals(Store.str(row, "DeleteMark"))) {
                return Reply.error("该留言已删除");
            }
            return Reply.ok(view(s, row, user));
        });
        b.userRoute("/api/comment/insertpraise", (req, user) -> {
            if (req.param("relationid").isEmpty()) {
                return Reply.error("点赞失败");
            }
            String me = Store.str(user, "CustomerId");
            JsonObject row = praiseOf(s, me, req.param("relationid"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("ID", s.newId());
                row.addProperty("RelationId", req.param("relationid"));
                row.addProperty("Category", req.param("category"));
                row.addProperty("PraiseStatus", "1");
                row.addProperty("CreateCustomerId", me);
                row.addProperty("CreateTime", Store.now());
                row.addProperty("IsRead", "0");
                s.insert("praises", row);
            }
            return Reply.ok("点赞成功", Store.str(row, "ID"));
        });
        b.userRoute("/api/comment/editpcaise", (req, user) -> {
            JsonObject row = s.find("praises", "ID", req.param("pcaiseid"));
            if (row == null || !Store.str(user, "CustomerId").equals(Store.str(row, "CreateCustomerId"))) {
                return Reply.error("没有这条点赞");
            }
            if (!req.param("isread").isEmpty()) {
                row.addProperty("IsRead", req.param("isread"));
            }
            if (!req.param("praisestatus").isEmpty()) {
                row.addProperty("PraiseStatus", req.param("praisestatus"));
            }
            return Reply.ok("0".equals(req.param("praisestatus")) ? "取消点赞成功" : "修改成功", null);
        });
        b.userRoute("/api/comment/getpraise", (req, user) -> {
            String status = req.param("praisestatus").isEmpty() ? "1" : req.param("praisestatus");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.where("praises", "RelationId", req.param("relationid"))) {
                if (status.equals(Store.str(row, "PraiseStatus"))) {
                    rows.add(row);
                }
            }
            List<JsonObject> page = Paging.page(rows, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
            if (page.isEmpty()) {
                return Reply.empty();
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : page) {
                JsonObject item = row.deepCopy();
                item.addProperty("CustomerName", name(s, Store.str(row, "CreateCustomerId")));
                item.addProperty("CustomerPhoto", photo(s, Store.str(row, "CreateCustomerId")));
                item.add("ExtensionData", JsonNull.INSTANCE);
                list.add(item);
            }
            return Reply.list("_PraiseMobiles", list, rows.size());
        });
    }
}
