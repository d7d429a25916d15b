/*
 * Bundles the session, mapping options and data format that an execution needs.
 */
package com.valbenia.addon.dint.service;

import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.service.Session;

public interface ExecutionOption {

	Session getSession();

	MappingOption getMappingOption();

	DataFormatOptions getDataFormat();

}
