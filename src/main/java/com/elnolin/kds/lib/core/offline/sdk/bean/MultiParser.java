/*
 * Wraps a Gson whose one registered adapter, for the target class, reads the type element of each
 * JSON object. It then hands the whole object to a second, plain Gson as the class registered for
 * that value. Callers set the element name, target class and value-to-class pairs on a Builder,
 * then call build before using fromJson.
 */
package com.elnolin.kds.lib.core.offline.sdk.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Gson parser for a polymorphic class: a value of the target class is read as the subclass that
 * the value of its type element names (e.g. "type": "0" for MasterAppInfo). A value whose type
 * element is missing or unknown is read as the target class itself.
 */
public class MultiParser {

    private final Gson gson;

    private MultiParser(Gson gson) {
        this.gson = gson;
    }

    /**
     * Only reads of exactly the target class, or of fields declared as it, pass the adapter;
     * registerTypeAdapter does not cover subclasses, so asking for a subclass parses it directly.
     */
    public <R> R fromJson(String json, Class<R> cls) {
        return gson.fromJson(json, cls);
    }

    public static class Builder<T> {

        private String typeElementName;

        private Class<? extends T> targetClass;

        private final Map<String, Class<? extends T>> classes = new HashMap<>();

        public Builder<T> registerTypeElementName(String name) {
            this.typeElementName = name;
            return this;
        }

        public Builder<T> registerTargetClass(Class<? extends T> targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public Builder<T> registerTypeElementValueWithClassType(String value, Class<? extends T> cls) {
            classes.put(value, cls);
            return this;
        }

        public MultiParser build() {
            // The inner parse uses a separate Gson without the adapter; parsing targetClass
            // through the context would call this adapter again and never end.
            final Gson plain = new Gson();
            // The deserializer reads the builder's name and map when it runs, not at build time,
            // so later registrations on this builder also reach the built parser.
            JsonDeserializer<T> deserializer = new JsonDeserializer<T>() {
                @Override
                public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    Class<? extends T> cls = null;
                    if (json.isJsonObject()) {
                        JsonElement type = json.getAsJsonObject().get(typeElementName);
                        if (type != null && !type.isJsonNull()) {
                            // getAsString turns a numeric element into text, so "type": 0 and
                            // "type": "0" both look up key "0"; a later registration of the same
                            // value replaces the earlier one.
                            cls = classes.get(type.getAsString());
                        }
                    }
                    return plain.fromJson(json, cls != null ? cls : targetClass);
                }
            };
            return new MultiParser(new GsonBuilder().registerTypeAdapter(targetClass, deserializer).create());
        }
    }
}
