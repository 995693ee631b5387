/*
 * Feeds EICallBack responses built in memory and records what reaches its two hooks. answer builds
 * a JSON envelope with a code, a message and the fixed data "payload", parses it into EiRsplModel
 * with Gson, as a network reply would be parsed, and hands it to onResponse. The tests then read
 * the error and data fields to see how each code was classified.
 */
package cn.com.valsavel.network.retrofit.EI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.valsavel.network.retrofit.ErrorCode;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** How EICallBack maps an HTTP response and the business code of its envelope. */
@RunWith(RobolectricTestRunner.class)
public class EICallBackTest {

    /**
     * Set by the callback below; answer resets both, so each assertion sees only the latest
     * response.
     */
    private ErrorCode error;
    private Object data;

    private final EICallBack<String> callBack = new EICallBack<String>() {
        @Override
        protected void onError(ErrorCode errorCode) {
            error = errorCode;
        }

        @Override
        protected void onSuccess(String model) {
            data = model;
        }
    };

    private void answer(int code, String message) {
        error = null;
        data = null;
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        json.addProperty("data", "payload");
        // The TypeToken keeps the String type argument, so data parses as a String.
        EiRsplModel<String> model = new Gson().fromJson(json, new TypeToken<EiRsplModel<String>>() {}.getType());
        // No Call is passed; only the Response is given.
        callBack.onResponse(null, Response.success(model));
    }

    @Test
    public void successCodesHandOnData() {
        // Both 200 and 1200 are treated as success codes, and each passes the envelope's data on.
        answer(200, null);
        assertEquals("payload", data);
        answer(1200, null);
        assertEquals("payload", data);
        assertNull(error);
    }

    @Test
    public void errorCodesMapToLoginExpiredKickoutOrServerMessage() {
        // 16003 maps to an expired login and 402 to a kickout; any other code, such as 500,
        // becomes RESULT_ERROR_OTHER carrying the server's message.
        answer(16003, "expired");
        assertSame(ErrorCode.RESULT_ERROR_LOGIN_EXPIRED, error);
        answer(402, "kicked");
        assertSame(ErrorCode.RESULT_ERROR_KICKOUT, error);
        answer(500, "电站不存在");
        assertSame(ErrorCode.RESULT_ERROR_OTHER, error);
        assertEquals("电站不存在", error.getMessage());
        assertNull(data);

        // A plain HTTP 401 with an empty body, with no envelope at all, is also mapped to an
        // expired login.
        callBack.onResponse(null, Response.error(401, ResponseBody.create(MediaType.get("text/plain"), "")));
        assertSame(ErrorCode.RESULT_ERROR_LOGIN_EXPIRED, error);
    }
}
