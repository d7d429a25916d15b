/*
 * Holds a mapping between one source table and one target table. Alongside the tables it keeps the
 * header and case-sensitivity flags, the template and loaded-mapping flags, the field links, the
 * transformation functions and categories, the automatic conversion rules and an optional warning.
 * It meets ITableMappingDTO, whose methods work on lists of tables, by wrapping each table in a
 * one-element list on read and keeping only the first element on write. As a result,
 * ITableMappingDTO.copy and equalsSourceTargetTablesByPath treat it as a one-to-one mapping.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.dto.transformation.TransformationCategoryDTO;
import com.valbenia.addon.dint.dto.transformation.TransformationFunctionDTO;
import com.valbenia.addon.dint.service.transformation.AutoDataTypeConversionCatalog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class GraphicalMappingDTO implements ITableMappingDTO
{
    private TableDTO sourceTable;
    private TableDTO targetTable;

    private boolean containHeader;

    private boolean caseSensitive;

    private boolean loadUserTemplate;
    private boolean loadedMapping;

    /**
     * Starts as an empty list rather than null; setLinks replaces the reference with whatever list
     * is passed.
     */
    private List<LinkDTO> links = new ArrayList<>();
    /**
     * Final with no setter, so callers fill it through the list returned by
     * getTransformationCategories.
     */
    private final List<TransformationCategoryDTO> transformationCategories = new ArrayList<>();
    private List<TransformationFunctionDTO> transformationFunctions = new ArrayList<>();
    /**
     * Fetched from the catalog singleton each time an instance is created, including through the
     * empty constructor; there is no setter to replace it.
     */
    private final Collection<DataTypePairDTO> autoTransformationRules = AutoDataTypeConversionCatalog.getInstance().getAutoTransformationRulesDTO();
    private String warningMessage;

    /**
     * <p>Empty constructor.</p>
     */
    public GraphicalMappingDTO()
    {
    }

    public GraphicalMappingDTO(TableDTO sourceTable, TableDTO targetTable, boolean containHeader,
                               boolean caseSensitive)
    {
        this.sourceTable = sourceTable;
        this.targetTable = targetTable;
        this.containHeader = containHeader;
        this.caseSensitive = caseSensitive;
    }

    public final boolean isLoadedMapping()
    {
        return this.loadedMapping;
    }

    public final void setLoadedMapping(boolean loadedMapping)
    {
        this.loadedMapping = loadedMapping;
    }

    public boolean isLoadUserTemplate()
    {
        return this.loadUserTemplate;
    }

    public void setLoadUserTemplate(boolean loadUserTemplate)
    {
        this.loadUserTemplate = loadUserTemplate;
    }

    public void setSourceTable(TableDTO sourceTable)
    {
        this.sourceTable = sourceTable;
    }

    public void setTargetTable(TableDTO targetTable)
    {
        this.targetTable = targetTable;
    }

    @Override
    public List<LinkDTO> getLinks()
    {
        return this.links;
    }

    @Override
    public void setLinks(List<LinkDTO> links)
    {
        this.links = links;
    }

    public TableDTO getSourceTable()
    {
        return this.sourceTable;
    }

    public TableDTO getTargetTable()
    {
        return this.targetTable;
    }

    public final void setContainHeader(boolean containHeader)
    {
        this.containHeader = containHeader;
    }

    public final void setCaseSensitive(boolean caseSensitive)
    {
        this.caseSensitive = caseSensitive;
    }

    public boolean isContainHeader()
    {
        return this.containHeader;
    }

    public boolean isCaseSensitive()
    {
        return this.caseSensitive;
    }

    public List<TransformationCategoryDTO> getTransformationCategories()
    {
        return this.transformationCategories;
    }

    @Override
    public List<TransformationFunctionDTO> getTransformationFunctions()
    {
        return this.transformationFunctions;
    }

    @Override
    public void setTransformationFunctions(List<TransformationFunctionDTO> transformationFunctions)
    {
        this.transformationFunctions = transformationFunctions;
    }

    public Collection<DataTypePairDTO> getAutoTransformationRules()
    {
        return this.autoTransformationRules;
    }

    public String getWarningMessage()
    {
        return this.warningMessage;
    }

    public void setWarningMessage(String warningMessage)
    {
        this.warningMessage = warningMessage;
    }

    @Override
    public List<TableDTO> getSourceTables()
    {
        // Arrays.asList gives a fixed-size list: elements can be replaced but not added or
        // removed, and an unset table yields a list holding null.
        return Arrays.asList(this.sourceTable);
    }

    @Override
    public List<TableDTO> getTargetTables()
    {
        return Arrays.asList(this.targetTable);
    }

    @Override
    public void setSourceTables(List<TableDTO> sourceTables)
    {
        // Only element 0 is kept and later elements are dropped; an empty list throws
        // IndexOutOfBoundsException.
        this.sourceTable = sourceTables.get(0);
    }

    @Override
    public void setTargetTables(List<TableDTO> targetTables)
    {
        // Same rule as setSourceTables: the first element is kept and an empty list throws.
        this.targetTable = targetTables.get(0);
    }
}
