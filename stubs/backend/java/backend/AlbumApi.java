package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Albums and their photos: club albums (AlbumCategory "1", RelationId the club) and the photos of a
 * post (AlbumCategory "4", RelationId the post). Table "albums": ID (the client's guid), AlbumCategory,
 * AlbumName, Descript, AlbumProperty, IsShow, RelationId, CreateCustomerId, CreateTime,
 * ModifyCustomerId, ModifyTime, DeleteMark, SortCode. Table "photos": ID, AlbumId, PhotoName,
 * PhotoPath, SortCode, CreateCustomerId, CreateTime, ModifyCustomerId, ModifyTime, DeleteMark.
 */
final class AlbumApi {

    private AlbumApi() {
    }

    /** The album's photos that are not deleted, in the order of their SortCode. */
    static List<JsonObject> photos(Store s, String albumId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : s.where("photos", "AlbumId", albumId)) {
            if (!"1".equals(Store.str(row, "DeleteMark"))) {
                out.add(row);
            }
        }
        out.sort(java.util.Comparator.comparingLong(row -> sortCode(Store.str(row, "SortCode"))));
        return out;
    }

    private static long sortCode(String code) {
        try {
            return Long.parseLong(code);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The photo paths of the albums hung on that thing, joined with commas ("" if none). */
    static String photoPaths(Store s, String relationId, String category) {
        StringBuilder paths = new StringBuilder();
        for (JsonObject album : s.where("albums", "RelationId", relationId)) {
            if (category.equals(Store.str(album, "AlbumCategory")) && !"1".equals(Store.str(album, "DeleteMark"))) {
                for (JsonObject photo : photos(s, Store.str(album, "ID"))) {
                    paths.append(paths.length() == 0 ? "" : ",").append(Store.str(photo, "PhotoPath"));
                }
            }
        }
        return paths.toString();
    }

    private static void set(JsonObject row, String field, Req req, String param) {
        if (!req.param(param).isEmpty()) {
            row.addProperty(field, req.param(param));
        }
    }

    static void register(Backend b) {
        Store s = b.store;
        b.userRoute("/api/album/insertalbum", (req, user) -> {
            if (req.param("albumname").trim().isEmpty()) {
                return Reply.error("相册名称不可为空");
            }
            String id = req.param("id").isEmpty() ? Store.newGuid() : req.param("id");
            if (s.find("albums", "ID", id) != null) {
                return Reply.error("创建相册失败");
            }
            JsonObject row = new JsonObject();
            row.addProperty("ID", id);
            row.addProperty("AlbumCategory", req.param("albumcategory"));
            row.addProperty("AlbumName", req.param("albumname"));
            row.addProperty("Descript", req.param("descript"));
            row.addProperty("AlbumProperty", req.param("albumproperty"));
            row.addProperty("IsShow", req.param("isshow"));
            row.addProperty("RelationId", req.param("relationid"));
            row.addProperty("CreateCustomerId", Store.str(user, "CustomerId"));
            row.addProperty("CreateTime", Store.now());
            row.addProperty("ModifyCustomerId", "");
            row.addProperty("ModifyTime", "");
            row.addProperty("DeleteMark", "0");
            row.addProperty("SortCode", s.newId());
            s.insert("albums", row);
            JsonObject value = new JsonObject();
            value.addProperty("AlbunId", id);
            return Reply.ok("创建相册成功", value);
        });
        // an empty field is left as it was; deletemark "1" deletes the album
        b.userRoute("/api/album/editalbum", (req, user) -> {
            JsonObject row = s.find("albums", "ID", req.param("albumid"));
            if (row == null || "1".equals(Store.str(row, "DeleteMark"))) {
                return Reply.error("相册不存在");
            }
            set(row, "AlbumName", req, "albumname");
            set(row, "Descript", req, "descript");
            set(row, "AlbumProperty", req, "albumproperty");
            set(row, "AlbumCategory", req, "albumcategory");
            set(row, "RelationId", req, "relationid");
            set(row, "IsShow", req, "isshow");
            set(row, "DeleteMark", req, "deletemark");
            row.addProperty("ModifyCustomerId", Store.str(user, "CustomerId"));
            row.addProperty("ModifyTime", Store.now());
            return Reply.ok("1".equals(req.param("deletemark")) ? "删除相册成功" : "编辑相册成功", null);
        });
        b.userRoute("/api/album/getalbumlist", (req, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.where("albums", "RelationId", req.param("relationid"))) {
                if (!"1".equals(Store.str(row, "DeleteMark"))
                        && (req.param("albumcategory").isEmpty() || req.param("albumcategory").equals(Store.str(row, "AlbumCategory")))) {
                    rows.add(0, row); // newest first
                }
            }
            List<JsonObject> page = Paging.page(rows, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
            if (page.isEmpty()) {
                return Reply.empty();
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : page) {
                JsonObject item = row.deepCopy();
                List<JsonObject> photos = photos(s, Store.str(row, "ID"));
                item.addProperty("AlbumCount", String.valueOf(photos.size()));
                item.addProperty("AlbumPhotoPath", photos.isEmpty() ? "" : Store.str(photos.get(photos.size() - 1), "PhotoPath"));
                item.addProperty("CreateCustomerName", CommentApi.name(s, Store.str(row, "CreateCustomerId")));
                item.add("ExtensionData", JsonNull.INSTANCE);
                list.add(item);
            }
            return Reply.list("_AlbumMobiles", list, rows.size());
        });
        b.userRoute("/api/album/getalbumdetaillist", (req, user) -> {
            List<JsonObject> rows = photos(s, req.param("albumid"));
            List<JsonObject> page = Paging.page(rows, req.intParam("pageindex", 1), req.intParam("pagesize", 20));
            if (page.isEmpty()) {
                return Reply.empty();
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : page) {
                JsonObject item = row.deepCopy();
                item.addProperty("CreateCustomerName", CommentApi.name(s, Store.str(row, "CreateCustomerId")));
                item.add("ExtensionData", JsonNull.INSTANCE);
                list.add(item);
            }
            return Reply.list("_AlbumDetailMobiles", list, rows.size());
        });
        // albumlist: a JSON array of {AlbumId, PhotoName, PhotoPath[, SortCode]} sent as one form field
        b.userRoute("/api/album/insertalbumdetail", (req, user) -> {
            JsonArray photos;
            try {
                photos = JsonParser.parseString(req.param("albumlist")).getAsJsonArray();
            } catch (RuntimeException e) {
                return Reply.error("上传失败");
            }
            if (photos.size() == 0) {
                return Reply.error("没有照片");
            }
            for (JsonElement e : photos) {
                JsonObject album = s.find("albums", "ID", Store.str(e.getAsJsonObject(), "AlbumId"));
                if (album == null || "1".equals(Store.str(album, "DeleteMark"))) {
                    return Reply.error("相册不存在");
                }
            }
            for (JsonElement e : photos) {
                JsonObject p = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("ID", s.newId());
                row.addProperty("AlbumId", Store.str(p, "AlbumId"));
                row.addProperty("PhotoName", Store.str(p, "PhotoName") == null ? "" : Store.str(p, "PhotoName"));
                row.addProperty("PhotoPath", Store.str(p, "PhotoPath"));
                row.addProperty("SortCode", Store.str(p, "SortCode") == null ? Store.str(row, "ID") : Store.str(p, "SortCode"));
                row.addProperty("CreateCustomerId", Store.str(user, "CustomerId"));
                row.addProperty("CreateTime", Store.now());
                row.addProperty("ModifyCustomerId", "");
                row.addProperty("ModifyTime", "");
                row.addProperty("DeleteMark", "0");
                s.insert("photos", row);
            }
            return Reply.ok("上传成功", null);
        });
        b.userRoute("/api/album/deletealbumdetaillist", (req, user) -> {
            JsonObject row = s.find("photos", "ID", req.param("albumdetailid"));
            if (row == null || "1".equals(Store.str(row, "DeleteMark"))) {
                return Reply.error("照片不存在");
            }
            row.addProperty("DeleteMark", "1");
            row.addProperty("ModifyCustomerId", Store.str(user, "CustomerId"));
            row.addProperty("ModifyTime", Store.now());
            return Reply.ok("删除成功", null);
        });
    }
}
