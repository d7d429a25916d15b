/*
 * Runs the whole life of a user template for a CSV import. First the session is filled as the
 * mapping step and template form would leave it. Then the mapping resource saves and updates a
 * table template and a dataset template from JSON. Finally the saved table template is run through
 * DataIntegrationExecutor on the same file. Each save comes after the session holds the user
 * template it belongs to, and the dataset save follows a new setUserTemplate with the dataset's
 * template. The import's records are read straight from the host table to check the row arrived.
 */
package com.valbenia.addon.dint.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationExecutor;
import com.valbenia.addon.dint.DintHost;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.ITableMappingDTO;
import com.valbenia.addon.dint.dto.ResponeData;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.service.usertemplate.ImportCSVDatasetTemplateService;
import com.valbenia.addon.dint.template.CSVImportTemplateSpec;
import com.valbenia.addon.dint.userservice.SessionParamObject;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.table.csv.ImportCSVOption;
import com.valbenia.addon.dint.userservice.importservice.table.csv.ImportCSVServiceHandler;
import com.valbenia.host.HostTable;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

/**
 * A mapping saved as a user template (of a table, of a dataset) and updated through the mapping REST resource (as the graphical
 * mapping's client posts it), then loaded back into a run of the CSV import template API.
 */
class UserTemplateJobTest
{
    /**
     * A fresh directory for each test, removed afterwards, holding the CSV file and the
     * invalid-data folder.
     */
    @TempDir
    File dir;

    /** The values of the template form (name, owner...), as the save step puts them in the session. */
    private static ValueContext form(final Map<Path, Object> values)
    {
        // Only getValue(Path) answers, from the map; every other lookup gives null, so only values
        // looked up by path reach the save.
        return new ValueContext()
        {
            @Override
            public Object getValue(final Path path)
            {
                return values.get(path);
            }

            @Override
            public Object getValue()
            {
                return null;
            }

            @Override
            public Object getValue(final SchemaNode node)
            {
                return null;
            }

            @Override
            public SchemaNode getNode()
            {
                return null;
            }

            @Override
            public SchemaNode getNode(final Path path)
            {
                return null;
            }

            @Override
            public Adaptation getAdaptationInstance()
            {
                return null;
            }

            @Override
            public AdaptationTable getAdaptationTable()
            {
                return null;
            }

            @Override
            public AdaptationHome getHome()
            {
                return null;
            }
        };
    }

