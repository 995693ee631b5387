package stubserver;

/** The inspection endpoints of the stand-in backend. */
final class InspectionRoutes {

    private InspectionRoutes() {
    }

    static void register(StubServer server) {
    }
}
