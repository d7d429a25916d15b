/*
 * Shows the current record as a read-only form, with one row per direct child of the record's
 * schema node. Text-typed fields appear inside a read-only text area, all other values are written
 * as plain text, and null shows as empty. The bottom bar hides the revert, submit and
 * submit-and-close buttons.
 */
package com.valbenia.addon.adix.preferences.editor;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormBottomBar;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;

public final class PreferenceUIForm extends UIForm {

	@Override
	public void defineBody(UIFormBody body, UIFormContext context) {
		UIFormPane pane = new UIFormPane() {
			@Override
			public void writePane(UIFormPaneWriter writer, UIFormContext context) {
				Adaptation record = context.getCurrentRecord();
				
				// Without a current record nothing is written, not even the table row.
				if (record == null)
						return;
				
				SchemaNode schemaRootNode = record.getSchemaNode();

				// Any failure while writing is logged rather than thrown, and the finally block
				// still closes the table row.
				try {
					writer.startTableFormRow();
					for (SchemaNode node : schemaRootNode.getNodeChildren()) {
						Path path = node.getPathInAdaptation();
						Object value = record.get(path);
						
						try {
							// Each row is keyed by the node's path made relative to the record.
							writer.startFormRow(Path.SELF.add(path));
							
							// Text-typed fields get a read-only text area so long content keeps
							// its line breaks; other types print inline.
							if (SchemaTypeName.OSD_TEXT.equals(node.getXsTypeName())){
								writer.add("<textarea style='vertical-align: text-top;' readonly cols='60' rows='10'>");
								writer.addSafeInnerHTML((value == null)? "":value.toString());
								writer.add("</textarea>");
							}
							
							else {
								writer.addSafeInnerHTML((value == null)? "":value.toString());
							}
						} 
						finally{
							// Paired with startFormRow even when a value fails to print.
							writer.endFormRow();
						}
					}
				}
				
				catch(Exception ex){
					AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
				}
				finally {
					writer.endTableFormRow();
				}
			}
		};
		body.setContent(pane);
	}

	@Override
	public void defineBottomBar(UIFormBottomBar bottom, UIFormContext context) {
		bottom.setRevertButtonDisplayable(false);
		bottom.setSubmitAndCloseButtonDisplayable(false);
		bottom.setSubmitButtonDisplayable(false);
	}
}
