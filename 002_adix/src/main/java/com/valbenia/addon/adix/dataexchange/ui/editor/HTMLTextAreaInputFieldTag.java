/*
 * Writes a textarea: the constructor presets a style entry, and print adds id and name from
 * webName, readonly when set, and the value, which formatTextAreaTag places in the element body.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.ui.UIComponentWriter;

public final class HTMLTextAreaInputFieldTag extends HTMLInputFieldTag{

    private String value;
    public HTMLTextAreaInputFieldTag() {
        attributeMap.put("style", "rows=\"5\" cols=\"60\";");
    }

    @Override
    public void print(UIComponentWriter writer) {
    	attributeMap.put("id", webName);
        attributeMap.put("name", webName);
        if(this.isReadOnly){
            attributeMap.put("readonly", "readonly");
        }
        attributeMap.put("value", value);
        formatTextAreaTag(writer, "textarea", attributeMap);
    }



    @Override
    public void setValue(String value) {

        this.value = value;
    }

}
