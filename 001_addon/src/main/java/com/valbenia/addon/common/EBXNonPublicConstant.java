/*
 * Collects string names from the platform's manager interface: the manager module name, id strings
 * in IDS and class names in CLASSES. Add-on code refers to these constants instead of repeating
 * the literals.
 */
package com.valbenia.addon.common;

import com.onwbp.base.repository.ModuleName;

public final class EBXNonPublicConstant {
    /**
     * Read from ModuleName.MANAGER_NAME when the class loads instead of written as a literal, so
     * it always equals the name that ModuleName reports.
     */
    public static final String ebx_manager = ModuleName.MANAGER_NAME.getStringName();
    
    /**
     * Each value here equals its constant name except ebx_WorkspaceContentFooter, so when tracing
     * where a string is used, search for the value rather than the name.
     */
    public static final class IDS {
        public static final String ebx_WorkspaceFormBody = "ebx_WorkspaceFormBody";
        public static final String ebx_WorkspaceContent = "ebx_WorkspaceContent";
        public static final String ebx_WorkspaceHeader = "ebx_WorkspaceHeader";
        public static final String ebx_WorkspaceCornerTools = "ebx_WorkspaceCornerTools";
        public static final String ebx_WorkspaceContentArea = "ebx_WorkspaceContentArea";
        /**
         * The constant name says ContentFooter, but the value it holds is ebx_WorkspaceFormFooter,
         * and that is the string any user of this constant gets.
         */
        public static final String ebx_WorkspaceContentFooter = "ebx_WorkspaceFormFooter";
        public static final String ebx_WorkspaceFormBodyWithPadding = "ebx_WorkspaceFormBodyWithPadding";
        
        public static final String ebx_HiddenBody = "ebx_HiddenBody"; 
        public static final String ebx_WorkspaceContentForm = "ebx_WorkspaceContentForm";
        /**
         * The value keeps the lower-case i in SubSessioniFrame exactly as written; changing its
         * case gives a different string.
         */
        public static final String ebx_SubSessioniFrame = "ebx_SubSessioniFrame";
    }
    
    /**
     * Values are compared as exact strings, so case matters: spellings such as ebx_nodeLabel,
     * ebx_attribute and ebx_Button must be kept as written.
     */
    public static final class CLASSES {
        public static final String ebx_Close = "ebx_Close";
        public static final String ebx_MessageContainer = "ebx_MessageContainer";
        public static final String ebx_InputsDateContainer = "ebx_InputsDateContainer";
        public static final String ebx_Now = "ebx_Now";
        public static final String ebx_TextareaBaselineAligner = "ebx_TextareaBaselineAligner";
        public static final String ebx_FilterBlockTitle = "ebx_FilterBlockTitle";
        public static final String ebx_Input = "ebx_Input";
        public static final String ebx_FilterBlockContent = "ebx_FilterBlockContent";
        public static final String ebx_DataSetValidationLineMessage = "ebx_DataSetValidationLineMessage";
        public static final String ebx_SelectAllFields = "ebx_SelectAllFields";
        public static final String ebx_renderWorkspaceLayout = "ebx_renderWorkspaceLayout";
        public static final String ebx_FilterBlockBody = "ebx_FilterBlockBody";
        public static final String ebx_FilterBlockFooterContainer = "ebx_FilterBlockFooterContainer";
        
        /**
         * The move constants come in pairs (up and down, top and bottom, left and right, all right
         * and all left), and each value equals its name.
         */
        public static final String ebx_MoveUp = "ebx_MoveUp";
        public static final String ebx_MoveDown = "ebx_MoveDown";
        public static final String ebx_MoveBottom = "ebx_MoveBottom";
        public static final String ebx_MoveTop = "ebx_MoveTop";
        public static final String ebx_MoveLeft = "ebx_MoveLeft";
        public static final String ebx_MoveRight = "ebx_MoveRight";
        public static final String ebx_MoveAllRight = "ebx_MoveAllRight";
        public static final String ebx_MoveAllLeft = "ebx_MoveAllLeft";
        public static final String ebx_SelectMultipleSelectAll = "ebx_SelectMultipleSelectAll";
        public static final String ebx_RadioButtonGroup = "ebx_RadioButtonGroup";
        public static final String ebx_FilterBlock = "ebx_FilterBlock";
        public static final String ebx_InheritedValue = "ebx_InheritedValue";
        public static final String ebx_OverwrittenValue = "ebx_OverwrittenValue";
        /**
         * Here the constant names lack the ebx_ prefix that the values carry, so tvOdd holds
         * ebx_tvOdd and tvEven holds ebx_tvEven.
         */
        public static final String tvOdd  = "ebx_tvOdd";
        public static final String tvEven = "ebx_tvEven";
        
        public static final String ebx_OccurrenceEditorContentHidden = "ebx_OccurrenceEditorContentHidden";
        public static final String ebx_AssociationNodeTable = "ebx_AssociationNodeTable";
        /**
         * ebx_HidingContainerHidden is its own string that adds the suffix Hidden to
         * ebx_HidingContainer; the two exist as separate constants.
         */
        public static final String ebx_HidingContainer = "ebx_HidingContainer";
        public static final String ebx_HidingContainerHidden = "ebx_HidingContainerHidden";
        
