/*
 * Describes the export service as fixed metadata: it is a table-level export from EBX to CSV that
 * uses the built-in CSV application type. It is exposed through one shared instance. It also keeps
 * the list of data types that the option and the executor both leave out of the export.
 */
package com.valbenia.addon.dint.service.executor;

import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.EBXType;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.service.ServiceInform;

import java.util.Arrays;

public final class CsvTableExportInform
        implements ServiceInform
{

    /**
     * RESOURCE is the only type excluded from CSV export.
     */
    private static final DataType[] UNSUPPORTED_DATA_TYPES = {
            DefaultDataTypes.RESOURCE
    };

    public static DataType[] getUnsupportedDataTypes()
    {
        // Returns a new copy on every call, so no caller can change the shared constant.
        return Arrays.copyOf( UNSUPPORTED_DATA_TYPES, UNSUPPORTED_DATA_TYPES.length );
    }

    private static final CsvTableExportInform INSTANCE = new CsvTableExportInform();

    public static ServiceInform getInstance()
    {
        return INSTANCE;
    }

    /**
     * The constructor is package-private, so code in this package can create instances besides
     * INSTANCE.
     */
    CsvTableExportInform()
    {
    }

    @Override
    public ServiceType getServiceType()
    {
        return ServiceType.EXPORT;
    }

    @Override
    public ServiceLevel getServiceLevel()
    {
        return ServiceLevel.TABLE;
    }

    @Override
    public DataSourceType getFromSourceType()
    {
        return EBXType.getInstance();
    }

    @Override
    public DataSourceType getToSourceType()
    {
        return CSVType.getInstance();
    }

    @Override
    public ApplicationType getApplicationType()
    {
        return BuiltinApplicationType.CSV;
    }
}
