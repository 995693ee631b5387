/*
 * Passes CommonRsplModel envelopes with only a code and a message to CommonCallBack and records
 * the ErrorCode handed to onError. The test sends two failing answers in a row to check that a
 * second error without a message gets the app's default request-error text rather than the message
 * left over from the first.
 */
package cn.com.valsavel.network.retrofit.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.aienglish.aienglish.R;
import cn.com.valsavel.network.retrofit.ErrorCode;
import retrofit2.Response;

/** How CommonCallBack (the version check's callback) reports a failing business code. */
@RunWith(RobolectricTestRunner.class)
public class CommonCallBackTest {

    private ErrorCode error;

    /**
     * onSuccess is left empty because these envelopes are all failures.
     */
    private final CommonCallBack<String> callBack = new CommonCallBack<String>() {
        @Override
        protected void onError(ErrorCode errorCode) {
            error = errorCode;
        }

        @Override
        protected void onSuccess(String result) {
        }
    };

    private void answer(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        // The model is parsed by Gson with a TypeToken, as a network reply would be, and has no
        // data field.
        CommonRsplModel<String> model = new Gson().fromJson(json, new TypeToken<CommonRsplModel<String>>() {}.getType());
        callBack.onResponse(null, Response.success(model));
    }

    @Test
    public void anErrorWithoutMessageShowsTheDefaultTextNotTheLastOne() {
        // The first error carries its own message, which becomes the ErrorCode's message.
        answer(500, "版本不存在");
        assertEquals("版本不存在", error.getMessage());
        answer(500, "");
        assertSame(ErrorCode.RESULT_ERROR_OTHER, error);
        // An empty message falls back to the string resource error_request_error, read from the
        // app so the check follows its current text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_request_error), error.getMessage());
    }
}
