// Stand-in for the shared com.ai library's serializer, which can't be had here: reads and writes
// JSON through Jackson.
package com.ai.abc.util.serializer;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class BusinessObjectsSerializer {

    private static final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * JSON that can't be read into the type gives an IllegalArgumentException.
     */
    public static Object deserialize(String json, Class<?> type) {
        try {
            return objectMapper.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String serialize(Object object) {
        try {
            return objectMapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
