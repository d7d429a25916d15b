package com.valbenia.addon.adix.dataexchange.ui.ajax;

import java.util.Map;

/**
 * Class contains information specialized for import operation
 * 
 */
public final class DEXImportProgressInformationSpec
{

	/** List of tables having no primary key with their next value */
	private Map<Integer, String> sequenceImportNext;

	/**
	 * The map is stored as given, not copied, so later changes by the caller show through the
	 * getter.
	 */
	public void setSequenceImportNext(Map<Integer, String> importNext)
	{
		this.sequenceImportNext = importNext;
	}

	public Map<Integer, String> getSequenceImportNext()
	{
		return this.sequenceImportNext;
	}
}
