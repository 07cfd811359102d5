package backend;

/**
 * Pictures: the upload that utils.OkHttp3Utils.sendImage sends (/api/picture/picturesaveas), kept in
 * memory and served back under /files/, so the URLs handed out point at this server.
 */
final class FilesApi {

    private FilesApi() {
    }

    static void register(Backend b) {
        b.route("/files/*", req -> {
            byte[] data = b.store.picture(req.path.substring("/files/".length()));
            return data == null ? Reply.error("no such file") : new Reply.Raw(data, "image/jpeg");
        });
    }
}
