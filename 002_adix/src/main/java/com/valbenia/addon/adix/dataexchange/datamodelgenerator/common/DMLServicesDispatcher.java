/*
 * Servlet that treats GET and POST the same. It reads the service context and stops with a licence
 * message when the add-on activation is disabled. Otherwise it picks a service from the
 * DMLServiceName parameter and asks that service to display the page named by the action
 * parameter. A new service is built from each request, and the servlet keeps no fields. Failures
 * are logged through DMLLogger, which must already be initialized, and are not rethrown.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.common;

import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DMLDefaultService;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generate.DMLGenerateToXSDService;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile.DMLGenerateFromFileService;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.uploadfile.DMLUploadFileDefaultService;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.service.ServiceContext;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class DMLServicesDispatcher extends HttpServlet {
	
  protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
	  handleRequest(req);
  } 
 
  protected void doPost(HttpServletRequest request, HttpServletResponse resp)
      throws ServletException, IOException {
	  handleRequest(request);
  }
  
  
  private void handleRequest(HttpServletRequest request) throws ServletException {
      ServiceContext sContext = ServiceContext.getServiceContext(request);
      AddonActivation activation= AddonActivation.getActivation(sContext);
      if(activation.isDisabled()){
      	sContext.addMessage(DataExchangeErrorMessages.get_InvalidLicenceKey());
      	return;
      }
      String serviceName =request.getParameter(DMLConstants.SERVICES.SERVICE_NAME);
      String page =request.getParameter(DMLConstants.SERVICES.ACTION);
      try{
	      DMLDefaultService  service = this.getCurrentService(request,serviceName);
	    	if(service==null){
	    		// A missing or unrecognized DMLServiceName leads here, and the catch below logs it
	    		// as an unexpected error.
	    		throw new IllegalStateException("Unkown service");
	    	}
	    	service.displayPage(page);
      }catch(DataModelException ex) {
    	  DMLLogger.getLoggingCategory().error(ex.getUserMessage());
      }catch(Exception ex) {
    	  DMLLogger.getLoggingCategory().error(DataModelerErrorMessages.get_Exceptions_UnexpectedError(ex));
		}
  }
  
  public static String getURLForAction(String serviceName, String action) {		
      // Writes the parameter names literally; they must stay equal to SERVICES.SERVICE_NAME and
      // SERVICES.ACTION. For example, ("generateToXSD", "generateResult") gives
      // "/datamodeler?DMLServiceName=generateToXSD&action=generateResult".
      return "/datamodeler?DMLServiceName="+serviceName+"&action="+action;
  }
  
  private DMLDefaultService getCurrentService(HttpServletRequest request, String serviceName) throws ServletException, DataModelException{
	  // equals is called on the constant, so a null serviceName fails every test and the method
	  // returns null.
	  if(DMLConstants.SERVICES.IMPORT_SERVICE.equals(serviceName) ) {
		  return new DMLGenerateFromFileService(request);
	  }
	  else if(DMLConstants.SERVICES.UPLOAD_SERVICE.equals(serviceName) ) {
		  return new DMLUploadFileDefaultService(request);
	  }
	  else if(DMLConstants.SERVICES.GENERATE_SERVICE.equals(serviceName) ) {
		  return new DMLGenerateToXSDService(request);
	  }
	  return null;
  }
}
