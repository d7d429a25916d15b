/*
 * Holds fixed locations inside the platform's own repository data for callers to address: a
 * dataspace key and dataset reference for saved views, another pair for user-interface settings,
 * and schema paths for their tables and fields. Each value is built once, when its nested class is
 * first loaded, through HomeKey.forBranchName, AdaptationReference.forPersistentName or
 * Path.parse. A caller pairs a dataspace with a dataset to reach the instance, then uses a table
 * path, then field paths relative to a record of that table.
 */
package com.valbenia.addon.common;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

public final class AddonNonPublicConstant {
    /**
     * The dataspace and the dataset share one name, but a lookup needs both: the first picks the
     * branch and the second picks the dataset inside it.
     */
    public static final class EBX_VIEW {
        public static final HomeKey View_Dataspace = HomeKey.forBranchName("ebx-views");
        public static final AdaptationReference View_Dataset = AdaptationReference.forPersistentName("ebx-views");
        
        /**
         * Table_View_Path is relative to the dataset root, while every Field_ path below is
         * relative to a record of that table, so field paths must be resolved against a record,
         * not against the dataset.
         */
        public static final class EBX_VIEW_TABLE {
            public static final Path Table_View_Path = Path.parse("./preferences/tableViews");
            
            public static final Path Field_Id = Path.parse("./id");
            public static final Path Field_Publication_Name = Path.parse("./publicationName");
            public static final Path Field_Schema_Key = Path.parse("./schemaKey");
            public static final Path Field_Documentation = Path.parse("./documentation");
            public static final Path Field_Owner = Path.parse("./owner");
            public static final Path Field_Table_Path = Path.parse("./tablePath");
            public static final Path Field_Readers = Path.parse("./readers");
            public static final Path Field_Tabular_View_On_Single_Table = Path.parse("./tabularViewOnSingleTable");
            /**
             * The columns and filter expression paths sit beneath the tabularViewOnSingleTable
             * group, so both also lie inside the value reached through
             * Field_Tabular_View_On_Single_Table.
             */
            public static final Path Field_Tabular_View_On_Single_Table_Columns = Path.parse("./tabularViewOnSingleTable/columns");
            public static final Path Field_Tabular_View_On_Single_Table_Predicate_Filter_Expression = Path.parse("./tabularViewOnSingleTable/predicate/filterExpression");
        }
        
        /**
         * These tables sit under the same preferences group as Table_View_Path in the same
         * dataset, but only their table paths are given here, so any field path for them has to be
         * added before use.
         */
        public static final class OTHERS_VIEW_TABLE {
            public static final Path Table_Preference_Path = Path.parse("./preferences/tableViewsPreferences");
            public static final Path Table_Filter_Path = Path.parse("./preferences/tableFilters");
            public static final Path Table_View_Group_Path = Path.parse("./preferences/tableViewsGroup");
        }
    }
    
    /**
     * These paths carry no dataspace or dataset, so they apply to whichever history table the
     * caller has opened; user, timestamp and op are grouped under ebx-technical, while the
     * operation code is a top-level field.
     */
    public static final class EBX_HISTORY_TABLE {
        public static final Path Field_User = Path.parse("./ebx-technical/user");
        public static final Path Field_Timestamp = Path.parse("./ebx-technical/timestamp");
        /**
         * The constant is named Option_Type, but its path points at the op field.
         */
        public static final Path Field_Option_Type = Path.parse("./ebx-technical/op");
        public static final Path Field_Operation_Code = Path.parse("./ebx-operationCode");
    }
    
    /**
     * As with the views, the dataspace and the dataset share one name and are used as a pair.
     */
    public static final class EBX_UI_TABLE {
        public static final HomeKey UI_Dataspace = HomeKey.forBranchName("ebx-manager");
        public static final AdaptationReference UI_Dataset = AdaptationReference.forPersistentName("ebx-manager");
        
        /**
         * Every field here sits in the customCSS group under domain; each colour field has a
         * matching TextIconBrightness field, except the table header, navigation pane and focus
         * fields, which have only the colour.
         */
        public static final Path Field_Main_Color = Path.parse("./domain/customCSS/_customCSS_dataMainColor");
        public static final Path Field_Main_Text_Color = Path.parse("./domain/customCSS/_customCSS_mainTextIconBrightness");
        public static final Path Field_Button_Color = Path.parse("./domain/customCSS/_customCSS_buttonsColor");
        public static final Path Field_Button_Text_Color = Path.parse("./domain/customCSS/_customCSS_buttonsTextIconBrightness");
        public static final Path Field_Button_Highlight_Color = Path.parse("./domain/customCSS/_customCSS_buttonsHighlightColor");
        public static final Path Field_Button_Highlight_Text_Color = Path.parse("./domain/customCSS/_customCSS_buttonsHighlightTextIconBrightness");
        public static final Path Field_Tab_Color = Path.parse("./domain/customCSS/_customCSS_tabsColor");
        public static final Path Field_Tab_Text_Color = Path.parse("./domain/customCSS/_customCSS_tabsTextIconBrightness");
        public static final Path Field_Tab_Highlight_Color = Path.parse("./domain/customCSS/_customCSS_tabsHighlightColor");
        public static final Path Field_Tab_Highlight_Text_Color = Path.parse("./domain/customCSS/_customCSS_tabsHighlightTextIconBrightness");
        public static final Path Field_Table_Header_Color = Path.parse("./domain/customCSS/_customCSS_tableHeaderBackgroundColor");
        public static final Path Field_Navigation_Pane_Color = Path.parse("./domain/customCSS/_customCSS_navigationPaneColor");
        public static final Path Field_Focus_Color = Path.parse("./domain/customCSS/_customCSS_focusColor");
    }
}
