/*
 * Exposes a fixed catalogue of message keys and one static factory method per key; each method
 * wraps its key in a UserMessageRefXML. Every reference built here carries Severity.INFO, the same
 * BASE_NAME and the same CLASS_LOADER, so all keys resolve against one message bundle. Callers
 * never build the reference themselves: they call the getter for the key they need and get back a
 * new UserMessageRef each time. No state changes after class initialisation: the two shared fields
 * and the key strings are final and are read by every getter. Only two getters take an argument,
 * which is forwarded as the single message parameter.
 */
package com.valbenia.addon.dmdv.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Holds only static final fields and static getters, so it is never meant to carry per-instance
 * state. Each key constant has exactly one getter, and the getters appear in the same order as the
 * constants, which keeps a key and its factory easy to find together.
 */
public class DMDVInfoMessages {
    /**
     * Base name of the message bundle that every getter passes to UserMessageRefXML. It has the
     * form of this class's package plus a final resource name, so the bundle files must stay under
     * that name for any key to resolve. Changing this one string redirects the lookup of all keys
     * at once.
     */
    public static final String BASE_NAME = "com.valbenia.addon.dmdv.i18n.dmdvInfoMessages";
    /**
     * Captured once when the class is initialised and handed unchanged to every reference built
     * below. Because it is the loader of this class, the bundle named by BASE_NAME is looked up
     * through the same loader that loaded this add-on's code, whatever class calls the getter.
     */
    public static final ClassLoader CLASS_LOADER = DMDVInfoMessages.class.getClassLoader();
    /**
     * Each constant is the literal lookup key, and its name follows one scheme: a leading P, then
     * each dot-separated segment of the key with its first letter raised to upper case, joined by
     * underscores. For example "dmdv.addon.description" gives PDmdv_Addon_Description, and its
     * getter drops the P and adds get_, giving get_Dmdv_Addon_Description. The keys are plain
     * strings, so a key that is missing from the bundle is not caught at compile time.
     */
    public static final String PDmdv_Addon_Description = "dmdv.addon.description";
    public static final String PDmdv_Addon_Dmdv_Configuration = "dmdv.addon.dmdv.configuration";
    public static final String PDmdv_Addon_Dmdv_Template_Configuration = "dmdv.addon.dmdv.template.configuration";
    public static final String PDmdv_Addon_Full_Product_Name = "dmdv.addon.full.product.name";
    public static final String PDmdv_Addon_Graph_Data_List_Links = "dmdv.addon.graph.data.list.links";
    public static final String PDmdv_Addon_Graph_Data_Not_Defined = "dmdv.addon.graph.data.not.defined";
    public static final String PDmdv_Addon_Graph_Data_Process_Overload = "dmdv.addon.graph.data.process.overload";
    public static final String PDmdv_Addon_Product_Name = "dmdv.addon.product.name";
    public static final String PDmdv_Addon_Short_Product_Name = "dmdv.addon.short.product.name";
    /**
     * A segment that already has inner capitals keeps them: "tableConfiguration.Icon" becomes
     * TableConfiguration_Icon. The dot-to-underscore rule still applies segment by segment, so
     * this key yields one constant name with six underscore-joined parts after the P.
     */
    public static final String PDmdv_Configuration_Graph_Data_TableConfiguration_Icon_Image_Label = "dmdv.configuration.graph.data.tableConfiguration.Icon.image.label";
    public static final String PDmdv_Configuration_Graph_Data_TableConfiguration_Icon_Url_Label = "dmdv.configuration.graph.data.tableConfiguration.Icon.url.label";
    public static final String PDmdv_Configuration_Service_Delete_Graph_Data_Config = "dmdv.configuration.service.delete.graph.data.config";
    public static final String PDmdv_Icon_Preview_Tooltip = "dmdv.icon.preview.tooltip";
    public static final String PDmdv_Icon_Select_Icon_Tooltip = "dmdv.icon.select.icon.tooltip";
    public static final String PDmdv_Select_Image_Tooltip = "dmdv.select.image.tooltip";
    public static final String PDmdv_Service_Display_Link_Detail = "dmdv.service.display.link.detail";
    public static final String PDmdv_Service_Duplicate_Graph_Data_Config = "dmdv.service.duplicate.graph.data.config";
    public static final String PDmdv_Service_Graph_Data_Button_Back = "dmdv.service.graph.data.button.back";
    public static final String PDmdv_Service_Graph_Data_Button_Close = "dmdv.service.graph.data.button.close";
    public static final String PDmdv_Service_Graph_Data_Button_Generate = "dmdv.service.graph.data.button.generate";
    public static final String PDmdv_Service_Graph_Data_Button_Ok = "dmdv.service.graph.data.button.ok";
    public static final String PDmdv_Service_Graph_Data_Collapse = "dmdv.service.graph.data.collapse";
    public static final String PDmdv_Service_Graph_Data_Collapse_Children = "dmdv.service.graph.data.collapse.children";
    public static final String PDmdv_Service_Graph_Data_Collapse_Parents = "dmdv.service.graph.data.collapse.parents";
    public static final String PDmdv_Service_Graph_Data_Collapse_Sources = "dmdv.service.graph.data.collapse.sources";
    public static final String PDmdv_Service_Graph_Data_Collapse_Targets = "dmdv.service.graph.data.collapse.targets";
    public static final String PDmdv_Service_Graph_Data_Config_Title = "dmdv.service.graph.data.config.title";
    /**
     * The digits are one segment of the key string and are copied into the name like any other
     * segment; the getter for this key takes no argument, so nothing in this class supplies a
     * number to the message.
     */
    public static final String PDmdv_Service_Graph_Data_Error_Expand_20_Levels = "dmdv.service.graph.data.error.expand.20.levels";
    public static final String PDmdv_Service_Graph_Data_Expand = "dmdv.service.graph.data.expand";
    public static final String PDmdv_Service_Graph_Data_Expand_Children = "dmdv.service.graph.data.expand.children";
    public static final String PDmdv_Service_Graph_Data_Expand_Or_Collapse = "dmdv.service.graph.data.expand.or.collapse";
    public static final String PDmdv_Service_Graph_Data_Expand_Parents = "dmdv.service.graph.data.expand.parents";
    public static final String PDmdv_Service_Graph_Data_Expand_Recursively_Children = "dmdv.service.graph.data.expand.recursively.children";
    public static final String PDmdv_Service_Graph_Data_Expand_Recursively_Parents = "dmdv.service.graph.data.expand.recursively.parents";
    public static final String PDmdv_Service_Graph_Data_Expand_Recursively_Sources = "dmdv.service.graph.data.expand.recursively.sources";
    public static final String PDmdv_Service_Graph_Data_Expand_Recursively_Targets = "dmdv.service.graph.data.expand.recursively.targets";
    public static final String PDmdv_Service_Graph_Data_Expand_Sources = "dmdv.service.graph.data.expand.sources";
    public static final String PDmdv_Service_Graph_Data_Expand_Targets = "dmdv.service.graph.data.expand.targets";
    public static final String PDmdv_Service_Graph_Data_Font = "dmdv.service.graph.data.font";
    public static final String PDmdv_Service_Graph_Data_Incoming_Cannot_Expand_Over_Limit = "dmdv.service.graph.data.incoming.cannot.expand.over.limit";
    public static final String PDmdv_Service_Graph_Data_Legend = "dmdv.service.graph.data.legend";
    public static final String PDmdv_Service_Graph_Data_Legend_Box = "dmdv.service.graph.data.legend.box";
    public static final String PDmdv_Service_Graph_Data_Link_Invalid = "dmdv.service.graph.data.link.invalid";
    public static final String PDmdv_Service_Graph_Data_Link_Programmatic_Unsupport_List = "dmdv.service.graph.data.link.programmatic.unsupport.list";
    public static final String PDmdv_Service_Graph_Data_List_Graph_Configuration = "dmdv.service.graph.data.list.graph.configuration";
    public static final String PDmdv_Service_Graph_Data_Minimap = "dmdv.service.graph.data.minimap";
    public static final String PDmdv_Service_Graph_Data_New_Configuration = "dmdv.service.graph.data.new.configuration";
    public static final String PDmdv_Service_Graph_Data_Open_Record = "dmdv.service.graph.data.open.record";
    public static final String PDmdv_Service_Graph_Data_Orientation_Confirm_Synchronize_Content = "dmdv.service.graph.data.orientation.confirm.synchronize.content";
    public static final String PDmdv_Service_Graph_Data_Orientation_Source_On_Bottom = "dmdv.service.graph.data.orientation.source.on.bottom";
    public static final String PDmdv_Service_Graph_Data_Orientation_Source_On_Left = "dmdv.service.graph.data.orientation.source.on.left";
    public static final String PDmdv_Service_Graph_Data_Orientation_Source_On_Right = "dmdv.service.graph.data.orientation.source.on.right";
    public static final String PDmdv_Service_Graph_Data_Orientation_Source_On_Top = "dmdv.service.graph.data.orientation.source.on.top";
    public static final String PDmdv_Service_Graph_Data_Outgoing_Cannot_Expand_Over_Limit = "dmdv.service.graph.data.outgoing.cannot.expand.over.limit";
    public static final String PDmdv_Service_Graph_Data_Overview = "dmdv.service.graph.data.overview";
    public static final String PDmdv_Service_Graph_Data_Select_Graph_Configuration = "dmdv.service.graph.data.select.graph.configuration";
    public static final String PDmdv_Service_Graph_Data_Terminate_Job = "dmdv.service.graph.data.terminate.job";
    public static final String PDmdv_Service_Graph_Data_Title = "dmdv.service.graph.data.title";
    public static final String PDmdv_Service_Graph_Delete_Saved = "dmdv.service.graph.delete.saved";
    public static final String PDmdv_Service_Graph_Filter_Display_Relationships = "dmdv.service.graph.filter.display.relationships";
    public static final String PDmdv_Service_Graph_Incremental_Change_Node_Shape_Label = "dmdv.service.graph.incremental.change.node.shape.label";
    public static final String PDmdv_Service_Graph_Incremental_Data_Title = "dmdv.service.graph.incremental.data.title";
    public static final String PDmdv_Service_Graph_Incremental_Node_Shape_Circle_Label = "dmdv.service.graph.incremental.node.shape.circle.label";
    public static final String PDmdv_Service_Graph_Incremental_Node_Shape_Ellipse_Label = "dmdv.service.graph.incremental.node.shape.ellipse.label";
    public static final String PDmdv_Service_Graph_Incremental_Node_Shape_Rectangle_Label = "dmdv.service.graph.incremental.node.shape.rectangle.label";
    public static final String PDmdv_Service_Graph_Incremental_Node_Shape_Square_Label = "dmdv.service.graph.incremental.node.shape.square.label";
    public static final String PDmdv_Service_Graph_Model_Button_Back = "dmdv.service.graph.model.button.back";
    public static final String PDmdv_Service_Graph_Model_Button_Center = "dmdv.service.graph.model.button.center";
    public static final String PDmdv_Service_Graph_Model_Button_Export = "dmdv.service.graph.model.button.export";
    public static final String PDmdv_Service_Graph_Model_Button_Export_Pdf = "dmdv.service.graph.model.button.export.pdf";
    public static final String PDmdv_Service_Graph_Model_Button_Export_Png = "dmdv.service.graph.model.button.export.png";
    public static final String PDmdv_Service_Graph_Model_Button_Export_Svg = "dmdv.service.graph.model.button.export.svg";
    public static final String PDmdv_Service_Graph_Model_Button_Generate_External_Graph = "dmdv.service.graph.model.button.generate.external.graph";
    public static final String PDmdv_Service_Graph_Model_Button_Graph_Template = "dmdv.service.graph.model.button.graph.template";
    public static final String PDmdv_Service_Graph_Model_Button_Hide = "dmdv.service.graph.model.button.hide";
    public static final String PDmdv_Service_Graph_Model_Button_Load = "dmdv.service.graph.model.button.load";
    public static final String PDmdv_Service_Graph_Model_Button_Save = "dmdv.service.graph.model.button.save";
    public static final String PDmdv_Service_Graph_Model_Error_Select_At_Least_One = "dmdv.service.graph.model.error.select.at.least.one";
    public static final String PDmdv_Service_Graph_Model_Group_Fields_Label = "dmdv.service.graph.model.group.fields.label";
    public static final String PDmdv_Service_Graph_Model_Inherited_From = "dmdv.service.graph.model.inherited.from";
    public static final String PDmdv_Service_Graph_Model_Message_Delete_Saved_Graph = "dmdv.service.graph.model.message.delete.saved.graph";
    public static final String PDmdv_Service_Graph_Model_No_Saved_Graph_Found = "dmdv.service.graph.model.no.saved.graph.found";
    /**
     * The Has and Have keys form a pair that differ only in their last segment. They are the only
     * keys in this class whose getters take a value, which is passed as the first message
     * parameter; the caller picks which of the two keys to use.
     */
    public static final String PDmdv_Service_Graph_Model_Save_Degrade_Has = "dmdv.service.graph.model.save.degrade.has";
    public static final String PDmdv_Service_Graph_Model_Save_Degrade_Have = "dmdv.service.graph.model.save.degrade.have";
    public static final String PDmdv_Service_Graph_Model_Save_Description = "dmdv.service.graph.model.save.description";
    public static final String PDmdv_Service_Graph_Model_Save_Exist = "dmdv.service.graph.model.save.exist";
    public static final String PDmdv_Service_Graph_Model_Save_Failed = "dmdv.service.graph.model.save.failed";
    public static final String PDmdv_Service_Graph_Model_Save_Graph = "dmdv.service.graph.model.save.graph";
    public static final String PDmdv_Service_Graph_Model_Save_Not_Allow = "dmdv.service.graph.model.save.not.allow";
    public static final String PDmdv_Service_Graph_Model_Save_Not_Permission = "dmdv.service.graph.model.save.not.permission";
    public static final String PDmdv_Service_Graph_Model_Save_Not_Permission_Detail = "dmdv.service.graph.model.save.not.permission.detail";
    public static final String PDmdv_Service_Graph_Model_Save_Success = "dmdv.service.graph.model.save.success";
    public static final String PDmdv_Service_Graph_Model_Search_Filter_All_Tables = "dmdv.service.graph.model.search.filter.all.tables";
    public static final String PDmdv_Service_Graph_Model_Search_Filter_Apply = "dmdv.service.graph.model.search.filter.apply";
    public static final String PDmdv_Service_Graph_Model_Search_Filter_Displayed_Tables = "dmdv.service.graph.model.search.filter.displayed.tables";
    public static final String PDmdv_Service_Graph_Model_Search_Filter_Header_Title = "dmdv.service.graph.model.search.filter.header.title";
    public static final String PDmdv_Service_Graph_Model_Search_Filter_Hidden_Tables = "dmdv.service.graph.model.search.filter.hidden.tables";
    public static final String PDmdv_Service_Graph_Model_Search_Filter_Search = "dmdv.service.graph.model.search.filter.search";
    public static final String PDmdv_Service_Graph_Model_Search_Filter_Section_Title = "dmdv.service.graph.model.search.filter.section.title";
    public static final String PDmdv_Service_Graph_Model_Search_Filter_Select_All = "dmdv.service.graph.model.search.filter.select.all";
    public static final String PDmdv_Service_Graph_Model_Search_Filter_Table_Notfound = "dmdv.service.graph.model.search.filter.table.notfound";
    public static final String PDmdv_Service_Graph_Model_Select_Table_External_Data_Model = "dmdv.service.graph.model.select.table.external.data.model";
    public static final String PDmdv_Service_Graph_Model_Slider_Field = "dmdv.service.graph.model.slider.field";
    public static final String PDmdv_Service_Graph_Model_Slider_Model = "dmdv.service.graph.model.slider.model";
    public static final String PDmdv_Service_Graph_Model_Slider_Table = "dmdv.service.graph.model.slider.table";
    public static final String PDmdv_Service_Graph_Model_Template_Association_Link_Description = "dmdv.service.graph.model.template.association.link.description";
    public static final String PDmdv_Service_Graph_Model_Template_Association_Link_Foreign_Key_Label = "dmdv.service.graph.model.template.association.link.foreign.key.label";
    public static final String PDmdv_Service_Graph_Model_Template_Association_Link_Label = "dmdv.service.graph.model.template.association.link.label";
    public static final String PDmdv_Service_Graph_Model_Template_Association_Link_Link_Table_Label = "dmdv.service.graph.model.template.association.link.link.table.label";
    public static final String PDmdv_Service_Graph_Model_Template_Association_Link_Xpath_Label = "dmdv.service.graph.model.template.association.link.xpath.label";
    public static final String PDmdv_Service_Graph_Model_Template_Background_Label = "dmdv.service.graph.model.template.background.label";
    public static final String PDmdv_Service_Graph_Model_Template_Border_Label = "dmdv.service.graph.model.template.border.label";
    public static final String PDmdv_Service_Graph_Model_Template_Borderstyle_Label = "dmdv.service.graph.model.template.borderstyle.label";
    public static final String PDmdv_Service_Graph_Model_Template_Borderwidth_Label = "dmdv.service.graph.model.template.borderwidth.label";
    public static final String PDmdv_Service_Graph_Model_Template_Color_Label = "dmdv.service.graph.model.template.color.label";
    public static final String PDmdv_Service_Graph_Model_Template_Color_Picker_Label = "dmdv.service.graph.model.template.color.picker.label";
    public static final String PDmdv_Service_Graph_Model_Template_Configuration = "dmdv.service.graph.model.template.configuration";
    public static final String PDmdv_Service_Graph_Model_Template_Confirm_Close_Popup = "dmdv.service.graph.model.template.confirm.close.popup";
    public static final String PDmdv_Service_Graph_Model_Template_Creation_Label = "dmdv.service.graph.model.template.creation.label";
    public static final String PDmdv_Service_Graph_Model_Template_Delete_Label = "dmdv.service.graph.model.template.delete.label";
    public static final String PDmdv_Service_Graph_Model_Template_Display_Options_Cardinalityonfields_Label = "dmdv.service.graph.model.template.display.options.cardinalityonfields.label";
    public static final String PDmdv_Service_Graph_Model_Template_Display_Options_Cardinalityonlinks_Label = "dmdv.service.graph.model.template.display.options.cardinalityonlinks.label";
    public static final String PDmdv_Service_Graph_Model_Template_Display_Options_Clear_Field_Label = "dmdv.service.graph.model.template.display.options.clear.field.label";
    public static final String PDmdv_Service_Graph_Model_Template_Display_Options_Fkasfields_Label = "dmdv.service.graph.model.template.display.options.fkasfields.label";
    public static final String PDmdv_Service_Graph_Model_Template_Display_Options_Hiddenfields_Label = "dmdv.service.graph.model.template.display.options.hiddenfields.label";
    public static final String PDmdv_Service_Graph_Model_Template_Display_Options_Label = "dmdv.service.graph.model.template.display.options.label";
    public static final String PDmdv_Service_Graph_Model_Template_Display_Options_Labelonlinks_Label = "dmdv.service.graph.model.template.display.options.labelonlinks.label";
    public static final String PDmdv_Service_Graph_Model_Template_Display_Options_Select_All_Label = "dmdv.service.graph.model.template.display.options.select.all.label";
    public static final String PDmdv_Service_Graph_Model_Template_External_Table_Label = "dmdv.service.graph.model.template.external.table.label";
    public static final String PDmdv_Service_Graph_Model_Template_Field_Display_Options_Description = "dmdv.service.graph.model.template.field.display.options.description";
    public static final String PDmdv_Service_Graph_Model_Template_Field_External_Table_Description = "dmdv.service.graph.model.template.field.external.table.description";
    public static final String PDmdv_Service_Graph_Model_Template_Field_Highlight_Color_Description = "dmdv.service.graph.model.template.field.highlight.color.description";
    public static final String PDmdv_Service_Graph_Model_Template_Field_Link_Description = "dmdv.service.graph.model.template.field.link.description";
    public static final String PDmdv_Service_Graph_Model_Template_Field_Name_Description = "dmdv.service.graph.model.template.field.name.description";
    public static final String PDmdv_Service_Graph_Model_Template_Field_Path_Label = "dmdv.service.graph.model.template.field.path.label";
    public static final String PDmdv_Service_Graph_Model_Template_Field_Synchronization_Description = "dmdv.service.graph.model.template.field.synchronization.description";
    public static final String PDmdv_Service_Graph_Model_Template_Field_Table_Description = "dmdv.service.graph.model.template.field.table.description";
    public static final String PDmdv_Service_Graph_Model_Template_Field_Tooltip_Description = "dmdv.service.graph.model.template.field.tooltip.description";
    public static final String PDmdv_Service_Graph_Model_Template_Field_Type_Label = "dmdv.service.graph.model.template.field.type.label";
    public static final String PDmdv_Service_Graph_Model_Template_Highlight_Color_Label = "dmdv.service.graph.model.template.highlight.color.label";
    public static final String PDmdv_Service_Graph_Model_Template_Label = "dmdv.service.graph.model.template.label";
    public static final String PDmdv_Service_Graph_Model_Template_Link_Label = "dmdv.service.graph.model.template.link.label";
    public static final String PDmdv_Service_Graph_Model_Template_Mandatory_Data = "dmdv.service.graph.model.template.mandatory.data";
    public static final String PDmdv_Service_Graph_Model_Template_Name_Label = "dmdv.service.graph.model.template.name.label";
    public static final String PDmdv_Service_Graph_Model_Template_Optional_Data = "dmdv.service.graph.model.template.optional.data";
    public static final String PDmdv_Service_Graph_Model_Template_Synchronization_Label = "dmdv.service.graph.model.template.synchronization.label";
    public static final String PDmdv_Service_Graph_Model_Template_Table_Label = "dmdv.service.graph.model.template.table.label";
    public static final String PDmdv_Service_Graph_Model_Template_Text_Label = "dmdv.service.graph.model.template.text.label";
    public static final String PDmdv_Service_Graph_Model_Template_Title = "dmdv.service.graph.model.template.title";
    public static final String PDmdv_Service_Graph_Model_Template_Tooltip_Label = "dmdv.service.graph.model.template.tooltip.label";
    public static final String PDmdv_Service_Graph_Model_Template_Update_Label = "dmdv.service.graph.model.template.update.label";
    public static final String PDmdv_Service_Graph_Model_Title = "dmdv.service.graph.model.title";
    public static final String PDmdv_Service_Graph_Model_Title_Custome_Display_Graph = "dmdv.service.graph.model.title.custome.display.graph";
    public static final String PDmdv_Service_Graph_Model_Title_Generate_Model = "dmdv.service.graph.model.title.generate.model";
    public static final String PDmdv_Service_Graph_Model_Title_Load_Saved_Graph = "dmdv.service.graph.model.title.load.saved.graph";
    public static final String PDmdv_Service_Graph_Model_Title_Name = "dmdv.service.graph.model.title.name";
    public static final String PDmdv_Service_Graph_Model_Title_Owner = "dmdv.service.graph.model.title.owner";
    public static final String PDmdv_Service_Graph_Model_Title_Select_Display_Table = "dmdv.service.graph.model.title.select.display.table";
    public static final String PDmdv_Service_Graph_Model_Title_Select_Saved_Graph = "dmdv.service.graph.model.title.select.saved.graph";
    public static final String PDmdv_Service_Graph_Model_Title_Select_Table_Display = "dmdv.service.graph.model.title.select.table.display";
    public static final String PDmdv_Service_Graph_Model_Title_Share_With = "dmdv.service.graph.model.title.share.with";
    /**
     * Keys from here to the end of the dmdv prefix start with "dmdv.ui.html". They sort after the
     * "dmdv.service" keys because "u" follows "s", which is why this group comes last among the
     * dmdv keys.
     */
    public static final String PDmdv_Ui_Html_Graph_Data_Table_No_Value_Found = "dmdv.ui.html.graph.data.table.no.value.found";
    public static final String PDmdv_Ui_Html_Graph_Link_Configuration_Link_Style = "dmdv.ui.html.graph.link.configuration.link.style";
    public static final String PDmdv_Ui_Html_Graph_Link_Empty_Label = "dmdv.ui.html.graph.link.empty.label";
    public static final String PDmdv_Ui_Html_Graph_Model_Confirm_Save_Graph = "dmdv.ui.html.graph.model.confirm.save.graph";
    public static final String PDmdv_Ui_Html_Graph_Model_Confirm_Save_Graph_Content = "dmdv.ui.html.graph.model.confirm.save.graph.content";
    public static final String PDmdv_Ui_Html_Graph_Model_Confirm_Timeout_Content = "dmdv.ui.html.graph.model.confirm.timeout.content";
    public static final String PDmdv_Ui_Html_Graph_Model_Confirm_Timeout_Label = "dmdv.ui.html.graph.model.confirm.timeout.label";
    public static final String PDmdv_Ui_Html_Graph_Table_Configuration_Conditional_Style = "dmdv.ui.html.graph.table.configuration.conditional.style";
    public static final String PDmdv_Ui_Html_Graph_Table_Configuration_Default_Style = "dmdv.ui.html.graph.table.configuration.default.style";
    public static final String PDmdv_Ui_Html_Graph_Table_Configuration_Node_Style = "dmdv.ui.html.graph.table.configuration.node.style";
    public static final String PDmdv_Ui_Html_Popup_Label_Error = "dmdv.ui.html.popup.label.error";
    public static final String PDmdv_Ui_Html_Popup_Label_Errors = "dmdv.ui.html.popup.label.errors";
    public static final String PDmdv_Ui_Html_Popup_Label_Unread = "dmdv.ui.html.popup.label.unread";
    public static final String PDmdv_Ui_Html_Popup_Tooltip_Label = "dmdv.ui.html.popup.tooltip.label";
    public static final String PDmdv_Ui_Html_Text_Cardinality_On_Fields = "dmdv.ui.html.text.cardinality.on.fields";
    public static final String PDmdv_Ui_Html_Text_Cardinality_On_Links = "dmdv.ui.html.text.cardinality.on.links";
    public static final String PDmdv_Ui_Html_Text_Confirm_Synchronize_Content = "dmdv.ui.html.text.confirm.synchronize.content";
    public static final String PDmdv_Ui_Html_Text_Confirm_Synchronize_Label = "dmdv.ui.html.text.confirm.synchronize.label";
    public static final String PDmdv_Ui_Html_Text_Confirm_Synchronize_Model_Template_Content = "dmdv.ui.html.text.confirm.synchronize.model.template.content";
    public static final String PDmdv_Ui_Html_Text_Confirm_Synchronize_Model_Template_Label = "dmdv.ui.html.text.confirm.synchronize.model.template.label";
    public static final String PDmdv_Ui_Html_Text_Confirm_Update_Config_DragAndDrop_Content = "dmdv.ui.html.text.confirm.update.config.dragAndDrop.content";
    public static final String PDmdv_Ui_Html_Text_Fk_As_Fields = "dmdv.ui.html.text.fk.as.fields";
    public static final String PDmdv_Ui_Html_Text_Hidden_Fields = "dmdv.ui.html.text.hidden.fields";
    public static final String PDmdv_Ui_Html_Text_Label_Fullscreen = "dmdv.ui.html.text.label.fullscreen";
    public static final String PDmdv_Ui_Html_Text_Label_List_Record = "dmdv.ui.html.text.label.list.record";
    public static final String PDmdv_Ui_Html_Text_Label_List_Table = "dmdv.ui.html.text.label.list.table";
    public static final String PDmdv_Ui_Html_Text_Label_No = "dmdv.ui.html.text.label.no";
    public static final String PDmdv_Ui_Html_Text_Label_On_Links = "dmdv.ui.html.text.label.on.links";
    public static final String PDmdv_Ui_Html_Text_Label_Reset_Zoom = "dmdv.ui.html.text.label.reset.zoom";
    public static final String PDmdv_Ui_Html_Text_Label_Yes = "dmdv.ui.html.text.label.yes";
    public static final String PDmdv_Ui_Html_Text_Label_Zoom_In = "dmdv.ui.html.text.label.zoom.in";
    public static final String PDmdv_Ui_Html_Text_Label_Zoom_Out = "dmdv.ui.html.text.label.zoom.out";
    public static final String PDmdv_Ui_Html_Text_Load_Custom_Graph = "dmdv.ui.html.text.load.custom.graph";
    public static final String PDmdv_Ui_Html_Text_Show_Link_Detail = "dmdv.ui.html.text.show.link.detail";
    /**
     * From here the keys no longer begin with "dmdv", yet they share BASE_NAME with the keys
     * above, so all of them must be present in the same bundle.
     */
    public static final String PGraph_Data_Button_Orientation_Title = "graph.data.button.orientation.title";
    public static final String PGraph_Data_Configuration_Button_Clear_Tooltip = "graph.data.configuration.button.clear.tooltip";
    public static final String PGraph_Data_Configuration_Button_Navigation_Title = "graph.data.configuration.button.navigation.title";
    public static final String PGraph_Data_Configuration_Delete_Buttion_Tooltip = "graph.data.configuration.delete.buttion.tooltip";
    public static final String PGraph_Data_Configuration_Dropdownlist_Openlist_Title = "graph.data.configuration.dropdownlist.openlist.title";
    /**
     * The entries are ordered by key string in ASCII order, where upper-case letters sort before
     * lower-case ones. That is why "grap.Revert" and "grap.SaveAndClose" come before
     * "grap.bin.title" even though b precedes R in the alphabet when case is ignored.
     */
    public static final String PGraph_Data_Configuration_Grap_Revert = "graph.data.configuration.grap.Revert";
    public static final String PGraph_Data_Configuration_Grap_SaveAndClose = "graph.data.configuration.grap.SaveAndClose";
    public static final String PGraph_Data_Configuration_Grap_Bin_Title = "graph.data.configuration.grap.bin.title";
    public static final String PGraph_Data_Configuration_Grap_Listmodel_AddnewModel_Title = "graph.data.configuration.grap.listmodel.addnewModel.title";
    public static final String PGraph_Data_Configuration_Grap_Save_Message = "graph.data.configuration.grap.save.message";
    public static final String PGraph_Data_Configuration_Grap_Title = "graph.data.configuration.grap.title";
    public static final String PGraph_Data_Configuration_Icon_Titile = "graph.data.configuration.icon.titile";
    public static final String PGraph_Data_Configuration_Image_Title = "graph.data.configuration.image.title";
    public static final String PGraph_Data_Configuration_List_Data_Model_Title = "graph.data.configuration.list.data.model.title";
    public static final String PGraph_Data_Configuration_No_Item_Found_Title = "graph.data.configuration.no.item.found.title";
    public static final String PGraph_Data_Configuration_Styles_Link_Style_Tile = "graph.data.configuration.styles.link.style.tile";
    public static final String PGraph_Data_Configuration_Styles_Link_Type = "graph.data.configuration.styles.link.type";
    public static final String PGraph_Data_Configuration_Styles_Node_Style_Tile = "graph.data.configuration.styles.node.style.tile";
    public static final String PGraph_Data_Configuration_Styles_Shape_Type = "graph.data.configuration.styles.shape.type";
    public static final String PGraph_Data_Configuration_Styles_Width = "graph.data.configuration.styles.width";
    public static final String PGraph_Data_Create_Configuration = "graph.data.create.configuration";
    /**
     * Keys in this block start with "increment.data". Most of them continue with "dialog",
     * followed by a sub-area segment such as button, pagination, select.all.panel,
     * show.records.panel, sort or table.
     */
    public static final String PIncrement_Data_Dialog_Button_Cancel = "increment.data.dialog.button.cancel";
    public static final String PIncrement_Data_Dialog_Button_Expand_Selected_Nodes = "increment.data.dialog.button.expand.selected.nodes";
    public static final String PIncrement_Data_Dialog_Button_Select_All_Title = "increment.data.dialog.button.select.all.title";
    public static final String PIncrement_Data_Dialog_Header = "increment.data.dialog.header";
    public static final String PIncrement_Data_Dialog_Pagination_Title_First_Page = "increment.data.dialog.pagination.title.first.page";
    public static final String PIncrement_Data_Dialog_Pagination_Title_Last_Page = "increment.data.dialog.pagination.title.last.page";
    public static final String PIncrement_Data_Dialog_Pagination_Title_Next_Page = "increment.data.dialog.pagination.title.next.page";
    public static final String PIncrement_Data_Dialog_Pagination_Title_Previous_Page = "increment.data.dialog.pagination.title.previous.page";
    public static final String PIncrement_Data_Dialog_Select_All_Panel_Header = "increment.data.dialog.select.all.panel.header";
    public static final String PIncrement_Data_Dialog_Select_All_Panel_Select_All_In_Page = "increment.data.dialog.select.all.panel.select.all.in.page";
    public static final String PIncrement_Data_Dialog_Select_All_Panel_Select_All_In_View = "increment.data.dialog.select.all.panel.select.all.in.view";
    public static final String PIncrement_Data_Dialog_Select_All_Panel_Unselect_All_In_Page = "increment.data.dialog.select.all.panel.unselect.all.in.page";
    public static final String PIncrement_Data_Dialog_Select_All_Panel_Unselect_All_In_View = "increment.data.dialog.select.all.panel.unselect.all.in.view";
    public static final String PIncrement_Data_Dialog_Show_Records_Panel_By_Page = "increment.data.dialog.show.records.panel.by.page";
    public static final String PIncrement_Data_Dialog_Show_Records_Panel_Header = "increment.data.dialog.show.records.panel.header";
    public static final String PIncrement_Data_Dialog_Sort_Title_Ascending = "increment.data.dialog.sort.title.ascending";
    public static final String PIncrement_Data_Dialog_Sort_Title_Descending = "increment.data.dialog.sort.title.descending";
    public static final String PIncrement_Data_Dialog_Table_Dataset_Label = "increment.data.dialog.table.dataset.label";
    public static final String PIncrement_Data_Dialog_Table_Dataspace_Label = "increment.data.dialog.table.dataspace.label";
    public static final String PIncrement_Data_Dialog_Table_Label_Label = "increment.data.dialog.table.label.label";
    public static final String PIncrement_Data_Dialog_Table_Table_Label = "increment.data.dialog.table.table.label";
    /**
     * Node and Nodes are two separate keys that differ by one letter; neither getter takes a
     * count, so choosing between them is left to the caller.
     */
    public static final String PIncrement_Data_Node_Num_Label = "increment.data.node.num.label";
    public static final String PIncrement_Data_Nodes_Num_Label = "increment.data.nodes.num.label";
    public static final String PIncrement_Data_Pagination_Label_Number_Selected_Record = "increment.data.pagination.label.number.selected.record";
    /**
     * The last block uses the "services" prefix. "services.graphData" sorts before
     * "services.incremental" because the upper-case D still falls after the shared "graph" and G
     * is compared against i first, and 'G' is lower in ASCII than 'i'.
     */
    public static final String PServices_Edit_Graph_Display = "services.edit.graph.display";
    public static final String PServices_GraphData_Property_ConfigurationName_Description = "services.graphData.property.configurationName.description";
    public static final String PServices_GraphData_Property_ConfigurationName_Label = "services.graphData.property.configurationName.label";
    public static final String PServices_GraphData_Property_IsExpandRecursively_Description = "services.graphData.property.isExpandRecursively.description";
    public static final String PServices_GraphData_Property_IsExpandRecursively_Label = "services.graphData.property.isExpandRecursively.label";
    public static final String PServices_Incremental_Legend_Link_Association_Foreign_Key_Label = "services.incremental.legend.link.association.foreign.key.label";
    public static final String PServices_Incremental_Legend_Link_Association_Linktable_Label = "services.incremental.legend.link.association.linktable.label";
    public static final String PServices_Incremental_Legend_Link_Association_Xpath_Label = "services.incremental.legend.link.association.xpath.label";
    public static final String PServices_Incremental_Legend_Link_Foreign_Key_Label = "services.incremental.legend.link.foreign.key.label";
    public static final String PServices_Incremental_Legend_Link_Label = "services.incremental.legend.link.label";

