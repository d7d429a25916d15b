/*
 * Renders a drop-down of data models for the current field, filled from the repository through the
 * schema reader. Each map key becomes the stored value and each map value the shown label. Picking
 * a model calls the client function onChangeDatamodels with a REST URL built for the messaging
 * configuration table path.
 */
package com.valbenia.addon.dint.schema.config.messaging.serviceconfiguration;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.addon.dint.controller.MessagingConfigController;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.userservice.common.ResourceLocatorUtil;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.Map;

public final class DataModelCustomUI extends UISimpleCustomWidget
{

  public DataModelCustomUI(WidgetFactoryContext context)
  {
    super(context);
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context)
  {
    UIDropDownList widget = writer.newDropDownList(Path.SELF);
    Nomenclature<String> nomenclature = new Nomenclature<>();
    // The same nomenclature object is filled further down, after it is attached here and before
    // the widget is added to the writer.
    widget.setSpecificNomenclature(nomenclature);
    String urlForRest = ResourceLocatorUtil.getURLForRest(writer,
        MessagingConfigController.getTablePath());
    widget.setActionOnAfterValueChanged(
        JsFunctionCall.on("onChangeDatamodels", urlForRest));
    Repository repository = context.getValueContext().getHome().getRepository();
    Map<String, String> datamodels = EBXSchemaReader.getDatamodel(repository);
    datamodels.forEach((key, value) -> nomenclature.addItemValue(key, value));
    writer.addWidget(widget);
  }
}
