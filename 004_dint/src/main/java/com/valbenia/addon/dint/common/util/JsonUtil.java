/*
 * Converts objects to JSON text and back through JSON-B. Every call builds its own Jsonb
 * configured to write null properties and closes it afterwards. A failure to close is logged, not
 * thrown, while serialization and parsing errors reach the caller.
 */
package com.valbenia.addon.dint.common.util;

import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Optional;

import javax.json.bind.Jsonb;
import javax.json.bind.JsonbBuilder;
import javax.json.bind.JsonbConfig;

public final class JsonUtil {

    private JsonUtil() {
    }

    public static Optional<String> convertToJson(Object object) {
        // With withNullValues, null fields are written as "field": null instead of being omitted.
        JsonbConfig config = new JsonbConfig().withNullValues(Boolean.TRUE);
        Jsonb jsonb = JsonbBuilder.create(config);

        try {
            return Optional.ofNullable(jsonb.toJson(object));
        } finally {
            try {
                jsonb.close();
            } catch (Exception ex) {
                DintLogger.getLoggingCategory().error("Failed to close Jsonb when convert object to json ", ex);
            }
        }
    }

    public static <T> Optional<T> createFromJson(String json, Class<T> type) {
        Optional<T> res = Optional.empty();

        // Null or empty input returns an empty Optional without creating a Jsonb.
        if (AddonStringUtils.isEmpty(json)) {
            return res;
        }

        JsonbConfig config = new JsonbConfig().withNullValues(Boolean.TRUE);
        Jsonb jsonb = JsonbBuilder.create(config);

        try {
            T obj = jsonb.fromJson(json, type);
            return Optional.ofNullable(obj);
        } finally {
            try {
                jsonb.close();
            } catch (Exception ex) {
                DintLogger.getLoggingCategory().error("Failed to close Jsonb when parse string to object", ex);
            }
        }
    }
}
