/*
 * Schema extensions for the add-on's dataset. Every dataset instance is always hidden, the dataset
 * label comes from the add-on's info messages, and the documentation link points to the
 * documentation index.
 */
package com.valbenia.addon.adix.accessrule;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationContext;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.service.AccessRule;

public final class PreferenceExtensions extends SchemaExtensionsForAdvancedIntegration
{

	@Override
	public void defineExtensions(final SchemaExtensionsContext ctx)
	{
		/*
		 * Hide the content of the dataset instance
		 */
		ctx.setAccessRuleOnInstance(AccessRule.ALWAYS_HIDDEN);
	}

	@Override
	public UserMessage getDataSetLabel(final AdaptationReference dataSetContext)
	{
		// The same label is returned for any dataset context; the argument is not read.
		return AdixInfoMessages.get_Adix_Addon_DataSet_Label();
	}

	@Override
	public LinkToDocumentation getLinkToDocumentation(LinkToDocumentationContext context)
	{
		// The context is not read, so every location links to the same documentation index.
		return LinksToDocumentation.DOCUMENTATION_INDEX;
	}
}
