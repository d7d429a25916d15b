/*
 * Mutable bean describing one schema field. It holds naming, typing, key, foreign key, EBX cell
 * and port settings, and an optional list of child FieldDTOs, so a table's fields form a tree.
 * newInstance fills it from a generic Field, while the table and foreign key DTO creators later
 * overwrite its index and attach children. The members marked JsonbTransient are skipped by JSON-B
 * serialization and deserialization. As a NodeDTO it reports its key and resolves every port ID to
 * the same index.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.schema.Cardinality;

import java.util.List;
import java.util.Locale;
import java.util.OptionalInt;

import javax.json.bind.annotation.JsonbTransient;

public final class FieldDTO implements NodeDTO
{
    /**
     * One instance is shared by every FieldDTO and returned for any port ID, so each field's port
     * lookups all give index 0.
     */
    private static final OptionalInt PORT_INDEX = OptionalInt.of(0);

    // Basic schema
    private String tablePath;
    private String label;
    private String displayLabel;
    private String path;
    private DataTypeDTO dataType;

    /**
     * Position among sibling fields. EBXTableDTOCreator and the single-value foreign key creator
     * assign it from 0 in list order, replacing the value given at construction.
     */
    private int index;

    private boolean primaryKey;

    private boolean foreignKey;
    private boolean computed;
    private boolean readOnly;
    private boolean multivalue;
    private boolean complex;
    private String referencedPath;
    private String multiComplexPath;
    /**
     * Not written to JSON and ignored when reading it, so it falls back to 0 after a JSON round
     * trip.
     */
    @JsonbTransient
    private int nestedMultiUnderMultiComplexLevel;

    // EBX schema
    private int cellIndex;
    private Cardinality cardinality;
    /**
     * Skipped by JSON-B like the level above, so a DTO read from JSON always reports false here.
     */
    @JsonbTransient
    private boolean selfFK;

    /**
     * Null until set. EBXTableDTOCreator and the single-value foreign key creator set it only to
     * non-empty lists, and hasChild treats null and empty alike.
     */
    private List<FieldDTO> childFields;

    /**
     * Defaults to true, so a field shows its port unless a creator or caller turns it off.
     */
    private boolean showPort = true;

    /**
     * No constructor fills the key or the port names; they stay null until their setters are
     * called.
     */
    private String key;
    private String portIn;
    private String portOut;

    /**
     * The builder for {@link FieldDTO} from {@link Field}
     *
     * @param field  {@link Field}
     * @param locale {@link Locale}
     * @return {@link FieldDTO}
     */
    public static FieldDTO newInstance(Field field, Locale locale)
    {
        // The generic path always leaves primaryKey false and the foreign key, complex and
        // computed flags at their defaults. It copies the label into displayLabel as well, so both
        // labels start equal.
        final FieldDTO fieldDTO = new FieldDTO(field.getTablePath().format(), field.getLabel(), field.getPath().format(),
                                               field.getIndex(),
                                               false, new DataTypeDTO(field.getDataType(), locale));
        fieldDTO.setMultivalue(field.isMultiValued());
        fieldDTO.setDisplayLabel(field.getLabel());
        return fieldDTO;
    }

    /**
     * <p>Empty constructor.</p>
     */
    public FieldDTO()
    {
    }

    public FieldDTO(String tablePath, String label, String path, int index, boolean primaryKey,
                    DataTypeDTO dataType)
    {
        this.tablePath = tablePath;
        this.label = label;
        this.path = path;
        this.index = index;
        this.primaryKey = primaryKey;
        this.dataType = dataType;
    }

    public final boolean isSelfFK()
    {
        return this.selfFK;
    }

    public final void setSelfFK(boolean selfFK)
    {
        this.selfFK = selfFK;
    }

    public String getDisplayLabel()
    {
        return this.displayLabel;
    }

    public void setDisplayLabel(String displayLabel)
    {
        this.displayLabel = displayLabel;
    }

    /**
     * has child field or not
     *
     * @return child fields not null and not empty
     */
    @JsonbTransient
    public boolean hasChild()
    {
        return this.childFields != null && !this.childFields.isEmpty();
    }

    public final Cardinality getCardinality()
    {
        return this.cardinality;
    }

    public final void setCardinality(Cardinality cardinality)
    {
        this.cardinality = cardinality;
    }

    public int getCellIndex()
    {
        return this.cellIndex;
    }

    public void setCellIndex(int cellIndex)
    {
        this.cellIndex = cellIndex;
    }

    /**
     * the flag to indicate this field is a complex node or not
     *
     * @return true if it's complex node
     */
    public boolean isComplex()
    {
        return this.complex;
    }

    public void setComplex(boolean complex)
    {
        this.complex = complex;
    }

    public String getMultiComplexPath()
    {
        return this.multiComplexPath;
    }

    public void setMultiComplexPath(String multiComplexPath)
    {
        this.multiComplexPath = multiComplexPath;
    }

    public void setReferencedPath(String referencedPath)
    {
        this.referencedPath = referencedPath;
    }

    public String getReferencedPath()
    {
        return this.referencedPath;
    }

    public boolean isForeignKey()
    {
        return this.foreignKey;
    }

    public void setForeignKey(boolean foreignKey)
    {
        this.foreignKey = foreignKey;
    }

    public boolean isReadOnly()
    {
        return this.readOnly;
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    public boolean isComputed()
    {
        return this.computed;
    }

    public void setComputed(boolean computed)
    {
        this.computed = computed;
    }

    public String getTablePath()
    {
        return this.tablePath;
    }

    public void setTablePath(String tablePath)
    {
        this.tablePath = tablePath;
    }

    public List<FieldDTO> getChildFields()
    {
        return this.childFields;
    }

    public void setChildFields(List<FieldDTO> childFields)
    {
        this.childFields = childFields;
    }

    public int getIndex()
    {
        return this.index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public String getPath()
    {
        return this.path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public boolean isPrimaryKey()
    {
        return this.primaryKey;
    }

    public void setPrimaryKey(boolean primaryKey)
    {
        this.primaryKey = primaryKey;
    }

    public boolean isMultivalue()
    {
        return this.multivalue;
    }

    public void setMultivalue(boolean multivalue)
    {
        this.multivalue = multivalue;
    }

    public DataTypeDTO getDataType()
    {
        return this.dataType;
    }

    public void setDataType(DataTypeDTO dataType)
    {
        this.dataType = dataType;
    }

    @Override
    public OptionalInt getPortIndex(String portID)
    {
        // The portID argument is ignored; every ID yields the shared index 0.
        return PORT_INDEX;
    }

    @Override
    public String getKey()
    {
        return this.key;
    }

    public int getNestedMultiUnderMultiComplexLevel()
    {
        return this.nestedMultiUnderMultiComplexLevel;
    }

    public void setNestedMultiUnderMultiComplexLevel(int nestedMultiUnderMultiComplex)
    {
        this.nestedMultiUnderMultiComplexLevel = nestedMultiUnderMultiComplex;
    }

    public boolean isShowPort()
    {
        return this.showPort;
    }

    public void setShowPort(boolean showPort)
    {
        this.showPort = showPort;
    }

    public String getPortIn()
    {
        return this.portIn;
    }

    public void setPortIn(String portIn)
    {
        this.portIn = portIn;
    }

    public String getPortOut()
    {
        return this.portOut;
    }

    public void setPortOut(String portOut)
    {
        this.portOut = portOut;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

}
