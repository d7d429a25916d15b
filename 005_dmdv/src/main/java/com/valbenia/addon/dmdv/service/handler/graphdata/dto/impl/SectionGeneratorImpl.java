/*
 * Builds the graph edges (sections) that link one record to the records it references or is
 * referenced by through a single foreign-key or association path. `getSections` reads the
 * direction together with the reverse flag and sends the work to one of two builders. The outgoing
 * builder follows the record's own field to its targets. The incoming builder walks the schema's
 * reverse relationships, both inside the dataset and across datasets, to find records that point
 * at this one. Both builders drop records that fail the table permission check, the graph scope,
 * the optional XPath condition filter or the hidden check, and each returned section is oriented
 * with its source first and its target second.
 */
package com.valbenia.addon.dmdv.service.handler.graphdata.dto.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.common.enumeration.Direction;
import com.valbenia.addon.dmdv.common.util.ConditionUtils;
import com.valbenia.addon.dmdv.common.util.CoreNodeUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.common.util.DMDVEBXUtils;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.common.util.PermissionUtils;
import com.valbenia.addon.dmdv.common.util.XPathValidation;
import com.valbenia.addon.dmdv.dataaccess.cache.common.TableDescriptor;
import com.valbenia.addon.dmdv.model.base.RecordImpl;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.dto.Section;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.GraphDataScopeHandler;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.impl.GraphDataScopeHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphdata.dto.SectionGenerator;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.schema.relationships.ReverseRelationshipInterDataset;
import com.valbenia.schema.relationships.ReverseRelationshipIntraDataset;
import com.valbenia.schema.relationships.ReverseRelationshipResult;
import com.valbenia.schema.relationships.ReverseRelationshipResultInDataspace;
import com.valbenia.schema.relationships.SchemaNodeRelationships;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public final class SectionGeneratorImpl implements SectionGenerator {

  /**
   * Scope checks use the home (dataspace) key, either the current record's home or the foreign
   * table's home, depending on which builder makes the check.
   */
  private final GraphDataScopeHandler scopeHandler = new GraphDataScopeHandlerImpl();

  @Override
  public List<Section> getSections(
      Adaptation record,
      boolean isReverseDirection,
      Path fkPath,
      Direction direction,
      GraphDataConfiguration graphDataConfiguration,
      String conditionFilter,
      Session session) {

    // Outgoing traversal with the reverse flag set is built as an incoming traversal, and incoming
    // with the flag set is built as outgoing, so the flag flips which side of the relationship is
    // walked. If neither pair of conditions matches, the list stays empty.
    List<Section> sections = DMDVCollectionUtils.newArrayList();
    // Case: section record->InRecord
    if ((direction.equals(Direction.OUTGOING) && !isReverseDirection)
        || (direction.equals(Direction.INCOMING) && isReverseDirection)) {
      sections.addAll(
          generateOutgoingSection(
              record, isReverseDirection, fkPath, direction, graphDataConfiguration, conditionFilter, session));
      // Case: section InRecord->record
    } else if ((direction.equals(Direction.INCOMING) && !isReverseDirection)
        || (direction.equals(Direction.OUTGOING) && isReverseDirection)) {
      sections.addAll(
          generateIncomingSection(
              record, isReverseDirection, fkPath, direction, graphDataConfiguration, conditionFilter, session));
    }
    return sections;
  }

  /**
   * @param isReverseDirection
   * @param conditionFilter
   * @param currentRecord
   * @param reverseRecord
   * @return true if the returnedData matched condition, otherwise is false
   */
  private boolean checkIncommingCondition(
                                          boolean isReverseDirection,
                                          String conditionFilter,
                                          Adaptation currentRecord,
                                          Adaptation reverseRecord) {
    // A null or empty filter accepts every edge. Otherwise the parameter values are read from one
    // record and the condition is evaluated against the other.
    if ((conditionFilter != null) && !conditionFilter.isEmpty()) {
      List<String> paramList = ConditionUtils.getParamList(conditionFilter);

      // When reversed, the parameters come from the current record and the condition is tested on
      // the referring record. In the normal case the roles swap.
      if (isReverseDirection) {
        // if matched condition, this edge is valid, so still add the section
        List<Object> fieldValueList = getFieldValueList(paramList, currentRecord);
        if (!XPathValidation.validateRecordCondition(
            conditionFilter,
            reverseRecord,
            fieldValueList,
            paramList)) {
          return false;
        }
      } else {
        // if matched condition, this edge is valid, so still add the section
        List<Object> fieldValueList = getFieldValueList(paramList, reverseRecord);
        if (!XPathValidation.validateRecordCondition(
            conditionFilter,
            currentRecord,
            fieldValueList,
            paramList)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * @param direction
   * @param adaptation
   * @param sections
   * @param currentRecord
   * @param fkAsString
   */
  private void addIncommingSection(
      Direction direction,
      Adaptation adaptation,
      List<Section> sections,
      Adaptation currentRecord,
                String fkAsString) {
    // An incoming direction gives the section referring record → current record, and any other
    // direction gives current → referring, so the section always reads source to target.
    if (direction.isIncoming()) {
      Section section =
          new Section(new RecordImpl(adaptation), new RecordImpl(currentRecord), fkAsString);
      sections.add(section);
    } else {
      Section section =
          new Section(new RecordImpl(currentRecord), new RecordImpl(adaptation), fkAsString);
      sections.add(section);
    }
  }

  /**
   * @param currentRecord
   * @param isReverseDirection
   * @param fkPath
   * @param direction
   * @param graphConfig
   * @return generated Incomming section
   */
  private List<Section> generateIncomingSection(
      Adaptation currentRecord,
      boolean isReverseDirection,
      Path fkPath,
      Direction direction,
      GraphDataConfiguration graphConfig,
      String conditionFilter,
      Session session) {

    // These values come from the current record's table. They let each intra-dataset referring
    // table be found in the same dataset and dataspace.
    SchemaNodeRelationships relationships =
        currentRecord.getContainerTable().getTableNode().getRelationships();
    AdaptationName adaptationName =
        currentRecord.getContainerTable().getContainerAdaptation().getAdaptationName();
    TableDescriptor curentTableDesc = new TableDescriptor(currentRecord.getContainerTable());
    HomeKey homeKey = currentRecord.getHome().getKey();

    List<Section> sections = DMDVCollectionUtils.newArrayList();
    // The formatted foreign-key path labels every section produced here.
    String fkAsString = fkPath.format();
    // Handle ReverseRelationshipIntraDataset
    for (ReverseRelationshipIntraDataset relationship :
        relationships.getIntraDatasetReverseRelationships()) {
      SchemaNode referringTableNode = relationship.getReferringTableNode();
      // Reverse relationships without a resolvable referring table node are skipped.
      if (referringTableNode == null) {
        continue;
      }

      // The referring table is looked up by its path in the current record's dataset and home. A
      // missing table, a failed permission check or an out-of-scope home skips the whole
      // relationship.
      TableDescriptor incommingTableDesc =
          new TableDescriptor(referringTableNode.getPathInAdaptation(), adaptationName, homeKey);
      AdaptationTable imcommingTable = DataAccess.getInstance().getTable(incommingTableDesc);
      if ((imcommingTable != null)
          && PermissionUtils.hasTablePermission(imcommingTable, session)
          && scopeHandler.isValid(graphConfig, homeKey)) {
        // The referring table must actually contain a node at `fkPath`. Otherwise the relationship
        // cannot be the requested edge.
        if (imcommingTable.getTableNode().getNode(fkPath) == null) {
          continue;
        }

        Path pathInSchema =
            relationship.getExplicitRelationship().getOwnerNode().getPathInSchema();

        // the relationship is not the expected one
        if (!pathInSchema.equals(fkPath)) {
          continue;
        }

        SchemaNode incommingNode = imcommingTable.getTableNode().getNode(pathInSchema);

        // skip select nodes
        if (incommingNode.isSelectNode()) {
          continue;
        }

        List<Adaptation> reverseRecords =
            DataAccessUtils.getInstance()
                .getAdaptations(relationship.getReferringRecords(currentRecord).getResult());

        for (Adaptation incommingRecord : reverseRecords) {
          // Each referring record is checked against the condition filter. Those that fail are
          // skipped one by one, and the relationship itself is still processed.
          if (!checkIncommingCondition(
              isReverseDirection,
              conditionFilter,
              currentRecord,
              incommingRecord)) {
            continue;
          }

          // Check invalid case
          boolean sameTableBeanStatus = currentRecord.getContainerTable().equals(imcommingTable);
          if ((sameTableBeanStatus && isReverseDirection && direction.isIncoming())
              || (sameTableBeanStatus && !isReverseDirection && direction.isOutgoing())
            || CoreNodeUtils.isHidden(incommingRecord, session)) {
            continue;
          }

          addIncommingSection(
              direction,
              incommingRecord,
              sections,
              currentRecord,
              fkAsString);
        }
      }
    }

    // Handle ReverseRelationshipInterDataset
    for (ReverseRelationshipInterDataset reverseRelationship :
        relationships.getInterDatasetReverseRelationships()) {

      // Inter-dataset relationships with no referring-record result for this record are skipped
      // before any further lookup.
      if (reverseRelationship.getReferringRecords(currentRecord) == null) {
        continue;
      }

      SchemaNode referringTableNode = reverseRelationship.getReferringTableNode();
      if (referringTableNode == null) {
        continue;
      }
      Path pathInSchema =
          reverseRelationship.getExplicitRelationship().getOwnerNode().getPathInSchema();

      // the relationship is not the expected one
      if (!pathInSchema.equals(fkPath)) {
        continue;
      }

      // Results are grouped first by dataspace and then by dataset. Each record is checked on its
      // own home key, because referring records can live in other dataspaces.
      for (ReverseRelationshipResultInDataspace dataspace :
          reverseRelationship.getReferringRecords(currentRecord).getResultsByDataspaces()) {
        for (ReverseRelationshipResult dataset : dataspace.getResultByDatasets()) {
          List<Adaptation> reverseRecords =
              DataAccessUtils.getInstance().getAdaptations(dataset.getResult());

          for (Adaptation reverseRecord : reverseRecords) {
            if ((reverseRecord == null)
                || !PermissionUtils.hasTablePermission(
                    reverseRecord.getContainerTable(),
                    session)
                || !scopeHandler.isValid(graphConfig, reverseRecord.getHome().getKey())) {
              continue;
            }

            AdaptationTable foreignTable;
            // For an association, the target table is resolved from the association link for this
            // referring record. For a plain foreign key, the target table comes from the owner
            // node's declared foreign table.
            if (reverseRelationship.getExplicitRelationship().getOwnerNode().isAssociationNode()) {
              AssociationLink associationLink =
                  reverseRelationship
                      .getExplicitRelationship()
                      .getOwnerNode()
                      .getAssociationLink();
              foreignTable = associationLink.getTargetTable(reverseRecord);
            } else {
              foreignTable =
                  DMDVEBXUtils.getForeignTable(
                      reverseRecord.getContainerTable(),
                      reverseRelationship.getExplicitRelationship().getOwnerNode());
            }

            // The referring record is kept only if its link targets the current record's table.
            // This discards reverse links whose field resolves to a different table.
            boolean hasRelatedFK = curentTableDesc.getAdaptationTable().equals(foreignTable);

            if (!hasRelatedFK) {
              continue;
            }

            if (!checkIncommingCondition(
                isReverseDirection,
                conditionFilter,
                currentRecord,
                reverseRecord)) {
              continue;
            }

            // Same self-reference exclusion as above. Here table identity is compared through
            // table descriptors rather than table objects.
            boolean sameTableBeanStatus =
                curentTableDesc.equals(new TableDescriptor(reverseRecord.getContainerTable()));
            if ((sameTableBeanStatus && isReverseDirection && direction.isIncoming())
                || (sameTableBeanStatus && !isReverseDirection && direction.isOutgoing())
              || CoreNodeUtils.isHidden(reverseRecord, session)) {
              continue;
            }

            addIncommingSection(
                direction,
                reverseRecord,
                sections,
                currentRecord,
                fkAsString);
          }
        }
      }
    }

    return sections;
  }

  /**
   * Builds the values in the same order as `pathList`, so index i of the result matches parameter
   * i. Each parameter is resolved as a path under the record's table, e.g. table path
   * "/root/Order" and parameter "status" read node "/root/Order/status".
   */
  private List<Object> getFieldValueList(List<String> pathList, Adaptation currentRecord) {
    List<Object> results = new ArrayList<>();
    SchemaNode locationRootNode = currentRecord.getContainer().getSchemaNode();
    Path tablePath = currentRecord.getContainerTable().getTableNode().getPathInSchema();
    for (String path : pathList) {
      Object fieldValue =
          currentRecord.get(locationRootNode.getNode(Path.parse(tablePath.format() + "/" + path)));
      results.add(fieldValue);
    }
    return results;
  }

  /**
   * @param currentRecord
   * @param relatedRecords
   * @param conditionFilter
   */
  private void checkOutGoingCondition(
      Adaptation currentRecord, List<Adaptation> relatedRecords, String conditionFilter, boolean isReverseDirection) {
    // Filters `relatedRecords` in place. A null or empty filter leaves the list unchanged.
    if ((conditionFilter != null) && !conditionFilter.isEmpty()) {
      List<String> paramList = ConditionUtils.getParamList(conditionFilter);
      // Records to drop are collected first and removed after the loop. Removing them during the
      // for-each would break its iteration.
      List<Adaptation> removeIndexList = new ArrayList<>();
      // When reversed, each related record supplies the parameters and the condition is tested on
      // the current record, so the values are recomputed per item.
      if (isReverseDirection) {
        for (Adaptation item : relatedRecords) {
          List<Object> fieldValueList = getFieldValueList(paramList, item);
          if (!XPathValidation.validateRecordCondition(
              conditionFilter,
              currentRecord,
              fieldValueList,
              paramList)) {
            removeIndexList.add(item);
          }
        }
      }
      else {
        // In the normal case the parameters come from the current record once and the condition is
        // tested on each related record.
        List<Object> fieldValueList = getFieldValueList(paramList, currentRecord);
        for (Adaptation item : relatedRecords) {
          if (!XPathValidation.validateRecordCondition(
              conditionFilter,
              item,
              fieldValueList,
              paramList)) {
            removeIndexList.add(item);
          }
        }
      }
      // `removeAll` removes every occurrence equal to a rejected record, including duplicates in
      // the list.
      relatedRecords.removeAll(removeIndexList);
    }
    else {
      return;
    }
  }

  /**
   * @param direction
   * @param isReverseDirection
   * @param currentRecord
   * @param sections
   * @param fkAsString
   */
  private void addOutGoingSection(List<Adaptation> relationRecords,
                                  Direction direction,
                                  boolean isReverseDirection,
                                  Adaptation currentRecord,
                                  List<Section> sections,
                                  String fkAsString,
                                  Session session) {
    int length = relationRecords.size();
    for (int i = 0; i < length; i++) {
      Adaptation relationRecord = relationRecords.get(i);
      // A record is kept when it lies in another table, or when the direction/reverse pair is not
      // reversed+outgoing or not-reversed+incoming, and it must also not be hidden. For example, a
      // same-table target with outgoing direction and no reverse flag passes the first test.
      if (((!currentRecord.getContainerTable().equals(relationRecord.getContainerTable()))
          || !((isReverseDirection && direction.isOutgoing()) || (!isReverseDirection && direction.isIncoming())))
          && !(CoreNodeUtils.isHidden(relationRecord, session))) {

        // Outgoing gives current → related and incoming gives related → current, matching the
        // orientation used for incoming sections.
        if (direction.isOutgoing()) {
          Section section = new Section(new RecordImpl(currentRecord), new RecordImpl(relationRecord), fkAsString);
          sections.add(section);
        } else {
          Section section = new Section(new RecordImpl(relationRecord), new RecordImpl(currentRecord), fkAsString);
          sections.add(section);
        }
      }
    }
  }

  /**
   * @param record
   * @param isReverseDirection
   * @param graphDataConfiguration
   * @param fkPath
   * @param direction
   * @param filterCondition
   * @param session
   * @return generated section
   */
  private List<Section> generateOutgoingSection(
    Adaptation record,
    boolean isReverseDirection,
    Path fkPath,
    Direction direction,
    GraphDataConfiguration graphDataConfiguration,
    String filterCondition,
    Session session) {

    List<Section> sections = DMDVCollectionUtils.newArrayList();
    List<Adaptation> relationRecords = new ArrayList<>();
    AdaptationTable adaptationTable = record.getContainerTable();

    // The foreign-key path is resolved on the record's own table node. The node decides between
    // association traversal and primary-key lookup.
    SchemaNode fkNode = adaptationTable.getTableNode().getNode(fkPath);

    // Case fkPath is an association node
    if (fkNode.isAssociationNode()) {
      // For associations, every record in the association result becomes a candidate. Permission,
      // scope and hidden checks are not applied at this stage.
      RequestResult associationResult = fkNode.getAssociationLink().getAssociationResult(record);

      relationRecords.addAll(DataAccessUtils.getInstance().getAdaptations(associationResult));
    } else {
      Object fieldValue = record.get(fkNode);

      // An empty foreign-key field means there is no target, so no sections are returned.
      if (fieldValue == null) {
        return sections;
      }

      AdaptationTable foreignTable = DMDVEBXUtils.getForeignTable(adaptationTable, fkNode);

      if (foreignTable == null) {
        return sections;
      }

      HomeKey homekey = foreignTable.getContainerAdaptation().getHome().getKey();
      // A foreign table that fails the permission check or lies outside the configured scope
      // yields no sections at all, not a partial list.
      if (!PermissionUtils.hasTablePermission(foreignTable, session)
          || !scopeHandler.isValid(graphDataConfiguration, homekey)) {
        return sections;
      }

      // The field value is turned into a list of key values, so single and multi-valued foreign
      // keys share the loop below.
      List<Object> valueList = DMDVEBXUtils.getListByRecursive(fieldValue);

      if (valueList.isEmpty()) {
        return sections;
      }

      for (Object value : valueList) {
        Adaptation outgoingRecord =
          foreignTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString((String) value));
        if (outgoingRecord != null) {
          if (!CoreNodeUtils.isHidden(outgoingRecord, session)) {
            relationRecords.add(outgoingRecord);
          }
        }
      }
    }

    // The condition filter runs on the collected candidates before any sections are built, so
    // rejected records never become edges.
    checkOutGoingCondition(
        record,
        relationRecords,
        filterCondition,
        isReverseDirection);

    addOutGoingSection(
        relationRecords,
        direction,
        isReverseDirection,
        record,
        sections,
            fkPath.format(),
        session);

    return sections;
  }
}
