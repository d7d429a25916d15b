package com.valbenia.addon.common.schema;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationContext;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

/**
 * Schema extension for an add-on configuration dataspace. Cannot be used directly, a subclass
 * must provide the data model information.
 */
public abstract class AddonConfigSchemaExtensions
	extends SchemaExtensionsForAdvancedIntegration
{
	/**
	 * Subclass implementation must provide a 'configuration object', which specifies the
	 * labels/description etc. as well as any hidden/read-only rules
	 */
	protected abstract AddonConfigDataModelInfo getConfigModelInfo();

	/**
	 * The same label is returned for every dataset; datasetRef is ignored.
	 */
	@SuppressWarnings("unused")
	@Override
	public final UserMessage getDataSetLabel(
			final AdaptationReference datasetRef)
	{
		return this.getConfigModelInfo().getLabel();
	}

	@SuppressWarnings("unused")
	@Override
	public final UserMessage getDataSetDescription(
			final AdaptationReference datasetRef)
	{
		return this.getConfigModelInfo().getDescription();
	}

	@SuppressWarnings("unused")
	@Override
	public final LinkToDocumentation getLinkToDocumentation(
			final LinkToDocumentationContext context)
	{
		return this.getConfigModelInfo().getDocumentationLink();
	}

	/**
	 * Final, so the rules held by the info object are always applied. Subclasses add behaviour
	 * through register instead.
	 */
	@Override
	public final void defineExtensions(
			final SchemaExtensionsContext context)
	{
		this.getConfigModelInfo().setAccessRules(context);
	}
}
