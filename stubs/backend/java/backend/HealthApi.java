package backend;

/** The health area's endpoints (seed: data/health.json). */
final class HealthApi {

    private HealthApi() {
    }

    static void register(Backend b) {
    }
}
