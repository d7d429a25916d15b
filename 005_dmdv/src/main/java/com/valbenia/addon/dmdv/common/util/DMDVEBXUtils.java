/*
 * Schema and record helpers for the graph views. They flatten a table's fields, filter foreign-key
 * and association fields, resolve referenced tables across datasets and homes, and match
 * relationships by owner path. They also list locales and turn foreign-key values into readable
 * labels. getForeginTableLabel resolves a field path relative to the record's table and builds a
 * TableDescriptor for the referenced table. It flattens list values through getListByRecursive and
 * joins the looked-up record labels with commas. Repository-wide lookups go through the
 * DMDVFactory singleton.
 */
package com.valbenia.addon.dmdv.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.dataaccess.cache.common.TableDescriptor;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.base.LocaleInfo;
import com.valbenia.addon.dmdv.model.graphdata.config.LinkFieldProperty;
import com.valbenia.addon.dmdv.model.incremental.uibean.StepInfo;
import com.valbenia.addon.dmdv.schema.bean.LogicalLabelBean;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.schema.relationships.ExplicitRelationship;
import com.valbenia.schema.relationships.ReverseRelationship;
import com.valbenia.schema.relationships.SchemaNodeRelationships;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class DMDVEBXUtils {

  private DMDVEBXUtils() {
  }

  /**
   * Build the relationship map sort by ascending order
   * 
   * @return the relationship map
   */
  public static Map<SchemaNode, List<LinkFieldProperty>> getRelationshipMap() {
    // Orders nodes by schema location string first, then by path within the adaptation when the
    // locations match. The TreeMap uses this comparator for key identity, so two distinct nodes
    // with the same location and path share one entry.
    Comparator<SchemaNode> comparator = (o1, o2) -> {
      if (o1.equals(o2)) {
        return 0;
      }
      if (o1.getSchemaLocation()
          .equals(o2.getSchemaLocation())) {
        return o1.getPathInAdaptation()
            .compareTo(o2.getPathInAdaptation());
      } else {
        return o1.getSchemaLocation()
            .toString()
            .compareTo(o2.getSchemaLocation()
                .toString());
      }
    };
    return new TreeMap<>(comparator);
  }

  /**
   * Skips locations whose schema node cannot be resolved and locations that are addon schemas; the
   * rest are returned in their formatted form.
   */
  public static List<String> getUsedDataModels(AdaptationHome adaptationHome) {
    List<String> modelNames = new ArrayList<>();
    Repository repository = adaptationHome.getRepository();
    List<SchemaLocation> schemaLocations = AddonSchemaUtils.getUsedSchemas(repository);
    for (SchemaLocation schemaLocation : schemaLocations) {
      SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(schemaLocation, repository);
      if (schemaNode == null) {
        continue;
      }
      if (!AddonSchemaUtils.isAddonSchema(schemaLocation, repository)) {
        modelNames.add(schemaLocation.format());
      }
    }
    return modelNames;
  }

  /**
   * Flattens nested lists depth-first and drops nulls at every level. For example, [a, [b, null,
   * [c]]] becomes [a, b, c]. A single non-list value becomes a one-element list, and null becomes
   * an empty list.
   */
  public static List<Object> getListByRecursive(Object fieldValue) {
    List<Object> resultValues = new ArrayList<>();
    if (!List.class.isInstance(fieldValue)) {

      if (fieldValue != null) {
        resultValues.add(fieldValue);
      }
      return resultValues;
    }
    List<Object> items = (List<Object>) fieldValue;
    for (Object item : items) {
      if (item == null) {
        continue;
      }
      if (List.class.isInstance(item)) {
        resultValues.addAll(getListByRecursive(item));
      } else {
        resultValues.add(item);
      }
    }

    return resultValues;
  }

  public static boolean hasForeignKeyConstraint(SchemaNode sourceColumn) {
    return sourceColumn.getFacetOnTableReference() != null;
  }

  /**
   * The first bean whose locale equals the argument wins; with no match the result is an empty
   * string.
   */
  public static String getMessageFromLocale(List<LogicalLabelBean> messages, Locale locale) {
    for (LogicalLabelBean logicalLabelBean : messages) {
      if (locale.equals(logicalLabelBean.getLocale())) {
        return logicalLabelBean.getLabel();
      }
    }
    return "";
  }

  /**
   * Returns null when the column is null or carries no table reference. With no container
   * reference, the target table sits in the source table's own dataset. With a reference but no
   * home, the dataset is looked up in the source home. Otherwise the named home is looked up in
   * the repository first.
   */
  public static AdaptationTable getForeignTable(AdaptationTable sourceTable,
      SchemaNode sourceColumn) {
    if (sourceColumn == null) {
      return null;
    }
    final SchemaFacetTableRef tblRef = sourceColumn.getFacetOnTableReference();
    if (tblRef == null) {
      return null;
    }

    AdaptationTable targetTable;
    final Path pathTblRef = tblRef.getTableNode().getPathInAdaptation();
    if (tblRef.getContainerReference() == null) {
      targetTable = sourceTable.getContainerAdaptation().getTable(pathTblRef);
    } else {
      // Can be in another home
      final AdaptationHome sourceHomeTable = sourceTable.getContainerAdaptation().getHome();
      if (tblRef.getContainerHome() == null) {
        targetTable = sourceHomeTable.findAdaptationOrNull(tblRef.getContainerReference())
            .getTable(pathTblRef);
      } else {
        targetTable = sourceHomeTable.getRepository().lookupHome(tblRef.getContainerHome())
            .findAdaptationOrNull(tblRef.getContainerReference()).getTable(pathTblRef);
      }
    }
    return targetTable;
  }

  /**
   * Recurses through nested groups. Simple children are collected only when their direct parent is
   * not a select node, but complex children of a select node are still descended into.
   */
  public static List<SchemaNode> getComplexFields(SchemaNode field) {
    List<SchemaNode> resultList = new ArrayList<>();
    for (SchemaNode schemaNode : field.getNodeChildren()) {
      if (schemaNode.isComplex()) {
        resultList.addAll(getComplexFields(schemaNode));
      } else {
        if (!field.isSelectNode()) {
          resultList.add(schemaNode);
        }
      }
    }
    return resultList;
  }

  /**
   * Walks the direct children of the table's occurrence root, keeping simple fields and expanding
   * groups through getComplexFields, so the result follows schema order.
   */
  public static List<SchemaNode> getFieldsInTable(SchemaNode tableNode) {
    List<SchemaNode> resultList = new ArrayList<>();
    for (SchemaNode field : tableNode.getTableOccurrenceRootNode().getNodeChildren()) {
      if (field.isComplex()) {
        List<SchemaNode> addComplexFields = getComplexFields(field);
        for (SchemaNode schemaNode : addComplexFields) {
          resultList.add(schemaNode);
        }
      } else {
        resultList.add(field);
      }
    }
    return resultList;
  }

  public static List<SchemaNode> getFkFieldInTable(SchemaNode tableNode) {
    List<SchemaNode> resultList = new ArrayList<>();
    List<SchemaNode> fieldsInTable = getFieldsInTable(tableNode);
    for (SchemaNode schemaNode : fieldsInTable) {
      // Association nodes can also carry a table reference, so they are excluded here and reported
      // by getAssociationFieldInTable instead.
      if (hasForeignKeyConstraint(schemaNode) && !schemaNode.isAssociationNode()) {
        resultList.add(schemaNode);
      }
    }
    return resultList;
  }

  public static List<SchemaNode> getAssociationFieldInTable(SchemaNode tableNode) {
    List<SchemaNode> resultList = new ArrayList<>();
    List<SchemaNode> fieldsInTable = getFieldsInTable(tableNode);
    for (SchemaNode schemaNode : fieldsInTable) {
      if (schemaNode.isAssociationNode()) {
        resultList.add(schemaNode);
      }
    }
    return resultList;
  }

  /**
   * When isRevese is true, it searches the table's explicit relationships for an owner whose
   * schema path matches fkPath, ignoring case. It returns the owner's referenced table, or the
   * association link's table when there is no table reference. Otherwise it searches reverse
   * relationships and returns the referring table. It returns null when nothing matches.
   */
  public static SchemaNode getAssociateTableFromTarget(String fkPath, SchemaNode tableSchemaNode,
      boolean isRevese) {
    SchemaNodeRelationships relationships = tableSchemaNode.getRelationships();
    if (isRevese) {

      for (ExplicitRelationship relationship : relationships.getExplicitRelationships()) {
        SchemaNode ownerNode = relationship.getOwnerNode();
        if (ownerNode.getPathInSchema()
            .format()
            .equalsIgnoreCase(fkPath)) {

          if (ownerNode.getFacetOnTableReference() != null) {
            return ownerNode.getFacetOnTableReference().getTableNode();
          } else {
            return ownerNode.getAssociationLink().getTableNode();
          }
        }
      }
    } else {

      for (ReverseRelationship reverseRelationship : relationships.getReverseRelationships()) {
        if (reverseRelationship.getExplicitRelationship()
            .getOwnerNode()
            .getPathInSchema()
            .format()
            .equalsIgnoreCase(fkPath)) {
          return reverseRelationship.getReferringTableNode();
        }
      }
    }
    return null;
  }

  /**
   * The description uses Locale.getDisplayName(), so it is rendered in the JVM's default display
   * locale, while the locale string uses Locale.toString() (for example "en_US").
   */
  public static List<LocaleInfo> getLocale() {
    List<Locale> locales = DMDVFactory.getInstance().getRepository().getLocales();
    List<LocaleInfo> results = new ArrayList<>(locales.size());
    for (Locale locale : locales) {
      LocaleInfo localeInfo = new LocaleInfo();
      localeInfo.setDescription(locale.getDisplayName());
      localeInfo.setLocale(locale.toString());
      results.add(localeInfo);
    }
    return results;
  }

  /**
   * Collects one step per node, starting at the given node and moving up. It stops once the
   * parent's schema path is the root, so the outermost node below the root is not added. The list
   * runs from innermost to outermost.
   */
  public static List<StepInfo> getStepsWithoutFirstStep(SchemaNode tableNode, Locale locale) {
    List<StepInfo> steps = new ArrayList<>(tableNode.getPathInAdaptation()
        .getSize() - 1);
    while (!tableNode.getParent()
        .getPathInSchema()
        .isRoot()) {
      steps.add(new StepInfo(tableNode.getPathInSchema()
          .getLastStep()
          .format(), tableNode.getLabel(locale)));
      tableNode = tableNode.getParent();
    }
    return steps;
  }

  /**
   * Missing home or dataset in the reference fall back to the record's own home and dataset, so
   * the descriptor is always fully qualified. It returns null when the node has no table
   * reference.
   */
  public static TableDescriptor getForeignTable(Adaptation record, SchemaNode foriegnKeyNode) {
    SchemaFacetTableRef facetOnTableReference = foriegnKeyNode.getFacetOnTableReference();
    if (facetOnTableReference != null) {
      HomeKey homeKey = facetOnTableReference.getContainerHome();
      if (homeKey == null) {
        homeKey = record.getHome()
            .getKey();
      }
      AdaptationReference adaptationReference = facetOnTableReference.getContainerReference();
      if (adaptationReference == null) {
        adaptationReference = record.getDatasetReference();
      }
      return new TableDescriptor(facetOnTableReference.getTablePath(), adaptationReference,
          homeKey);
    }
    return null;
  }

  /**
   * The path is relative to the record's table node. An unresolvable path yields a localized error
   * message, not an exception. A null value yields an empty string, and a non-reference field
   * yields its raw value, which is why the return type is Object. Reference values are mapped to
   * record labels, with lists flattened first.
   */
  public static Object getForeginTableLabel(Adaptation record, String path, Locale locale) {
    Path tablePath = record.getContainerTable()
        .getTableNode()
        .getPathInSchema();
    SchemaNode fkNode = record.getContainerTable()
        .getTableNode()
        .getNode(Path.parse(tablePath.format() + "/" + path));
    if (fkNode == null) {
      String fkPath = record.getContainerTable()
          .getTableNode()
          .getPathInAdaptation()
          .getSubPath(1)
          .format()
          + path;
      return DMDVErrorMessages.get_Graph_Data_Configuration_Unknown_Path(fkPath)
          .formatMessage(locale);
    }
    Object fieldValue = record.get(fkNode);
    if (fieldValue == null) {
      return "";
    }
    if (getForeignTable(record, fkNode) == null) {
      return fieldValue;
    }

    if (!List.class.isInstance(fieldValue)) {
      return getLabel(getForeignTable(record, fkNode), fieldValue.toString(), locale);
    }

    List<Object> objects = getListByRecursive(fieldValue);

    return getLabel(objects, getForeignTable(record, fkNode), locale);
  }

  /**
   * Joins labels with a bare comma and no space; for keys [k1, k2] the result is "L1,L2". An empty
   * list yields an empty string.
   */
  private static String getLabel(List<Object> objects, TableDescriptor table, Locale locale) {
    StringBuilder label = new StringBuilder();
    int size = objects.size();
    if (size == 0) {
      return "";
    }

    for (int i = 0; i < size - 1; i++) {
      label.append(getLabel(table, objects.get(i)
          .toString(), locale));
      label.append(",");
    }
    label.append(getLabel(table, objects.get(size - 1)
        .toString(), locale));

    return label.toString();
  }

  /**
   * The key string is parsed as a primary key. When no record matches, the key string itself is
   * returned as the label.
   */
  private static String getLabel(TableDescriptor table, String primaryKey, Locale locale) {
    AdaptationTable adaptationTable = table.getAdaptationTable();
    Adaptation adaptation = adaptationTable
        .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(primaryKey));
    if (adaptation == null) {
      return primaryKey;
    }
    return adaptation.getLabel(locale);
  }

  /**
   * Each path is resolved under the record's table path from the root node of the record's schema
   * location. Results line up by index with pathList, and a value may be null.
   */
  public static List<Object> getFieldValueList(List<String> pathList, Adaptation currentRecord) {
    List<Object> results = new ArrayList<>();
    SchemaNode locationRootNode = AddonSchemaUtils.getSchemaNode(currentRecord.getSchemaLocation(),
        DMDVFactory.getInstance()
            .getRepository());
    Path tablePath = currentRecord.getContainerTable()
        .getTableNode()
        .getPathInSchema();
    for (String path : pathList) {
      Object fieldValue = currentRecord
          .get(locationRootNode.getNode(Path.parse(tablePath.format() + "/" + path)));
      results.add(fieldValue);
    }
    return results;
  }

}
