package com.valbenia.addon.dpra;

import com.onwbp.base.text.UserMessage;

/**
 * Define common interface of DPRA predefined data.
 */
public interface ReferenceBean {

    /**
     * Get the reference code
     *
     * @return the code
     */
    String getCode();

    /**
     * Get the reference label
     *
     * @return the label
     */
    UserMessage getLabel();
}
