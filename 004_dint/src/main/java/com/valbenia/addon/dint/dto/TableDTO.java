/*
 * Describes a table of the graphical mapping together with its tree of fields. newInstance builds
 * one from a CSV source table, turning each field into a FieldDTO for the locale. getFlatTable
 * copies the table with the field tree laid out as one list, parent first, depth first, and
 * getTargetFieldLabels reads the labels from that list. Both flat views are JsonbTransient, so
 * JSON binding leaves them out and keeps only the nested fields list.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.json.bind.annotation.JsonbTransient;

/**
 * A source or target table of the graphical mapping: its label, path, kind of data source, its
 * place on the drawing and its fields (with their children).
 */
public class TableDTO
{
    private String key;
    private String label;
    private String tooltip;
    private String path;
    /** "source" or "target", see UserTemplateTableType. */
    private String type;
    /** The code of the {@link DataSourceType} the table comes from. */
    private String dataSourceType;
    private boolean hidden;
    private PositionDTO position;
    /**
     * Starts as an empty list, so a new table has no fields until setFields is called; setFields
     * may replace it with null, which addFlatFields tolerates.
     */
    private List<FieldDTO> fields = new ArrayList<>();

    /**
     * The builder for {@link TableDTO} from the table of a CSV source.
     */
    public static TableDTO newInstance(CSVSourceTable sourceTable, DataSourceType dataSourceType, Locale locale)
    {
        final Table<?> table = sourceTable.getTable();
        // The constructor turns the schema path into its formatted string and reduces the data
        // source type to its code.
        final TableDTO tableDTO = new TableDTO(table.getLabel(), table.getPath().format(), dataSourceType);
        final List<FieldDTO> fieldDTOs = new ArrayList<>();
        // Walks only the table's direct fields; how a field's children are built is left to
        // FieldDTO.newInstance.
        for (Field field : table.getFields())
        {
            fieldDTOs.add(FieldDTO.newInstance(field, locale));
        }
        tableDTO.setFields(fieldDTOs);
        return tableDTO;
    }

    public TableDTO()
    {
    }

    public TableDTO(String label, String path, DataSourceType dataSourceType)
    {
        this.label = label;
        this.path = path;
        // Keeps only the code; a null dataSourceType throws NullPointerException here.
        this.dataSourceType = dataSourceType.getCode();
    }

    /**
     * A copy of this table whose field list holds every field, the children following their
     * parent, depth first.
     */
    @JsonbTransient
    public TableDTO getFlatTable()
    {
        final TableDTO flatTable = new TableDTO();
        flatTable.key = this.key;
        flatTable.label = this.label;
        flatTable.tooltip = this.tooltip;
        flatTable.path = this.path;
        flatTable.type = this.type;
        flatTable.dataSourceType = this.dataSourceType;
        flatTable.hidden = this.hidden;
        // The position object and the FieldDTO objects are shared with this table, not copied, so
        // changing them through the flat table also changes this table.
        flatTable.position = this.position;
        // A fresh list, so adding to or removing from the flat list leaves this table's own field
        // list untouched.
        flatTable.fields = new ArrayList<>();
        addFlatFields(this.fields, flatTable.fields);
        return flatTable;
    }

    /**
     * Appends each field, then recurses into its children before the next sibling; for example,
     * fields A (with children A1, A2) and B give A, A1, A2, B. A null list adds nothing.
     */
    private static void addFlatFields(List<FieldDTO> fields, List<FieldDTO> flatFields)
    {
        if (fields == null)
        {
            return;
        }
        for (FieldDTO field : fields)
        {
            flatFields.add(field);
            // Descends only when hasChild is true; otherwise the field is added as a leaf.
            if (field.hasChild())
            {
                addFlatFields(field.getChildFields(), flatFields);
            }
        }
    }

    /**
     * The labels of every field of the flat table, in order: the header of an exported file.
     */
    @JsonbTransient
    public List<String> getTargetFieldLabels()
    {
        // Builds a new flat copy on every call; for the A, A1, A2, B example it returns those four
        // labels in that order, parent labels included.
        return this.getFlatTable().getFields().stream().map(FieldDTO::getLabel).collect(Collectors.toList());
    }

    public String getKey()
    {
        return this.key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getTooltip()
    {
        return this.tooltip;
    }

    public void setTooltip(String tooltip)
    {
        this.tooltip = tooltip;
    }

    public String getPath()
    {
        return this.path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public String getType()
    {
        return this.type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getDataSourceType()
    {
        return this.dataSourceType;
    }

    public void setDataSourceType(String dataSourceType)
    {
        this.dataSourceType = dataSourceType;
    }

    public boolean isHidden()
    {
        return this.hidden;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    public PositionDTO getPosition()
    {
        return this.position;
    }

    public void setPosition(PositionDTO position)
    {
        this.position = position;
    }

    public List<FieldDTO> getFields()
    {
        return this.fields;
    }

    public void setFields(List<FieldDTO> fields)
    {
        this.fields = fields;
    }
}
