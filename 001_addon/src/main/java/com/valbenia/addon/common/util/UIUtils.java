package com.valbenia.addon.common.util;

import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.common.i18n.InfoMessages;
import com.valbenia.addon.common.ui.CommonProgressInformation;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIServiceComponentWriter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Utilities methods for user interface.
 * <p>For instance, inline resources, progress information, etc.</p>
 */
public final class UIUtils {

    /** The file encoding. */
    private static final String ENCODING = "UTF-8";
    
    /*
     * Singleton
     */
    private static final UIUtils INSTANCE = new UIUtils();

    /**
     * Private constructor
     */
	private UIUtils() {
		//
	}
	
	/**
	 * Get the instance
	 * @return the instance
	 */
    public static UIUtils getInstance() {
		return INSTANCE;
	}

    /**
     * Include Javascript file
     * @param writer the writer
     * @param fileUrl the URL of the file.
     */
    public void includeJsFile(UIComponentWriter writer,
                              String fileUrl)
    {
        writer.addJavaScriptDependency(
                fileUrl);
    }

    /**
     * Include Inline Javascript file, without enclosing script tags
     * @param writer the writer
     * @param file the file
     * @param withScriptTag passed on as the isScript flag of {@link #includeInlineContentFile(UIComponentWriter, String, boolean)}
     * @throws CommonException when reading or writing fails
     */
    public void includeInlineJsFile(UIServiceComponentWriter writer,
                                    String file,
                                    boolean withScriptTag) throws CommonException
    {
        // withScriptTag chooses between addJS_cr and add_cr for each line. No script element is
        // written here.
        includeInlineContentFile(writer,file,withScriptTag);
    }

    /**
     * Include Inline Javascript file
     * @param writer the writer
     * @param file the file
     * @throws CommonException when reading or writing fails
     */
    public void includeInlineJsFile(UIServiceComponentWriter writer,
                                    String file) throws CommonException
    {
        // The content goes through add_cr inside an explicit script element, not through addJS_cr.
        writer.add("<script type='text/javascript'>");
        includeInlineContentFile(writer,file,false);
        writer.add("</script>");
    }
    
    /**
     * Include Inline CSS file
     * @param writer the writer
     * @param file the file
     * @throws CommonException when reading or writing fails
     */
    public void includeInlineCssFile(UIServiceComponentWriter writer,
                                     String file) throws CommonException
    {
        writer.add("<style type='text/css'>");
        includeInlineContentFile(writer,file,false);
        writer.add("</style>");
    }
    
