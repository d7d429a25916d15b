/*
 * Renders an application record in hierarchy mode as its universal name. The name is read directly
 * from the record and XML-encoded, so markup characters in it display as text.
 */
package com.valbenia.addon.adix.dataexchange.model.labels;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

/**
 * Application Programmatic label in hierarchy mode.
 */
public final class ApplicationLabelForHierarchy implements UILabelRendererForHierarchy
{

	@Override
	public void displayLabel(UILabelRendererForHierarchyContext aContext)
	{

		Adaptation currentRecord = aContext.getOccurrence();
		// This reads the stored value, not the DEX cache used by the application-by-type label.
		String universalName = currentRecord.getString(DataExchangePaths._DataExchange_Application_Application._UniversalName);
		aContext.add(XMLEntities.getInstance().encode(universalName));
	}

}
