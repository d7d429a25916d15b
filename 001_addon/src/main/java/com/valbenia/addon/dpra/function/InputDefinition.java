/*
 * Describes one function input: its name, texts, schema data type, whether it takes several
 * values, and its default values kept as formatted strings. Each static factory fixes the data
 * type and the multi-valued flag. The shared constructor then turns every non-null default into
 * text through DPRADataTypeUtils.format, so the stored defaults are strings whatever type came in.
 * FunctionEntry indexes these by name and rejects a second input with the same name in one
 * function.
 */
package com.valbenia.addon.dpra.function;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dpra.common.util.DPRADataTypeUtils;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * All inputs for a function must use this definition
 */
public final class InputDefinition {
    private final String name;
    private final UserMessage label;
    private final UserMessage description;
    private final SchemaTypeName dataType;
    private final boolean multiValued;
    /**
     * Holds formatted strings, not typed values; empty when no non-null default was given.
     */
    private final List<String> defaultValues = new LinkedList<>();

    /**
     * Single-valued factories take one default, and the primitive boolean and int ones can never
     * be null, so they always yield exactly one stored default.
     */
    public static InputDefinition forBoolean(final String name, final UserMessage label, final UserMessage description, final boolean defaultValue) {
        return new InputDefinition(name, label, description, SchemaTypeName.XS_BOOLEAN, false, defaultValue);
    }

    public static InputDefinition forDateTime(final String name, final UserMessage label, final UserMessage description, final Date defaultValue) {
        return new InputDefinition(name, label, description, SchemaTypeName.XS_DATETIME, false, defaultValue);
    }

    /**
     * Multi-valued factories accept any number of defaults, including none; for example
     * forDateTimes(name, label, description) gives an empty default list.
     */
    public static InputDefinition forDateTimes(final String name, final UserMessage label, final UserMessage description, final Date... defaultValues) {
        return new InputDefinition(name, label, description, SchemaTypeName.XS_DATETIME, true, defaultValues);
    }

    public static InputDefinition forDecimal(final String name, final UserMessage label, final UserMessage description, final BigDecimal defaultValue) {
        return new InputDefinition(name, label, description, SchemaTypeName.XS_DECIMAL, false, defaultValue);
    }

    public static InputDefinition forDecimals(final String name, final UserMessage label, final UserMessage description, final BigDecimal... defaultValues) {
        return new InputDefinition(name, label, description, SchemaTypeName.XS_DECIMAL, true, defaultValues);
    }

    public static InputDefinition forInteger(final String name, final UserMessage label, final UserMessage description, final int defaultValue) {
        return new InputDefinition(name, label, description, SchemaTypeName.XS_INTEGER, false, defaultValue);
    }

    public static InputDefinition forIntegers(final String name, final UserMessage label, final UserMessage description, final Integer... defaultValues) {
        return new InputDefinition(name, label, description, SchemaTypeName.XS_INTEGER, true, defaultValues);
    }

    /**
     * A null default is allowed here and simply leaves the default list empty.
     */
    public static InputDefinition forString(final String name, final UserMessage label, final UserMessage description, final String defaultValue) {
        return new InputDefinition(name, label, description, SchemaTypeName.XS_STRING, false, defaultValue);
    }

    public static InputDefinition forStrings(final String name, final UserMessage label, final UserMessage description, final String... defaultValues) {
        return new InputDefinition(name, label, description, SchemaTypeName.XS_STRING, true, defaultValues);
    }

    /**
     * SafeVarargs is allowed because the constructor only reads the generic array and never stores
     * or exposes it. Name and data type are required, while label and description may be null.
     */
    @SafeVarargs
    <T> InputDefinition(final String name, final UserMessage label, final UserMessage description, final SchemaTypeName dataType, final boolean multiValued, final T... defaultValues) {
        Objects.requireNonNull(name);
        Objects.requireNonNull(dataType);
        this.name = name;
        this.label = label;
        this.description = description;
        this.dataType = dataType;
        this.multiValued = multiValued;
        for (final T defaultValue : defaultValues) {
            // Null entries are skipped rather than formatted, so forDecimals(n, l, d, null,
            // BigDecimal.ONE) stores a single default.
            if (defaultValue != null) {
                this.defaultValues.add(DPRADataTypeUtils.format(dataType, defaultValue));
            }
        }
    }

    /**
     * @return the identifier of this input. It must be unique within the
     *         function that uses it.
     */
    public String getName() {
        return name;
    }

    /**
     * @return the label of this input
     */
    public UserMessage getLabel() {
        return label;
    }

    /**
     * @return the description of this input
     */
    public UserMessage getDescription() {
        return description;
    }

    /**
     * @return the data type of this input
     */
    public SchemaTypeName getDataType() {
        return dataType;
    }

    /**
     * @return {@code true} if this input is multi-valued, {@code false}
     *         otherwise
     */
    public boolean isMultiValued() {
        return multiValued;
    }

    protected List<String> getDefaultValues() {
        // Returns a read-only view; the list stays owned by this instance and grows only in the
        // constructor.
        return Collections.unmodifiableList(defaultValues);
    }
}
