package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows. Table "fans": ID, CustomerId (who is followed), FansId (the follower), IsShow ("1" following
 * and seeing the posts, "0" following but not seeing them, "2" no longer following), FollowTime. The
 * fans list is the caller's followers, the follow list whom the caller follows; the feed and the
 * homepage read a viewer's state toward an author through followShow/followId.
 */
final class FansApi {

    private FansApi() {
    }

    /** The follower's row toward that customer (whatever its state), or null. */
    static JsonObject row(Store s, String fansId, String customerId) {
        for (JsonObject row : s.where("fans", "FansId", fansId)) {
            if (Store.str(row, "CustomerId").equals(customerId)) {
                return row;
            }
        }
        return null;
    }

    /** The viewer toward an author: "3" himself, "-1" never followed, else the row's IsShow. */
    static String followShow(Store s, String viewerId, String authorId) {
        if (viewerId == null || viewerId.equals(authorId)) {
            return viewerId == null ? "-1" : "3";
        }
        JsonObject row = row(s, viewerId, authorId);
        return row == null ? "-1" : Store.str(row, "IsShow");
    }

    /** The ID of the viewer's row toward an author, or "". */
    static String followId(Store s, String viewerId, String authorId) {
        JsonObject row = viewerId == null ? null : row(s, viewerId, authorId);
        return row == null ? "" : Store.str(row, "ID");
    }

    /** Whether the viewer follows the author now (seeing his posts or not). */
    static boolean follows(Store s, String viewerId, String authorId) {
        String show = followShow(s, viewerId, authorId);
        return "0".equals(show) || "1".equals(show);
    }

    static int fansCount(Store s, String customerId) {
        int n = 0;
        for (JsonObject row : s.where("fans", "CustomerId", customerId)) {
            n += follows(s, Store.str(row, "FansId"), customerId) ? 1 : 0;
        }
        return n;
    }

    static int followCount(Store s, String customerId) {
        int n = 0;
        for (JsonObject row : s.where("fans", "FansId", customerId)) {
            n += follows(s, customerId, Store.str(row, "CustomerId")) ? 1 : 0;
        }
        return n;
    }

    static void register(Backend b) {
        Store s = b.store;
        b.userRoute("/api/fans/insertfans", (req, user) -> {
            String me = Store.str(user, "CustomerId");
            String other = req.param("customerid");
            if (s.find("users", "CustomerId", other) == null) {
                return Reply.error("没有这个用户");
            }
            if (other.equals(me)) {
                return Reply.error("不能关注自己");
            }
            JsonObject row = row(s, me, other);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("ID", s.newId());
                row.addProperty("CustomerId", other);
                row.addProperty("FansId", me);
                s.insert("fans", row);
            }
            row.addProperty("IsShow", "1");
            row.addProperty("FollowTime", Store.now());
            return Reply.ok("关注成功", null);
        });
        b.userRoute("/api/fans/editfans", (req, user) -> {
            JsonObject row = s.find("fans", "ID", req.param("fansid"));
            if (row == null || !Store.str(user, "CustomerId").equals(Store.str(row, "FansId"))) {
                return Reply.error("没有这条关注");
            }
            String show = req.param("isshow");
            if (!"0".equals(show) && !"1".equals(show) && !"2".equals(show)) {
                return Reply.error("设置失败");
            }
            row.addProperty("IsShow", show);
            return Reply.ok("2".equals(show) ? "取消关注成功" : "设置成功", null);
        });
        // the caller's followers, with the caller's own state toward each (FollowToFans)
        b.userRoute("/api/fans/getfanslist", (req, user) -> {
            String me = Store.str(user, "CustomerId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.where("fans", "CustomerId", me)) {
                if (follows(s, Store.str(row, "FansId"), me) && CommentApi.name(s, Store.str(row, "FansId")).contains(req.param("fansName"))) {
                    rows.add(row);
                }
            }
            return list(s, rows, req, me, "FansId");
        });
        // whom the caller follows, with each one's state toward the caller (FansToFollow)
        b.userRoute("/api/fans/getfollowlist", (req, user) -> {
            String me = Store.str(user, "CustomerId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.where("fans", "FansId", me)) {
                if (follows(s, me, Store.str(row, "CustomerId")) && CommentApi.name(s, Store.str(row, "CustomerId")).contains(req.param("followName"))) {
                    rows.add(row);
                }
            }
            return list(s, rows, req, me, "CustomerId");
        });
    }

    /** Rows in FocusonBean's shape; the photo and signature are those of the other side (field other). */
    private static JsonObject list(Store s, List<JsonObject> rows, Req req, String me, String other) {
        rows.sort((x, y) -> Store.str(y, "FollowTime").compareTo(Store.str(x, "FollowTime")));
        List<JsonObject> page = Paging.page(rows, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
        if (page.isEmpty()) {
            return Reply.empty();
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : page) {
            String followed = Store.str(row, "CustomerId");
            String fan = Store.str(row, "FansId");
            JsonObject otherUser = s.find("users", "CustomerId", Store.str(row, other));
            JsonObject item = row.deepCopy();
            item.addProperty("CustomerName", CommentApi.name(s, followed));
            item.addProperty("FansName", CommentApi.name(s, fan));
            item.addProperty("CustomerPhoto", CommentApi.photo(s, Store.str(row, other)));
            String sign = Store.str(otherUser, "PersonSignature");
            item.addProperty("PersonSignature", sign == null ? "" : sign);
            // the fan's state toward the followed and back: -1 when not following
            item.addProperty("FollowToFans", followShow(s, followed, fan));
            item.addProperty("FollowToFansID", followId(s, followed, fan));
            item.addProperty("FansToFollow", follows(s, followed, fan) ? followShow(s, followed, fan) : "-1");
            item.addProperty("FansToFollowID", followId(s, followed, fan));
            item.addProperty("ShowType", Store.str(row, "IsShow"));
            item.add("ExtensionData", JsonNull.INSTANCE);
            list.add(item);
        }
        return Reply.list("_CustomerFansMobiles", list, rows.size());
    }
}
