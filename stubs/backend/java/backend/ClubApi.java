package backend;

/** The club area's endpoints (seed: data/club.json). */
final class ClubApi {

    private ClubApi() {
    }

    static void register(Backend b) {
    }
}
