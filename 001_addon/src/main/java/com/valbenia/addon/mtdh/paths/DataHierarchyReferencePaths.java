/*
 * Holds fixed schema paths for the data hierarchy model, so other code can address tables and
 * fields by constant instead of by string. Every table path starts at the root path and adds one
 * group step and then one table step, giving paths such as the root, then referenceData, then
 * Scope. Field paths in each nested class are parsed as relative "./" paths, so they name a field
 * within a record of that table rather than a place under the root. All values are built once,
 * during class initialization, and are never reassigned.
 */
package com.valbenia.addon.mtdh.paths;

import com.valbenia.schema.Path;

/**
 * Members of an interface are implicitly public and static, so callers reach a field path as
 * DataHierarchyReferencePaths._ReferenceData_Scope._Code without any instance or implementing
 * class.
 */
public interface DataHierarchyReferencePaths {
    /**
     * Single absolute starting point: the four group paths below, and through them every table
     * path, are derived from it, so changing this string moves the whole table tree.
     */
    final static Path _Root = Path.parse("/root");

    /**
     * These initializers read _Root, which works only because _Root is declared above them;
     * interface fields are initialized in textual order, and a forward reference here would not
     * compile.
     */
    final static Path _BusinessEntity = _Root.add("businessEntity");
    final static Path _Classification = _Root.add("classification");
    final static Path _Permission = _Root.add("permission");
    final static Path _ReferenceData = _Root.add("referenceData");


    /**
     * Groups the paths of one table: its absolute location, from getPathInSchema, plus relative
     * paths for each of its fields.
     */
    static final class _BusinessEntity_BusinessEntity {
        /**
         * Built from the businessEntity group path, so the result is the root, then
         * businessEntity, then BusinessEntity; it stays private and is reached only through
         * getPathInSchema.
         */
        private static final Path _BusinessEntity_BusinessEntity = _BusinessEntity.add("BusinessEntity");
    
        /**
         * Returns the same final Path object on every call; nothing is rebuilt per call.
         */
        public static Path getPathInSchema() {
            return _BusinessEntity_BusinessEntity;
        }
    
        /**
         * Relative to a record of this table rather than the root, so it cannot be used where an
         * absolute table path is expected.
         */
        public static final Path _Code = Path.parse("./code");
        public static final Path _Name = Path.parse("./name");
        /**
         * The name field has five numbered name/locale pairs, from name1/locale1 up to
         * name5/locale5; a sixth pair has no path in this class. The same five pairs repeat in
         * each table below that has a name.
         */
        public static final Path _Name_Name1 = Path.parse("./name/name1");
        public static final Path _Name_Locale1 = Path.parse("./name/locale1");
        public static final Path _Name_Name2 = Path.parse("./name/name2");
        public static final Path _Name_Locale2 = Path.parse("./name/locale2");
        public static final Path _Name_Name3 = Path.parse("./name/name3");
        public static final Path _Name_Locale3 = Path.parse("./name/locale3");
        public static final Path _Name_Name4 = Path.parse("./name/name4");
        public static final Path _Name_Locale4 = Path.parse("./name/locale4");
        public static final Path _Name_Name5 = Path.parse("./name/name5");
        public static final Path _Name_Locale5 = Path.parse("./name/locale5");
        public static final Path _IsExternal = Path.parse("./isExternal");
        public static final Path _Dataspace = Path.parse("./dataspace");
        public static final Path _Dataset = Path.parse("./dataset");
        public static final Path _Table = Path.parse("./table");
        public static final Path _RecordNameGenerationFormat = Path.parse("./recordNameGenerationFormat");
        public static final Path _MaximumOrderOfFormat = Path.parse("./maximumOrderOfFormat");
        public static final Path _Status = Path.parse("./status");
        public static final Path _FKIcon = Path.parse("./FKIcon");
        /**
         * Last field path of the table; the class defines no other members.
         */
        public static final Path _BusinessEntityFieldLink = Path.parse("./businessEntityFieldLink");
    }

    /**
     * Same layout as the class above, located at the root, then businessEntity, then
     * BusinessEntityFieldDefinition.
     */
    static final class _BusinessEntity_BusinessEntityFieldDefinition {
        private static final Path _BusinessEntity_BusinessEntityFieldDefinition = _BusinessEntity.add("BusinessEntityFieldDefinition");
    
        public static Path getPathInSchema() {
            return _BusinessEntity_BusinessEntityFieldDefinition;
        }
    
