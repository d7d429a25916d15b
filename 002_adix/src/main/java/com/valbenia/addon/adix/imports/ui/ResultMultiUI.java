/*
 * Renders the result page of a multiple-table import or simulation, with one tab per non-ignored
 * mapping table. initialize must run before rendering: it sets closeURL and reports errors. In
 * sheet-by-sheet sequence mode, it takes the sequence map from the progress information and
 * reports errors for the table just processed; otherwise it reports errors for every table.
 * importProcessFinished reads that map to choose, in both the footer and the emitted JavaScript,
 * between finishing controls and a control that posts to the waiting page for the next sheet.
 * printSpecBody prints messages and the tabbed container, and always drops the cached import
 * progress for the session.
 */
package com.valbenia.addon.adix.imports.ui;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.adix.core.apihelper.APIHelperUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.exports.tabs.ExcelResultTemplateTab;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.SequenceTableMappingResult;
import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.common.ui.AccessMode;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.UITabContainer;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * ResultMultiUI to display import result for Multiple Table from simulation or after import
 */
public final class ResultMultiUI extends CommonResultUI
{

	/**
	 * Bound to the request and the snippet servlet path in direct access mode. The tab container
	 * and every result tab share it.
	 */
	private final ContentController contentController;
	private final UITabContainer tabContainer;
	/**
	 * Set only by initialize in sequence mode. It stays null otherwise, which
	 * importProcessFinished treats as finished.
	 */
	private Map<Integer, SequenceTableMappingResult>							 mapSheetBySheet;
	/**
	 * constructor.
	 * @param requet the http servlet request.
	 * @param contextState the cotext state.
	 * @throws AdixException 
	 */
	public ResultMultiUI(HttpServletRequest requet, AdixImportContextState contextState) throws AdixException {	
		super(contextState);
		contentController = new ContentController(requet, "/AdixSnipletServlet", AccessMode.DIRECT);
		// A CommonException from building the tab container is rethrown as an AdixException with
		// an unexpected-error message.
		try {
			this.tabContainer = new UITabContainer(contentController, new ArrayList<>());		
		} catch (CommonException e) {
			throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
		}
		
	}
	
	@Override
	protected void printFormFooterComponent(HttpServletRequest request,UIFormSpec formSpec){
			UIButtonSpecJSAction buttonClose = new UIButtonSpecJSAction(AdixInfoMessages.get_Import_ImportSimulation_Button_Close(), "ebx_addon_DEX_doClose()");
			buttonClose.setId("closeButton");
			UIButtonSpecJSAction buttonImportAnOtherFile;
			
			// When finished, close is the default action and the import-another-file button is
			// embossed. Otherwise the next-sheet button is the default and close is embossed.
			if(this.importProcessFinished())// Finish
			{
				buttonImportAnOtherFile = new UIButtonSpecJSAction(AdixInfoMessages.get_Import_ImportSimulation_Button_ImportAnOtherFile(), "ebx_addon_DEX_doImportAnOtherFile()");
				buttonImportAnOtherFile.setId("importAnOtherFileButton");				
				buttonClose.setDefaultButton(true);				
				buttonImportAnOtherFile.setRelief(UIButtonRelief.EMBOSSED);
			}
			else
			{
				buttonImportAnOtherFile = new UIButtonSpecJSAction(AdixInfoMessages.get_Import_Multiple_Button_ImportSheet(), "ebx_addon_DEX_doImportNext()");
				buttonImportAnOtherFile.setId("btnImportNext");
				buttonImportAnOtherFile.setDefaultButton(true);
				buttonClose.setRelief(UIButtonRelief.EMBOSSED);
			}			
			
			formSpec.addActionBackInBottomBar(buttonClose);
			formSpec.addActionForwardInBottomBar(buttonImportAnOtherFile, true);
					
	}
	/**
	 * Finished means there is no next table: the map is null or empty, or the first value in
	 * iteration order is null or has no next mapping. Only that first value is inspected.
	 */
	private boolean importProcessFinished()
	{
		if (mapSheetBySheet == null || mapSheetBySheet.isEmpty())
		{
			return true;
		}
			Collection<SequenceTableMappingResult> mappingsResult = mapSheetBySheet.values();
			if (mappingsResult == null)
			{
				return true;
			}
			SequenceTableMappingResult iterator = mappingsResult.iterator().next();
			if (iterator == null)
			{
				return true;
			}
			if (iterator.getNextTableMapping() == null)
			{
				return true;
			}

		return false;
	}

