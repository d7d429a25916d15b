/*
 * Helpers for the SQL side of data integration. They quote schema paths as SQL field names, turn
 * stored hex passwords back into text with DesEncrypter under "AES", and run EBX requests on the
 * configuration dataset, closing each RequestResult after reading all its records.
 */
package com.valbenia.addon.dint.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SQLUtils {

    /**
     * Each non-self step is quoted and prefixed with a dot, and substring(1) drops the first dot,
     * so path a/b gives "a"."b". A path made only of self steps leaves the builder empty, and
     * substring(1) then throws StringIndexOutOfBoundsException.
     */
    public static String getFieldName(Path fieldPath) {
        final StringBuilder fieldNameBuilder = new StringBuilder();
        for (final Step step : fieldPath.getSteps()) {
            if (!step.isRelativeSelf()) {
                fieldNameBuilder.append('.').append('"').append(step.format()).append('"');
            }
        }
        return fieldNameBuilder.substring(1);
    }


    private SQLUtils() {
    }

    /**
     * Expects the hex of ciphertext made with the same fixed key. Null passes through, and
     * malformed hex fails in parseHexBinary with IllegalArgumentException.
     */
    public static String getDecryptedPassword(String password) throws GeneralSecurityException {
        if (password == null) {
            return null;
        }
        final DesEncrypter encrypter = new DesEncrypter("AES");
        return encrypter.decrypt(encrypter.hexToBytes(password));
    }

    public static List<Adaptation> findAllByRequest(final Request request) {
        if (request == null) {
            return Collections.emptyList();
        }
        final List<Adaptation> dataConnections = new ArrayList<>();
        try (RequestResult requestResult = request.execute()) {
            Adaptation record;
            // Reads until nextAdaptation returns null; try-with-resources closes the result even
            // if reading fails.
            while (Objects.nonNull((record = requestResult.nextAdaptation()))) {
                dataConnections.add(record);
            }
        }
        return dataConnections;
    }

    public static List<Object> findDatabaseByNames(Adaptation instance) {
        final Adaptation CONFIG_DATASET = EBXContainerReader.getConfigurationDataset();
        final AdaptationTable DATABASE_TABLE = CONFIG_DATASET.getTable(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource.getPathInSchema());
        final Request request = DATABASE_TABLE.createRequest();
        // Filters DatabaseDataSource on the given SQL data source's Name, so every returned value
        // equals that name: the list is either empty or repeats the name once per matching row.
        final String predicate = equalExpression(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Name, instance.get(DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource._Name));
        request.setXPathFilter(predicate);
        final List<Object> databaseNames = new ArrayList<>();
        try (final RequestResult requestResult = request.execute()) {
            Adaptation record;
            while ((record = requestResult.nextAdaptation()) != null) {
                databaseNames.add(record.get(DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource._Name));
            }
        }
        return databaseNames;
    }

    public static String equalExpression(final Path path, final Object value) {
        // Objects.toString turns null into the text "null", so a null value matches records
        // holding that text rather than empty ones.
        final String valueString = XPathExpressionHelper.encodeLiteralStringWithDelimiters(Objects.toString(value));
        return new StringBuilder().append(path.format()).append(" = ").append(valueString).toString();
    }

}
