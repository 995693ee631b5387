package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Part of the stand-in backend (see {@link StubServer}): the login service. {@code GET cipher} hands
 * out a fresh RSA public key in the Securitykey header; {@code GET login} takes userName and
 * password encrypted with it as LoginActivity does (RSA/ECB/PKCS1Padding, then Base64 twice, with
 * line breaks, URL-encoded), checks them against the users and answers a fresh token in the
 * token header. The token then opens every other endpoint, sent in the authorization header.
 */
class Accounts {

    /** Keys handed out and not yet used; the login request names none, so each is tried. */
    private static final int KEPT_KEYS = 20;

    private final Store store;
    private final LinkedList<PrivateKey> keys = new LinkedList<>();
    private final Map<String, String> userIdByToken = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(Store store) {
        this.store = store;
    }

    StubServer.Reply cipher() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, random);
        KeyPair pair = generator.generateKeyPair();
        synchronized (keys) {
            keys.addFirst(pair.getPrivate());
            while (keys.size() > KEPT_KEYS) {
                keys.removeLast();
            }
        }
        String publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()); // X.509
        return StubServer.Reply.text(200, "").header("Securitykey", publicKey);
    }

    StubServer.Reply login(StubServer.Request request) {
        String userName = request.query.get("userName");
        String password = request.query.get("password");
        if (userName == null || password == null) {
            return StubServer.Reply.text(400, "请输入账号和密码");
        }
        String[] plain = decryptWithAnyKey(userName, password);
        if (plain == null) {
            return StubServer.Reply.text(400, "密钥已失效，请重试");
        }
        JsonObject user = store.find("users", "account", plain[0]);
        if (user == null || !user.get("password").getAsString().equals(plain[1])) {
            return StubServer.Reply.text(401, "账号或密码错误");
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        userIdByToken.put(token, user.get("id").getAsString());
        return StubServer.Reply.text(200, "登录成功").header("token", token);
    }

    /** The user a token belongs to, or null for a missing or unknown token. */
    JsonObject userOf(String token) {
        if (token == null) {
            return null;
        }
        String id = userIdByToken.get(token.trim());
        return id == null ? null : store.find("users", "id", id);
    }

    /** user/info: the user's fields without the password. */
    JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        return info;
    }

    /** Tries the kept keys, newest first; the key that opens both values is used up. */
    private String[] decryptWithAnyKey(String userName, String password) {
        synchronized (keys) {
            for (Iterator<PrivateKey> it = keys.iterator(); it.hasNext(); ) {
                PrivateKey key = it.next();
                try {
                    String[] plain = {decrypt(userName, key), decrypt(password, key)};
                    it.remove();
                    return plain;
                } catch (Exception wrongKey) {
                    // try the next key
                }
            }
        }
        return null;
    }

    /** Undoes LoginActivity.encryptByPublicKey + its outer Base64.encodeToString (both Base64.DEFAULT). */
    private static String decrypt(String value, PrivateKey key) throws Exception {
        Base64.Decoder mime = Base64.getMimeDecoder(); // skips the line breaks, if any survived the URL
        byte[] inner = mime.decode(value.trim());
        byte[] encrypted = mime.decode(new String(inner, StandardCharsets.US_ASCII).trim());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
    }
}
