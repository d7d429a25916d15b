/*
 * Pairs a key with an image URL. The no-argument constructor leaves both fields null until the
 * setters or the two-argument constructor fill them.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean.config;

public final class DAMAImage {
    
    private String assertKey;
    private String url;
    
    public DAMAImage() {
    }
    
    public DAMAImage(String assertKey, String url) {

        this.assertKey = assertKey;
        this.url = url;
    }
    public String getAssertKey() {
        return assertKey;
    }
    public void setAssertKey(String assertKey) {
        this.assertKey = assertKey;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    
}
