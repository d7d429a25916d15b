package com.valbenia.addon.dex.configuration;

/**
 * Model of a data template.
 * <br/>
 * A data template contains information about the way information is retrieved
 * and what it looks like once it was downloaded.
 *
 */
public final class DataTemplate
{
    /**
     * Both parts start null and the setters store any value, null included, so a template may lack
     * either part.
     */
    private DataPosition dataPosition;
    private DataFormat dataFormat;

    /**
     * gets the data position.
     * @return the data position
     */
    public DataPosition getDataPosition()
    {
        return dataPosition;
    }

    /**
     * sets the data position
     * @param dataPosition the data position
     */
    public void setDataPosition(final DataPosition dataPosition)
    {
        this.dataPosition = dataPosition;
    }

    /**
     * gets the data format
     * @return the data format
     */
    public DataFormat getDataFormat()
    {
        return this.dataFormat;
    }

    /**
     * sets the data format
     * @param dataFormat the data format
     */
    public void setDataFormat(DataFormat dataFormat)
    {
        this.dataFormat = dataFormat;
    }
}
