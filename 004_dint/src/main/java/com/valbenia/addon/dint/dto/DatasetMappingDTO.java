/*
 * Holds the state of a dataset mapping screen: table mappings, source and target table lists,
 * transformation categories, automatic transformation rules, and flags for header presence, case
 * sensitivity, a loaded mapping, loading from a user template and the active tab index. Each list
 * starts as an empty LinkedList, so the add methods work on a fresh instance. Setters replace the
 * list reference, and later add calls append to whichever list was set last. The automatic rules
 * are fetched from the AutoDataTypeConversionCatalog singleton at construction and have no setter.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.dto.transformation.TransformationCategoryDTO;
import com.valbenia.addon.dint.service.transformation.AutoDataTypeConversionCatalog;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * The DTO contains the DTO of TableMapping.<br>
 */
public final class DatasetMappingDTO {
    /**
     * The table mappings list.
     */
    private List<TableMappingDTO> tableMappings = new LinkedList<>();

    /**
     * The source tables list.
     */
    private List<TableDTO> allSourceTables = new LinkedList<>();

    /**
     * The target tables list.
     */
    private List<TableDTO> allTargetTables = new LinkedList<>();

    /**
     * The flag loadedMapping
     */
    private boolean loadedMapping;

    /**
     * The tab index
     */
    private int activeTabIndex;

    /**
     * The flag containHeader, indicate whether the imported data contains a header or not.
     */
    private boolean containHeader;

    /**
     * The flag caseSensitive
     */
    private boolean caseSensitive;

    /**
     * The flag loadUserTemplate, indicate whether from UserTemplate reader or not
     */
    private boolean loadUserTemplate;

    /**
     * The transformation categories
     */
    private List<TransformationCategoryDTO> transformationCategories = new LinkedList<>();

    /**
     * The auto transformation rules
     */
    private final Collection<DataTypePairDTO> autoTransformationRules;

    /**
     * Every new instance asks the catalog singleton for its rules, and the getter later returns
     * that same collection.
     */
    public DatasetMappingDTO() {
        autoTransformationRules = AutoDataTypeConversionCatalog.getInstance().getAutoTransformationRulesDTO();
    }

    public boolean isContainHeader() {
        return containHeader;
    }

    public void setContainHeader(final boolean containHeader) {
        this.containHeader = containHeader;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public void setCaseSensitive(final boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public boolean isLoadUserTemplate() {
        return loadUserTemplate;
    }

    public void setLoadUserTemplate(final boolean loadUserTemplate) {
        this.loadUserTemplate = loadUserTemplate;
    }

    public boolean isLoadedMapping() {
        return loadedMapping;
    }

    public void setLoadedMapping(final boolean loadedMapping) {
        this.loadedMapping = loadedMapping;
    }

    public int getActiveTabIndex() {
        return activeTabIndex;
    }

    public void setActiveTabIndex(final int activeTabIndex) {
        this.activeTabIndex = activeTabIndex;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up in this DTO.
     */
    public List<TableMappingDTO> getTableMappings() {
        return tableMappings;
    }

    /**
     * Replaces the list; after passing null, the add methods throw NullPointerException.
     */
    public void setTableMappings(final List<TableMappingDTO> tableMappings) {
        this.tableMappings = tableMappings;
    }

    /**
     * Appends without checking for duplicates, so adding the same mapping twice keeps both
     * entries.
     */
    public void addTableMappings(final TableMappingDTO tableMappingDTO) {
        tableMappings.add(tableMappingDTO);
    }

    /**
     * Appends in the order of the given list after any existing entries; a null argument throws
     * NullPointerException.
     */
    public void addAllTableMappings(final List<TableMappingDTO> tableMappingDTOs) {
        tableMappings.addAll(tableMappingDTOs);
    }

    public List<TableDTO> getAllSourceTables() {
        return allSourceTables;
    }

    public void setAllSourceTables(final List<TableDTO> allSourceTables) {
        this.allSourceTables = allSourceTables;
    }

    /**
     * Adds to the current source list instead of replacing it; use setAllSourceTables to start
     * over.
     */
    public void addAllSourceTables(final List<TableDTO> allSourceTables) {
        this.allSourceTables.addAll(allSourceTables);
    }

    public void addSourceTable(final TableDTO sourceTable) {
        allSourceTables.add(sourceTable);
    }

    /**
     * Returns the live target list, which addTargetTable and addAllTargetTables change in place.
     */
    public List<TableDTO> getAllTargetTables() {
        return allTargetTables;
    }

    public void addTargetTable(final TableDTO tableDTO) {
        allTargetTables.add(tableDTO);
    }

    public void addAllTargetTables(final List<TableDTO> allTargetTables) {
        this.allTargetTables.addAll(allTargetTables);
    }

    /**
     * Unlike addAllTargetTables, this drops the previous entries by swapping in the given list.
     */
    public void setAllTargetTables(final List<TableDTO> allTargetTables) {
        this.allTargetTables = allTargetTables;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<TransformationCategoryDTO> getTransformationCategories() {
        return transformationCategories;
    }

    public void setTransformationCategories(final List<TransformationCategoryDTO> transformationCategories) {
        this.transformationCategories = transformationCategories;
    }

    /**
     * This collection was obtained once at construction and cannot be replaced through this class.
     */
    public Collection<DataTypePairDTO> getAutoTransformationRules() {
        return autoTransformationRules;
    }
}
