/*
 * Drives the waiting page shown while an import or an import simulation runs. checkRequest reads
 * the request to set the previous and next pages, the simulation stop thresholds and the import
 * flags, and it may apply a manual column mapping and save the preference. execute then puts a
 * ProgressInformation built from those values into ProgressInformationCache and starts a
 * background thread that runs the job against it. printSpecBody renders a progress bar and,
 * through addJSAjax, a script that polls the Ajax procedure and redirects to the next page when
 * the server reports the end, or elsewhere on failure. execute and printSpecBody read the fields
 * that checkRequest sets, so checkRequest must run before them.
 */
package com.valbenia.addon.adix.imports.ui;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.ServicesDispatcher;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ProgressInformation;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.SimulationSpec;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public final class WaitingImportProcessUI extends AjaxComponentUI {
	private PageType nextAction;
	private PageType prevAction;
	
	/**
	 * Name of the chosen simulation stop policy, sent back as the configuration parameter; it
	 * stays empty unless the previous or the next page is a simulation page.
	 */
	private String configSimulation = ""; //simulation configuration
	/**
	 * Simulation stop thresholds; when both are -1 the job is a real import, which printSpecBody
	 * and execute rely on.
	 */
	private int errors = -1;
	private int warnings = -1;
	
	public WaitingImportProcessUI(HttpServletRequest request)throws AdixException {
		super(request);
	}

	@Override
	protected void checkRequest()throws AdixException {
		prevAction = commonCheckRequest();
		
		String tmpNextAction = request.getParameter("nextAction");
		nextAction = PageType.parse(tmpNextAction);
		
		// set the nextAction in case no value is set.
		if (AddonStringUtils.isEmpty(tmpNextAction)) {
			// Without an explicit nextAction the request is valid only when it comes from a file
			// selection page, and the result page then depends on whether the data access targets
			// several tables.
			if(!UIHelper.isFileSelectUI(prevAction))
				throw new AdixException(AdixErrorMessages.get_InvalidRequest());
			if(importController.getDataAccess().isMulti()) {
				nextAction = PageType.IMPORT_EXCEL_MULTIPLE_TABLES_RESULT;
			}else {
				nextAction = PageType.IMPORT_SINGLE_TABLE_RESULT;
			}
		}

		if(UIHelper.isSimulationUI(prevAction)||UIHelper.isSimulationUI(nextAction)){
			// A missing flag becomes an empty string, which Boolean.parseBoolean turns into false,
			// so only the text true, in any case, sets these options.
			String isImportGoodRecord = request.getParameter("importOnlyGoodRecords") != null ? request.getParameter("importOnlyGoodRecords") : "";
			String isImportType = request.getParameter("importType") != null ? request.getParameter("importType") : "";
			configSimulation = request.getParameter("configuration");
			DataAccess.getImportFormHandling(formHandling).setImportOnlyGoodRecord(Boolean.parseBoolean(isImportGoodRecord));
			DataAccess.getImportFormHandling(formHandling).setImportSequence(Boolean.parseBoolean(isImportType));
			// Each preset maps to an errors and warnings pair, for example stopAtFirstError gives
			// 1 and 0. A missing or unknown configuration reaches the final branch and rejects the
			// request.
			if("customizeSimulation".equals(configSimulation)){
				try{
					// Integer.parseInt also throws NumberFormatException for a missing parameter,
					// so absent counts are rejected like malformed ones.
					errors       = Integer.parseInt(request.getParameter("error"));
					warnings     = Integer.parseInt(request.getParameter("warning"));
				}catch(NumberFormatException ex){
					AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Import_Exceptions_WrongNumberFormat(ex),ex);
					throw new AdixException(AdixErrorMessages.get_InvalidRequest());
				}
			}else if("neverStop".equals(configSimulation)){
				errors = 0;
				warnings = 0;
			}else if("stopAtFirstError".equals(configSimulation)){
				errors = 1;
				warnings = 0;
			}else if("stopAtFirstWarning".equals(configSimulation)){
				errors = 0;
				warnings = 1;
			}else{
				throw new AdixException(AdixErrorMessages.get_InvalidRequest());
			}
			
		}
		
		if(UIHelper.isResultUI(nextAction)){
			// A result page runs the real import, so any thresholds read above are overwritten
			// with -1; this reset must stay after the simulation block.
			errors = -1;
			warnings = -1;
			
			if(UIHelper.isMappingColumnUI(prevAction)){
				// When coming from the column mapping page, the mapping the user chose in the
				// request is applied before the preference is checked and saved.
				importController.manualMappingCol(mapping,request);
				checkPrefOption(prevAction);
			}
			
			//get the import option: from scratch or repeat
			if(!"true".equals(request.getParameter("importSequence"))){
				// The preference is saved unless importSequence is exactly the string true.
				savePreferenceFile();
			}
		}
	}
	
	@Override
	public void printSpecBody(UIServiceComponentWriter writer, AbstractProgressInformation progressInformation)throws AdixException {
		// A null progressInformation means no job is registered, so the values come from this
		// request's fields; otherwise they come from the spec of the registered job.
		boolean noProgress = progressInformation==null;
		if(!noProgress) {
			UIHelper.printProgressMessage(progressInformation, sContext);
		}
		PageType tmpPreviousPage= noProgress?prevAction:progressInformation.getProgressInfoSpec().getPreviousAction();
		PageType tmpNextPage= noProgress?nextAction:progressInformation.getProgressInfoSpec().getNextAction();
		String tmpConfigSimulation=noProgress?configSimulation:((ImportProgressInformationSpec)progressInformation.getProgressInfoSpec()).getConfigSimulation();
		int tmpErrors=noProgress?errors:((ImportProgressInformationSpec)progressInformation.getProgressInfoSpec()).getErrors();
		int tmpWarnings=noProgress?warnings:((ImportProgressInformationSpec)progressInformation.getProgressInfoSpec()).getWarnings();
		// Both thresholds at -1 mark a real import, matching the reset in checkRequest.
		boolean isDoImport=tmpErrors==-1 && tmpWarnings ==-1;
		String defaultWaitingMessages=noProgress?getDefaultWaitingMessage(isDoImport):progressInformation.getWaitingMessage();
		
		
		StringBuilder parameters = new StringBuilder();
		// Query string shared by the polling URL and the next-page URL, for example
		// &nextAction=X&prevAction=Y&configuration=neverStop&error=0&warning=0.
		parameters
			.append("&")
			.append("nextAction")
			.append("=")
			.append(tmpNextPage)
			.append("&")
			.append("prevAction")
			.append("=")
			.append(tmpPreviousPage)
			.append("&")
			.append("configuration")
			.append("=")
			.append(tmpConfigSimulation)
			.append("&")
			.append("error")
			.append("=")
			.append(tmpErrors)
			.append("&")
			.append("warning")
			.append("=")
			.append(tmpWarnings)
			;
		
		//for AjaxRequest
		String ajaxURL =writer.getURLForAjaxComponent("AddonServiceImportProcess_AjaxProcedure");
		ajaxURL+=parameters.toString();
		String nextPageURL= sContext.getURLForIncludingResource(ServicesDispatcher.getURLForAction(tmpNextPage.toString()));
		nextPageURL+=parameters.toString();
		// When the next page is a simulation page, a failure returns to it with the same
		// parameters; otherwise the previous page's URL is used, and it carries no parameters.
		String previousPageURL= UIHelper.isSimulationUI(tmpNextPage)?nextPageURL:sContext.getURLForIncludingResource(ServicesDispatcher.getURLForAction(tmpPreviousPage.toString()));
		
		//Draw Layout
		writer.add("<div id=\"AddonServiceImportExport_WaitDiv\">");
			writer.add("<div id='ebx_waitMessage' style='float:left; text-align:center; width: 100%;'>");
				writer.add("<div align='center' style='margin-top: 50px;'>");
					UIHelper.writeProgressBar(writer, (ProgressInformation)progressInformation,defaultWaitingMessages);
				writer.add("</div>");
			writer.add("</div>");
		writer.add("</div>");
		
		//Add Ajax calls
		addJSAjax(writer,previousPageURL,nextPageURL,ajaxURL,(ProgressInformation)progressInformation);
		// Runs the poll every 500 ms, but the script sends a new request only after the previous
		// one has been answered.
		writer.addJS("setInterval('callAjaxServiceImport()',500);");
	}
	
	@Override
	public void addJSAjax(UIServiceComponentWriter writer,String prevPageURL,String nextPageURL,String ajaxURL,ProgressInformation pi){
		// Client state: finish stops handling once a redirect has begun, canSendRequest allows one
		// request in flight, and counter numbers the requests, starting from the job's request
		// counter when there is one, else from 0.
		writer.addJS("var ajaxCaller;");
		writer.addJS("var finish=false;");
		writer.addJS("var canSendRequest=true;");
		writer.addJS("var counter="+(pi==null?0:pi.getRequestCounter())+";");
		
		writer.addJS("AjaxServiceImport = function(){");
			//onSuccess, update the progress of the import process
			writer.addJS("this.handleAjaxResponseSuccess = function(responseContent) {");
			writer.addJS("     if(finish) return;");
			// The response is semicolon-separated: index 0 is the request counter, 1 the total
			// records, 2 the processed records, 3 and 4 end flags, and 5 the message.
			writer.addJS("     var result = responseContent.split(';');");
			writer.addJS("     var returnedCounter =parseInt(result[0]);");
			// Only an answer to the latest request or a newer one reopens sending, so a late reply
			// to an older request cannot start a second request in parallel.
			writer.addJS("      if (returnedCounter >= counter) { ");
			writer.addJS("        counter=returnedCounter; "); //make sure about the actual returnedCounter
			writer.addJS("      \tcanSendRequest=true;");
			writer.addJS("      };");
			// or stop asking the server
			writer.addJS("      if (result[3] == 'true' || result[4] == 'true') { ");
			writer.addJS("\t\tfinish=true;");
			writer.addJS("\t\twindow.location.href='");
			writer.addJS(nextPageURL);
			writer.addJS("';");
			writer.addJS("      };");
			// The bar width scales to 400 px, for example 50 of 200 records gives 100 px.
			writer.addJS("      document.getElementById('progressBarContentDiv').style.width=(400*result[2]/result[1])+'px';");
			writer.addJS("      document.getElementById('textContentDiv').innerHTML=result[2]+'/'+result[1];"); //(nbProcessedRecords/nbSelectedRecords)
			writer.addJS("      document.getElementById('waitingMessage').innerHTML=result[5];");  //message
			writer.addJS("};");
			// On failure the user is alerted and sent to the fallback URL chosen in printSpecBody.
			writer.addJS("this.handleAjaxResponseFailed = function(responseContent){");
			writer.addJS("alert('Procedure failed');");
			writer.addJS("window.location.href='");
			writer.addJS(prevPageURL);
			writer.addJS("';");
			writer.addJS("};");
		writer.addJS("};");
		writer.addJS("AjaxServiceImport.prototype = new EBX_AJAXResponseHandler();");
		
		writer.addJS("function callAjaxServiceImport(){");
		// The first tick creates the handler and sends without checking; later ticks send only
		// when canSendRequest is true. Each send increments counter first and passes it as the
		// counter parameter.
		writer.addJS("  if (!ajaxCaller)");
		writer.addJS("  {");
		writer.addJS("  \t\tajaxCaller = new AjaxServiceImport();");
		writer.addJS("\t    counter=counter+1;");
		writer.addJS("\t    canSendRequest=false;");
		writer.addJS("\t\tajaxCaller.sendRequest('");
		// The escaped quote closes the generated JavaScript string, so the current counter value
		// is appended when the script runs.
		writer.addJS(ajaxURL+"&"+"counter"+"="+"\'+counter);");
		writer.addJS("  }");
		writer.addJS("  else if (canSendRequest)");
		writer.addJS("  {");
		writer.addJS("\t  \tcounter=counter+1;");
		writer.addJS("\t \t canSendRequest=false;");
		writer.addJS("\t \t ajaxCaller.sendRequest('").addJS(ajaxURL+"&"+"counter"+"="+"\'+counter);");
		writer.addJS("\t};");
		writer.addJS("};");
	}
	
	/**
	 * Works only when the session's action preference is create or update, and a preference
	 * rebuilt in the session replaces the inherited one. Multi-table imports store the schema
	 * location as the table path, single-table imports store the current table's path. It passes
	 * true to savePreference when the id is 0, then adds the name to the session's preference
	 * names.
	 */
	private void savePreferenceFile()throws AdixException{
		String actionPref = importController.getAdixSession().getActionPreference();
		if("create".equals(actionPref) || "update".equals(actionPref)){
			if(importController.getAdixSession().getRecreatePrefFromSession()!=null){
				preference = importController.getAdixSession().getRecreatePrefFromSession();
			}
			preference.setConfiguration(importController.getPrefAdapter().writeConfigurationInfo(formHandling,true));
			preference.setImportMode(importType.getValue());
			preference.setMapping(importController.getPrefAdapter().writeMappingInfo(mapping,formHandling));
			// Formatted with Locale.US so the stored text does not depend on the user's locale.
			preference.setSchemaLocation(importController.getDataAccess().getDataAccessSpec().getCurrentAdaptation().getSchemaLocation().toStringInfo(Locale.US));
			if(importController.getDataAccess().isMulti()){
				preference.setTablePath(preference.getSchemaLocation());
			}else{
				AdaptationTable aTable = importController.getDataAccess().getDataAccessSpec().getCurrentTable();
				preference.setTablePath(aTable.getTablePath().format());
			}
			
			importController.getPrefAdapter().savePreference(preference, 0 == preference.getId());
		
			importController.getAdixSession().getPrefNamesFromSession().add(preference.getName());
		}
	}
	
	/**
	 * Registers the progress information and launches the import or simulation in a background thread.
	 * Failures are recorded in the progress information.
	 */
	public void execute(){
		// Does nothing without a controller or when neither a simulation page nor a result page is
		// involved.
		if(importController!=null && (UIHelper.isSimulationUI(prevAction)||UIHelper.isSimulationUI(nextAction)||UIHelper.isResultUI(nextAction))){
			// Mapping and form handling come from the session here, shadowing the inherited fields
			// with the same names.
			MappingSheetTables mapping = importController.getAdixSession().getImportMapping();
			FormHandling formHandling = importController.getAdixSession().getFormHandling();
			
			final SimulationSpec simulationSpec = new SimulationSpec(errors, warnings);
			// The estimated record count becomes the progress total, and a count of zero or less
			// stops the job at once in the thread below.
			int estimatedCounter = importController.estimateNumberRecords(mapping, formHandling);
			
			boolean isDoImport=UIHelper.isDoImport(simulationSpec);
			// The cache key is derived from the HTTP session and from whether this is a real
			// import or a simulation.
			final ProgressInformationCache.Key key = ProgressInformationCache.getKey(sContext.getSession(),isDoImport);
			final ProgressInformation progressInformation= new ProgressInformation(ProgressType.IMPORT,0,estimatedCounter);
			progressInformation.getProgressInfoSpec().setNextAction(nextAction);
			progressInformation.getProgressInfoSpec().setPreviousAction(prevAction);
			((ImportProgressInformationSpec)progressInformation.getProgressInfoSpec()).setErrors(errors);
			((ImportProgressInformationSpec)progressInformation.getProgressInfoSpec()).setWarnings(warnings);
			((ImportProgressInformationSpec)progressInformation.getProgressInfoSpec()).setConfigSimulation(configSimulation);
			progressInformation.getProgressInfoSpec().setFormHandling(formHandling);
			progressInformation.getProgressInfoSpec().setMapping(mapping);
			((ImportProgressInformationSpec)progressInformation.getProgressInfoSpec()).setImportType(importType);
			progressInformation.getProgressInfoSpec().setDataset(importController.getDataAccess().getDataAccessSpec().getCurrentAdaptation());
			progressInformation.getProgressInfoSpec().setTable(importController.getDataAccess().getDataAccessSpec().getCurrentTable());
			// Registered before the thread starts, so the entry exists as soon as the job runs.
			ProgressInformationCache.getInstance().put(key,progressInformation);
			
			Thread thread= new Thread(){
				@Override
				public void run() {
					try{
						// With no records the job is marked terminated and then failed, and the
						// no-record message is stored for display.
						if(estimatedCounter <=0){
							progressInformation.setTerminated(true);
							throw new AdixException(AdixErrorMessages.get_Import_NoRecordToImport()); 
						}
						importController.doAccessEBX(progressInformation);	
						progressInformation.setTerminated(true);
					
					}catch(AdixException ex){
						progressInformation.setFailed(true);
						AdixLogger.getLoggingCategory().error(ex.getUserMessage(),ex);
						progressInformation.getProgressInfoSpec().setErrorMessages(ex.getUserMessage());
					}
					catch(Exception ex){
						progressInformation.setFailed(true);
						AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
						progressInformation.getProgressInfoSpec().setErrorMessages(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
					}
				}
			};
			thread.start();
		}
	}
	
 	/**
 	 * Chooses the message by import type and by import versus simulation; CSV and single-table
 	 * Excel messages include the current table's label in the user's locale, while multi-table
 	 * Excel and other types use generic messages.
 	 */
 	private String getDefaultWaitingMessage(boolean isDoImport){
 		if(importType.isCSV()){
 			if(isDoImport){
 				return AdixInfoMessages.get_Import_Waiting_Result_CSVMessage(importController.getDataAccess().getDataAccessSpec().getCurrentTable().getTableNode().getLabel(getLocale())).formatMessage(getLocale());
 			}else{
 				return AdixInfoMessages.get_Import_Waiting_Simulation_CSVMessage(importController.getDataAccess().getDataAccessSpec().getCurrentTable().getTableNode().getLabel(getLocale())).formatMessage(getLocale());
 			}
 		}else if(importType.isExcelForSingleTable()){
 			if(isDoImport){
 				return AdixInfoMessages.get_Import_Waiting_Result_ExcelMessage(importController.getDataAccess().getDataAccessSpec().getCurrentTable().getTableNode().getLabel(getLocale())).formatMessage(getLocale());
 			}else{
 				return AdixInfoMessages.get_Import_Waiting_Simulation_ExcelMessage(importController.getDataAccess().getDataAccessSpec().getCurrentTable().getTableNode().getLabel(getLocale())).formatMessage(getLocale());
 			}
 		}else if(importType.isExcelForMultipleTables()){
 			if(isDoImport){
 				return AdixInfoMessages.get_Import_Waiting_Result_DefaultExcelMessage().formatMessage(getLocale());
 			}else{
 				return AdixInfoMessages.get_Import_Waiting_Simulation_DefaultExcelMessage().formatMessage(getLocale());
 			}
 		}else{
 			if(isDoImport){
 				return AdixInfoMessages.get_Import_Waiting_Result_Message().formatMessage(getLocale());
 			}else{
 				return AdixInfoMessages.get_Import_Waiting_Simulation_Message().formatMessage(getLocale());
 			}
 		}
 	}
}
