/*
 * Produces a pretty-printed JSON object of context metadata and the current time in epoch
 * milliseconds, without reading the record itself.
 */
package com.valbenia.addon.dint.service.messaging.publisher.converter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.com.google.gson.Gson;
import com.onwbp.com.google.gson.GsonBuilder;
import com.valbenia.addon.dint.service.messaging.MessagingContext;

import java.util.HashMap;
import java.util.Map;

public class DummyJsonConverter implements Converter<String> {
	private Gson gson = new GsonBuilder().setPrettyPrinting().create();

	@Override
	public String convert(MessagingContext context, Adaptation record) {
		// A HashMap gives no key order, so field order in the output JSON can vary; the content
		// entry is fixed text.
		Map<String, String> testMessage = new HashMap<String, String>();
		testMessage.put("datamodel", context.getDataModel());
		testMessage.put("actionType", context.getActionType().toString());
		testMessage.put("dataspace", context.getDataspace());
		testMessage.put("dataset", context.getDataset());
		testMessage.put("tablePath", context.getTablePath());
		testMessage.put("timestamp", "" + System.currentTimeMillis());
		testMessage.put("content", "Content of record");

		return gson.toJson(testMessage);

	}
}
