/*
 * Registers the defect routes on the StubServer, each reading or extending the shared Store's
 * tables and answering at once. Most answers put their payload under "data" through wrap. The
 * defect list and the repair orders filter a table, where an absent parameter means no test, and
 * then page it through EquipmentRoutes.page. addDefect copies the posted body and adds the display
 * names the lists show, looked up by id in the station, device, dictionary and user tables.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The defect endpoints of the stand-in backend: the defect dictionaries and lists of the Task tab,
 * the lookups and the add of the new-defect form (with its device selection), the user list and the
 * recondition (repair) orders (the orders also serve the equipment detail's 检修记录 tab, which
 * asks the same path by deviceId).
 */
final class DefectRoutes {

    private DefectRoutes() {
    }

    static void register(StubServer server) {
        // host_desk: one dictionary by code, wrapped as a one-entry list.
        server.route("GET", "system/dict/list", r -> {
            JsonArray found = new JsonArray();
            // An absent code is taken as empty text, so the dictionaries asked for by name come
            // back in a list even when one or none matches.
            for (JsonObject dict : server.store().where("dicts", "code", r.param("code", ""))) {
                found.add(dict);
            }
            return StubServer.Reply.ok(wrap(found));
        }, true);
        // These three lookups return their whole table and ignore any query parameters.
        server.route("GET", "api/defect/deviceCategory/list", r -> StubServer.Reply.ok(wrap(server.store().list("deviceCategories"))), true);
        server.route("GET", "property/deviceType/list", r -> StubServer.Reply.ok(wrap(server.store().list("deviceTypes"))), true);
        server.route("GET", "property/deviceModel/list", r -> StubServer.Reply.ok(wrap(server.store().list("deviceModels"))), true);

        server.route("GET", "api/defect/page", r -> {
            List<String> plantIds = ids(r.param("plantIds", ""));
            String level = r.param("defectLevel", null);
            String createType = r.param("createType", null);
            String category = r.param("deviceName", null);
            // Each filter applies only when its parameter was sent; note that deviceName is
            // matched against the record's deviceNameId, the category id, not its name.
            List<JsonObject> found = filter(server.store().list("defects"), d ->
                    (level == null || level.equals(str(d, "defectLevel")))
                            && (createType == null || createType.equals(str(d, "createType")))
                            && (plantIds.isEmpty() || plantIds.contains(str(d, "plantId")))
                            && (category == null || category.equals(str(d, "deviceNameId"))));
            // Newest first: "yyyy-MM-dd HH:mm:ss" text sorts in time order, and a record with no
            // createAt compares as "" and ends up last after the reversal.
            found.sort(Comparator.comparing((JsonObject d) -> str(d, "createAt")).reversed());
            // Pages the sorted list; for example, current=2 with pageSize=10 returns items 10 to
            // 19 of found.
            return StubServer.Reply.ok(wrap(EquipmentRoutes.page(found, r.query)));
        }, true);

        // The stations of a user (the app asks for the logged-in user's id) and the users of a station.
        server.route("GET", "system/powerStation/findByUserId", r -> {
            // An unknown user id gives an empty list, not an error.
            JsonObject user = server.store().find("users", "id", r.param("id", ""));
            JsonArray found = new JsonArray();
            if (user != null) {
                for (JsonElement plantId : user.getAsJsonArray("plantIds")) {
                    JsonObject station = server.store().find("stations", "powerStationId", plantId.getAsString());
                    // Plant ids that name no station are skipped silently.
                    if (station != null) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", str(station, "powerStationId"));
                        item.addProperty("sName", str(station, "powerStationName"));
                        found.add(item);
                    }
                }
            }
            return StubServer.Reply.ok(wrap(found));
        }, true);
        server.route("GET", "system/powerStation/findByPowerStationId", r -> {
            String plantId = r.param("id", "");
            JsonArray found = new JsonArray();
            // Users with no plantIds array count as having no stations, because ids(JsonArray)
            // treats null as empty.
            for (JsonObject user : filter(server.store().list("users"), u -> ids(u.getAsJsonArray("plantIds")).contains(plantId))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(user, "id"));
                item.addProperty("realName", str(user, "nickname"));
                found.add(item);
            }
            return StubServer.Reply.ok(wrap(found));
        }, true);

        // The devices of the given stations with the given model (query parameters of a POST).
        server.route("POST", "property/device/stand/book/list", r -> {
            // Read through r.param like the GET routes, so the client sends these as query
            // parameters of the POST.
            List<String> plantIds = ids(r.param("plantIds", ""));
            String model = r.param("deviceModel", null);
            JsonArray found = new JsonArray();
            for (JsonObject device : filter(server.store().list("devices"), d ->
                    (plantIds.isEmpty() || plantIds.contains(str(d, "plantId")))
                            && (model == null || model.equals(str(d, "deviceModelId"))))) {
                found.add(device);
            }
            return StubServer.Reply.ok(wrap(found));
        }, true);

        server.route("PUT", "defect/info/add", r -> addDefect(server.store(), r), true);

        // host_login, no envelope: a bare array of {id, name}.
        server.route("GET", "user/list", r -> {
            // Each user's nickname is sent as its name.
            JsonArray found = new JsonArray();
            for (JsonElement element : server.store().list("users")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(element.getAsJsonObject(), "id"));
                item.addProperty("name", str(element.getAsJsonObject(), "nickname"));
                found.add(item);
            }
            return StubServer.Reply.json(found);
        }, true);

        server.route("GET", "property/recondition/order/page", r -> {
            String plantId = r.param("plantId", null);
            List<String> authorIds = ids(r.param("plantAuthorIds", ""));
            String createType = r.param("createType", null);
            String deviceId = r.param("deviceId", null);
            String startDate = r.param("startDate", null);
            // plantAuthorIds is checked against the same plantId field as plantId, so when both
            // are sent an order must match the one and be in the list. startDate matches by
            // prefix: a year-and-month value keeps every order starting in that month.
            List<JsonObject> found = filter(server.store().list("repairs"), o ->
                    (plantId == null || plantId.equals(str(o, "plantId")))
                            && (authorIds.isEmpty() || authorIds.contains(str(o, "plantId")))
                            && (createType == null || createType.equals(str(o, "createType")))
                            && (deviceId == null || deviceId.equals(str(o, "deviceId")))
                            && (startDate == null || str(o, "startDate").startsWith(startDate)));
            // No sort here: orders are paged in store order.
            return StubServer.Reply.ok(wrap(EquipmentRoutes.page(found, r.query)));
        }, true);
    }

    /** Adds the posted defect, with the names the list shows looked up from its ids; it starts 待处理. */
    private static StubServer.Reply addDefect(Store store, StubServer.Request r) {
        JsonObject body = r.json();
        // Any of these lookups may find nothing; str gives "" for a null record, so the matching
        // name is stored empty and the add still succeeds.
        JsonObject station = store.find("stations", "powerStationId", str(body, "plantId"));
        JsonObject type = store.find("deviceTypes", "id", str(body, "deviceTypeId"));
        JsonObject category = store.find("deviceCategories", "id", str(body, "deviceNameId"));
        JsonObject model = store.find("deviceModels", "id", str(body, "deviceModelId"));
        JsonObject defect = body.deepCopy();
        // The id comes from the count plus one, zero-padded to three digits: with four defects
        // stored, the new one is "DF005"; at 999 and above the number simply grows wider.
        defect.addProperty("id", "DF" + String.format("%03d", store.list("defects").size() + 1));
        defect.addProperty("company", str(station, "powerStationName"));
        defect.addProperty("deviceType", str(type, "deviceType"));
        defect.addProperty("deviceName", str(category, "deviceName"));
        defect.addProperty("deviceModel", str(model, "deviceModel"));
        defect.addProperty("defectLevelName", dictName(store, "DEFECT_LEVEL", str(body, "defectLevel")));
        defect.addProperty("discoveryName", userName(store, str(body, "discovery")));
        defect.addProperty("auditorName", userName(store, str(body, "auditor")));
        defect.addProperty("executeName", userName(store, str(body, "execute")));
        // These are set after the copy, so they override whatever the body sent: every added
        // defect is manual and pending.
        defect.addProperty("createType", "0");
        defect.addProperty("createTypeName", "人工");
        defect.addProperty("defectStatus", "1");
        defect.addProperty("defectStatusName", "待处理");
        // The creator is the request's user; with no user, str gives "".
        defect.addProperty("createUser", str(r.user, "id"));
        // Local time in the same format the page route sorts on, so a new defect is listed first.
        defect.addProperty("createAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        store.list("defects").add(defect);
        // The new id goes back as a bare string inside the ok envelope.
        return StubServer.Reply.ok(new JsonPrimitive(str(defect, "id")));
    }

    /**
     * The name of entry id in the dictionary with this code, or "" when the dictionary or the
     * entry is missing.
     */
    private static String dictName(Store store, String code, String id) {
        JsonObject dict = store.find("dicts", "code", code);
        if (dict != null) {
            for (JsonElement item : dict.getAsJsonArray("dictDataList")) {
                if (id.equals(str(item.getAsJsonObject(), "id"))) {
                    return str(item.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    private static String userName(Store store, String id) {
        JsonObject user = store.find("users", "id", id);
        return user == null ? "" : str(user, "nickname");
    }

    /**
     * Keeps store order and returns the stored objects themselves, not copies; page deep-copies
     * what it sends.
     */
    private static List<JsonObject> filter(JsonArray records, Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : records) {
            if (keep.test(element.getAsJsonObject())) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /**
     * Splits on commas and drops blanks: "P1, ,P2" gives [P1, P2], and "" gives an empty list,
     * which the routes read as no filter.
     */
    private static List<String> ids(String commaList) {
        List<String> ids = new ArrayList<>();
        for (String id : commaList.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /**
     * A null array yields an empty list, so a record without the field matches nothing.
     */
    private static List<String> ids(JsonArray array) {
        List<String> ids = new ArrayList<>();
        if (array != null) {
            for (JsonElement id : array) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    private static String str(JsonObject record, String field) {
        // Safe for a null record as well as a missing or JSON-null field; both give "".
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The desk beans (StationDesk, DeviceTypeList, TaskDefectBeanDataData, ...) hold their payload in a field "data". */
    private static JsonObject wrap(JsonElement payload) {
        // The payload object itself is stored, not a copy.
        JsonObject bean = new JsonObject();
        bean.add("data", payload);
        return bean;
    }

}
