package com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.foreignkey;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.FKSchemaNodeReader;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.RootFKSchemaNode;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.FieldValueForEBX;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.NormalFieldValueForEBX;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides a way to create the {@link FieldValueForEBX} for the foreignKey paths of the target table.
 * <BR/>
 * This will provide an easy way to build {@link SingleForeignKeyFieldValueForEBX} with the appropriate fields related to each foreignKey.
 */
public final class ForeignKeyFieldValueForEBXFactory
{
    private final Map<String, RootFKSchemaNode> rootFKNodeByReferencePath;

    public ForeignKeyFieldValueForEBXFactory(
            AdaptationTable adaptationTable)
    {
        // This map is built once per factory from the target table and keyed by reference path.
        this.rootFKNodeByReferencePath = FKSchemaNodeReader.createRootFKNodeByReferencePath(adaptationTable);
    }

    /**
     * Compute the {@link List} of {@link FieldValueForEBX} from the given {@link List} of {@link EBXForeignKeyField} (passed in parameter).
     * <BR/>
     * <ul>
     * <li>The fields are grouped by the root foreignKey node they refer to, and one {@link FieldValueForEBX} is created by root foreignKey node.</li>
     * <li>If only the root foreignKey field itself is mapped, its value is used as is ({@link NormalFieldValueForEBX}).</li>
     * <li>Otherwise the foreignKey value is computed from the element fields: {@link MultiValueForeignKeyFieldValueForEBX} for multi-valued fields,
     * {@link SingleForeignKeyFieldValueForEBX} otherwise.</li>
     * </ul>
     *
     * @param fkElementFields
     *            all the {@link EBXForeignKeyField} to analyze to compute the {@link FieldValueForEBX}
     * @return a {@link List} which contains one {@link FieldValueForEBX} by root foreignKey node
     * @throws DataIntegrationException
     *             if any error occurred in creation process
     */
    public List<FieldValueForEBX> createFieldValueFrom(
            List<EBXForeignKeyField> fkElementFields)
        throws DataIntegrationException
    {
        List<FieldValueForEBX> result = new ArrayList<>();
        // A HashMap is used, so foreign key values come out in no particular order. Within each
        // group, fields keep their input order.
        Map<RootFKSchemaNode, List<EBXForeignKeyField>> fkFieldsByRootFKNode = new HashMap<>();

        for (EBXForeignKeyField field : fkElementFields)
        {
            addElementFKFieldMappedWithRootFKSchemaNode(fkFieldsByRootFKNode, field);
        }

        for (Map.Entry<RootFKSchemaNode, List<EBXForeignKeyField>> fkFieldByRootFKNodeEntry : fkFieldsByRootFKNode.entrySet())
        {
            List<EBXForeignKeyField> elementFKs = fkFieldByRootFKNodeEntry.getValue();
            RootFKSchemaNode rootFKNode = fkFieldByRootFKNodeEntry.getKey();
            // A single field mapped directly on the foreign key node carries the full key value
            // and is written as is.
            if (isOnlyRootFKMapped(rootFKNode, elementFKs))
            {
                result.add(new NormalFieldValueForEBX(elementFKs.get(0)));
            }
            else
            {
                // Only the first field of the group decides between the multi-valued and single
                // compute. The other fields are taken to match it.
                if (elementFKs.get(0).isMultiValued()) {
                    result.add(new MultiValueForeignKeyFieldValueForEBX(rootFKNode, elementFKs));
                } else {
                    result.add(new SingleForeignKeyFieldValueForEBX(rootFKNode, elementFKs));
                }
            }
        }
        return result;
    }

    private boolean isOnlyRootFKMapped(RootFKSchemaNode rootFKNode, List<EBXForeignKeyField> fkElementFields)
    {
        // True only for exactly one field whose schema node equals the root foreign key node. A
        // single element field of a composite key still goes to the compute.
        return fkElementFields.size() == 1 && fkElementFields.get(0).getSchemaNode().equals(rootFKNode.getFkNode());
    }

    private void addElementFKFieldMappedWithRootFKSchemaNode(
            Map<RootFKSchemaNode, List<EBXForeignKeyField>> fkFieldByRootFKNode,
            EBXForeignKeyField field)
    {
        // Each field's reference path is expected to be a key of rootFKNodeByReferencePath. Fields
        // sharing a root node end up in one list.
        RootFKSchemaNode rootFKNode = rootFKNodeByReferencePath.get(field.getReferencePath());
        if (!fkFieldByRootFKNode.containsKey(rootFKNode))
        {
            fkFieldByRootFKNode.put(rootFKNode, new ArrayList<>());
        }
        fkFieldByRootFKNode.get(rootFKNode).add(field);
    }
}
