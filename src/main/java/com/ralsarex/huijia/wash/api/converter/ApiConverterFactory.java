/*
 * Retrofit converter factory. byte[] response bodies pass through raw; every other response type
 * goes through EnvelopeConverter, which parses the body to a JSON tree and checks code. That
 * converter either throws ApiException or maps data with the Gson adapter for the declared type.
 * Request bodies are serialised with the same Gson instance, which all converters made by this
 * factory share.
 */
package com.ralsarex.huijia.wash.api.converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ralsarex.huijia.wash.bean.Empty;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The server's protocol: every JSON answer is the envelope {"code","message","data"}. Code "0000"
 * carries the declared type in data; any other code is a refusal whose message is shown to the
 * user. byte[] answers (picture codes) are raw bodies without an envelope. Request bodies are JSON.
 */
public final class ApiConverterFactory extends Converter.Factory {

    /**
     * Compared as text: "0000" succeeds, but a numeric JSON code 0 reads as "0" and is treated as
     * a refusal.
     */
    private static final String SUCCESS = "0000";

    private final Gson gson = new Gson();

    public static ApiConverterFactory create() {
        return new ApiConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Comparing against the class literal by identity is enough here; this bypass means a
        // picture body with no code field is not rejected.
        if (type == byte[].class) {
            return new Converter<ResponseBody, byte[]>() {
                @Override
                public byte[] convert(ResponseBody value) throws IOException {
                    // bytes() reads the whole body into memory.
                    return value.bytes();
                }
            };
        }
        // The type adapter is looked up once here, not on every convert call.
        return new EnvelopeConverter<>(type, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Every parameter type is accepted and serialised with Gson; no type is refused.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    /**
     * A refusal or an answer that is not the envelope; Retrofit hands it to Callback.onFailure,
     * where ApiCallback passes code and message on.
     */
    public static final class ApiException extends IOException {
        /**
         * Either the server's own code or "200" for an answer that is not the envelope;
         * ApiCallback uses "-1" for other failures.
         */
        public final String code;

        public ApiException(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class EnvelopeConverter<T> implements Converter<ResponseBody, T> {
        /**
         * Used only to recognise Empty when data is missing or null.
         */
        private final Type type;
        private final TypeAdapter<T> adapter;

        EnvelopeConverter(Type type, TypeAdapter<T> adapter) {
            this.type = type;
            this.adapter = adapter;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T convert(ResponseBody value) throws IOException {
            JsonObject envelope;
            try {
                // Reads the whole body into a string before parsing; a root that is not an object,
                // such as an array or a bare string, leaves envelope null.
                JsonElement root = new JsonParser().parse(value.string());
                envelope = root.isJsonObject() ? root.getAsJsonObject() : null;
            } catch (JsonParseException e) {
                envelope = null;
            } finally {
                // Closes the body whether parsing succeeds or fails.
                value.close();
            }
            JsonElement code = envelope == null ? null : envelope.get("code");
            // A missing code, a JSON null code, or an object or array code all become code "200".
            if (code == null || !code.isJsonPrimitive()) {
                throw new ApiException("200", "服务器返回数据异常");
            }
            // For example, {"code":"1002","message":"x"} throws ApiException("1002", "x"); a
            // missing or null message becomes "", which ApiCallback does not show.
            if (!SUCCESS.equals(code.getAsString())) {
                JsonElement message = envelope.get("message");
                throw new ApiException(code.getAsString(),
                        message == null || message.isJsonNull() ? "" : message.getAsString());
            }
            JsonElement data = envelope.get("data");
            // Missing and null data both land here: an Empty type gets a fresh Empty so onSuccess
            // receives a non-null value, and any other type gets null.
            if (data == null || data.isJsonNull()) {
                return type == Empty.class ? (T) new Empty() : null;
            }
            try {
                // A data shape that does not fit the declared type raises JsonParseException or
                // IllegalStateException, and both become code "200".
                return adapter.fromJsonTree(data);
            } catch (JsonParseException | IllegalStateException e) {
                throw new ApiException("200", "服务器返回数据异常");
            }
        }
    }
}
