package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.SQLRuleFormats;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile.ddlvisitor.DMLSelectVisitor;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.List;

import net.sf.jsqlparser.statement.StatementVisitor;
import net.sf.jsqlparser.statement.Statements;
import net.sf.jsqlparser.statement.alter.Alter;
import net.sf.jsqlparser.statement.create.index.CreateIndex;
import net.sf.jsqlparser.statement.create.table.ColDataType;
import net.sf.jsqlparser.statement.create.table.ColumnDefinition;
import net.sf.jsqlparser.statement.create.table.CreateTable;
import net.sf.jsqlparser.statement.create.table.Index;
import net.sf.jsqlparser.statement.create.view.CreateView;
import net.sf.jsqlparser.statement.delete.Delete;
import net.sf.jsqlparser.statement.drop.Drop;
import net.sf.jsqlparser.statement.execute.Execute;
import net.sf.jsqlparser.statement.insert.Insert;
import net.sf.jsqlparser.statement.replace.Replace;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.truncate.Truncate;
import net.sf.jsqlparser.statement.update.Update;

/**
 * An implementation of {@link StatementVisitor}.
 * <p>
 * Default, the parser is not support parsing SELECT statements
 * </p>
 */
public final class DMLParseDDLVisitorForDataModel implements StatementVisitor
{
    // Handler to produce the result of parsing SQL file
    private final DDLHandlerForDataModel handler;

    // This variable is true if this is called by create table statement.
    private boolean acceptSelectStatement;

    /**
     * Constructor.
     * 
     * @param handler
     *            {@link DDLHandlerForDataModel} The handler to produce the result of parsing SQL file.
     */
    public DMLParseDDLVisitorForDataModel(final DDLHandlerForDataModel handler)
    {
        this.handler = handler;
        // SELECT is only handled as part of CREATE TABLE ... AS SELECT. A top-level SELECT
        // statement is ignored because this flag is false.
        this.acceptSelectStatement = false;
    }

    public void visit(final CreateTable createTable)
    {
        // Create table name from handler
        final String tableName = this.normalizeDDLName(createTable.getTable().getName());
        // Square brackets are removed first, so a bracket-quoted name such as [Customer] yields
        // the name without brackets.
        this.handler.createCurrentTable(tableName);

        // Create fields from column definition
        final List<ColumnDefinition> columnDefinitions = createTable.getColumnDefinitions();
        if (columnDefinitions != null)
        {
            for (final ColumnDefinition column : columnDefinitions)
            {
                final String fieldName = this.normalizeDDLName(column.getColumnName());
                final ColDataType colDataType = column.getColDataType();
                final String dataType = this.getDataType(colDataType);
                
                final List<String> specWords = column.getColumnSpecStrings();
                final boolean isPK;
                if (specWords == null)
                {
                    isPK = false;
                }
                else
                {
                    // The spec words are joined with single spaces and upper-cased. For example,
                    // "id INT primary key" gives "PRIMARY KEY" and marks the column. Any spec
                    // containing that phrase counts.
                    final String specString = AddonStringUtils.joinList(specWords, " ");
                    isPK = specString.toUpperCase(DMLConstants.DEFAULT_LOCALE).indexOf("PRIMARY KEY") != -1;
                }
                
                this.handler.addField(fieldName, dataType, isPK, false);
            }
            // Fields are only added to the table when the statement has column definitions.
            this.handler.addFieldsToTable();
        }

        // Add primary key name if the temporary table has primary key
        final List<Index> indexes = createTable.getIndexes();
        if (indexes != null)
        {
            for (final Index index : indexes)
            {
                // A table-level PRIMARY KEY constraint is applied after the columns exist and
                // marks them by name.
                if ("PRIMARY KEY".equalsIgnoreCase(index.getType()))
                {
                    // Add primary key name.
                    this.handler.updateDataModelFieldsAsPrimaryKey(index.getColumnsNames());
                }
            }
        }

        // If the Select statement contains in Create Table statement
        final Select select = createTable.getSelect();
        if (select != null)
        {
            // The flag lets the nested SELECT be processed, and visit(Select) clears it again
            // afterwards.
            this.acceptSelectStatement = true;
            this.visit(select);
        }
    }

    public void visit(final Alter alter)
    {
        final String tableName = this.normalizeDDLName(alter.getTable().getName());
        final String columnName = alter.getColumnName();
        final ColDataType colDataType = alter.getDataType();
        final String dataType = this.getDataType(colDataType);

        this.handler.addDataModelFieldsByAlterStatement(tableName, columnName, dataType);
    }

    public void visit(final Select select)
    {
        if (this.acceptSelectStatement)
        {
            final DMLSelectVisitor selectVisitor = new DMLSelectVisitor();
            select.getSelectBody().accept(selectVisitor);
            this.handler.addFieldsBySelectStatement(selectVisitor.getFromTables(), selectVisitor.getSelectItems());
            // Fields derived from the select items are added to the table created by the enclosing
            // CREATE TABLE.
            this.handler.addFieldsToTable();
            this.acceptSelectStatement = false;
        }
    }

    /**
     * Statements other than CREATE TABLE, ALTER and a nested SELECT contribute nothing to the
     * model.
     */
    public void visit(final Delete delete)
    {
        // Do nothing, ignore this statement.
    }

    public void visit(final Update update)
    {
        // Do nothing, ignore this statement.
    }

    public void visit(final Insert insert)
    {
        // Do nothing, ignore this statement.
    }

    public void visit(final Replace replace)
    {
        // Do nothing, ignore this statement.
    }

    public void visit(final Drop drop)
    {
        // Do nothing, ignore this statement.
    }

    public void visit(final Truncate truncate)
    {
        // Do nothing, ignore this statement.
    }

    public void visit(final CreateIndex createIndex)
    {
        // Do nothing, ignore this statement.
    }

    public void visit(final CreateView createView)
    {
        // Do nothing, ignore this statement.
    }

    public void visit(final Statements statements)
    {
        // Do nothing, ignore this statement.
    }

    public void visit(final Execute execute)
    {
        // Do nothing, ignore this statement.
    }

    /**
     * Get data type of current ColDataType. If data type is NUMBER and there arguments, return NUMBER(P,S).
     * 
     * @param colDataType
     *            {@link ColDataType} The ColDataType to get data type.
     * @return dataType of current ColDataType.
     */
    private String getDataType(final ColDataType colDataType)
    {
        // The type name is upper-cased with a fixed locale, so comparisons do not depend on the
        // JVM default locale.
        String dataType = colDataType.getDataType().toUpperCase(DMLConstants.DEFAULT_LOCALE);

        final List<String> argumentsStringList = colDataType.getArgumentsStringList();

        // If data type is NUMBER and there are arguments: P,S which are are precision and scale respectively
        if ("NUMBER".equals(dataType) && argumentsStringList != null)
        {
            // Any argument list on NUMBER gives this placeholder: NUMBER(10,2) and NUMBER(5) both
            // become "NUMBER(P,S)", while a plain NUMBER stays "NUMBER". The actual precision and
            // scale are not kept.
            dataType = "NUMBER(P,S)";
        }

        return dataType;
    }

    /**
     * Replace square brackets in the name as defined by {@link SQLRuleFormats#SQUARE_BRACKET}.
     * 
     * @param name
     *            Original raw name.
     * @return new name without bracket character.
     */
    private String normalizeDDLName(final String name)
    {
        return name.replaceAll(SQLRuleFormats.SQUARE_BRACKET.getRegex(), SQLRuleFormats.SQUARE_BRACKET.getValueReplacement());
    }
}
