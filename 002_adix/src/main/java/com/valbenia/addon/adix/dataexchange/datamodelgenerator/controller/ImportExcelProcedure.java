package com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.core.DMLHelper;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLGenerateFromFileSpec;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateFromFileProgressInformation;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.SourceStructure;

/**
 * Service procedure to generate DML from external Excel files.
 * <h3>Behaviours</h3>
 * <ul>
 * <li>Progress information and log message</li>
 * </ul>
 **/
public final class ImportExcelProcedure extends DMLImportProcedure
    {
    /**
     * Constructor with parameters.
     * @param pi, Progress information for the operation.
     */
    public ImportExcelProcedure(DMLGenerateFromFileProgressInformation pi)
        {
        super(pi);
        }
    
    /**
     * Parsing excel file.
     */
    @Override
    public SourceStructure parse(DMLGenerateFromFileSpec generateFromFileSpec) throws DataModelException
        {
        // The extension lets the helper distinguish XLS from XLSX. locales is already filled by
        // execute. The label option decides whether field names also serve as labels.
        return DMLHelper.getInstance().parsingExcelFileToBeans(generateFromFileSpec.getDmlSource(),
                        generateFromFileSpec.getFileExtension(), generateFromFileSpec.isOptionApplyFieldNameForLabel(),locales);
        }

    }
