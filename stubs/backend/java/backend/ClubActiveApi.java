package backend;

/** The clubactive area's endpoints (seed: data/clubactive.json). */
final class ClubActiveApi {

    private ClubActiveApi() {
    }

    static void register(Backend b) {
    }
}
