/*
 * Collects the public static final constants of three classes, and of their public member classes
 * at any depth, into one JSON string. Each class becomes a nested object keyed by its simple name.
 * Deprecated fields are left out. So is any field whose value cannot be read as a String.
 */
package com.valbenia.addon.common.ui.userservice;

import com.onwbp.com.google.gson.Gson;
import com.onwbp.com.google.gson.JsonObject;
import com.valbenia.addon.common.CommonLogger;
import com.valbenia.addon.common.EBXNonPublicConstant;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UICSSUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class EBXStylesheetConstantsUtils {

	/**
	 * Eagerly created shared instance; the class holds no state, so every caller gets the same
	 * result.
	 */
	private static final EBXStylesheetConstantsUtils INSTANCE = new EBXStylesheetConstantsUtils();

	public static EBXStylesheetConstantsUtils getInstance() {
		return EBXStylesheetConstantsUtils.INSTANCE;
	}

	public String getJSONString() {
		JsonObject jsonObject = new JsonObject();
		// Each call builds a fresh JsonObject, so nothing is cached between calls.
		getInstance().addConstants(jsonObject, UICSSClasses.class);
		getInstance().addConstants(jsonObject, UICSSUtils.class);
		getInstance().addConstants(jsonObject, EBXNonPublicConstant.class);
		return new Gson().toJson(jsonObject);

	}

	private void addConstants(final JsonObject parentJson, final Class<?> clazz) {
		JsonObject jsonObject = new JsonObject();
		parentJson.add(clazz.getSimpleName(), jsonObject);
		// getFields also returns inherited public fields.
		Field[] fields = clazz.getFields();
		for (Field field : fields) {
			int modifiers = field.getModifiers();
			if (Modifier.isPublic(modifiers)
					&& Modifier.isStatic(modifiers)
					&& Modifier.isFinal(modifiers)
					&& !field.isAnnotationPresent(Deprecated.class)
					) {
				try {
					// A non-String constant fails the cast and is logged at debug level, then
					// skipped; the loop carries on.
					jsonObject.addProperty(field.getName(), (String) field.get(null));
				} catch (Exception ex) {
					CommonLogger.getLoggingCategory().debug("Unable to load fields of class " + clazz.getName());
				}
			}
		}
		// Example: a public nested class Foo holding A = "x" ends up as "Foo": {"A": "x"} inside
		// its parent's object. A nested class with the same name as a field overwrites that
		// field's entry.
		Class<?>[] innerClasses = clazz.getClasses();
		for (Class<?> innerClass : innerClasses) {
			this.addConstants(jsonObject, innerClass);
		}
	}
}
