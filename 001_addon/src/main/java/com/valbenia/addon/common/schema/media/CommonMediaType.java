package com.valbenia.addon.common.schema.media;

/**
 * <p>
 * Plain Old Java Object (POJO) that represents an EBX® Media file.
 * </p>
 */
public class CommonMediaType
{

    /**
     * Null until setAttachment is called.
     */
    private String attachment;

    public String getAttachment()
    {
        return this.attachment;
    }

    public void setAttachment(String attachment)
    {
        this.attachment = attachment;
    }

}
