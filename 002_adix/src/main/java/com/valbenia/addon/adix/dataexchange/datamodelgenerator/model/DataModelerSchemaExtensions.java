/*
 * Adds schema extensions for the data modeler model. The data type mapping table and its
 * ValueInExcel and SqlDataType fields get an always-read-only access rule. Every dataset gets the
 * same localized label, and the documentation link always points to the documentation index,
 * whatever the context.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerInfoMessages;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.service.AccessRule;

public final class DataModelerSchemaExtensions extends SchemaExtensionsForAdvancedIntegration
{
	/**
     * @link com.valbenia.schema.SchemaExtensionsForAdvancedIntegration#defineExtensions(com.valbenia.schema.SchemaExtensionsContext)
     */
	public void defineExtensions(SchemaExtensionsContext iContext)
	{
		Path dataTypeMappingPath = DataModelPaths._Reference_DataTypeMapping.getPathInSchema();
		// The rule is set on the table node here. The two field nodes below each get the same rule
		// separately, by extending the table path.
		iContext.setAccessRuleOnNode(dataTypeMappingPath, AccessRule.ALWAYS_READ_ONLY);

		iContext.setAccessRuleOnNode(dataTypeMappingPath.add(DataModelPaths._Reference_DataTypeMapping._ValueInExcel),
				AccessRule.ALWAYS_READ_ONLY);
		iContext.setAccessRuleOnNode(dataTypeMappingPath.add(DataModelPaths._Reference_DataTypeMapping._SqlDataType),
				AccessRule.ALWAYS_READ_ONLY);
	}

	@Override
	public UserMessage getDataSetLabel(AdaptationReference aDatasetKey)
	{
		// The dataset key is ignored, so all datasets of this schema share one label.
		return DataModelerInfoMessages.get_Datamodeler_Addon_DataSet_Label();
	}

	@Override
	public LinkToDocumentation getLinkToDocumentation(LinkToDocumentationContext context)
	{
		return LinksToDocumentation.DOCUMENTATION_INDEX;
	}
}