	@Override
	protected void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException {
		try
		{
			UIHelper.printProgressMessage(this.contextState.getProgressInformation(), this.contextState.getServiceContext());
			DEXUIHelper.getInstance().printWarningMessages(writer, this.getMapping().getWarningMessages().getUserMessages(), null);
			this.printContainerTabbed(request,writer);
			printCSSResultUI(writer);		
		} finally
		{
			// Runs in finally, so errors are printed and this session's import progress entry is
			// removed whether or not rendering threw. A clearing div is added only when warnings
			// exist.
			printErrorMessage(this.getMapping().getErrorMessages());	
			if (!this.getMapping().getWarningMessages().isEmpty())
			{
				writer.add("<div ");
				writer.addSafeAttribute("style", "clear:both");
				writer.add(">");
				writer.add("</div>");
			}
			// Reset progress information
			ProgressInformationCache.Key key = ProgressInformationCache.getKey(this.contextState.getServiceContext().getSession(), ProgressType.IMPORT);
			ProgressInformationCache.getInstance().remove(key);	
		}
		
	}
	
	@Override
	protected void printJSNextScreen(HttpServletRequest request,UIServiceComponentWriter writer){
		if (importProcessFinished())
		{
			writer.addJS("function ");
			writer.addJS("ebx_addon_DEX_doImportAnOtherFile()");
			writer.addJS("{");
			writer.addJS("var frm = document.forms[0];");
			String backUrl;
			// When called on an instance, the restart URL always targets the multiple-table Excel
			// import action. Otherwise it reuses the context's own import type.
			if (this.contextState.getServiceContext().isCalledOnInstance())
			{
				backUrl = this.contextState.getServiceContext()
						.getURLForIncludingResource(UIHelper.getURLForAction(ImportType.EXCEL_FOR_MULTIPLE_TABLES.getValue()));
			}
			else
			{
				backUrl = this.contextState.getServiceContext().getURLForIncludingResource(UIHelper.getURLForAction(this.contextState.getImportType().getValue()));
			}
			writer.addJS("frm.action = '");
			writer.addJS(backUrl + "';");
			writer.addJS("frm.submit();");
			writer.addJS("}");
		}
		else
		{
			String nextUrl;
			nextUrl = this.contextState.getServiceContext().getURLForIncludingResource(UIHelper.getURLForAction(PageType.IMPORT_WAITING_PROCESS.toString()));		
			// The importSequence parameter, set to AdixConstants.TRUE, is appended to the
			// waiting-process URL that receives the next sheet.
			nextUrl = nextUrl + "&importSequence=" + AdixConstants.TRUE;
			writer.addJS("function ebx_addon_DEX_doImportNext()");
			writer.addJS("{");
			writer.addJS("var frm = document.forms[0];");
			writer.addJS("frm.action = '");
			writer.addJS(nextUrl);
			writer.addJS("';");
			writer.addJS("frm.submit();");
			writer.addJS("}");
		}
	}

