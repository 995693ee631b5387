package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The equipment endpoints of the stand-in backend: the device ledger with its type / level /
 * station filters and picker options, the spare parts (all, or those of one device model at one
 * station), a device's supervision, defect and change records, and the spare parts' stock
 * movements. Lists are paged by current / pageSize and answer {records, total, size, current}.
 * A device's repair orders (property/recondition/order/page by deviceId) come from DefectRoutes.
 */
final class EquipmentRoutes {

    private EquipmentRoutes() {
    }

    static void register(StubServer server) {
        server.route("POST", "property/device/stand/book/page", r -> StubServer.Reply.ok(ledger(server.store(), r)), true);
        server.route("GET", "property/sparePart/page", r -> StubServer.Reply.ok(wrap(page(filter(server.store().list("spareParts"),
                r, "deviceModelId", "plantId"), r.query))), true);
        server.route("GET", "property/supervision/order/page", r -> StubServer.Reply.ok(wrap(page(filter(server.store().list("supervisions"),
                r, "deviceId", "plantId"), r.query))), true);
        server.route("GET", "property/defect/info/page", r -> StubServer.Reply.ok(wrap(page(filter(server.store().list("defects"),
                r, "deviceId"), r.query))), true);
        server.route("GET", "api/transaction/page", r -> StubServer.Reply.ok(wrap(page(filter(server.store().list("transactions"),
                r, "deviceId"), r.query))), true);
        server.route("POST", "api/sparePartAccount/page", r -> StubServer.Reply.ok(wrap(page(all(server.store().list("stockMovements")),
                bodyParams(r)))), true);
    }

    /**
     * property/device/stand/book/page: devices filtered by deviceType and deviceSource (the picker
     * texts) and plantIds (comma-joined), each with its model as assetsDeviceModelRelation; plus the
     * picker options: the device types and the levels (deviceSource) in use.
     */
    private static JsonObject ledger(Store store, StubServer.Request r) {
        String type = r.param("deviceType", null);
        String source = r.param("deviceSource", null);
        String plantIds = r.param("plantIds", null);
        Set<String> plants = plantIds == null ? null : new LinkedHashSet<>(Arrays.asList(plantIds.split(",")));
        List<JsonObject> found = new ArrayList<>();
        Set<String> sources = new LinkedHashSet<>();
        for (JsonElement element : store.list("devices")) {
            JsonObject device = element.getAsJsonObject();
            sources.add(device.get("deviceSource").getAsString());
            if ((type == null || type.equals(text(device, "deviceType")))
                    && (source == null || source.equals(text(device, "deviceSource")))
                    && (plants == null || plants.contains(text(device, "plantId")))) {
                JsonObject record = device.deepCopy();
                JsonObject model = store.find("deviceModels", "id", text(device, "deviceModelId"));
                JsonObject relation = new JsonObject();
                relation.addProperty("deviceModel", model == null ? "" : text(model, "deviceModel"));
                record.add("assetsDeviceModelRelation", relation);
                found.add(record);
            }
        }
        JsonArray types = new JsonArray();
        for (JsonElement element : store.list("deviceTypes")) {
            types.add(text(element.getAsJsonObject(), "deviceType"));
        }
        JsonArray levels = new JsonArray();
        sources.forEach(levels::add);
        JsonObject data = wrap(page(found, r.query));
        data.add("deviceTypeOptions", types);
        data.add("deviceSourceOptions", levels);
        return data;
    }

    /** The records whose fields equal the query parameters of the same names that were sent non-empty. */
    private static List<JsonObject> filter(JsonArray list, StubServer.Request r, String... fields) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : all(list)) {
            boolean match = true;
            for (String field : fields) {
                String value = r.param(field, null);
                if (value != null && !value.equals(text(record, field))) {
                    match = false;
                }
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    private static List<JsonObject> all(JsonArray list) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : list) {
            records.add(element.getAsJsonObject());
        }
        return records;
    }

    /** current / pageSize from a JSON body, as query-style strings. */
    private static Map<String, String> bodyParams(StubServer.Request r) {
        JsonObject body = r.json();
        Map<String, String> params = new HashMap<>();
        for (String name : new String[]{"current", "pageSize"}) {
            if (body.has(name) && !body.get(name).isJsonNull()) {
                params.put(name, body.get(name).getAsString());
            }
        }
        return params;
    }

    /** One page (current from 1, pageSize default 10): {records, total, size, current}; the defect and message lists page with it too. */
    static JsonObject page(List<JsonObject> records, Map<String, String> params) {
        int current = Math.max(1, number(params.get("current"), 1));
        int size = Math.max(1, number(params.get("pageSize"), 10));
        JsonArray part = new JsonArray();
        for (int i = (current - 1) * size; i < records.size() && i < current * size; i++) {
            part.add(records.get(i).deepCopy());
        }
        JsonObject page = new JsonObject();
        page.add("records", part);
        page.addProperty("total", records.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        return page;
    }

    private static int number(String value, int def) {
        try {
            return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The beans of these lists hold the page under a field "data". */
    private static JsonObject wrap(JsonObject page) {
        JsonObject data = new JsonObject();
        data.add("data", page);
        return data;
    }

}
