/*
 * Turns a schema table into a TableDTO carrying its label, formatted path, the EBX type, a
 * localized tooltip and a tree of field DTOs. createFields walks the table's hierarchy fields and
 * sends each one to the foreign key, enum or normal field creator. It numbers each field among its
 * siblings and recurses into child fields that the field checker allows linking. The first
 * constructor takes a ready foreign key creator and turns enum and record labels off. The other
 * two build single- and multi-value foreign key creators that share one label flag, and wrap them
 * in a holder.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.dataconnector.datasource.EBXType;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.service.schema.EBXEnumField;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class EBXTableDTOCreator implements TableDTOCreator<EBXTableImpl>
{
    /**
     * Read only for its locale when the tooltip is built; the field creators receive it
     * separately.
     */
    private final Session session;
    /**
     * Consulted in createFields; it is false unless the five-argument constructor is given true.
     */
    private final boolean includeRecordLabel;

    private final FieldChecker<EBXBaseField> fieldChecker;
    private final FieldDTOCreator<EBXBaseField> normalFieldCreator;
    private final FieldDTOCreator<EBXEnumField> enumFieldCreator;
    private final FieldDTOCreator<EBXForeignKeyField> foreignKeyFieldCreator;

    public EBXTableDTOCreator(Session session, FieldChecker<EBXBaseField> fieldChecker,
                              FieldDTOCreator<EBXForeignKeyField> foreignKeyFieldCreator)
    {
        this.includeRecordLabel = false;
        this.fieldChecker = fieldChecker;
        this.foreignKeyFieldCreator = foreignKeyFieldCreator;
        this.session = session;
        this.enumFieldCreator = new EBXEnumFieldDTOCreator(session, fieldChecker, false);
        this.normalFieldCreator = new EBXNormalFieldDTOCreator<>(session, fieldChecker);
    }

    public EBXTableDTOCreator(Session session, FieldChecker<EBXBaseField> fieldChecker, boolean includeEnumLabel,
                              boolean includeForeignKeyLabel)
    {
        // Delegates with record labels turned off.
        this(session, fieldChecker, includeEnumLabel, includeForeignKeyLabel, false);
    }

    public EBXTableDTOCreator(Session session, FieldChecker<EBXBaseField> fieldChecker, boolean includeEnumLabel,
                              boolean includeForeignKeyLabel, boolean includeRecordLabel)
    {
        this.fieldChecker = fieldChecker;
        this.enumFieldCreator = new EBXEnumFieldDTOCreator(session, fieldChecker, includeEnumLabel);

        this.session = session;
        final EBXSingleValueForeignKeyFieldDTOCreator singleValueFKCreator = new EBXSingleValueForeignKeyFieldDTOCreator(session, fieldChecker, includeForeignKeyLabel);
        final EBXMultiValueForeignKeyFieldDTOCreator multiValueFKCreator = new EBXMultiValueForeignKeyFieldDTOCreator(session, fieldChecker, includeForeignKeyLabel);
        this.foreignKeyFieldCreator = new EBXForeignKeyFieldDTOCreatorHolder(singleValueFKCreator, multiValueFKCreator);

        this.normalFieldCreator = new EBXNormalFieldDTOCreator<>(session, fieldChecker);
        this.includeRecordLabel = includeRecordLabel;
    }

    @Override
    public final TableDTO createTableDTO(EBXTableImpl table)
    {
        final TableDTO tableDTO = new TableDTO(table.getLabel(), table.getPath().format(), EBXType.getInstance());
        tableDTO.setTooltip(this.getTooltip(table));
        tableDTO.setFields(this.createFields(table.getHierarchyFields()));
        return tableDTO;
    }

    /**
     * Builds three lines for the dataspace, the dataset and the table. Each line is a label
     * localized with the session locale, then ": ", then the value passed through
     * formatToSafeHtml. The lines are joined by newlines, with none after the last.
     */
    private String getTooltip(EBXTableImpl table)
    {
        final Locale locale = session.getLocale();
        return new StringBuilder()
            .append(DintInfoMessages.get_Dint_Service_Label_Dataspace().formatMessage(locale))
            .append(": ").append(AddonStringUtils.formatToSafeHtml(table.getDataspaceLabel())).append("\n")
            .append(DintInfoMessages.get_Dint_Service_Label_Dataset().formatMessage(locale))
            .append(": ").append(AddonStringUtils.formatToSafeHtml(table.getDatasetLabel())).append("\n")
            .append(DintInfoMessages.get_Dint_Service_Label_Table().formatMessage(locale))
            .append(": ").append(AddonStringUtils.formatToSafeHtml(table.getLabel()))
            .toString();
    }

    /**
     * Indices restart at 0 in every call, so they count position among siblings. For fields A, B
     * (with children C and D) and E, the result is A 0, B 1, E 2, with C 0 and D 1 under B.
     */
    private List<FieldDTO> createFields(List<EBXBaseField> ebxFields)
    {
        final List<FieldDTO> fields = new ArrayList<>();
        // init starting index
        int index = 0;
        for (EBXBaseField ebxField : ebxFields)
        {
            final FieldDTO fieldDTO;
            // The foreign key test comes first, so a field that reports both foreign key and enum
            // goes to the foreign key creator. The casts depend on these flags matching the
            // field's runtime class; otherwise a ClassCastException is thrown.
            if (ebxField.isForeignKey())
            {
                fieldDTO = this.foreignKeyFieldCreator.createFieldDTO((EBXForeignKeyField) ebxField);
            }
            else if (ebxField.isEnum())
            {
                fieldDTO = this.enumFieldCreator.createFieldDTO((EBXEnumField) ebxField);
            }
            else if (ebxField.isPrimaryKeyLabelIncluded() && this.includeRecordLabel)
            {
                fieldDTO = this.normalFieldCreator.createFieldDTO(ebxField);
            }
            else
            {
                fieldDTO = this.normalFieldCreator.createFieldDTO(ebxField);
            }
            fieldDTO.setIndex(index++);
            fields.add(fieldDTO);

            final List<EBXBaseField> childrenFields = ebxField.getChildFields();
            // Children are built only when present and when the checker allows linking the field.
            // The recursive result replaces any child list the field creator already set, such as
            // one built by a foreign key creator.
            if (!childrenFields.isEmpty() && this.fieldChecker.isCanLink(ebxField))
            {
                fieldDTO.setChildFields(this.createFields(childrenFields));
            }
        }
        return fields;
    }
}
