/*
 * Extends the shared service result with integer counters, one per record outcome, which the
 * create, delete, refresh and validate services in this package return.
 */
package com.valbenia.addon.igov.services.datamodel;

import com.valbenia.addon.igov.services.IGovServiceResult;

public interface ServiceDataModelResult extends IGovServiceResult
{
	public int getNumberCreatedRecord();
	public int getNumberRefreshedRecord();
	public int getNumberDuplicatedRecord();
	public int getNumberMergedRecord();
	public int getNumberDeletedRecord();
	public int getNumberWrongRecord();
}
