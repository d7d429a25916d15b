/*
 * Writes the icon part of a table configuration form: an icon type radio group, then rows for an
 * icon image, an image URL and a DAMA image, each given a DOM row id. A generated JavaScript
 * function shows exactly one of those three rows for the selected icon type. It is wired to the
 * radio group's change event and also called once with the stored value, so the first render
 * already matches. The row ids set in Java and looked up in the script must stay identical.
 */
package com.valbenia.addon.dmdv.common.ui;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.model.graphdata.config.IconType;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormWriter;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UIWidget;

public class GraphDataTableIconUIBuilder {

  public void write(final UIFormWriter writer, final String iconTypeValue) {
    this.writeIconTypeRow(writer, iconTypeValue);
    this.writeImageRow(writer);
    this.writeImageUrlRow(writer);
    this.writeDAMAImageRow(writer);
  }

  private void writeIconTypeRow(final UIFormWriter writer, final String iconTypeValue) {
    this.writeIconTypeRadioButtons(writer);
    // The function definition is added before the call that uses it, so the name exists when the
    // call runs.
    writer.addJS(this.buildOnIconTypeChangeJs());
    writer.addJS(this.buildCallOnIconTypeChangeJsWithValue(iconTypeValue));
  }

  private void writeIconTypeRadioButtons(final UIFormWriter writer) {
    // Icon type selector
    final UIFormRow graphTypeRow = writer
        .newFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type);
    // The script never looks up this id; it toggles only the three value rows.
    graphTypeRow.setRowId("icon-type");
    writer.startFormRow(graphTypeRow);
    final UIRadioButtonGroup iconTypeRadioButtonGroup = writer.newRadioButtonGroup(
        DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type);
    // Runs the generated function after each selection change, so the row visibility follows the
    // new choice.
    iconTypeRadioButtonGroup
        .setActionOnAfterValueChanged(JsFunctionCall.on("ebx_addon_DMDV_onIconTypeChange"));
    writer.addWidget(iconTypeRadioButtonGroup);
    writer.endFormRow();
  }

  private String buildOnIconTypeChangeJs() {
    // @formatter:off
        final StringBuilder builder = new StringBuilder();
        // This function name is repeated as a separate literal in JsFunctionCall.on and in the
        // initial call, so all three must change together.
        builder.append(String.format("function %s(value) {", "ebx_addon_DMDV_onIconTypeChange"));
        builder.append("    var iconRow = document.getElementById('icon-row');\n");
        builder.append("    var imageUrlRow = document.getElementById('image-url-row');\n");
        builder.append("    var damaImageRow = document.getElementById('dama-image-row');\n");
        // Compares against IconType constant names, so the radio values must be those names.
        // IMAGE_URL shows only the URL row and DAMA_IMAGE only the DAMA image row. Any other
        // value, empty or unknown included, shows only the icon image row.
        builder.append(String.format("    if (value === '%s') {%n", IconType.IMAGE_URL.name()));
        builder.append("        iconRow.setAttribute('style','display: none') ;\n");
        builder.append("        imageUrlRow.setAttribute('style','') ;\n");
        builder.append("        damaImageRow.setAttribute('style','display: none') ;\n");
        builder.append(String.format("  } else if (value === '%s') {%n", IconType.DAMA_IMAGE.name()));
        builder.append("        imageUrlRow.setAttribute('style','display: none') ;\n");
        builder.append("        iconRow.setAttribute('style','display: none') ;\n");
        builder.append("        damaImageRow.setAttribute('style','') ;\n");
        builder.append("    } else {\n");
        builder.append("        iconRow.setAttribute('style','') ;\n");
        builder.append("        imageUrlRow.setAttribute('style','display: none') ;\n");
        builder.append("        damaImageRow.setAttribute('style','display: none') ;\n");
        builder.append("    }\n");
        builder.append("}");
        // @formatter:on

    return builder.toString();
  }

  private String buildCallOnIconTypeChangeJsWithValue(final String iconTypeValue) {
    // The value goes between single quotes, e.g. IMAGE_URL yields
    // ebx_addon_DMDV_onIconTypeChange('IMAGE_URL');.
    return String.format("%s('%s');", "ebx_addon_DMDV_onIconTypeChange", iconTypeValue);
  }

  private void writeImageRow(final UIFormWriter writer) {
    final UIFormRow iconRow = writer
        .newFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Image);
    // Must equal the 'icon-row' id the script looks up, or getElementById returns null and the
    // setAttribute call throws.
    iconRow.setRowId("icon-row");
    writer.startFormRow(iconRow);

    final UIWidget iconRowWidget = writer
        .newBestMatching(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Image);
    writer.addWidget(iconRowWidget);

    writer.endFormRow();
  }

  private void writeDAMAImageRow(final UIFormWriter writer) {
    // DAMA Image row
    final UIFormRow iconRow = writer
        .newFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_DamaImage);
    // Must equal the 'dama-image-row' id the script looks up.
    iconRow.setRowId("dama-image-row");
    writer.startFormRow(iconRow);

    final UIWidget damaImageWidget = writer
        .newBestMatching(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_DamaImage);
    writer.addWidget(damaImageWidget);

    writer.endFormRow();
  }

  private void writeImageUrlRow(final UIFormWriter writer) {
    final UIFormRow imageUrlRow = writer
        .newFormRow(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Url);
    imageUrlRow.setRowId("image-url-row");
    // Only the URL row displays a mandatory indicator.
    imageUrlRow.setMandatoryIndicatorDisplayed(true);
    writer.startFormRow(imageUrlRow);

    final UIWidget imageUrlWidget = writer
        .newBestMatching(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Url);
    writer.addWidget(imageUrlWidget);

    writer.endFormRow();
  }

}
