package com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.FileExtensionEnumeration;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateFromFileProgressInformation;
import com.valbenia.service.Procedure;

/**
 * Responsibility: Factory for creating appropriate import procedures based on file format.
 * 
 * This factory determines which import procedure to use based on the file extension:
 * - XLS/XLSX → ImportExcelProcedure (Excel file parsing)
 * - DDL/SQL → ImportDDLProcedure (SQL DDL script parsing)
 * - Any other extension → ImportXMLProcedure
 * 
 * Each procedure implements the Procedure interface to perform the actual import.
 */
public final class ImportProcedureFactory
    {
    /**
     * Static factory only; never instantiated.
     */
    private ImportProcedureFactory()
        {
        
        }
    
    /**
     * Create import procedure.
     * @param pi progress information.
     * @return procedure instance depends on the spec.
     */
    public static Procedure createImportProcedure(DMLGenerateFromFileProgressInformation pi) 
        {
        // The spec must already be set on pi. A null spec fails here, before execute reaches its
        // own null check.
        FileExtensionEnumeration fileExtensionEnumeration = pi.getDMLGenerateFromFileSpec().getFileExtension();
        if( fileExtensionEnumeration.isXLS() || fileExtensionEnumeration.isXLSX()) {
            return new ImportExcelProcedure(pi);
        }
        
        if(fileExtensionEnumeration.isDDL() || fileExtensionEnumeration.isSQL()) {
            return new ImportDDLProcedure(pi);
        }
        
        // Every extension not matched above, including unrecognized ones, goes to the XML
        // procedure.
        return new ImportXMLProcedure(pi);
        }
    }
