/*
 * Renders the hierarchy label of an application-by-type record. It parses the record's application
 * type and shows a validation message if the type is unknown. Otherwise it looks up the referenced
 * application in the shared DEX cache and shows its universal name, falling back to the raw
 * application key. Each string added is XML-encoded.
 */
package com.valbenia.addon.adix.dataexchange.model.labels;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

/**
 * ApplicationByType Programmatic label in hierarchy mode.
 */
public final class ApplicationByTypeLabelForHierarchy implements UILabelRendererForHierarchy
{

	@Override
	public void displayLabel(UILabelRendererForHierarchyContext aContext)
	{

		Adaptation appByTypeRecord = aContext.getOccurrence();

		// Get application type
		ApplicationType applicationType = ApplicationType.parse(appByTypeRecord.getString(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
		// The type is parsed before this block, so a failure there goes to the caller. Failures
		// inside are swallowed.
		try
		{

			if (applicationType.isUnknown())
			{
				aContext.add(DataExchangeErrorMessages.get_Validation_CannotFindApplicationType());
				return;
			}

			// Get application key
			String fkApplication = appByTypeRecord.getString(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication);

			// Get application by key
			DEXApplicationBean appBean = DEXCacheFactory.getDEXCache().getApplicationTableReader()
					.getDEXApplicationBean(fkApplication);
			// A missing cache entry or an empty universal name falls back to the stored key, so
			// the node still shows something that identifies it.
			if (appBean == null || AddonStringUtils.isEmpty(appBean.getUniversalName()))
			{
				aContext.add(XMLEntities.getInstance().encode(fkApplication));
				return;
			}
			aContext.add(XMLEntities.getInstance().encode(appBean.getUniversalName()));

		}
		catch (Exception ex)
		{
			// Failures are only logged, and only when debug logging is on, so otherwise the label
			// is left empty without any trace.
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
		}
	}

}
