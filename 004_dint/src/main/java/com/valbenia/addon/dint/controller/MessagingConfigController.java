/*
 * Exposes JSON POST endpoints under /messagingConfiguration that feed the messaging configuration
 * screens: the datasets of a dataspace, the table paths of a data model, a JSON structure preview
 * of a table, and the topics of a producer. The static path helpers build the matching relative
 * URLs for the client. Each request reads the session or repository from the injected
 * SessionContext. The preview and topics endpoints turn a DataIntegrationException into a
 * RestResultDTO with ERROR severity and the exception message, while the other two endpoints
 * return plain lists.
 */
package com.valbenia.addon.dint.controller;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.util.tablestructure.CreationTableOption;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dataaccess.messaging.loader.MessagingProducerConfigLoader;
import com.valbenia.addon.dint.dto.LabelValueBean;
import com.valbenia.addon.dint.dto.MessagingPreviewFormatDTO;
import com.valbenia.addon.dint.dto.RestResultDTO;
import com.valbenia.addon.dint.dto.RestResultSeverity;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.service.JsonUtil;
import com.valbenia.addon.dint.service.schema.EBXSchemaService;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.instance.Repository;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

/**
 * REST service controller for messaging configuration.
 *
 */
@Produces({ MediaType.APPLICATION_JSON })
@Consumes({ MediaType.APPLICATION_JSON })
@Path(MessagingConfigController.BASE_PATH)
public class MessagingConfigController {

	public static final String BASE_PATH = "/messagingConfiguration";
	private static final String PREVIEW = "/preview";
	private static final String TABLE_PATH = "/tablePath";
	private static final String DATASET = "/findDataset";
	private static final String TOPICS = "/topics";

	// Data types left out of the preview structure; RESOURCE is the only one listed.
	private static final Set<DataType> UNSUPPORTED_DATA_TYPES = new HashSet<>(Arrays.asList(
			DefaultDataTypes.RESOURCE
	));

	@Context
	private SessionContext sessionContext;

	// Gives ebx-addon-dint/rest/messagingConfiguration/preview; the other helpers follow the same
	// pattern of prefix, base path and endpoint.
	public static String getPreviewPath() {
        return "ebx-addon-dint/rest" + BASE_PATH + PREVIEW;
    }

    public static String getTablePath() {
        return "ebx-addon-dint/rest" + BASE_PATH + TABLE_PATH;
    }

    // Static and without parameters, so it overloads rather than clashes with the
    // findDatasets(String) endpoint below.
    public static String findDatasets() {
        return "ebx-addon-dint/rest" + BASE_PATH + DATASET;
    }

    public static String getTopicsPath() {
        return "ebx-addon-dint/rest" + BASE_PATH + TOPICS;
    }

    @POST
    @Path(DATASET)
    public List<LabelValueBean> findDatasets(String dataspace) {
    	Session session = sessionContext.getSession();
		EBXSchemaService service = new EBXSchemaService();
    	return service.getDatasets(session, dataspace);
    }
    
    @POST
    @Path(TABLE_PATH)
    public List<String> getTablePath(String datamodel) {
    	SchemaLocation location = SchemaLocation.parse(datamodel);
    	SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(location, sessionContext.getRepository());
    	
    	List<String> tablePaths = new ArrayList<>();
		// Passes a fresh list as the accumulator for the table nodes found from the data model
		// root, then formats each node's schema path as a string.
		List<SchemaNode> schemaNodeTables = EBXSchemaReader.getTableSchemaNode(schemaNode, new ArrayList<>());
		for (SchemaNode schemaNodeTable : schemaNodeTables) {
			tablePaths.add(schemaNodeTable.getPathInSchema().format());
		}
		return tablePaths;
    }

	@POST
	@Path(PREVIEW)
	public RestResultDTO preview(MessagingPreviewFormatDTO data) {
		RestResultDTO res = new RestResultDTO();
		try {
			// Only DataIntegrationException is caught; any other exception leaves the method
			// instead of becoming an ERROR result.
			String jsonFormat = previewMessage(data, sessionContext.getRepository());
			res.setSeverity(RestResultSeverity.INFO);
			res.setData(jsonFormat);
		}
		catch (DataIntegrationException ex) {
			res.setSeverity(RestResultSeverity.ERROR);
			res.setMessage(ex.getMessage());
		}
		return res;
	}

	private String previewMessage(MessagingPreviewFormatDTO data, Repository repository) throws DataIntegrationException {
		AdaptationTable adaptionTable = EBXContainerReader.getAdaptionTable(data.getTablePath(), data.getDataModel(),
				repository);

		// The structure omits enumeration, foreign-key and primary-key labels and static
		// enumerations, but keeps computed and read-only fields and follows foreign-key
		// hierarchies; RESOURCE fields are excluded.
		CreationTableOption option = new CreationTableOption.CreationTableOptionBuilder(adaptionTable, sessionContext.getSession())
				.setIncludeEnumLabel(false)
				.setIncludeForeignKeyLabel(false)
				.setIncludePrimaryKeyLabel(false)
				.setIncludeComputed(true)
				.setUnsupportedDataType(UNSUPPORTED_DATA_TYPES)
				.setIncludeReadOnly(true)
				.setStaticEnumerationIncluded(false)
				.setIncludeForeignKeyHierarchy(true)
				.build();

		return JsonUtil.createStructurePreview(new EBXTableImpl(option));
	}

    @POST
    @Path(TOPICS)
    public RestResultDTO getTopicsByProducer(String producerCode) {
		RestResultDTO res = new RestResultDTO();
		try {
			// The producer code is posted as the raw request body, and errors from the loader come
			// back as an ERROR result with their message.
			List<String> topics = MessagingProducerConfigLoader.getTopics(producerCode);
			res.setSeverity(RestResultSeverity.INFO);
			res.setData(topics);
		}
		catch (DataIntegrationException ex) {
			res.setSeverity(RestResultSeverity.ERROR);
			res.setMessage(ex.getMessage());
		}
		return res;
    }
}
