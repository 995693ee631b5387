package stubserver;

import com.google.gson.JsonObject;

/**
 * The version check of the stand-in backend (host_version, CommonService.checkVersion, read by the
 * About screen): the seed's "appVersions" are the published versions of each appCode.
 */
final class VersionRoutes {

    private VersionRoutes() {
    }

    static void register(StubServer server) {
        // ?appCode&versionNum -> {code, message, result: VersionBean}; open, as the app may ask before logging in
        server.route("GET", "api/v2/appVersion/check", r -> check(server.store(), r), false);
    }

    /**
     * The newest published version of the appCode when it is newer than versionNum (the app's version
     * code), mandatory when any version newer than the app's is; else isLatest with the app's own number.
     */
    private static StubServer.Reply check(Store store, StubServer.Request request) {
        String appCode = request.param("appCode", "");
        int current = Integer.parseInt(request.param("versionNum", "0"));
        JsonObject newest = null;
        boolean mandatory = false;
        for (JsonObject version : store.where("appVersions", "appCode", appCode)) {
            int number = version.get("versionNum").getAsInt();
            if (number <= current) {
                continue;
            }
            mandatory |= version.get("isMandatory").getAsBoolean();
            if (newest == null || number > newest.get("versionNum").getAsInt()) {
                newest = version;
            }
        }
        JsonObject result;
        if (newest == null) {
            result = new JsonObject();
            result.addProperty("appCode", appCode);
            result.addProperty("versionNum", current);
            result.addProperty("isLatest", true);
            result.addProperty("isMandatory", false);
        } else {
            result = newest.deepCopy();
            result.addProperty("isLatest", false);
            result.addProperty("isMandatory", mandatory);
        }
        // CommonRsplModel: the answer is under "result", not "data"
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("message", "");
        envelope.add("result", result);
        return StubServer.Reply.json(envelope);
    }
}
