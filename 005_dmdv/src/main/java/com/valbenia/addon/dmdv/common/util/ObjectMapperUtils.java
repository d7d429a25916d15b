/*
 * Converts between JSON and Java objects with JSON-B. Each call creates its own Jsonb from a
 * config that writes null properties, and closes it after use.
 */
package com.valbenia.addon.dmdv.common.util;

import com.valbenia.addon.dmdv.common.DMDVLogger;

import java.io.FileReader;

import javax.json.bind.Jsonb;
import javax.json.bind.JsonbBuilder;
import javax.json.bind.JsonbConfig;

public final class ObjectMapperUtils {

	private ObjectMapperUtils() {
		//Utils class
	}

	/**
	 * withNullValues(TRUE) makes toJson write properties whose value is null instead of leaving
	 * them out.
	 */
	private static final JsonbConfig NILL_ABLE_CONFIG = new JsonbConfig().withNullValues(Boolean.TRUE);

	/**
	 * Exceptions from fromJson reach the caller; only a failure while closing is logged.
	 */
	public static <T> T parse(final String json, final Class<T> targetType) {
		Jsonb jsonb = JsonbBuilder.create(NILL_ABLE_CONFIG);
		try {
			return jsonb.fromJson(json, targetType);
		} finally {
			try {
				jsonb.close();
			} catch (Exception ex) {
				DMDVLogger.logException(ex);
			}
		}
	}

	/**
	 * The path is opened by FileReader as a file-system path. Any failure, whether opening,
	 * parsing or closing, is logged and returns null.
	 */
	public static <T> T parseFromFile(final String pathFromClassPath, final Class<T> targetType) {
		try (Jsonb jsonb = JsonbBuilder.create(NILL_ABLE_CONFIG);
				FileReader reader = new FileReader(pathFromClassPath)) {
			return jsonb.fromJson(reader, targetType);
		} catch (Exception ex) {
			DMDVLogger.logException(ex);
			return null;
		}
	}

	/**
	 * Serializes data to a JSON string, with close failures logged rather than thrown.
	 */
	public static <T> String parse(final T data) {
		Jsonb jsonb = JsonbBuilder.create(NILL_ABLE_CONFIG);
		try {
			return jsonb.toJson(data);
		} finally {
			try {
				jsonb.close();
			} catch (Exception ex) {
				DMDVLogger.logException(ex);
			}
		}
	}

}
