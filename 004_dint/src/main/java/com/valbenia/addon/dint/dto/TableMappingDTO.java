/*
 * Holds one mapping between source tables and target tables, together with the links and
 * transformation functions that connect them. The constructors that take lists, and the factory
 * method, copy those lists into the class's own lists. The setters, and the constructor taking one
 * source and a target list, keep the caller's list object instead. Getters return the live lists,
 * so changes made through them alter the mapping.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.dto.transformation.TransformationFunctionDTO;

import java.util.ArrayList;
import java.util.List;

public final class TableMappingDTO implements ITableMappingDTO {
  private List<TableDTO> sourceTables = new ArrayList<>();
  private List<TableDTO> targetTables = new ArrayList<>();
  private List<LinkDTO> links = new ArrayList<>();
  private List<TransformationFunctionDTO> transformationFunctions = new ArrayList<>();

  /**
   * Builds a mapping with exactly one source table. The target, link and function lists are copied
   * into new lists, so later changes to the argument lists do not reach this mapping. A null list
   * argument makes addAll throw NullPointerException.
   */
  public static TableMappingDTO of(TableDTO sourceTable, List<TableDTO> targetTables,
      List<LinkDTO> links,
      List<TransformationFunctionDTO> transformationFunctions) {
    TableMappingDTO mappingDTO = new TableMappingDTO();
    mappingDTO.sourceTables.add(sourceTable);
    mappingDTO.targetTables.addAll(targetTables);
    mappingDTO.transformationFunctions.addAll(transformationFunctions);
    mappingDTO.links.addAll(links);

    return mappingDTO;
  }

  public TableMappingDTO() {

  }

  public TableMappingDTO(List<TableDTO> sourceTables, List<TableDTO> targetTables,
      List<LinkDTO> links,
      List<TransformationFunctionDTO> transformationFunctions) {
    this.sourceTables.addAll(sourceTables);
    this.targetTables.addAll(targetTables);
    this.links.addAll(links);
    this.transformationFunctions.addAll(transformationFunctions);
  }

  public TableMappingDTO(TableDTO sourceTable, TableDTO targetTable) {
    sourceTables.add(sourceTable);
    targetTables.add(targetTable);
  }

  /**
   * A mapping counts as valid once it has at least one source table and one target table; links
   * and functions may be empty.
   */
  public boolean isValid() {
    return !sourceTables.isEmpty() && !targetTables.isEmpty();
  }

  @Override
  public List<TableDTO> getSourceTables() {
    return sourceTables;
  }

  /**
   * Unlike the other list constructor, the target list is stored as given, so the caller and this
   * mapping share the same list.
   */
  public TableMappingDTO(TableDTO sourceTable, List<TableDTO> targetTables) {
    sourceTables.add(sourceTable);
    this.targetTables = targetTables;
  }

  /**
   * Setters replace the list reference without copying, and a null argument is stored as is.
   */
  @Override
  public void setSourceTables(List<TableDTO> sourceTables) {
    this.sourceTables = sourceTables;
  }

  @Override
  public List<TableDTO> getTargetTables() {
    return targetTables;
  }

  @Override
  public void setTargetTables(List<TableDTO> targetTables) {
    this.targetTables = targetTables;
  }

  @Override
  public List<LinkDTO> getLinks() {
    return links;
  }

  @Override
  public void setLinks(List<LinkDTO> links) {
    this.links = links;
  }

  @Override
  public List<TransformationFunctionDTO> getTransformationFunctions() {
    return transformationFunctions;
  }

  @Override
  public void setTransformationFunctions(
      List<TransformationFunctionDTO> transformationFunctions) {
    this.transformationFunctions = transformationFunctions;
  }
}
