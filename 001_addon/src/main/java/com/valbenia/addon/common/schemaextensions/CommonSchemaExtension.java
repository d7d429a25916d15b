/*
 * Gives the common map configuration data set its label and adds no other schema extensions.
 */
package com.valbenia.addon.common.schemaextensions;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.i18n.InfoMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

/**
 * Schema extension giving the common map configuration data set its label.
 */
public final class CommonSchemaExtension extends SchemaExtensionsForAdvancedIntegration {
	/**
	 * Left empty on purpose, since the class only supplies the data set label.
	 */
	@Override
	public void defineExtensions(SchemaExtensionsContext aContext) {}

	/**
	 * Every data set key gets the same message, because the key passed in is never read.
	 */
	@Override
	public UserMessage getDataSetLabel(AdaptationReference aDataSetKey) {

		return InfoMessages.get_Addon_Common_Map_Configuration();
	}
}
