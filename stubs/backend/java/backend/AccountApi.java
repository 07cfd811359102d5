package backend;

/** The account area's endpoints (seed: data/account.json). */
final class AccountApi {

    private AccountApi() {
    }

    static void register(Backend b) {
    }
}
