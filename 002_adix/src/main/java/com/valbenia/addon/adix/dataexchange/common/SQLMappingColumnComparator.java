/*
 * Orders column-mapping entries by their label formatted for the given locale, and uses the entry
 * key when that label comes out empty.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

public final class SQLMappingColumnComparator implements Comparator<Map.Entry<String, UserMessage>> {

	private final Locale locale;
	
	public SQLMappingColumnComparator(Locale locale) {
		super();
		this.locale = locale;
	}

	@Override
	public int compare(Map.Entry<String, UserMessage> mappingColumn1, Map.Entry<String, UserMessage> mappingColumn2) {
		// Any null entry, empty key or null message makes this return -1, whichever argument it
		// belongs to.
		if (mappingColumn1 == null || mappingColumn2 == null) {
			return -1;
		}

		String key1 = mappingColumn1.getKey();
		String key2 = mappingColumn2.getKey();

		UserMessage message1 = mappingColumn1.getValue();
		UserMessage message2 = mappingColumn2.getValue();
		
		if (AddonStringUtils.isEmpty(key1) || AddonStringUtils.isEmpty(key2) || message1 == null || message2 == null) {
			return -1;
		}
		
		// An entry with key COL_A whose message formats to an empty string is sorted as "COL_A".
		String label1 = message1.formatMessage(this.locale);

		if (AddonStringUtils.isEmpty(label1)) {
			label1 = key1;
		}
		
		String label2 = message2.formatMessage(this.locale);

		if (AddonStringUtils.isEmpty(label2)) {
			label2 = key2;
		}

		// Plain String.compareTo, so case counts: "Zip" sorts before "age".
		return label1.compareTo(label2);
	}

}
