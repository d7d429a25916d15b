/*
 * Looks up connector records in the configuration dataset by code and reads fields straight from
 * the Adaptation record, without building a model object. getBootstrapServerByConnector and
 * getName both start from loadByCode, which maps a missing primary key to an empty Optional.
 */
package com.valbenia.addon.dint.dataaccess.messaging.loader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.schema.config.messaging.common.PropertyBean;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.List;
import java.util.Optional;

public class MessagingConnectorConfigLoader
{
	private MessagingConnectorConfigLoader()
	{

	}

	public static Optional<String> getBootstrapServerByConnector(String connectorCode) throws DataIntegrationException
	{
		Optional<Adaptation> adaptationOpt = loadByCode(connectorCode);
		if(!adaptationOpt.isPresent()) return Optional.empty();
		Adaptation adaptation= adaptationOpt.get();
		// The properties field is cast to a list of PropertyBean. The first entry whose key equals
		// "bootstrap.servers", ignoring case, supplies the returned value.
		List<PropertyBean> properties = (List<PropertyBean>) adaptation.get(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Properties);
		
		return properties.stream()
				.filter(prop -> "bootstrap.servers"
						.equalsIgnoreCase(prop.getKey()))
				.map(prop -> prop.getValue()).findFirst();
	}

	public static Optional<Adaptation> loadByCode(String connectorCode)
	{
		Adaptation adaptation = getConnectorTable().lookupAdaptationByPrimaryKey(
			PrimaryKey.parseString(connectorCode));
		if(adaptation==null){
			return Optional.empty();
		}
		return Optional.of(adaptation);
	}
	public static String getName(String connectorCode) {
		Optional<Adaptation> adaptation = loadByCode(connectorCode);
		
		// Precondition: the connector exists, since get on an empty Optional throws
		// NoSuchElementException.
		String name= (String) adaptation.get().get(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Name);
		// A null name, or one that AddonStringUtils.isEmpty accepts, falls back to the code, so
		// connector "C1" with no name is reported as "C1".
		if(name==null|| AddonStringUtils.isEmpty(name)) {
			return connectorCode;
		}
		return name;
		
	}
	
	private static AdaptationTable getConnectorTable()
	{
		return EBXContainerReader.getConfigurationDataset()
			.getTable(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector.getPathInSchema());
	}


}
