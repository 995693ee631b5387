package stubserver;

/** The monitor endpoints of the stand-in backend. */
final class MonitorRoutes {

    private MonitorRoutes() {
    }

    static void register(StubServer server) {
    }
}
