/*
 * Renders a three-part source picker inside one bordered form row: a data space selector, a data
 * set combo box and a table drop-down. The table choices come from the data space and data set
 * values currently held in the value context, looked up with the session set on the instance.
 * Rendering also writes page-level JS variables (dataspaceName, dataTableName and, when
 * configured, warningDivByPath) for the client-side change handlers to read. It also writes an
 * empty warning div after each widget. validate checks the chosen table path only when all three
 * values are filled in, and puts any message on the table field.
 */
package com.valbenia.addon.dint.schema.config.uiwidget;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItemValue;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.controller.EBXStructureController;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.validation.SchemaValidation;
import com.valbenia.addon.dint.userservice.common.ResourceLocatorUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UIDataspaceSelector;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class SourceWidget extends UISimpleCustomWidget {

  /**
   * Suffix appended to a widget's generated name to build the id of its warning div, so each of
   * the three widgets gets its own div.
   */
  private static final String WARNING_DIV = "_warning_div";

  /**
   * CSS class of the wrapping div; the same string is passed to setMaxWidthForElements so the
   * script can find the container holding the three widgets.
   */
  private static final String TRANSFER_DATA_DIV = "dint_transferData";
  /**
   * Name of the JS function run after the data space changes; it is called with the data space
   * warning div id, and when null no handler is attached.
   */
  private String actionOnAfterDataspaceValueChanged;
  /**
   * Only its being non-null matters: it decides whether the warningDivByPath variable is emitted.
   * The handler attached to the data set widget is always onChangeDataSet.
   */
  private String actionOnAfterDatasetValueChanged;
  /**
   * Only its being non-null matters: when set, the table drop-down calls the fixed function
   * onTargetTableChange with the table warning div id.
   */
  private String actionOnAfterTableValueChanged;

  private Session session;

  public SourceWidget(WidgetFactoryContext aContext) {
    super(aContext);
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context) {
    writer.add("<div class='" + TRANSFER_DATA_DIV + "'>");
    // display three widgets from left to right
    writer.startBorder(false, Path.PARENT.add(Path.SELF));
    writer.startTableFormRow();

    // data space
    this.writeDataspaceWidget(writer, context);

    // data set
    this.writeDatasetWidget(writer, context);

    // target table
    this.writeTargetTableUIWidget(writer, context);

    writer.endTableFormRow();
    writer.endBorder();
    writer.add("</div>");

    // add js to set the max width of the widgets
    UIResourceUtil.addJS(writer, "/userservice/widget/source-widget.js");
    writer.addJS("setMaxWidthForElements('" + TRANSFER_DATA_DIV + "');");
  }

  private void writeDataspaceWidget(WidgetWriter writer, WidgetDisplayContext context) {
    writer.startFormRow(UserServiceConstant.TRANSFER_DATASPACE_PATH);

    final UIDataspaceSelector dataspaceSelector =
        writer.newDataspaceSelector(UserServiceConstant.TRANSFER_DATASPACE_PATH);

    if (actionOnAfterDataspaceValueChanged != null) {
      dataspaceSelector.setActionOnAfterValueChanged(
          JsFunctionCall.on(
              actionOnAfterDataspaceValueChanged,
              getWarningDivByPath(writer, UserServiceConstant.TRANSFER_DATASPACE_PATH)));
    }

    writer.addWidget(dataspaceSelector);

    // The warning div is written right after the selector within the same form row, so its id must
    // match the argument given to the change handler.
    addHTMLDiv(
        writer, getWarningDivByPath(writer, UserServiceConstant.TRANSFER_DATASPACE_PATH));
    writer.endFormRow();
  }

  private void writeDatasetWidget(WidgetWriter writer, WidgetDisplayContext context) {
    writer.startFormRow(UserServiceConstant.TRANSFER_DATASET_PATH);
    UIComboBox datasetSelector =
        writer.newComboBox(UserServiceConstant.TRANSFER_DATASET_PATH);

    if (actionOnAfterDatasetValueChanged != null) {
      String warningDivByPath =
          getWarningDivByPath(writer, UserServiceConstant.TRANSFER_DATASET_PATH);
      // Emitted as a page global so the client-side data set script knows which div shows data set
      // warnings.
      writer.addJS("var warningDivByPath = '" + warningDivByPath + "';");
    }
    // The REST URL for the table path is passed to onChangeDataSet, which is attached whether or
    // not a data set action was configured.
    final String urlForRest =
        ResourceLocatorUtil.getURLForRest(writer, EBXStructureController.getTablePath());
    datasetSelector.setActionOnAfterValueChanged(JsFunctionCall.on("onChangeDataSet", urlForRest));

    final String dataspaceName =
        writer.getWidgetName(UserServiceConstant.TRANSFER_DATASPACE_PATH);
    // Exposes the data space widget's generated name to client scripts so they can read the
    // selected data space.
    writer.addJS("var dataspaceName = '" + dataspaceName + "';");
    writer.addWidget(datasetSelector);
    addHTMLDiv(writer, getWarningDivByPath(writer, UserServiceConstant.TRANSFER_DATASET_PATH));

    writer.endFormRow();
  }

  private void writeTargetTableUIWidget(WidgetWriter writer, WidgetDisplayContext context) {
    writer.startFormRow(UserServiceConstant.TRANSFER_TABLE_PATH);
    UIDropDownList tableSelector =
        writer.newDropDownList(UserServiceConstant.TRANSFER_TABLE_PATH);
    Nomenclature<String> nomenclature = new Nomenclature<>();

    // A default item labelled "[not defined]" is added first, so the list is never empty even when
    // no tables are found.
    NomenclatureItemValue<String> item = new NomenclatureItemValue<>();
    item.setDefaultItem(true);
    item.setDefaultLabel("[not defined]");

    nomenclature.addItem(item);

    List<AdaptationTable> tables = this.getValues(context);
    // Each table is listed with its formatted schema path as the option value and its US-locale
    // label as the text; an empty list leaves only the default item.
    for (AdaptationTable table : tables) {
      nomenclature.addItemValue(
          table.getTableNode().getPathInSchema().format(),
          table.getTableNode().getLabel(Locale.US));
    }

    tableSelector.setSpecificNomenclature(nomenclature);

    if (actionOnAfterTableValueChanged != null) {
      tableSelector.setActionOnAfterValueChanged(
          JsFunctionCall.on(
              "onTargetTableChange", getWarningDivByPath(writer, UserServiceConstant.TRANSFER_TABLE_PATH)));
    }

    final String dataTableName = writer.getWidgetName(UserServiceConstant.TRANSFER_TABLE_PATH);
    // Exposes the table widget's generated name to client scripts.
    writer.addJS("var dataTableName = '" + dataTableName + "';");
    writer.addWidget(tableSelector);
    addHTMLDiv(writer, getWarningDivByPath(writer, UserServiceConstant.TRANSFER_TABLE_PATH));

    writer.endFormRow();
  }

  /**
   * Casts the current data space and data set values to String and asks EBXContainerReader for the
   * tables of that data set that are not hidden for the stored session.
   */
  private List<AdaptationTable> getValues(WidgetDisplayContext context)
      throws InvalidSchemaException {
    ValueContext valueContext = context.getValueContext();
    String dataSpace =
        (String) valueContext.getValue(UserServiceConstant.TRANSFER_DATASPACE_PATH);
    String dataSet = (String) valueContext.getValue(UserServiceConstant.TRANSFER_DATASET_PATH);

    return EBXContainerReader.getAdaptionTablesWithNonHiddenPermission(dataSpace, dataSet, session);
  }

  /**
   * Forms the html id of the warning div of the widget at the given path.
   */
  private String getWarningDivByPath(final WidgetWriter writer, final Path path) {

    final String widgetName = writer.getWidgetName(path);
    return widgetName.concat(WARNING_DIV);
  }

  /**
   * Writes an empty div with the given id; client scripts fill it with warning text later.
   */
  private void addHTMLDiv(WidgetWriter writer, String htmlId) {
    String htmlElement = "<div id='%s'></div>";
    writer.add(String.format(htmlElement, htmlId));
  }

  public void setSession(Session session) {
    this.session = session;
  }

  public void setActionOnAfterDataspaceValueChanged(
      String actionOnAfterDataspaceValueChanged) {
    this.actionOnAfterDataspaceValueChanged = actionOnAfterDataspaceValueChanged;
  }

  public void setActionOnAfterDatasetValueChanged(
      String actionOnAfterDatasetValueChanged) {
    this.actionOnAfterDatasetValueChanged = actionOnAfterDatasetValueChanged;
  }

  public void setActionOnAfterTableValueChanged(String actionOnAfterTableValueChanged) {
    this.actionOnAfterTableValueChanged = actionOnAfterTableValueChanged;
  }

  @Override
  public void validate(WidgetValidationContext context) {
    // Two contexts are taken: values are read from the widget's context, while the message is
    // added to the table node's context so the error shows on the table field.
    ValueContextForInputValidation valueContext = context.getValueContext();
    ValueContextForInputValidation valueContextTable =
        context.getValueContext(UserServiceConstant.TRANSFER_TABLE_PATH);

    final String dataspace =
        (String) valueContext.getValue(UserServiceConstant.TRANSFER_DATASPACE_PATH);
    final String dataset =
        (String) valueContext.getValue(UserServiceConstant.TRANSFER_DATASET_PATH);
    final String table = (String) valueContext.getValue(UserServiceConstant.TRANSFER_TABLE_PATH);

    // An empty data space, data set or table ends validation with no message, so a partly filled
    // form raises no table-path error here.
    if (AddonStringUtils.isEmpty(dataspace)) {
      return;
    }

    if (AddonStringUtils.isEmpty(dataset)) {
      return;
    }

    if (AddonStringUtils.isEmpty(table)) {
      return;
    }

    // The check runs against the repository of the current home and returns a message only when
    // the path is invalid.
    final Optional<UserMessageRef> validationMessage =
        SchemaValidation.validateTablePath(
            valueContext.getHome().getRepository(), dataspace, dataset, table);

    if (validationMessage.isPresent()) {
      valueContextTable.addMessage(validationMessage.get());
    }
  }
}
