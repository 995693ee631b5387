/*
 * Reads Double values leniently for Gson: a JSON null or an unparseable token becomes 0.0, and a
 * null Double is written as JSON null, which reads back as 0.0.
 */
package cn.com.valsavel.network.retrofit.typeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleNullAdapter extends TypeAdapter<Double> {
    @Override
    public Double read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
            return (double)0;
        }
        try {
            // nextDouble also parses numeric strings, so "2.5" gives 2.5, while "abc" or an object
            // ends in the catch.
            return reader.nextDouble();
        }catch (Exception e){
            reader.skipValue();
            return (double)0;
        }
    }

    @Override
    public void write(JsonWriter writer, Double value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
