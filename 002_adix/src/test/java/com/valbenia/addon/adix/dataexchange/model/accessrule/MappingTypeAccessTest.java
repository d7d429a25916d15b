/*
 * Reads every mapping type record in the Data Exchange dataset and records, under each record's
 * uuid, the permission flag of the table node and that of its name field for that record under the
 * test session. Pairing the two flags shows a hidden record carrying its hiding down to the field.
 * A last check asks the table node for its permission against the dataset itself, not a record.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.dex.DataExchangePaths._DataExchange_ReferenceData_MappingType;
import com.valbenia.host.HostAdaptation;
import com.valbenia.host.HostSchemaNode;
import com.valbenia.host.HostTable;
import com.valbenia.service.Session;

/**
 * The access to the Data Exchange dataset's mapping types, from the rules adix's schema extensions
 * set: the occurrence rule (MappingTypeAccessRule) gives each record's access, and its fields get the
 * most restrictive of their own and the record's.
 */
class MappingTypeAccessTest
{
    @Test
    void onlyDirectSplitAndAggregationMappingTypesAreShown()
    {
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        final HostTable types = (HostTable) dex.getTable(_DataExchange_ReferenceData_MappingType.getPathInSchema());
        final HostSchemaNode table = (HostSchemaNode) types.getTableNode();
        final HostSchemaNode name = (HostSchemaNode) table.getNode(_DataExchange_ReferenceData_MappingType._Name);
        final Session session = AdixHost.session();
        // A TreeMap prints sorted on failure, and its equality with Map.of ignores order.
        final Map<String, String> access = new TreeMap<>();
        for (final HostAdaptation record : types.records())
        {
            // Each value joins the two flags with a space: "RW RW" for a shown type, "H H" for a
            // hidden one.
            access.put(record.getString(_DataExchange_ReferenceData_MappingType._Uuid),
                table.getPermission(record, session).getFlag() + " " + name.getPermission(record, session).getFlag());
        }
        assertEquals(Map.of("[ON] Aggregation", "RW RW", "[ON] Direct", "RW RW", "[ON] Split", "RW RW",
            "[ON] Aggregation-Split", "H H", "[ON] Decision", "H H"), access);
        // the rule is on the table's records, not on the table in its dataset
        assertTrue(table.getPermission(dex, session).isReadWrite());
    }
}
