/*
 * Reads producer records from the configuration dataset and resolves the topic list for a
 * producer. getProducers scans the whole producer table into ProducerConfiguration objects holding
 * code, connector code and name. getTopics follows a producer to its connector code and asks
 * MessagingConnectorConfigLoader for that connector's bootstrap server value. It then passes that
 * value to KafkaServiceUtil.getTopics.
 */
package com.valbenia.addon.dint.dataaccess.messaging.loader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.messaging.model.ProducerConfiguration;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.service.messaging.KafkaServiceUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class MessagingProducerConfigLoader
{
	private MessagingProducerConfigLoader()
	{

	}
	
	public static Optional<Adaptation> loadByCode(String producerCode)
	{
		Adaptation adaptation=getProducerTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString(producerCode));
		if(adaptation==null) return Optional.empty();
		return Optional.of(adaptation);
	}


	private static AdaptationTable getProducerTable()
	{
		return EBXContainerReader.getConfigurationDataset()
			.getTable(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer.getPathInSchema());
	}

	public static List<ProducerConfiguration> getProducers()
	{
		List<ProducerConfiguration> producers = new LinkedList<>();

		// A null request predicate reads every row. The try-with-resources block closes the
		// RequestResult even if createProducer throws mid-scan.
		try (RequestResult request = getProducerTable().createRequestResult(null))
		{
			Adaptation record;
			// nextAdaptation returns null after the last row, which ends the loop. Rows are added
			// in the order the result yields them.
			while ((record = request.nextAdaptation()) != null)
			{
				producers.add(createProducer(record));
			}
		}
		return producers;
	}

	/**
	 * Copies only code, connector code and name, each cast from the raw record value.
	 */
	private static ProducerConfiguration createProducer(Adaptation record)
	{
		ProducerConfiguration topic = new ProducerConfiguration();
		
		topic.setCode((String) record.get(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._Code));
		topic.setConnectorCode((String) record.get(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._FKConnector));
		topic.setName((String) record.get(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._Name));
		
		return topic;
	}
	
	public static List<String> getTopics(String producerCode) throws DataIntegrationException
	{
		Optional<Adaptation> producerOpt = loadByCode(producerCode);
		// An unknown producer is logged and turned into a DataIntegrationException that carries
		// the producer code.
		if(!producerOpt.isPresent()) 
		{
			DintLogger.getLoggingCategory().error("Failed to get list topics cause by producer: " + producerCode+" not found");
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Messaging_Error_FailedToloadTopic(producerCode));
		}
		String connectorCode = (String) producerOpt.get().get(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_Producer._FKConnector);
		
		Optional<String> bootstrapServerOpt= MessagingConnectorConfigLoader.getBootstrapServerByConnector(connectorCode);
		// A missing connector, or one with no bootstrap.servers property, also ends here. The
		// thrown message still names the producer, not the connector.
		if(!bootstrapServerOpt.isPresent()) 
		{
			DintLogger.getLoggingCategory().error("Failed to get list topics cause by bootstrap server of connector " + connectorCode +" is empty");
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Messaging_Error_FailedToloadTopic(producerCode));
		}
		
		// Topics are sorted in natural String order, so "b", "A", "a" becomes "A", "a", "b"
		// because uppercase letters sort before lowercase.
		return KafkaServiceUtil.getTopics(bootstrapServerOpt.get())
				.stream()
				.sorted((t1, t2) -> t1.compareTo(t2))
				.collect(Collectors.toList());
	}

	
}
