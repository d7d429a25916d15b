/*
 * Calls the add-on's REST resource classes directly, each built through DintHost.resource with the
 * system session, and checks their answers against a small known dataset. The dataset catalog in
 * dataspace restData is made once before all tests and shared by them: a table /root/Item with a
 * string key and a decimal price, and one record. The connection tests use instead a port nothing
 * listens on, a host name that cannot resolve, and an in-memory H2 database.
 */
package com.valbenia.addon.dint.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.Response;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.common.ui.userservice.UserServiceResources;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.common.util.DesEncrypter;
import com.valbenia.addon.dint.dto.AdaptationTableDTO;
import com.valbenia.addon.dint.dto.DataspaceDatasetPair;
import com.valbenia.addon.dint.dto.LabelValueBean;
import com.valbenia.addon.dint.dto.RestResultDTO;
import com.valbenia.addon.dint.dto.RestResultSeverity;
import com.valbenia.service.Session;

/** The REST resources of the add-on's application (module.DintRestApplication), called as it serves them. */
class DintRestJobTest
{
    /**
     * One system session for every test, made together with the data.
     */
    private static Session session;

    @BeforeAll
    static void data() throws Exception
    {
        session = DintHost.session();
        final AdaptationTable table = DintHost.table(DintHost.dataspace("restData"), "catalog", "/root/Item", "ref", "price:decimal");
        // One record, ref X1 with price 9.5, so the table is not empty.
        DintHost.record(table, "ref", "X1", "price", new java.math.BigDecimal("9.5"));
    }

    private static List<String> labels(final List<LabelValueBean> beans)
    {
        // Turns each bean into "label=value", e.g. "Item=/root/Item", so a whole list compares in
        // one assertion.
        final List<String> labels = new ArrayList<>();
        beans.forEach(bean -> labels.add(bean.getLabel() + "=" + bean.getValue()));
        return labels;
    }

    @Test
    void mappingFindsDatasetsTablesAndFields()
    {
        final MappingController mapping = DintHost.resource(MappingController.class, session);
        // the dataspaces under Reference are listed with it
        assertTrue(labels(mapping.findDataspaces()).containsAll(List.of("Reference=BReference", "restData=BrestData")));
        assertEquals(List.of("catalog=catalog"), labels(mapping.findDatasets("BrestData")));
        assertEquals(List.of("Item=/root/Item"), labels(mapping.findTables("BrestData", "catalog")));
        // Fields come back in their declaration order, key first.
        final List<LabelValueBean> fields = mapping.findFields("BrestData", "catalog", "/root/Item");
        assertEquals(2, fields.size());
        assertEquals("ref", fields.get(0).getLabel());
        assertEquals("price", fields.get(1).getLabel());
        // The declared decimal type gives price a data type.
        assertNotNull(fields.get(1).getDataType());
    }

    @Test
    void ebxStructureGetsTheTablesOfADataset()
    {
        final List<AdaptationTableDTO> tables = DintHost.resource(EBXStructureController.class, session)
            .getTables(new DataspaceDatasetPair("BrestData", "catalog"));
        assertEquals(1, tables.size());
        assertEquals("Item", tables.get(0).getLabel());
        assertEquals("/root/Item", tables.get(0).getPath());
    }

    @Test
    void commonResourcesForTheSessionsLocale()
    {
        final Response response = DintHost.resource(CommonController.class, session).getUserServiceResources();
        assertEquals(200, response.getStatus());
        final UserServiceResources resources = (UserServiceResources) response.getEntity();
        assertEquals(session.getLocale().toString(), resources.getLanguage().getCode());
        assertNotNull(resources.getEbxStylesheetConstantsString());
        assertNotNull(resources.getMessageBundle());
    }

    @Test
    void messagingTestConnectionToAKafkaHostThatCannotBeResolved()
    {
        // A name under .invalid never resolves, so no broker can be reached.
        final RestResultDTO result = DintHost.resource(MessagingConnectorController.class, session).testConnection(
            "{\"connectorType\":\"Kafka\",\"properties\":[{\"key\":\"bootstrap.servers\",\"value\":\"no-such-host.invalid:9092\"}]}");
        assertEquals(RestResultSeverity.ERROR, result.getSeverity());
        assertEquals("Test connection failed.", result.getMessage());
    }

    @Test
    void testConnectionFailsCleanlyForADatabaseThatIsNotThere() throws Exception
    {
        // Binding port 0 takes a free port; closing the socket at once leaves nothing listening
        // there, so the connection is refused.
        final int closedPort;
        try (ServerSocket socket = new ServerSocket(0))
        {
            closedPort = socket.getLocalPort();
        }
        final ConnectionInfoDTO connection = new ConnectionInfoDTO();
        connection.setAuthentication("direct");
        connection.setUrl("jdbc:h2:tcp://127.0.0.1:" + closedPort + "/nothing");
        connection.setUser("sa");
        connection.setPassword("secret");
        final DatabaseConfigController controller = DintHost.resource(DatabaseConfigController.class, session);

        final ResultDTO refused = controller.testConnection(connection);
        assertEquals(ResultState.ERROR, refused.getState());
        // The detail carries the connection error, which names the port tried.
        assertTrue(refused.getDetail().contains(String.valueOf(closedPort)), refused.getDetail());

        // a connection without a user is refused before any connection is tried
        connection.setUser("");
        final ResultDTO noUser = controller.testConnection(connection);
        assertEquals(ResultState.ERROR, noUser.getState());
        // Both failures share one message, and the state is ERROR either way.
        assertEquals(refused.getMessage(), noUser.getMessage());
    }

    @Test
    void testConnectionUsesAPasswordTypedAnewAsItIs() throws Exception
    {
        final String url = "jdbc:h2:mem:dintStored";
        // This open connection creates the in-memory database with user owner and password s3cret,
        // and keeps it alive until the block ends, so the controller reaches the same database.
        try (Connection database = DriverManager.getConnection(url, "owner", "s3cret"))
        {
            final DesEncrypter encrypter = new DesEncrypter("AES");
            final ConnectionInfoDTO connection = new ConnectionInfoDTO();
            connection.setAuthentication("direct");
            connection.setUrl(url);
            connection.setUser("owner");
            // the stored (encrypted) password is decrypted only when the form sends it back unchanged (SQLDatabaseJobTest)
            connection.setOldPassword(encrypter.bytesToHex(encrypter.encrypt("s3cret")));
            // A password typed anew that differs from the stored one is used as given, so the
            // connection fails.
            connection.setPassword("wrong");
            final DatabaseConfigController controller = DintHost.resource(DatabaseConfigController.class, session);
            assertEquals(ResultState.ERROR, controller.testConnection(connection).getState());
            connection.setPassword("s3cret");
            assertEquals(ResultState.INFO, controller.testConnection(connection).getState());
        }
    }
}
