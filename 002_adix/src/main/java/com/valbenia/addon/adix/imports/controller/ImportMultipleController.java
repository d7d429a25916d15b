/*
 * Extends the Excel import to imports in which several sheets fill several tables of one dataset.
 * loadTablesOfDataset fills the table list once. autoMappingSheetTable pairs sheets with writable
 * tables, by label or through a reference sheet. manualMappingSheetTable applies the user's form
 * choices over that pairing. mapping.getMappingTables() is keyed by each table's index in
 * mapping.getTables(), so the order of that list must not change between these calls.
 */
package com.valbenia.addon.adix.imports.controller;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.dao.ImportDataAccess;
import com.valbenia.addon.adix.imports.dao.ImportMultipleDataAccess;
import com.valbenia.addon.adix.imports.dao.ReferenceSheet;
import com.valbenia.addon.adix.imports.dao.ReferenceTableMapping;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public final class ImportMultipleController extends ImportExcelController {

  public ImportMultipleController(ImportDataAccessSpec importDataAccessSpec) throws AdixException {
    super(importDataAccessSpec);
  }

  @Override
  protected ImportDataAccess initDataAccess() throws AdixException {
    return new ImportMultipleDataAccess(this.importDataAccessSpec);
  }

  public void loadTablesOfDataset(MappingSheetTables mapping) throws AdixException {
    // load table
    if (!mapping.getTables().isEmpty()) {
      // Returning early keeps an existing table list, and with it the indices used as mapping
      // keys.
      return;
    }
    List<SchemaNode> tablesOfDataset =
        ((ImportMultipleDataAccess) this.getDataAccess()).getTablesOfDataset();
    mapping.getTables().addAll(tablesOfDataset);
  }

  /**
   * SIMPLE MATCHING sheet_name = MATCHING table_label
   *
   * @param mapping
   */
  public void autoMappingSheetTable(MappingSheetTables mapping) {

    // When a preference file is in use, its mapping is kept and nothing is auto-mapped or cleared.
    if (this.isUsingExistPrefFile()) {
      return;
    }
    List<SchemaNode> nodeTables = mapping.getTables();
    Map<Integer, String> mappingSheet = mapping.getMappingSheet();
    Map<Integer, MappingTable> mappingTables = mapping.getMappingTables();

    // clear all
    mappingTables.clear();

    // mapByLabel holds fallback pairs (table index to sheet key) for sheets that matched only by
    // label. mappedSheets holds the names of sheets that matched directly.
    Map<Integer, Integer> mapByLabel = new HashMap<Integer, Integer>();
    Set<String> mappedSheets = new HashSet<String>();
    Locale locale = this.getDataAccess().getDataAccessSpec().getLocale();

    ReferenceSheet referenceSheet = mapping.getReferenceSheet();

    // Without a usable reference sheet, matching is a case-insensitive compare of the sheet name
    // with the trimmed table label, in the given locale.
    boolean noReferenceSheet =
        referenceSheet == null || referenceSheet.getReferenceTableMappings().isEmpty();
    for (Map.Entry<Integer, String> entrySheet : mappingSheet.entrySet()) {
      Integer keySheet = entrySheet.getKey();
      String sheetName = entrySheet.getValue();
      // count starts at -1 and is incremented before any skip, so it always equals the index of
      // nodeTbl in nodeTables and can serve as the mapping key.
      int count = -1;
      int indexOfAnotherTableWithSameLabel = -1;
      boolean foundTable = false;

      for (SchemaNode nodeTbl : nodeTables) {
        count++;

        AccessPermission permission = this.getDataAccess().checkPermissionSession(nodeTbl);

        // Read-only tables, and tables already taken by an earlier sheet, are never mapped.
        if (permission.isReadOnly()) {
          continue;
        }

        // table already mapped to another sheet
        if (mappingTables.containsKey(count)) {
          continue;
        }

        String tableLabel = nodeTbl.getLabel(locale).trim();
        if (noReferenceSheet) {
          if (sheetName.equalsIgnoreCase(tableLabel)) {
            // found sheet
            MappingTable mapTable = new MappingTable(nodeTbl, keySheet, sheetName);
            mappingTables.put(count, mapTable);

            foundTable = true;
            break;
          } else {
            continue;
          }

        } else {

          // The reference entry is looked up by the exact sheet name. Without an entry, a label
          // match is only remembered as a fallback. With an entry, the table whose formatted
          // schema path equals the entry's path wins at once. Example: sheet "Orders" whose entry
          // names a path absent from the list, with a table labelled "orders" at index 1, gets
          // fallback index 1.
          ReferenceTableMapping refTable =
              referenceSheet.getReferenceTableMappings().get(sheetName);

          // has not mapping for sheet
          if (refTable == null) {

            // NORMAL MAPPING, RANDOM
            if (sheetName.equalsIgnoreCase(tableLabel) && indexOfAnotherTableWithSameLabel == -1) {
              // Only the first label-matching table is remembered; later ones with the same label
              // are ignored.
              indexOfAnotherTableWithSameLabel = count;
            }

            continue;
          }

          if (refTable.getTablePath().equals(nodeTbl.getPathInSchema().format())) {

            // found sheet
            MappingTable mapTable = new MappingTable(nodeTbl, keySheet, sheetName);
            mappingTables.put(count, mapTable);

            foundTable = true;
            break;
          }
          // NORMAL MAPPING
          else if (sheetName.equalsIgnoreCase(tableLabel) && indexOfAnotherTableWithSameLabel == -1) {
            indexOfAnotherTableWithSameLabel = count;
          }
        }
      }

      // A fallback is recorded only if its table is still free. If two sheets fall back to the
      // same table, the later sheet overwrites the earlier one in mapByLabel.
      if (foundTable) {
        mappedSheets.add(sheetName);
      } else if (indexOfAnotherTableWithSameLabel >= 0
          && !mappingTables.containsKey(indexOfAnotherTableWithSameLabel)) {
        // fall back to mapping by label
        mapByLabel.put(indexOfAnotherTableWithSameLabel, keySheet);
      }
    }

    // Fallbacks are applied after all direct matches. A pair is dropped if its sheet name already
    // matched directly or its table was taken meanwhile; the order follows HashMap iteration.
    for (Map.Entry<Integer, Integer> entry : mapByLabel.entrySet()) {
      Integer tableIndex = entry.getKey();
      Integer sheetIndex = entry.getValue();
      String sheetName = mappingSheet.get(sheetIndex);
      if (!mappedSheets.contains(sheetName) && !mappingTables.containsKey(tableIndex)) {
        SchemaNode tableNode = nodeTables.get(tableIndex);
        MappingTable mapTable = new MappingTable(tableNode, sheetIndex, sheetName);
        mappingTables.put(tableIndex, mapTable);
      }

    }
  }

  /**
   * Manual mapping table -> sheet
   *
   * @param mapping
   * @param request
   * @throws AdixException
   */
  public void manualMappingSheetTable(MappingSheetTables mapping, HttpServletRequest request,
      FormHandling formHandling) throws AdixException {
    // Request parameters are named per table index through UIHelper.getCSSNameId, so the indices
    // must match those used when the form was rendered.
    int sizeTbl = mapping.getTables().size();

    boolean isExcel2007 = FileUtils.getInstance().isExcel2007(formHandling.getFileName());

    Locale locale = this.importDataAccessSpec.getLocale();
    for (int count = 0; count < sizeTbl; count++) {
      SchemaNode nodeTbl = mapping.getTables().get(count);
      AccessPermission permission = this.getDataAccess().checkPermissionSession(nodeTbl);
      if (permission.isReadOnly()) {
        continue;
      }

      MappingTable mappingTbl = null;
      Integer keyTbl = Integer.valueOf(count);
      if (mapping.getMappingTables().containsKey(keyTbl)) {// NOSONAR
        mappingTbl = mapping.getMappingTables().get(keyTbl);
      }

      String ignoreId = UIHelper.getCSSNameId("isIgnore", keyTbl);

      String ignore = request.getParameter(ignoreId);
      // A checked ignore box marks an existing mapping as ignored and never creates a new one.
      if ("on".equals(ignore)) {
        // set ignore attribute == TRUE for this mapping Table
        if (mappingTbl != null) {
          mappingTbl.setIgnored(true);
        }
        continue;
      }

      String selectId = UIHelper.getCSSNameId("selectMappingSheet", keyTbl);

      try {
        // A missing or non-numeric selection makes parseInt throw NumberFormatException, which is
        // logged and reported as an invalid request.
        int selected = Integer.parseInt(request.getParameter(selectId));
        String sheetName = mapping.getMappingSheet().get(selected);

        // The start position defaults to the form template's position. When positions are set per
        // sheet, it is read from the table's own fields, and UIHelper checks it for the Excel
        // format and locale.
        int startingPositionRow =
            formHandling.getTemplateFormat().getDataFormatStyle().getRow();
        int startingPositionColumn =
            formHandling.getTemplateFormat().getDataFormatStyle().getColumn();
        if (formHandling.isDataPositionOfEachSheet()) {
          String startingPositionRowId = UIHelper.getCSSNameId("adix_data_row", keyTbl);
          String startingPositionColumnId =
              UIHelper.getCSSNameId("adix_data_column", keyTbl);

          startingPositionRow =
              UIHelper.validateStartingPositionOfRow(
                  request.getParameter(startingPositionRowId), isExcel2007, locale);
          startingPositionColumn =
              UIHelper.validateStartingPositionOfColumn(
                  request.getParameter(startingPositionColumnId), isExcel2007, locale);

        }

        // create new mapping Table
        if (mappingTbl == null) {
          // A new mapping or a changed sheet records the key with saveChangeMappingTblKey. An
          // unchanged sheet only updates its position and clears the ignore flag, without
          // recording.
          MappingTable newMapTable = new MappingTable(nodeTbl, selected, sheetName);
          newMapTable.getTemplateFormat().getDataFormatStyle().setRow(startingPositionRow);
          newMapTable.getTemplateFormat().getDataFormatStyle().setColumn(startingPositionColumn);
          mapping.getMappingTables().put(keyTbl, newMapTable);
          this.getAdixSession().saveChangeMappingTblKey(keyTbl);
        } else {
          mappingTbl.getTemplateFormat().getDataFormatStyle().setRow(startingPositionRow);
          mappingTbl.getTemplateFormat().getDataFormatStyle().setColumn(startingPositionColumn);

          if (mappingTbl.getSheetIndex() == selected) {
            mappingTbl.setIgnored(false);
            continue;
          }
          mappingTbl.setIgnored(false);// NOSONAR
          mappingTbl.setSheetIndex(selected);
          mappingTbl.setSheetName(sheetName);
          this.getAdixSession().saveChangeMappingTblKey(keyTbl);
        }
      } catch (NumberFormatException ex) {
        AdixLogger.getLoggingCategory().error(
            AdixErrorMessages.get_Import_Exceptions_WrongNumberFormat(ex), ex);
        throw new AdixException(AdixErrorMessages.get_InvalidRequest());
      }
    }

  }
}
