/*
 * Renders a form widget that shows a preview of a table icon and lets the user pick a standard
 * icon from a pop-up palette. It also writes the JavaScript that drives that palette. Style
 * colours, border settings and the current icon are read through two parent steps from the
 * widget's node. They are written into the preview span's inline style and class. The picker
 * writes a toggle button, a hidden input carrying the chosen icon, a full-screen click mask, the
 * palette and three JavaScript functions. These functions share element ids, all suffixed with
 * SELECTED_ICON. On validation, the hidden input's request value is stored as the icon image, but
 * only when the icon type is standard.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.constant.DMDVConstants;
import com.valbenia.addon.dmdv.common.enumeration.IconFontAwesome;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.graphdata.config.IconType;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.GeneralUISimpleCustomWidget;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class GraphDataStandardIconWidget extends GeneralUISimpleCustomWidget {
    private static final String FUNCTION = "function ";
    private static final String DOCUMENT_GET_ELEMENT_BY_ID = "document.getElementById('";
    /**
     * Used as the hidden input's id and name, which validate reads back as a request parameter. It
     * is also the suffix of every picker element id and the argument passed to the JavaScript
     * functions.
     */
    public static final String SELECTED_ICON = "selectedIconImage";

    public GraphDataStandardIconWidget(WidgetFactoryContext wfc) {
        super(wfc);
    }

    @Override
    public void write(WidgetWriter writer,WidgetDisplayContext context) {
        // The preview must come first: the getIcon script later locates it by its
        // table-icon-display class and swaps its icon class in place.
        writeIconPreview(writer, context);
        writeIconPicker(writer, context);
    }


    private void writeIconPreview(WidgetWriter writer, WidgetDisplayContext context) {
        // Each configured style value is cast directly, so the stored field types must be String
        // for colours and Integer for border width and style.
        String backgroundColor = (String) context.getValueContext().getValue(
                Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_Background)));
        String borderColor = (String) context.getValueContext().getValue(
                Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_Border)));
        String textColor = (String) context.getValueContext().getValue(
                Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_Text)));
        Integer borderWidth = (Integer) context.getValueContext().getValue(
                Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_BorderWidth)));
        Integer borderStyle = (Integer) context.getValueContext().getValue(
                Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style_BorderStyle)));
        String iconDefault = getCurrentIconValue(context);
        // The icon name becomes a class next to fa, and the border is built as one shorthand. For
        // example, width 2, a parsed style text and a colour give border:2px <style text>
        // <colour>.
        writer.add("<span " + " id='iconPreview'").add(
                        " class='table-icon-display fa " + escapeHtml(iconDefault) + "'")
                .add(" style='").add("background-color:").add(escapeHtml(backgroundColor)).add("; ").add("border:")
                .add(borderWidth + "px ").add(getBorderStyleText(borderStyle) + " ").add(escapeHtml(borderColor)).add("; ").add("color:").add(escapeHtml(textColor)).add(";'>");
        writer.add("</span>");
    }

    /**
     * Replaces the five characters special in HTML with entities, so a configured value containing
     * a quote cannot end the single-quoted attribute it is embedded in. A null input is returned
     * as null rather than as an empty string.
     */
    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Maps the stored integer border style to the text used in the CSS border shorthand, via
     * BorderStyleEnum.parse.
     */
    private String getBorderStyleText(Integer borderStyle) {
        return BorderStyleEnum.parse(borderStyle).getValue();
    }

    private String getCurrentIconValue(WidgetDisplayContext context) {
        String iconValue = (String) context.getValueContext().getValue(
                Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Image)));
        // An empty or unset icon falls back to the NO_ICON value, so both the preview class and
        // the hidden input always carry some icon name.
        return AddonStringUtils.isEmpty(iconValue) ? IconFontAwesome.NO_ICON.getValue() : iconValue;
    }

    private void writeIconPicker(WidgetWriter writer, WidgetDisplayContext context) {
        String currentIcon = getCurrentIconValue(context);
        writeIconButton(writer);
        // The hidden input starts with the same value shown in the preview, so getIcon can find
        // that exact class name in the preview and replace it.
        writeIconHiddenInput(writer, currentIcon);
        writeIconPageMaskDiv(writer);
        writeIconPalette(writer);
        writeSelectIconJs(writer);
        writeUnSelectIconJs(writer);
        writeGetIconJs(writer);
    }


    private void writeIconButton(WidgetWriter writer) {
        // Toggling the button on calls selectIcon to open the palette, and toggling it off calls
        // unSelectIcon to close it. Both receive the SELECTED_ICON suffix to rebuild element ids.
        UIButtonSpecJSActionToggle iconButton = new UIButtonSpecJSActionToggle(
                DMDVConstants.EMPTY_MESSAGE, "ebx_addon_DMDV_selectIcon" + "('" + SELECTED_ICON + "')",
 "ebx_addon_DMDV_unSelectIcon" + "('" + SELECTED_ICON + "')");
        iconButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
        iconButton.setId("button-select-icon" + SELECTED_ICON);
        iconButton.setButtonIcon(UIButtonIcon.WIZARD);
        iconButton.setRelief(UIButtonRelief.FLAT);
        iconButton.setTooltip(DMDVInfoMessages.get_Dmdv_Icon_Select_Icon_Tooltip());
        writer.addButtonJavaScriptToggle(iconButton);
    }

    private void writeIconHiddenInput(WidgetWriter writer, String currentIcon) {
        writer.add("<input id='" + SELECTED_ICON + "' name='" + SELECTED_ICON + "' type='hidden' value='" +
                escapeHtml(currentIcon) + "'>");
    }

    private void writeIconPageMaskDiv(WidgetWriter writer) {
        String pageMaskDivId = "page-mask" + SELECTED_ICON;
        // A fixed, invisible overlay covering the whole viewport, shown while the palette is open.
        // Clicking anywhere outside the palette hits it and closes the palette.
        writer.add("<div id='" + pageMaskDivId + "'" + " style='display:none;" + "position:fixed; left:0; right:0;" +
                " bottom:0; top:0;' onclick=" + "\"" +
 "ebx_addon_DMDV_unSelectIcon" + "('" + SELECTED_ICON + "');" + "\"></div>");
    }

    private void writeIconPalette(WidgetWriter writer) {
        String iconSelectorPanelId = "icon-selector-panel" + SELECTED_ICON;
        // The relative wrapper gives the palette panel a positioning context. The panel starts
        // hidden and is only made visible by selectIcon.
        writer.add("<div style ='position:relative'>");
        writer.add_cr("<div id='" + iconSelectorPanelId + "' class='" + "icon-selector-panel" +
                " " + UICSSClasses.COLORED_BORDER + "' style='visibility:hidden;'> ");
        writer.add_cr("<div id='header'>").add(DMDVInfoMessages.get_Dmdv_Icon_Select_Icon_Tooltip()).add(" </div>");
        writer.add_cr("<div id='content'>");
        IconFontAwesome[] fontAwesomeEnum = IconFontAwesome.values();
        int countIcon = 0;
        for (IconFontAwesome fontAwesome : fontAwesomeEnum) {
            String fontAwesomeName = fontAwesome.getValue();
            // Each icon span passes its own name to getIcon when clicked, together with the id
            // suffix.
            writer.add_cr("<span class='selectorIcon fa " + fontAwesomeName + "' onclick=" +
                    "\"" + "ebx_addon_DMDV_getIcon" + "('" + SELECTED_ICON + "','" + fontAwesomeName +
 "');" +
                    "\"" + "></span>");
            ++countIcon;
            // Breaks the grid after every fifteenth icon. With 40 icons, breaks follow the 15th
            // and 30th, and the last row holds 10.
            if (countIcon % 15 == 0) {
                writer.add("</br>");
            }
        }
        writer.add_cr("</div>");
        writer.add_cr("</div>");
        writer.add(("</div>"));
    }

    private void writeSelectIconJs(WidgetWriter writer) {
        writer.addJS("function "+ "ebx_addon_DMDV_selectIcon" +"(" + "el" + ") {");
        // The function argument is concatenated onto fixed prefixes, so these ids match the ones
        // built in Java only when called with SELECTED_ICON.
        writer.addJS("var selectorPanel = document.getElementById('icon-selector-panel'" + "+el);");
        writer.addJS("document.getElementById('page-mask'" + "+el).style.display ='';");
        writer.addJS("selectorPanel.setAttribute('style','visibility:visible') ;");
        writer.addJS_setStateToToggleButton("document.getElementById('button-select-icon' + el)", "false");
        writer.addJS("}");
    }

    private void writeUnSelectIconJs(WidgetWriter writer) {
        writer.addJS("function "+ "ebx_addon_DMDV_unSelectIcon" +"(" + "el" + ") {");
        writer.addJS("var selectorPanel = document.getElementById('icon-selector-panel'" + "+el);");
        writer.addJS("document.getElementById('page-mask'" + "+ el).style.display ='none';");
        writer.addJS("selectorPanel.setAttribute('style','visibility:hidden') ;");
        writer.addJS("}");
    }

    private void writeGetIconJs(WidgetWriter writer) {
        writer.addJS("function "+ "ebx_addon_DMDV_getIcon" +"(" + "el," + "fontAwesomeName" + ") {");
        writer.addJS("var selectedIcon = document.getElementById('" + SELECTED_ICON + "');");
        writer.addJS("var parent = selectedIcon.parentNode;");
        writer.addJS("var iconDefault = selectedIcon.value;") ;
        writer.addJS("var element = ebx_getContentWindow().document.querySelector('.table-icon-display');");
        // With no previous value the new name is appended to the class list. Otherwise the old
        // name is replaced, so a preview with class fa X becomes fa Y when Y is picked.
        writer.addJS("if(!iconDefault  || iconDefault.length ===0) {");
        writer.addJS("element.className = element.className.concat(fontAwesomeName);");
        writer.addJS("} else {");
        writer.addJS("element.className = element.className.replace(iconDefault, fontAwesomeName);");
        writer.addJS("}");
        // Storing the pick in the hidden input is what validate later reads from the request.
        writer.addJS("selectedIcon.value=fontAwesomeName ;");
        // querySelector returns only the first element with this class in the content window's
        // document.
        writer.addJS("ebx_getContentWindow().document.querySelector('.icon-selector-panel')" +
                ".setAttribute('style','visibility:hidden') ;");
        writer.addJS("document.getElementById('page-mask'+el).style.display ='none';");
        // Resets the toggle after a pick so the next button click opens the palette again.
        writer.addJS_setStateToToggleButton("document.getElementById('button-select-icon' + el)", "false");
        writer.addJS("}");
    }

    @Override
    public void validate(WidgetValidationContext aContext) {
        super.validate(aContext);
        String iconTypeValue = (String) aContext.getValue(Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type)));
        // The icon type is read from the same grandparent-relative location as the other
        // configuration fields.
        IconType iconType = IconType.parse(iconTypeValue);

        if (IconType.STANDARD.equals(iconType)) {
            // The parameter is optional, so a null value is written when the request lacks the
            // hidden input.
            String icon =  aContext.getOptionalRequestParameterValue(GraphDataStandardIconWidget.SELECTED_ICON);
            Path iconImagePath = Path.PARENT.add(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Image));
            aContext.getValueContext(iconImagePath).setNewValue(icon);
        }
    }
}