	/**
	 * Print container tabbed from multiple tables<br/>
	 * @param request the http servlet request.
	 * @param writer the UI service component writer to print HTML.
	 * @throws AdixException if the result tabs cannot be built or displayed
	 */
	private void printContainerTabbed(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
	{
		writer.add("<div id='content_tabbed'>");
		// Sequence mode is read from the import form handling once, before the loop.
		boolean isImportSequence =  AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling()).isImportSequence();
		try
		{
			
			for (Map.Entry<Integer, MappingTable> entry : this.getMapping().getMappingTables().entrySet())
			{
				Integer key = entry.getKey();
				MappingTable mapTable = entry.getValue();
				if (mapTable != null && !mapTable.isIgnored())
				{
					ExcelResultTemplateTab excelResultMultyTable = new ExcelResultTemplateTab(this.contentController, mapTable, key, request, this.adaptation, this.getFormHandling(), this.isImportSuccess(), this.isCanceled());
					// In sequence mode, only the tabs of tables flagged as imported start active.
					// That flag is cleared here, so the next step activates only its own table.
					// Outside sequence mode the tab's active state is left untouched.
					if (isImportSequence)
					{
						if (mapTable.isImported())
						{
							excelResultMultyTable.setActive(true);
							mapTable.setImported(false);//reset imorted for next import
						}
						else
						{
							excelResultMultyTable.setActive(false);
						}
					}
					this.tabContainer.addTab(excelResultMultyTable);

				}			
			}
			// display runs after all tabs are added. A CommonException from creating or displaying
			// a tab becomes an AdixException.
			this.tabContainer.display();
		} catch (CommonException e) {
			throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
		}		
		writer.add("</div>");
	}
	
	@Override
	public void initialize(AbstractProgressInformation progressInformation) throws AdixException
	{
		super.initialize(progressInformation);
		Path currentPathInAdaptation = this.contextState.getServiceContext().getCurrentPathInAdaptation();
		// The close URL selects the current adaptation, and includes the current path only when
		// that path is set and is not the root.
		if (currentPathInAdaptation == null || currentPathInAdaptation.isRoot())
		{
			this.closeURL = this.contextState.getServiceContext().getURLForSelection(this.contextState.getServiceContext().getCurrentAdaptation());
		}
		else
		{
			this.closeURL = this.contextState.getServiceContext().getURLForSelection(this.contextState.getServiceContext().getCurrentAdaptation(), currentPathInAdaptation);
		}
		if(AdixDataAccessUtils.getInstance().getImportFormHandling(this.getFormHandling()).isImportSequence())
		{
			mapSheetBySheet = ((ImportProgressInformationSpec)progressInformation.getProgressInfoSpec()).getSequenceImportNext();
			// An empty sequence map is accepted only when the import failed: the progress message
			// is shown and no table errors are printed. Any other empty map is reported as an
			// invalid session.
			if (mapSheetBySheet.isEmpty())
			{
				if(((ImportProgressInformationSpec)progressInformation.getProgressInfoSpec()).isImportFail())
				{
					UIHelper.printProgressMessage(progressInformation, this.contextState.getServiceContext());
					return;
				}
				throw new AdixException(AdixErrorMessages.get_InvalidSession());
			}
			
			
			Collection<SequenceTableMappingResult> mappingsResult = mapSheetBySheet.values();
			// Only the first sequence entry's current table is resolved. If no mapping table
			// matches it, no errors are printed.
			SequenceTableMappingResult iterator = mappingsResult.iterator().next();
			if (iterator!=null && iterator.getCurrentTableMapping() != null)
			{
				
				MappingTable mappingTable = APIHelperUtils.getInstance().getMappingTable(this.getMapping(), iterator.getCurrentTableMapping());
				
				if (mappingTable == null)
				{
					return;
				}
				this.printErrorMessage(mappingTable, 0);
			}
		}
		else
		{
			// Error numbering continues across tables: each call receives the running total and
			// its return value is added. For example, if the first table's call returns 2, the
			// second table's call receives 2.
			int error = 0;
			for (MappingTable mapTable : this.getMapping().getMappingTables().values())
			{
				if(mapTable != null && !mapTable.isIgnored())
					error += printErrorMessage(mapTable,error);
			}
		}
	}
}
