/*
 * Holds UI values for the add-on: template names, length limits for separator parameters, a cap on
 * error messages, platform CSS class names and element ids. All members are static finals with no
 * behavior, and private empty constructors stop the outer and nested classes from being
 * instantiated elsewhere.
 */
package com.valbenia.addon.dint.common.constant;

public final class UIConstant
{
  public static final String SIMPLE_TRANSFORMATION_FUNCTION_TEMPLATE =
      "simpleTransformationFunctionTemplate";
  public static final String COMPLEX_TRANSFORMATION_FUNCTION_TEMPLATE =
      "complexTransformationFunctionTemplate";

  /**
   * Separator parameters may be at most one character long, so "," fits and "||" does not.
   */
  public static final int SPLIT_TRANSFORMATION_SEPARATOR_PARAM_MAX_LENGTH = 1;
  public static final int AGGREGATE_TRANSFORMATION_SEPARATOR_FUNCTION_PARAM_MAX_LENGTH = 1;

  public static final String TEMPLATE_ACTION_PARAM_NAME = "action";
  /**
   * Upper bound of 100 on a count of error messages. As a compile-time constant it is inlined into
   * callers, which must be recompiled if it changes.
   */
  public static final int MAX_NUMBER_OF_ERROR_MESSAGE = 100;

  private UIConstant()
  {}

  public static final class EBXCSS
  {
    /**
     * Platform CSS class names, written without the leading dot a selector uses.
     */
    public static final String FIELD_DECORATOR_CLASS = "ebx_FieldDecorator";
    public static final String RADIO_BUTTON_GROUP_CLASS = "ebx_RadioButtonGroup";
    public static final String BUTTON = "ebx_Button";
    public static final String DEFAULT_BUTTON = "ebx_DefaultButton";
    public static final String DIALOG_HEADER = "ebx_dialog_header";
    public static final String DIALOG_FOOTER = "ebx_DialogBoxFooterToolbar";

    private EBXCSS()
    {}
  }

  public static final class ID
  {

    public static final String EXPORT_CSV_LANGUAGE_OPTIONS_DIV_ID = "exportCSVLanguageOptionsId";

    public static final String HIDDEN_MAPPING_WITH_TEMPLATE_BUTTON_ID =
        "dintHiddenMappingWithTemplateButton";

    public static final String HIDDEN_MAPPING_WITH_NO_TEMPLATE_BUTTON_ID =
        "dintHiddenMappingWithNoTemplateButton";
    public static final String HIDDEN_SIMULATION_WITH_NO_TEMPLATE_BUTTON_ID =
        "dintHiddenSimulationWithNoTemplateButton";
    public static final String HIDDEN_SIMULATION_WITH_TEMPLATE_BUTTON_ID =
        "dintHiddenSimulationWithTemplateButton";
    public static final String HIDDEN_EXECUTE_BUTTON_ID = "dintHiddenExecuteButton";
    public static final String HIDDEN_RELOAD_BUTTON_ID = "dint_reload_option_button_id";

    public static final String RELOAD_OPTION_JS = "dint_reloadOption";

    private ID()
    {}
  }
}
