package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The feed's posts (seed: data/feed.json). Table "posts": ID (the client's guid), CustomerId, Content,
 * Mode ("1" text, "2" pictures), IsShow (who may see it: "1" everyone, "2" the author's fans, "0" the
 * author alone), IsCommont, Position, LocationName, CreateTime, DeleteMark. A post's pictures are the
 * photos of its album (AlbumApi, category "4"); its likes and comments hang on its ID (CommentApi).
 * Every list holds only what the caller may see, with the caller's follow and like state.
 */
final class FeedApi {

    private FeedApi() {
    }

    static boolean canSee(Store s, String viewer, JsonObject post) {
        String author = Store.str(post, "CustomerId");
        String show = Store.str(post, "IsShow");
        return author.equals(viewer) || "1".equals(show) || "2".equals(show) && FansApi.follows(s, viewer, author);
    }

    static JsonObject view(Store s, JsonObject post, JsonObject user) {
        JsonObject item = post.deepCopy();
        String id = Store.str(post, "ID");
        String author = Store.str(post, "CustomerId");
        String viewer = Store.str(user, "CustomerId");
        item.addProperty("CustomerName", CommentApi.name(s, author));
        item.addProperty("CustomerPhoto", CommentApi.photo(s, author));
        item.addProperty("PhotoPath", AlbumApi.photoPaths(s, id, "4"));
        item.addProperty("ModeName", "1".equals(Store.str(post, "Mode")) ? "文字" : "图片");
        item.addProperty("IsFollowShow", FansApi.followShow(s, viewer, author));
        item.addProperty("CustomerFansID", FansApi.followId(s, viewer, author));
        item.addProperty("PraiseCount", String.valueOf(CommentApi.praiseCount(s, id)));
        item.addProperty("CommentCount", String.valueOf(CommentApi.commentCount(s, id)));
        CommentApi.addPraiseOf(s, item, user, id);
        item.add("ExtensionData", JsonNull.INSTANCE);
        return item;
    }

    private static boolean matches(String param, String value) {
        return param.isEmpty() || param.equals(value);
    }

    static void register(Backend b) {
        Store s = b.store;
        // customerid: one author ("" all); isshow: the visibilities asked for; isfollow "1": only the
        // authors the caller follows and reads; mode "0": every mode
        b.userRoute("/api/dynamic/getcustomerdynamiclist", (req, user) -> {
            String me = Store.str(user, "CustomerId");
            List<String> shows = Arrays.asList(req.param("isshow").split(","));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : s.rows("posts")) {
                String author = Store.str(post, "CustomerId");
                if (matches(req.param("customerid"), author)
                        && ("0".equals(req.param("mode")) || matches(req.param("mode"), Store.str(post, "Mode")))
                        && (req.param("isshow").isEmpty() || shows.contains(Store.str(post, "IsShow")))
                        && matches(req.param("iscommont"), Store.str(post, "IsCommont"))
                        && matches(req.param("deletemark"), Store.str(post, "DeleteMark"))
                        && (!"1".equals(req.param("isfollow")) || "1".equals(FansApi.followShow(s, me, author)))
                        && canSee(s, me, post)) {
                    rows.add(0, post); // newest first
                }
            }
            rows.sort((x, y) -> Store.str(y, "CreateTime").compareTo(Store.str(x, "CreateTime")));
            List<JsonObject> page = Paging.page(rows, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
            if (page.isEmpty()) {
                return Reply.empty();
            }
            JsonArray list = new JsonArray();
            for (JsonObject post : page) {
                list.add(view(s, post, user));
            }
            return Reply.list("_CustomerDynamicMobiles", list, rows.size());
        });
        b.userRoute("/api/dynamic/getcustomerdynamicbyid", (req, user) -> {
            JsonObject post = s.find("posts", "ID", req.param("dynamicid"));
            if (post == null || "1".equals(Store.str(post, "DeleteMark"))) {
                return Reply.error("该动态已删除");
            }
            if (!canSee(s, Store.str(user, "CustomerId"), post)) {
                return Reply.error("您无权查看该动态");
            }
            return Reply.ok(view(s, post, user));
        });
        b.userRoute("/api/dynamic/insertcustomerdynamic", (req, user) -> {
            if (req.param("content").trim().isEmpty()) {
                return Reply.error("发表内容不可为空");
            }
            if (!Arrays.asList("0", "1", "2").contains(req.param("isshow"))) {
                return Reply.error("请选择谁可以看");
            }
            String id = req.param("id").isEmpty() ? Store.newGuid() : req.param("id");
            if (s.find("posts", "ID", id) != null) {
                return Reply.error("发表");
            }
            JsonObject post = new JsonObject();
            post.addProperty("ID", id);
            post.addProperty("CustomerId", Store.str(user, "CustomerId"));
            post.addProperty("Content", req.param("content"));
            post.addProperty("Mode", req.param("mode").isEmpty() ? "1" : req.param("mode"));
            post.addProperty("IsShow", req.param("isshow"));
            post.addProperty("IsCommont", req.param("iscommont").isEmpty() ? "1" : req.param("iscommont"));
            post.addProperty("Position", req.param("position"));
            post.addProperty("LocationName", req.param("locationName"));
            post.addProperty("CreateTime", Store.now());
            post.addProperty("DeleteMark", "0");
            s.insert("posts", post);
            return Reply.ok("发表成功", null);
        });
        // an empty field is left as it was; deletemark "1" deletes the post
        b.userRoute("/api/dynamic/editcustomerdynamic", (req, user) -> {
            JsonObject post = s.find("posts", "ID", req.param("dynamicid"));
            if (post == null || "1".equals(Store.str(post, "DeleteMark"))) {
                return Reply.error("该动态已删除");
            }
            if (!Store.str(user, "CustomerId").equals(Store.str(post, "CustomerId"))) {
                return Reply.error("只能修改自己的动态");
            }
            for (String field : new String[]{"IsShow", "IsCommont", "DeleteMark"}) {
                if (!req.param(field.toLowerCase()).isEmpty()) {
                    post.addProperty(field, req.param(field.toLowerCase()));
                }
            }
            return Reply.ok("1".equals(req.param("deletemark")) ? "删除成功" : "修改成功", null);
        });
    }
}
