package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The account service of the stand-in backend (R.string.host_aiaccount, ValsaVelService as
 * ServiceFactory.getAiAccountService builds it): a user looked up by phone or e-mail, verification
 * codes, register, read and change a user by id, the regions with their phone codes. Its users are
 * the store's "users", the ones the login (Accounts) checks: an account registered here logs in
 * there, and a password reset here holds there. A user's phone is kept as "areaCode" and "phone";
 * the service names it "areaCode-phone" (AccountPresenter.getFullPhone), or the bare phone when
 * there is no area code.
 *
 * <p>Answers come in that service's envelope {code, msg, data} (AiRsplModel), code 1 = done; a
 * refusal is HTTP 200 with another code and the message (ValsaVelCallBack reads only those). An
 * account nobody has is answered as done with no data (the register and reset screens take a null
 * user as "none"); an unknown user id is refused with code 500. Its paths need no token: whoever
 * registers or resets a password has none.
 *
 * <p>{@code POST captchas} also stands in for the SMS and mail gateway: instead of sending the
 * fresh code to the phone or e-mail it prints it on this backend's console.
 */
final class AccountRoutes {

    private static final int DONE = 1;
    private static final int REFUSED = 400;
    private static final int NO_USER = 500;
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The service's times, UTC, e.g. 2024-05-01T08:30:00.000Z. */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private AccountRoutes() {
    }

    static void register(StubServer server) {
        server.route("GET", "user", r -> {
            JsonObject user = findUser(server.store(), r.param("account", ""));
            return done(user == null ? JsonNull.INSTANCE : view(server.store(), user));
        }, false);
        server.route("POST", "captchas", r -> issueCode(server.store(), r.json()), false);
        server.route("GET", "captchas", r -> checkCode(server.store(), r.param("value", ""), r.param("code", "")), false);
        server.route("POST", "users", r -> createUser(server.store(), r.json()), false);
        server.route("GET", "user/{id}", r -> {
            JsonObject user = server.store().find("users", "id", r.vars.get("id"));
            return user == null ? noSuchId(r.vars.get("id")) : done(view(server.store(), user));
        }, false);
        server.route("PUT", "user/{id}", r -> updateUser(server.store(), r.vars.get("id"), r.json()), false);
        server.route("GET", "regions", r -> regions(server.store(), r), false);
    }

    /** The user whose e-mail, phone or "areaCode-phone" is the account, or null. */
    private static JsonObject findUser(Store store, String account) {
        synchronized (store) {
            for (JsonElement element : store.list("users")) {
                JsonObject user = element.getAsJsonObject();
                if (!account.isEmpty() && (account.equals(text(user, "email")) || account.equals(text(user, "phone"))
                        || account.equals(mobile(user)))) {
                    return user;
                }
            }
        }
        return null;
    }

    private static String mobile(JsonObject user) {
        String areaCode = text(user, "areaCode");
        return areaCode.isEmpty() ? text(user, "phone") : areaCode + "-" + text(user, "phone");
    }

    /** A fresh six-digit code for the phone or e-mail in "value", replacing any earlier one; printed, not sent. */
    private static StubServer.Reply issueCode(Store store, JsonObject body) {
        String value = text(body, "value");
        if (value.isEmpty()) {
            return refuse("请输入手机号或邮箱");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject captcha = new JsonObject();
        captcha.addProperty("value", value);
        captcha.addProperty("code", code);
        captcha.addProperty("used", false);
        synchronized (store) {
            store.list("captchas").remove(store.find("captchas", "value", value));
            store.list("captchas").add(captcha);
        }
        System.out.println("[account service] verification code for " + value + ": " + code
                + " (stand-in for the SMS/mail gateway)");
        return done(new JsonPrimitive("验证码已发送"));
    }

    /** The code last issued for value, once: a wrong code is refused, and so is one already used. */
    private static StubServer.Reply checkCode(Store store, String value, String code) {
        synchronized (store) {
            JsonObject captcha = store.find("captchas", "value", value);
            if (captcha == null || captcha.get("used").getAsBoolean()) {
                return refuse("验证码已失效，请重新获取");
            }
            if (!captcha.get("code").getAsString().equals(code)) {
                return refuse("验证码错误");
            }
            captcha.addProperty("used", true);
        }
        return done(JsonNull.INSTANCE);
    }

    /** A new user from {account ("areaCode-phone" or e-mail), password, organization_id, role_id_list}. */
    private static StubServer.Reply createUser(Store store, JsonObject body) {
        String account = text(body, "account");
        if (account.isEmpty() || text(body, "password").isEmpty()) {
            return refuse("请输入账号和密码");
        }
        String now = now();
        JsonObject user = new JsonObject();
        synchronized (store) {
            if (findUser(store, account) != null || store.find("users", "account", account) != null) {
                return refuse("账号已存在");
            }
            long id = 0;
            for (JsonElement element : store.list("users")) {
                id = Math.max(id, Long.parseLong(text(element.getAsJsonObject(), "id")));
            }
            boolean email = account.contains("@");
            int dash = account.indexOf('-');
            user.addProperty("id", String.valueOf(id + 1));
            user.addProperty("account", account);
            user.addProperty("password", text(body, "password"));
            user.addProperty("nickname", "");
            user.addProperty("areaCode", email || dash < 0 ? "" : account.substring(0, dash));
            user.addProperty("phone", email ? "" : account.substring(dash + 1));
            user.addProperty("gender", "");
            user.addProperty("birthday", "");
            user.addProperty("email", email ? account : "");
            user.add("plantIds", new JsonArray());
            user.addProperty("organization_id", text(body, "organization_id"));
            user.add("role_id_list", body.has("role_id_list") ? body.get("role_id_list") : new JsonArray());
            user.addProperty("gmt_create", now);
            user.addProperty("gmt_modify", now);
            store.list("users").add(user);
        }
        return done(view(store, user));
    }

    /** Changes the fields the body carries: password, nickname, name, sex, birthday (GMT text), region_id. */
    private static StubServer.Reply updateUser(Store store, String id, JsonObject body) {
        JsonObject user = store.find("users", "id", id);
        if (user == null) {
            return noSuchId(id);
        }
        if (body.has("password") && text(body, "password").isEmpty()) {
            return refuse("请输入密码");
        }
        synchronized (store) {
            for (String field : new String[]{"password", "nickname", "name", "sex", "region_id"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    user.addProperty(field, text(body, field));
                }
            }
            if (body.has("birthday") && !body.get("birthday").isJsonNull()) {
                // "1990-05-01T00:00:00Z" is kept as the store writes birthdays: "1990-05-01 00:00:00"
                user.addProperty("birthday", text(body, "birthday").replace('T', ' ').replaceAll("(\\.\\d+)?Z$", ""));
            }
            user.addProperty("gmt_modify", now());
        }
        return done(view(store, user));
    }

    /** A user as the service shows it (UserBean): no password, the phone as "areaCode-phone", its region. */
    private static JsonObject view(Store store, JsonObject user) {
        JsonObject view = new JsonObject();
        view.addProperty("id", Long.parseLong(text(user, "id")));
        view.addProperty("mobile", mobile(user));
        view.addProperty("name", text(user, "name"));
        view.addProperty("nickname", text(user, "nickname"));
        String birthday = text(user, "birthday");
        view.addProperty("birthday", birthday.isEmpty() ? "" : birthday.replace(' ', 'T') + ".000Z");
        view.addProperty("gmt_create", text(user, "gmt_create"));
        view.addProperty("gmt_modify", text(user, "gmt_modify"));
        view.add("region", store.find("regions", "id", text(user, "region_id")));
        return view;
    }

    /**
     * The seed's regions grouped under their initial letter (of the pinyin for language ZH, else of
     * the English name), the letters in order: all of them, those whose name holds "name", or the
     * one of country "iso_2" (none for an empty one).
     */
    private static StubServer.Reply regions(Store store, StubServer.Request r) {
        boolean chinese = "ZH".equalsIgnoreCase(r.param("language", ""));
        String iso = r.query.get("iso_2"); // sent empty when the device knows no country: none then
        String name = r.param("name", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("regions")) {
            JsonObject region = element.getAsJsonObject();
            if ((iso == null || iso.equalsIgnoreCase(text(region, "iso_2")))
                    && (name.isEmpty() || text(region, "name").toLowerCase(Locale.ROOT).contains(name)
                    || text(region, "name_zh").contains(name) || text(region, "pinyin").contains(name))) {
                found.add(region);
            }
        }
        String key = chinese ? "pinyin" : "name";
        found.sort(Comparator.comparing(region -> text(region, key).toUpperCase(Locale.ROOT)));
        Map<String, JsonArray> byLetter = new TreeMap<>();
        for (JsonObject region : found) {
            byLetter.computeIfAbsent(text(region, key).substring(0, 1).toUpperCase(Locale.ROOT), letter -> new JsonArray())
                    .add(region);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byLetter.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("letter", entry.getKey());
            group.add("region_list", entry.getValue());
            groups.add(group);
        }
        return done(groups);
    }

    private static StubServer.Reply noSuchId(String id) {
        return StubServer.Reply.valsaVel(NO_USER, "用户不存在：" + id, JsonNull.INSTANCE);
    }

    private static StubServer.Reply refuse(String message) {
        return StubServer.Reply.valsaVel(REFUSED, message, JsonNull.INSTANCE);
    }

    private static StubServer.Reply done(JsonElement data) {
        return StubServer.Reply.valsaVel(DONE, "", data);
    }


    private static String now() {
        return TIME.format(Instant.now());
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
