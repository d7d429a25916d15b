/*
 * Provides the base for the DEX service pages and holds the context state from which each page
 * obtains its ServiceContext. The constructor stores that state and points the context-sensitive
 * help at the documentation index, and each subclass renders its page through printBody. Shared
 * helpers build cancel and close buttons, print a record total or a no-records error, and sum
 * processed-record counts from a Result iterator. They also build a display label for the
 * application behind the current record.
 */
package com.valbenia.addon.adix.dataexchange.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXApplicationTypeTableReader;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplication;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationByType;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * <h1>DEX Base/Main UI class, all UIs extend from this class</h1>
 *
 *
 * @param <CS> the context state
 */
public abstract class DEXBaseUI<CS extends ContextState> {

  /**
   * This field is set once in the constructor; getServiceContext reads through it on every call
   * instead of caching the context.
   */
  protected final CS contextState;

  /**
   * Constructor storing the Context State and setting the context sensitive help URL
   *
   * @param contextState
   */
  public DEXBaseUI(CS contextState) {
    super();
    // The field must be assigned before the next statement, because getServiceContext dereferences
    // it.
    this.contextState = contextState;
    this.getServiceContext()
    .setContextSensitiveHelpURL(LinksToDocumentation.DOCUMENTATION_INDEX
        .getURL(this.getServiceContext()));
  }

  /**
   * Returns the service context
   *
   * @return the {@link ServiceContext}
   */
  protected final ServiceContext getServiceContext() {
    return this.contextState.getServiceContext();
  }

  public abstract void printBody(HttpServletRequest request)
      throws DataExchangeException;

  /************************************************* Common UI Components **********************************************/

  /**
   * Prints the cancel button
   *
   */
  protected final UIButtonSpecJSAction printCancelButton() {
    // The button navigates the browser to the back-page URL. It is returned rather than written,
    // so the caller must add it to the page.
    String command = "window.location.href='" + DEXUIHelper.getInstance().getBackPageURL(this.getServiceContext()) + "'";
    UIButtonSpecJSAction cancelButton =
        new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Cancel(), command);
    cancelButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Cancel());
    cancelButton.setRelief(UIButtonRelief.EMBOSSED);
    return cancelButton;
  }

  /**
   * Prints the close button
   *
   */
  protected final UIButtonSpecJSAction printCloseButton() {
    // The button navigates to the URL that ends the service, and it is marked as the default
    // button.
    String command = "window.location.href='" + this.getServiceContext().getURLForEndingService() + "'";
    UIButtonSpecJSAction closeButton =
        new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Close(), command);
    closeButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Close());
    closeButton.setDefaultButton(true);
    return closeButton;
  }

  /**
   * Prints the number of records that were processed during execution
   *
   * @param writer the {@link UIServiceComponentWriter}
   * @param totalRecords total number of processed records
   */
  protected final void printTotalRecordsResult(UIServiceComponentWriter writer, int totalRecords) {
    // Only a positive total prints the bold label; zero or a negative value, for example 0, shows
    // the error-styled no-records message instead.
    if (totalRecords > 0) {
      writer.add("<div style='font-weight:bold'>");
      writer.add(DataExchangeInfoMessages.get_Ui_Label_TotalRecords());
      writer.add("&nbsp;");
      writer.add(totalRecords);
      writer.add("</div>");
    } else {
      writer.add("<div class='ebx_Error'>");
      writer.add(getNoProcessedRecordsMessage());
      writer.add("</div>");
    }
  }

  /**
   * This is an overridable hook, so subclasses can change the message shown when nothing was
   * processed.
   */
  protected UserMessage getNoProcessedRecordsMessage() {
    return DataExchangeInfoMessages.get_Ui_Label_NoRecordProcessed();
  }

  /******************************************** Common Behaviour ***************************************************/

  /**
   * Computes the total number of Processed Records
   *
   * @param results the results to sum up
   * @return the total number of processed records
   */
  public final int getTotalProcessedRecords(Iterator<? extends Result> results) {
    // An empty iterator yields 0. The iterator is fully consumed, so the caller cannot reuse it
    // afterwards.
    int totalOfRecords = 0;
    while (results.hasNext()) {
      Result result = results.next();
      totalOfRecords += result.getNumberOfProcessedRecords();
    }
    return totalOfRecords;
  }

  /**
   * Gets the current application name
   *
   * @return the application name
   */
  public final StringBuilder getCurrentApplicationName() {
    // The builder is returned empty when the bean cannot be loaded or when the record has no
    // application.
    StringBuilder applicationLabel = new StringBuilder();

    Adaptation record = this.getServiceContext().getCurrentAdaptation();
    // This is the dataset that owns the current record's table; the DAO bean is loaded against it.
    Adaptation dataExchangeDataset = record.getContainerTable().getContainerAdaptation();

    DEXApplicationByType applicationByType = null;
    try {
      applicationByType = DAOBeanFactory.getInstance().loadDAOBean(
          dataExchangeDataset, record, DEXApplicationByType.class);
    } catch (DataExchangeException ex) {
      // A load failure is logged only at debug level and is not propagated; the caller just
      // receives an empty label.
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
      }
      return applicationLabel;
    }

    DEXApplication application = applicationByType.getApplication();
    ApplicationType applicationType = applicationByType.getFKApplicationType();

    if (application != null) {
      DEXApplicationTypeTableReader applicationTypeTableIndex =
          DEXCacheFactory.getDEXCache().getApplicationTypeTableReader();
      applicationLabel.append(application.getUniversalName());
      // The type name is looked up in the cached application-type table, keyed by the record's
      // application-type value.
      String applicationTypeLabel =
          applicationTypeTableIndex.getApplicationTypeName(applicationType.getValue());
      if (!AddonStringUtils.isEmpty(applicationTypeLabel)) {
        applicationLabel.append(" ");
        // Trimming the literals leaves only the parentheses, so universal name App with type label
        // Type becomes App (Type). An empty type label leaves just App.
        applicationLabel.append("( ".trim());
        applicationLabel.append(applicationTypeLabel);
        applicationLabel.append(" )".trim());
      }
    }
    return applicationLabel;
  }
}
