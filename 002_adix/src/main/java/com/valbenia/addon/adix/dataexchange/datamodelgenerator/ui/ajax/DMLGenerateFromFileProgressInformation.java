package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLGenerateFromFileSpec;
import com.valbenia.addon.dml.DataModelResult;

/**
 * See parent classes.
 *
 */
public final class DMLGenerateFromFileProgressInformation extends DMLProgressInformation
{
    /**
     * Null when built with the no-argument constructor, which the AJAX component uses when nothing
     * is cached.
     */
    private DMLGenerateFromFileSpec dmlGenerateFromFileSpec;
    /**
     * Stays null until setDmlResult is called.
     */
    private DataModelResult dmlResult;

    /**
     * Instantiates a new DMLGenerate from file progress information.
     */
    public DMLGenerateFromFileProgressInformation()
    {
    }

    /**
     * Instantiates a new DMLGenerate from file progress information.
     *
     * @param aDMLGenerateFromFileSpec
     *            the dml generate from file spec
     */
    public DMLGenerateFromFileProgressInformation(DMLGenerateFromFileSpec aDMLGenerateFromFileSpec)
    {
        // The spec is kept by reference, so changes made to it later are seen through this object.
        this.dmlGenerateFromFileSpec = aDMLGenerateFromFileSpec;
    }

    /**
     * Return the dml generate from file spec
     * 
     * @return the dml generate from file spec
     */
    public DMLGenerateFromFileSpec getDMLGenerateFromFileSpec()
    {
        return dmlGenerateFromFileSpec;
    }

    /**
     * Set the dml generate from file spec
     * 
     * @param aDMLGenerateFromFileSpec
     *            the new dml generate from file spec
     */
    public void setDMLGenerateFromFileSpec(DMLGenerateFromFileSpec aDMLGenerateFromFileSpec)
    {
        this.dmlGenerateFromFileSpec = aDMLGenerateFromFileSpec;
    }

	/**
	 * Return the value of DmlResult
	 * @return {@link com.valbenia.addon.dml.DataModelResult DataModelResult}
	 */
	public DataModelResult getDmlResult() {
		return dmlResult;
	}

	/**
	 * Set the value of DmlResult
	 * @param dmlResult  the new DataModelResult to set
	 */
	public void setDmlResult(DataModelResult dmlResult) {
		this.dmlResult = dmlResult;
	}
    
}
