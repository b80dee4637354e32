/*
 * Checks which code and message ApiCallback hands to onFailure for each kind of failed call.
 * thrownBy feeds a body to the factory's response converter and returns the IOException the
 * converter throws. That exception then goes into callback.onFailure. Further cases cover an HTTP
 * error response sent through onResponse and a plain IOException. The anonymous callback writes
 * the code and the message into a two-slot array, which the assertions then read.
 */
package com.ralsarex.huijia.wash.api;

import static org.junit.Assert.assertEquals;

import com.ralsarex.huijia.wash.api.converter.ApiConverterFactory;
import com.ralsarex.huijia.wash.bean.Empty;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiConverterFactoryTest {

    /**
     * Media type given to every test body, JSON in UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    private final ApiConverterFactory factory = ApiConverterFactory.create();

    private Object convert(Type type, String body) throws IOException {
        // The converter is asked for by type alone: no annotations and a null Retrofit instance.
        Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, new Annotation[0], null);
        return converter.convert(ResponseBody.create(JSON, body));
    }

    @Test
    public void refusalsAndFailuresReachOnFailureWithCodeAndMessage() {
        // An array because the anonymous class can only capture effectively final locals; slot 0
        // holds the code (or "success"), slot 1 the message.
        final String[] got = new String[2];
        ApiCallback<Empty> callback = new ApiCallback<Empty>(null, false) {
            @Override
            public void onSuccess(Empty data) {
                got[0] = "success";
            }

            @Override
            public void onFailure(String code, String message) {
                got[0] = code;
                got[1] = message;
            }
        };

        // A refusal body keeps the server's own code and message: "401" and "请先登录".
        callback.onFailure(null, thrownBy("{\"code\":\"401\",\"message\":\"请先登录\",\"data\":null}"));
        assertEquals("401", got[0]);
        assertEquals("请先登录", got[1]);

        // An empty body and a non-JSON body both end up with code "200".
        callback.onFailure(null, thrownBy(""));
        assertEquals("200", got[0]);
        callback.onFailure(null, thrownBy("<html>502</html>"));
        assertEquals("200", got[0]);

        // An HTTP 500 error with an empty body reports the status as the code, "500".
        callback.onResponse(null, Response.<Empty>error(500, ResponseBody.create(JSON, "")));
        assertEquals("500", got[0]);

        // An IOException that did not come from the converter gives code "-1" and the fixed
        // message 网络连接失败.
        callback.onFailure(null, new IOException("connection refused"));
        assertEquals("-1", got[0]);
        assertEquals("网络连接失败", got[1]);
    }

    /**
     * Returns the exception for a body the converter rejects; a body it accepts fails the test
     * with that body in the message.
     */
    private Throwable thrownBy(String body) {
        try {
            convert(Empty.class, body);
        } catch (IOException e) {
            return e;
        }
        throw new AssertionError("accepted: " + body);
    }
}
