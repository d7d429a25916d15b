/*
 * Renders a drop-down of the data models used in the repository, sorted by formatted location
 * without regard to case. Each item stores the formatted location and shows a label built by
 * getDataModelInfo. Variant models are always listed. Other models are listed when their schema
 * node can be found, unless they are add-on schemas whose first child carries the information text
 * @administrative. Changing the selection calls onChangeDatamodels with the REST URL for the
 * messaging configuration table.
 */
package com.valbenia.addon.dint.schema.config.messaging.serviceconfiguration;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dint.controller.MessagingConfigController;
import com.valbenia.addon.dint.userservice.common.ResourceLocatorUtil;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.List;

public final class ServiceConfigurationDataModelCustomUI extends UISimpleCustomWidget
{
  private static final String PUBLICATION = "Publication: ";
  private static final String MODULE = "Module: ";
  private static final String PATH = "Path: ";

  public ServiceConfigurationDataModelCustomUI(WidgetFactoryContext context)
  {
    super(context);
  }

  /**
   * For a model packaged in a module, the label has two lines: Module: followed by the module
   * name, then Path: followed by the path in the module. Otherwise it is one line with
   * Publication: and the publication name.
   */
  private String getDataModelInfo(SchemaLocation schemaLocation)
  {
    StringBuilder builder = new StringBuilder();
    if (schemaLocation.isPackagedInModule())
      return builder
          .append(MODULE).append(schemaLocation.getModuleName())
          .append("\n")
          .append(PATH).append(schemaLocation.getPathInModule())
          .toString();
    else
      return builder
          .append(PUBLICATION).append(schemaLocation.getPublicationName())
          .toString();
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context)
  {
    Repository repository = context.getValueContext().getHome().getRepository();
    List<SchemaLocation> schemaLocations = AddonSchemaUtils.getUsedSchemas(repository);
    // Sorting happens before any item is added, so the drop-down lists the models in this order.
    schemaLocations.sort((s1, s2) -> s1.format().compareToIgnoreCase(s2.format()));

    UIDropDownList widget = writer.newDropDownList(Path.SELF);
    Nomenclature<String> nomenclature = new Nomenclature<>();
    widget.setSpecificNomenclature(nomenclature);
    String urlForRest = ResourceLocatorUtil.getURLForRest(writer,
        MessagingConfigController.getTablePath());

    widget.setActionOnAfterValueChanged(
        JsFunctionCall.on("onChangeDatamodels", urlForRest));

    for (SchemaLocation schemaLocation : schemaLocations)
      if (AddonSchemaUtils.isDataModelVariant(schemaLocation))
        nomenclature.addItemValue(schemaLocation.format(), getDataModelInfo(schemaLocation));
      else
      {
        SchemaNode dataModelNode = AddonSchemaUtils.getSchemaNode(schemaLocation, repository);
        // Models whose schema node cannot be resolved are left out of the list.
        if (dataModelNode == null)
          continue;

        SchemaNode firstChildNode = dataModelNode.getNodeChildren()[0];
        boolean isAddonSchema = AddonSchemaUtils.isAddonSchema(schemaLocation, repository);
        // This flag is true only for an add-on schema whose first child has information text
        // exactly equal to @administrative. Such models are skipped, and a schema that is not an
        // add-on is never skipped by this test.
        boolean isNotAdministrativeDataModel = isAddonSchema
            && (firstChildNode != null
            && firstChildNode.getInformation() != null && ("@administrative"
                .equals(firstChildNode.getInformation().getInformation())));
        if (isNotAdministrativeDataModel)
          continue;
        nomenclature.addItemValue(schemaLocation.format(), getDataModelInfo(schemaLocation));
      }
    writer.addWidget(widget);
  }
}
