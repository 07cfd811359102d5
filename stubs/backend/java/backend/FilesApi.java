package backend;

/**
 * GUIDs for new things, and pictures: the upload that utils.OkHttp3Utils.sendImage sends (/api/picture/picturesaveas), kept in
 * memory and served back under /files/, so the URLs handed out point at this server; the seed's
 * pictures (data/pictures) are served there too.
 */
final class FilesApi {

    private FilesApi() {
    }

    static void register(Backend b) {
        // a new GUID for a thing about to be created (its pictures are uploaded under it first); the
        // screens ask for it with an empty form, no Authorization
        b.route("/api/system/makeguid", req -> Reply.ok(Store.newGuid()));
        // the reply's ResultValue is the picture's URL (read into entity.HeaderBean)
        b.userRoute("/api/picture/picturesaveas", (req, user) -> {
            if (req.files.isEmpty()) {
                return Reply.error("没有图片");
            }
            String field = req.files.keySet().iterator().next();
            String url = b.store.savePicture(req.fileNames.get(field), req.files.get(field));
            return Reply.ok("上传成功", url);
        });
        b.route("/files/*", req -> {
            String key = req.path.substring("/files/".length());
            byte[] data = b.store.picture(key);
            java.io.InputStream seed = data != null ? null : FilesApi.class.getResourceAsStream("/backend/pictures/" + key);
            if (seed != null) {
                data = Backend.readAll(seed);
            }
            return data == null ? Reply.error("no such file") : new Reply.Raw(data, "image/jpeg");
        });
    }
}
