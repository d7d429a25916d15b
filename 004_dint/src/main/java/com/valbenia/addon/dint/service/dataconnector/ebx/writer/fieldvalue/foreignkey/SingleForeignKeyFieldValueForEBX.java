package com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.foreignkey;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.FKSchemaNode;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.RootFKSchemaNode;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.FieldValueForEBX;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class help to make the link between a record and a foreignKey entity.
 */
public class SingleForeignKeyFieldValueForEBX implements FieldValueForEBX
{
    /**
     * RootFKSchemaNode which will receive this data
     */
    private final RootFKSchemaNode rootFKSchemaNode;
    /**
     * {@link Path} of {@link RootFKSchemaNode#getFkNode()} to compute
     */
    private final Path path;
    /**
     * Field which corresponding to the {@link RootFKSchemaNode}, and should be used to retrieve the business value of the linked {@link AdaptationTable}
     */
    private final List<EBXForeignKeyField> fkElementFields = new ArrayList<>();

    /**
     * Constructor
     *
     * @param rootFKSchemaNode
     *            RootFKSchemaNode that maybe linked (foreignkey that link to a many objects)
     * @param fkElementFields
     *            fields related to the rootFkSchemaNode <B>(should have one or more field mapped linked or directly to the rootFkSchemaNode)</B>.
     * @throws DataIntegrationException
     *             if the fields do not cover all the unlinked foreignKey nodes
     */
    public SingleForeignKeyFieldValueForEBX(RootFKSchemaNode rootFKSchemaNode, List<EBXForeignKeyField> fkElementFields)
        throws DataIntegrationException
    {
        this.rootFKSchemaNode = rootFKSchemaNode;
        this.path = this.rootFKSchemaNode.getFkNode().getPathInAdaptation();
        // The list is copied, so later changes to the caller's list do not affect this instance.
        this.fkElementFields.addAll(fkElementFields);

        // Missing fields are rejected here at construction, not when a record is written.
        if (isFkElementFieldsNotComplete(fkElementFields))
        {
            throw (new DataIntegrationException(DintErrorMessages.get_Dint_Service_Import_ForeignkeyIncompleteLinked()));
        }
    }

    private boolean isFkElementFieldsNotComplete(List<EBXForeignKeyField> fkElementFields)
    {
        Map<String, FKSchemaNode> fkSchemaNodeByReferencedPath = rootFKSchemaNode.getFkSchemaNodeByReferencedPath();
        for (Map.Entry<String, FKSchemaNode> fkSchemaNodeByReferencePathEntry : fkSchemaNodeByReferencedPath.entrySet())
        {
            // Nodes with linked nodes are built from their leaves, so only leaf nodes need a
            // mapped field.
            if(fkSchemaNodeByReferencePathEntry.getValue().hasLinkedFKNode()) {
                continue;
            }

            String referencePath = fkSchemaNodeByReferencePathEntry.getKey();
            boolean fieldLinkFound = false;
            for (EBXForeignKeyField field : fkElementFields)
            {
                if (field.getReferencePath().equals(referencePath))
                {
                    fieldLinkFound = true;
                    break;
                }
            }
            // A single leaf with no field carrying its reference path makes the mapping
            // incomplete.
            if(!fieldLinkFound) {
                return true;
            }
        }
        return false;
    }

    /**
     * This recurses down the node tree. A leaf returns the value last set on it. A composite node
     * builds a PrimaryKey from its children's values.
     */
    private Object computeFkValueFor(FKSchemaNode fkSchemaNode)
    {
        if (!fkSchemaNode.hasLinkedFKNode())
        {
            return fkSchemaNode.getValue();
        }
        else
        {
            // Values are placed by index, so getLinkedFKSchemaNodes and getLinkedSchemaNodes must
            // list the same nodes in the same order.
            Object[] fieldsValues = new Object[fkSchemaNode.getLinkedFKSchemaNodes().length];
            int index = 0;
            for (FKSchemaNode linkedNode : fkSchemaNode.getLinkedFKSchemaNodes())
            {
                Object computedFkValue = computeFkValueFor(linkedNode);
                fieldsValues[index++] = computedFkValue;
            }
            return PrimaryKey.parseObjects(fieldsValues, fkSchemaNode.getLinkedSchemaNodes());
        }
    }

    @Override
    public Object getValueFrom(
            Record record)
        throws DataIntegrationException
    {
        List<Object> elementFieldValues = new ArrayList<>();
        for (Field field : fkElementFields)
        {
            elementFieldValues.add(record.getValue(field));
        }
        return getValueFrom(elementFieldValues);
    }

    protected final Object getValueFrom(
            List<Object> elementValues)
        throws DataIntegrationException
    {
        //TODO use for each with tuple
        int fieldIndex = 0;
        // A value counts as empty when it is null or its toString is empty according to
        // AddonStringUtils.isEmpty.
        int countEmpty = 0;
        for (EBXForeignKeyField field : fkElementFields)
        {
            // elementValues must hold one value per element field, in the same order as
            // fkElementFields.
            Object value = elementValues.get(fieldIndex++);
            if ((value == null) || AddonStringUtils.isEmpty(value.toString()))
            {
                countEmpty++;
                continue;
            }

            String referencedPath = field.getReferencePath();
            FKSchemaNode fkSchemaNode = rootFKSchemaNode.getFkSchemaNodeByReferencedPath().get(referencedPath);
            // Values are stored on the schema node tree and read back by computeFkValueFor. Empty
            // values are skipped, so a node keeps the previous call's value. That value is never
            // used, because any empty value ends in null or an exception below.
            fkSchemaNode.setValue(value);
        }
        // The values are all-or-nothing. All empty means no foreign key (null), and some empty
        // throws. Example: 3 fields with 1 blank raises ForeignkeyContainBlank.
        if (countEmpty == fkElementFields.size())
        {
            return null;
        }
        else
        {
            //TODO check if all object contains the primary key but check it with a custom exception of containEmpty
            if (countEmpty > 0) {
                throw(new DataIntegrationException(DintErrorMessages.get_Dint_Service_Import_ForeignkeyContainBlank()));
            }
        }
        return computeFkValueFor(rootFKSchemaNode);
    }

    @Override
    public final Path getPath()
    {
        return path;
    }

    protected final List<EBXForeignKeyField> getFkElementFields()
    {
        return fkElementFields;
    }
}
