/*
 * Builds the raw link list around one record for the incremental graph: links pointing at it from
 * other records come first, then links it points out along its association and foreign key fields.
 * Both passes look the record up again by its primary key string in its table and throw
 * DMDVAddonException when it is absent. A candidate neighbour is dropped when the session lacks
 * permission on its table or CoreNodeUtils reports it hidden, and each kept neighbour is wrapped
 * in a new DMDVRecord with the same locale. The class holds no fields, so calls are independent.
 */
package com.valbenia.addon.dmdv.service.handler.incremental.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.common.enumeration.AssociationType;
import com.valbenia.addon.dmdv.common.exception.DMDVAddonException;
import com.valbenia.addon.dmdv.common.util.CoreNodeUtils;
import com.valbenia.addon.dmdv.common.util.DMDVEBXUtils;
import com.valbenia.addon.dmdv.common.util.PermissionUtils;
import com.valbenia.addon.dmdv.dataaccess.cache.common.TableDescriptor;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.model.base.DMDVRecord;
import com.valbenia.addon.dmdv.model.incremental.uibean.LinkRawInfo;
import com.valbenia.addon.dmdv.service.handler.incremental.IncrementalLinkGenerator;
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
import java.util.Locale;

public final class IncrementalLinkGeneratorImpl implements IncrementalLinkGenerator {

    @Override
    public List<LinkRawInfo> generateLink(DMDVRecord record, Session session, Locale locale) throws DMDVAddonException {
        // The outgoing links are appended to the incoming list, so the result lists incoming links
        // first and outgoing links after them.
        List<LinkRawInfo> incommingLinks = this.generateIncommingLink(record, session, locale);
        List<LinkRawInfo> outgoingLinks = this.generateOutgoingLink(record, session, locale);
        incommingLinks.addAll(outgoingLinks);
        return incommingLinks;
    }

    /**
     * Collects links whose source is the given record: one pass over the association fields of its
     * table and one over its foreign key fields, each link labelled with the field's formatted
     * schema path.
     */
    private List<LinkRawInfo> generateOutgoingLink(DMDVRecord record, Session session, Locale locale) throws DMDVAddonException {
        List<LinkRawInfo> result = new ArrayList<>();
        AdaptationTable adaptationTable = record.getTable().getAdaptationTable();
        // The DMDVRecord only carries its key as a string, so the live Adaptation is read again
        // here; a null result is turned into an exception by validateNullAdaptation.
        Adaptation currentRecord = adaptationTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(record.getPrimaryKey()));
        this.validateNullAdaptation(currentRecord, locale);
        // Get outgoing association as master
        List<SchemaNode> outgoingAssociationFields = DMDVEBXUtils.getAssociationFieldInTable(adaptationTable.getTableNode());
        for (SchemaNode field : outgoingAssociationFields) {
            // Association targets are added only when the session may read their table and they
            // are not hidden.
            RequestResult associationResult = field.getAssociationLink().getAssociationResult(currentRecord);
            // Get related association nodes
            List<Adaptation> relationRecords = DataAccessUtils.getInstance().getAdaptations(associationResult);
            // The association type is computed once per field and shared by every link built from
            // that field.
            AssociationType associationType = AssociationType.getAssociationType(field);
            for (Adaptation outgoingRecord : relationRecords) {
                // Here permission is checked per target record, because association targets may
                // come from different tables; null entries are skipped before any call on them.
                if (outgoingRecord == null
                        || !PermissionUtils.hasTablePermission(outgoingRecord.getContainerTable(), session)
                        || CoreNodeUtils.isHidden(outgoingRecord, session)) {
                    continue;
                }
                DMDVRecord outgoingNode = new DMDVRecord(outgoingRecord, locale, true);
                // The given record is the source and the associated record the target.
                result.add(new LinkRawInfo(record, outgoingNode, field.getPathInSchema().format(), associationType));
            }
        }

