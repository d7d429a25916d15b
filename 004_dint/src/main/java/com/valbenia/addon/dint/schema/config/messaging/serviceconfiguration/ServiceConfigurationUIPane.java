/*
 * Renders the edit form for one messaging service configuration record, then writes the client
 * script and JS constants that its widgets' change handlers and buttons rely on. writePane writes
 * every row inside a single table form block, in on-screen order. Some rows take their choices
 * from values already stored in the record: the table path list comes from the saved data model,
 * and the topic list comes from the saved producer's configuration. Fixed row ids and generated
 * constants tie the server-written rows to the client code. writerTopic creates the topic widget
 * factory that writeJS later reads, so writerTopic must run before writeJS.
 */
package com.valbenia.addon.dint.schema.config.messaging.serviceconfiguration;

import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.text.StringEscapeUtils;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.controller.MessagingConfigController;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dataaccess.messaging.loader.MessagingProducerConfigLoader;
import com.valbenia.addon.dint.dataaccess.messaging.loader.ProducerConfigLoader;
import com.valbenia.addon.dint.dataaccess.messaging.model.ProducerConfiguration;
import com.valbenia.addon.dint.i18n.DintClientMessages;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.userservice.common.ResourceLocatorUtil;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UICheckBoxGroup;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UIWidget;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public final class ServiceConfigurationUIPane implements UIFormPane
{
   private static final String DISPLAY_PRODUCER_OR_CONSUMER = "displayProducerOrConsumer";

   private static final String ON_CHANGE_SPECIFIC_SETTING = "onChangeSpecificSetting";

   /**
    * Row id of the datagroups row; writeJS also publishes it as datagroupsRowId, so the two values
    * always match.
    */
   private static final String FORM_DATASPACE_DATASET_ID = "serviceConfigurationDatagroups";

   private static final String FORM_SERVICECONFIGURATION_TABLEPATH = "serviceConfigurationTablePath";

   private static final String FORM_SERVICECONFIGURATION_PRODUCER = "serviceConfigurationProducer";

   private static final String FORM_SERVICECONFIGURATION_CONSUMER = "serviceConfigurationConsumer";

   private static final String FORM_SERVICECONFIGURATION_DATAMODEL = "serviceConfigurationDatamodel";

   /**
    * Format for the preview button action. %s receives the REST preview URL, which gives
    * onPreview('<url>');.
    */
   private static final String ON_PREVIEW_ACTION = "onPreview('%s');";

   private static final String FORM_SERVICECONFIGURATION_TOPIC = "serviceConfigurationTopic";
   
   /**
    * Replaced with a new factory by writerTopic on each render and read by writeJS for the topic
    * widget ids. It is null until writerTopic has run, so calling writeJS first throws
    * NullPointerException.
    */
   private TopicWidgetFactory serviceConfigurationTopicWidgetFactory;


   @Override
   public void writePane(UIFormPaneWriter writer, UIFormContext context)
   {
      // Every row method below writes its rows between this start and the matching end, so a new
      // row method must be called inside this block.
      writer.startTableFormRow();
      this.writerCode(writer);
      this.writerName(writer);
      this.writerModes(writer);
      this.writerType(writer);
      this.writerProducer(writer, context);
      this.writerConsumer(writer, context);
      this.writerTopic(writer, context);
      this.writerDatamodel(writer);
      this.writerTablePath(writer, context);
      this.writerMessageFormat(writer);
      this.writerEnableFor(writer, context);
      writer.endTableFormRow();
      // The scripts come after the rows, so writeJS can read the topic factory that writerTopic
      // filled while the topic row was written.
      this.writeJS(writer, context);
      this.writeGetNodeValueJs(writer);
   }


   /***
    * Adds the service configuration script and the JS constants it uses
    * (row id, topic widget ids, preview messages and REST URL).
    */
   private void writeJS(UIFormPaneWriter writer, UIFormContext context)
   {
      UIResourceUtil.addJS(writer, "config-messaging/serviceconfiguration/service-configuration.js");

      writer.addJS("const datagroupsRowId = '" + FORM_DATASPACE_DATASET_ID + "';");
      
      // Holds only the ids of topic widgets whose write has already run, because the factory drops
      // widgets that have no id yet.
      List<String> topicsID = serviceConfigurationTopicWidgetFactory.getWidgetsHtmlIds();
      
      Optional<String> jsonOpt = JsonUtil.convertToJson(topicsID);
      
      // If JSON conversion gives no value, an empty array is written, so topicsID is always
      // defined on the page. Two written widgets would give something like const topicsID =
      // ["a","b"];.
      if (jsonOpt.isPresent())
         {
            writer.addJS("const topicsID = "+jsonOpt.get()+";");
         }
         else
         {
            writer.addJS("const topicsID = [];");
         }
      
      // Translated texts are escaped for ECMAScript so that a quote or line break in a translation
      // cannot end the single-quoted literal early.
      writer.addJS("const previewMessageTitle='"+StringEscapeUtils.escapeEcmaScript(DintClientMessages.get_Dint_Client_Messaging_Preview_Title()
      .formatMessage(writer.getLocale()))+"';"); 
      
      writer.addJS("const previewErrorSelectRequiredFiled='"+StringEscapeUtils.escapeEcmaScript(DintErrorMessages.get_Dint_Messaging_Error_Preview_SelectedRequiredField()
      .formatMessage(writer.getLocale()))+"';"); 
      
      
      // REST URL of the dataset lookup, exposed to client code as restDatagroupUrl.
      String restDatagroupUrl = ResourceLocatorUtil.getURLForRest(writer, MessagingConfigController.findDatasets());
      writer.addJS("const restDatagroupUrl = '" + restDatagroupUrl + "';");
   }

   
   /***
    * <ul>
    * <li>/Row showing radio button: to check if specific datagroups or not</li>
    * <li>/Row showing datagroup widget </li>
    * </ul>
    */
   private void writerEnableFor(UIFormPaneWriter writer, UIFormContext context)
   {
      UIFormRow rowNotEnableSpecificDataspaceDataset = writer.newFormRow(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._EnableFor);
      writer.startFormRow(rowNotEnableSpecificDataspaceDataset);
      UIRadioButtonGroup notEnableSpecificDataspaceDataset = writer.newRadioButtonGroup(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._EnableFor);
      // Each change to the enable-for choice calls the client function onChangeSpecificSetting.
      notEnableSpecificDataspaceDataset.setActionOnAfterValueChanged(JsFunctionCall.on(ON_CHANGE_SPECIFIC_SETTING));
      writer.addWidget(notEnableSpecificDataspaceDataset);
      writer.endFormRow();

      UIFormRow formRowDataspaceDataset = writer.newFormRow(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Datagroups);
      // The empty label places the datagroups widget under the radio row without its own caption,
      // and the row id lets client code find this row.
      formRowDataspaceDataset.setLabel(new UIFormLabelSpec(""));
      formRowDataspaceDataset.setRowId(FORM_DATASPACE_DATASET_ID);

      Boolean valueEnableFor = (Boolean) context.getValueContext()
         .getValue(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._EnableFor);


      if ((valueEnableFor != null) && valueEnableFor.booleanValue())
         {
         }
      writer.startFormRow(formRowDataspaceDataset);

      // The cast relies on DatagroupWidgetFactory producing a DatagroupWidget; any other type
      // would throw ClassCastException here.
      final DatagroupWidget datagroupWidget = (DatagroupWidget) writer.newCustomWidget(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Datagroups,
         new DatagroupWidgetFactory());
      writer.addWidget(datagroupWidget);
      writer.endFormRow();
   }


   /**
    * Add editor widget for message format
    * Add button to show dialog message preview
    */
   private void writerMessageFormat(UIFormPaneWriter writer)
   {
      writer.startFormRow(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._MessageFormat);
      writer.addWidget(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._MessageFormat);

      final String urlForRest = ResourceLocatorUtil.getURLForRest(writer, MessagingConfigController.getPreviewPath());
      // The button label is a fixed info message and is not localized. Its action is
      // ON_PREVIEW_ACTION with the preview URL filled in.
      UIButtonSpecJSAction buttonServiceConfigurationPreview = new UIButtonSpecJSAction(UserMessage.createInfo("Preview"),
         String.format(ON_PREVIEW_ACTION, urlForRest));
      writer.addButtonJavaScript(buttonServiceConfigurationPreview);
      writer.endFormRow();
   }


   /**
    * Defines four client functions: getMessageFormat, getDataModel, getDataTablePath and
    * getProducer. Each one wraps the expression from addJS_getNodeValue in a function, so the
    * node's value is read when the function is called and not when the page is written.
    */
   private void writeGetNodeValueJs(UIFormPaneWriter writer)
   {
      // Each function is put together from three consecutive pieces: the opening text, the
      // node-value expression, and the closing ';};'. These pieces must stay in this order to form
      // valid script.
      writer.addJS("const getMessageFormat = function () { return ");
      writer.addJS_getNodeValue(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._MessageFormat)
         .addJS(";};");
      writer.add_cr();
      writer.addJS("const getDataModel = function () { return ");
      writer.addJS_getNodeValue(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Datamodel)
         .addJS(";};");
      writer.add_cr();

      writer.addJS("const getDataTablePath = function () { return ");
      writer.addJS_getNodeValue(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._TablePath)
         .addJS(";};");
      writer.add_cr();

      writer.addJS("const getProducer = function () { return ");
      writer.addJS_getNodeValue(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._FKProducer)
         .addJS(";};");
      writer.add_cr();
   }


   /**
    * Fills the table path drop-down from the data model stored in the record. Each table node
    * under that model becomes one choice, and its formatted schema path is used both as the stored
    * value and as the label.
    */
   private void writerTablePath(UIFormPaneWriter writer, UIFormContext context)
   {

      String datamodel = (String) context.getValueContext()
         .getValue(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Datamodel);
      Nomenclature nomenclature = new Nomenclature();
      // With no data model stored, the nomenclature stays empty and the drop-down offers no
      // choices.
      if (!AddonStringUtils.isEmpty(datamodel))
         {
            // The stored string is parsed into a schema location and resolved to its root node in
            // the repository of the current home.
            final SchemaLocation location = SchemaLocation.parse(datamodel);
            final SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(location,
               context.getValueContext().getHome().getRepository());
            final List<SchemaNode> schemaNodeTables = EBXSchemaReader.getTableSchemaNode(schemaNode, new ArrayList<>());
            for (SchemaNode schemaNodeTable : schemaNodeTables)
               {
                  nomenclature.addItemValue(schemaNodeTable.getPathInSchema().format(),
                     schemaNodeTable.getPathInSchema().format());
               }
         }

      UIFormRow formRowTablePath = writer.newFormRow(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._TablePath);
      // The row id lets client code address this row.
      formRowTablePath.setRowId(FORM_SERVICECONFIGURATION_TABLEPATH);
      writer.startFormRow(formRowTablePath);

      UIDropDownList tablePathWidget = writer.newDropDownList(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._TablePath);
      tablePathWidget.setSpecificNomenclature(nomenclature);
      writer.addWidget(tablePathWidget);
      writer.endFormRow();
   }


   private void writerDatamodel(UIFormPaneWriter writer)
   {
      UIFormRow newFormRow = writer.newFormRow(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Datamodel);
      // The row id lets client code address the data model row.
      newFormRow.setRowId(FORM_SERVICECONFIGURATION_DATAMODEL);
      writer.startFormRow(newFormRow);
      // The cast relies on DataModelCustomUIFactory producing a DataModelCustomUI; any other type
      // would throw ClassCastException.
      final DataModelCustomUI dataModelWidget = (DataModelCustomUI) writer.newCustomWidget(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Datamodel,
         new DataModelCustomUIFactory());
      writer.addWidget(dataModelWidget);
      writer.endFormRow();
   }
   
   
   /**
    * Writes the topic row, marked mandatory on screen, with a custom widget whose options are the
    * topics of the producer stored in the record. If no producer is stored, the options are never
    * set.
    */
   private void writerTopic(UIFormPaneWriter writer, UIFormContext context)
   {
      UIFormRow formRowConsumer = writer.newFormRow(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Topic);
      formRowConsumer.setRowId(FORM_SERVICECONFIGURATION_TOPIC);
      formRowConsumer.setMandatoryIndicatorDisplayed(Boolean.TRUE);

      writer.startFormRow(formRowConsumer);

      // A new factory on each render starts with no collected widgets, so ids from an earlier
      // render do not carry over into writeJS.
      serviceConfigurationTopicWidgetFactory = new TopicWidgetFactory();
      TopicWidget topicWidget = (TopicWidget) writer.newCustomWidget(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Topic,
         serviceConfigurationTopicWidgetFactory);
      
      
      String valueProducer = (String) context.getValueContext()
         .getValue(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._FKProducer);
      
      if (!AddonStringUtils.isEmpty(valueProducer))
      {
         try
         {
            // Each topic becomes one entry whose key and label are the same; for example, topic
            // orders gives (orders, orders).
            List<AbstractMap.SimpleEntry<String, String>> options = new LinkedList<AbstractMap.SimpleEntry<String, String>>();
            List<String> topics = MessagingProducerConfigLoader.getTopics(valueProducer);
            
            topics.forEach(topic -> {
               options.add(new AbstractMap.SimpleEntry<String, String>(topic,topic));
            });
           
           serviceConfigurationTopicWidgetFactory.setDropDownOption(options);
            
         }
         catch (DataIntegrationException ex)
         {
            // The error is logged and not rethrown, so a failed topic lookup leaves the factory's
            // options unchanged and the rest of the pane still renders.
            DintLogger.getLoggingCategory().error("Failed to get list topic", ex);
         }
      }
      
      writer.addWidget(topicWidget);
      writer.endFormRow();
   }


   private void writerConsumer(UIFormPaneWriter writer, UIFormContext context)
   {
      UIFormRow formRowConsumer = writer.newFormRow(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._FKConsumer);
      formRowConsumer.setRowId(FORM_SERVICECONFIGURATION_CONSUMER);
      // The mandatory indicator only changes how the row is shown; this method adds no check of
      // its own.
      formRowConsumer.setMandatoryIndicatorDisplayed(Boolean.TRUE);

      String valueType = (String) context.getValueContext()
         .getValue(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Type);
      if (!AddonStringUtils.isEmpty(valueType) && valueType.equals("outbound"))
         {
         }

      writer.startFormRow(formRowConsumer);

      UIComboBox uiDropDownList = writer.newComboBox(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._FKConsumer);
      writer.addWidget(uiDropDownList);
      writer.endFormRow();
   }


   private void writerModes(UIFormPaneWriter writer)
   {
      final UICheckBoxGroup modeConfig = writer.newCheckBoxGroup(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Modes);
      writer.addFormRow(modeConfig);
   }


   private void writerName(UIFormPaneWriter writer)
   {
      writer.addFormRow(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Name);
   }


   private void writerCode(UIFormPaneWriter writer)
   {
      writer.startFormRow(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Code);
      UIWidget widgetCode = writer.newBestMatching(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Code);
      // Editing of the code field is explicitly left enabled.
      widgetCode.setEditorDisabled(false);
      writer.addWidget(widgetCode);
      writer.endFormRow();
   }


   /**
    * Writes the mandatory producer drop-down. Its options come from every configuration returned
    * by ProducerConfigLoader, each stored by code and shown by name: a producer with code P1 and
    * name Main displays Main and saves P1.
    */
   private void writerProducer(UIFormPaneWriter writer, UIFormContext context)
   {
      UIFormRow formRowProducer = writer.newFormRow(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._FKProducer);
      formRowProducer.setRowId(FORM_SERVICECONFIGURATION_PRODUCER);
      formRowProducer.setMandatoryIndicatorDisplayed(Boolean.TRUE);

      String valueType = (String) context.getValueContext()
         .getValue(DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Type);
      if (!AddonStringUtils.isEmpty(valueType) && valueType.equals("outbound"))
         {
         }

      writer.startFormRow(formRowProducer);

      UIDropDownList producerWidget = writer.newDropDownList(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._FKProducer);
      final String urlForRest = ResourceLocatorUtil.getURLForRest(writer, MessagingConfigController.getTopicsPath());
      // After each value change, the client function updateTopicsByProducer receives the REST
      // topics URL.
      producerWidget.setActionOnAfterValueChanged(JsFunctionCall.on("updateTopicsByProducer", urlForRest));

      Nomenclature<Object> nomenclature = new Nomenclature();
      final List<ProducerConfiguration> producers = ProducerConfigLoader.getProducers();
      for (ProducerConfiguration producer : producers)
         {
            nomenclature.addItemValue(producer.getCode(), producer.getName());
         }
      producerWidget.setSpecificNomenclature(nomenclature);
      writer.addWidget(producerWidget);
      writer.endFormRow();
   }


   private void writerType(UIFormPaneWriter writer)
   {
      final UIRadioButtonGroup typeConfig = writer.newRadioButtonGroup(
         DintConfigurationPaths._DataIntegration_ReferenceData_MessagingConfig_ServiceConfiguration._Type);
      typeConfig.setActionOnAfterValueChanged(JsFunctionCall.on(DISPLAY_PRODUCER_OR_CONSUMER));
      // The type radio group is shown disabled; displayProducerOrConsumer is still bound as its
      // change handler.
      typeConfig.setEditorDisabled(true);
      writer.addFormRow(typeConfig);
   }


}
