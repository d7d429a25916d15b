/*
 * Connects the user-service screens to the messaging layer for one table and session.
 * getConfigurationsByTable lists the on-demand publishing configurations that apply to the table's
 * dataset, for the option drop-down. execute runs PublishMessagingService with the chosen code and
 * keeps the result, which getResult exposes to the processing and result steps. results is the
 * only mutable state and is shared by every step holding this handler.
 */
package com.valbenia.addon.dint.userservice.messaging.table;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.dataaccess.AdaptationTableIdentifier;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.messaging.loader.ServiceConfigurationLoader;
import com.valbenia.addon.dint.dataaccess.messaging.model.Datagroup;
import com.valbenia.addon.dint.dataaccess.messaging.model.ServiceConfiguration;
import com.valbenia.addon.dint.service.messaging.PublishMessagingExecutionResults;
import com.valbenia.addon.dint.service.messaging.PublishMessagingService;
import com.valbenia.addon.dint.service.messaging.PublishMessagingTableOption;
import com.valbenia.addon.dint.service.messaging.constants.ProducerMode;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PublishMessagingServiceHandler {
	private final AdaptationTable adaptationTable;
	private final Session session;
	/**
	 * Null until execute returns. It is replaced only when the service call returns normally, so a
	 * call that throws leaves the previous value.
	 */
	private PublishMessagingExecutionResults results;

	public PublishMessagingServiceHandler(AdaptationTable adaptationTable, Session session) {
		Objects.requireNonNull(adaptationTable);
		Objects.requireNonNull(session);
		this.adaptationTable = adaptationTable;
		this.session = session;
	}

	public Map<String, String> getConfigurationsByTable() {
		AdaptationTableIdentifier identifier = EBXContainerReader.getIdentifier(adaptationTable);
		// Only ON_DEMAND configurations for this data model and table path are loaded; the
		// dataspace and dataset filter is applied below.
		List<ServiceConfiguration> serviceConfigurations = ServiceConfigurationLoader.getAllPushlisherNeedPublish(ProducerMode.ON_DEMAND,
			identifier.getDatamodel(), identifier.getTablePath());
		// Keyed by code, so a configuration that matches more than once is stored only once.
		Map<String, String> configurations = new HashMap<>();
		String dataspaceKey = identifier.getDataspaceKey();
		String datasetName = identifier.getDatasetName();
		for (ServiceConfiguration serviceConfiguration: serviceConfigurations) {
			// A configuration with isEnableFor true is offered on any dataset; otherwise at least
			// one datagroup must name exactly this dataset and dataspace. Example: with datagroups
			// (ds1, main) and (ds2, main) and the table in ds2 of main, the second datagroup
			// matches and the configuration is listed.
			if (serviceConfiguration.isEnableFor()) {
				configurations.put(serviceConfiguration.getCode(), serviceConfiguration.getName());
			} else {
				List<Datagroup> datagroups = serviceConfiguration.getDatagroups();
				datagroups.forEach(t -> {
					if (t.getDataset().equals(datasetName) && t.getDataspace().equals(dataspaceKey)) {
						configurations.put(serviceConfiguration.getCode(), serviceConfiguration.getName());
					}
				});
			}
		}
		return configurations;
	}

	public void execute(PublishMessagingOption option, ProcessInformationManagement processInformationManagement) {
		// Each call creates a new request from the table and passes it with the configuration code
		// and the table.
		PublishMessagingTableOption tableOption = new PublishMessagingTableOption(option.getConfiguration(), adaptationTable, adaptationTable.createRequest());
		PublishMessagingExecutionResults execute = PublishMessagingService.getInstance().execute(tableOption, session, processInformationManagement);
		this.results = execute;
	}

	public PublishMessagingExecutionResults getResult() {
		return results;
	}
}
