/*
 * Spec for a data mapping report: the default spec built from the request, plus the source and
 * target application names and a field-mapping flag, all read once from request parameters and not
 * changed afterwards.
 */
package com.valbenia.addon.adix.core.administrationspec;

import javax.servlet.http.HttpServletRequest;

public final class ReportDataMappingConfigurationSpec extends DefaultConfigurationSpec
{

    /** The source application used */
    private final String sourceApplication;

    /** The target application targeted */
    private final String targetApplication;

    /** Check whether it is a field mapping report */
    private final boolean isFieldMappingTable;


    public ReportDataMappingConfigurationSpec(final HttpServletRequest request)
    {
        super(request);

        // getParameter returns null for an absent parameter, so either application may be null.
        this.sourceApplication = request.getParameter("sourceApplication");
        this.targetApplication = request.getParameter("targetApplication");
        // Boolean.valueOf is true only for "true" in any letter case; a missing or different value
        // gives false.
        this.isFieldMappingTable =
            Boolean.valueOf(request.getParameter("isFieldMappingTable"))
                .booleanValue();
    }


    /**
     * @return the sourceApplication
     */
    public String getSourceApplication()
    {
        return this.sourceApplication;
    }

    /**
     * @return the targetApplication
     */
    public String getTargetApplication()
    {
        return this.targetApplication;
    }

    /**
     * @return the isFieldMappingTable
     */
    public boolean isFieldMappingTable()
    {
        return this.isFieldMappingTable;
    }
}
