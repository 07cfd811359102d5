package backend;

/** The sojourn area's endpoints (seed: data/sojourn.json). */
final class SojournApi {

    private SojournApi() {
    }

    static void register(Backend b) {
    }
}
