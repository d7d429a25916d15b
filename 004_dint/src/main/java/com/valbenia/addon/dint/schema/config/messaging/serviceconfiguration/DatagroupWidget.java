/*
 * Draws a two-step picker: a dataspace selector followed by a dataset drop-down, laid out as rows
 * of one table. The dataset choices are the datasets of the dataspace currently held in the value.
 * Changing the dataspace calls the client function onChangeDataspace with the dataset widget's
 * name. Validation requires a dataspace and, once one is set, a dataset.
 */
package com.valbenia.addon.dint.schema.config.messaging.serviceconfiguration;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIDataspaceSelector;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.List;

public class DatagroupWidget extends UISimpleCustomWidget
{
  public DatagroupWidget(WidgetFactoryContext context)
  {
    super(context);
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context)
  {
    writer.startTableFormRow();
    UIFormRow formRowDataspace = writer.newFormRow(Path.parse("dataspace"));
    // Only the mandatory marker is shown here; the rule itself is enforced in validate.
    formRowDataspace.setMandatoryIndicatorDisplayed(Boolean.TRUE);
    writer.startFormRow(formRowDataspace);
    UIDataspaceSelector widgetDataspace = writer.newDataspaceSelector(Path.parse("dataspace"));
    widgetDataspace.setActionOnAfterValueChanged(
        JsFunctionCall.on("onChangeDataspace", writer.getWidgetName(Path.parse("dataset"))));
    writer.addWidget(widgetDataspace);
    writer.endFormRow();

    // The dataset list is built from the dataspace value held when the widget is written.
    String valueDataspace = (String) context.getValueContext().getValue(Path.parse("dataspace"));
    UIFormRow formRowDataset = writer.newFormRow(Path.parse("dataset"));
    writer.startFormRow(formRowDataset);
    UIDropDownList datasetWidget = writer.newDropDownList(Path.parse("dataset"));
    // With no dataspace, the drop-down is added without a specific nomenclature, so no dataset
    // list is built.
    if (valueDataspace != null && !AddonStringUtils.isEmpty(valueDataspace))
    {
      List<String> allDatasetsOfDataspace =
          EBXContainerReader.getAllDatasetsOfDataspace(valueDataspace);
      Nomenclature<Object> nomenclature = new Nomenclature<>();
      // Each dataset name is both the value and the label.
      allDatasetsOfDataspace.stream().forEach(dataset -> nomenclature.addItemValue(dataset, dataset));
      datasetWidget.setSpecificNomenclature(nomenclature);
    }
    writer.addWidget(datasetWidget);
    writer.endFormRow();

    writer.endTableFormRow();
  }

  @Override
  public void validate(WidgetValidationContext validationContext)
  {
    String valueDataspace = (String) validationContext.getValue(Path.parse("dataspace"));
    // At most one message is raised. A missing dataspace is reported on its own, and the dataset
    // is checked only when a dataspace is set. Both messages go on the widget's own value context
    // and name the missing child field; for example, an empty dataset with a dataspace set names
    // the dataset field.
    if (valueDataspace != null && !AddonStringUtils.isEmpty(valueDataspace))
    {
      String valueDataset = (String) validationContext.getValue(Path.parse("dataset"));
      if (valueDataset == null || AddonStringUtils.isEmpty(valueDataset))
        validationContext.getValueContext()
            .addMessage(
                DintErrorMessages.get_Dint_Service_Field_Mandatory(validationContext.getNode(Path
                    .parse("dataset")).getLabel(validationContext.getSession())));
    } else
      validationContext.getValueContext()
          .addMessage(
              DintErrorMessages.get_Dint_Service_Field_Mandatory(validationContext.getNode(Path
                  .parse("dataspace")).getLabel(validationContext.getSession())));
  }
}
