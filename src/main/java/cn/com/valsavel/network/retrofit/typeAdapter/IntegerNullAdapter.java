/*
 * Reads Integer values leniently for Gson: a JSON null or an unconvertible token becomes 0, and a
 * null Integer is written as JSON null.
 */
package cn.com.valsavel.network.retrofit.typeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntegerNullAdapter extends TypeAdapter<Integer> {
    @Override
    public Integer read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
            return 0;
        }
        try {
            // nextInt also accepts numeric strings, so "12" gives 12, while "3.5", "abc" or an
            // object throws and ends as 0.
            return reader.nextInt();
        }catch (Exception e){
            reader.skipValue();
            return 0;
        }
    }

    @Override
    public void write(JsonWriter writer, Integer value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
