/*
 * Runs a template export from the options gathered on the test form. execute checks the service
 * type and resolves the dataset and optional table from the dataspace key, dataset name and table
 * path. A non-empty UUID then goes to executeWithId, which builds the spec from a stored template
 * id. Otherwise executeWithName builds a TemplateConfig from the name at table or dataset level.
 * Both branches pick a CSV, Excel or SQL export spec by exact application-type match and run it
 * through the shared DataIntegrationExecutor instance.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi.testexport;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.DataIntegrationExecutor;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.template.CSVExportTemplateSpec;
import com.valbenia.addon.dint.template.ExcelExportTemplateSpec;
import com.valbenia.addon.dint.template.SQLExportTemplateSpec;
import com.valbenia.addon.dint.template.TemplateConfig;
import com.valbenia.addon.dint.userservice.testtemplateapi.TestTemplateServiceOption;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.io.File;
import java.util.Optional;

public class TestExportTemplateExecutor
{
    /**
     * Throws DataIntegrationException for a non-export service type or a dataset that cannot be
     * found, and otherwise returns whatever the chosen branch returns, including null for an
     * unmatched application type.
     */
    DataIntegrationExecutionResults execute(TestTemplateServiceOption option) throws DataIntegrationException
    {
        // common 
        if ( !"export".equals(option.getServiceType()) )
        {
            // Only the exact literal "export" passes; any other value, null included, stops here
            // before anything is resolved.
            throw new DataIntegrationException(UserMessage.createError("Not export service"));
        }
        
        Session session = option.getSession();
        String applicationType = option.getApplicationType();
        String serviceLevel = option.getServiceLevel();
        
        // ID
        String uuid = option.getUuid();
        
        // Name
        String name = option.getName();
        
        File file = option.getFile();
        
        // dataset, table
        String dataspaceKey = option.getDataspaceKey();
        String datasetName = option.getDatasetName();
        String tablePath = option.getTablePath();
        
        // Both stay null unless the dataspace key and dataset name are both given; a table path
        // without them is ignored.
        Adaptation dataset = null;
        AdaptationTable table = null;
        if ( !AddonStringUtils.isEmpty(dataspaceKey) && !AddonStringUtils.isEmpty(datasetName) )
        {
            // A dataset that cannot be found is an error, whereas missing keys simply leave the
            // dataset null.
            Optional<Adaptation> datasetOp = EBXContainerReader.getDataset(dataspaceKey, datasetName);
            if ( !datasetOp.isPresent() )
            {
                throw new DataIntegrationException(UserMessage.createError("Cannot find dataset"));
            }
            dataset = datasetOp.get();
            if ( !AddonStringUtils.isEmpty(tablePath) )
            {
                // The table is resolved only after a dataset was found, since it is read from that
                // dataset by its parsed schema path.
                table = dataset.getTable(Path.parse(tablePath));
            }
        }
        
        // A UUID takes precedence: on that path the name, service level and table are not used,
        // only the dataset.
        if ( !AddonStringUtils.isEmpty(uuid) )
        {
            return executeWithId(session, applicationType, uuid, file, dataset);
        }
        return executeWithName(session, applicationType, serviceLevel, name, file, dataset, table);
    }
    
    /**
     * Each application type builds its TemplateConfig the same way: forTable when the level is
     * exactly "Table", forDataset for any other value. For example, a level of "table" in lower
     * case does not match and falls through to forDataset.
     */
    private DataIntegrationExecutionResults executeWithName(Session session, String applicationType, String serviceLevel, String name, File file, Adaptation dataset, AdaptationTable table) throws DataIntegrationException
    {
        if ( "CSV".equals(applicationType) )
        {
            TemplateConfig templateConfig = null;
            if ( "Table".equals(serviceLevel) )
            {
                templateConfig = TemplateConfig.forTable(name, table);
            }
            else
            {
                templateConfig = TemplateConfig.forDataset(name, dataset);
            }
            CSVExportTemplateSpec spec = new CSVExportTemplateSpec(templateConfig, file, session);
            return DataIntegrationExecutor.getInstance().execute(spec);
        }
        else if ( "Excel".equals(applicationType) )
        {
            TemplateConfig templateConfig = null;
            if ( "Table".equals(serviceLevel) )
            {
                templateConfig = TemplateConfig.forTable(name, table);
            }
            else
            {
                templateConfig = TemplateConfig.forDataset(name, dataset);
            }
            ExcelExportTemplateSpec spec = new ExcelExportTemplateSpec(templateConfig, file, session);
            return DataIntegrationExecutor.getInstance().execute(spec);
        }
        else if ( "SQL".equals(applicationType) )
        {
            TemplateConfig templateConfig = null;
            if ( "Table".equals(serviceLevel) )
            {
                templateConfig = TemplateConfig.forTable(name, table);
            }
            else
            {
                templateConfig = TemplateConfig.forDataset(name, dataset);
            }
            // Unlike CSV and Excel, the SQL spec is built without the output file.
            SQLExportTemplateSpec spec = new SQLExportTemplateSpec(templateConfig, session);
            return DataIntegrationExecutor.getInstance().execute(spec);
        }
        // Reached when the application type is none of the three literals; the result step treats
        // a null result as nothing to show.
        return null;
    }
    
    /**
     * The spec is created from the UUID, and the resolved dataset, when there is one, is attached
     * through setDataset after construction.
     */
    private DataIntegrationExecutionResults executeWithId(Session session, String applicationType, String uuid, File file, Adaptation dataset) throws DataIntegrationException
    {
        if ( "CSV".equals(applicationType) )
        {
            CSVExportTemplateSpec spec = new CSVExportTemplateSpec(uuid, file, session);
            if ( dataset != null )
            {
                spec.setDataset(dataset);
            }
            return DataIntegrationExecutor.getInstance().execute(spec);
        }
        else if ( "Excel".equals(applicationType) )
        {
            ExcelExportTemplateSpec spec = new ExcelExportTemplateSpec(uuid, file, session);
            if ( dataset != null )
            {
                spec.setDataset(dataset);
            }
            return DataIntegrationExecutor.getInstance().execute(spec);
        }
        else if ( "SQL".equals(applicationType) )
        {
            // The SQL spec again takes no file, so a file chosen on the form is not passed on for
            // SQL.
            SQLExportTemplateSpec spec = new SQLExportTemplateSpec(uuid, session);
            if ( dataset != null )
            {
                spec.setDataset(dataset);
            }
            return DataIntegrationExecutor.getInstance().execute(spec);
        }
        return null;
    }
    
}
