/*
 * Turns an outgoing object into an in-memory UTF-8 JSON request body. It writes through Gson's own
 * JsonWriter, so writer settings of the shared Gson, such as null serialization or HTML escaping,
 * apply.
 */
package com.ralsarex.huijia.wash.api.converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okio.Buffer;

import retrofit2.Converter;

/**
 * 自定义GsonRequestBodyConverter
 *
 */
final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType
            .parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also flushes the OutputStreamWriter into the buffer. Reading the
        // bytes before this step would drop characters still held in the writer.
        jsonWriter.close();
        // The whole body is held as one ByteString and tagged as JSON.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
