package backend;

/** The chat area's endpoints (seed: data/chat.json). */
final class ChatApi {

    private ChatApi() {
    }

    static void register(Backend b) {
    }
}
