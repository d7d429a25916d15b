/*
 * Renders the final page of the generate-from-file flow from per-session entries in
 * ProgressInformationCache. printSpecBody first looks for an upload entry and, if one is there,
 * reports only the upload outcome. Otherwise it takes the import entry, prints its errors, and
 * then prints either one message or a table of inserted and deleted counts for the Table and Field
 * tables of configDataset. Each entry read is removed in a finally block, so a result shows once
 * and a later render of the same step prints nothing.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.generatefromfile;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerInfoMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DataModelResultImpl;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLResultUI;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateFromFileProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

public final class DMLImportResult extends DMLResultUI
{
  public DMLImportResult(HttpServletRequest request)
  {
    super(request);
  }

  @Override
  public void printSpecBody(UIServiceComponentWriter writer)
  {
    // When an upload entry is still cached for the session, only its outcome is shown below and
    // the import entry is neither read nor removed.
    final ProgressInformationCache.Key uploadKey = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.DATA_MODELER_UPLOAD_FILE);
    final FileUploadListener uploadPI = (FileUploadListener) ProgressInformationCache.getInstance().get(uploadKey);

    if (uploadPI != null)
    {
      try
      {
        writer.add("<div class='ebx_Error' style='margin-left:2px'>");

        // There is no success text here: any upload entry that has not failed is reported as
        // canceled.
        if (uploadPI.hasFailed())
        {
          writer.add(DataModelerInfoMessages.get_Ui_Import_Message_FailToUploadFile());
        }

        else
        {
          writer.add(DataModelerInfoMessages.get_Ui_Import_Message_UploadProcessHaveBeenCanceled());
        }

        writer.add("</div>");
      }

      finally
      {
        // Removing the entry in finally clears it even if writing throws.
        ProgressInformationCache.getInstance().remove(uploadKey);
      }

      return;
    }

    final ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.DATA_MODELER_IMPORT);

    try
    {
      final DMLGenerateFromFileProgressInformation progressInfo = (DMLGenerateFromFileProgressInformation) ProgressInformationCache.getInstance().get(key);

      // With no import entry for the session, for example after an earlier render removed it, the
      // body stays empty.
      if (progressInfo == null)
      {
        return;
      }

      printErrorMessages(getServiceContext(), progressInfo);
      writer.add("<div class='table_result'>");
      printFormContent(writer, progressInfo);
      writer.add("</div>");
    }

    finally
    {
      ProgressInformationCache.getInstance().remove(key);
    }
  }

  private void printFormContent(UIServiceComponentWriter writer, DMLGenerateFromFileProgressInformation progressInfo)
  {
    final DataModelResultImpl importResult = (DataModelResultImpl) progressInfo.getDmlResult();

    // Any of these conditions replaces the table with a single message. Failure wins over cancel,
    // and cancel wins over the empty case. A canceled run with a null result and hasFailed false
    // shows the canceled text. A null or empty result with neither flag set shows the no-record
    // text.
    if ((importResult == null) || progressInfo.hasFailed() || importResult.isEmpty())
    {
      writer.add("<div class='ebx_Error' style='margin-left:2px'>");

      if (progressInfo.hasFailed())
      {
        writer.add(DataModelerInfoMessages.get_Ui_Import_Message_FailToImportDataToTable());
      }

      else if (progressInfo.isCancel())
      {
        writer.add(DataModelerErrorMessages.get_Import_Error_ImportProcessHasBeenCanceled());
      }

      else
      {
        writer.add(DataModelerInfoMessages.get_Ui_Import_Message_NoRecordToImport());
      }

      writer.add("</div>");
      return;
    }

    // There is one block per configuration table, Table first and then Field, each made of a link
    // row followed by its counts.
    writer.add("<table border='0' style='margin-left:0px'>");
    printInfoResult(writer, importResult, DataModelPaths._Table.getPathInSchema());
    printInfoResult(writer, importResult, DataModelPaths._Field.getPathInSchema());
    writer.add("</table>");
  }

  @Override
  protected void printSubTitle(UIServiceComponentWriter writer)
  {
    final CommonMappingUIHelper commonUIHelper = CommonMappingUIHelper.INSTANCE;

    commonUIHelper.printTitle(writer, DataModelerInfoMessages.get_Ui_Import_Label_ImportResult(), "margin-top:0px;margin-bottom: 0px;", true);
  }

  /**
   * Prints a link to the selection of the given table in configDataset, labeled with the table
   * node's label in the session locale and escaped, followed by a list of that table's inserted
   * and deleted counts.
   */
  private void printInfoResult(UIComponentWriter writer, DataModelResultImpl importResult, Path tablePath)
  {
    writer.add("<tr>");
    writer.add("<td>");
    writer.add("<div>");
    writer.add(" <a class='").add("tableHyperlink").add("' href='").add(getServiceContext().getURLForSelection(configDataset, tablePath)).add("'>").addSafeInnerHTML(configDataset.getTable(tablePath).getTableNode().getLabel(getServiceContext().getLocale())).add("</a>");
    writer.add("</div>");
    writer.add("</td>");
    writer.add("</tr>");

    writer.add("<tr>");
    writer.add("<td style='padding-right: 10px;'>");
    writer.add("<ul>");

    // The mapping value is unboxed to int, so both mappings need an entry for every path passed
    // here.
    final int insertedRecords = importResult.getCreatedRecordMapping().get(tablePath);
    printEachOperationResult(writer, insertedRecords, DataModelerInfoMessages.get_Ui_Import_Message_RecordInserted());

    final int deletedRecords = importResult.getDeletedRecordMapping().get(tablePath);
    printEachOperationResult(writer, deletedRecords, DataModelerInfoMessages.get_Ui_Import_Message_RecordDeleted());

    writer.add("</ul>");
    writer.add("</td>");
    writer.add("</tr>");
  }

  /**
   * Writes one list item such as " 12 <message>": the count is added as it is and the message is
   * escaped as inner HTML.
   */
  private void printEachOperationResult(UIComponentWriter writer, int operationResult, UserMessage message)
  {
    writer.add("<div>");
    writer.add("<li>");
    writer.add(" ").add(operationResult).add(" ").addSafeInnerHTML(message);
    writer.add("</li>");
    writer.add("</div>");
  }
}
