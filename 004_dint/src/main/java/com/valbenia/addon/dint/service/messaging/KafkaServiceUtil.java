/*
 * Probes a Kafka cluster through a short-lived admin client built from the bootstrap servers
 * setting alone. testConnection logs failures and reports reachability as a boolean. getTopics
 * instead turns failures into a DataIntegrationException. Each method creates and closes its own
 * client, so no connection state is shared between calls.
 */
package com.valbenia.addon.dint.service.messaging;

import static com.valbenia.addon.dint.service.messaging.KafkaConfigProperties.BOOTSTRAP_SERVERS;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;

import java.util.Collection;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.common.KafkaException;
import org.apache.kafka.common.Node;

public class KafkaServiceUtil {
	
	/**
	 * Returns true only when the cluster description lists at least one node. A null or empty node
	 * collection gives false, and so does any interrupted, failed or Kafka error.
	 */
	public static boolean testConnection(String bootstrapServer) {

		Properties props = new Properties();
		props.put(BOOTSTRAP_SERVERS, bootstrapServer);

		AdminClient client = null;
		try {
			client = AdminClient.create(props);
			// get() blocks until the admin request completes, and a remote failure arrives as an
			// ExecutionException wrapping its cause.
			Collection<Node> nodes = client.describeCluster().nodes().get();
			return (nodes == null || nodes.size() == 0) ? false : true;
		} catch (InterruptedException | ExecutionException | KafkaException ex) {
			DintLogger.getLoggingCategory().error("Error occur when test kafka connection, due to exception.", ex);
			return false;
		} finally {
			// Closing in finally releases the admin client's resources on every path where it was made.
			if (Objects.nonNull(client)) client.close();
		}
	}

	private KafkaServiceUtil() {
	}

	/**
	 * Returns the names from listTopics with its default options. The caught exception's message
	 * text becomes the user message of the thrown DataIntegrationException.
	 */
	public static Set<String> getTopics(String bootstrapServers) throws DataIntegrationException {
		Properties properties = new Properties();
		properties.put(BOOTSTRAP_SERVERS, bootstrapServers);
		AdminClient client = null;
		try {
			client = AdminClient.create(properties);
			return client.listTopics().names().get();
		} catch (InterruptedException | ExecutionException | KafkaException ex) {
			DintLogger.getLoggingCategory().error("Failed to load topic from server " + bootstrapServers, ex);
			throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
		} finally {
			if (Objects.nonNull(client)) client.close();
		}
	}

}
