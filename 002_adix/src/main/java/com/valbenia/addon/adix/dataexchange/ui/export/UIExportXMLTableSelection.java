/*
 * Renders the table-choice step of an XML export. It reads the export progress record cached for
 * the current session, lists every table found under the dataset's schema as radio buttons sorted
 * by label, and posts the chosen table path to the export wait page. checkRequest must run before
 * anything else because it fills the pi field that printFormContent and the error path rely on. If
 * the cached record, its spec or its data access spec is missing, or no table is found, an error
 * is added to the record when one exists and the user is sent back to the export configuration
 * page.
 */
package com.valbenia.addon.adix.dataexchange.ui.export;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class UIExportXMLTableSelection extends DataExchangeBaseUI {

	/**
	 * Progress record loaded by checkRequest. It stays null when the cache holds nothing for the
	 * session, and it is set but unusable when its spec or data access spec is null.
	 */
	private DataExchangeProgressInformation pi;

    public UIExportXMLTableSelection(ServiceContext sContext) throws DataExchangeException {
	    super(sContext);
    }

    /**
     * check in cache if contains export datas
     * @return true if request is valid
     */
	private boolean checkRequest() {
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.EXPORT);
		if(ProgressInformationCache.getInstance().get(key) == null){
    		return false;
    	}
		// The cache is read again here and cast. The earlier read only tested whether an entry
		// exists.
		pi = (DataExchangeProgressInformation) ProgressInformationCache.getInstance().get(key);
		if(pi.getDataExchangeSpec() == null){
			return false;
		}
		if(pi.getDataExchangeSpec().getDataAccessSpec() == null){
			return false;
		}
		return true;
	}

    @Override
	public void printBody() throws DataExchangeException {
    	if(checkRequest()) {
    		UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();

    		UIFormSpec formSpec = new UIFormSpec();
    		formSpec.setDetectionOfLostModificationDisabled(true);

    		String nextPageUrl = DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.EXPORT_XML_WAIT.getValue());
    		// The form posts to the EXPORT_XML_WAIT action, so the checked radio's tablePath value
    		// is sent to the wait page.
    		formSpec.setURLForAction(getServiceContext().getURLForIncludingResource(nextPageUrl));
    		writer.startForm(formSpec);
    		try {
    			printFormFooter(formSpec);
    			printFormContent(writer);
    		} finally {
    			// Writing the script in finally keeps doExport and hideErrorMessage defined, and
    			// the form closed, even if the content throws. The footer button and the radios
    			// call both functions.
    			printJSDoExport(writer);
    			printJSHideErrorMessage(writer);
    			writer.endForm();
    		}
    	} else {
    		if(pi != null) {
    			pi.addErrorMessage(DataExchangeErrorMessages.get_InvalidAction());
    		}
    		DataExchangeUIHelper.getInstance().redirect(getServiceContext(), DataExchangePageAction.EXPORT_XML);
    	}
    }

    private void printFormContent(UIServiceComponentWriter writer) throws DataExchangeException {
		writer.add("<div style='margin: 10px;'>");
		DataExchangeSpec dataExchangeSpec = this.pi.getDataExchangeSpec();
		DataExchangeDataAccessSpec dataAccessSpec = dataExchangeSpec.getDataAccessSpec();
		Map<SchemaNode, String> tables = new HashMap<SchemaNode, String>();
		// The comparator looks up labels in tables, so sortedTables may only be filled after
		// tables is complete, which is why putAll comes after getAllTables.
		Map<SchemaNode, String> sortedTables = new TreeMap<SchemaNode, String>(new ValueComparator(tables));
		// Fills tables with each table node under the dataset's root schema node, mapped to the
		// label later shown beside its radio button.
		CommonUtils.getInstance().getAllTables(tables, dataAccessSpec.getCurrentAdaptation().getSchemaNode(), 0, new StringBuffer(), dataAccessSpec.getSession(), dataAccessSpec.getCurrentAdaptation());

		// On an empty result the method returns with the form still open; the finally block in
		// printBody closes it.
		if(tables.isEmpty()) {
			this.pi.addErrorMessage(DataExchangeErrorMessages.get_Export_Message_CannotFindAnyTable());
			DataExchangeUIHelper.getInstance().redirect(getServiceContext(), DataExchangePageAction.EXPORT_XML);
			return;
		}
		sortedTables.putAll(tables);

		UIFormLabelSpec.DocumentationPane document = new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_Export_SelectTableToExport());
		document.addBlock(DataExchangeInfoMessages.get_Ui_Label_Export_SelectTableToExportTooltip());
		UIFormLabelSpec label = new UIFormLabelSpec(document, DataExchangeInfoMessages.get_Ui_Label_Export_SelectTableToExport());
		writer.startFormRow(label);
		try {
			for(Map.Entry<SchemaNode, String> entry : sortedTables.entrySet()) {
				// The formatted path serves as the radio's id and value and as the label's for
				// target. Clicking the label therefore selects the radio, and the path is what the
				// form submits under tablePath.
				String tablePath = entry.getKey().getPathInSchema().format();
				writer.add("<div style='margin-bottom: 2px;'>"); //$NON-NLS-1$
				writer.add("<input style='vertical-align: middle;' type='radio' name='tablePath'"); //$NON-NLS-1$
				writer.add(" id='" + tablePath + "'"); //$NON-NLS-1$ //$NON-NLS-2$
				writer.add(" value='" + tablePath + "'"); //$NON-NLS-1$ //$NON-NLS-2$
				writer.add(" onclick='hideErrorMessage()' />"); //$NON-NLS-1$
				writer.add("<label style='vertical-align: middle; padding-top: 3px;'"); //$NON-NLS-1$
				writer.add(" for='" + tablePath + "'>"); //$NON-NLS-1$ //$NON-NLS-2$
				writer.add(entry.getValue());
				writer.add("</label><br/>"); //$NON-NLS-1$
				writer.add("</div>"); //$NON-NLS-1$
			}
			// This span starts hidden. doExport shows it when nothing is checked, and any radio
			// click hides it again.
			writer.add("<span id='errorMessage' style='color: red; display: none; margin-top: 3px;'>"); //$NON-NLS-1$
			writer.add(DataExchangeErrorMessages.get_Export_Message_MandatoryTableSelection());
			writer.add("</span>"); //$NON-NLS-1$
		} finally {
			// Closes the form row and the margin div opened at the top, even if writing a row
			// fails.
			writer.endFormRow();
			writer.add("</div>"); //$NON-NLS-1$
		}
	}

    private void printFormFooter(UIFormSpec formSpec) {
    	// The Export button runs doExport in the browser instead of submitting directly, so the
    	// selection is checked before the form is sent.
    	UIButtonSpecJSAction btnExport = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Export(), "doExport()"); //$NON-NLS-1$
    	btnExport.setDefaultButton(true);
    	btnExport.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Export());
    	formSpec.addActionForwardInBottomBar(btnExport, true);

    	String backLinkUrl = DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.EXPORT_XML.getValue());
    	// The back button changes the page location to the export configuration page without
    	// submitting the form, so no selection is posted.
    	String backLink_command = "window.location.href='" + getServiceContext().getURLForIncludingResource(backLinkUrl) + "'"; //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
        UIButtonSpecJSAction btnBack = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Title_Configuration(), backLink_command);
        btnBack.setTooltip(DataExchangeInfoMessages.get_Ui_Title_ConfigurationTooltip());
        formSpec.addActionBackInBottomBar(btnBack);
    }

    /**
     * The generated doExport keeps the value of the last checked tablePath radio. If none is
     * checked, it shows errorMessage and stops; otherwise it submits document.forms[0], the first
     * form on the page.
     */
    private void printJSDoExport(UIServiceComponentWriter writer) {
    	writer.addJS("function doExport() {"); //$NON-NLS-1$
    	writer.addJS("var selectedValue;"); //$NON-NLS-1$
    	writer.addJS("var tablePaths = document.getElementsByName('tablePath');"); //$NON-NLS-1$
    	writer.addJS("for(var i = 0; i < tablePaths.length; i++) {"); //$NON-NLS-1$
    	writer.addJS("if(tablePaths[i].checked) { selectedValue = tablePaths[i].value; }"); //$NON-NLS-1$
    	writer.addJS("}");
    	writer.addJS("if(selectedValue == null) { "); //$NON-NLS-1$
    	writer.addJS("document.getElementById('errorMessage').style.display='block';"); //$NON-NLS-1$
    	writer.addJS("return;"); //$NON-NLS-1$
    	writer.addJS("}");
    	writer.addJS("document.forms[0].submit();"); //$NON-NLS-1$
    	writer.addJS("}");
    }

    private void printJSHideErrorMessage(UIServiceComponentWriter writer) {
    	writer.addJS("function hideErrorMessage() {"); //$NON-NLS-1$
    	writer.addJS("document.getElementById('errorMessage').style.display='none';"); //$NON-NLS-1$
    	writer.addJS("}");
    }

    /**
     * Orders schema nodes by their label in the shared map. TreeMap uses it to decide both the
     * order and whether two keys are the same entry.
     */
    private static class ValueComparator implements Comparator<SchemaNode>, Serializable {

		private final Map<SchemaNode, String> table;

        public ValueComparator(Map<SchemaNode, String> table) {
	        this.table = table;
        }

        /**
         * Labels come from the map, so a node absent from it counts as having an empty label.
         * Example: "Customers" sorts before "Orders", and two tables both labelled "Items" at
         * /root/a and /root/b keep that path order.
         */
        public int compare(SchemaNode n1, SchemaNode n2) {
	        String v1 = table.get(n1);
	        String v2 = table.get(n2);
	        // An empty or missing label sorts before a non-empty one; two such nodes by schema path.
	        if(AddonStringUtils.isEmpty(v1)) return AddonStringUtils.isEmpty(v2) ? n1.getPathInSchema().compareTo(n2.getPathInSchema()) : -1;
	        if(AddonStringUtils.isEmpty(v2)) return 1;
	        int result = v1.compareTo(v2);
	        if(result != 0) return result;
	        // Equal labels are ordered by path so that distinct tables stay distinct keys.
	        return n1.getPathInSchema().format().compareTo(n2.getPathInSchema().format());
        }
	}
}