        // Get outgoing fk as master
        List<SchemaNode> outgoingFKs = DMDVEBXUtils.getFkFieldInTable(adaptationTable.getTableNode());
        for (SchemaNode field : outgoingFKs) {
            // A field whose target table cannot be resolved for this record yields no links.
            TableDescriptor foreignTable = DMDVEBXUtils.getForeignTable(currentRecord, field);
            // Skip if there is no foreign table
            if (foreignTable == null) {
                continue;
            }
            Object fieldValue = currentRecord.get(field);
            // The field value is expanded into a list of key values; an empty list means this
            // field contributes no links.
            List<Object> valueList = DMDVEBXUtils.getListByRecursive(fieldValue);
            if(valueList.isEmpty()) {
                continue;
            }
            AdaptationTable foreignAdaptationTable = foreignTable.getAdaptationTable();

            // Skip if the current session does not have permission to access the table
            if (!PermissionUtils.hasTablePermission(foreignAdaptationTable, session)) {
                continue;
            }
            for (Object value : valueList) {
                // Each value is used as a primary key string of the foreign table; a key with no
                // matching row gives null and is skipped.
                Adaptation outgoingRecord = foreignAdaptationTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString((String) value));
                // Do no add links if the destination is hidden
                if (outgoingRecord == null || CoreNodeUtils.isHidden(outgoingRecord, session)) {
                    continue;
                }
                DMDVRecord outgoingNode = new DMDVRecord(outgoingRecord, locale, true);
                // Foreign key links are always typed AssociationType.UNKNOWN.
                result.add(new LinkRawInfo(record, outgoingNode, field.getPathInSchema().format(), AssociationType.UNKNOWN));
            }

        }

        return result;
    }

    /**
     * Turns a missing record into a DMDVAddonException carrying the generic unexpected graph error
     * message, formatted for the given locale.
     */
    private void validateNullAdaptation(Adaptation adaptation, Locale locale) throws DMDVAddonException {
        if (adaptation == null) {
            throw new DMDVAddonException(
                    DMDVErrorMessages.get_Dmdv_Service_Graph_Unexpected_Exception_Error(null).formatMessage(locale));
        }

    }

    /**
     * Collects links whose target is the given record, from the reverse relationships of its table
     * node: first those within the same dataset, then those from other datasets.
     */
    private List<LinkRawInfo> generateIncommingLink(DMDVRecord record, Session session, Locale locale) throws DMDVAddonException {
        List<LinkRawInfo> result = new ArrayList<>();
        AdaptationTable adaptationTable = record.getTable().getAdaptationTable();
        Adaptation currentRecord = adaptationTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(record.getPrimaryKey()));
        this.validateNullAdaptation(currentRecord, locale);

        SchemaNodeRelationships relationships = currentRecord.getContainerTable().getTableNode().getRelationships();
        // Master Table DataSet
        AdaptationName adaptationName = currentRecord.getContainer().getAdaptationName();
        // Master Table DataSpace
        HomeKey homeKey = currentRecord.getHome().getKey();
        for (ReverseRelationshipIntraDataset relationship : relationships.getIntraDatasetReverseRelationships()) {
            SchemaNode referringTableNode = relationship.getReferringTableNode();
            if (referringTableNode == null) {
                continue;
            }
            // Intra-dataset referring tables are resolved by their path inside the current
            // record's own dataset and dataspace; a table that does not resolve is skipped.
            TableDescriptor incommingTableDesc = new TableDescriptor(referringTableNode.getPathInAdaptation(), adaptationName, homeKey);
            AdaptationTable imcommingTable = incommingTableDesc.getAdaptationTable();
            if (imcommingTable == null) {
                continue;
            }
            if (!PermissionUtils.hasTablePermission(imcommingTable, session)) {
                continue;
            }
            Path pathInSchema = relationship.getExplicitRelationship().getOwnerNode().getPathInSchema();
            SchemaNode incommingNode = relationship.getExplicitRelationship().getOwnerNode();
            // Relationships whose owner node is a select node produce no links.
            if (incommingNode.isSelectNode()) {
                continue;
            }
            // The referring records are those the relationship reports for the current record.
            List<Adaptation> adaptations = DataAccessUtils.getInstance().getAdaptations(relationship.getReferringRecords(currentRecord).getResult());
            AssociationType associationType = AssociationType.getAssociationType(incommingNode);
            for (Adaptation relatedAdapation : adaptations) {
                if (CoreNodeUtils.isHidden(relatedAdapation, session)) {
                    continue;
                }
                DMDVRecord startedNode = new DMDVRecord(relatedAdapation, locale, true);
                // The roles are reversed from the outgoing pass: the referring record is the
                // source, the given record the target, labelled with the owner field's schema
                // path.
                result.add(new LinkRawInfo(startedNode, record, pathInSchema.format(), associationType));
            }

        }

        // Inter-dataset relationships return results grouped per dataspace and then per dataset,
        // so each group is walked in turn.
        for (ReverseRelationshipInterDataset reverseRelationship : relationships.getInterDatasetReverseRelationships()) {
            Path pathInSchema = reverseRelationship.getExplicitRelationship().getOwnerNode().getPathInSchema();
            SchemaNode incommingNode = reverseRelationship.getExplicitRelationship().getOwnerNode();
            if (incommingNode.isSelectNode()) {
                continue;
            }
            AssociationType associationType = AssociationType.getAssociationType(incommingNode);
            // When getReferringRecords returns null for the current record the relationship is
            // skipped.
            if (reverseRelationship.getReferringRecords(currentRecord) == null) {
                continue;
            }
            for (ReverseRelationshipResultInDataspace dataspace : reverseRelationship.getReferringRecords(currentRecord).getResultsByDataspaces()) {
                for (ReverseRelationshipResult dataset : dataspace.getResultByDatasets()) {
                    List<Adaptation> relatedAdapations = DataAccessUtils.getInstance().getAdaptations(dataset.getResult());
                    for (Adaptation relatedAdapation : relatedAdapations) {
                        // Permission is checked per referring record, since records from different
                        // datasets may sit in different tables.
                        if (relatedAdapation == null
                                || !PermissionUtils.hasTablePermission(relatedAdapation.getContainerTable(), session)) {
                            continue;
                        }
                        AdaptationTable foreignTable;
                        // The owner field may be an association or a foreign key, and the table it
                        // targets is resolved from the referring record accordingly.
                        if (reverseRelationship.getExplicitRelationship().getOwnerNode().isAssociationNode()) {
                            AssociationLink associationLink = reverseRelationship.getExplicitRelationship().getOwnerNode().getAssociationLink();
                            foreignTable = associationLink.getTargetTable(relatedAdapation);
                        } else {
                            foreignTable = DMDVEBXUtils.getForeignTable(relatedAdapation.getContainerTable(),
                                    reverseRelationship.getExplicitRelationship().getOwnerNode());
                        }

                        // A link is kept only when the table the owner field targets, wrapped in a
                        // TableDescriptor, equals the given record's table; all other referring
                        // records are skipped.
                        boolean hasRelatedFK = record.getTable().equals(new TableDescriptor(foreignTable));
                        if (!hasRelatedFK) {
                            continue;
                        }
                        // Do no add links if the starting node is hidden
                        if (CoreNodeUtils.isHidden(relatedAdapation, session)) {
                            continue;
                        }
                        DMDVRecord startedNode = new DMDVRecord(relatedAdapation, locale, true);
                        result.add(new LinkRawInfo(startedNode, record, pathInSchema.format(), associationType));
                    }

                }
            }

        }
        // Returns a mutable ArrayList, which generateLink then extends with the outgoing links.
        return result;
    }
}
