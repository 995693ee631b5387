/*
 * Reads Float values leniently for Gson: a JSON null or any token that is not a number becomes 0,
 * and a null Float is written as JSON null.
 */
package cn.com.valsavel.network.retrofit.typeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatNullAdapter extends TypeAdapter<Float> {
    @Override
    public Float read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
            return (float)0;
        }
        try {
            // Parsed as a double and then narrowed, so "1.5" gives 1.5f, and a value beyond float
            // range becomes infinity.
            return (float)reader.nextDouble();
        }catch (Exception e){
            reader.skipValue();
            return (float)0;
        }
    }

    @Override
    public void write(JsonWriter writer, Float value) throws IOException{
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