        public static final String ebx_Button = "ebx_Button";
        public static final String ebx_nodeLabel = "ebx_nodeLabel";
        public static final String bd = "bd";
        public static final String ebx_ButtonPushed = "ebx_ButtonPushed";
        public static final String ebx_FlatButton = "ebx_FlatButton";
        public static final String ebx_attribute = "ebx_attribute";
        public static final String ebx_Group = "ebx_Group";
        public static final String ebx_foreign_key = "ebx_foreign_key";
        public static final String ebx_FieldInfos = "ebx_FieldInfos";
        public static final String ebx_MandatoryFlag = "ebx_MandatoryFlag";
        /**
         * ebx_InputTextWizard and ebx_inputTextWizards differ in case and by a trailing s, so they
         * are two distinct strings.
         */
        public static final String ebx_InputTextWizard = "ebx_InputTextWizard";
        public static final String ebx_inputTextWizards = "ebx_inputTextWizards";
        public static final String ebx_RadioButton_Label = "ebx_RadioButton_Label";
        public static final String ebx_radioCustom = "ebx_radioCustom";
        public static final String ebx_radioDisplay = "ebx_radioDisplay";
        public static final String ebx_wizardTreeDiv = "ebx_wizardTreeDiv";
        public static final String ebx_wizardTreeTitle = "ebx_wizardTreeTitle";
        public static final String ebx_wizardTreePane = "ebx_wizardTreePane";
        public static final String ebx_primary_foreign_key = "ebx_primary_foreign_key";
        public static final String ebx_primary_key = "ebx_primary_key";
        public static final String ebx_Table = "ebx_Table";
        public static final String ebx_TreeNodeWithIcon = "ebx_TreeNodeWithIcon";
        /**
         * ebx_wizardLineEnable and ebx_wizardLineUnable are separate constants with different
         * values.
         */
        public static final String ebx_wizardLineEnable = "ebx_wizardLineEnable";
        public static final String ebx_wizardsRadioButtonBar = "ebx_wizardsRadioButtonBar";
        public static final String ebx_wizardRadioButton = "ebx_wizardRadioButton";
        public static final String ebx_wizardLineUnable = "ebx_wizardLineUnable";
        public static final String ebx_wizardLineWithIcon = "ebx_wizardLineWithIcon";
        
        /**
         * These three values use hyphens where the constant names use underscores, so
         * yui_overlay_hidden holds yui-overlay-hidden.
         */
        public static final String yui_module = "yui-module";
        public static final String yui_overlay = "yui-overlay";
        public static final String yui_overlay_hidden = "yui-overlay-hidden";
       
        /**
         * For the ygtv constants, the value drops the underscores after the prefix, and some use a
         * hyphen instead: ygtv_depth_cell holds ygtvdepthcell, while ygtv_highlight_0 holds
         * ygtv-highlight0 and ygtv_expanded holds ygtv-expanded.
         */
        public static final String ygtv_depth_cell = "ygtvdepthcell";
        public static final String ygtv_item = "ygtvitem";
        public static final String ygtv_table = "ygtvtable";
        public static final String ygtv_highlight_0 = "ygtv-highlight0";
        public static final String ygtv_depth = "ygtvdepth";
        public static final String ygtv_expanded = "ygtv-expanded";
        public static final String ygtv_row = "ygtvrow";
        /**
         * ygtvlm and ygtvlp are named exactly as their values, unlike the ygtv_ constants around
         * them.
         */
        public static final String ygtvlm = "ygtvlm";
        public static final String ygtvlp = "ygtvlp";
        public static final String ygtv_cell = "ygtvcell";
        public static final String ygtv_spacer = "ygtvspacer";
        public static final String ygtv_html = "ygtvhtml";
        public static final String ygtv_content = "ygtvcontent";
        public static final String ygtv_children = "ygtvchildren";
        /**
         * ygtv_collapsed also uses the hyphenated form, holding ygtv-collapsed, just as
         * ygtv_expanded does.
         */
        public static final String ygtv_collapsed = "ygtv-collapsed";
        public static final String ygtv_tm = "ygtvtm";
        public static final String ygtv_tp = "ygtvtp";
        public static final String ygtv_tn = "ygtvtn";
        public static final String ygtv_focus = "ygtvfocus";
        /**
         * These four constants each hold the prefix joined to the suffix with no separator, so
         * ygtv_lph holds ygtvlph.
         */
        public static final String ygtv_lph = "ygtvlph";
        public static final String ygtv_lmh = "ygtvlmh";
        public static final String ygtv_tph = "ygtvtph";
        public static final String ygtv_tmh = "ygtvtmh";
    
        /**
         * ygtv_blank_depth_cell follows the same pattern and holds ygtvblankdepthcell; the
         * constants after it go back to the ebx_ form, where the value equals the name.
         */
        public static final String ygtv_blank_depth_cell = "ygtvblankdepthcell";
        public static final String ebx_SmallIcon = "ebx_SmallIcon";
        public static final String ebx_IconFlatButtonNoBorderSmall = "ebx_IconFlatButtonNoBorderSmall";
        public static final String ebx_LabelDocButton = "ebx_LabelDocButton";
        public static final String ebx_Expand = "ebx_Expand";
        
        /**
         * ebx_Collapse pairs with ebx_Expand above it.
         */
        public static final String ebx_Collapse = "ebx_Collapse";
    }
}