    /**
     * Each call builds a brand-new reference and returns it; nothing is cached, so two calls give
     * two distinct objects for the same key. The pattern shown here, an empty parameter array
     * followed by one constructor call with INFO severity, is repeated by every getter without an
     * argument.
     */
    public static UserMessageRef get_Dmdv_Addon_Description() {
        // An empty array rather than null is passed, so the reference always receives a parameter
        // list, just one with no entries. A new array is created on each call and is never shared
        // between references.
        Object[] ps = {};

        // The arguments go in a fixed order: severity, key, bundle base name, parameters, class
        // loader. Every getter in this class uses the same order and differs only in the key and,
        // for two getters, in the parameter array.
        return new UserMessageRefXML(Severity.INFO, PDmdv_Addon_Description, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Addon_Dmdv_Configuration() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Addon_Dmdv_Configuration, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Addon_Dmdv_Template_Configuration() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Addon_Dmdv_Template_Configuration, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Addon_Full_Product_Name() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Addon_Full_Product_Name, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Addon_Graph_Data_List_Links() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Addon_Graph_Data_List_Links, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Addon_Graph_Data_Not_Defined() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Addon_Graph_Data_Not_Defined, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Addon_Graph_Data_Process_Overload() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Addon_Graph_Data_Process_Overload, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Addon_Product_Name() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Addon_Product_Name, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Addon_Short_Product_Name() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Addon_Short_Product_Name, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The two getters here serve the "dmdv.configuration.graph.data.tableConfiguration.Icon" keys;
     * they differ only in the final image or url segment, so swapping the constants would swap the
     * texts with no compile error.
     */
    public static UserMessageRef get_Dmdv_Configuration_Graph_Data_TableConfiguration_Icon_Image_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Configuration_Graph_Data_TableConfiguration_Icon_Image_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Configuration_Graph_Data_TableConfiguration_Icon_Url_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Configuration_Graph_Data_TableConfiguration_Icon_Url_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * This is the only getter for a key under "dmdv.configuration.service"; the other
     * "dmdv.configuration" keys sit under graph.data.
     */
    public static UserMessageRef get_Dmdv_Configuration_Service_Delete_Graph_Data_Config() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Configuration_Service_Delete_Graph_Data_Config, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Icon_Preview_Tooltip() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Icon_Preview_Tooltip, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Icon_Select_Icon_Tooltip() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Icon_Select_Icon_Tooltip, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Select_Image_Tooltip() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Select_Image_Tooltip, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The getters from here to the model block all map keys starting with "dmdv.service". The
     * first two are directly under that prefix, and the rest continue with "graph".
     */
    public static UserMessageRef get_Dmdv_Service_Display_Link_Detail() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Display_Link_Detail, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Duplicate_Graph_Data_Config() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Duplicate_Graph_Data_Config, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The four getters that follow map the "graph.data.button" keys back, close, generate and ok,
     * in that order.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Data_Button_Back() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Button_Back, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Button_Close() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Button_Close, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Button_Generate() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Button_Generate, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Button_Ok() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Button_Ok, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Five collapse keys follow: the bare "collapse" key and one each for children, parents,
     * sources and targets. The expand getters below use the same four direction words plus a
     * recursively variant of each.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Data_Collapse() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Collapse, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Collapse_Children() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Collapse_Children, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Collapse_Parents() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Collapse_Parents, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Collapse_Sources() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Collapse_Sources, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Collapse_Targets() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Collapse_Targets, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Config_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Config_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Despite the digits in its name this getter takes no argument; it builds the reference from
     * an empty parameter array like its neighbours.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Data_Error_Expand_20_Levels() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Error_Expand_20_Levels, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Expand() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Expand, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Expand_Children() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Expand_Children, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The "expand.or.collapse" key sorts between "expand.children" and "expand.parents" because
     * its next segment "or" falls between "children" and "parents".
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Data_Expand_Or_Collapse() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Expand_Or_Collapse, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Expand_Parents() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Expand_Parents, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Four recursive-expand getters follow, one per direction word; each maps a key that inserts
     * "recursively" before the direction segment.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Data_Expand_Recursively_Children() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Expand_Recursively_Children, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Expand_Recursively_Parents() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Expand_Recursively_Parents, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Expand_Recursively_Sources() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Expand_Recursively_Sources, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Expand_Recursively_Targets() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Expand_Recursively_Targets, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Expand_Sources() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Expand_Sources, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Expand_Targets() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Expand_Targets, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Font() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Font, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The incoming and outgoing over-limit keys share their last four segments; this getter is for
     * incoming, and its outgoing twin appears further down because "outgoing" sorts after
     * "orientation".
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Data_Incoming_Cannot_Expand_Over_Limit() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Incoming_Cannot_Expand_Over_Limit, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Legend() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Legend, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Legend_Box() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Legend_Box, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Link_Invalid() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Link_Invalid, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Link_Programmatic_Unsupport_List() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Link_Programmatic_Unsupport_List, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_List_Graph_Configuration() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_List_Graph_Configuration, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Minimap() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Minimap, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_New_Configuration() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_New_Configuration, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Open_Record() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Open_Record, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * This orientation key ends in confirm.synchronize.content, while the next four end in
     * "source.on" followed by bottom, left, right or top.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Data_Orientation_Confirm_Synchronize_Content() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Orientation_Confirm_Synchronize_Content, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Orientation_Source_On_Bottom() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Orientation_Source_On_Bottom, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Orientation_Source_On_Left() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Orientation_Source_On_Left, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Orientation_Source_On_Right() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Orientation_Source_On_Right, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Orientation_Source_On_Top() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Orientation_Source_On_Top, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The outgoing counterpart of the incoming over-limit getter; like it, this one passes no
     * parameters.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Data_Outgoing_Cannot_Expand_Over_Limit() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Outgoing_Cannot_Expand_Over_Limit, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Overview() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Overview, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Select_Graph_Configuration() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Select_Graph_Configuration, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Terminate_Job() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Terminate_Job, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Data_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Data_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The next two getters skip the "data" segment: their keys are
     * "dmdv.service.graph.delete.saved" and "dmdv.service.graph.filter.display.relationships".
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Delete_Saved() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Delete_Saved, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Filter_Display_Relationships() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Filter_Display_Relationships, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The incremental getters map keys under "dmdv.service.graph.incremental"; four of them end in
     * node.shape followed by circle, ellipse, rectangle or square.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Incremental_Change_Node_Shape_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Incremental_Change_Node_Shape_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Incremental_Data_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Incremental_Data_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Incremental_Node_Shape_Circle_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Incremental_Node_Shape_Circle_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Incremental_Node_Shape_Ellipse_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Incremental_Node_Shape_Ellipse_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Incremental_Node_Shape_Rectangle_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Incremental_Node_Shape_Rectangle_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Incremental_Node_Shape_Square_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Incremental_Node_Shape_Square_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * From here on, keys are under "dmdv.service.graph.model". The first eleven continue with
     * "button", and the three export getters add pdf, png or svg after "export".
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Model_Button_Back() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Button_Back, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Button_Center() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Button_Center, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Button_Export() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Button_Export, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Button_Export_Pdf() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Button_Export_Pdf, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Button_Export_Png() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Button_Export_Png, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Button_Export_Svg() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Button_Export_Svg, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Button_Generate_External_Graph() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Button_Generate_External_Graph, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Button_Graph_Template() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Button_Graph_Template, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Button_Hide() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Button_Hide, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Button_Load() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Button_Load, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Button_Save() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Button_Save, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Error_Select_At_Least_One() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Error_Select_At_Least_One, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Group_Fields_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Group_Fields_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Inherited_From() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Inherited_From, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Message_Delete_Saved_Graph() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Message_Delete_Saved_Graph, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_No_Saved_Graph_Found() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_No_Saved_Graph_Found, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * One of two getters that take a message parameter. The value is stored as the only element of
     * the parameter array, so the bundle text for this key is expected to use one argument slot.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Model_Save_Degrade_Has(java.lang.Object value) {
        // The array is sized to exactly one slot; a key whose text needs more arguments would need
        // a larger array here.
        Object[] ps = new Object[1];
        // The value goes in untouched as an Object; no conversion or formatting happens in this
        // class.
        ps[0] = value;

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Save_Degrade_Has, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Built exactly like the Has getter but with the Have key. Both take one value in slot zero of
     * the parameter array and return an INFO reference.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Model_Save_Degrade_Have(java.lang.Object value) {
        Object[] ps = new Object[1];
        ps[0] = value;

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Save_Degrade_Have, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Save_Description() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Save_Description, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The save getters from here on take no argument, so any text under these keys is used without
     * parameter substitution by this class.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Model_Save_Exist() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Save_Exist, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Save_Failed() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Save_Failed, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Save_Graph() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Save_Graph, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Save_Not_Allow() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Save_Not_Allow, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Save_Not_Permission() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Save_Not_Permission, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Save_Not_Permission_Detail() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Save_Not_Permission_Detail, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Save_Success() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Save_Success, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Nine search.filter getters follow, all keyed under "dmdv.service.graph.model.search.filter",
     * in the ASCII order of their last segment.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Model_Search_Filter_All_Tables() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Search_Filter_All_Tables, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Search_Filter_Apply() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Search_Filter_Apply, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Search_Filter_Displayed_Tables() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Search_Filter_Displayed_Tables, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Search_Filter_Header_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Search_Filter_Header_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Search_Filter_Hidden_Tables() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Search_Filter_Hidden_Tables, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Search_Filter_Search() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Search_Filter_Search, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Search_Filter_Section_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Search_Filter_Section_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Search_Filter_Select_All() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Search_Filter_Select_All, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Search_Filter_Table_Notfound() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Search_Filter_Table_Notfound, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Select_Table_External_Data_Model() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Select_Table_External_Data_Model, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The three slider getters end in field, model and table respectively; their key order follows
     * those words alphabetically.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Model_Slider_Field() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Slider_Field, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Slider_Model() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Slider_Model, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Slider_Table() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Slider_Table, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The template block is the largest group in this class; its keys all start with
     * "dmdv.service.graph.model.template" and continue with an association, style, display option,
     * field or title segment.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Association_Link_Description() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Association_Link_Description, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Association_Link_Foreign_Key_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Association_Link_Foreign_Key_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Association_Link_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Association_Link_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Association_Link_Link_Table_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Association_Link_Link_Table_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Association_Link_Xpath_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Association_Link_Xpath_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Background_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Background_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * "border.label" sorts before "borderstyle.label" and "borderwidth.label" because the dot
     * after "border" is lower in ASCII than any letter.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Border_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Border_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Borderstyle_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Borderstyle_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Borderwidth_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Borderwidth_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Color_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Color_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Color_Picker_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Color_Picker_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Configuration() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Configuration, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Confirm_Close_Popup() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Confirm_Close_Popup, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Creation_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Creation_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Delete_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Delete_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The display.options getters map keys whose segments such as cardinalityonfields and
     * fkasfields are written in one lower-case word, so each becomes one capitalised part of the
     * name.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Display_Options_Cardinalityonfields_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Display_Options_Cardinalityonfields_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Display_Options_Cardinalityonlinks_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Display_Options_Cardinalityonlinks_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Display_Options_Clear_Field_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Display_Options_Clear_Field_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Display_Options_Fkasfields_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Display_Options_Fkasfields_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Display_Options_Hiddenfields_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Display_Options_Hiddenfields_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Display_Options_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Display_Options_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Display_Options_Labelonlinks_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Display_Options_Labelonlinks_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Display_Options_Select_All_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Display_Options_Select_All_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_External_Table_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_External_Table_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The field getters from here combine "template.field" with a second segment and then
     * description, label or path; they sort after "external.table" because "field" follows
     * "external".
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Field_Display_Options_Description() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Field_Display_Options_Description, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Field_External_Table_Description() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Field_External_Table_Description, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Field_Highlight_Color_Description() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Field_Highlight_Color_Description, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Field_Link_Description() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Field_Link_Description, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Field_Name_Description() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Field_Name_Description, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Field_Path_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Field_Path_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Field_Synchronization_Description() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Field_Synchronization_Description, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Field_Table_Description() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Field_Table_Description, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Field_Tooltip_Description() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Field_Tooltip_Description, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Field_Type_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Field_Type_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Highlight_Color_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Highlight_Color_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Link_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Link_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Mandatory_Data() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Mandatory_Data, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Name_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Name_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Optional_Data() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Optional_Data, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Synchronization_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Synchronization_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Table_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Table_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Text_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Text_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Tooltip_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Tooltip_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Template_Update_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Template_Update_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The title getters follow the template block because "title" sorts after "template". The
     * three ending in select differ only in their next segment: display.table, saved.graph or
     * table.display.
     */
    public static UserMessageRef get_Dmdv_Service_Graph_Model_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Title_Custome_Display_Graph() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Title_Custome_Display_Graph, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Title_Generate_Model() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Title_Generate_Model, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Title_Load_Saved_Graph() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Title_Load_Saved_Graph, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Title_Name() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Title_Name, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Title_Owner() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Title_Owner, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Title_Select_Display_Table() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Title_Select_Display_Table, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Title_Select_Saved_Graph() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Title_Select_Saved_Graph, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Title_Select_Table_Display() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Title_Select_Table_Display, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Service_Graph_Model_Title_Share_With() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Service_Graph_Model_Title_Share_With, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The getters from here to the graph.data block map the "dmdv.ui.html" keys, starting with the
     * graph sub-keys and then popup and text.
     */
    public static UserMessageRef get_Dmdv_Ui_Html_Graph_Data_Table_No_Value_Found() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Graph_Data_Table_No_Value_Found, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Graph_Link_Configuration_Link_Style() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Graph_Link_Configuration_Link_Style, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Graph_Link_Empty_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Graph_Link_Empty_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Two keys share the "confirm.save.graph" stem; the second adds "content". The timeout keys
     * below repeat the same stem pattern with content and label.
     */
    public static UserMessageRef get_Dmdv_Ui_Html_Graph_Model_Confirm_Save_Graph() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Graph_Model_Confirm_Save_Graph, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Graph_Model_Confirm_Save_Graph_Content() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Graph_Model_Confirm_Save_Graph_Content, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Graph_Model_Confirm_Timeout_Content() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Graph_Model_Confirm_Timeout_Content, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Graph_Model_Confirm_Timeout_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Graph_Model_Confirm_Timeout_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Graph_Table_Configuration_Conditional_Style() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Graph_Table_Configuration_Conditional_Style, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Graph_Table_Configuration_Default_Style() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Graph_Table_Configuration_Default_Style, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Graph_Table_Configuration_Node_Style() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Graph_Table_Configuration_Node_Style, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Error and Errors are distinct keys that differ only by the trailing s; neither getter takes
     * a count, so the caller chooses one.
     */
    public static UserMessageRef get_Dmdv_Ui_Html_Popup_Label_Error() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Popup_Label_Error, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Popup_Label_Errors() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Popup_Label_Errors, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Popup_Label_Unread() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Popup_Label_Unread, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Popup_Tooltip_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Popup_Tooltip_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The text getters map keys under "dmdv.ui.html.text"; the confirm.synchronize ones come in
     * content and label pairs, one pair plain and one pair for model.template.
     */
    public static UserMessageRef get_Dmdv_Ui_Html_Text_Cardinality_On_Fields() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Cardinality_On_Fields, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Cardinality_On_Links() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Cardinality_On_Links, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Confirm_Synchronize_Content() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Confirm_Synchronize_Content, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Confirm_Synchronize_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Confirm_Synchronize_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Confirm_Synchronize_Model_Template_Content() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Confirm_Synchronize_Model_Template_Content, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Confirm_Synchronize_Model_Template_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Confirm_Synchronize_Model_Template_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Confirm_Update_Config_DragAndDrop_Content() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Confirm_Update_Config_DragAndDrop_Content, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Fk_As_Fields() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Fk_As_Fields, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Hidden_Fields() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Hidden_Fields, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Label_Fullscreen() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Label_Fullscreen, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Label_List_Record() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Label_List_Record, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Label_List_Table() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Label_List_Table, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The No and Yes label getters are separated by on.links and reset.zoom because the keys are
     * in ASCII order, not grouped by meaning.
     */
    public static UserMessageRef get_Dmdv_Ui_Html_Text_Label_No() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Label_No, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Label_On_Links() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Label_On_Links, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Label_Reset_Zoom() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Label_Reset_Zoom, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Label_Yes() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Label_Yes, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Label_Zoom_In() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Label_Zoom_In, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Label_Zoom_Out() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Label_Zoom_Out, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Load_Custom_Graph() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Load_Custom_Graph, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dmdv_Ui_Html_Text_Show_Link_Detail() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PDmdv_Ui_Html_Text_Show_Link_Detail, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * From here the keys start with "graph.data" and carry no "dmdv" prefix, so their getters
     * begin with get_Graph rather than get_Dmdv.
     */
    public static UserMessageRef get_Graph_Data_Button_Orientation_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Button_Orientation_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Button_Clear_Tooltip() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Button_Clear_Tooltip, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Button_Navigation_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Button_Navigation_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Delete_Buttion_Tooltip() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Delete_Buttion_Tooltip, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Dropdownlist_Openlist_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Dropdownlist_Openlist_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * These two getters map the only keys in the class whose last segment starts with a capital
     * letter, which is why their constant names keep Revert and SaveAndClose as written.
     */
    public static UserMessageRef get_Graph_Data_Configuration_Grap_Revert() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Grap_Revert, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Grap_SaveAndClose() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Grap_SaveAndClose, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Grap_Bin_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Grap_Bin_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Grap_Listmodel_AddnewModel_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Grap_Listmodel_AddnewModel_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Grap_Save_Message() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Grap_Save_Message, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Grap_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Grap_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Icon_Titile() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Icon_Titile, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Image_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Image_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_List_Data_Model_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_List_Data_Model_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_No_Item_Found_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_No_Item_Found_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The styles getters map keys under "graph.data.configuration.styles"; two end in ".tile"
     * after link.style or node.style, and the rest end in link.type, shape.type or width.
     */
    public static UserMessageRef get_Graph_Data_Configuration_Styles_Link_Style_Tile() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Styles_Link_Style_Tile, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Styles_Link_Type() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Styles_Link_Type, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Styles_Node_Style_Tile() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Styles_Node_Style_Tile, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Styles_Shape_Type() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Styles_Shape_Type, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Configuration_Styles_Width() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Configuration_Styles_Width, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Graph_Data_Create_Configuration() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PGraph_Data_Create_Configuration, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The increment.data.dialog getters run from here to the node labels; each builds an INFO
     * reference with no parameters like the rest.
     */
    public static UserMessageRef get_Increment_Data_Dialog_Button_Cancel() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Button_Cancel, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Button_Expand_Selected_Nodes() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Button_Expand_Selected_Nodes, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Button_Select_All_Title() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Button_Select_All_Title, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Header() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Header, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Four pagination.title getters follow, for first, last, next and previous page, in
     * alphabetical order of those words.
     */
    public static UserMessageRef get_Increment_Data_Dialog_Pagination_Title_First_Page() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Pagination_Title_First_Page, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Pagination_Title_Last_Page() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Pagination_Title_Last_Page, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Pagination_Title_Next_Page() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Pagination_Title_Next_Page, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Pagination_Title_Previous_Page() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Pagination_Title_Previous_Page, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Select_All_Panel_Header() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Select_All_Panel_Header, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The select.all.panel getters come in select and unselect forms, each for in.page and
     * in.view.
     */
    public static UserMessageRef get_Increment_Data_Dialog_Select_All_Panel_Select_All_In_Page() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Select_All_Panel_Select_All_In_Page, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Select_All_Panel_Select_All_In_View() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Select_All_Panel_Select_All_In_View, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Select_All_Panel_Unselect_All_In_Page() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Select_All_Panel_Unselect_All_In_Page, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Select_All_Panel_Unselect_All_In_View() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Select_All_Panel_Unselect_All_In_View, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Show_Records_Panel_By_Page() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Show_Records_Panel_By_Page, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Show_Records_Panel_Header() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Show_Records_Panel_Header, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Sort_Title_Ascending() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Sort_Title_Ascending, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Sort_Title_Descending() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Sort_Title_Descending, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Table_Dataset_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Table_Dataset_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Table_Dataspace_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Table_Dataspace_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Table_Label_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Table_Label_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Dialog_Table_Table_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Dialog_Table_Table_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Node and Nodes keys each get their own getter; neither receives a number, so any count shown
     * with them is not supplied through this class.
     */
    public static UserMessageRef get_Increment_Data_Node_Num_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Node_Num_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Nodes_Num_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Nodes_Num_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Increment_Data_Pagination_Label_Number_Selected_Record() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PIncrement_Data_Pagination_Label_Number_Selected_Record, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The getters from here map the "services" keys. The graphData property ones come in
     * description and label pairs for configurationName and isExpandRecursively.
     */
    public static UserMessageRef get_Services_Edit_Graph_Display() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PServices_Edit_Graph_Display, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Services_GraphData_Property_ConfigurationName_Description() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PServices_GraphData_Property_ConfigurationName_Description, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Services_GraphData_Property_ConfigurationName_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PServices_GraphData_Property_ConfigurationName_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Services_GraphData_Property_IsExpandRecursively_Description() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PServices_GraphData_Property_IsExpandRecursively_Description, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Services_GraphData_Property_IsExpandRecursively_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PServices_GraphData_Property_IsExpandRecursively_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Five legend getters close the class; four link labels name association foreign.key,
     * association linktable, association xpath and foreign.key, and the last maps the bare link
     * label key.
     */
    public static UserMessageRef get_Services_Incremental_Legend_Link_Association_Foreign_Key_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PServices_Incremental_Legend_Link_Association_Foreign_Key_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Services_Incremental_Legend_Link_Association_Linktable_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PServices_Incremental_Legend_Link_Association_Linktable_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Services_Incremental_Legend_Link_Association_Xpath_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PServices_Incremental_Legend_Link_Association_Xpath_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Services_Incremental_Legend_Link_Foreign_Key_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PServices_Incremental_Legend_Link_Foreign_Key_Label, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Last getter in the class; a new key added to the bundle needs both a constant above and a
     * getter like this one, placed in key order, to be reachable through this class.
     */
    public static UserMessageRef get_Services_Incremental_Legend_Link_Label() {
        Object[] ps = {};

        return new UserMessageRefXML(Severity.INFO, PServices_Incremental_Legend_Link_Label, BASE_NAME, ps, CLASS_LOADER);
    }

}
