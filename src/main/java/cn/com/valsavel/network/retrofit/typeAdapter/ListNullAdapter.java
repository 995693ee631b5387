/*
 * Deserializes any List-typed JSON value by converting each array element with the list's declared
 * element type, so registered adapters apply to each item. A value that is not an array yields the
 * shared immutable empty list instead of an error.
 */
package cn.com.valsavel.network.retrofit.typeAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListNullAdapter implements JsonDeserializer<List<?>> {
    @Override
    public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            // typeOfT must be a parameterized type such as List<Integer>; index 0 is its element
            // type.
            Type itemType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
            List list = new ArrayList();
            for (int i = 0; i < array.size(); i++) {
                JsonElement element = array.get(i);
                list.add(context.deserialize(element, itemType));
            }
            return list;
        }
        return Collections.EMPTY_LIST;
    }
}
