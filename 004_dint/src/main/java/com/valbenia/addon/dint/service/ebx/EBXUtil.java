package com.valbenia.addon.dint.service.ebx;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.EBXTargetTable;

/**
 * Turns reader and writer options into mapping tables through their spec builders. Static only.
 */
public final class EBXUtil {

    /**
     * Create an EBXSourceTable from {@link EBXTableReaderOption}.
     *
     * @param option the read option
     * @return the source table
     * @throws DataIntegrationException if the source table cannot be created
     */
    public static EBXSourceTable createSourceTable(EBXTableReaderOption option) throws DataIntegrationException {
        // The table and session are required by the builder. The other flags are copied one to
        // one.
        EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec.newBuilder(option.getTable(), option.getSession())
                .setComputedValueIncluded(option.isComputedValueIncluded())
                .setEnumLabelIncluded(option.isEnumLabelIncluded())
                .setForeignKeyLabelIncluded(option.isForeignKeyLabelIncluded())
                .setPrimaryKeyLabelIncluded(option.isPrimaryKeyLabelIncluded())
                .addUnsupportedDataTypes(option.getUnsupportedDataTypes())
                .setRequest(option.getRequest())
                .build();
        return EBXSourceTable.newInstance(ebxSourceTableSpec);
    }

    /**
     * Create an EBXTargetTable from {@link EBXTableWriterOption}.
     *
     * @param option the write option
     * @return the target table
     * @throws DataIntegrationException if the target table cannot be created
     */
    public static EBXTargetTable createTargetTable(EBXTableWriterOption option) throws DataIntegrationException {
        EBXTargetTableSpec targetTableSpec = EBXTargetTableSpec.newBuilder(option.getTable(), option.getSession())
                .setWriteMode(option.getEbxWriteMode())
                .setNullOrEmptyPrimaryKeyAllowed(!option.isEmptyPrimaryKeyChecked())
                .setNullOrEmptyValueIgnored(option.isEmptyValueIgnored())
                .setUnsupportedDataTypes(option.getUnsupportedDataTypes())
                .build();
        // The procedure setup is attached to the built spec's transaction before the target table
        // is created from it.
        targetTableSpec.getTransaction().configureProcedure(option.getProcedureContextConfig());
        return EBXTargetTable.newInstance(targetTableSpec);
    }

    /**
     * Not instantiable.
     */
    private EBXUtil() {}
}
