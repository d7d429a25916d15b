/*
 * Replaces the parent step's spinner with a percentage bar and a cancel button, and supplies the
 * body of the AJAX success callback that the parent's polling script runs. Each poll response sets
 * Addon_counter; below 95 the callback writes it into the percent text and the bar width, and at
 * 95 or more it swaps in the "2/2" step label, the finalizing label and an animated image bar,
 * then stops updating. The cancel button calls Addon_cancelProgress, which stops polling, sends an
 * AJAX request with cancel=true, raises dint_cancelProcess and disables the button. The finalizing
 * label is copied into the script only when the page is written.
 */
package com.valbenia.addon.dint.userservice.display.progress;

import com.valbenia.addon.common.i18n.InfoMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServicePaneWriter;

import java.util.Locale;

/**
 * The Class PercentProcessingDisplayStep.
 *
 * @param <E> the element type
 */
public final class PercentProcessingDisplayStep<E extends EntitySelection> extends ProcessingDisplayStep<E> {

	/** Id for cancel button. */
	private final String cancelButtonId;

	/** Threshold where finalize process starts. */
	private static final int FINALIZE_PERCENT_THRESHOLD = 95;
	
	/** The label of finalizing process displayed in the UI. */
	private String finalizingProcessLabel;

	/** The constant for progress icon path. */
	private static final String PROGRESS_ICON = "/www/common/images/progress/finalize_process_bar.gif";
	
	/**
	 * Instantiates a new percent processing display step.
	 *
	 * @param serviceContext the service context
	 * @param objectKey the object key
	 * @param locale the locale
	 */
	public PercentProcessingDisplayStep(final ProgressBarServiceContext<E> serviceContext,
			final ObjectKey objectKey, final Locale locale) {
		// The parent constructor rejects a null service context or object key.
		super(serviceContext, objectKey, locale);

		// The same id is given to the cancel button and used by the cancel script to disable it.
		this.cancelButtonId = "Addon_cancelButtonId";
	}

	/**
	 * Sets the finalizing process label.
	 *
	 * @param finalizingProcessLabel the new finalize process label
	 */
	public void setFinalizingProcessLabel(final String finalizingProcessLabel) {
		// Only read when the page script is generated, so it must be set before the content is
		// written.
		this.finalizingProcessLabel = finalizingProcessLabel;
	}

	@Override
	protected void writeHandleResponseJs(final UserServicePaneWriter writer) {
		// Addon_counter holds the integer percent sent by processRequest; for example, 96 takes
		// this branch, rewrites the finalizing UI on each later poll, and returns before the bar
		// code runs.
		writer.addJS_cr("if(Addon_counter >= " + FINALIZE_PERCENT_THRESHOLD + " ) {");
		updateFinalizingProcessUI(writer);
		writer.addJS_cr("return; }");

		// dint_cancelProcess is declared by writeHandleCancel within the processing UI, which is
		// written before this callback can run; once it is true, the bar is frozen.
		writer.addJS_cr("if(dint_cancelProcess) {console.log('cancel process ==== true'); return; }");

		// With a counter of 42, the text reads "42%" and the colour strip covers 42% of the 300px
		// container.
		writer.addJS_cr("document.getElementById('percentIndicator').innerHTML = Addon_counter +'%'; ");
		writer.addJS_cr("document.getElementById('colorPercent').style.width = Addon_counter + '%'; ");
	}
	
	/**
	 * Write UI of process label.
	 *
	 * @param writer the writer
	 */
	@Override
	protected void writeLabelUI(final UserServicePaneWriter writer) {
		// Both div ids written here are the targets that updateFinalizeLabelUI later overwrites
		// when finalizing starts.
		final String stepMessage = DintInfoMessages.get_Dint_Service_Processing_Step("1/2")
				.formatMessage(writer.getLocale());
		writer.add("<div id='dint_stepProcessLabel' style='text-align: center; margin-top: 72px; margin-bottom: 5px; "
				+ "line-height: 18px; color: #4A90E2; font-size: 14px; font-weight: bold; ' >" + "" + AddonStringUtils.escapeSingleQuote(stepMessage)
				+ "</div>");

		writer.add(
				"<div id='dint_processLabel' style='text-align: center; margin-bottom: 5px; line-height: 15px;' >");
		writer.addSafeInnerHTML(AddonStringUtils.escapeSingleQuote(getProcessingLabel()));
		writer.add("</div>");
	}