    @Test
    void saveAndUpdateTableAndDatasetTemplatesThenImportWithOne() throws Exception
    {
        final Session session = DintHost.session();
        final AdaptationTable table = DintHost.table(DintHost.dataspace("templates"), "people", "/root/Person", "name", "city");
        final File csv = new File(this.dir, "people.csv");
        // A header row and one data row; the import below must turn them into the record
        // Ada/London.
        Files.write(csv.toPath(), "name,city\nAda,London\n".getBytes(StandardCharsets.UTF_8));
        final ImportCSVOption option = new ImportCSVOption();
        option.setFile(csv);
        option.setFileEncode("UTF-8");
        option.setFirstRowHeader(true);
        // Comma separator, double-quote delimiter and | as list separator describe the file; these
        // options, with the UPDATE_OR_INSERT mode, go into the template made below.
        option.setFieldSeparator(',');
        option.setDelimiter('"');
        option.setListSeparator("|");
        option.setImportMode("UPDATE_OR_INSERT");
        final ImportCSVServiceHandler handler = new ImportCSVServiceHandler(table, session);

        // what the mapping step and the template form leave in the session
        SessionParamObject.setUserTemplate(session, handler.createTemplateNotIncludeMapping(option));
        // The template form's name and owner, read by path from the value context that form()
        // builds.
        SessionParamObject.setUserTemplateServiceContext(session,
            form(Map.of(UserServiceConstant.PREFERENCE_NAME, "Daily", UserServiceConstant.PREFERENCE_OWNER, "admin")));
        // The default mapping with its automatic links, sent as JSON, as the graphical client
        // posts it.
        final String mapping = JsonUtil.convertToJson(handler.createDefaultMappingWithAutoLinks(option)).get();
        final MappingController controller = DintHost.resource(MappingController.class, session);

        final ResponeData saved = controller.saveTableTemplate(mapping);
        assertEquals("INFO", saved.getSeverity(), saved.getMessage());
        // The new template's uuid is what the update and the later run use to find it.
        final String uuid = saved.getSavedTemplateUuid();
        // Loaded back, the template holds one visual mapping, the single table's.
        assertEquals(1, UserTemplateLoader.load(uuid).getVisualMappings().size());

        // Updating with the same JSON must still succeed and leave the template loadable.
        final ResponeData updated = controller.updateTableTemplate(uuid, mapping);
        assertEquals("INFO", updated.getSeverity(), updated.getMessage());
        assertNotNull(UserTemplateLoader.load(uuid));

        // the same mapping as one table mapping of a dataset template
        final ImportCSVDatasetOption datasetOption = new ImportCSVDatasetOption();
        datasetOption.setFile(csv);
        datasetOption.setImportMode(EBXWriteMode.UPDATE_OR_INSERT);
        // The session's user template is replaced by a dataset template before the dataset save.
        SessionParamObject.setUserTemplate(session,
            new ImportCSVDatasetTemplateService(table.getContainerAdaptation()).createUserTemplate(datasetOption));
        final TableMappingDTO tableMapping = new TableMappingDTO();
        // The table mapping is copied into the TableMappingDTO that the dataset mapping takes as
        // its single entry.
        ITableMappingDTO.copy(handler.createDefaultMappingWithAutoLinks(option), tableMapping);
        final DatasetMappingDTO datasetMapping = new DatasetMappingDTO();
        datasetMapping.setTableMappings(List.of(tableMapping));
        final ResponeData datasetSaved = controller.saveDatasetTemplate(JsonUtil.convertToJson(datasetMapping).get());
        assertEquals("INFO", datasetSaved.getSeverity(), datasetSaved.getMessage());
        final ResponeData datasetUpdated = controller.updateDatasetTemplate(datasetSaved.getSavedTemplateUuid(),
            JsonUtil.convertToJson(datasetMapping).get());
        assertEquals("INFO", datasetUpdated.getSeverity(), datasetUpdated.getMessage());
        // The dataset template holds one visual mapping, matching its one table mapping.
        assertEquals(1, UserTemplateLoader.load(datasetSaved.getSavedTemplateUuid()).getVisualMappings().size());

        // the template's options and mapping, loaded back into a run of the API
        final TableMappingResult result = DataIntegrationExecutor.getInstance()
            .execute(new CSVImportTemplateSpec(uuid, csv, session)).get().next();
        // next() takes the first table's result; the fatal error's message is built only if the
        // assertion fails.
        assertFalse(result.hasFatalError(), () -> String.valueOf(result.getFatalErrorMessage()));
        final List<String> cities = new ArrayList<>();
        // Records are read straight from the host table as name/city pairs, so a duplicate or a
        // missing row shows in the list.
        for (final Adaptation record : ((HostTable) table).records())
        {
            cities.add(record.getString(Path.parse("./name")) + "/" + record.getString(Path.parse("./city")));
        }
        assertEquals(List.of("Ada/London"), cities);

        // again, its invalid rows to a folder not made yet
        final CSVImportTemplateSpec spec = new CSVImportTemplateSpec(uuid, csv, session);
        // The invalid-data folder does not exist yet, and the run must still finish without a
        // fatal error.
        spec.setInvalidDataFolder(new File(this.dir, "invalid"));
        // Same template and same file again, so this run meets the record the first run made.
        final TableMappingResult again = DataIntegrationExecutor.getInstance().execute(spec).get().next();
        assertFalse(again.hasFatalError(), () -> String.valueOf(again.getFatalErrorMessage()));
    }
}