        /**
         * The step text keeps the upper-case "FK" prefix exactly as written, here and in the other
         * FK paths, so any rename must follow the schema's own field name.
         */
        public static final Path _FKBusinessEntity = Path.parse("./FKBusinessEntity");
        public static final Path _Name = Path.parse("./name");
        public static final Path _Name_Name1 = Path.parse("./name/name1");
        public static final Path _Name_Locale1 = Path.parse("./name/locale1");
        public static final Path _Name_Name2 = Path.parse("./name/name2");
        public static final Path _Name_Locale2 = Path.parse("./name/locale2");
        public static final Path _Name_Name3 = Path.parse("./name/name3");
        public static final Path _Name_Locale3 = Path.parse("./name/locale3");
        public static final Path _Name_Name4 = Path.parse("./name/name4");
        public static final Path _Name_Locale4 = Path.parse("./name/locale4");
        public static final Path _Name_Name5 = Path.parse("./name/name5");
        public static final Path _Name_Locale5 = Path.parse("./name/locale5");
        /**
         * _Index and _Order are two separate fields of this table, each with its own path, not two
         * names for one field.
         */
        public static final Path _Index = Path.parse("./index");
        public static final Path _IsKey = Path.parse("./isKey");
        public static final Path _DataType = Path.parse("./dataType");
        public static final Path _Order = Path.parse("./order");
        public static final Path _DisplayOnTabularView = Path.parse("./displayOnTabularView");
    }

    /**
     * Located at the root, then classification, then ClassificationGroup. Its field list adds
     * FKScope, FKBusinessNature, dataType and isEnumeration to the usual code and name fields.
     */
    static final class _Classification_ClassificationGroup {
        private static final Path _Classification_ClassificationGroup = _Classification.add("ClassificationGroup");
    
        public static Path getPathInSchema() {
            return _Classification_ClassificationGroup;
        }
    
        public static final Path _Code = Path.parse("./code");
        public static final Path _Name = Path.parse("./name");
        public static final Path _Name_Name1 = Path.parse("./name/name1");
        public static final Path _Name_Locale1 = Path.parse("./name/locale1");
        public static final Path _Name_Name2 = Path.parse("./name/name2");
        public static final Path _Name_Locale2 = Path.parse("./name/locale2");
        public static final Path _Name_Name3 = Path.parse("./name/name3");
        public static final Path _Name_Locale3 = Path.parse("./name/locale3");
        public static final Path _Name_Name4 = Path.parse("./name/name4");
        public static final Path _Name_Locale4 = Path.parse("./name/locale4");
        public static final Path _Name_Name5 = Path.parse("./name/name5");
        public static final Path _Name_Locale5 = Path.parse("./name/locale5");
        public static final Path _FKScope = Path.parse("./FKScope");
        public static final Path _FKBusinessNature = Path.parse("./FKBusinessNature");
        public static final Path _DataType = Path.parse("./dataType");
        public static final Path _IsEnumeration = Path.parse("./isEnumeration");
    }

    /**
     * Located at the root, then classification, then ClassificationAttribute; it carries both a
     * code and a separate businessCode field.
     */
    static final class _Classification_ClassificationAttribute {
        private static final Path _Classification_ClassificationAttribute = _Classification.add("ClassificationAttribute");
    
        public static Path getPathInSchema() {
            return _Classification_ClassificationAttribute;
        }
    
        public static final Path _Code = Path.parse("./code");
        public static final Path _BusinessCode = Path.parse("./businessCode");
        public static final Path _Name = Path.parse("./name");
        public static final Path _Name_Name1 = Path.parse("./name/name1");
        public static final Path _Name_Locale1 = Path.parse("./name/locale1");
        public static final Path _Name_Name2 = Path.parse("./name/name2");
        public static final Path _Name_Locale2 = Path.parse("./name/locale2");
        public static final Path _Name_Name3 = Path.parse("./name/name3");
        public static final Path _Name_Locale3 = Path.parse("./name/locale3");
        public static final Path _Name_Name4 = Path.parse("./name/name4");
        public static final Path _Name_Locale4 = Path.parse("./name/locale4");
        public static final Path _Name_Name5 = Path.parse("./name/name5");
        public static final Path _Name_Locale5 = Path.parse("./name/locale5");
        public static final Path _IsActive = Path.parse("./isActive");
        /**
         * Same step text as the FKClassificationGroup field name elsewhere in the model; keep the
         * spelling in step with the schema.
         */
        public static final Path _FKClassificationGroup = Path.parse("./FKClassificationGroup");
    }

