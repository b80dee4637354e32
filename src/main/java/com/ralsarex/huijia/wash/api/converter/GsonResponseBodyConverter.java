/*
 * Maps the whole body straight onto the declared type with no envelope check, streaming characters
 * into the Gson adapter. A {"code","message","data"} wrapper would be read as the type itself.
 */
package com.ralsarex.huijia.wash.api.converter;

import okhttp3.ResponseBody;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import retrofit2.Converter;

/**
 * 自定义GsonResponseBodyConverter: reads the whole body as JSON of the declared type.
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return adapter.fromJson(value.charStream());
        } finally {
            // Closes the body even when the adapter throws on bad JSON; the exception still
            // propagates.
            value.close();
        }
    }
}
