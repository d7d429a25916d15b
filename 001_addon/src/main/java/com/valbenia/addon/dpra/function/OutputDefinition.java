package com.valbenia.addon.dpra.function;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

import java.util.Objects;

/**
 * All outputs for a function must use this definition
 */
public final class OutputDefinition {
    /**
     * Unlike InputDefinition, outputs carry no default values and no multi-valued flag.
     */
    private final String name;
    private final UserMessage label;
    private final UserMessage description;
    private final SchemaTypeName dataType;

    /**
     * Each factory fixes the data type. The constructor is package-private, so other types can
     * only be created from within this package.
     */
    public static OutputDefinition forBoolean(final String name, final UserMessage label, final UserMessage description) {
        return new OutputDefinition(name, label, description, SchemaTypeName.XS_BOOLEAN);
    }

    public static OutputDefinition forDateTime(final String name, final UserMessage label, final UserMessage description) {
        return new OutputDefinition(name, label, description, SchemaTypeName.XS_DATETIME);
    }

    public static OutputDefinition forDecimal(final String name, final UserMessage label, final UserMessage description) {
        return new OutputDefinition(name, label, description, SchemaTypeName.XS_DECIMAL);
    }

    public static OutputDefinition forInteger(final String name, final UserMessage label, final UserMessage description) {
        return new OutputDefinition(name, label, description, SchemaTypeName.XS_INTEGER);
    }

    public static OutputDefinition forString(final String name, final UserMessage label, final UserMessage description) {
        return new OutputDefinition(name, label, description, SchemaTypeName.XS_STRING);
    }

    OutputDefinition(final String name, final UserMessage label, final UserMessage description, final SchemaTypeName type) {
        // Only name and type are required, and label and description may be null. Name uniqueness
        // is checked by FunctionEntry, not here.
        Objects.requireNonNull(name);
        Objects.requireNonNull(type);
        this.name = name;
        this.label = label;
        this.description = description;
        this.dataType = type;
    }

    /**
     * @return The identifier of this output. It must be unique within the
     *         function that uses it.
     */
    public String getName() {
        return name;
    }

    /**
     * @return The label of this output
     */
    public UserMessage getLabel() {
        return label;
    }

    /**
     * @return The description of this output
     */
    public UserMessage getDescription() {
        return description;
    }

    /**
     * @return the data type of this output
     */
    public SchemaTypeName getDataType() {
        return dataType;
    }
}