    /**
     * Located at the root, then permission, then UserPermission. It has just three field paths and
     * no name pairs.
     */
    static final class _Permission_UserPermission {
        private static final Path _Permission_UserPermission = _Permission.add("UserPermission");
    
        public static Path getPathInSchema() {
            return _Permission_UserPermission;
        }
    
        public static final Path _UserProfile = Path.parse("./userProfile");
        /**
         * Same relative text as _Classification_ClassificationGroup._FKScope, but relative paths
         * only gain meaning from the table they are applied to, so the two constants are not
         * interchangeable in use.
         */
        public static final Path _FKScope = Path.parse("./FKScope");
        public static final Path _AccessPermission = Path.parse("./accessPermission");
    }

    /**
     * Located at the root, then referenceData, then BusinessNature: code, the five name pairs and
     * a description.
     */
    static final class _ReferenceData_BusinessNature {
        private static final Path _ReferenceData_BusinessNature = _ReferenceData.add("BusinessNature");
    
        public static Path getPathInSchema() {
            return _ReferenceData_BusinessNature;
        }
    
        public static final Path _Code = Path.parse("./code");
        public static final Path _Name = Path.parse("./name");
        public static final Path _Name_Name1 = Path.parse("./name/name1");
        public static final Path _Name_Locale1 = Path.parse("./name/locale1");
        public static final Path _Name_Name2 = Path.parse("./name/name2");
        public static final Path _Name_Locale2 = Path.parse("./name/locale2");
        public static final Path _Name_Name3 = Path.parse("./name/name3");
        public static final Path _Name_Locale3 = Path.parse("./name/locale3");
        public static final Path _Name_Name4 = Path.parse("./name/name4");
        public static final Path _Name_Locale4 = Path.parse("./name/locale4");
        public static final Path _Name_Name5 = Path.parse("./name/name5");
        public static final Path _Name_Locale5 = Path.parse("./name/locale5");
        public static final Path _Description = Path.parse("./description");
    }

    /**
     * Located at the root, then referenceData, then Scope. Beyond the code, name and description
     * fields it has two extra fields, hasClassificationValue and hasNode.
     */
    static final class _ReferenceData_Scope {
        private static final Path _ReferenceData_Scope = _ReferenceData.add("Scope");
    
        public static Path getPathInSchema() {
            return _ReferenceData_Scope;
        }
    
        public static final Path _Code = Path.parse("./code");
        public static final Path _Name = Path.parse("./name");
        public static final Path _Name_Name1 = Path.parse("./name/name1");
        public static final Path _Name_Locale1 = Path.parse("./name/locale1");
        public static final Path _Name_Name2 = Path.parse("./name/name2");
        public static final Path _Name_Locale2 = Path.parse("./name/locale2");
        public static final Path _Name_Name3 = Path.parse("./name/name3");
        public static final Path _Name_Locale3 = Path.parse("./name/locale3");
        public static final Path _Name_Name4 = Path.parse("./name/name4");
        public static final Path _Name_Locale4 = Path.parse("./name/locale4");
        public static final Path _Name_Name5 = Path.parse("./name/name5");
        public static final Path _Name_Locale5 = Path.parse("./name/locale5");
        public static final Path _Description = Path.parse("./description");
        public static final Path _HasClassificationValue = Path.parse("./hasClassificationValue");
        public static final Path _HasNode = Path.parse("./hasNode");
    }

    /**
     * Located at the root, then referenceData, then ScopeHierarchy, with three fields and no name
     * pairs.
     */
    static final class _ReferenceData_ScopeHierarchy {
        private static final Path _ReferenceData_ScopeHierarchy = _ReferenceData.add("ScopeHierarchy");
    
        public static Path getPathInSchema() {
            return _ReferenceData_ScopeHierarchy;
        }
    
        /**
         * Spelled "./fkScope" with a lower-case "fk", unlike "./FKScope" in the classification and
         * permission tables. The constant name _FkScope follows that spelling, and the text must
         * match this table's field exactly.
         */
        public static final Path _FkScope = Path.parse("./fkScope");
        public static final Path _ChildScope = Path.parse("./childScope");
        public static final Path _AbilityExtendByChildScope = Path.parse("./abilityExtendByChildScope");
    }

    /**
     * Located at the root, then referenceData, then RelationType, with the same field set as
     * BusinessNature.
     */
    static final class _ReferenceData_RelationType {
        private static final Path _ReferenceData_RelationType = _ReferenceData.add("RelationType");
    
