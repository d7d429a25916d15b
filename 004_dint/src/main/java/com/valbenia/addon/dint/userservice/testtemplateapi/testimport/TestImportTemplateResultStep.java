/*
 * Runs the import template test once, when the result step is set up, and then shows what came
 * back. setupDisplay first adds a cancel button. It then reads the option bean that
 * TestImportTemplateAPIService registered under its KEY, copies each value into a
 * TestTemplateServiceOption and runs TestImportTemplateExecutor. The outcome is kept in the
 * results field. The content callback reads that field later to write a header, plus the counts
 * and escaped error messages for each table mapping. When execution fails, results stays null and
 * only the header is rendered.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi.testimport;

import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.text.StringEscapeUtils;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UserServiceUtil;
import com.valbenia.addon.dint.userservice.testtemplateapi.TestTemplateServiceOption;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class TestImportTemplateResultStep {

  /**
   * Inline CSS declarations that writeContent passes as the attributes of the result header div.
   */
  public static final String FONT_SIZE_24 = "font-size: 24px";
  public static final String PADDING_BOT_16 = "padding-bottom: 16px";

  /**
   * Set by setupDisplay and read later by the content callback, so the run happens once per setup
   * rather than on each render; null means the run failed.
   */
  private DataIntegrationExecutionResults results;

  /**
   * The template runs here, before setContent registers the callback, so that results is already
   * filled in when the framework calls writeContent.
   */
  public void setupDisplay(final UserServiceSetupDisplayContext<TableViewEntitySelection> context,
      final UserServiceDisplayConfigurator config) {

    // 1. Config UI
    this.configButtons(config);

    // 2. Execute template
    results = this.executeTemplate(context);

    // 3. Config content.
    config.setContent((paneContext, writer) -> this.writeContent(paneContext, writer));
  }

  /**
   * Each read casts the bean value to the type the import service is expected to have stored: an
   * UploadedFile for the file, and a String for everything else.
   */
  private DataIntegrationExecutionResults executeTemplate(
      final UserServiceSetupDisplayContext<TableViewEntitySelection> context) {

    final ValueContextForInputValidation valueContext =
        context.getValueContext(TestImportTemplateAPIService.KEY);

    final UploadedFile uploadedFile =
        (UploadedFile) valueContext.getValue(TestImportTemplateAPIService.FILE_PATH);
    final String uuId = (String) valueContext.getValue(TestImportTemplateAPIService.UUID_PATH);
    final String dataspaceKey =
        (String) valueContext.getValue(TestImportTemplateAPIService.DATASPACE_KEY_PATH);
    final String datasetName =
        (String) valueContext.getValue(TestImportTemplateAPIService.DATASET_NAME_PATH);
    final String tablePath =
        (String) valueContext.getValue(TestImportTemplateAPIService.TABLE_PATH);
    final String name = (String) valueContext.getValue(TestImportTemplateAPIService.NAME_PATH);
    final String serviceType =
        (String) valueContext.getValue(TestImportTemplateAPIService.SERVICE_TYPE_PATH);
    final String applicationType =
        (String) valueContext.getValue(TestImportTemplateAPIService.APPLICATION_TYPE_PATH);
    final String serviceLevel =
        (String) valueContext.getValue(TestImportTemplateAPIService.SERVICE_LEVEL_PATH);

    final TestTemplateServiceOption option = new TestTemplateServiceOption();

    try {
      // Load file.
      option.setFile(FileUtil.getFileFrom(uploadedFile));
    } catch (final IOException ex) {
      // Wrapped unchecked, so a failure to read the upload escapes setupDisplay instead of
      // reaching the catch blocks below, which only guard the execution step.
      throw new RuntimeException(ex);
    }

    option.setSession(context.getSession());
    option.setUuid(uuId);
    option.setDataspaceKey(dataspaceKey);
    option.setDatasetName(datasetName);
    option.setTablePath(tablePath);
    option.setName(name);
    option.setServiceType(serviceType);
    option.setApplicationType(applicationType);
    option.setServiceLevel(serviceLevel);

    try {
      return new TestImportTemplateExecutor().execute(option);
    } catch (final DataIntegrationException ex) {
      // The integration error's own user message is shown in the service pane, and the same
      // message is logged in US English.
      context.addMessage(ex.getUserMessage());
      DintLogger.getLoggingCategory().error(ex.getUserMessage().formatMessage(Locale.US), ex);
    } catch (final Exception ex) {
      // Any other failure is logged with its stack trace and shown as an error built from its raw
      // message.
      DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
      context.addError(ex.getMessage());
    }

    // Reached only after one of the catches above, so results becomes null and writeResultContent
    // writes nothing.
    return null;
  }

  private void configButtons(final UserServiceDisplayConfigurator config) {

    final UIButtonSpecNavigation cancelButton = config.newCancelButton();
    cancelButton.setRelief(UIButtonRelief.EMBOSSED);

    config.setLeftButtons(cancelButton);
  }

  protected void writeContent(final UserServicePaneContext context,
      final UserServicePaneWriter writer) {

    // Points the writer at the option bean registered under KEY before writing the pane.
    writer.setCurrentObject(TestImportTemplateAPIService.KEY);

    final List<String> attributes = Arrays.asList(FONT_SIZE_24, PADDING_BOT_16);
    UserServiceUtil.addDiv(writer, attributes, DintInfoMessages.get_Dint_Service_ResultHeader());

    this.writeResultContent(writer);

  }

  private void writeResultContent(final UserServicePaneWriter writer) {

    if (results == null) {
      return;
    }

    // Yields one TableMappingResult per mapping, and each gets its own pair of divs plus one div
    // for each of its error messages.
    final Iterator<TableMappingResult> iterator = results.get();

    while (iterator.hasNext()) {
      this.writeContent(writer, iterator.next());
    }
  }

  private void writeContent(final UserServicePaneWriter writer,
      final TableMappingResult tableMappingResult) {

    writer.add("<div>Source: " + tableMappingResult.getSourceTable().getLabel() + " , Target: "
        + tableMappingResult.getTargetTable().getLabel() + "</div>");

    // Writes a single summary line, for example "Process = 10 , Insert = 4 , Update = 5 , Delete =
    // 0 , Fail = 1".
    writer.add("<div>Process = " + tableMappingResult.getNumberOfProcessedRecords() + " , Insert = "
        + tableMappingResult.getNumberOfInsertedRecords() + " , Update = "
        + tableMappingResult.getNumberOfUpdatedRecords() + " , Delete = "
        + tableMappingResult.getNumberOfDeletedRecords() + " , Fail = "
        + tableMappingResult.getNumberOfFailedRecords() + " </div>");

    final Iterator<UserMessage> errorMessages = tableMappingResult.getErrorMessages();
    while (errorMessages.hasNext()) {
      // Each message is formatted in US English and HTML-escaped before it is added to the markup.
      writer.add("<div>Error: " + StringEscapeUtils.escapeHtml4(errorMessages.next().formatMessage(Locale.US)) + "</div>");
    }
  }
}
