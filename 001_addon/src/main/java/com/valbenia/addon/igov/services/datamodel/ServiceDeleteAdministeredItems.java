/*
 * Contract for a service that runs on a service spec and returns record counts.
 */
package com.valbenia.addon.igov.services.datamodel;

import com.valbenia.addon.igov.services.IGovServiceSpec;

public interface ServiceDeleteAdministeredItems
{
	public ServiceDataModelResult execute(final IGovServiceSpec spec);
}
