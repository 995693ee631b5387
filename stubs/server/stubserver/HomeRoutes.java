package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The home endpoints of the stand-in backend: the dashboard of HomeFragment (the overview, or one
 * station). Every answer covers the logged-in user's stations ("plantIds"), or only the station
 * named by idCode when the app sends one.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer server) {
        server.route("POST", "api/dataHomeList", r -> StubServer.Reply.ok(homeData(stations(server.store(), r))), true);
        server.route("POST", "monitor/base", r -> StubServer.Reply.ok(base(stations(server.store(), r))), true);
        server.route("POST", "api/giveAlarmList", r -> StubServer.Reply.ok(alarms(server.store(), stations(server.store(), r))), true);
        server.route("POST", "api/realPower", r -> StubServer.Reply.ok(realPower(server.store(), stations(server.store(), r))), true);
        server.route("POST", "api/powerSupplyList", r -> StubServer.Reply.ok(supply(server.store(), stations(server.store(), r),
                r.json().has("type") ? r.json().get("type").getAsInt() : 1)), true);
    }

    /** The user's stations, or just the one of idCode (if it is one of them). */
    private static List<JsonObject> stations(Store store, StubServer.Request request) {
        JsonObject body = request.json();
        String idCode = body.has("idCode") && !body.get("idCode").isJsonNull() ? body.get("idCode").getAsString() : "";
        Set<String> plantIds = new LinkedHashSet<>();
        for (JsonElement id : request.user.getAsJsonArray("plantIds")) {
            plantIds.add(id.getAsString());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("stations")) {
            String id = element.getAsJsonObject().get("powerStationId").getAsString();
            if (plantIds.contains(id) && (idCode.isEmpty() || idCode.equals(id))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    private static Set<String> ids(List<JsonObject> stations) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject station : stations) {
            ids.add(station.get("powerStationId").getAsString());
        }
        return ids;
    }

    /** api/dataHomeList: each figure summed over the stations; type 8 (hours) capacity-weighted. */
    private static JsonObject homeData(List<JsonObject> stations) {
        Map<Integer, Double> sums = new TreeMap<>();
        double capacity = 0;
        double weightedHours = 0;
        for (JsonObject station : stations) {
            double stationCapacity = station.get("effectiveCapacity").getAsDouble();
            capacity += stationCapacity;
            for (JsonElement element : station.getAsJsonArray("dataList")) {
                int type = element.getAsJsonObject().get("type").getAsInt();
                double value = element.getAsJsonObject().get("value").getAsDouble();
                sums.merge(type, value, Double::sum);
                if (type == 8) {
                    weightedHours += value * stationCapacity;
                }
            }
        }
        if (sums.containsKey(8) && capacity > 0) {
            sums.put(8, weightedHours / capacity);
        }
        JsonArray dataList = new JsonArray();
        for (Map.Entry<Integer, Double> sum : sums.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("type", sum.getKey());
            item.addProperty("value", sum.getValue());
            dataList.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("dataList", dataList);
        return data;
    }

    /** monitor/base: station count and capacity. */
    private static JsonObject base(List<JsonObject> stations) {
        double capacity = 0;
        for (JsonObject station : stations) {
            capacity += station.get("effectiveCapacity").getAsDouble();
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("stationNum", stations.size());
        inner.addProperty("stationCapacity", capacity);
        JsonObject data = new JsonObject();
        data.add("data", inner);
        return data;
    }

    /** api/giveAlarmList: the stations' alarms, newest first, with the count of each level. */
    private static JsonObject alarms(Store store, List<JsonObject> stations) {
        Set<String> ids = ids(stations);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("alarms")) {
            if (ids.contains(element.getAsJsonObject().get("powerStationId").getAsString())) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort((a, b) -> b.get("giveTime").getAsString().compareTo(a.get("giveTime").getAsString()));
        int[] counts = new int[4];
        JsonArray list = new JsonArray();
        for (JsonObject alarm : found) {
            int level = alarm.get("level").getAsInt();
            if (level >= 1 && level <= 3) {
                counts[level]++;
            }
            list.add(alarm);
        }
        JsonObject count = new JsonObject();
        count.addProperty("oneCount", counts[1]);
        count.addProperty("twoCount", counts[2]);
        count.addProperty("threeCount", counts[3]);
        JsonObject data = new JsonObject();
        data.add("count", count);
        data.add("data", list);
        return data;
    }

    /** api/realPower: today's load (kW, summed) and irradiance (averaged) at each seriesTimes entry, as text. */
    private static JsonObject realPower(Store store, List<JsonObject> stations) {
        JsonArray times = store.list("seriesTimes");
        String today = LocalDate.now().toString();
        JsonArray dataList = new JsonArray();
        for (int i = 0; i < times.size() && !stations.isEmpty(); i++) {
            double power = 0;
            double irradiance = 0;
            for (JsonObject station : stations) {
                power += station.getAsJsonArray("realPower").get(i).getAsDouble();
                irradiance += station.getAsJsonArray("irradiance").get(i).getAsDouble();
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(i + 1));
            item.addProperty("realPower", text(power));
            item.addProperty("reallradiance", text(irradiance / stations.size()));
            item.addProperty("realDate", today + " " + times.get(i).getAsString() + ":00");
            dataList.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("dataList", dataList);
        return data;
    }

    /**
     * api/powerSupplyList: supply and budget summed over the stations, one entry per bar HomeFragment labels:
     * type 0 each day of this month up to today and type 1 each month of this year up to this one (labelled
     * by position, "1", "2", ...; a period without records answers 0), type 2 each year of the records
     * (labelled by typeDate).
     */
    private static JsonObject supply(Store store, List<JsonObject> stations, int type) {
        Set<String> ids = ids(stations);
        Map<String, double[]> byDate = new TreeMap<>();
        LocalDate today = LocalDate.now();
        if (type == 0) {
            for (int day = 1; day <= today.getDayOfMonth(); day++) {
                byDate.put(today.withDayOfMonth(day).toString(), new double[2]);
            }
        } else if (type == 1) {
            for (int month = 1; month <= today.getMonthValue(); month++) {
                byDate.put(YearMonth.of(today.getYear(), month).toString(), new double[2]);
            }
        }
        for (JsonElement element : store.list("supply")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("type").getAsInt() == type && ids.contains(record.get("powerStationId").getAsString())) {
                String date = record.get("typeDate").getAsString();
                double[] sum = type == 0 || type == 1 ? byDate.get(date) : byDate.computeIfAbsent(date, k -> new double[2]);
                if (sum == null) {
                    continue; // a day of another month, a month of another year
                }
                sum[0] += record.get("powerSupply").getAsDouble();
                sum[1] += record.get("powerBudget").getAsDouble();
            }
        }
        JsonArray dataList = new JsonArray();
        for (Map.Entry<String, double[]> entry : byDate.entrySet()) {
            double[] sum = entry.getValue();
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("typeDate", entry.getKey());
            item.addProperty("powerSupply", sum[0]);
            item.addProperty("powerBudget", sum[1]);
            item.addProperty("completionRate", sum[1] > 0 ? sum[0] / sum[1] : 0);
            dataList.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("dataList", dataList);
        return data;
    }

    private static String text(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

}
