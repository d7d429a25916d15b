package com.valbenia.addon.dint.userservice.display.step.result;

import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UserServiceUtil;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

import java.util.Collections;
import java.util.List;

/**
 * This display step shows the error message when the export of the table has failed.
 * Note: Because no file is generated at this step, there is nothing to download.
 */
public final class ExportTableErrorDisplayStep extends AbstractExportTableResultStep {

	// The singleton instance of this display step
	private static final ExportTableErrorDisplayStep INSTANCE = new ExportTableErrorDisplayStep();

	/**
	 * Getter for the singleton instance of this class.
	 * @return {@link ExportTableErrorDisplayStep}
	 */
	public static ExportTableErrorDisplayStep getInstance(){
		// Every caller gets the same instance, so its table is whatever the last setupDisplay call
		// stored.
		return INSTANCE;
	}

	/**
	 * Default constructor.
	 */
	private ExportTableErrorDisplayStep(){
		super();
	}

	@Override
	public void writeUIContent(final UserServicePaneContext aContext, final UserServicePaneWriter aWriter) {
		// Needs setupDisplay to have run first, because getTable() is null before that. The label
		// uses the session's locale.
		final String tableLabel = getTable().getTableOccurrenceRootNode().getLabel(aContext.getSession());
		// Only the failure message is red. The table label follows in a plain span.
		final List<String> theAttributes = Collections.singletonList("color:red");
		aWriter.add("<div>");
		aWriter.add("<span "+UserServiceUtil.getStyles(theAttributes)+">");
		aWriter.add(DintInfoMessages.get_Dint_Service_Export_Result_FailExport());
		aWriter.add("</span>");
		aWriter.add("<span>");
		// The line reads "<failure message> <table label>.", for example " Customers." after the
		// message.
		aWriter.add(" ").add(tableLabel).add(".");
		aWriter.add("</span>");
		aWriter.add("</div>");
	}

}
