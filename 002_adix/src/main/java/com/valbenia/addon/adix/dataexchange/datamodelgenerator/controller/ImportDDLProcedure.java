package com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.core.DMLHelper;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLGenerateFromFileSpec;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateFromFileProgressInformation;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.addon.dml.SourceStructure;

/**
 * Service procedure to generate DML from external DDL(Data Definition Language) files.
 * <h3>Behaviours</h3>
 * <ul>
 * <li>Progress information and log message</li>
 * </ul>
 **/
public final class ImportDDLProcedure extends DMLImportProcedure
	{
    /**
     * Constructor with parameters.
     * @param pi Progress information for the operation.
     */
    public ImportDDLProcedure(DMLGenerateFromFileProgressInformation pi)
    	{
    	super(pi);
    	}
    
	/**
	 * locales is filled by execute before parse runs. Only the DML source is read from the spec,
	 * not the file extension.
	 */
	@Override
	public SourceStructure parse(DMLGenerateFromFileSpec generateFromFileSpec) throws DataModelException
		{
		// Parse DDL source to tables and fields.
		return DMLHelper.getInstance().parsingDDLToBeans(generateFromFileSpec.getDmlSource(),locales);
		}
	}
