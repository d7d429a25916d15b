/*
 * Template for an import file-selection page. printBody is final and fixes the layout: error
 * messages from progressInfo, then a multipart form with Import and cancel buttons, an upload
 * field, and slots for subclass hooks. The hooks supply the import mode field, hidden page fields,
 * help and title, and the doNext script that the Import button calls.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports;

import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.common.ImportExportBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

public abstract class DataExchangeFileSelectionUI extends ImportExportBaseUI {
    
    
    public DataExchangeFileSelectionUI(ServiceContext serviceContext) {
        super(serviceContext); 
    }

    @Override
    public final void printBody() throws DataExchangeException {
        UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();
        
        UIFormSpec formSpec = new UIFormSpec();
        formSpec.setDetectionOfLostModificationDisabled(true);
        
        // The footer, including the multipart flag needed for the file upload, is set on the spec
        // before startForm is called.
        printFormFooterComponent(formSpec);
        // Errors are printed before the form opens, so they appear above it.
        DataExchangeUIHelper.getInstance().printErrorMessages(progressInfo, getServiceContext());
        writer.startForm(formSpec);
        try {           
            writer.add("<div style='margin: 10px;'>"); //$NON-NLS-1$  
            
            setLinkHelpAndTitle(writer);
            writer.add("<div id='block_content'>"); //$NON-NLS-1$
            writer.startTableFormRow();
          
            //Upload File Component
             DataExchangeUIHelper.getInstance().printUploadFileNameComponent(writer, getServiceContext().getLocale());
             //Import Mode Component
             printImportModeComponent(writer);

            // End of Table form row
            writer.endTableFormRow();
            
            printHiddenPagesComponent(writer);
            printJSNextScreen(writer);
        } finally {
            // Closes block_content and the margin div, then the form, even if a subclass hook
            // throws.
            writer.add("</div>"); // End of block_content //$NON-NLS-1$
            writer.add("</div>"); // End of style margin //$NON-NLS-1$
            writer.endForm();
        }
    }

       /**
     * Print Form Footer 
     * @param formSpec
     */
    private void printFormFooterComponent(UIFormSpec formSpec){
        UIButtonSpecJSAction importButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Import(), "doNext();"); //$NON-NLS-1$
        importButton.setDefaultButton(true);
        importButton.setId("btnExe"); //$NON-NLS-1$
        importButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Import());
        // Multipart encoding lets the upload field send the file's contents.
        formSpec.setMultipart(true);
        formSpec.addActionForwardInBottomBar(importButton, true);
        formSpec.addActionBackInBottomBar(printCancelButton());
    }
    
    /**
     * Must define the doNext() JavaScript function that the Import button calls; without it the
     * button does nothing.
     */
    protected abstract void printJSNextScreen(UIServiceComponentWriter writer);
    
    /**
     * Writes the hidden fields that go with the upload, inside the form and after the table row.
     */
    protected abstract void printHiddenPagesComponent(UIServiceComponentWriter writer);
    
    /**
     * Writes the page title and help link at the top of the margin div.
     */
    protected abstract void setLinkHelpAndTitle(UIServiceComponentWriter writer);

    /**
     * Writes the import mode field inside the same table row as the upload field.
     */
    protected abstract void printImportModeComponent(UIServiceComponentWriter writer);
    
    
}
