package com.valbenia.addon.dint.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Helper for translated messages.
 */
public final class DintClientMessages
  {
  /**
   * The bundle is located by this string, not by this class's own name. Moving or renaming the
   * properties files means editing it, and every key constant below must exist in the bundle it
   * names.
   */
  public final static String BASE_NAME = "com.valbenia.addon.dint.i18n.dintClientMessages";
  /**
   * This is set once, when the class is initialised, to the loader that loaded this class. The
   * bundle is looked up through it, so the properties files must be reachable from that loader.
   */
  public final static ClassLoader CLASS_LOADER = DintClientMessages.class.getClassLoader();

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Confirm_Cancel()}.
   */
  public final static String PDint_Client_Confirm_Cancel = "dint.client.confirm.cancel";
  /**
   * Provides the translated message for property {@link #PDint_Client_Confirm_Cancel}.
   * @return The message {@link #PDint_Client_Confirm_Cancel} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Confirm_Cancel()
    {
    // Passing an empty array means no arguments are supplied. If the bundle text for this key
    // gains placeholders, they stay unfilled until this array is filled in the order the text
    // expects.
    Object[] ps = new Object[0];
    // A new reference object is built on every call. The key string must match an entry in the
    // bundle named by BASE_NAME exactly, so changing the constant's value breaks the lookup.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Confirm_Cancel,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with {@link #get_Dint_Client_Confirm_Ok()}.
   */
  public final static String PDint_Client_Confirm_Ok = "dint.client.confirm.ok";
  /**
   * Provides the translated message for property {@link #PDint_Client_Confirm_Ok}.
   * @return The message {@link #PDint_Client_Confirm_Ok} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Confirm_Ok()
    {
    // This message takes no arguments, so the text for the confirm OK key has to read completely
    // on its own.
    Object[] ps = new Object[0];
    // The constant's value is the bundle key; renaming the Java constant is harmless, but changing
    // its string requires the same change in every properties file.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Confirm_Ok,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Dataset_Mapping_ConfirmDeleteTab()}.
   */
  public final static String PDint_Client_Dataset_Mapping_ConfirmDeleteTab = "dint.client.dataset.mapping.confirmDeleteTab";
  /**
   * Provides the translated message for property {@link #PDint_Client_Dataset_Mapping_ConfirmDeleteTab}.
   * @return The message {@link #PDint_Client_Dataset_Mapping_ConfirmDeleteTab} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Dataset_Mapping_ConfirmDeleteTab()
    {
    // No arguments are passed, so a delete-tab confirmation cannot name the tab unless this array
    // is filled.
    Object[] ps = new Object[0];
    // Each call returns a fresh object, so callers may keep it without sharing state with other
    // callers.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Dataset_Mapping_ConfirmDeleteTab,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Dataset_Mapping_NewTabLabel()}.
   */
  public final static String PDint_Client_Dataset_Mapping_NewTabLabel = "dint.client.dataset.mapping.newTabLabel";
  /**
   * Provides the translated message for property {@link #PDint_Client_Dataset_Mapping_NewTabLabel}.
   * @return The message {@link #PDint_Client_Dataset_Mapping_NewTabLabel} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Dataset_Mapping_NewTabLabel()
    {
    // The default label for a new tab carries no arguments, so any numbering must come from the
    // caller, not from this message.
    Object[] ps = new Object[0];
    // This key sits under the dataset mapping group; the bundle entry must use the same dotted
    // path.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Dataset_Mapping_NewTabLabel,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_FunctionParam_DataType()}.
   */
  public final static String PDint_Client_FunctionParam_DataType = "dint.client.functionParam.dataType";
  /**
   * Provides the translated message for property {@link #PDint_Client_FunctionParam_DataType}.
   * @return The message {@link #PDint_Client_FunctionParam_DataType} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_FunctionParam_DataType()
    {
    // This data type label takes no arguments.
    Object[] ps = new Object[0];
    // The key must match the bundle entry character for character, including the capital T in
    // functionParam.dataType.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_FunctionParam_DataType,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_FunctionParam_Name()}.
   */
  public final static String PDint_Client_FunctionParam_Name = "dint.client.functionParam.name";
  /**
   * Provides the translated message for property {@link #PDint_Client_FunctionParam_Name}.
   * @return The message {@link #PDint_Client_FunctionParam_Name} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_FunctionParam_Name()
    {
    // This name label takes no arguments.
    Object[] ps = new Object[0];
    // This key is case-sensitive, as is every bundle key in this class.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_FunctionParam_Name,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_FunctionParam_Value()}.
   */
  public final static String PDint_Client_FunctionParam_Value = "dint.client.functionParam.value";
  /**
   * Provides the translated message for property {@link #PDint_Client_FunctionParam_Value}.
   * @return The message {@link #PDint_Client_FunctionParam_Value} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_FunctionParam_Value()
    {
    // This value label takes no arguments.
    Object[] ps = new Object[0];
    // This builds the same kind of object as the other getters; only the key differs.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_FunctionParam_Value,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_FunctionPort_DataType()}.
   */
  public final static String PDint_Client_FunctionPort_DataType = "dint.client.functionPort.dataType";
  /**
   * Provides the translated message for property {@link #PDint_Client_FunctionPort_DataType}.
   * @return The message {@link #PDint_Client_FunctionPort_DataType} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_FunctionPort_DataType()
    {
    // This port data type label takes no arguments.
    Object[] ps = new Object[0];
    // functionPort and functionParam are separate key groups, so their entries must stay distinct
    // in the bundle.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_FunctionPort_DataType,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_FunctionPort_Description()}.
   */
  public final static String PDint_Client_FunctionPort_Description = "dint.client.functionPort.description";
  /**
   * Provides the translated message for property {@link #PDint_Client_FunctionPort_Description}.
   * @return The message {@link #PDint_Client_FunctionPort_Description} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_FunctionPort_Description()
    {
    // This port description label takes no arguments.
    Object[] ps = new Object[0];
    // The key's value is the only thing that ties this getter to its text.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_FunctionPort_Description,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_FunctionPort_Name()}.
   */
  public final static String PDint_Client_FunctionPort_Name = "dint.client.functionPort.name";
  /**
   * Provides the translated message for property {@link #PDint_Client_FunctionPort_Name}.
   * @return The message {@link #PDint_Client_FunctionPort_Name} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_FunctionPort_Name()
    {
    // This port name label takes no arguments.
    Object[] ps = new Object[0];
    // The key must exist in the bundle for each locale that is supported, or in a fallback file.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_FunctionPort_Name,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_GraphicalOverview_AvailableTableTitle()}.
   */
  public final static String PDint_Client_GraphicalOverview_AvailableTableTitle = "dint.client.graphicalOverview.availableTableTitle";
  /**
   * Provides the translated message for property {@link #PDint_Client_GraphicalOverview_AvailableTableTitle}.
   * @return The message {@link #PDint_Client_GraphicalOverview_AvailableTableTitle} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_GraphicalOverview_AvailableTableTitle()
    {
    // This title takes no arguments, so it cannot show a table count.
    Object[] ps = new Object[0];
    // The key is grouped under graphicalOverview with the other overview titles.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_GraphicalOverview_AvailableTableTitle,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_GraphicalOverview_DisplayTableTitle()}.
   */
  public final static String PDint_Client_GraphicalOverview_DisplayTableTitle = "dint.client.graphicalOverview.displayTableTitle";
  /**
   * Provides the translated message for property {@link #PDint_Client_GraphicalOverview_DisplayTableTitle}.
   * @return The message {@link #PDint_Client_GraphicalOverview_DisplayTableTitle} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_GraphicalOverview_DisplayTableTitle()
    {
    // This display title takes no arguments.
    Object[] ps = new Object[0];
    // The key is a fixed string.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_GraphicalOverview_DisplayTableTitle,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_GraphicalOverview_SourcesTitle()}.
   */
  public final static String PDint_Client_GraphicalOverview_SourcesTitle = "dint.client.graphicalOverview.sourcesTitle";
  /**
   * Provides the translated message for property {@link #PDint_Client_GraphicalOverview_SourcesTitle}.
   * @return The message {@link #PDint_Client_GraphicalOverview_SourcesTitle} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_GraphicalOverview_SourcesTitle()
    {
    // This sources title takes no arguments.
    Object[] ps = new Object[0];
    // The key pairs with targetsTitle below; both must be present in the bundle.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_GraphicalOverview_SourcesTitle,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_GraphicalOverview_TargetsTitle()}.
   */
  public final static String PDint_Client_GraphicalOverview_TargetsTitle = "dint.client.graphicalOverview.targetsTitle";
  /**
   * Provides the translated message for property {@link #PDint_Client_GraphicalOverview_TargetsTitle}.
   * @return The message {@link #PDint_Client_GraphicalOverview_TargetsTitle} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_GraphicalOverview_TargetsTitle()
    {
    // This targets title takes no arguments.
    Object[] ps = new Object[0];
    // The key pairs with sourcesTitle above.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_GraphicalOverview_TargetsTitle,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_GraphicalOverview_Title()}.
   */
  public final static String PDint_Client_GraphicalOverview_Title = "dint.client.graphicalOverview.title";
  /**
   * Provides the translated message for property {@link #PDint_Client_GraphicalOverview_Title}.
   * @return The message {@link #PDint_Client_GraphicalOverview_Title} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_GraphicalOverview_Title()
    {
    // The overview title takes no arguments.
    Object[] ps = new Object[0];
    // This key is the parent name of the other graphicalOverview keys but is a separate entry in
    // the bundle.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_GraphicalOverview_Title,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_GraphicalTransformationFunction_Label()}.
   */
  public final static String PDint_Client_GraphicalTransformationFunction_Label = "dint.client.graphicalTransformationFunction.label";
  /**
   * Provides the translated message for property {@link #PDint_Client_GraphicalTransformationFunction_Label}.
   * @return The message {@link #PDint_Client_GraphicalTransformationFunction_Label} for current
   *         user's locale.
   */
  public static UserMessageRef get_Dint_Client_GraphicalTransformationFunction_Label()
    {
    // This function label takes no arguments.
    Object[] ps = new Object[0];
    // The key must be the same in the bundle as in this constant.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_GraphicalTransformationFunction_Label,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_GraphicalTransformationFunction_Title()}.
   */
  public final static String PDint_Client_GraphicalTransformationFunction_Title = "dint.client.graphicalTransformationFunction.title";
  /**
   * Provides the translated message for property {@link #PDint_Client_GraphicalTransformationFunction_Title}.
   * @return The message {@link #PDint_Client_GraphicalTransformationFunction_Title} for current
   *         user's locale.
   */
  public static UserMessageRef get_Dint_Client_GraphicalTransformationFunction_Title()
    {
    // This function title takes no arguments.
    Object[] ps = new Object[0];
    // The key must be the same in the bundle as in this constant.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_GraphicalTransformationFunction_Title,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Mapping_Button_Tooltip_Delete_All()}.
   */
  public final static String PDint_Client_Mapping_Button_Tooltip_Delete_All = "dint.client.mapping.button.tooltip.delete.all";
  /**
   * Provides the translated message for property {@link #PDint_Client_Mapping_Button_Tooltip_Delete_All}.
   * @return The message {@link #PDint_Client_Mapping_Button_Tooltip_Delete_All} for current user's
   *         locale.
   */
  public static UserMessageRef get_Dint_Client_Mapping_Button_Tooltip_Delete_All()
    {
    // The delete-all tooltip takes no arguments, so it cannot state how many items would be
    // removed.
    Object[] ps = new Object[0];
    // Five of the tooltip keys share the mapping.button.tooltip prefix, and each one must be a
    // separate bundle entry.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Mapping_Button_Tooltip_Delete_All,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Mapping_Button_Tooltip_Delete_Link()}.
   */
  public final static String PDint_Client_Mapping_Button_Tooltip_Delete_Link = "dint.client.mapping.button.tooltip.delete.link";
  /**
   * Provides the translated message for property {@link #PDint_Client_Mapping_Button_Tooltip_Delete_Link}.
   * @return The message {@link #PDint_Client_Mapping_Button_Tooltip_Delete_Link} for current user's
   *         locale.
   */
  public static UserMessageRef get_Dint_Client_Mapping_Button_Tooltip_Delete_Link()
    {
    // This tooltip takes no arguments.
    Object[] ps = new Object[0];
    // The key ends in delete.link; it is distinct from delete.all and delete.table.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Mapping_Button_Tooltip_Delete_Link,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Mapping_Button_Tooltip_Delete_Table()}.
   */
  public final static String PDint_Client_Mapping_Button_Tooltip_Delete_Table = "dint.client.mapping.button.tooltip.delete.table";
  /**
   * Provides the translated message for property {@link #PDint_Client_Mapping_Button_Tooltip_Delete_Table}.
   * @return The message {@link #PDint_Client_Mapping_Button_Tooltip_Delete_Table} for current user's
   *         locale.
   */
  public static UserMessageRef get_Dint_Client_Mapping_Button_Tooltip_Delete_Table()
    {
    // This tooltip takes no arguments.
    Object[] ps = new Object[0];
    // The key ends in delete.table.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Mapping_Button_Tooltip_Delete_Table,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Mapping_Button_Tooltip_Error()}.
   */
  public final static String PDint_Client_Mapping_Button_Tooltip_Error = "dint.client.mapping.button.tooltip.error";
  /**
   * Provides the translated message for property {@link #PDint_Client_Mapping_Button_Tooltip_Error}.
   * @return The message {@link #PDint_Client_Mapping_Button_Tooltip_Error} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Mapping_Button_Tooltip_Error()
    {
    // The severity is INFO here as in every getter of this class; the word error in the key does
    // not raise it.
    Object[] ps = new Object[0];
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Mapping_Button_Tooltip_Error,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Mapping_Button_Tooltip_Redo()}.
   */
  public final static String PDint_Client_Mapping_Button_Tooltip_Redo = "dint.client.mapping.button.tooltip.redo";
  /**
   * Provides the translated message for property {@link #PDint_Client_Mapping_Button_Tooltip_Redo}.
   * @return The message {@link #PDint_Client_Mapping_Button_Tooltip_Redo} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Mapping_Button_Tooltip_Redo()
    {
    // This tooltip takes no arguments.
    Object[] ps = new Object[0];
    // The redo key pairs with the undo key below.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Mapping_Button_Tooltip_Redo,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Mapping_Button_Tooltip_Undo()}.
   */
  public final static String PDint_Client_Mapping_Button_Tooltip_Undo = "dint.client.mapping.button.tooltip.undo";
  /**
   * Provides the translated message for property {@link #PDint_Client_Mapping_Button_Tooltip_Undo}.
   * @return The message {@link #PDint_Client_Mapping_Button_Tooltip_Undo} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Mapping_Button_Tooltip_Undo()
    {
    // This tooltip takes no arguments.
    Object[] ps = new Object[0];
    // The undo key pairs with the redo key above.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Mapping_Button_Tooltip_Undo,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Mapping_Button_Tooltip_Unlink()}.
   */
  public final static String PDint_Client_Mapping_Button_Tooltip_Unlink = "dint.client.mapping.button.tooltip.unlink";
  /**
   * Provides the translated message for property {@link #PDint_Client_Mapping_Button_Tooltip_Unlink}.
   * @return The message {@link #PDint_Client_Mapping_Button_Tooltip_Unlink} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Mapping_Button_Tooltip_Unlink()
    {
    // This tooltip takes no arguments.
    Object[] ps = new Object[0];
    // The unlink key is separate from delete.link, even though the names are close.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Mapping_Button_Tooltip_Unlink,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Mapping_Button_Tooltip_Warning()}.
   */
  public final static String PDint_Client_Mapping_Button_Tooltip_Warning = "dint.client.mapping.button.tooltip.warning";
  /**
   * Provides the translated message for property {@link #PDint_Client_Mapping_Button_Tooltip_Warning}.
   * @return The message {@link #PDint_Client_Mapping_Button_Tooltip_Warning} for current user's
   *         locale.
   */
  public static UserMessageRef get_Dint_Client_Mapping_Button_Tooltip_Warning()
    {
    // The severity stays INFO even though the key names a warning tooltip, because severity comes
    // only from this argument.
    Object[] ps = new Object[0];
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Mapping_Button_Tooltip_Warning,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Mapping_Button_Tooltip_Zoom_In()}.
   */
  public final static String PDint_Client_Mapping_Button_Tooltip_Zoom_In = "dint.client.mapping.button.tooltip.zoom.in";
  /**
   * Provides the translated message for property {@link #PDint_Client_Mapping_Button_Tooltip_Zoom_In}.
   * @return The message {@link #PDint_Client_Mapping_Button_Tooltip_Zoom_In} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Mapping_Button_Tooltip_Zoom_In()
    {
    // This tooltip takes no arguments.
    Object[] ps = new Object[0];
    // The zoom.in key pairs with zoom.out.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Mapping_Button_Tooltip_Zoom_In,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Mapping_Button_Tooltip_Zoom_Out()}.
   */
  public final static String PDint_Client_Mapping_Button_Tooltip_Zoom_Out = "dint.client.mapping.button.tooltip.zoom.out";
  /**
   * Provides the translated message for property {@link #PDint_Client_Mapping_Button_Tooltip_Zoom_Out}.
   * @return The message {@link #PDint_Client_Mapping_Button_Tooltip_Zoom_Out} for current user's
   *         locale.
   */
  public static UserMessageRef get_Dint_Client_Mapping_Button_Tooltip_Zoom_Out()
    {
    // This tooltip takes no arguments.
    Object[] ps = new Object[0];
    // The zoom.out key pairs with zoom.in.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Mapping_Button_Tooltip_Zoom_Out,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Messaging_MainTabName()}.
   */
  public final static String PDint_Client_Messaging_MainTabName = "dint.client.messaging.mainTabName";
  /**
   * Provides the translated message for property {@link #PDint_Client_Messaging_MainTabName}.
   * @return The message {@link #PDint_Client_Messaging_MainTabName} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Messaging_MainTabName()
    {
    // The main tab name takes no arguments.
    Object[] ps = new Object[0];
    // The key belongs to the messaging group.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Messaging_MainTabName,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Messaging_Preview_Title()}.
   */
  public final static String PDint_Client_Messaging_Preview_Title = "dint.client.messaging.preview.title";
  /**
   * Provides the translated message for property {@link #PDint_Client_Messaging_Preview_Title}.
   * @return The message {@link #PDint_Client_Messaging_Preview_Title} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Messaging_Preview_Title()
    {
    // The preview title takes no arguments.
    Object[] ps = new Object[0];
    // The key belongs to the messaging group.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Messaging_Preview_Title,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Messaging_ProducerTabName()}.
   */
  public final static String PDint_Client_Messaging_ProducerTabName = "dint.client.messaging.producerTabName";
  /**
   * Provides the translated message for property {@link #PDint_Client_Messaging_ProducerTabName}.
   * @return The message {@link #PDint_Client_Messaging_ProducerTabName} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Messaging_ProducerTabName()
    {
    // The producer tab name takes no arguments.
    Object[] ps = new Object[0];
    // The key belongs to the messaging group.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Messaging_ProducerTabName,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Messaging_ServiceConfigurationTabName()}.
   */
  public final static String PDint_Client_Messaging_ServiceConfigurationTabName = "dint.client.messaging.serviceConfigurationTabName";
  /**
   * Provides the translated message for property {@link #PDint_Client_Messaging_ServiceConfigurationTabName}.
   * @return The message {@link #PDint_Client_Messaging_ServiceConfigurationTabName} for current
   *         user's locale.
   */
  public static UserMessageRef get_Dint_Client_Messaging_ServiceConfigurationTabName()
    {
    // This tab name takes no arguments.
    Object[] ps = new Object[0];
    // The key belongs to the messaging group.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Messaging_ServiceConfigurationTabName,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Option_No()}.
   */
  public final static String PDint_Client_Option_No = "dint.client.option.no";
  /**
   * Provides the translated message for property {@link #PDint_Client_Option_No}.
   * @return The message {@link #PDint_Client_Option_No} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Option_No()
    {
    // The No option takes no arguments.
    Object[] ps = new Object[0];
    // This key pairs with option.yes; both must be present for a yes/no prompt to be fully
    // translated.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Option_No,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Option_Yes()}.
   */
  public final static String PDint_Client_Option_Yes = "dint.client.option.yes";
  /**
   * Provides the translated message for property {@link #PDint_Client_Option_Yes}.
   * @return The message {@link #PDint_Client_Option_Yes} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Option_Yes()
    {
    // The Yes option takes no arguments.
    Object[] ps = new Object[0];
    // This key pairs with option.no.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Option_Yes,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Target_Field_Addnew()}.
   */
  public final static String PDint_Client_Target_Field_Addnew = "dint.client.target.field.addnew";
  /**
   * Provides the translated message for property {@link #PDint_Client_Target_Field_Addnew}.
   * @return The message {@link #PDint_Client_Target_Field_Addnew} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Target_Field_Addnew()
    {
    // This add-new text takes no arguments.
    Object[] ps = new Object[0];
    // The key ends in addnew, written in lower case, and the bundle must match it exactly.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Target_Field_Addnew,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Client_Tooltip_Close()}.
   */
  public final static String PDint_Client_Tooltip_Close = "dint.client.tooltip.close";
  /**
   * Provides the translated message for property {@link #PDint_Client_Tooltip_Close}.
   * @return The message {@link #PDint_Client_Tooltip_Close} for current user's locale.
   */
  public static UserMessageRef get_Dint_Client_Tooltip_Close()
    {
    // The close tooltip takes no arguments.
    Object[] ps = new Object[0];
    // The key belongs to the client tooltip group.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Client_Tooltip_Close,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Dint_Service_Dataset_Export_New_Table_Label()}.
   */
  public final static String PDint_Service_Dataset_Export_New_Table_Label = "dint.service.dataset.export.new.table.label";
  /**
   * Provides the translated message for property {@link #PDint_Service_Dataset_Export_New_Table_Label}.
   * @return The message {@link #PDint_Service_Dataset_Export_New_Table_Label} for current user's
   *         locale.
   */
  public static UserMessageRef get_Dint_Service_Dataset_Export_New_Table_Label()
    {
    // This label takes no arguments, so it cannot name the table.
    Object[] ps = new Object[0];
    // This key starts with dint.service rather than dint.client, yet it is read from the same
    // bundle.
    return (new UserMessageRefXML(Severity.INFO,
                                  PDint_Service_Dataset_Export_New_Table_Label,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Empty_Field_Error_Message()}.
   */
  public final static String PEmpty_Field_Error_Message = "empty.field.error.message";
  /**
   * Provides the translated message for property {@link #PEmpty_Field_Error_Message}.
   * @return The message {@link #PEmpty_Field_Error_Message} for current user's locale.
   */
  public static UserMessageRef get_Empty_Field_Error_Message()
    {
    // Although the key reads as an error message, the severity passed is INFO; a caller that needs
    // a higher severity cannot get it from this getter.
    Object[] ps = new Object[0];
    return (new UserMessageRefXML(Severity.INFO,
                                  PEmpty_Field_Error_Message,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Transform_Popup_Input_Label()}.
   */
  public final static String PTransform_Popup_Input_Label = "transform.popup.input.label";
  /**
   * Provides the translated message for property {@link #PTransform_Popup_Input_Label}.
   * @return The message {@link #PTransform_Popup_Input_Label} for current user's locale.
   */
  public static UserMessageRef get_Transform_Popup_Input_Label()
    {
    // This input label takes no arguments.
    Object[] ps = new Object[0];
    // The transform.popup keys have no dint prefix but are read from the same bundle.
    return (new UserMessageRefXML(Severity.INFO,
                                  PTransform_Popup_Input_Label,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Transform_Popup_Output_Label()}.
   */
  public final static String PTransform_Popup_Output_Label = "transform.popup.output.label";
  /**
   * Provides the translated message for property {@link #PTransform_Popup_Output_Label}.
   * @return The message {@link #PTransform_Popup_Output_Label} for current user's locale.
   */
  public static UserMessageRef get_Transform_Popup_Output_Label()
    {
    // This output label takes no arguments.
    Object[] ps = new Object[0];
    // The key is in the transform.popup group.
    return (new UserMessageRefXML(Severity.INFO,
                                  PTransform_Popup_Output_Label,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Transform_Popup_Param_Label()}.
   */
  public final static String PTransform_Popup_Param_Label = "transform.popup.param.label";
  /**
   * Provides the translated message for property {@link #PTransform_Popup_Param_Label}.
   * @return The message {@link #PTransform_Popup_Param_Label} for current user's locale.
   */
  public static UserMessageRef get_Transform_Popup_Param_Label()
    {
    // This parameter label takes no arguments.
    Object[] ps = new Object[0];
    // The key is in the transform.popup group.
    return (new UserMessageRefXML(Severity.INFO,
                                  PTransform_Popup_Param_Label,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Transform_Popup_Tooltip_Saving_Message()}.
   */
  public final static String PTransform_Popup_Tooltip_Saving_Message = "transform.popup.tooltip.saving.message";
  /**
   * Provides the translated message for property {@link #PTransform_Popup_Tooltip_Saving_Message}.
   * @return The message {@link #PTransform_Popup_Tooltip_Saving_Message} for current user's locale.
   */
  public static UserMessageRef get_Transform_Popup_Tooltip_Saving_Message()
    {
    // The saving tooltip takes no arguments.
    Object[] ps = new Object[0];
    // The key is in the transform.popup group.
    return (new UserMessageRefXML(Severity.INFO,
                                  PTransform_Popup_Tooltip_Saving_Message,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Validate_Message_Error_Content()}.
   */
  public final static String PValidate_Message_Error_Content = "validate.message.error.content";
  /**
   * Provides the translated message for property {@link #PValidate_Message_Error_Content}.
   * @return The message {@link #PValidate_Message_Error_Content} for current user's locale.
   */
  public static UserMessageRef get_Validate_Message_Error_Content()
    {
    // The severity is INFO whatever the key says, so the words error and content only select the
    // text.
    Object[] ps = new Object[0];
    return (new UserMessageRefXML(Severity.INFO,
                                  PValidate_Message_Error_Content,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Validate_Message_Error_Cross_Ref_Message()}.
   */
  public final static String PValidate_Message_Error_Cross_Ref_Message = "validate.message.error.cross.ref.message";
  /**
   * Provides the translated message for property {@link #PValidate_Message_Error_Cross_Ref_Message}.
   * @return The message {@link #PValidate_Message_Error_Cross_Ref_Message} for current user's locale.
   */
  public static UserMessageRef get_Validate_Message_Error_Cross_Ref_Message()
    {
    // This returns INFO severity for an error key, like the other getters; callers must not rely
    // on the severity to tell errors apart.
    Object[] ps = new Object[0];
    return (new UserMessageRefXML(Severity.INFO,
                                  PValidate_Message_Error_Cross_Ref_Message,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Validate_Message_Error_Link_Message_Title()}.
   */
  public final static String PValidate_Message_Error_Link_Message_Title = "validate.message.error.link.message.title";
  /**
   * Provides the translated message for property {@link #PValidate_Message_Error_Link_Message_Title}.
   * @return The message {@link #PValidate_Message_Error_Link_Message_Title} for current user's locale.
   */
  public static UserMessageRef get_Validate_Message_Error_Link_Message_Title()
    {
    // The severity passed is INFO for this error title as well, matching every other getter.
    Object[] ps = new Object[0];
    return (new UserMessageRefXML(Severity.INFO,
                                  PValidate_Message_Error_Link_Message_Title,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Validate_Message_Error_Link_Tooltip()}.
   */
  public final static String PValidate_Message_Error_Link_Tooltip = "validate.message.error.link.tooltip";
  /**
   * Provides the translated message for property {@link #PValidate_Message_Error_Link_Tooltip}.
   * @return The message {@link #PValidate_Message_Error_Link_Tooltip} for current user's locale.
   */
  public static UserMessageRef get_Validate_Message_Error_Link_Tooltip()
    {
    // This error tooltip also carries INFO severity; only the key differs from its warning
    // counterpart.
    Object[] ps = new Object[0];
    return (new UserMessageRefXML(Severity.INFO,
                                  PValidate_Message_Error_Link_Tooltip,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Validate_Message_Error_Mapping_Multi_With_Single()}.
   */
  public final static String PValidate_Message_Error_Mapping_Multi_With_Single = "validate.message.error.mapping.multi.with.single";
  /**
   * Provides the translated message for property
   * {@link #PValidate_Message_Error_Mapping_Multi_With_Single}.
   * @return The message {@link #PValidate_Message_Error_Mapping_Multi_With_Single} for current user's
   *         locale.
   */
  public static UserMessageRef get_Validate_Message_Error_Mapping_Multi_With_Single()
    {
    // The severity is INFO here too; the mapping error is identified by the key alone.
    Object[] ps = new Object[0];
    return (new UserMessageRefXML(Severity.INFO,
                                  PValidate_Message_Error_Mapping_Multi_With_Single,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Validate_Message_Warning_Content()}.
   */
  public final static String PValidate_Message_Warning_Content = "validate.message.warning.content";
  /**
   * Provides the translated message for property {@link #PValidate_Message_Warning_Content}.
   * @return The message {@link #PValidate_Message_Warning_Content} for current user's locale.
   */
  public static UserMessageRef get_Validate_Message_Warning_Content()
    {
    // This warning content is built with INFO severity, the same as every other message in this
    // class.
    Object[] ps = new Object[0];
    return (new UserMessageRefXML(Severity.INFO,
                                  PValidate_Message_Warning_Content,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Validate_Message_Warning_Link_Message_Title()}.
   */
  public final static String PValidate_Message_Warning_Link_Message_Title = "validate.message.warning.link.message.title";
  /**
   * Provides the translated message for property
   * {@link #PValidate_Message_Warning_Link_Message_Title}.
   * @return The message {@link #PValidate_Message_Warning_Link_Message_Title} for current user's locale.
   */
  public static UserMessageRef get_Validate_Message_Warning_Link_Message_Title()
    {
    // The warning title carries INFO severity; severity is not taken from the key name.
    Object[] ps = new Object[0];
    return (new UserMessageRefXML(Severity.INFO,
                                  PValidate_Message_Warning_Link_Message_Title,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Validate_Message_Warning_Link_Tooltip()}.
   */
  public final static String PValidate_Message_Warning_Link_Tooltip = "validate.message.warning.link.tooltip";
  /**
   * Provides the translated message for property {@link #PValidate_Message_Warning_Link_Tooltip}.
   * @return The message {@link #PValidate_Message_Warning_Link_Tooltip} for current user's locale.
   */
  public static UserMessageRef get_Validate_Message_Warning_Link_Tooltip()
    {
    // This warning tooltip also uses INFO, the single severity used throughout this class.
    Object[] ps = new Object[0];
    return (new UserMessageRefXML(Severity.INFO,
                                  PValidate_Message_Warning_Link_Tooltip,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  /**
   * Bundle key for translated message, which can be retrieved with
   * {@link #get_Validate_Warning()}.
   */
  public final static String PValidate_Warning = "validate.warning";
  /**
   * Provides the translated message for property {@link #PValidate_Warning}.
   * @return The message {@link #PValidate_Warning} for current user's locale.
   */
  public static UserMessageRef get_Validate_Warning()
    {
    // This key has the shortest name in the class and is still built with INFO severity.
    Object[] ps = new Object[0];
    return (new UserMessageRefXML(Severity.INFO,
                                  PValidate_Warning,
                                  BASE_NAME,
                                  ps,
                                  CLASS_LOADER));
    }

  }