	/**
	 * Update finalizing step label UI.
	 *
	 * @param writer the writer
	 */
	private void updateFinalizeLabelUI(final UserServicePaneWriter writer) {
		// Single quotes are escaped because the messages are placed inside single-quoted
		// JavaScript string literals.
		final String stepMessage = DintInfoMessages.get_Dint_Service_Processing_Step("2/2")
				.formatMessage(writer.getLocale());
		writer.addJS_cr("document.getElementById('dint_stepProcessLabel').innerHTML = '"
				+ AddonStringUtils.escapeSingleQuote(stepMessage) + "'; ");
		writer.addJS_cr("document.getElementById('dint_processLabel').innerHTML = '"
				+ AddonStringUtils.escapeSingleQuote(this.finalizingProcessLabel) + "'; ");
	}

	/**
	 * Replaces the whole bar container, including the percent text and colour strip, with an image
	 * whose URL is resolved from the resource path.
	 */
	protected void updateFinalizingProcessUI(final UserServicePaneWriter writer) {
		updateFinalizeLabelUI(writer);

		// The image HTML uses double-quoted attributes so that it can sit inside the single-quoted
		// JS string.
		writer.addJS_cr("document.getElementById('dint_ProgressBarDiv').innerHTML = '"
				+ getFinalizingBarHtml(writer.getURLForResource(PROGRESS_ICON)) + "';");
	}

	private void writeHandleCancel(final UserServicePaneWriter writer) {


		// Declared at page level so that both the cancel function and the response callback can
		// read it.
		writer.addJS_cr("var dint_cancelProcess = false; ");
		
		// The generated name is Addon_cancelProgress, matching the JS action given to the cancel
		// button.
		writer.addJS_cr("function " + ADDON_PREFIX + CANCEL + "Progress(){");
		// Stops further Addon_startProgress calls.
		writer.addJS_cr("window.clearInterval(" + ADDON_PREFIX + "progressInterval);");

		writer.addJS_cr("var handler = new EBX_AJAXResponseHandler();");
		writer.addJS_cr("handler.handleAjaxResponseSuccess = function(responseContent){");
		writer.addJS_cr("");
		writer.addJS_cr("};");
		// Sends the cancel flag to processRequest, which then calls requestCancel on the process
		// information.
		writer.addJS_cr("handler.sendRequest('" + writer.getURLForAjaxRequest(this) + "&cancel=true');");

		writer.addJS_cr("dint_cancelProcess = true; ");
		// Disabling the button stops the cancel request from being sent twice.
		writer.addJS_cr("document.getElementById('" + cancelButtonId + "').disabled  = true; ");
		writer.addJS_cr("};");
	}

	@Override
	protected void writeProcessingUI(final UserServicePaneWriter writer) {
		// The container is positioned relatively, so the absolutely positioned percent text,
		// raised with z-index 999, overlays the colour strip.
		writer.add(
				"<div id='dint_ProgressBarDiv' style='margin: auto; "
						+ "position: relative; text-align: center; "
						+ "width: 300px; height: 22px; border: 1px solid #3478D2; box-sizing: border-box;' >");
		writer.add("<div id='percentIndicator' style='position: absolute; top: 0; left: 0; "
				+ "height: 100%; width: 100%; line-height: 22px; z-index: 999; '>0%</div>");
		writer.add("<div id='colorPercent' style='position: absolute; top: 0; "
				+ "left: 0; height: 100%; background-color: #C2D7F2;' ></div>");
		writer.add("</div>");

		// The button is written before its JS function is defined, which works because the
		// function is only looked up when the button is clicked.
		writeCancel(writer);
		
		writeHandleCancel(writer);
	}

	/**
	 * Generate html code for finalizing progress bar.
	 *
	 * @param iconUrl the icon url
	 * @return the string
	 */
	private String getFinalizingBarHtml(final String iconUrl) {
		return "<img style=\"width: 220px; height: 20px; \" src=\"" + iconUrl + "\" >";
	}

	private void writeCancel(final UserServicePaneWriter writer) {
		writer.add("<div id='Addon_cancelButtonDiv' style='text-align: center; margin-top: 20px;'>");

		// The button's action is the cancel function's call expression, built from the same prefix
		// and CANCEL constants.
		final UIButtonSpecJSAction cancelButton = new UIButtonSpecJSAction(InfoMessages.get_Common_Ui_Cancel(),
				ADDON_PREFIX + CANCEL + "Progress()");
		cancelButton.setId(this.cancelButtonId);
		cancelButton.setRelief(UIButtonRelief.EMBOSSED);
		cancelButton.setConfirmationMessage(DintInfoMessages.get_Dint_Service_Process_CancelButton_Confirm());
		cancelButton.setTooltip(DintInfoMessages.get_Dint_Service_Process_CancelButton_Tooltip());
		writer.addButtonJavaScript(cancelButton);

		writer.add("</div>");
	}
}
