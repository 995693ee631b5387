package stubserver;

/** The report endpoints of the stand-in backend. */
final class ReportRoutes {

    private ReportRoutes() {
    }

    static void register(StubServer server) {
    }
}
