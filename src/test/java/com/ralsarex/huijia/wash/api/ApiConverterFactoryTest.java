package com.ralsarex.huijia.wash.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.ralsarex.huijia.wash.api.converter.ApiConverterFactory;
import com.ralsarex.huijia.wash.bean.CityVO;
import com.ralsarex.huijia.wash.bean.Empty;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiConverterFactoryTest {

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    private final ApiConverterFactory factory = ApiConverterFactory.create();

    private Object convert(Type type, String body) throws IOException {
        Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, new Annotation[0], null);
        return converter.convert(ResponseBody.create(JSON, body));
    }

    @Test
    public void byteArrayAnswerIsTheRawBody() throws IOException {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2};
        Converter<ResponseBody, ?> converter = factory.responseBodyConverter(byte[].class, new Annotation[0], null);
        Object bytes = converter.convert(ResponseBody.create(MediaType.parse("image/png"), png));
        assertArrayEquals(png, (byte[]) bytes);
    }

    @Test
    public void envelopeDataBecomesTheDeclaredTypeAndBodiesAreJson() throws IOException {
        Type cities = new TypeToken<List<CityVO>>() { }.getType();
        @SuppressWarnings("unchecked")
        List<CityVO> list = (List<CityVO>) convert(cities,
                "{\"code\":\"0000\",\"message\":\"成功\",\"data\":[{\"cityId\":\"320100\",\"cityName\":\"南京\"}]}");
        assertEquals(1, list.size());
        assertEquals("南京", list.get(0).getCityName());
        assertTrue(convert(Empty.class, "{\"code\":\"0000\",\"message\":\"成功\",\"data\":null}") instanceof Empty);

        CityVO city = new CityVO();
        city.setCityName("南京");
        @SuppressWarnings("unchecked")
        Converter<CityVO, RequestBody> request = (Converter<CityVO, RequestBody>)
                factory.requestBodyConverter(CityVO.class, new Annotation[0], new Annotation[0], null);
        Buffer sent = new Buffer();
        request.convert(city).writeTo(sent);
        assertEquals("{\"cityName\":\"南京\"}", sent.readUtf8());
    }

    @Test
    public void refusalsAndFailuresReachOnFailureWithCodeAndMessage() {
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

        callback.onFailure(null, thrownBy("{\"code\":\"401\",\"message\":\"请先登录\",\"data\":null}"));
        assertEquals("401", got[0]);
        assertEquals("请先登录", got[1]);

        callback.onFailure(null, thrownBy(""));
        assertEquals("200", got[0]);
        callback.onFailure(null, thrownBy("<html>502</html>"));
        assertEquals("200", got[0]);

        callback.onResponse(null, Response.<Empty>error(500, ResponseBody.create(JSON, "")));
        assertEquals("500", got[0]);

        callback.onFailure(null, new IOException("connection refused"));
        assertEquals("-1", got[0]);
        assertEquals("网络连接失败", got[1]);
    }

    private Throwable thrownBy(String body) {
        try {
            convert(Empty.class, body);
        } catch (IOException e) {
            return e;
        }
        throw new AssertionError("accepted: " + body);
    }
}
