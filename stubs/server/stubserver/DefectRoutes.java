package stubserver;

/** The defect endpoints of the stand-in backend. */
final class DefectRoutes {

    private DefectRoutes() {
    }

    static void register(StubServer server) {
    }
}
