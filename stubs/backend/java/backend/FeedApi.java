package backend;

/** The feed area's endpoints (seed: data/feed.json). */
final class FeedApi {

    private FeedApi() {
    }

    static void register(Backend b) {
    }
}
