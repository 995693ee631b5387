package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The report endpoints of the stand-in backend (daily and monthly station reports, host_api2), and the
 * account endpoints of Me and the profile screen (delete the account, save the profile).
 */
final class ReportRoutes {

    /** Profile fields PATCH api/user may change; id, account and password stay. */
    private static final String[] PROFILE_FIELDS = {"nickname", "phone", "gender", "birthday", "email"};

    private ReportRoutes() {
    }

    static void register(StubServer server) {
        // body {sysPowerStationIdList, startDate, endDate, offset, pageSize} -> data.data.records
        server.route("POST", "report/reportDaily/page",
                r -> reportPage(server.store(), "dailyReports", "date", r.json(), "startDate", "endDate"), true);
        // body {sysPowerStationIdList, startMonth, endMonth, offset, pageSize} -> data.data.records
        server.route("POST", "report/reportMonthly/page",
                r -> reportPage(server.store(), "monthlyReports", "month", r.json(), "startMonth", "endMonth"), true);
        // http://work.example/api/user/{id}: the user is removed, so the account can no longer log in
        server.route("DELETE", "api/user/{id}", r -> deleteUser(server.store(), r.vars.get("id")), true);
        // the logged-in user's profile; user/info answers the new values afterwards
        server.route("PATCH", "api/user", r -> saveProfile(r.user, r.json()), true);
    }

    /**
     * The records of the stations asked for (all when the list is empty) whose period lies in
     * [start, end] (yyyy-MM-dd or yyyy-MM, compared as text), one page of them by offset (page number,
     * from 1) and pageSize, in the envelope with the app's double "data".
     */
    private static StubServer.Reply reportPage(Store store, String collection, String periodField,
                                               JsonObject body, String startName, String endName) {
        Set<String> stationIds = new HashSet<>();
        if (body.has("sysPowerStationIdList") && body.get("sysPowerStationIdList").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("sysPowerStationIdList")) {
                stationIds.add(id.getAsString());
            }
        }
        String start = text(body, startName);
        String end = text(body, endName);
        JsonArray matching = new JsonArray();
        synchronized (store) {
            for (JsonElement element : store.list(collection)) {
                JsonObject record = element.getAsJsonObject();
                String period = text(record, periodField);
                if (!stationIds.isEmpty() && !stationIds.contains(text(record, "sysPowerStationId"))) {
                    continue;
                }
                if (!start.isEmpty() && period.compareTo(start) < 0 || !end.isEmpty() && period.compareTo(end) > 0) {
                    continue;
                }
                matching.add(record.deepCopy());
            }
        }
        int page = Math.max(1, number(body, "offset", 1));
        int pageSize = Math.max(1, number(body, "pageSize", 10));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(matching.size(), page * pageSize); i++) {
            records.add(matching.get(i));
        }
        JsonObject inner = new JsonObject();
        inner.add("records", records);
        inner.addProperty("total", matching.size());
        JsonObject data = new JsonObject();
        data.add("data", inner);
        return StubServer.Reply.ok(data);
    }

    private static StubServer.Reply deleteUser(Store store, String id) {
        synchronized (store) {
            for (Iterator<JsonElement> it = store.list("users").iterator(); it.hasNext(); ) {
                if (id.equals(text(it.next().getAsJsonObject(), "id"))) {
                    it.remove();
                    return StubServer.Reply.text(200, "");
                }
            }
        }
        return StubServer.Reply.text(404, "用户不存在：" + id);
    }

    /**
     * Copies the profile fields the body carries into the user's record, in the form user/info answers:
     * a date-only birthday gets 00:00:00, the gender code "0"/"1" the app sends becomes 男/女.
     */
    private static StubServer.Reply saveProfile(JsonObject user, JsonObject body) {
        synchronized (user) {
            for (String field : PROFILE_FIELDS) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    String value = body.get(field).getAsString();
                    if (field.equals("birthday") && value.matches("\\d{4}-\\d{2}-\\d{2}")) {
                        value += " 00:00:00";
                    }
                    if (field.equals("gender") && (value.equals("0") || value.equals("1"))) {
                        value = value.equals("0") ? "男" : "女";
                    }
                    user.addProperty(field, value);
                }
            }
        }
        return StubServer.Reply.text(200, "");
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(JsonObject object, String name, int def) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? def : value.getAsInt();
    }
}
