/*
 * Registers the EBX-to-EBX transfer option among field mapper definitions: one message serves as
 * both label and description, and each request hands out a new
 * On_MappingPathAndNameForTransferImplementation, whose source and target must both be EBX tables.
 */
package com.valbenia.addon.adix.core.sqlmapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.dex.mapping.FieldMapper;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;

public final class ON_MappingPathAndNameOfEBXAndEBXColumnsDefinition
		implements FieldMapperDefinition {

	public UserMessage getLabel() {
		return DataExchangeInfoMessages
				.get_Validation_Message_MappingEBXColumnsNameAndPath();
	}

	public UserMessage getDescription() {
		return DataExchangeInfoMessages
				.get_Validation_Message_MappingEBXColumnsNameAndPath();
	}

	@Override
	public FieldMapper getFieldMapper() {
		// Return a new instance
		return new On_MappingPathAndNameForTransferImplementation();
	}

}
