/*
 * Builds common user-service UI pieces: cancel and submit buttons with embossed relief, links to
 * the module's script and stylesheet resources, and dropdowns filled from a caller-supplied map.
 * All resource URLs are resolved for module "ebx-addon-dint" in the writer's locale.
 */
package com.valbenia.addon.dint.common.util;

import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.Path;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormWriter;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;

import java.util.Map;

public final class UIResourceUtil {

    /**
     * Takes the configurator's standard cancel button and changes only its relief.
     */
    public final static UIButtonSpecNavigation newCancelButton(final UserServiceDisplayConfigurator config) {
        final UIButtonSpecNavigation cancelButton = config.newCancelButton();
        cancelButton.setRelief(UIButtonRelief.EMBOSSED);
        return cancelButton;
    }

    /**
     * The shorter overloads all delegate to the full one, with relief on and any omitted id or css
     * passed as null.
     */
    public static UIButtonSpecSubmit newSubmitButton(final UserServiceDisplayConfigurator config, final UserMessage label, final UserServiceEvent event) {
        return newSubmitButton(config, label, event, null, true, null);
    }

    public static UIButtonSpecSubmit newSubmitButton(final UserServiceDisplayConfigurator config, final UserMessage label, final UserServiceEvent event, final String id) {
        return newSubmitButton(config, label, event, id, true, null);
    }

    public static UIButtonSpecSubmit newSubmitButton(final UserServiceDisplayConfigurator config, final UserMessage label, final UserServiceEvent event, final String id,
            final String css) {
        return newSubmitButton(config, label, event, id, true, css);
    }

    /**
     * A null id or css leaves the configurator's defaults untouched, and relief false keeps the
     * default relief rather than clearing it.
     */
    public static UIButtonSpecSubmit newSubmitButton(final UserServiceDisplayConfigurator config, final UserMessage label, final UserServiceEvent event, final String id,
            final boolean relief, final String css) {
        final UIButtonSpecSubmit button = config.newSubmitButton(label, event);
        if (id != null) {
            button.setId(id);
        }
        if (css != null) {
            button.setCssClass(css);
        }
        if (relief) {
            button.setRelief(UIButtonRelief.EMBOSSED);
        }
        return button;
    }

    public static void addJS(UIComponentWriter writer, String... paths) {
        for (String path : paths) {
            addJS(writer, path);
        }
    }

    /**
     * Registers the script as a page dependency rather than writing a tag at the current position.
     */
    public static void addJS(UIComponentWriter writer, String path) {
        String url = writer.getURLForResource("ebx-addon-dint", ResourceType.JSCRIPT, path, writer.getLocale());
        writer.addJavaScriptDependency(url);
    }

    public static void addCSS(UIComponentWriter writer, String... paths) {
        for (String path : paths) {
            final String url = writer.getURLForResource("ebx-addon-dint", ResourceType.STYLESHEET, path, writer.getLocale());
            // Unlike addJS, this writes a link tag straight into the output at the writer's
            // current position.
            writer.add("<link rel='stylesheet' type='text/css'  href='").add(url).add("'>");
        }
    }

    /**
     * Single-path variant for a UIFormWriter; it writes the same link tag.
     */
    public static void addCSS(UIFormWriter writer, String path) {
        final String url = writer.getURLForResource("ebx-addon-dint", ResourceType.STYLESHEET, path, writer.getLocale());
        writer.add("<link rel='stylesheet' type='text/css'  href='").add(url).add("'>");
    }

    /**
     * Each map entry adds an item whose value is the key and whose label is the map value, in the
     * map's iteration order. A LinkedHashMap or sorted map therefore fixes the order.
     * afterValueChangedJS is wrapped by JsFunctionCall.on and runs after each value change.
     */
    public static <T> UIDropDownList createDropdown(UIFormWriter writer, Path path, Map<T, String> options, String afterValueChangedJS) {
        UIDropDownList downList = writer.newDropDownList(path);
        downList.setActionOnAfterValueChanged(JsFunctionCall.on(afterValueChangedJS));
        Nomenclature<T> nomenclature = new Nomenclature<>();
        options.forEach(nomenclature::addItemValue);
        downList.setSpecificNomenclature(nomenclature);
        return downList;
    }

    private UIResourceUtil() {
    }
}
