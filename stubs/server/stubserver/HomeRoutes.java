package stubserver;

/** The home endpoints of the stand-in backend. */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer server) {
    }
}