        public static Path getPathInSchema() {
            return _ReferenceData_RelationType;
        }
    
        public static final Path _Code = Path.parse("./code");
        public static final Path _Name = Path.parse("./name");
        public static final Path _Name_Name1 = Path.parse("./name/name1");
        public static final Path _Name_Locale1 = Path.parse("./name/locale1");
        public static final Path _Name_Name2 = Path.parse("./name/name2");
        public static final Path _Name_Locale2 = Path.parse("./name/locale2");
        public static final Path _Name_Name3 = Path.parse("./name/name3");
        public static final Path _Name_Locale3 = Path.parse("./name/locale3");
        public static final Path _Name_Name4 = Path.parse("./name/name4");
        public static final Path _Name_Locale4 = Path.parse("./name/locale4");
        public static final Path _Name_Name5 = Path.parse("./name/name5");
        public static final Path _Name_Locale5 = Path.parse("./name/locale5");
        public static final Path _Description = Path.parse("./description");
    }

    /**
     * Located at the root, then referenceData, then Icon; only code and url fields.
     */
    static final class _ReferenceData_Icon {
        private static final Path _ReferenceData_Icon = _ReferenceData.add("Icon");
    
        public static Path getPathInSchema() {
            return _ReferenceData_Icon;
        }
    
        public static final Path _Code = Path.parse("./code");
        public static final Path _Url = Path.parse("./url");
    }

    /**
     * Located at the root, then referenceData, then Language. The field path "./language" shares
     * its word with the table step "Language" but addresses a field inside a record, not the
     * table.
     */
    static final class _ReferenceData_Language {
        private static final Path _ReferenceData_Language = _ReferenceData.add("Language");
    
        public static Path getPathInSchema() {
            return _ReferenceData_Language;
        }
    
        public static final Path _Language = Path.parse("./language");
        public static final Path _Order = Path.parse("./order");
        public static final Path _Display = Path.parse("./display");
    }

    /**
     * Located at the root, then referenceData, then Status, with the same field set as
     * BusinessNature and RelationType.
     */
    static final class _ReferenceData_Status {
        private static final Path _ReferenceData_Status = _ReferenceData.add("Status");
    
        public static Path getPathInSchema() {
            return _ReferenceData_Status;
        }
    
        public static final Path _Code = Path.parse("./code");
        public static final Path _Name = Path.parse("./name");
        public static final Path _Name_Name1 = Path.parse("./name/name1");
        public static final Path _Name_Locale1 = Path.parse("./name/locale1");
        public static final Path _Name_Name2 = Path.parse("./name/name2");
        public static final Path _Name_Locale2 = Path.parse("./name/locale2");
        public static final Path _Name_Name3 = Path.parse("./name/name3");
        public static final Path _Name_Locale3 = Path.parse("./name/locale3");
        public static final Path _Name_Name4 = Path.parse("./name/name4");
        public static final Path _Name_Locale4 = Path.parse("./name/locale4");
        public static final Path _Name_Name5 = Path.parse("./name/name5");
        public static final Path _Name_Locale5 = Path.parse("./name/locale5");
        public static final Path _Description = Path.parse("./description");
    }

    /**
     * Located at the root, then referenceData, then State; this is the last table class, with the
     * same field set as Status.
     */
    static final class _ReferenceData_State {
        private static final Path _ReferenceData_State = _ReferenceData.add("State");
    
        public static Path getPathInSchema() {
            return _ReferenceData_State;
        }
    
        public static final Path _Code = Path.parse("./code");
        public static final Path _Name = Path.parse("./name");
        public static final Path _Name_Name1 = Path.parse("./name/name1");
        public static final Path _Name_Locale1 = Path.parse("./name/locale1");
        public static final Path _Name_Name2 = Path.parse("./name/name2");
        public static final Path _Name_Locale2 = Path.parse("./name/locale2");
        public static final Path _Name_Name3 = Path.parse("./name/name3");
        public static final Path _Name_Locale3 = Path.parse("./name/locale3");
        public static final Path _Name_Name4 = Path.parse("./name/name4");
        public static final Path _Name_Locale4 = Path.parse("./name/locale4");
        public static final Path _Name_Name5 = Path.parse("./name/name5");
        public static final Path _Name_Locale5 = Path.parse("./name/locale5");
        public static final Path _Description = Path.parse("./description");
    }
}
