/*
 * Builds the default graph model template, setting table, tooltip, link, synchronization, hover
 * color and display-option styles. When no default template record is found it uses built-in
 * values. Otherwise each style is copied from the matching group of fields in the record, and the
 * stored list of display-option keys is turned into boolean flags.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.config.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DataAccessAPI;
import com.valbenia.addon.dmdv.model.extension.DisplayOptions;
import com.valbenia.addon.dmdv.model.extension.GraphModelTemplate;
import com.valbenia.addon.dmdv.model.extension.GraphModelTemplateFactory;
import com.valbenia.addon.dmdv.model.extension.GraphModelTemplateFactoryBridge;
import com.valbenia.addon.dmdv.model.extension.LinkStyle;
import com.valbenia.addon.dmdv.model.extension.SynchronizationStyle;
import com.valbenia.addon.dmdv.model.extension.TableStyle;
import com.valbenia.addon.dmdv.model.extension.TooltipStyle;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.GraphModelLink;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.Synchronization;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.TableColor;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.Tooltip;

import java.util.List;

public final class GraphModelTemplateFactoryImpl extends GraphModelTemplateFactory {

    @Override
    public GraphModelTemplate getDefaultGraphModelTemplate() {

        GraphModelTemplate template = GraphModelTemplateFactoryBridge.initializeGraphModelTemplate();

        // Null from the data access API selects the built-in values below.
        Adaptation templateRecord = DataAccessAPI.getInstance().getDefaultGraphTemplateRecord();

        if (templateRecord == null) {
            // Return factory default values
            template.setTableStyle(new TableStyle());
            // The external table style is set only in this built-in branch; the record branch
            // leaves it as initializeGraphModelTemplate created it.
            template.setExternalTableStyle(new TableStyle("#FFFFFF", "#F0F0F0", "#000000"));
            template.setTooltipStyle(new TooltipStyle());
            template.setLinkStyle(new LinkStyle());
            template.setSynchronizationStyle(new SynchronizationStyle());
            template.setHoverColor("#FF0000");
            template.setDisplayOptions(new DisplayOptions());

            return template;
        }

        // Each group is read as its schema bean and cast, so the record's fields must hold these
        // bean types.
        TableColor tableColorBean = (TableColor) templateRecord.get(DMDVConfigurationPaths._DataModelConfiguration_Templates._Table);
        template.setTableStyle(new TableStyle(tableColorBean.getBorder(), tableColorBean.getBackground(), tableColorBean.getText()));

        Tooltip tooltipBean = (Tooltip) templateRecord.get(DMDVConfigurationPaths._DataModelConfiguration_Templates._Tooltip);
        template.setTooltipStyle(new TooltipStyle(tooltipBean.getText(), tooltipBean.getBackground()));

        GraphModelLink linkBean = (GraphModelLink) templateRecord.get(DMDVConfigurationPaths._DataModelConfiguration_Templates._Link);
        template.setLinkStyle(new LinkStyle(linkBean.getLabel(), linkBean.getColor()));

        Synchronization synchronizationBean = (Synchronization) templateRecord
                .get(DMDVConfigurationPaths._DataModelConfiguration_Templates._Synchronization);
        template.setSynchronizationStyle(
                new SynchronizationStyle(synchronizationBean.getCreation(), synchronizationBean.getUpdate(), synchronizationBean.getDelete()));

        // Hover color is stored as a plain string rather than as a group bean.
        template.setHoverColor(templateRecord.getString(DMDVConfigurationPaths._DataModelConfiguration_Templates._HoverColor));

        // Display options are stored as a list of message keys, which may be null or empty.
        List<String> displayOptionList = (List<String>) templateRecord
                .get(DMDVConfigurationPaths._DataModelConfiguration_Templates._DisplayOptionsGroup_DisplayOption);

        template.setDisplayOptions(parseDisplayOptions(displayOptionList));

        return template;
    }

    /**
     * Starts with all five flags off, then turns on each flag whose key appears in the list;
     * unknown keys are ignored and repeated keys change nothing. For example, a list holding the
     * label-on-links and hidden-fields keys turns on exactly those two flags.
     */
    private DisplayOptions parseDisplayOptions(List<String> displayOptionList) {
        DisplayOptions displayOption = new DisplayOptions();
        displayOption.setCardinalityOnFieldsDisplayed(false);
        displayOption.setCardinalityOnLinksDisplayed(false);
        displayOption.setForeignKeyDisplayed(false);
        displayOption.setHiddenFieldsDisplayed(false);
        displayOption.setLabelOnLinksDisplayed(false);

        // A null or empty list leaves every flag false.
        if (displayOptionList == null || displayOptionList.isEmpty()) {
            return displayOption;
        }

        // Keys are compared with exact string equality, so any difference in case or spacing fails
        // to match.
        for (String option : displayOptionList) {
            if (option.equals("dmdv.ui.html.text.cardinality.on.links")) {
                displayOption.setCardinalityOnLinksDisplayed(true);
            }
            if (option.equals("dmdv.ui.html.text.cardinality.on.fields")) {
                displayOption.setCardinalityOnFieldsDisplayed(true);
            }
            if (option.equals("dmdv.ui.html.text.label.on.links")) {
                displayOption.setLabelOnLinksDisplayed(true);
            }
            if (option.equals("dmdv.ui.html.text.fk.as.fields")) {
                displayOption.setForeignKeyDisplayed(true);
            }
            if (option.equals("dmdv.ui.html.text.hidden.fields")) {
                displayOption.setHiddenFieldsDisplayed(true);
            }
        }
        return displayOption;
    }
}
