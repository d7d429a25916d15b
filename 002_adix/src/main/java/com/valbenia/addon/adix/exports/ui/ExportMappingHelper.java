package com.valbenia.addon.adix.exports.ui;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.ui.CommonMappingColumnUI;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Reuses the import column-mapping UI for export screens; page-level print hooks are left empty so
 * only shared helpers run.
 */
public final class ExportMappingHelper extends CommonMappingColumnUI
{    
    /**
     * Takes an import context state; setupMappingHelper later writes the CSV flag into it.
     */
    public ExportMappingHelper(AdixImportContextState contextState)
    {
        super(contextState);
    }
    
    /**
     * Set up data for print
     * 
     * @param formHandling
     *           form handling
     * @param mappingSheetTables
     *           contains information of mapping between database and excel
     * @param preference
     *           the preference
     * @param datePatterns 
     *          list of date patterns
     * @param defaultPattern 
     *          default date pattern
     * @param isCSV
     *          whether the export is CSV
     */    
    protected void setupMappingHelper(FormHandling formHandling, MappingSheetTables mappingSheetTables,
        DEXInterfaceConfigurationBean preference, List<DatePattern> datePatterns, DatePattern defaultPattern, boolean isCSV)
    {
        // Copies the export screen's form handling, mapping, preference and date patterns into the
        // parent before any printing helper is used.
        super.setFormHandling(formHandling);        
        super.setMapping(mappingSheetTables);
        super.setPreference(preference);
        // Changes the shared context state object, not a copy.
        super.contextState.setCSV(isCSV);
        super.datePatterns = datePatterns;
        super.defaultPattern = defaultPattern;
    }

    /**
     * Export screens print their own validation script instead.
     */
    @Override
    protected void printJSValidateNotMapping(HttpServletRequest request, UIServiceComponentWriter writer)
    {
        /*
         * DO NOT IMPLEMENT FOR EXPORT SCREEN
         */
    }

    @Override
    protected void printRowSampleData(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
    {
        /*
         * DO NOT IMPLEMENT FOR EXPORT SCREEN
         */
    }

    @Override
    protected void printFormFooterComponent(HttpServletRequest request, UIFormSpec formSpec) throws AdixException
    {
        /*
         * DO NOT IMPLEMENT FOR EXPORT SCREEN
         */
    }

    @Override
    protected void printJSNextScreen(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
    {
        /*
         * DO NOT IMPLEMENT FOR EXPORT SCREEN
         */
    }

    @Override
    protected void printJSBackScreen(HttpServletRequest request, UIServiceComponentWriter writer)
    {
        /*
         * DO NOT IMPLEMENT FOR EXPORT SCREEN
         */
    }

    @Override
    protected void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
    {
        /*
         * DO NOT IMPLEMENT FOR EXPORT SCREEN
         */
    }
}
