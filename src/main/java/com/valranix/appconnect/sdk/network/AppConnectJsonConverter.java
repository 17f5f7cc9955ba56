/*
 * Converts between JSON and model objects through adapters looked up in an AdapterRegistry, and
 * shares one lazily built instance whose registry wraps the Moshi from MoshiProvider. Each method
 * asks the registry for an adapter for the requested class or type. When no adapter is found or an
 * IOException occurs, it returns null, or for the writer variant does nothing. Most failures are
 * logged, but the string-to-class fromJson drops the exception silently. fromMap chains two of
 * these steps: it turns the map into a JSON string and then parses that string into the target
 * class.
 */
package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.internal.AdapterRegistry;
import com.valranix.appconnect.sdk.internal.MoshiAdapterRegistry;
import com.valranix.appconnect.sdk.internal.StringBuilderFactory;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.moshi.JsonAdapter;
import com.valranix.moshi.JsonReader;
import com.valranix.moshi.JsonWriter;
import com.valranix.moshi.Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public final class AppConnectJsonConverter {

    /**
     * Volatile so that threads reading this public field directly see the write made under the
     * class lock in getInstance.
     */
    public static volatile AppConnectJsonConverter instance;

    public final AdapterRegistry adapterRegistry;

    public final Logger logger;

    public AppConnectJsonConverter(
            final MoshiAdapterRegistry adapterRegistry,
            final ConnectLog logger) {
        this.adapterRegistry = adapterRegistry;
        this.logger = logger;
    }

    public static AppConnectJsonConverter getInstance() {
        // The lock is taken on every call, not only the first, so two threads arriving together
        // still create a single converter and share it.
        synchronized (AppConnectJsonConverter.class) {
            if (instance == null) {
                final MoshiAdapterRegistry adapterRegistryLocal = new MoshiAdapterRegistry(
                        MoshiProvider.getMoshi(),
                        new ConnectLog("s5"));

                final ConnectLog loggerLocal = new ConnectLog("AppConnectJsonConverter");

                instance = new AppConnectJsonConverter(adapterRegistryLocal, loggerLocal);
            }
        }

        return instance;
    }

    /**
     * Converts given json string to corresponding object
     *
     * @param json  json string
     * @param clazz result class
     * @param <T>   type of class to be converted
     * @return instance of class
     */
    public <T> T fromJson(final String json, final Class<T> clazz) {
        try {
            // A null adapter and a parse failure both yield null here, and the IOException is not
            // logged, so callers cannot tell a missing adapter from unreadable JSON.
            final JsonAdapter<T> adapter = adapterRegistry.getAdapter(clazz);

            if (adapter == null) {
                return null;
            }

            return adapter.fromJson(json);
        } catch (final IOException ignored) {
            return null;
        }
    }

    /**
     * Converts given json map to corresponding object
     *
     * @param clazz result class
     * @param <T>   type of class to be converted
     * @return instance of class
     */
    public <T> T fromMap(final Map<String, String> map, final Class<T> clazz) {
        // The map is first serialized with the registry's Map<String, String> adapter so that the
        // target class's own adapter can parse it; for example a map holding id to 7 becomes the
        // text {"id":"7"}, which is then read into clazz.
        final ParameterizedType mapParameterizedType = Types
                .newParameterizedType(Map.class, String.class, String.class);

        final JsonAdapter<Map<String, String>> mapAdapter = adapterRegistry
                .getAdapter(mapParameterizedType);

        if (mapAdapter == null) {
            return null;
        }

        final String json;

        // Any exception during map serialization, not only an IOException, is logged and turns
        // into a null result before the second adapter is looked up.
        try {
            json = mapAdapter.toJson(map);
        } catch (final Exception exception) {
            logger.error("Could not convert map to json", exception.toString());
            return null;
        }

        try {
            final JsonAdapter<T> adapter = adapterRegistry.getAdapter(clazz);

            if (adapter == null) {
                return null;
            }

            return adapter.fromJson(json);
        } catch (final IOException exception) {
            logger.error("Could not convert json payload to object", exception.toString());
            return null;
        }

    }

    /**
     * Serialize value to json string
     *
     * @param value value to be serialized
     * @return json string
     */
    public String toJson(final Object value) {
        try {
            // The lookup uses the runtime class, so a subclass instance resolves the subclass's
            // adapter. A null value makes getClass throw, and the catch-all turns that into a
            // logged error and a null result.
            final JsonAdapter<Object> adapter = adapterRegistry.getAdapter(value.getClass());

            if (adapter == null) {
                return null;
            }

            return adapter.toJson(value);
        } catch (final Exception exception) {
            logger.error("Could not convert object to json", exception.toString());
            return null;
        }
    }

    /**
     * Accepts any Type, so parameterized types built with Types.newParameterizedType can be
     * parsed; the result is untyped and the caller casts it.
     */
    public Object fromJson(final String json, final Type type) {
        try {
            final JsonAdapter<Object> adapter = adapterRegistry.getAdapter(type);

            if (adapter == null) {
                return null;
            }

            return adapter.fromJson(json);
        } catch (final IOException e) {
            logger.error(new StringBuilder().append(
                    "Could not convert json string to type ").append(type).toString(), e.toString());
            return null;
        }
    }

    /**
     * Writes into a writer the caller already holds; a missing adapter writes nothing, and an
     * IOException is only logged, so the writer may be left partway through a value.
     */
    public <T> void toJson(final JsonWriter writer, final T value, final Class<T> clazz) {
        try {
            final JsonAdapter<T> adapter = adapterRegistry.getAdapter(clazz);

            if (adapter == null) {
                return;
            }

            adapter.toJson(writer, value);
        } catch (final IOException e) {
            logger.error(StringBuilderFactory.create("Could not convert ")
                    .append(value.getClass()).append(" to json").toString(), e);
        }
    }

    /**
     * Reads the next value from the reader's current position rather than from a whole string, so
     * it can be used in the middle of a larger document.
     */
    public <T> T fromJson(final JsonReader reader, final Class<T> clazz) {
        try {
            final JsonAdapter<T> adapter = adapterRegistry.getAdapter(clazz);

            if (adapter == null) {
                return null;
            }

            return adapter.fromJson(reader);
        } catch (final IOException e) {
            logger.error(new StringBuilder().append("Could not convert json to ").append(clazz)
                    .toString(), e.toString());
            return null;
        }
    }

}
