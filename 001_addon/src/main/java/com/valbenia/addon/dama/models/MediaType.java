/*
 * Final media type model whose attachment accessors only delegate to CommonMediaType and add no
 * behavior of their own.
 */
package com.valbenia.addon.dama.models;

import com.valbenia.addon.common.schema.media.CommonMediaType;

public final class MediaType extends CommonMediaType {

    @Override
    public String getAttachment() {
        return super.getAttachment();
    }

    @Override
    public void setAttachment(String attachment) {
        super.setAttachment(attachment);
    }
}
