/*
 * Field mapper definition whose mapper is On_MappingPathAndNameForXMLImportImplementation, built
 * anew on each request; label and description both use one message.
 */
package com.valbenia.addon.adix.core.sqlmapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.mapping.FieldMapper;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;

public final class ON_MappingPathAndNameOfXMLAndEBXColumnsDefinition
		implements FieldMapperDefinition {

	public ON_MappingPathAndNameOfXMLAndEBXColumnsDefinition() {
	}

	/**
	 * Uses the same message as the EBX-to-XML definition, so the two differ only in the mapper
	 * they return.
	 */
	public UserMessage getLabel() {
		return DataExchangeInfoMessages
				.get_Validation_Message_MappingEBXAndXMLColumnNameAndPath();
	}

	public UserMessage getDescription() {
		return DataExchangeInfoMessages
				.get_Validation_Message_MappingEBXAndXMLColumnNameAndPath();
	}

	@Override
	public FieldMapper getFieldMapper() {
		// Return a new instance
		return new On_MappingPathAndNameForXMLImportImplementation();
	}

}
