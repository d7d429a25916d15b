/*
 * Everything a transformation's setup receives: its parameter definitions, source and target
 * tables, session, repository and service type. For each side it also gives an application type
 * plus logical and universal names.
 */
package com.valbenia.addon.dataexchange.transformation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.DataExchangeServiceType;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.List;

public interface TransformationConfigurationContext
{
	List<ParameterDefinition> getParameters();

	AdaptationTable getSourceTable();

	AdaptationTable getTargetTable();

	Session getSession();

	Repository getRepository();

	ApplicationType getSourceType();

	String getLogicalNameOfSourceApplication();

	String getLogicalNameOfTargetApplication();

	String getUniversalNameOfSourceApplication();

	String getUniversalNameOfTargetApplication();

	ApplicationType getTargetType();

	DataExchangeServiceType getServiceType();
}
