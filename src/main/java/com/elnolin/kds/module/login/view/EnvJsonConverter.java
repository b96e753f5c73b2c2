/*
 * Converts request objects to JSON bytes with JsonMapper and parses response bytes into the
 * requested type with a new Gson instance, for the network service built on an environment switch.
 */
package com.elnolin.kds.module.login.view;

import com.ralsalor.mobile.network.Converter;
import com.ralsalor.mobile.util.JsonMapper;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

class EnvJsonConverter implements Converter {
        final EnvItemClickListener itemListener;

        EnvJsonConverter(EnvItemClickListener itemListener) {
            this.itemListener = itemListener;
        }

        @Override
        public byte[] toBody(final Object object) throws IOException {
            return JsonMapper.toJsonBytes(object);
        }

        @Override
        public <T> T fromBody(final byte[] body, final Type type) throws IOException {
           // The bytes are decoded with the platform default charset before Gson parses them.
           return new Gson().fromJson(new String(body), type);
        }
    }
