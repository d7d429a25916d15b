/*
 * Reads connector records from the connector table of the configuration dataset and turns them
 * into ConnectorConfiguration objects. Each public lookup resolves its code as a primary key
 * through getConnectorTable. createConnector then copies code, name, type and properties from the
 * record it finds. loadByCode and getConnector do the same lookup, and the bootstrap-server and
 * name helpers build on loadByCode.
 */
package com.valbenia.addon.dint.dataaccess.messaging.loader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.messaging.model.ConnectorConfiguration;
import com.valbenia.addon.dint.dataaccess.messaging.model.Property;
import com.valbenia.addon.dint.dataaccess.messaging.utils.PropertiesLoaderUtils;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;

import java.util.List;
import java.util.Optional;

public class ConnectorConfigLoader
{
	private ConnectorConfigLoader()
	{

	}

	/**
	 * Returns the value of the first property whose key equals "bootstrap.servers", ignoring case,
	 * so a key "Bootstrap.Servers" also matches. An unknown connector, or one with no such
	 * property, gives an empty Optional.
	 */
	public static Optional<String> getBootstrapServerByConnector(String connectorCode) throws DataIntegrationException
	{
		Optional<ConnectorConfiguration> adaptationOpt = loadByCode(connectorCode);
		if(!adaptationOpt.isPresent())
		{
			return Optional.empty();
		}
		ConnectorConfiguration connector = adaptationOpt.get();
		List<Property> properties = connector.getProperties();

		return properties.stream().filter(prop -> "bootstrap.servers".equalsIgnoreCase(prop.getKey())).map(property -> property.getValue().toString())
			.findFirst();
	}

	public static Optional<ConnectorConfiguration> loadByCode(String connectorCode)
	{
		// PrimaryKey.parseString turns the code into the table's key. A null record means no row
		// has that key.
		Adaptation adaptation = getConnectorTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString(connectorCode));
		if(adaptation==null)
		{
			return Optional.empty();

		}
		ConnectorConfiguration connector = createConnector(connectorCode, adaptation);
		return Optional.of(connector);
	}

	private static ConnectorConfiguration createConnector(String code, Adaptation adaptation)
	{
		ConnectorConfiguration connector = new ConnectorConfiguration();
		
		// The code passed in is stored as is, not read back from the record.
		connector.setCode(code);
		connector.setName(adaptation.getString(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Name));
		connector.setType(adaptation.getString(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Type));
		List<Property> properties = PropertiesLoaderUtils.getProperties(adaptation,
			DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector._Properties);
		connector.setProperties(properties);

		return connector;
	}

	/**
	 * Precondition: the connector must exist. loadByCode returns empty for an unknown code, and
	 * Optional.get then throws NoSuchElementException.
	 */
	public static String getName(String connectorCode)
	{
		Optional<ConnectorConfiguration> adaptation = loadByCode(connectorCode);
		
		return adaptation.get().getName();
	}

	private static AdaptationTable getConnectorTable()
	{
		return EBXContainerReader.getConfigurationDataset()
			.getTable(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Connector.getPathInSchema());
	}

	public static Optional<ConnectorConfiguration> getConnector(String code)
	{
		Adaptation adaptation = getConnectorTable()
			.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(code));
		
		if(adaptation==null){
			return Optional.empty();
		}
		ConnectorConfiguration createConnector = createConnector(code, adaptation);
		return Optional.of(createConnector);
	}

}
