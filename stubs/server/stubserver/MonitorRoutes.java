package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The monitor endpoints of the stand-in backend: the station list, the inverters of a station, one
 * inverter's day (curves, combiner boxes, string currents and voltages, AC values), the strings of
 * a station, and the station pictures the station cards load. A day
 * series of the seed holds one value per "seriesTimes" entry: a record's own series are today's, its
 * "earlierDays" hold those of the days before; any other day has no readings. "Now" is the last
 * reading of today.
 */
final class MonitorRoutes {

    /** The station pictures: base "http://work.station.example/system" + filePath, "/data" → "/data/thumb". */
    static final String STATION_PNG = "stubs/server/station.png";

    private MonitorRoutes() {
    }

    static void register(StubServer server) {
        server.route("POST", "api/power-station/list", r -> StubServer.Reply.ok(stationList(server.store(), r)), true);
        server.route("POST", "api/inverterDataList", r -> StubServer.Reply.ok(inverterList(server.store(), r.json())), true);
        server.route("POST", "api/inverterRranchList", r -> StubServer.Reply.ok(ranchList(server.store(), r.json())), true);
        server.route("POST", "api/inverterInfoList", r -> StubServer.Reply.ok(inverterDay(server.store(), r.json())), true);
        server.route("POST", "api/inverterAccessrdList", r -> StubServer.Reply.ok(stringDay(server.store(), r.json(), false)), true);
        server.route("POST", "monitor/branch/current-voltage/list", r -> StubServer.Reply.ok(stringDay(server.store(), r.json(), true)), true);
        server.route("GET", "api/inverterDetail", r -> inverterAc(server.store(), r), true);
        server.route("GET", "monitor/station/branch/list", r -> StubServer.Reply.ok(stationStrings(server.store(), r)), true);
        server.route("POST", "api/branchRoadList", r -> StubServer.Reply.ok(branchRoads(server.store(), r.json())), true);
        server.route("GET", "system/data/thumb/station/{file}", r -> stationPicture(server.store(), r.vars.get("file")), false);
    }

    /** api/power-station/list: the user's stations with their live load (last reading, kW) and alarm count. */
    private static JsonObject stationList(Store store, StubServer.Request request) {
        Set<String> plantIds = new LinkedHashSet<>();
        for (JsonElement id : request.user.getAsJsonArray("plantIds")) {
            plantIds.add(id.getAsString());
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : store.list("stations")) {
            JsonObject station = element.getAsJsonObject();
            String id = station.get("powerStationId").getAsString();
            if (!plantIds.contains(id)) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String field : new String[]{"powerStationId", "powerStationName", "no", "effectiveCapacity",
                    "stationGatewayPowerMax", "effectiveHoursDay", "electricalEnergySupplyDay", "isAccessData",
                    "dailyAverageEfficiency", "filePath"}) {
                item.add(field, station.get(field));
            }
            JsonArray power = station.getAsJsonArray("realPower");
            item.addProperty("stationGatewayPower", power.get(power.size() - 1).getAsString());
            item.addProperty("warningNum", store.where("alarms", "powerStationId", id).size());
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return data;
    }

