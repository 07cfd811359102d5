package backend;

/** The mine area's endpoints (seed: data/mine.json). */
final class MineApi {

    private MineApi() {
    }

    static void register(Backend b) {
    }
}
