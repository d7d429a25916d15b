package com.valbenia.addon.dama.bridges;

/**
 *
 * GSON parser to bind to the {@link GSONFactory} offering thus a morphing from a JSON String
 * retrieved into a Java Object. <br/>
 * <br/>
 * Uses any GSON parsing library to implement it. <br/>
 * <br/>
 * Please bind {@code GsonBuilder#serializeNulls()} functionality to ensure that the library will
 * send null value as well, and handle them. <br/>
 * <br/>
 *
 */
public interface GSONParser {

	/**
	 * Translate a JSON String into a Java List<T>.
	 * 
	 * @param <T>
	 * @param jsonString
	 * @param classOfListOfT
	 * @return
	 */
	<T> T parseJSONToList(String jsonString, Class<T> classOfListOfT);
}
