package stubserver;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The message endpoints of the stand-in backend (ValsaVelService on host_valsavel, learn.example):
 * the logged-in user's messages from the seed's "messages" (each names its userId), a page of them,
 * and marking one or all of them read (readStatus 1). Answers in that service's envelope
 * {code: 1, msg, data} (AiRsplModel, unwrapped by ValsaVelCallBack).
 */
final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(StubServer server) {
        // current (page, from 1) and pageSize -> MessageListBean {current, size, total, records}, newest first
        server.route("GET", "back/userMessageRecord/list/page", r -> {
            List<JsonObject> mine = mine(server.store(), r);
            mine.sort(Comparator.comparing((JsonObject m) -> m.get("gmtCreate").getAsString()).reversed());
            return StubServer.Reply.valsaVel(1, "", EquipmentRoutes.page(mine, r.query));
        }, true);
        // id of one of the user's messages
        server.route("POST", "back/userMessageRecord/update/readStatus", r -> {
            for (JsonObject message : mine(server.store(), r)) {
                if (message.get("id").getAsString().equals(r.param("id", ""))) {
                    message.addProperty("readStatus", 1);
                    return StubServer.Reply.valsaVel(1, "", null);
                }
            }
            return StubServer.Reply.valsaVel(0, "消息不存在", null);
        }, true);
        server.route("POST", "back/userMessageRecord/update/allReadStatus", r -> {
            for (JsonObject message : mine(server.store(), r)) {
                message.addProperty("readStatus", 1);
            }
            return StubServer.Reply.valsaVel(1, "", null);
        }, true);
    }

    private static List<JsonObject> mine(Store store, StubServer.Request r) {
        return store.where("messages", "userId", r.user.get("id").getAsString());
    }
}
