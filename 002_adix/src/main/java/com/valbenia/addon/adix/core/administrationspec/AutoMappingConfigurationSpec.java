/*
 * Spec for generating field mappings automatically: the default spec built from the request, plus
 * the source and target application names read from request parameters. Both names can later be
 * replaced through their setters.
 */
package com.valbenia.addon.adix.core.administrationspec;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the class that contains some specific fields for auto generate field mapping<br>
 */
public final class AutoMappingConfigurationSpec extends DefaultConfigurationSpec
{

    /** The source application used */
    private String sourceApplication;

    /** The target application targeted */
    private String targetApplication;


    /**
     * This constructor is used when you just want the spec.
     *
     * @param request
     *            : servlet request
     */
    public AutoMappingConfigurationSpec(
        final HttpServletRequest request)
    {
        super(request);

        // getParameter returns null for an absent parameter, so either application may be null
        // here.
        this.sourceApplication = request.getParameter("sourceApplication");
        this.targetApplication = request.getParameter("targetApplication");
    }


    /**
     * @return the sourceApplication
     */
    public String getSourceApplication()
    {
        return this.sourceApplication;
    }


    /**
     * Replaces the value read from the request; the same holds for setTargetApplication.
     */
    public void setSourceApplication(
        final String sourceApplication)
    {
        this.sourceApplication = sourceApplication;
    }


    /**
     * @return the targetApplication
     */
    public String getTargetApplication()
    {
        return this.targetApplication;
    }


    public void setTargetApplication(
        final String targetApplication)
    {
        this.targetApplication = targetApplication;
    }
}
