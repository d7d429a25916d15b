/*
 * Labels an object-class-property record in hierarchy mode with the name of the property it
 * references. It reads the stored property key and resolves it through the DEX cache's property
 * table reader. The resolved name is XML-encoded before it is added. Both an empty key and a key
 * with no name show the same "cannot find property" validation message.
 */
package com.valbenia.addon.adix.dataexchange.model.labels;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXPropertyTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

/**
 * ObjectClassProperty Programmatic label in hierarchy mode.
 */
public final class ObjectClassPropertyLabelForHierarchy implements
		UILabelRendererForHierarchy
{
	@Override
	public void displayLabel(UILabelRendererForHierarchyContext aContext)
	{
		Adaptation objectClassPropertyRecord = aContext.getOccurrence();
		try
		{
			// Retrieve the property PK
			String fkProperty = objectClassPropertyRecord.getString(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty);
			// An empty key is stopped here, so the cache is never asked about a blank id.
			if (AddonStringUtils.isEmpty(fkProperty))
			{
				aContext.add(DataExchangeErrorMessages.get_Validation_CannotFindProperty());
				return;
			}
			// Get Property table index
			DEXPropertyTableReader propertyTableIndex = DEXCacheFactory.getDEXCache().getPropertyTableReader();

			// Get Property Name by ID
			String propertyName = propertyTableIndex.getPropertyName(fkProperty);
			// An unresolved key gets the same message as an empty one, so the label cannot tell
			// the two cases apart.
			if (AddonStringUtils.isEmpty(propertyName))
			{
				aContext.add(DataExchangeErrorMessages.get_Validation_CannotFindProperty());
				return;
			}

			aContext.add(XMLEntities.getInstance().encode(propertyName));
		}catch(Exception ex)
		{
			// Exceptions end the rendering silently unless debug logging is on, and nothing is
			// added to the label in that case.
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
		}
	}
}
