package com.valbenia.addon.adix.dataexchange.controller.automapping;

import com.valbenia.addon.dataexchange.DataExchangeSpec;

import javax.servlet.http.HttpServletRequest;

/**
 * AutoMapping Spec holds the source and target applications requested for the automapping process
 */
final public class AutoMappingSpec extends DataExchangeSpec 
{
    /** Primary key of source application */
    final private String sourceApplication;
    
    /** Primary key of target application */
    final private String targetApplication;
    
    /**
     * Constructor to create AutoMapping Spec with given request
     * @param request Given request
     */
    public AutoMappingSpec(HttpServletRequest request)
    {
        // Each value is a formatted primary key of an application-by-type record, parsed later by
        // the procedure. getParameter gives null when the parameter is absent.
        this.sourceApplication = request.getParameter("sourceApplication");
        this.targetApplication = request.getParameter("targetApplication");
    }
    
    /**
     * This method is to get Target Application in String format
     * 
     * @return The Target Application
     */
    public String getTargetApplication() 
    {
        return this.targetApplication;
    }
    
    /**
     * This method is to get Source Application in String format
     * 
     * @return The Source Application
     */
    public String getSourceApplication() 
    {
        return this.sourceApplication;
    }
}
