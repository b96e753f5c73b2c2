/*
 * Wraps two shared Jackson ObjectMappers that a static block sets up once. Both ignore unknown
 * JSON properties on read, and the second also omits null fields on write. The bean/JSON methods
 * delegate to them, and getCollectionType builds the JavaType that the generic jsonToBean overload
 * reads into. complexJson parses into a JsonNode tree with a fresh default mapper.
 */
package com.ralsalor.kds.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.StringReader;

public class JsonUtil {
    private static ObjectMapper mapper = new ObjectMapper();
    private static ObjectMapper mapperWithoutNull;

    static {
        // Without this, JSON carrying fields the target class lacks would fail to bind.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapperWithoutNull = new ObjectMapper();
        mapperWithoutNull.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapperWithoutNull.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    /**
     * Returns the shared instance, so any setting a caller changes on it affects every method here
     * that uses it.
     */
    public static ObjectMapper getMapperInstance() {
        return mapper;
    }

    public static String beanToJson(Object object) throws Exception {
        return getMapperInstance().writeValueAsString(object);
    }
    public static String beanToJsonWithoutNull(Object object) throws Exception {
        return mapperWithoutNull.writeValueAsString(object);
    }

    public static Object jsonToBean(String str, Class<?> valueType) throws Exception {
        return getMapperInstance().readValue(str, valueType);
    }

    /**
     * For a list, pass getCollectionType(List.class, KdsConfig.class), which gives the
     * List<KdsConfig> type this overload needs.
     */
    public static <T> T jsonToBean(String str, JavaType javaType) throws Exception {
        return getMapperInstance().readValue(str, javaType);
    }

    /**
     * 解析复杂json
     *
     * @param json
     * @throws IOException
     */
    public static JsonNode complexJson(String json) throws IOException {
        StringReader stringReader = new StringReader(json);
        // A new default mapper, so the unknown-property setting above does not apply; readTree
        // does not bind to a class, so that setting has no effect there.
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.readTree(stringReader);
    }

    public static JavaType getCollectionType(Class<?> collectionClass, Class<?>... elementClasses) {
        return getMapperInstance().getTypeFactory().constructParametricType(collectionClass, elementClasses);
    }


}
