/*
 * Writes a text input: the constructor presets type=text, and print fills id and name from
 * webName, readonly when set, and the value, then writes a self-closing input tag.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.ui.UIComponentWriter;

public final class HTMLTextInputFieldTag extends HTMLInputFieldTag{

    private String value;
    public HTMLTextInputFieldTag() {
        attributeMap.put("type", "text");
    }
    /**
     * A null default leaves value null; any other object is stored through its toString.
     */
    public HTMLTextInputFieldTag(Object defaultValue) {
        this();
        if( defaultValue == null ){
            return;
        }
        this.value = defaultValue.toString();
    }

    @Override
    public void print(UIComponentWriter writer) {
    	attributeMap.put("id", webName);
        attributeMap.put("name", webName);
        if(this.isReadOnly){
            attributeMap.put("readonly", "readonly");
        }
        attributeMap.put("value", value);
        formatAttributeTag(writer, "input", attributeMap);
    }



    @Override
    public void setValue(String value) {

        this.value = value;
    }


}
