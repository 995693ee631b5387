package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The inspection endpoints of the stand-in backend: the user's stations (the shared station
 * picker), the inspection work orders with their filters, one order's detail, and cancel / finish,
 * which change the order's status in the store.
 */
final class InspectionRoutes {

    /** Order status codes, as TaskFragment maps them: 未开始1 进行中2 完成3 逾期4 逾期完成5 取消7. */
    private static final int IN_PROGRESS = 2;
    private static final int DONE = 3;
    private static final int OVERDUE = 4;
    private static final int OVERDUE_DONE = 5;
    private static final int CANCELLED = 7;

    private InspectionRoutes() {
    }

    static void register(StubServer server) {
        server.route("GET", "api/powerStation/list", r -> StubServer.Reply.ok(stations(server.store(), r.user)), true);
        server.route("GET", "property/inspection-instance/list", r -> StubServer.Reply.ok(inspections(server.store(), r)), true);
        server.route("GET", "api/inspection/detail", r -> detail(server.store(), r), true);
        server.route("PUT", "api/inspection/cancel/{id}", r -> cancel(server.store(), r), true);
        server.route("PUT", "api/inspection/finish/{id}", r -> finish(server.store(), r), true);
    }

    /** api/powerStation/list: the stations of the logged-in user, {powerStations:[{id, sName}]}. */
    private static JsonObject stations(Store store, JsonObject user) {
        Set<String> mine = new HashSet<>();
        for (JsonElement id : user.getAsJsonArray("plantIds")) {
            mine.add(id.getAsString());
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : store.list("stations")) {
            JsonObject station = element.getAsJsonObject();
            String id = station.get("powerStationId").getAsString();
            if (mine.contains(id)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("sName", station.get("powerStationName").getAsString());
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("powerStations", list);
        return data;
    }

    /**
     * property/inspection-instance/list: filters plantId (one station), plantIds (comma-joined),
     * status and startAt (the planned day), then pages by current/pageSize: {records, total}.
     */
    private static JsonObject inspections(Store store, StubServer.Request r) {
        String plantId = r.param("plantId", null);
        String plantIds = r.param("plantIds", null);
        Set<String> plants = plantIds == null ? null : new HashSet<>(Arrays.asList(plantIds.split(",")));
        String status = r.param("status", null);
        String startAt = r.param("startAt", null);
        JsonArray matching = new JsonArray();
        for (JsonElement element : store.list("inspections")) {
            JsonObject order = element.getAsJsonObject();
            String plant = order.get("plantId").getAsString();
            if ((plantId != null && !plantId.equals(plant))
                    || (plants != null && !plants.contains(plant))
                    || (status != null && !status.equals(order.get("status").getAsString()))
                    || (startAt != null && !order.get("startAt").getAsString().startsWith(startAt))) {
                continue;
            }
            JsonObject row = order.deepCopy();
            row.remove("routers");
            matching.add(row);
        }
        int current = Integer.parseInt(r.param("current", "1"));
        int pageSize = Integer.parseInt(r.param("pageSize", "10"));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * pageSize; i < matching.size() && i < current * pageSize; i++) {
            records.add(matching.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", matching.size());
        return data;
    }

    /** api/inspection/detail?primaryKey=: {instance: the order with its routers}. */
    private static StubServer.Reply detail(Store store, StubServer.Request r) {
        JsonObject order = store.find("inspections", "id", r.param("primaryKey", ""));
        if (order == null) {
            return fail("工单不存在");
        }
        JsonObject data = new JsonObject();
        data.add("instance", order.deepCopy());
        return StubServer.Reply.ok(data);
    }

    /** Cancel: only an order in progress or overdue, and only by its creator. */
    private static StubServer.Reply cancel(Store store, StubServer.Request r) {
        JsonObject order = store.find("inspections", "id", r.vars.get("id"));
        if (order == null) {
            return fail("工单不存在");
        }
        if (!open(order)) {
            return fail("工单当前状态不能取消");
        }
        if (!r.user.get("id").getAsString().equals(order.get("createUser").getAsString())) {
            return fail("只有工单创建人可以取消工单");
        }
        synchronized (store) {
            order.addProperty("status", CANCELLED);
        }
        return StubServer.Reply.ok(null);
    }

    /** Finish: an order in progress becomes 完成, an overdue one 逾期完成; records who ended it and when. */
    private static StubServer.Reply finish(Store store, StubServer.Request r) {
        JsonObject order = store.find("inspections", "id", r.vars.get("id"));
        if (order == null) {
            return fail("工单不存在");
        }
        if (!open(order)) {
            return fail("工单当前状态不能结束");
        }
        JsonObject body = r.json();
        synchronized (store) {
            order.addProperty("status", order.get("status").getAsInt() == OVERDUE ? OVERDUE_DONE : DONE);
            order.addProperty("realEndAt", body.get("endAt").getAsString());
            order.addProperty("operateUserId", body.get("operateUserId").getAsString());
            order.addProperty("operateUser", body.get("operateUser").getAsString());
        }
        return StubServer.Reply.ok(null);
    }

    /** Cancel and finish apply to orders 进行中 or 逾期 only (InspectionDetailActivity shows them then). */
    private static boolean open(JsonObject order) {
        int status = order.get("status").getAsInt();
        return status == IN_PROGRESS || status == OVERDUE;
    }


    private static StubServer.Reply fail(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 500);
        body.addProperty("message", message);
        return StubServer.Reply.json(body);
    }
}
