/*
 * Builds a data model, a table and a field as records in a dataset of the modeler's own
 * configuration model. It then reads each record's computed full path twice: straight off the
 * record, and through DAO beans loaded by primary key. The field refers to the table through the
 * table's formatted primary key, so the table record has to be created before the field.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLFieldDAOBean;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.dao.DMLTableDAOBean;
import com.valbenia.addon.dml.DataModelPaths;

/**
 * The Data Modeler's computed full paths (FullPathOfTableFunction, FullPathOfFieldFunction on the
 * tables' and fields' fullPath), in a dataset of the Data Modeler's data model of its own: a table
 * and its field answer their full paths, and the DAO beans read them from the records.
 */
class FullPathFunctionTest
{
    @Test
    void aTableAndItsFieldAnswerTheirFullPathsAndTheDAOBeansReadThem() throws Exception
    {
        final Adaptation modeler = AdixHost.dataset("datamodeler-configuration", "full-path-modeler");
        // The table's FKDataModel value "LIB" refers to this data model by its code.
        AdixHost.record(modeler, "/root/DataModel", "code", "LIB", "name", "Library");
        // The table sits in group /root with the name Book, which gives the full path /root/Book
        // checked below.
        final Adaptation book = AdixHost.record(modeler, "/root/Table", "FKDataModel", "LIB", "name", "Book", "groupPath", "/root",
            "xsdPath", "/root", "xsdName", "Book");
        // The field's group and xsd paths are "/", so its full path is the table's plus "/title":
        // /root/Book plus title gives /root/Book/title.
        final Adaptation title = AdixHost.record(modeler, "/root/Field", "FKTable", book.getOccurrencePrimaryKey().format(), "name", "title",
            "groupPath", "/", "xsdPath", "/", "xsdName", "title", "isPrimaryKey", false);
        assertEquals("/root/Book", book.getString(DataModelPaths._Table._FullPath));
        assertEquals("/root/Book/title", title.getString(DataModelPaths._Field._FullPath));
        // The beans start empty and hold the record's values only after load is called with that
        // record's primary key.
        final DMLTableDAOBean table = new DMLTableDAOBean(modeler);
        table.load(book.getOccurrencePrimaryKey());
        final DMLFieldDAOBean field = new DMLFieldDAOBean(modeler);
        field.load(title.getOccurrencePrimaryKey());
        // Both beans must agree with the records' own values read just above.
        assertEquals("/root/Book", table.getFullPath());
        assertEquals("/root/Book/title", field.getFullPath());
    }
}
