/*
 * Wraps one shared Gson instance: it builds a flat JsonObject of string properties from a map, and
 * parses JSON text into a given class.
 */
package com.fentavia.v1.app.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.Map;

public class GsonUtils {

    private static final Gson gson = new Gson();

    public static JsonObject getJsonObject(Map<String, String> map) {
        JsonObject jsonObject = new JsonObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A null map value becomes a JSON null instead of being skipped.
            jsonObject.addProperty(entry.getKey(), entry.getValue());
        }
        return jsonObject;
    }

    /**
     * 解析失败或内容为空时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
