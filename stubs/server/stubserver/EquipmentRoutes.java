package stubserver;

/** The equipment endpoints of the stand-in backend. */
final class EquipmentRoutes {

    private EquipmentRoutes() {
    }

    static void register(StubServer server) {
    }
}
