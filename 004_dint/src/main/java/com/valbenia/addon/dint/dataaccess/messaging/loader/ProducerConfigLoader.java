/*
 * Maps producer records of the configuration dataset to ProducerConfiguration objects, either one
 * record by primary key or every row of the table. createProducer is shared by both paths. Besides
 * code, connector code and name, it also fills the properties through PropertiesLoaderUtils.
 */
package com.valbenia.addon.dint.dataaccess.messaging.loader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.messaging.model.ProducerConfiguration;
import com.valbenia.addon.dint.dataaccess.messaging.utils.PropertiesLoaderUtils;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public class ProducerConfigLoader
{
	private ProducerConfigLoader()
	{

	}

	public static Optional<ProducerConfiguration> loadByCode(String producerCode)
	{
		// parseString converts the code into the table's primary key. An unmatched key yields null
		// and so an empty Optional.
		Adaptation adaptation = getProducerTable().lookupAdaptationByPrimaryKey(
			PrimaryKey.parseString(producerCode));
		if (adaptation == null)
		{
			return Optional.empty();

		}
		return Optional.of(createProducer(adaptation));
	}

	private static AdaptationTable getProducerTable()
	{
		return EBXContainerReader.getConfigurationDataset()
			.getTable(
				DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer
					.getPathInSchema());
	}

	public static List<ProducerConfiguration> getProducers()
	{
		List<ProducerConfiguration> producers = new LinkedList<>();

		// A null predicate selects every row. The try-with-resources block closes the
		// RequestResult whether the loop ends normally or createProducer throws.
		try(RequestResult request = getProducerTable().createRequestResult(null))
		{

			Adaptation record;
			// The loop stops when nextAdaptation returns null, past the last row.
			while((record = request.nextAdaptation()) != null)
			{
				producers.add(createProducer(record));
			}
		}
		return producers;
	}

	private static ProducerConfiguration createProducer(Adaptation record)
	{
		ProducerConfiguration producer = new ProducerConfiguration();

		// The code is read from the record itself, whereas loadByCode only uses its argument to
		// find the record.
		producer.setCode(record
			.getString(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._Code));
		producer.setConnectorCode(record
			.getString(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._FKConnector));
		producer.setName(record
			.getString(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._Name));
		producer.setProperties(PropertiesLoaderUtils.getProperties(record,
			DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._Properties));
		return producer;
	}
}