    /**
     * Include Inline Content File
     * @param writer the writer
     * @param filePath the filePath
     * @param isScript specify if the file is a JavaScript file
     * @throws CommonException when reading or writing fails
     */
    public void includeInlineContentFile(UIComponentWriter writer,
    							    	 String filePath,
                                         boolean isScript) throws CommonException
    {
    	try {
	        // The path is resolved by the writer's class loader, so it is a classpath resource
	        // name without a leading slash. A missing resource gives a null stream. The exception
	        // that follows is wrapped in CommonException, like any read or write failure.
	        try(InputStream inputStream = writer.getClass().getClassLoader().getResourceAsStream(filePath);
	            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, ENCODING);
	            BufferedReader br = new BufferedReader(inputStreamReader)) {
	                String line;
	                while ( (line = br.readLine()) != null)
	                {
	                	if(isScript) {
	                		writer.addJS_cr(line);
	                	} else {
	            			writer.add_cr(line);
	            		}
	                }
       		}
       	} catch (Exception ex) {
       		throw new CommonException(ex);
       	}
    }

    /**
     * Write progress information
     * @param writer the writer
     * @param progressInformation the progressInformation
     */
    public void writeProgressInformation(UIServiceComponentWriter writer, CommonProgressInformation progressInformation)   {
        writer.addJS("document.body.style.cursor = 'wait';");
        // Refresh label
        writer.add("<p style='margin-bottom: 10px; text-align: center;'>");
        // Falls back to the shared processing label when no progress information or no label is
        // given.
        writer.add(progressInformation != null && progressInformation.getLabel() != null ? progressInformation.getLabel() : InfoMessages.get_Common_Ui_Proccessing());
        writer.add("</p>");
        // Progress bar
        writer.add("<div style='text-align: left; background-color: white; width: 400px; height: 30px; margin: auto;' class='ebx_ColoredBorder'>");
        // The ids progressBarContentDiv and textContentDiv are looked up by the script from
        // getProgressInformationJS. Both sides must keep the same names.
        writer.add("<div id='progressBarContentDiv' style='margin: 0px; height: 30px;");
        // The bar is 400 pixels wide, matching the container and the script's 400*done/total
        // update. Integer division applies: 3 done of 8 gives 1200/8 = 150px. A total of zero or
        // less leaves the bar empty and skips the counter text, so there is no division by zero.
        if(progressInformation != null && progressInformation.getTotal() > 0){
        	writer.add(" width: ").add(400 * progressInformation.getCurrent() / progressInformation.getTotal()).add("px;");
        } else {
        	writer.add(" width: 0px;");
        }
        writer.add("' class='ebx_LightColoredBackground'></div>");
        writer.add("<div id='textContentDiv' style='text-align: center; margin-top: -24px;'>");
        if(progressInformation != null && progressInformation.getTotal() > 0){
        	writer.add(progressInformation.getCurrent() + "/" + progressInformation.getTotal());
        }
        writer.add("</div>");
        writer.add("</div>");
        // Cancel button
        writer.add("<div id='cancelButtonDiv' style='text-align: center; margin-top: 24px;'>");
        // The button calls the cancel function declared by getProgressInformationJS, so that
        // script must be on the same page.
        UIButtonSpecJSAction cancelButton = new UIButtonSpecJSAction(InfoMessages.get_Common_Ui_Cancel(),getProgressInformationJSCancelAction());
        cancelButton.setTooltip(InfoMessages.get_Common_Ui_Cancel());        
        writer.addButtonJavaScript(cancelButton);
        writer.add("</div>");
    }        
    
    /**
     * Gets the javascript progress information, with the specified progress information and refresh interval.
     * 
     * @param writer the writer used to write the current progress information
     * @param serviceKey the service key
     * @param ajaxComponentName the ajax component name
     * @param urlToRedirect the url to redirect after the service has been called
     * @param progressInformation the progress information
     * @param refreshInterval the refresh interval
     * 
     * @return the javascript progress information
     */
    public String getProgressInformationJS(UIServiceComponentWriter writer, ServiceKey serviceKey, String ajaxComponentName, String urlToRedirect, CommonProgressInformation progressInformation, int refreshInterval) {
        // JS
        String urlForAjaxComponent = writer.getURLForAjaxComponent(ajaxComponentName) + "&ProgressInformation_serviceKey=" + serviceKey.format();
        // JS - URL for cancel button
        String urlForCancel = urlForAjaxComponent + "&ProgressInformation_cancel=" + Boolean.TRUE.toString();     
        // The cancel URL is the polling URL plus ProgressInformation_cancel=true. Both carry the
        // formatted service key.
        return getProgressInformationJS(serviceKey, urlForAjaxComponent, urlToRedirect, urlForCancel, progressInformation, refreshInterval);       
    }
    
    /**
     * Gets the javascript progress information, with the specified progress information and refresh interval.
     * 
     * @param serviceKey the service key
     * @param urlForAjaxComponent the url for ajax component
     * @param urlToRedirect the url to redirect after the service has been called
     * @param urlForCancel the url to cancel the progress information
     * @param progressInformation the progress information
     * @param refreshInterval the refresh interval
     * 
     * @return the javascript progress information
     */
    private String getProgressInformationJS(ServiceKey serviceKey, String urlForAjaxComponent, String urlToRedirect, String urlForCancel, CommonProgressInformation progressInformation, int refreshInterval){
    	StringBuilder javascript = new StringBuilder();
    	// Inner JS handler
    	javascript.append("var ajaxCaller;");
    	javascript.append("var finished = false;");
    	javascript.append("var canSendRequest = true;");
    	// The counter starts from the given request counter. A response is accepted only when its
    	// returned counter is at least the current value, so replies to older requests do not
    	// re-enable sending.
    	javascript.append("var counter = "  + (progressInformation == null ? 0 : progressInformation.getRequestCounter()) + ";");
    	javascript.append("progressInformationHandler = function(parameters){");
    	javascript.append("this.handleAjaxResponseSuccess = function(responseContent){");
        javascript.append("if (finished){");
        javascript.append("return; ");
        javascript.append("}");
    	javascript.append("var result = responseContent.split(';');");
        // [0] Request counter
        javascript.append("var returnedCounter = parseInt(result[0]);");
        javascript.append("if (returnedCounter >= counter) {");
        javascript.append("canSendRequest = true;");
        javascript.append("counter=returnedCounter;");
        javascript.append("}");
        // Redirect when:
		// [3] Finished the process
		// [4] Errors detected
		// [5] Process canceled
        javascript.append("if (result[3] == 'true' || result[4] == 'true' || result[5] == 'true') { ");
        javascript.append("finished = true;");
        javascript.append("canSendRequest = false;");
        // urlToRedirect is inserted between single quotes in the script, so it must not hold an
        // unescaped apostrophe.
        javascript.append("window.location.href = '").append(urlToRedirect).append("';");
        javascript.append("return; ");
        javascript.append("}");
		 // [1] Total to do
		 // [2] Done
        javascript.append("document.getElementById('progressBarContentDiv').style.width=(400*result[2]/result[1])+'px';");
        javascript.append("document.getElementById('textContentDiv').innerHTML=result[2]+'/'+result[1];");
    	javascript.append("};");
    	// A failed response rolls the counter back and releases the next poll.
    	javascript.append("this.handleAjaxResponseFailed = function(responseContent){counter--;canSendRequest = true;};");
    	javascript.append("};");
    	javascript.append("progressInformationHandler.prototype = new EBX_AJAXResponseHandler();");
        // Update progress information and loop until it is finished
    	javascript.append("function ").append(getProgressInformationJSAction()).append("{");
        // At most one poll is in flight. Sending stays blocked until a current response re-enables
        // it, and the counter is raised before each request.
        javascript.append("if (finished || !canSendRequest){");
        javascript.append("return; ");
        javascript.append("}");
        javascript.append("if (!ajaxCaller){");
        javascript.append("ajaxCaller = new progressInformationHandler();");
        javascript.append("counter++;");
    	javascript.append("canSendRequest = false;");
        javascript.append("ajaxCaller.sendRequest('").append(urlForAjaxComponent + "');");        
    	javascript.append("}else{");
    	javascript.append("counter++;");
    	javascript.append("canSendRequest = false;");        
    	javascript.append("ajaxCaller.sendRequest('").append(urlForAjaxComponent + "');");
    	javascript.append("}");
        javascript.append("};");
        // Cancel
        javascript.append("function ").append(getProgressInformationJSCancelAction()).append("{");
        // This local ajaxCaller shadows the polling one. The cancel reply goes through the same
        // success handler, where result[5] triggers the redirect.
        javascript.append("var ajaxCaller = new progressInformationHandler();");
        javascript.append("ajaxCaller.sendRequest('").append(urlForCancel).append("');");        
        javascript.append("};");        
        // Start
        javascript.append("setInterval('").append(getProgressInformationJSAction()).append("',").append(String.valueOf(refreshInterval)).append(");");      
        return javascript.toString();
    }
    
    /**
     * Gets the progress information JS name for whose of the progress bar.
     * 
     * @return the progress information JS name for whose of the progress bar.
     */
    private String getProgressInformationJSAction() {
        // This text is used after "function " to declare the polling function and also as the
        // string run by setInterval. It must keep the form name().
        return "progressInformation()";
    }
    
    /**
     * Gets the progress information JS name for whose of the cancel button of the progress bar.
     * 
     * @return the progress information JS name for whose of the cancel button of the progress bar
     */
    private String getProgressInformationJSCancelAction() {
        return "progressInformationCancel()";
    }


}
