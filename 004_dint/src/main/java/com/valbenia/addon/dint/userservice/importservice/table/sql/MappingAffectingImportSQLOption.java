package com.valbenia.addon.dint.userservice.importservice.table.sql;

import java.util.Objects;

/**
 * Container for table import sql options, which are used for
 * check changes which affect the automapping and usertemplate
 * 
 *
 */
public final class MappingAffectingImportSQLOption
{
    /**
     * Test if something changed which will affect mapping and thus usertemplate or not
     * 
     * @param option
     * @param other
     * @return true if something changed, false if nothing changed
     */
    public static boolean isChange(MappingAffectingImportSQLOption option, MappingAffectingImportSQLOption other)
    {
        // Data source is compared first; schema and table are checked only when the data source is
        // unchanged.
        if (isChangeDatasource(option, other))
        {
            return true;
        }

        return isChangeSchemaOrTable(option, other);
    }

    public static boolean isChangeDatasource(MappingAffectingImportSQLOption option, MappingAffectingImportSQLOption other)
    {
        // Objects.equals treats two nulls as equal, so an unset value on both sides is no change,
        // while null against any text is a change. The match is exact and case-sensitive.
        if (!Objects.equals(option.dataSource, other.dataSource))
        {
            return true;
        }

        return false;
    }

    //----------------------------------------------------------------

    public static boolean isChangeSchemaOrTable(MappingAffectingImportSQLOption option, MappingAffectingImportSQLOption other)
    {
        // Both arguments must be non-null, or reading their fields throws a NullPointerException.
        if (!Objects.equals(option.targetTableSchema, other.targetTableSchema))
        {
            return true;
        }

        // A table name change alone counts even when the schema is the same.
        return (!Objects.equals(option.targetTableName, other.targetTableName));
    }

    //----------------------------------------------------------------

    private String dataSource;
    /**
     * Each field stays null until its setter is called.
     */
    private String targetTableSchema;
    private String targetTableName;

    /**
     * Getter to retrieve the datasource name/label.
     * 
     * @return the datasource label.
     */
    public final String getDataSource()
    {
        return dataSource;
    }

    /**
     * Setter for the datasource name/label.
     * 
     * @param dataSource name/label
     */
    public final void setDataSource(String dataSource)
    {
        this.dataSource = dataSource;
    }

    /**
     * Getter to get the target table schema name.
     * 
     * @return the target table schema name
     */
    public final String getTargetTableSchema()
    {
        return targetTableSchema;
    }

    /**
     * Setter to set the target table schema name.
     * 
     * @param targetTableSchema name
     */
    public final void setTargetTableSchema(String targetTableSchema)
    {
        this.targetTableSchema = targetTableSchema;
    }

    /**
     * Getter to get the target table name.
     * 
     * @return the name of the target table
     */
    public final String getTargetTableName()
    {
        return targetTableName;
    }

    /**
     * Setter for setting the target table name.
     * 
     * @param targetTableName the name of the target table
     */
    public final void setTargetTableName(String targetTableName)
    {
        this.targetTableName = targetTableName;
    }
}
