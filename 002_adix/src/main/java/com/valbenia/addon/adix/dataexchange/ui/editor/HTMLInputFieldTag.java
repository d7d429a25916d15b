/*
 * Base for small HTML input tags. A subclass's print puts id, name, readonly and value into the
 * shared attributeMap and then calls one of the two formatters, which write the element from that
 * map. Entries put by an earlier print stay in the map, so a readonly entry once added remains for
 * later prints of the same instance.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIComponentWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class HTMLInputFieldTag {

    /**
     * A HashMap, so the order in which attributes are written is not fixed.
     */
    protected Map<String, String> attributeMap = new HashMap<>();
    protected boolean isReadOnly;
    protected String webName;

    public HTMLInputFieldTag( ) {
    }
    public final void setReadOnly(boolean isReadOnly){
        this.isReadOnly = isReadOnly;
    }
    
    public final void setWebName(String webName){
        this.webName = webName;
    }
    

    public abstract void setValue(String value);
    public abstract void print(UIComponentWriter writer);


    /**
     * The "value" entry becomes the element body instead of an attribute, with null written as
     * empty; every other entry is written single-quoted after escapeSingleQuote, e.g. id=x and
     * value=hi give <textarea id='x'>hi</textarea>.
     */
    protected final void formatTextAreaTag(UIComponentWriter writer, String tagName, Map<String, String> attributes) {

        Set<Map.Entry<String, String>> entrySet = attributes.entrySet();
        String descriptionValue = "";
        writer.add("<");
        writer.addSafeInnerHTML(tagName);
        for (Map.Entry<String, String> entry : entrySet) {
            String key  = entry.getKey();
            String value =entry.getValue() ;
            writer.add(" ");
            if("value".equals(key) ) {
                descriptionValue = entry.getValue();
                if(descriptionValue==null){
                    descriptionValue = "";
                }
            }
            else{
                writer.addSafeInnerHTML(key);
                writer.add("=");
                writer.add("'");
                String escapedValue = AddonStringUtils.escapeSingleQuote(value);
                writer.addSafeInnerHTML(escapedValue);
                writer.add("'");
            }
           
            
        }
        writer.add(">");
        writer.addSafeInnerHTML(descriptionValue);
        writer.add("</textarea>");


    }

    /**
     * A "textarea" tag is sent to the body-style formatter; any other tag gets double-quoted
     * attributes escaped by HTMLUtils and is self-closed, e.g. value a"b is written
     * value="a&#34;b".
     */
    protected final void formatAttributeTag(UIComponentWriter writer, String tagName, Map<String, String> attributes) {

        if("textarea".equals(tagName)){
            formatTextAreaTag(writer,tagName,attributes);
            return;
        }

        writer.add("<");
        writer.addSafeInnerHTML(tagName);
        Set<Map.Entry<String, String>> entrySet = attributes.entrySet();

        for (Map.Entry<String, String> entry : entrySet) {
            String key  = entry.getKey();
            String value =entry.getValue() ;
            writer.add(" ");
            writer.addSafeInnerHTML(key);
            writer.add("=");
            writer.add("\"");
            String escapedValue = HTMLUtils.escapeStringForAttributeValue(value);
            writer.addSafeInnerHTML(escapedValue);
            writer.add("\"");
        }
        writer.add("/>");
    }


}
