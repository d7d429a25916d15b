package com.valbenia.addon.dmdv.model.graphdata.uibean.config;

import java.util.List;

/**
 * Wraps a list of DAMAImage entries. The list is kept by reference and stays null when the
 * no-argument constructor is used.
 */
public final class DAMAImagesBean {
    
    private List<DAMAImage> images;

    public DAMAImagesBean() {
    }
    
    public DAMAImagesBean(List<DAMAImage> images) {
        this.images = images;
    }

    public List<DAMAImage> getImages() {
        return images;
    }

    public void setImages(List<DAMAImage> images) {
        this.images = images;
    }
    
}
