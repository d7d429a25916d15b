/*
 * Labels an application-object-class record in hierarchy mode with the name of the object class it
 * references. The name is found by passing the stored id to the DEX cache's object class reader.
 * An empty reference shows a validation message. An id that resolves to no name adds nothing. Any
 * exception is swallowed and logged only at debug level.
 */
package com.valbenia.addon.adix.dataexchange.model.labels;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

/**
 * ApplicationClass Programmatic label in hierarchy mode.
 */
public final class ApplicationObjectClassLabelForHierarchy implements
		UILabelRendererForHierarchy
{

	@Override
	public void displayLabel(UILabelRendererForHierarchyContext aContext)
	{
		try
		{

			Adaptation applicationObjectClassRecord = aContext.getOccurrence();
			
			// Get Object Class Id
			String fkObjectClass = applicationObjectClassRecord.getString(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass);
			
			// An empty reference is reported to the user, unlike an unresolved one below.
			if (AddonStringUtils.isEmpty(fkObjectClass))
			{
				aContext.add(DataExchangeErrorMessages.get_Validation_CannotFindObjectClass());
				return;
			}
			// Get Object Class Name by Id
			String objectClassName = DEXCacheFactory.getDEXCache()
					.getObjectClassTableReader().getObjectClassName(fkObjectClass);
			
			// An id that no longer resolves adds no text, so the node's label stays empty.
			if (AddonStringUtils.isEmpty(objectClassName))
			{
				return;
			}

			aContext.add(XMLEntities.getInstance().encode(objectClassName));
		}catch(Exception ex)
		{
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
		}
	}
}
