package com.valbenia.addon.tese.tablefilter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.tese.AlgorithmCatalogBridge;
import com.valbenia.addon.tese.AlgorithmDefinition;
import com.valbenia.addon.tese.SearchComparator;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Algorithm filter 
 */
public final class AlgorithmFilter implements TableRefFilter {
  /**
   * Check whether an entry must be displayed or not. Depending on the select field and table and
   * the type the fields of the table a Table Reference Filter get applying hiding inadequate or
   * unneeded Algorithms in selected search Algorithm.
   * 
   * @param currentAdaptation
   *     {@link Adaptation} to filter.
   * @param context
   *          {@link ValueContext} providing the value of the currently edited node
   * 
   * @return boolean hiding the entry if false, exposing it otherwise.
   */
  @Override
  public boolean accept(final Adaptation currentAdaptation, final ValueContext context) {

    // The configured field is read from a sibling of the edited node. Without one, every algorithm
    // is hidden.
    final Object field = context.getValue(Path.PARENT.add(TeseInformationSearchPaths._InformationSearch_Configuration_Field._Field));

    if (field == null) {
      return false;
    }

    // The same rule applies to the referenced table: if no table is selected, no algorithm is
    // offered.
    Object table = context.getValue(Path.PARENT.add(TeseInformationSearchPaths._InformationSearch_Configuration_Field._FKTable));

    if (table == null) {
      return false;
    }

    final Path fieldPath = Path.parse(field.toString());
    // The type is null when the table record, data model, table or column cannot be resolved. The
    // type checks below are then skipped and every algorithm is shown.
    final SchemaTypeName typeName = getSchemaTypeName(context, table, fieldPath);

    boolean isNumeric = false;
    boolean isDate = false;

    if (typeName != null) {
      // Date covers xs:date and xs:dateTime. Numeric covers only xs:decimal, xs:integer and
      // xs:int, so any other number type is handled as text.
      isDate = SchemaTypeName.XS_DATE.equals(typeName) || SchemaTypeName.XS_DATETIME.equals(typeName);

      if (!isDate) {
        isNumeric =
            SchemaTypeName.XS_DECIMAL.equals(typeName) || SchemaTypeName.XS_INTEGER.equals(typeName) || SchemaTypeName.XS_INT.equals(typeName);
      }

      String algorithmClassName =
          currentAdaptation.getString(TeseInformationSearchPaths._InformationSearch_Configuration_Algorithm._SupportedAlgorithm);

      AlgorithmDefinition algorithmDefinition = AlgorithmCatalogBridge.get(algorithmClassName);
      SearchComparator algorithm = algorithmDefinition.getAlgorithm(null);

      // For a text column, algorithms declaring date or numeric support are hidden.
      if (!isDate && !isNumeric) {
        if (algorithm.isDateSupported() || algorithm.isNumericSupported()) {
          return false;
        }
      }
      else {
        // For a typed column, the algorithm is kept only if it supports that type; e.g. a date
        // column drops an algorithm whose isDateSupported() is false. The empty branch falls
        // through to acceptance.
        if ((!isDate || algorithm.isDateSupported()) && (!isNumeric || algorithm.isNumericSupported())) {

        }
        else {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Retrieve the Schema Type Name corresponding to a table column within a Data Model. The path to
   * the Data Model must be available within the adaptation of the table fetched via the path
   * of the table {@code TeseInformationSearchPaths._InformationSearch_Configuration_Table}. If the table exist in the Data
   * Model, the application retrieves the first column matching the field name via
   * {@link #findTableColumns}. If the path is not available or the table doest exist it returns
   * null.
   * 
   * @param context
   *          {@link ValueContext} to filter.
   * @param table
   *          {@link Object} primary key
   * @param fieldPath
   *          {@link Path}
   * 
   * @return {@link SchemaTypeName}
   */
  private SchemaTypeName getSchemaTypeName(final ValueContext context, final Object table, final Path fieldPath) {

    Adaptation dataSet = context.getAdaptationInstance();

    // Configuration tables are looked up in the data set that holds the edited record.
    AdaptationTable tableOfTable = dataSet.getTable(TeseInformationSearchPaths._InformationSearch_Configuration_Table.getPathInSchema());

    // The table value is the string form of a primary key in that configuration table.
    Adaptation tableOfTableRecord = tableOfTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(table.toString()));

    if (tableOfTableRecord != null) {

      Object dataModel = tableOfTableRecord.get(TeseInformationSearchPaths._InformationSearch_Configuration_Table._FKDataModel);
      Object tablePath = tableOfTableRecord.get(TeseInformationSearchPaths._InformationSearch_Configuration_Table._Table);
      if (dataModel == null || tablePath == null) {
        return null;
      }
      Repository repository = context.getHome().getRepository();

      SchemaLocation sLocation = null;
      try {
        // An unparsable data model location yields null, which makes accept() show every
        // algorithm.
        sLocation = SchemaLocation.parse(dataModel.toString());
      }
      catch (IllegalArgumentException ex) {
        // location can't be parsed
        return null;
      }

      SchemaNode node = AddonSchemaUtils.getSchemaNode(sLocation, repository);

      if (node != null) {
        List<SchemaNode> reusltNode = new ArrayList<>();

        // Only the first table whose formatted schema path equals the stored path is used.
        findTables(reusltNode, tablePath.toString(), node);

        if (!reusltNode.isEmpty()) {

          SchemaNode tableNode = reusltNode.get(0);
          // A fresh list is needed because findTableColumns returns at once when the list is not
          // empty.
          reusltNode = new ArrayList<>();

          // Columns are searched from the table occurrence root, so record-relative paths can
          // match.
          findTableColumns(fieldPath.format(), tableNode.getTableNode().getTableOccurrenceRootNode(), reusltNode);

          if (!reusltNode.isEmpty()) {
            return reusltNode.get(0).getXsTypeName();
          }
        }
      }
    }

    return null;
  }

  /**
   * Recursive method to find the first matching column of the table of a date model first
   * sub-structure matching the fields. If no columns match within data model the result list
   * stays empty.
   * 
   * @param fieldPath
   *          {@link String}
   * @param tableRootNode
   *          {@link SchemaNode}
   * @param result
   *          {@link List} of {@link SchemaNode}
   */
  private void findTableColumns(final String fieldPath, final SchemaNode tableRootNode,
      List<SchemaNode> result) {

    // Once a match is found, every pending recursive call returns, so the first column in
    // depth-first order wins.
    if (!result.isEmpty()) {
      return;
    }

    SchemaNode[] children = tableRootNode.getNodeChildren();

    for (SchemaNode child : children) {

      // Non-complex terminal nodes are compared; every other node is descended into.
      if (!child.isComplex() && (child.isTerminalValue() || child.isTerminalValueDescendant())) {

        // A column matches by its full schema path, or by its path within the record prefixed with
        // the self path.
        if (child.getPathInSchema().format().equals(fieldPath) ||
            Path.SELF.add(child.getPathInAdaptation()).format().equals(fieldPath)) {

          result.add(child);
          return;
        }
      }
      else {
        findTableColumns(fieldPath, child, result);
      }
    }
  }

  /**
   * Recursive method to find the first matching table of a Data Model. It stops once a table
   * matching the table path is found. If no table matches, the result list stays empty.
   * 
   * @param result
   *          {@link List} of {@link SchemaNode}
   * @param tablePath
   *          {@link String}
   * @param data
   *          {@link SchemaNode}
   */
  private void findTables(List<SchemaNode> result, String tablePath, final SchemaNode data) {

    if (!result.isEmpty()) {
      return;
    }

    // Only table nodes are compared, on the exact formatted schema path. The search still descends
    // into non-matching tables.
    if (data.isTableNode()) {
      if (data.getPathInSchema().format().equals(tablePath)) {
        result.add(data);
        return;
      }
    }

    SchemaNode[] children = data.getNodeChildren();

    for (int i = 0; i < children.length; i++) {

      findTables(result, tablePath, children[i]);

    }
  }

  /**
   * @param context
   *          {@link TableRefFilterContext}
   * 
   */
  @Override
  public void setup(TableRefFilterContext context) {
    // Nothing to do
  }

  /**
   * @param locale
   *          {@link Locale}
   * @param context
   *          {@link ValueContext}
   * 
   */
  @Override
  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
    // Nothing to do
    return "";
  }

}
