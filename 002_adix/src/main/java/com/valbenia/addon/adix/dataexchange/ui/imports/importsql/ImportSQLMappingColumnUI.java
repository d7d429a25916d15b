/*
 * Renders the column-mapping step of an SQL import. printBody looks up the import progress stored
 * for the current session under the IMPORT_SQL progress type, and prints nothing unless it exists.
 * The form lists one mapping section per table mapping of that progress's data exchange spec, then
 * prints the checkbox and navigation scripts; the forward script leads to the IMPORT_SQL_WAIT
 * page. The footer buttons are attached to the form spec before the form is started. Whatever
 * happens while rendering, the finally block closes the form and drops the
 * MAPPING_COLUMN_IMPORT_SQL progress entry from the cache.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports.importsql;

import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.ImportSQLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public final class ImportSQLMappingColumnUI extends DEXBaseUI<ImportSQLContextState> {
	public ImportSQLMappingColumnUI(final ImportSQLContextState stateParam) {
		super(stateParam);
	}

	@Override
	public void printBody(final HttpServletRequest request) throws DataExchangeException {

		// The key pairs the current session with IMPORT_SQL, the same key printFormContent
		// computes again before reading the data exchange spec.
		final ProgressInformationCache.Key key = ProgressInformationCache.getKey(this.getServiceContext().getSession(), ProgressType.IMPORT_SQL);

		final ImportProgressInformation progressInfo = (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);
		// Without a stored import progress there is nothing to map, so the body stays empty
		// instead of showing an empty form.
		if (progressInfo == null) {
			return;
		}

		this.printFormContent(this.getServiceContext().getUIComponentWriter());
	}

	/**
	 * Print the column mapping form.
	 *
	 * @param writer    the writer of the print
	 * @throws DataExchangeException exception used
	 */
	private void printFormContent(final UIServiceComponentWriter writer) throws DataExchangeException {

		// The form spec is fully configured, with id formConfig and lost-modification detection
		// off, before it is handed to startForm.
		final UIFormSpec formSpec = new UIFormSpec();
		formSpec.setDetectionOfLostModificationDisabled(true);
		formSpec.setId("formConfig"); //$NON-NLS-1$

		// The bottom-bar buttons must be on the spec before startForm receives it, so this call
		// comes ahead of the try block.
		this.printFormFooterComponent(formSpec);
		try {
			writer.startForm(formSpec);
			CommonMappingUIHelper.INSTANCE.printTitle(
				writer, DataExchangeInfoMessages.get_Ui_Title_MappingColumn(), "margin-top:0px;margin-bottom: 0px;", true); //$NON-NLS-1$
			// The div is opened inside the try and closed in the finally block, so the markup
			// stays balanced on an early return or an exception.
			writer.add("<div>"); //$NON-NLS-1$

			// The progress is fetched again because this method receives only the writer. If the
			// entry or its spec is missing, the form ends with just its title, and the finally
			// block still closes the div and the form.
			final ProgressInformationCache.Key key = ProgressInformationCache.getKey(this.getServiceContext().getSession(), ProgressType.IMPORT_SQL);

			final ImportProgressInformation pi = (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);
			if (pi == null) {
				return;
			}
			final DataExchangeSpec exchangeSpec = pi.getDataExchangeSpec();
			if (exchangeSpec == null) {
				return;
			}
			// Each table mapping of the spec gets its own section, printed in the order the
			// mapping collection iterates.
			final Iterator<TableMapping> iterator = exchangeSpec.getApplicationMapping().getTableMappings().iterator();

			while (iterator.hasNext()) {
				DEXUIHelper.getInstance().printSQLMappingFormContent(writer, pi, iterator.next(), true);
			}
			// The select-all, check and uncheck scripts are printed once, after every mapping
			// section, so they can act on all of them.
			JavascriptUIHelper.getInstance().printJSUncheckAll(writer);
			JavascriptUIHelper.getInstance().printJSCheckAll(writer);
			JavascriptUIHelper.getInstance().printJSHandlerSelectall(writer);
			JavascriptUIHelper.getInstance().printJSHandlerCheckbox(writer);
			// The handler is given the selection field name, the mandatory mapping-class name and
			// the cannot-import message. The message is localized to the writer's locale and has
			// its single quotes escaped, so it can sit inside a quoted script string.
			JavascriptUIHelper.getInstance().printJSHandlerMandatoryCheckbox(
				writer,
				"mappingFieldSelection", //$NON-NLS-1$
				"mappingJavaClassMandatory", //$NON-NLS-1$
				AddonStringUtils.escapeSingleQuote(
					DataExchangeErrorMessages.get_Import_Message_CannotImportFromDataSource().formatMessage(writer.getLocale())));
			// The Import button calls ebx_addon_DEX_doNext(). This script is given the
			// mandatory-checkbox handler call and the URL of the IMPORT_SQL_WAIT page.
			JavascriptUIHelper.getInstance().printJSNextScreen(
				writer, "ebx_addon_DEX_handlerCheckboxMandatory()",
				this.getServiceContext().getURLForIncludingResource(
					DEXUIHelper.getInstance().getURLForAction(DEXPageAction.IMPORT_SQL_WAIT.getValue())));
		} catch (final Exception ex) {
			// Every exception, not only DataExchangeException, is passed to
			// processDEXExceptionBeforeEndingComponent before the finally block ends the form.
			CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
		} finally {
			writer.add("</div>"); //$NON-NLS-1$
			writer.endForm();

			// The MAPPING_COLUMN_IMPORT_SQL entry is the one ImportSQLMappingColumnWait tracks.
			// Removing it after every render attempt keeps it from outliving this page.
			ProgressInformationCache.getInstance().remove(
				ProgressInformationCache.getKey(this.getServiceContext().getSession(), ProgressType.MAPPING_COLUMN_IMPORT_SQL));
		}

	}

	/**
	 * Print the footer of the column mapping form.
	 * @param formSpec          the formspec of the print.
	 */
	private void printFormFooterComponent(final UIFormSpec formSpec) {
		// Add button "Import" when checking mapping fields
		final UIButtonSpecJSAction importSQL = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Import(), "ebx_addon_DEX_doNext();");
		// As the default button, Import is the forward action of the form.
		importSQL.setDefaultButton(true);
		importSQL.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Import());
		formSpec.addActionForwardInBottomBar(importSQL, true);

		// Add button "Previous" when checking mapping fields
		final String command = "window.location.href='" //$NON-NLS-1$
			+ this.getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(DEXPageAction.IMPORT_SQL.getValue()))
			+ "&previousPage=" + DEXPageAction.IMPORT_SQL_MAPPING_COLUMN.getValue() //$NON-NLS-1$
			+ "'"; //$NON-NLS-1$
		// The Previous button reloads the IMPORT_SQL page with previousPage set to this page's
		// action, IMPORT_SQL_MAPPING_COLUMN.
		final UIButtonSpecJSAction configurationButton =
			new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Title_Configuration(), command);
		configurationButton.setRelief(UIButtonRelief.EMBOSSED);
		configurationButton.setTooltip(DataExchangeInfoMessages.get_Ui_Title_Configuration());
		// The button is added as the back action of the bottom bar, opposite the forward Import
		// button.
		formSpec.addActionBackInBottomBar(configurationButton);
	}

}
