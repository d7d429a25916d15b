/*
 * Context passed to Transformation.setup: the configured parameters, the source and target tables,
 * the source and target applications, the session, the repository and the service type.
 */
package com.valbenia.addon.dex.transformation;

import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.List;

public interface TransformationConfigurationContext {
   List<ParameterDefinition> getParameters();

   Table getSourceTable();

   Table getTargetTable();

   Session getSession();

   Repository getRepository();

   CommonApplication getSourceApplication();

   CommonApplication getTargetApplication();

   ServiceType getServiceType();
}
