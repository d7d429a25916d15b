/*
 * Renders an application record outside hierarchy mode as its XML-encoded universal name. It does
 * the same as the hierarchy renderer, but through the plain UILabelRenderer context.
 */
package com.valbenia.addon.adix.dataexchange.model.labels;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;

/**
 * Application Programmatic label.
 */
public final class ApplicationProgrammaticLabel implements UILabelRenderer
{

	@Override
	public void displayLabel(UILabelRendererContext aContext)
	{
		Adaptation record = aContext.getOccurrence();
		String universalName = record.getString(DataExchangePaths._DataExchange_Application_Application._UniversalName);
		aContext.add(XMLEntities.getInstance().encode(universalName));
	}

}
