/*
 * Describes a table field as a node in a tree of fields: key, label, type, a value template and
 * the root table path, with child fields added through addChildField. The constructor derives
 * tableWithField from the value by inserting the root table's last path piece after every "{/".
 */
package com.valbenia.addon.dmdv.model.graphdata.config;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.List;

public final class TableFieldProperty {
    private List<TableFieldProperty> fieldList;
    private String fieldKey;
    private String label;
    private FieldType type;
    private String value;
    private String rootTable;
    private String tableWithField;

    public TableFieldProperty(String __fieldKey, String __label, FieldType __type, String __value,String __rootTable) {
        this.fieldKey = __fieldKey;
        this.label = __label;
        this.type = __type;
        this.fieldList = new ArrayList<>();
        // Takes the last piece of the root table path split on '/'. If that piece is Person, a
        // value of "{/name} {/age}" becomes "{/Person/name} {/Person/age}", since replace changes
        // every occurrence.
        String[] tablePath = AddonStringUtils.splitByCharSeparator(__rootTable,'/');
        String tableName = tablePath[tablePath.length-1];
        this.value = __value;
        this.rootTable = __rootTable;
        // __value must not be null, because replace is called on it.
        this.tableWithField = __value.replace("{/","{/"+ tableName +"/");
    }

    public String getFieldKey() {
        return this.fieldKey;
    }

    public void setFieldKey(String __key) {
        this.fieldKey = __key;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String __label) {
        this.label = __label;
    }

    public FieldType getType() {
        return this.type;
    }

    public void setType(FieldType __type) {
        this.type = __type;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String __value) {
        // tableWithField is derived only in the constructor, so changing the value or root table
        // here leaves it as it was.
        this.value = __value;
    }

    public void addChildField(TableFieldProperty __field) {
        this.fieldList.add(__field);
    }

    public List<TableFieldProperty> getChildList() {
        // Returns the live child list, so additions through either this list or addChildField are
        // shared.
        return this.fieldList;
    }


    public String getRootTable() {
        return this.rootTable;
    }

    public void setRootTable(String __rootTable) {
        this.rootTable = __rootTable;
    }


    public String getTableWithField() {
        return this.tableWithField;
    }

    public void setTableWithField(String __valuesWithTable) {
        this.tableWithField = __valuesWithTable;
    }
}
