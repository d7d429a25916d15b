/*
 * Counts the records of several reference-data tables in the Data Exchange dataset and checks that
 * the counts do not change. The counts are compared after a CSV export call through the API and
 * again after the add-on restarts on the same repository. referenceData looks the dataset up anew
 * on each call, so every snapshot reads the repository's current state. Snapshots are kept in
 * table order and compared with map equality.
 */
package com.valbenia.addon.adix.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixExportSpec;
import com.valbenia.addon.adix.AdixFactory;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.host.HostModuleContext;
import com.valbenia.host.HostTable;
import com.valbenia.schema.Path;

/**
 * The reference data of the Data Exchange dataset is written once: an API call and a restart of the
 * add-on on the same repository add nothing to it. Runs after the other test classes (the restarted
 * add-on's classes replace the fixture's).
 */
@Order(Integer.MAX_VALUE)
class AdixRestartTest
{
    /** The sizes of the reference data tables of the Data Exchange dataset. */
    private static Map<String, Integer> referenceData()
    {
        // Resolved on every call rather than kept, so the snapshot taken after the restart reads
        // what the restarted add-on left.
        final Adaptation dex = AdixHost.repository().lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE)
            .findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);
        final Map<String, Integer> sizes = new LinkedHashMap<>();
        for (final String table : List.of("ReferenceData/DateTimePattern", "ReferenceData/ApplicationType", "ReferenceData/DataType",
            "ReferenceData/MappingType", "ReferenceData/TransformationFunction", "SemanticModel/ObjectClass", "Path/Path"))
        {
            // Cast to HostTable for records(); each listed path is prefixed with /DataExchange/.
            sizes.put(table, ((HostTable) dex.getTable(Path.parse("/DataExchange/" + table))).records().size());
        }
        return sizes;
    }

    @Test
    void aRestartOnTheSameRepositoryWritesNoReferenceDataTwice() throws Exception
    {
        final Map<String, Integer> firstStart = referenceData();
        // A fixed count for the date patterns, so the later equalities cannot pass on empty
        // tables.
        assertEquals(11, firstStart.get("ReferenceData/DateTimePattern"));

        // an API call (it refuses an unknown preference) runs the date patterns' migration again
        final Adaptation library = AdixHost.dataset("adix-restart-library");
        // The export's own outcome is not checked, only the reference data after it.
        final AdixExportSpec exportSpec = new AdixExportSpec();
        exportSpec.setExportType(ExportType.CSV);
        exportSpec.setExportPreference("no such preference");
        exportSpec.setDataAccessSpec(new ExportDataAccessSpec(library, library.getTable(Path.parse("/root/Book")), Locale.US, AdixHost.session()));
        AdixFactory.getAdixExport().execute(exportSpec);
        assertEquals(firstStart, referenceData());

        final HostModuleContext restarted = AdixHost.restart();
        // The restarted context reports any start failure, and the message names the hook that
        // failed.
        assertNull(restarted.getFailure(), "the restart failed in " + restarted.getFailedHook());
        assertEquals(firstStart, referenceData());
    }
}
