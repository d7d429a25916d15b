/*
 * Answers a POST on /messagingConnector/testConnection by parsing the posted JSON into a
 * MessagingConnectorDTO and testing a Kafka connection with it. Checks stop at the first failure
 * and return an ERROR RestResultDTO with a fixed message. Only a successful connection test gives
 * INFO.
 */
package com.valbenia.addon.dint.controller;

import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.dto.KeyValuePair;
import com.valbenia.addon.dint.dto.MessagingConnectorDTO;
import com.valbenia.addon.dint.dto.RestResultDTO;
import com.valbenia.addon.dint.dto.RestResultSeverity;
import com.valbenia.addon.dint.service.messaging.KafkaServiceUtil;
import com.valbenia.rest.inject.SessionContext;

import java.util.List;
import java.util.Optional;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

/**
 * REST service controller for messaging connector configuration.
 *
 */
@Produces({ MediaType.APPLICATION_JSON })
@Consumes({ MediaType.APPLICATION_JSON })
@Path(MessagingConnectorController.BASE_PATH)
public final class MessagingConnectorController {

	public static final String BASE_PATH = "/messagingConnector";
	private static final String TEST_CONNECT = "/testConnection";
	
	@Context
	private SessionContext sessionContext;

    public static String getTestConnectPath() {
        return "ebx-addon-dint/rest" + BASE_PATH + TEST_CONNECT;
    }
	
	@POST
	@Path(TEST_CONNECT)
	public RestResultDTO testConnection(String data) {
		Optional<MessagingConnectorDTO> connectInform = JsonUtil.createFromJson(data, MessagingConnectorDTO.class);
		RestResultDTO res = new RestResultDTO();
		if (!connectInform.isPresent()) {
			res.setSeverity(RestResultSeverity.ERROR);
			res.setMessage("Cannot parse dto data.");
			return res;
		}
		MessagingConnectorDTO testMessageConnector = connectInform.get();
		// The connector type is compared ignoring case, so kafka or KAFKA also pass.
		boolean kafkaConnector = "Kafka".equalsIgnoreCase(testMessageConnector.getConnectorType());
		if (!kafkaConnector) {
			res.setSeverity(RestResultSeverity.ERROR);
			res.setMessage("Only support Kafka messaging.");
			return res;
		}
    	List<KeyValuePair> properties = testMessageConnector.getProperties();
    	if (properties.isEmpty()) {
    		res.setSeverity(RestResultSeverity.ERROR);
			res.setMessage("'Properties' is mandatory.");
    		return res;
    	}
		// Only the first property is read. Its key must be bootstrap.servers in any case, and its
		// value is the only thing passed to the connection test, so bootstrap.servers listed in
		// any later position fails this check.
		String key = properties.get(0).getKey();
		String value = properties.get(0).getValue();
		if (!"bootstrap.servers".equalsIgnoreCase(key)) {
			res.setSeverity(RestResultSeverity.ERROR);
			res.setMessage("Bootstrap servers property missing.");
    		return res;
    	}
		// Any false result gives the same generic failure message.
		boolean success = KafkaServiceUtil.testConnection(value);
		if (success) {
			res.setSeverity(RestResultSeverity.INFO);
			res.setMessage("Test connection successfully.");
			return res;
		}
		res.setSeverity(RestResultSeverity.ERROR);
		res.setMessage("Test connection failed.");
		return res;
	}
}
