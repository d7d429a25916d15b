/*
 * Holds the switches that decide which columns and labels go into a table structure built from an
 * AdaptationTable for a Session. Options are assembled on the nested CreationTableOptionBuilder,
 * whose constructor takes the two required values. build then copies every setting into a new
 * CreationTableOption. All fields of the built object are final and have only getters, so its
 * settings are fixed once it is built.
 */
package com.valbenia.addon.dint.common.util.tablestructure;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.service.Session;

import java.util.HashSet;
import java.util.Set;

public final class CreationTableOption {
    private final boolean includeComputed;
    private final boolean includeReadOnly;
    private final boolean includeEnumLabel;
    private final boolean includePrimaryKeyLabel;
    private final boolean includeForeignKeyLabel;
    private final AdaptationTable adaptationTable;
    private final Session session;
    /**
     * Filled in the constructor with a copy of the builder's elements, so later builder changes,
     * or a second build, never alter this option.
     */
    private final Set<DataType> unsupportedDataType = new HashSet<>();
    private final boolean includeForeignKeyHierarchy;
    private final boolean includeMultiComplexLabel;
    private final boolean staticEnumerationIncluded;

    /**
     * Private, so instances come only from CreationTableOptionBuilder.build; every value is read
     * from the builder at that moment.
     */
    private CreationTableOption(CreationTableOptionBuilder creationTableOptionBuilder) {
        includeComputed = creationTableOptionBuilder.includeComputed;
        includeReadOnly = creationTableOptionBuilder.includeReadOnly;
        includeEnumLabel = creationTableOptionBuilder.includeEnumLabel;
        includePrimaryKeyLabel = creationTableOptionBuilder.includePrimaryKeyLabel;
        includeForeignKeyLabel = creationTableOptionBuilder.includeForeignKeyLabel;
        adaptationTable = creationTableOptionBuilder.adaptationTable;
        session = creationTableOptionBuilder.session;
        includeForeignKeyHierarchy = creationTableOptionBuilder.includeForeignKeyHierarchy;
        includeMultiComplexLabel = creationTableOptionBuilder.includeMultiComplexLabel;
        staticEnumerationIncluded = creationTableOptionBuilder.staticEnumerationIncluded;
        unsupportedDataType.addAll(creationTableOptionBuilder.unsupportedDataType);
    }

    /**
     * Boolean switches default to false, except includeForeignKeyHierarchy and
     * includeMultiComplexLabel, which start true; the same builder may be reused because each
     * build takes a snapshot.
     */
    public static final class CreationTableOptionBuilder {
        private boolean includeComputed;
        private boolean includeReadOnly;
        private boolean includeEnumLabel;
        private boolean includePrimaryKeyLabel;
        private boolean includeForeignKeyLabel;
        private final AdaptationTable adaptationTable;
        private final Session session;
        /**
         * Its contents are replaced, never the reference, by the two setters below; both clear it
         * first, so the last call wins rather than accumulating.
         */
        private Set<DataType> unsupportedDataType = new HashSet<>();
        private boolean includeForeignKeyHierarchy = true;
        private boolean includeMultiComplexLabel = true;
        private boolean staticEnumerationIncluded;

        /**
         * The table and session are the only required values and cannot change after the builder
         * is created; neither is checked for null here.
         */
        public CreationTableOptionBuilder(AdaptationTable adaptationTable, Session session) {
            this.adaptationTable = adaptationTable;
            this.session = session;
        }

        /**
         * Can be called repeatedly: build, then setIncludeComputed(true), then build again gives
         * two options that differ only in includeComputed.
         */
        public CreationTableOption build() {
            return new CreationTableOption(this);
        }

        public CreationTableOptionBuilder setIncludeComputed(boolean includeComputed) {
            this.includeComputed = includeComputed;
            return this;
        }

        public CreationTableOptionBuilder setIncludeReadOnly(boolean includeReadOnly) {
            this.includeReadOnly = includeReadOnly;
            return this;
        }

        public CreationTableOptionBuilder setIncludeEnumLabel(boolean includeEnumLabel) {
            this.includeEnumLabel = includeEnumLabel;
            return this;
        }

        public CreationTableOptionBuilder setIncludePrimaryKeyLabel(boolean includePrimaryKeyLabel) {
            this.includePrimaryKeyLabel = includePrimaryKeyLabel;
            return this;
        }

        public CreationTableOptionBuilder setIncludeForeignKeyLabel(boolean includeForeignKeyLabel) {
            this.includeForeignKeyLabel = includeForeignKeyLabel;
            return this;
        }

