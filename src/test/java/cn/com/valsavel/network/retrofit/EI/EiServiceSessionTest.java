/*
 * Sends real requests through ServiceFactory.getEiService() to a local JDK HttpServer and records
 * the authorization and Cookie headers of each, in order. The server answers every path with a
 * success envelope and a Set-Cookie for SESSION=s-42. The test saves a token, makes one call and
 * checks that the token was sent and the session was stored, then makes a second call and checks
 * that the cookie came back. call waits for either callback while idling the main looper, where
 * the callbacks are delivered.
 */
package cn.com.valsavel.network.retrofit.EI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.com.valsavel.network.retrofit.ErrorCode;
import cn.com.valsavel.network.retrofit.ServiceFactory;
import cn.com.valsavel.storage.UserConfiguration;
import cn.com.velnolor.module.home.bean.HomeDataBeanData;

/** A call through ServiceFactory.getEiService() carries the saved token and keeps the session cookie. */
@RunWith(RobolectricTestRunner.class)
public class EiServiceSessionTest {

    /**
     * Bound to loopback on port 0, so the system picks a free port, which is read back for the
     * proxy setting.
     */
    private final HttpServer server;
    /**
     * One entry per request in arrival order, so index 0 is the first call and index 1 the second;
     * getFirst gives null when the header is absent.
     */
    private final List<String> tokens = new ArrayList<>();
    private final List<String> cookies = new ArrayList<>();

    public EiServiceSessionTest() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            tokens.add(exchange.getRequestHeaders().getFirst("authorization"));
            cookies.add(exchange.getRequestHeaders().getFirst("Cookie"));
            byte[] body = "{\"code\":200,\"message\":\"\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            // The session value s-42 is what the client is expected to extract and save.
            exchange.getResponseHeaders().add("Set-Cookie", "SESSION=s-42; Path=/; HttpOnly");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // the app's host_api reaches this server through the JVM's proxy setting
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private void call() throws InterruptedException {
        // A one-element array, because the anonymous callback cannot assign a captured local
        // variable.
        final boolean[] done = {false};
        ServiceFactory.getEiService().homeData(new HashMap<>()).enqueue(new EICallBack<HomeDataBeanData>() {
            @Override
            protected void onError(ErrorCode errorCode) {
                done[0] = true;
            }

            @Override
            protected void onSuccess(HomeDataBeanData model) {
                done[0] = true;
            }
        });
        // Polls at most 500 times at 10 ms, about 5 seconds, running queued main-looper work each
        // round so the callback can run and set done.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tokenIsSentAndSessionCookieKept() throws Exception {
        UserConfiguration.getInstance().saveToken("t-1");
        call();
        assertEquals("t-1", tokens.get(0));
        // The saved session is the cookie's value alone, without the "SESSION=" name or its
        // attributes.
        assertEquals("s-42", UserConfiguration.getInstance().getSession());
        call();
        // The second request carries the saved session back as "SESSION=s-42".
        assertEquals("SESSION=s-42", cookies.get(1));
    }
}
