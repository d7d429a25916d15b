/*
 * Renders the report page for a model validation run, as a subclass of the administration item
 * result frame. The footer is overridden so that "View result" opens the object class property
 * table of the current dataset. The body shows a title, a completion line naming the dataset, the
 * render time, and the total taken from the progress entry. It then shows an invalid count from
 * the first import result and up to four expandable lists: object classes, properties, tables and
 * fields. Each list row carries a sequence number, the item's name from the DEX cache readers and
 * an icon preview button that opens the record. Row hover styling relies on CSS and two JavaScript
 * functions written in the finally block of printFormContent.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageString;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXObjectClassBean;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXObjectClassTableReader;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXPropertyBean;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXPropertyTableReader;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.resultimp.ValidateDataResult;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.AdministrationItemsContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Set;

public final class AdministrationItemValidationResultUI extends AdministrationItemResultUI
{
   public AdministrationItemValidationResultUI(
      final AdministrationItemsContextState contextState)
   {
      super(contextState);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void printFormFooterComponent(
      final UIFormSpec formSpec,
      final GenerationDeletionActionType generationDeletionActionType)
   {
      /* Buttons */
      formSpec.addActionBackInBottomBar(this.printCloseButton());

      final ServiceContext serviceContext = getServiceContext();

      // The dataset is the container of the record the service was launched on; the selection URL
      // targets its object class property table.
      final Adaptation dataSet = serviceContext.getCurrentAdaptation().getContainer();

      // Unlike the base footer, this URL does not depend on the generation/deletion action type,
      // which is ignored here.
      final String urlForViewingResult =
         serviceContext.getURLForSelection(dataSet,
            DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty
               .getPathInSchema());

      /* "View result" button */
      final UIButtonSpecJSAction viewResultBtn =
         new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ViewResult(),
            "window.location.href='" + urlForViewingResult + "'");
      viewResultBtn.setTooltip(DataExchangeInfoMessages
         .get_Ui_Button_Tooltip_ViewResult());
      viewResultBtn.setRelief(UIButtonRelief.EMBOSSED);
      formSpec.addActionForwardInBottomBar(viewResultBtn, true);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void printFormContent(
      final UIServiceComponentWriter uiComponentWriter,
      final UIFormSpec formSpec,
      final CommonProgressInformation progressInfo)
      throws DataExchangeException
   {
      try
      {
         // The form is opened with the spec carrying the footer buttons; endForm in the finally
         // block closes it on every path.
         uiComponentWriter.startForm(formSpec);

         /* Title */
         CommonMappingUIHelper.INSTANCE.printTitle(uiComponentWriter, DataExchangeInfoMessages.get_Ui_Label_Report_Validation(), "", true);

         uiComponentWriter.add("<div>");

         uiComponentWriter.add("<p class=ebx_Info>");
         // The dataset name comes from getDatasetFullName and may be an empty string when the
         // schema location cannot be resolved.
         uiComponentWriter.addSafeInnerHTML(DataExchangeInfoMessages
            .get_Ui_Label_Complete_Validation(this.getDatasetFullName()));
         uiComponentWriter.add("</p>");

         uiComponentWriter.add("<p>");
         final Locale locale = getServiceContext().getLocale();
         // A calendar built for the user's locale yields the current instant, so the "done" line
         // shows the time the page was rendered.
         final Date currentTime = new GregorianCalendar(locale).getTime();
         uiComponentWriter.add(DataExchangeInfoMessages.get_Ui_Label_Done(currentTime));
         uiComponentWriter.add("</p>");

         uiComponentWriter.add("<br />");

         uiComponentWriter.add("<span style='margin: 0px; font-weight: bold;' title='");
         uiComponentWriter.add(DataExchangeInfoMessages
            .get_Ui_Label_Validatemodels_TotalRecordsTooltip());
         uiComponentWriter.add("'>");
         // The total comes from the progress entry itself, while the invalid count below comes
         // from the first import result.
         uiComponentWriter.add(DataExchangeInfoMessages
            .get_Ui_Label_Validatemodels_TotalRecords(progressInfo.getTotal()));
         uiComponentWriter.add("</span>");

         uiComponentWriter.add("<br />");

         uiComponentWriter.add("<span style='margin: 0px; font-weight: bold;' title='");
         uiComponentWriter.add(DataExchangeInfoMessages
            .get_Ui_Label_Validatemodels_TotalInvalidRecordsTooltip());
         uiComponentWriter.add("'>");

         // The progress entry is read a second time here; this works because the base printBody
         // removes the cache key only after printFormContent returns.
         final ImportResult dataResult = getImportResult();
         // The invalid-record figure is the processed-record count of that first result.
         uiComponentWriter.add(DataExchangeInfoMessages
            .get_Ui_Label_Validatemodels_TotalInvalidRecords(dataResult
               .getNumberOfProcessedRecords()));
         uiComponentWriter.add("</span>");

         uiComponentWriter.add("<br />");

         // The detail lists are printed inside the same div, after the summary spans.
         printDetailedInformation(uiComponentWriter, dataResult);

         uiComponentWriter.add("</div>");
      }
      finally
      {
         //CSS
         printCSSTableInvalidRecords(uiComponentWriter);
         //JS
         printJSTableInvalidRecords(uiComponentWriter);
         // The style block and the row-focus scripts are written before the form is closed. They
         // are written even if building the lists failed, so any rows already emitted still find
         // their handlers.
         uiComponentWriter.endForm();
      }
   }

   private ImportResult getImportResult()
   {
      // Uses the same session-based key as the base printBody, so it sees the entry that printBody
      // already loaded.
      final ProgressInformationCache.Key key =
         ProgressInformationCache.getKey(getServiceContext().getSession(),
            ProgressType.ADMINISTRATION_ITEM);

      final CommonProgressInformation progressInfo =
         (CommonProgressInformation) ProgressInformationCache.getInstance().get(key);

      // A missing entry falls back to a new ImportResultImpl instead of null, so callers can
      // always read a count from the result.
      if (progressInfo == null)
         return new ImportResultImpl();

      final ResultList dataResultList = progressInfo.getDataResults();
      // Only element 0 of the result list is used. A null list, an empty list or a null first
      // element all fall back to a new ImportResultImpl.
      if (dataResultList == null || dataResultList.isEmpty()
         || dataResultList.get(0) == null)
         return new ImportResultImpl();

      return (ImportResult) dataResultList.get(0);
   }

   private void printDetailedInformation(
      final UIServiceComponentWriter writer,
      final ImportResult importResult)
   {
      // A result that is not a ValidateDataResult is replaced by a new ValidateDataResult, so the
      // four list printers always get a result object to read from.
      ValidateDataResult result = new ValidateDataResult();
      if (ValidateDataResult.class.isInstance(importResult))
         result = (ValidateDataResult) importResult;

      // This call order fixes the on-page order of the blocks: object classes, then properties,
      // tables and fields.
      printValidatedObjectClasses(writer, result.getObjectClasses());
      printValidatedProperties(writer, result.getProperties());
      printValidatedTables(writer, result.getTables());
      printValidatedFields(writer, result.getFields());
   }

   private void printValidatedFields(
      final UIServiceComponentWriter writer,
      final Set<PrimaryKey> keyset)
   {
      // An empty set prints no block at all, not even its title.
      if (keyset.isEmpty())
         return;

      /* Print titles */
      final StringBuilder sb = new StringBuilder();
      // The title is an HTML span with the ebx_Error class around a localized message holding the
      // count. For example, three invalid fields give a message built with 3.
      sb.append("<span class='").append("ebx_Error").append("'>");
      sb.append(DataExchangeInfoMessages
         .get_Ui_Label_Validatemodels_Field(keyset.size()).formatMessage(
            getServiceContext().getLocale()));
      sb.append("</span>");

      final UserMessage lblCollapseBlock = UserMessage.createError(sb.toString());
      try
      {
         // Each start call has a matching endExpandCollapseBlock in finally, so the block is
         // closed even if a lookup or button build throws.
         writer.startExpandCollapseBlock(lblCollapseBlock, true);

         writer.add("<table class='tableInvalidRecords' border='0' cellpadding='2' cellspacing='2'>");

         int order = 0;
         // The same cache reader supplies both the bean for the name and the table used to look up
         // the record for its preview button.
         final DEXFieldTableReader fieldTableIndex =
            DEXCacheFactory.getDEXCache().getFieldTableReader();
         final AdaptationTable fieldTable = fieldTableIndex.getTable();
         for (final PrimaryKey key : keyset)
         {
            // The primary key is formatted to a string to index the cached bean.
            final DEXFieldBean field = fieldTableIndex.getDEXFieldBean(key.format());

            final UserMessageString label = UserMessage.createInfo(field.getName());
            final UIButtonSpecJSAction button =
               createPreviewButton(writer, key, fieldTable, label);

            // Incrementing before printing numbers rows from 1: with three keys the rows read 1.,
            // 2. and 3., in the set's iteration order.
            order++;
            printPreviewButton(writer, label, button, order);
         }
         writer.add("</table>");
      }
      finally
      {
         writer.endExpandCollapseBlock();
      }
   }

   /**
    * Same pattern as the field list, with names and records taken from the object class reader and
    * its table.
    */
   private void printValidatedObjectClasses(
      final UIServiceComponentWriter writer,
      final Set<PrimaryKey> keyset)
   {
      if (keyset.isEmpty())
         return;

      /* Print titles */
      final StringBuilder sb = new StringBuilder();
      sb.append("<span class='").append("ebx_Error").append("'>");
      sb.append(DataExchangeInfoMessages
         .get_Ui_Label_Validatemodels_ObjectClass(keyset.size()).formatMessage(
            getServiceContext().getLocale()));
      sb.append("</span>");

      final UserMessage lblCollapseBlock = UserMessage.createError(sb.toString());
      try
      {
         writer.startExpandCollapseBlock(lblCollapseBlock, true);

         writer.add("<table class='tableInvalidRecords' border='0' cellpadding='2' cellspacing='2'>");

         int order = 0;
         final DEXObjectClassTableReader objectClassTableIndex =
            DEXCacheFactory.getDEXCache().getObjectClassTableReader();
         final AdaptationTable objectClassTable = objectClassTableIndex.getTable();
         for (final PrimaryKey key : keyset)
         {
            final DEXObjectClassBean object =
               objectClassTableIndex.getObjectClassBean(key.format());

            final UserMessageString label = UserMessage.createInfo(object.getName());
            final UIButtonSpecJSAction btnPreview =
               createPreviewButton(writer, key, objectClassTable, label);

            order++;
            printPreviewButton(writer, label, btnPreview, order);
         }
         writer.add("</table>");
      }
      finally
      {
         writer.endExpandCollapseBlock();
      }
   }

   /**
    * Same pattern, using the property reader and its table.
    */
   private void printValidatedProperties(
      final UIServiceComponentWriter writer,
      final Set<PrimaryKey> keyset)
   {
      if (keyset.isEmpty())
         return;

      /* Print titles */
      final StringBuilder sb = new StringBuilder();
      sb.append("<span class='").append("ebx_Error").append("'>");
      sb.append(DataExchangeInfoMessages
         .get_Ui_Label_Validatemodels_Property(keyset.size()).formatMessage(
            getServiceContext().getLocale()));
      sb.append("</span>");

      final UserMessage lblCollapseBlock = UserMessage.createError(sb.toString());
      try
      {
         writer.startExpandCollapseBlock(lblCollapseBlock, true);

         writer.add("<table class='tableInvalidRecords' border='0' cellpadding='2' cellspacing='2'>");

         int order = 0;
         final DEXPropertyTableReader propertyTableIndex =
            DEXCacheFactory.getDEXCache().getPropertyTableReader();
         final AdaptationTable propertyTable = propertyTableIndex.getTable();
         for (final PrimaryKey key : keyset)
         {
            final DEXPropertyBean property =
               propertyTableIndex.getDEXPropertyBean(key.format());

            final UserMessageString label = UserMessage.createInfo(property.getName());
            final UIButtonSpecJSAction btnPreview =
               createPreviewButton(writer, key, propertyTable, label);
            order++;
            printPreviewButton(writer, label, btnPreview, order);
         }
         writer.add("</table>");
      }
      finally
      {
         writer.endExpandCollapseBlock();
      }
   }

   /**
    * Same pattern, using the table reader and the table that holds table definitions.
    */
   private void printValidatedTables(
      final UIServiceComponentWriter writer,
      final Set<PrimaryKey> keyset)
   {
      if (keyset.isEmpty())
         return;

      /* Print titles */
      final StringBuilder sb = new StringBuilder();
      sb.append("<span class='").append("ebx_Error").append("'>");
      sb.append(DataExchangeInfoMessages
         .get_Ui_Label_Validatemodels_Table(keyset.size()).formatMessage(
            getServiceContext().getLocale()));
      sb.append("</span>");

      final UserMessage lblCollapseBlock = UserMessage.createError(sb.toString());
      try
      {
         writer.startExpandCollapseBlock(lblCollapseBlock, true);

         writer.add("<table class='tableInvalidRecords' border='0' cellpadding='2' cellspacing='2'>");

         int order = 0;
         final DEXTableReader tableIndex =
            DEXCacheFactory.getDEXCache().getTableReader();
         final AdaptationTable table = tableIndex.getTable();
         for (final PrimaryKey key : keyset)
         {
            final DEXTableBean tableBean = tableIndex.getDEXTableBean(key.format());

            final UserMessageString label = UserMessage.createInfo(tableBean.getName());
            final UIButtonSpecJSAction button =
               createPreviewButton(writer, key, table, label);

            order++;
            printPreviewButton(writer, label, button, order);
         }
         writer.add("</table>");
      }
      finally
      {
         writer.endExpandCollapseBlock();
      }
   }

   private void printPreviewButton(
      final UIServiceComponentWriter writer,
      final UserMessage lblPreview,
      final UIButtonSpecJSAction btnPreview,
      final int order)
   {
      /* TR */
      writer
         .add("<tr class='tableRowPreview' onmousemove='ebx_addon_DEX_setRowFocus(this)' onmouseout='ebx_addon_DEX_unsetRowFocus(this)'>");
      /* TD order */
      writer.add("<td style='text-align: right;'>");
      // The order is written as a number followed by a dot, for example 4 becomes "4.".
      writer.add(order + ".");
      writer.add("</td>");
      /* TD Label */
      writer.add("<td>");
      // The label is added through addSafeInnerHTML rather than raw add.
      writer.addSafeInnerHTML(lblPreview);
      writer.add("</td>");
      /* TD Preview Button */
      writer.add("<td class='tablePreviewCell'>");
      writer.addButtonJavaScript(btnPreview);
      writer.add("</td>");
      /* /TR */
      writer.add("</tr>");
   }

   private UIButtonSpecJSAction createPreviewButton(
      final UIServiceComponentWriter writer,
      final PrimaryKey primaryKey,
      final AdaptationTable table,
      final UserMessage label)
   {
      // The record is found by its primary key in the given table and selected in a web component
      // for a sub-session, which the preview button then opens.
      final Adaptation record = table.lookupAdaptationByPrimaryKey(primaryKey);
      final UIHttpManagerComponent component = writer.createWebComponentForSubSession();
      component.selectInstanceOrOccurrence(record);
      final UIButtonSpecJSAction btnPreview = writer.buildButtonPreview(component);

      btnPreview.setLabel(label);
      // The label is set on the button, but the ICON_ONLY layout shows only the icon.
      btnPreview.setButtonLayout(UIButtonLayout.ICON_ONLY);
      return btnPreview;
   }

   private void printCSSTableInvalidRecords(
      final UIServiceComponentWriter writer)
   {
      // tableRowPreviewHover repeats the margin and padding of tableRowPreview and only adds a
      // grey background, so swapping between them does not shift the row.
      writer.add("<style type='text/css' rel='stylesheet'>");
      writer.add(".tablePreviewCell { padding-left: 15px; }");
      writer.add(".tableInvalidRecords { color: #000; margin-left: 20px; margin-top: 8px; }");
      writer.add(".tableRowPreview { margin: 2px 0px; padding: 4px; }");
      writer
         .add(".tableRowPreviewHover { margin: 2px 0px; padding: 4px; background-color: #F0F0F0; }");
      writer.add("</style>");
   }

   private void printJSTableInvalidRecords(
      final UIServiceComponentWriter writer)
   {
      // The functions replace the whole class attribute: focus sets tableRowPreviewHover and
      // unfocus restores tableRowPreview. These names must match the CSS and the row markup.
      writer.addJS("function ");
      writer.addJS("ebx_addon_DEX_setRowFocus");
      writer.addJS("(e) {");
      writer.addJS("e.setAttribute('class','tableRowPreviewHover');");
      writer.addJS("}");

      writer.addJS("function ");
      writer.addJS("ebx_addon_DEX_unsetRowFocus");
      writer.addJS("(e) {");
      writer.addJS("e.setAttribute('class','tableRowPreview');");
      writer.addJS("}");
   }
}