        /**
         * Sets {@code Set<DataType>}. This is used to filter data types that cannot be
         * resolved for example. By using this you can omit columns with unsupported data types.
         * 
         * @param unsupportedDataType
         *            Set of unsupported data types.
         * @return the instance of the builder for further configuration or build
         */
        public CreationTableOptionBuilder setUnsupportedDataType(Set<DataType> unsupportedDataType) {
            // Clearing before addAll makes this a replace; for example {A} followed by set({B, C})
            // yields {B, C}. A null argument makes addAll throw NullPointerException after the
            // clear, which leaves the builder's set empty.
            this.unsupportedDataType.clear();
            this.unsupportedDataType.addAll(unsupportedDataType);
            return this;
        }

        /**
         * Sets {@code Set<DataType>}. This is used to filter data types that cannot be
         * resolved for example. By using this you can omit columns with unsupported data types.
         * 
         * @param dataTypes
         *            List of unsupported data types.
         * @return the instance of the builder for further configuration or build
         */
        public CreationTableOptionBuilder setUnsupportedDataTypes(DataType... dataTypes) {
            // Varargs form of the setter above. Calling it with no arguments empties the set, and
            // repeated values such as (A, A) collapse to one entry because the target is a
            // HashSet.
            this.unsupportedDataType.clear();
            for (DataType dataType : dataTypes) {
                this.unsupportedDataType.add(dataType);
            }

            return this;
        }

        /**
         * If {@link Boolean} is set to true then the foreign key hierarchy will be included when
         * creating a table structure, by default is true.
         *
         * @param includeForeignKeyHierarchy
         *            If True the foreign key hierarchy will be included when creating a table
         *            structure.
         */
        public CreationTableOptionBuilder setIncludeForeignKeyHierarchy(
            boolean includeForeignKeyHierarchy) {
            this.includeForeignKeyHierarchy = includeForeignKeyHierarchy;
            return this;
        }

        /**
         * By default label of every entry of multi complex field is included (true). By setting
         * {@link Boolean} to false only first entry will be included.
         * 
         * @param includeMultiComplexLabel
         *            Set true to include labels of all entries (\n new line character will be
         *            inserted before second and following entries)
         */
        public CreationTableOptionBuilder setIncludeMultiComplexLabel(
            boolean includeMultiComplexLabel) {
            this.includeMultiComplexLabel = includeMultiComplexLabel;
            return this;
        }

        /**
         * Set the boolean to indicate if the static enumerations should be included in the creation
         * of the table structure.
         */
        public final CreationTableOptionBuilder setStaticEnumerationIncluded(
            boolean staticEnumerationIncluded) {
            // Has no initializer, so static enumerations are excluded unless this is called with
            // true.
            this.staticEnumerationIncluded = staticEnumerationIncluded;
            return this;
        }
    }

    /**
     * Check if the static enumeration should be included in creation of table structure.
     * 
     * @return if the static enumeration should be included in the creation of table structure,
     *         default false
     */
    public final boolean isStaticEnumerationIncluded() {
        return staticEnumerationIncluded;
    }

    /** @return the includeComputed */
    public boolean isIncludeComputed() {
        return includeComputed;
    }

    /** @return the includeReadOnly */
    public boolean isIncludeReadOnly() {
        return includeReadOnly;
    }

    /** @return the includeEnumLabel */
    public boolean isIncludeEnumLabel() {
        return includeEnumLabel;
    }

    /** @return the includePrimaryKeyLabel */
    public boolean isIncludePrimaryKeyLabel() {
        return includePrimaryKeyLabel;
    }

    /** @return the includeForeignKeyLabel */
    public boolean isIncludeForeignKeyLabel() {
        return includeForeignKeyLabel;
    }

    /** @return the adaptationTable */
    public AdaptationTable getAdaptationTable() {
        return adaptationTable;
    }

    /** @return the session */
    public Session getSession() {
        return session;
    }

    /**
     * @return {@code Set<DataType>}. Set of data types that should be omitted.
     */
    public Set<DataType> getUnsupportedDataType() {
        // Returns the option's own set, not a copy; it holds whatever the builder had at build
        // time and is empty when no setter was called.
        return unsupportedDataType;
    }

    /** @return the includeForeignKeyHierarchy */
    public boolean isIncludeForeignKeyHierarchy() {
        return includeForeignKeyHierarchy;
    }

    /** @return the includeMultiComplexLabel */
    public boolean isIncludeMultiComplexLabel() {
        return includeMultiComplexLabel;
    }
}
