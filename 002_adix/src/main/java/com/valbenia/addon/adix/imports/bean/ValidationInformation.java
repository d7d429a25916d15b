/*
 * Sorts the items of a validation report into three message lists, one per severity, each entry a
 * readable multi-line text. For each item of the requested severity, a table-level text is built
 * when the item names records of a table, and a record-level text is built when it names a single
 * non-root record; one item can yield both. Every text is stored as an info-level UserMessage, so
 * the list it lands in, not the message's own severity, carries the level. Labels and messages are
 * formatted with the locale given earlier through setLocale.
 */
package com.valbenia.addon.adix.imports.bean;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.service.ValidationReportItemSubjectForAdaptation;
import com.valbenia.service.ValidationReportItemSubjectForTable;

import java.util.Locale;

public final class ValidationInformation
{
  private final UserMessageList errors   = new UserMessageList();
  private final UserMessageList warnings = new UserMessageList();
  private final UserMessageList infos    = new UserMessageList();

  private Locale                locale;

  public void setLocale(Locale locale)
  {
    this.locale = locale;
  }

  /**
   * Reads only the items of the given severity, and the finally block closes the iterator even
   * when formatting a message throws.
   */
  public void addValidationsBySeverity(Severity severity,
      ValidationReport validationReport)
  {
    ValidationReportItemIterator validationErrors = validationReport.getItemsOfSeverity(severity);
    try
    {
      while (validationErrors.hasNext())
      {
        ValidationReportItem errorItem = validationErrors.nextItem();
        addMessage(severity, errorItem);
      }
    }
    finally
    {
      validationErrors.close();
    }
  }

  public UserMessageList getErrors()
  {
    return this.errors;
  }

  public UserMessageList getWarnings()
  {
    return this.warnings;
  }

  public UserMessageList getInfos()
  {
    return this.infos;
  }

  private void addMessage(Severity severity,
      ValidationReportItem errorItem)
  {
    // Both handlers run for every item, and each returns early when its own subject is absent.
    addMessageForTable(severity, errorItem);
    addMessageForRecord(severity, errorItem);
  }

  private void addMessageForTable(Severity severity,
      ValidationReportItem errorItem)
  {
    ValidationReportItemSubjectForTable subjectForTable = errorItem.getSubjectForTable();
    if (subjectForTable == null)
    {
      return;
    }
    // With two records, for example, the text is the item message, then an indented line naming
    // the table, then one further-indented line per record key, all joined by CRLF.
    StringBuilder buffer = new StringBuilder();
    RequestResult requestResult = subjectForTable.getRecords();
    Adaptation record = null;
    // Stays true until the first record is read, so the header lines are written once and a
    // subject with no records adds no message.
    boolean noRecord = true;

    try
    {
      while ((record = requestResult.nextAdaptation()) != null)
      {
        if (noRecord)
        {
          // is the first time to get record
          String tableLabel = subjectForTable.getAdaptationTable().getTableNode().getLabel(this.locale);
          buffer.append(errorItem.getMessage().formatMessage(this.locale));
          buffer.append("\r\n");
          buffer.append("  ");
          buffer.append(AdixInfoMessages.get_Import_Message_ValidationReportForTable(tableLabel).formatMessage(
              this.locale));
          noRecord = false;
        }
        buffer.append("\r\n");
        buffer.append("  ");
        buffer.append("  ");
        buffer.append(AdixInfoMessages.get_Import_Message_RecordInformation(
            record.getOccurrencePrimaryKey().format()).formatMessage(this.locale));
      }
    }
    finally
    {
      // The request result is closed even when label or key formatting fails.
      requestResult.close();
    }
    if (noRecord)
    {
      return; // No errors on record level
    }
    // Severity is checked in the order error, warning, info; a severity matching none of them adds
    // no message.
    if (severity.isError())
    {
      this.errors.put(UserMessage.createInfo(buffer.toString()));
      return;
    }
    if (severity.isWarning())
    {
      this.warnings.put(UserMessage.createInfo(buffer.toString()));
      return;
    }
    if (severity.isInfo())
    {
      this.infos.put(UserMessage.createInfo(buffer.toString()));
      return;
    }
  }

  private void addMessageForRecord(Severity severity,
      ValidationReportItem errorItem)
  {
    ValidationReportItemSubjectForAdaptation subjectForAdaptation = errorItem.getSubjectForAdaptation();
    if (subjectForAdaptation == null)
    {
      return;
    }
    Adaptation errRecord = subjectForAdaptation.getAdaptation();
    // No message is added for a missing record, or when the subject is the root adaptation rather
    // than a record.
    if (errRecord == null || errRecord.isRootAdaptation())
    {
      return;
    }
    StringBuilder buffer = new StringBuilder();
    buffer.append(errorItem.getMessage().formatMessage(this.locale));
    buffer.append("\r\n");
    buffer.append("  ");
    // The second line names the container table, the record's formatted primary key and the label
    // of the schema node the item refers to.
    buffer.append(AdixInfoMessages.get_Import_Message_ValidationReportForRecord(
        errRecord.getContainerTable().getTableNode().getLabel(this.locale),
        errRecord.getOccurrencePrimaryKey().format(), 
        subjectForAdaptation.getSchemaNode().getLabel(locale)).formatMessage(this.locale));
    if (severity.isError())
    {
      this.errors.put(UserMessage.createInfo(buffer.toString()));
      return;
    }
    if (severity.isWarning())
    {
      this.warnings.put(UserMessage.createInfo(buffer.toString()));
      return;
    }
    if (severity.isInfo())
    {
      this.infos.put(UserMessage.createInfo(buffer.toString()));
      return;
    }
  }
}
