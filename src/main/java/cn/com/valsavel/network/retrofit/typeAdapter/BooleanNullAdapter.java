/*
 * Reads Boolean values leniently for Gson: a JSON null or any non-boolean token becomes false, and
 * a null Boolean is written as JSON null.
 */
package cn.com.valsavel.network.retrofit.typeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanNullAdapter extends TypeAdapter<Boolean> {
    @Override
    public Boolean read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
            return false;
        }
        try {
            return reader.nextBoolean();
        }catch (Exception e){
            // Consumes the rejected token, such as the string "true" or a whole object, so the
            // reader is positioned at the next value.
            reader.skipValue();
            return false;
        }
    }

    @Override
    public void write(JsonWriter writer, Boolean value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
