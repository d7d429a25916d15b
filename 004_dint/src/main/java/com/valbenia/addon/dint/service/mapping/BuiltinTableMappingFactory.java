/*
 * Supplies the built-in implementations behind the abstract table mapping factory. Each protected
 * factory method takes one kind of spec (CSV, Excel, EBX or SQL, source or target) and returns the
 * matching Builtin table class. The from method joins one source with its targets into a
 * TableMappingImpl. A single shared instance is created when the class loads and is reached
 * through getInstance.
 */
package com.valbenia.addon.dint.service.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.CSVTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.SQLSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.SQLTargetTableSpec;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.mapping.CSVTargetTable;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.mapping.ExcelTargetTable;
import com.valbenia.addon.dint.mapping.SQLSourceTable;
import com.valbenia.addon.dint.mapping.SQLTargetTable;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TableMappingFactory;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.Field;

import java.util.Arrays;

public final class BuiltinTableMappingFactory extends TableMappingFactory {
    /**
     * Created eagerly during class initialisation, so every getInstance call returns this same
     * object.
     */
    private static BuiltinTableMappingFactory INSTANCE = new BuiltinTableMappingFactory();

    /**
     * The private constructor keeps callers from creating further factories outside the singleton.
     */
    private BuiltinTableMappingFactory() {
    }

    public static BuiltinTableMappingFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The source-table constructors for CSV, Excel, EBX and SQL, plus the EBX and SQL target
     * constructors, are declared to throw DataIntegrationException; the CSV and Excel target
     * constructors here are not.
     */
    protected CSVSourceTable newCSVSourceTable(CSVSourceTableSpec spec) throws DataIntegrationException {
        return new BuiltinCSVSourceTable(spec);
    }

    protected CSVTargetTable newCSVTargetTable(CSVTargetTableSpec spec) {
        return new BuiltinCSVTargetTable(spec);
    }

    protected ExcelSourceTable newExcelSourceTable(ExcelSourceTableSpec spec) throws DataIntegrationException {
        return new BuiltinExcelSourceTable(spec);
    }

    protected ExcelTargetTable newExcelTargetTable(ExcelTargetTableSpec spec) {
        return new BuiltinExcelTargetTable(spec);
    }

    protected EBXSourceTable newEBXSourceTable(EBXSourceTableSpec spec) throws DataIntegrationException {
        return new BuiltinEBXSourceTable(spec);
    }

    protected EBXTargetTable newEBXTargetTable(EBXTargetTableSpec spec) throws DataIntegrationException {
        return new BuiltinEBXTargetTable(spec);
    }

    protected <SF extends Field, TF extends Field> TableMapping<SF, TF> from(SourceTable<?, SF> source, TargetTable<?,
            TF>... targets) {
        // Arrays.asList wraps the varargs array in a fixed-size list backed by it: calling
        // from(source, t1, t2) gives a two-element target list that cannot grow or shrink. With no
        // targets, the list is empty.
        return new TableMappingImpl<>(source, Arrays.asList(targets));
    }

    protected SQLTargetTable newSQLTargetTable(SQLTargetTableSpec spec) throws DataIntegrationException {
        // Opens a connection and reads the table schema during construction; a failure there
        // reaches the caller as DataIntegrationException.
        return new BuiltinSQLTargetTable(spec);
    }

    protected SQLSourceTable newSQLSourceTable(SQLSourceTableSpec spec) throws DataIntegrationException {
        return new BuiltinSQLSourceTable(spec);
    }
}
