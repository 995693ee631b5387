/*
 * Builds one Gson that is created on the first call and reused after that. Its adapters turn JSON
 * nulls and mismatched tokens in boxed Boolean, Integer, Long, Float, Double, String and List
 * fields into defaults instead of errors. Each scalar type is registered both by hierarchy and by
 * exact type.
 */
package cn.com.valsavel.network.retrofit.typeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class GsonFactory {
    /**
     * Cached instance; stays null until buildGson first runs.
     */
    private static Gson gson;

    public static Gson buildGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    // 按类型层级注册，子类也会匹配
                    .registerTypeHierarchyAdapter(Boolean.class, new BooleanNullAdapter())
                    .registerTypeHierarchyAdapter(Integer.class, new IntegerNullAdapter())
                    .registerTypeHierarchyAdapter(Long.class, new LongNullAdapter())
                    .registerTypeHierarchyAdapter(Float.class, new FloatNullAdapter())
                    .registerTypeHierarchyAdapter(Double.class, new DoubleNullAdapter())
                    .registerTypeHierarchyAdapter(String.class, new StringNullAdapter())
                    .registerTypeHierarchyAdapter(List.class, new ListNullAdapter())
                    // 下面判断，一一对照。
                    .registerTypeAdapter(Boolean.class, new BooleanNullAdapter())
                    .registerTypeAdapter(Integer.class, new IntegerNullAdapter())
                    .registerTypeAdapter(Long.class, new LongNullAdapter())
                    .registerTypeAdapter(Float.class, new FloatNullAdapter())
                    .registerTypeAdapter(Double.class, new DoubleNullAdapter())
                    .registerTypeAdapter(String.class, new StringNullAdapter())
                    .create();
        }
        // Every caller gets the same instance, so the adapters registered above apply to all of
        // them.
        return gson;
    }
}
