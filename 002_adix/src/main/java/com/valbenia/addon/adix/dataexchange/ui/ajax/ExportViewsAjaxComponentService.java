/*
 * Answers the export-view ajax request. It reads the application root path, table path, target
 * element id and single-table flag from the request, then resolves that application's data model
 * in the current dataset. It renders the table's custom views into an HTML component that is
 * returned as a success. Missing parameters, an unresolved data model or any exception instead
 * return an empty view component with an error message. Only the exception paths are logged.
 */
package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.adix.core.customviews.EBXTableViewsBean;
import com.valbenia.addon.adix.dataexchange.common.DEXAjaxUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIAjaxContext;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Class handles export view ajax action in DEX configuration page view
 * 
 */
public final class ExportViewsAjaxComponentService extends DEXConfigAjaxComponentService {

	public ExportViewsAjaxComponentService(UIAjaxContext uiAjaxContext) {
		super(uiAjaxContext);
	}

	@Override
	protected void execute() {
		
		String ebxpplicationByTypeRootPath = getUIAjaxContext().getOptionalRequestParameterValue("dexConfigEBXApplicationByTypeRootPath");
		String exportTablePath = getUIAjaxContext().getOptionalRequestParameterValue("dexConfigExportTablePath");
		String exportViewHTMLElementId = getUIAjaxContext().getOptionalRequestParameterValue("dexConfigExportViewElementId");
		String exportOnSingleTableValue = getUIAjaxContext().getOptionalRequestParameterValue("dexConfigExportOnSingleTable");
		// A missing or empty value means false. Any text other than "true", ignoring case, also
		// gives false, as Boolean.valueOf parses it.
		boolean exportOnSingleTable = AddonStringUtils.isEmpty(exportOnSingleTableValue) ? false : Boolean.valueOf(exportOnSingleTableValue);
		
		// Read before validation because the failure responses also need the locales to render the
		// empty component.
		Locale locale = getUIAjaxContext().getLocale();
		List<Locale> schemaLocales = getUIAjaxContext().getCurrentHome().getRepository().getLocales();
		
		// Checked before any repository lookup. The empty component is still rendered with the
		// element id, even when that id is itself empty.
		if(AddonStringUtils.isEmpty(ebxpplicationByTypeRootPath) || AddonStringUtils.isEmpty(exportTablePath) || AddonStringUtils.isEmpty(exportViewHTMLElementId)) {
			// Passing an empty list renders the component with no views to choose from.
			String emptyExportViewComponent = DEXUIHelper.getInstance().getExportViewComponent(exportViewHTMLElementId, Collections.emptyList(), "", locale, schemaLocales, exportOnSingleTable);
			DEXAjaxUtils.getInstance().addFailureResut(getUIAjaxContext(), emptyExportViewComponent, DataExchangeErrorMessages.get_Export_View_Message_ErrorWhileFetchingDataFromCustomViews());
			return;
		}
		
		try {
			
			Adaptation dexDataset = getUIAjaxContext().getCurrentDataSet();
			SchemaNode dataModelNode = AdministrationItemUtils.getDataModelSchemaNodeBasedOnApplicationByType(dexDataset, ebxpplicationByTypeRootPath);
			
			// A root path that resolves to no data model is answered like missing parameters,
			// without logging.
			if(dataModelNode == null) {
				String emptyExportViewComponent = DEXUIHelper.getInstance().getExportViewComponent(exportViewHTMLElementId, Collections.emptyList(), "", locale, schemaLocales, exportOnSingleTable);
				DEXAjaxUtils.getInstance().addFailureResut(getUIAjaxContext(), emptyExportViewComponent, DataExchangeErrorMessages.get_Export_View_Message_ErrorWhileFetchingDataFromCustomViews());
				return;
			}

			// Views are looked up in the repository by the data model's schema location and the
			// table path from the request.
			Set<EBXTableViewsBean> viewBeans = EBXCustomViewsUtils.INSTANCE.getAllSortedCustomerViewsOfTable(getUIAjaxContext().getCurrentHome().getRepository(), dataModelNode.getSchemaLocation(), exportTablePath, true, getUIAjaxContext().getLocale());
			
			String exportViewComponentContent = DEXUIHelper.getInstance().getExportViewComponent(exportViewHTMLElementId, viewBeans, "", getUIAjaxContext().getLocale(), schemaLocales, exportOnSingleTable);
			DEXAjaxUtils.getInstance().addSuccessResult(getUIAjaxContext(), exportViewComponentContent);
		} catch(DataExchangeException dex) {
			// A DataExchangeException already carries a user message, which is both logged and
			// sent back.
			AdixLogger.getLoggingCategory().error(dex.getUserMessage(), dex);
			String emptyExportViewComponent = DEXUIHelper.getInstance().getExportViewComponent(exportViewHTMLElementId, Collections.emptyList(), "", locale, schemaLocales, exportOnSingleTable);
			DEXAjaxUtils.getInstance().addFailureResut(getUIAjaxContext(), emptyExportViewComponent, dex.getUserMessage());
		} catch(Exception ex) {
			// Any other exception is wrapped to obtain a user message, then logged and answered
			// the same way as above.
			DataExchangeException dex = new DataExchangeException(ex);
			AdixLogger.getLoggingCategory().error(dex.getUserMessage(), dex);
			String emptyExportViewComponent = DEXUIHelper.getInstance().getExportViewComponent(exportViewHTMLElementId, Collections.emptyList(), "", locale, schemaLocales, exportOnSingleTable);
			DEXAjaxUtils.getInstance().addFailureResut(getUIAjaxContext(), emptyExportViewComponent, dex.getUserMessage());
		}
		
	}

	

}
