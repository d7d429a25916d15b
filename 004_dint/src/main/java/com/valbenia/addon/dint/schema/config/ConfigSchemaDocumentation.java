/*
 * Gives schema documentation for the configuration model. Its only effect is a custom description
 * for the application type field of the user template, and only when cloud mode is enabled. Every
 * other node, every label, and every description outside cloud mode yields null. setup does no
 * work.
 */
package com.valbenia.addon.dint.schema.config;

import com.onwbp.boot.TibcoCloud;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaDocumentation;
import com.valbenia.schema.SchemaDocumentationContext;
import com.valbenia.schema.SchemaDocumentationSetupContext;

public final class ConfigSchemaDocumentation extends SchemaDocumentation
{
	/**
	 * Built once from the user template's path in the schema plus the field's relative path, so
	 * getDescription can compare full node paths with equals.
	 */
	private static final Path APPLICATION_TYPE_IN_USER_TEMPLATE = DintConfigurationPaths
			._DataIntegration_AdditionalConfiguration_UserTemplate.getPathInSchema().add(
					DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._ApplicationType);


	@Override
	public void setup(SchemaDocumentationSetupContext pContext)
	{

	}

	@Override
	public String getLabel(SchemaDocumentationContext pContext)
	{
		return null;
	}

	@Override
	public String getDescription(SchemaDocumentationContext pContext)
	{
		if(TibcoCloud.isEnabled() && APPLICATION_TYPE_IN_USER_TEMPLATE.equals(pContext.getSchemaNode().getPathInSchema()))
		{
			return DintInfoMessages.get_Dint_Cloud_Element_DataIntegration_AdditionalConfiguration_UserTemplate_ApplicationType_Description().formatMessage(pContext.getLocale());
		}
		return null;
	}
}
