/*
 * Reads Long values leniently for Gson: a JSON null or an unconvertible token becomes 0L, and a
 * null Long is written as JSON null.
 */
package cn.com.valsavel.network.retrofit.typeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LongNullAdapter extends TypeAdapter<Long> {
    @Override
    public Long read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
            return 0L;
        }
        try {
            // Numeric strings parse too, so "42" gives 42, but a fraction such as 3.5 throws, is
            // skipped and gives 0.
            return reader.nextLong();
        }catch (Exception e){
            reader.skipValue();
            return 0L;
        }
    }

    @Override
    public void write(JsonWriter writer, Long value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