    /** api/inverterDataList: the inverters of station idCode, page pageNum of pageSize. */
    private static JsonObject inverterList(Store store, JsonObject body) {
        List<JsonObject> inverters = store.where("inverters", "powerStationId", text(body, "idCode"));
        int pageNum = Math.max(1, body.has("pageNum") ? body.get("pageNum").getAsInt() : 1);
        int pageSize = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 20);
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(inverters.size(), pageNum * pageSize); i++) {
            JsonObject inverter = inverters.get(i);
            JsonObject item = new JsonObject();
            for (String field : new String[]{"inverterCode", "name", "deviceNum", "capacity", "realPower", "validHour", "powerDay"}) {
                item.add(field, inverter.get(field));
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("inverterList", list);
        data.addProperty("total", inverters.size());
        return data;
    }

    /** api/inverterRranchList: the inverter deviceId of station stationId with its combiner boxes ("list", one entry or none). */
    private static JsonObject ranchList(Store store, JsonObject body) {
        JsonArray list = new JsonArray();
        JsonObject inverter = inverter(store, text(body, "stationId"), text(body, "deviceId"));
        if (inverter != null) {
            list.add(inverter.get("ranch"));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** api/inverterInfoList: the inverter's power and irradiance curves of the day ("yyyy-MM-dd HH:mm"). */
    private static JsonObject inverterDay(Store store, JsonObject body) {
        String day = text(body, "day");
        JsonObject inverter = inverter(store, text(body, "stationId"), text(body, "deviceId"));
        JsonObject data = new JsonObject();
        JsonObject onDay = inverter == null ? null : readings(inverter, day);
        data.add("radiantList", onDay != null ? series(store, onDay.getAsJsonArray("irradiance"), day + " ") : new JsonArray());
        data.add("stationGatewayPowerList", onDay != null ? series(store, onDay.getAsJsonArray("power"), day + " ") : new JsonArray());
        return data;
    }

    /**
     * api/inverterAccessrdList (currents, numbers) and monitor/branch/current-voltage/list ("I/U" text):
     * the strings numList of device deviceId (a combiner box, or an inverter without boxes) on the day,
     * keyed by string number; times "HH:mm".
     */
    private static JsonObject stringDay(Store store, JsonObject body, boolean withVoltage) {
        String day = text(body, "day");
        Set<String> numbers = new LinkedHashSet<>();
        if (body.has("numList")) {
            for (JsonElement number : body.getAsJsonArray("numList")) {
                numbers.add(String.valueOf(number.getAsInt()));
            }
        }
        JsonObject byNumber = new JsonObject();
        String stationId = text(body, "stationId");
        for (JsonObject string : store.where("strings", "deviceId", text(body, "deviceId"))) {
            String number = string.get("branchNo").getAsString();
            JsonObject onDay = readings(string, day);
            if (!string.get("powerStationId").getAsString().equals(stationId) || !numbers.contains(number) || onDay == null) {
                continue;
            }
            JsonArray current = onDay.getAsJsonArray("current");
            JsonArray voltage = onDay.getAsJsonArray("voltage");
            JsonArray readings = series(store, current, "");
            if (withVoltage) {
                for (int i = 0; i < readings.size(); i++) {
                    readings.get(i).getAsJsonObject().addProperty("value",
                            current.get(i).getAsString() + "/" + voltage.get(i).getAsString());
                }
            }
            byNumber.add(number, readings);
        }
        JsonObject data = new JsonObject();
        data.add("data", byNumber);
        return data;
    }

    /** api/inverterDetail (monitor host, port 7708): the AC values of inverter deviceId of station powerStationId. */
    private static StubServer.Reply inverterAc(Store store, StubServer.Request request) {
        JsonObject inverter = inverter(store, request.param("powerStationId", ""), request.param("deviceId", ""));
        if (inverter == null) {
            JsonObject body = new JsonObject();
            body.addProperty("code", 500);
            body.addProperty("message", "未找到该逆变器");
            return StubServer.Reply.json(body);
        }
        JsonObject data = new JsonObject();
        data.add("data", inverter.get("ac"));
        return StubServer.Reply.ok(data);
    }

    /** monitor/station/branch/list (monitor host): every string of the station with its last current. */
    private static JsonObject stationStrings(Store store, StubServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject string : store.where("strings", "powerStationId", request.param("powerStationId", ""))) {
            JsonArray current = string.getAsJsonArray("current");
            JsonObject item = new JsonObject();
            item.add("deviceNo", string.get("deviceNo"));
            item.add("branchNo", string.get("branchNo"));
            item.add("current", current.get(current.size() - 1));
            item.add("strongWeakIndex", string.get("strongWeakIndex"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("data", list);
        return data;
    }

    /**
     * api/branchRoadList (BranchSelectActivity): the strings of station stationId (of device deviceId
     * when given) with their last current and its time, page current of pageSize: {data: {records, total}}.
     */
    private static JsonObject branchRoads(Store store, JsonObject body) {
        String deviceId = text(body, "deviceId");
        List<JsonObject> strings = new ArrayList<>();
        for (JsonObject string : store.where("strings", "powerStationId", text(body, "stationId"))) {
            if (deviceId.isEmpty() || string.get("deviceId").getAsString().equals(deviceId)) {
                strings.add(string);
            }
        }
        int current = Math.max(1, body.has("current") ? body.get("current").getAsInt() : 1);
        int pageSize = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 20);
        JsonArray times = store.list("seriesTimes");
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * pageSize; i < Math.min(strings.size(), current * pageSize); i++) {
            JsonObject string = strings.get(i);
            JsonArray readings = string.getAsJsonArray("current");
            JsonObject record = new JsonObject();
            record.addProperty("deviceNo", string.get("deviceNo").getAsString() + "-" + string.get("branchNo").getAsString());
            record.addProperty("countTime", LocalDate.now() + " " + times.get(readings.size() - 1).getAsString());
            record.add("nbIValue", readings.get(readings.size() - 1));
            records.add(record);
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", strings.size());
        JsonObject data = new JsonObject();
        data.add("data", page);
        return data;
    }

    /** A station picture (open, Glide sends no token): the placeholder PNG for any station whose filePath names it. */
    private static StubServer.Reply stationPicture(Store store, String file) throws Exception {
        if (store.find("stations", "filePath", "/data/station/" + file) == null) {
            return StubServer.Reply.text(404, "无此图片：" + file);
        }
        StubServer.Reply reply = new StubServer.Reply();
        reply.contentType = "image/png";
        reply.body = Files.readAllBytes(Paths.get(STATION_PNG));
        return reply;
    }

    private static JsonObject inverter(Store store, String stationId, String deviceId) {
        for (JsonObject inverter : store.where("inverters", "inverterCode", deviceId)) {
            if (inverter.get("powerStationId").getAsString().equals(stationId)) {
                return inverter;
            }
        }
        return null;
    }

    /** The readings of a record (inverter or string) on day: the record itself today, else its entry of "earlierDays", or null. */
    private static JsonObject readings(JsonObject record, String day) {
        if (LocalDate.now().toString().equals(day)) {
            return record;
        }
        JsonElement earlier = record.get("earlierDays");
        for (JsonElement element : earlier == null ? new JsonArray() : earlier.getAsJsonArray()) {
            if (element.getAsJsonObject().get("day").getAsString().equals(day)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** [{value, time}] of a day series, time = prefix + the seriesTimes entry. */
    private static JsonArray series(Store store, JsonArray values, String timePrefix) {
        JsonArray times = store.list("seriesTimes");
        JsonArray list = new JsonArray();
        for (int i = 0; i < values.size() && i < times.size(); i++) {
            JsonObject point = new JsonObject();
            point.add("value", values.get(i));
            point.addProperty("time", timePrefix + times.get(i).getAsString());
            list.add(point);
        }
        return list;
    }

    private static String text(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

}
