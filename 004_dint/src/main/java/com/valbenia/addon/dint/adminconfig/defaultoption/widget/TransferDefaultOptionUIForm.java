/*
 * Builds the admin form for the transfer default option values. The header title is the localized
 * transfer title. The body holds one pane that writes four configuration fields as form rows. The
 * pane is made on demand each time the body is defined and writes its rows in a fixed order inside
 * one table row block.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormHeader;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;

public class TransferDefaultOptionUIForm extends UIForm {

    public TransferDefaultOptionUIForm() {}

    @Override
    public void defineHeader(UIFormHeader header, UIFormContext aContext) {
        // The title label pairs a documentation pane spec with the localized transfer title
        // message.
        UIFormLabelSpec spec =
                new UIFormLabelSpec(new UIFormLabelSpec.DocumentationPane(),
                        DintInfoMessages.get_Dint_Admin_Config_Transfer_Title());
        header.setTitle(spec);
    }

    @Override
    public void defineBody(UIFormBody body, UIFormContext aContext) {
        body.setContent(getOptionPane());

    }
    
    private UIFormPane getOptionPane() {
        // A new anonymous pane is returned on each call; it keeps no state and writes its rows
        // only when the form asks it to.
        return new UIFormPane() {

            @Override
            public void writePane(UIFormPaneWriter writer, UIFormContext context) {
                // The four rows are written between this start call and the matching end call
                // below, in the order they appear here, so reordering these lines reorders the
                // form.
                writer.startTableFormRow();
                
                // Transfer::Import mode
                writer.addFormRow(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer._Transfer_ImportMode);
                
                // Transfer::Include computed values
                writer.addFormRow(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer._Transfer_IncludeComputedValues);
                
                // Transfer::Ignore the empty or null values
                writer.addFormRow(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer._Transfer_IgnoreTheEmptyOrNullValues);
                
                // Transfer::Check empty or null primary key
                writer.addFormRow(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer._Transfer_CheckEmptyOrNullPrimaryKey);
                
                writer.endTableFormRow();
            }
        };
    }

}
