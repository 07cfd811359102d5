package backend;

/** The home area's endpoints (seed: data/home.json). */
final class HomeApi {

    private HomeApi() {
    }

    static void register(Backend b) {
    }
}
