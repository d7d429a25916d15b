/*
 * Gives every options-values record the same fixed, XML-encoded label, whatever the record
 * contains and whatever the locale.
 */
package com.valbenia.addon.adix.dataexchange.model.labels;

import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;

/**
 * OptionsValues record programmatic label
 */
public class DefaultOptionsValuesProgrammaticLabel implements UILabelRenderer
{
	public DefaultOptionsValuesProgrammaticLabel()
	{
	}

	@Override
	public void displayLabel(UILabelRendererContext context)
	{
		context.add(XMLEntities.getInstance().encode("[ON] Default Import/Export values"));
	}
}
