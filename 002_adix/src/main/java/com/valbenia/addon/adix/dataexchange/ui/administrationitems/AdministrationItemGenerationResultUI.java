/*
 * Renders the report shown after an administration-item generation run has finished. It takes the
 * progress information's data results and the current adaptation of its data access spec, builds a
 * model spec and a result spec from them, and writes a heading, a completion line, the render time
 * and the record totals. It then fills a table whose rows come from four shared helper calls:
 * application object classes, semantic model for the EBX application type, data model, and paths.
 * The outer div and the form are closed in a finally block.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.AdministrationItemDataResultSpec;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.AdministrationItemModelSpec;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataResultList;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Dataset name and the totals printer come from AdministrationItemResultUI, which receives the
 * dataset in the constructor.
 */
public final class AdministrationItemGenerationResultUI extends AdministrationItemResultUI {

	public AdministrationItemGenerationResultUI(final ServiceContext serviceContext, final String dataset) {
		super(serviceContext, dataset);
	}

	@Override
	public void printFormContent(final UIServiceComponentWriter writer, final UIFormSpec uiFormSpec, final CommonProgressInformation progressInformation) {
		try {
			writer.startForm(uiFormSpec);

			// The raw results of the run; the result spec below groups them against the model spec
			// for each table section.
			final DataResultList dataResultList = progressInformation.getDataResults();
			final Locale locale = getServiceContext().getLocale();

			// create model spec
			final AdministrationItemModelSpec modelSpec = new AdministrationItemModelSpec(progressInformation.getDataExchangeSpec().getDataAccessSpec().getCurrentAdaptation());
			// create result spec
			final AdministrationItemDataResultSpec dataResultSpec = new AdministrationItemDataResultSpec(modelSpec, dataResultList);

			writer.add("<div style='margin: 10px;'>");

			writer.addSubtitle(DataExchangeInfoMessages.get_Ui_Label_Report_Generation());

			writer.add("<div class=" + UICSSClasses.TEXT.INFO + ">");
			// Completion message names the dataset by its full name as resolved by the parent
			// class.
			writer.add(DataExchangeInfoMessages.get_Ui_Label_Complete_Gereration(this.getDatasetFullName()));
			writer.add("</div>");
			writer.add("<div>");
			// A new GregorianCalendar holds the current time, so the "done" time shown is when the
			// page is rendered.
			writer.add(DataExchangeInfoMessages.get_Ui_Label_Done(new GregorianCalendar(locale)
					.getTime()));
			writer.add("</div>");
			writer.add("<br/>");
			printTotalRecordsResult(writer, dataResultSpec.getTotalRecords());
			writer.add("<br/>");

			writer.add("<div id='block_content'>");
			writer.add("<hr>");

			// The same three column actions go to the header and to every group printer, so they
			// must stay in one order for all sections.
			final String[] actions = { "printCreatedRecord", "printUpdatedRecord", "printInvalidRecord" };

			// print total Table
			writer.add("<table style='margin-left:-2px;'>");
			// Header row must be written before any group rows, inside the table opened just
			// above.
			DataExchangeUIHelper.getInstance().printHeaderOfTableResult(writer, actions);

			// print Title Group Application
			DataExchangeUIHelper.getInstance().printGroupResult(writer, modelSpec.getGroupApplication().getLabel(locale));
			// print all application type class result
			DataExchangeUIHelper.getInstance().printTableResult(writer, locale,
					dataResultSpec.getApplicationObjectClassResult(), true, actions);

			// semantic model results
			DataExchangeUIHelper.getInstance().printSemanticModelGroupOfTableResult(writer, modelSpec,
					dataResultSpec, ApplicationType.EBX, locale, actions);

			// data model results
			DataExchangeUIHelper.getInstance().printDataModelGroupOfTableResult(writer, modelSpec,
					dataResultSpec, locale, actions);

			// path results
			DataExchangeUIHelper.getInstance().printPathGroupOfTableResult(writer, modelSpec,
					dataResultSpec, locale, actions);

			writer.add("</table>");
			writer.add("</div>"); // End block_content
		} finally {
			// Closes the margin div opened at the top and the form even if a printer throws; the
			// table and block_content closes above sit outside this finally.
			writer.add("</div>");
			writer.endForm();
		}
	}
}
