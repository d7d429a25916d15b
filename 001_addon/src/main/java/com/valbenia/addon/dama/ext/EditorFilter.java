package com.valbenia.addon.dama.ext;

/**
 * Editor Filter
 */
public interface EditorFilter {

    /**
     * Returns true if the given context is accepted, or false otherwise.
     * Example：
     * EditorFilter downloadOriginEditorFilter = new EditorFilter() {
     *    public boolean accept(EditorFilterContext context) {
     *        return true;
     *    }
     * };
     */
    boolean accept(EditorFilterContext context);


}
