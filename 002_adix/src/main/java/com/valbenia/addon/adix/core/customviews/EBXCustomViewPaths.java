/*
 * Declares schema paths for table-view records kept under /preferences. The nested _TableViews
 * class pairs one absolute table path, reachable through getPathInSchema, with field paths
 * relative to a record, each starting with "./". Callers locate the table once and then read each
 * record's fields with the relative constants. Nested paths such as the documentation and
 * tabular-view ones spell out their subfield in full from the record root, so a record can be read
 * without first navigating into the parent group.
 */
package com.valbenia.addon.adix.core.customviews;

import com.valbenia.schema.Path;

public interface EBXCustomViewPaths {

    /**
     * As an interface field it is implicitly public, static and final; the table path below is
     * built from it with add rather than parsed again.
     */
    final Path _Preferences = Path.parse("/preferences");
    
        /**
         * Static holder only: every member is static, and the table path stays private behind
         * getPathInSchema.
         */
        public static final class _TableViews {
        
            private final static Path _Preferences_TableViews = _Preferences.add("tableViews");

            public static Path getPathInSchema(){
                return _Preferences_TableViews;
            }

            public static final Path _Id = Path.parse("./id");
            public static final Path _PublicationName = Path.parse("./publicationName");
            public static final Path _SchemaKey = Path.parse("./schemaKey");
            public static final Path _Activity = Path.parse("./activity");
            public static final Path _Documentation = Path.parse("./documentation");
            /**
             * The locale, label and description paths under localizedDocumentations are read as
             * parallel lists, matched by index, when a view's label and description are built.
             */
            public static final Path _Documentation_LocalizedDocumentations = Path.parse("./documentation/localizedDocumentations");
            public static final Path _Documentation_LocalizedDocumentations_Locale = Path.parse("./documentation/localizedDocumentations/locale");
            public static final Path _Documentation_LocalizedDocumentations_Label = Path.parse("./documentation/localizedDocumentations/label");
            public static final Path _Documentation_LocalizedDocumentations_Description = Path.parse("./documentation/localizedDocumentations/description");
            public static final Path _Owner = Path.parse("./owner");
            public static final Path _TablePath = Path.parse("./tablePath");
            public static final Path _ViewGroup = Path.parse("./viewGroup");
            public static final Path _Readers = Path.parse("./readers");
            
            /* 
               presentationMode: 

                 h: hierarchicalView

            */
            public static final Path _PresentationMode = Path.parse("./presentationMode");
            public static final Path _TabularViewOnSingleTable = Path.parse("./tabularViewOnSingleTable");
            public static final Path _TabularViewOnSingleTable_Columns = Path.parse("./tabularViewOnSingleTable/columns");
            public static final Path _TabularViewOnSingleTable_UsingDataModelOrdering = Path.parse("./tabularViewOnSingleTable/usingDataModelOrdering");
            public static final Path _TabularViewOnSingleTable_FixedColumns = Path.parse("./tabularViewOnSingleTable/fixedColumns");
            public static final Path _TabularViewOnSingleTable_PaginationLimit = Path.parse("./tabularViewOnSingleTable/paginationLimit");
            public static final Path _TabularViewOnSingleTable_AllowGridEditing = Path.parse("./tabularViewOnSingleTable/allowGridEditing");
            public static final Path _TabularViewOnSingleTable_DisableCreateAndDuplicateInGridEditing = Path.parse("./tabularViewOnSingleTable/disableCreateAndDuplicateInGridEditing");
            public static final Path _TabularViewOnSingleTable_ToolbarTableTop = Path.parse("./tabularViewOnSingleTable/toolbarTableTop");
            public static final Path _TabularViewOnSingleTable_ToolbarTableRow = Path.parse("./tabularViewOnSingleTable/toolbarTableRow");
            public static final Path _TabularViewOnSingleTable_Predicate = Path.parse("./tabularViewOnSingleTable/predicate");
            public static final Path _TabularViewOnSingleTable_Predicate_FilterExpression = Path.parse("./tabularViewOnSingleTable/predicate/filterExpression");
            public static final Path _TabularViewOnSingleTable_Order = Path.parse("./tabularViewOnSingleTable/order");
            /**
             * Node paths and isAscending flags are read as parallel lists and paired by position
             * into an ordered sort map.
             */
            public static final Path _TabularViewOnSingleTable_Order_NodePath = Path.parse("./tabularViewOnSingleTable/order/nodePath");
            public static final Path _TabularViewOnSingleTable_Order_IsAscending = Path.parse("./tabularViewOnSingleTable/order/isAscending");
            public static final Path _HierarchicalView = Path.parse("./hierarchicalView");
            public static final Path _HierarchicalView_Configuration = Path.parse("./hierarchicalView/configuration");
            /**
             * Passed, with the view id and table path, to EBXCustomViewsUtils to obtain the
             * hierarchy dimension whose top level supplies the filter and the sort string.
             */
            public static final Path _HierarchicalView_Configuration_HierarchyExpression = Path.parse("./hierarchicalView/configuration/hierarchyExpression");
                        
        }
}
