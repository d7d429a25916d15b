/*
 * A creation spec for a remote digital asset, usable wherever a GeneralDigitalAssetSpec is
 * expected. Label and description are held in this class's own fields. Every other property is
 * read and written through one DigitalAssetInformation object owned by the spec. This class adds
 * no checks or conversion of its own, so nulls and empty values are passed straight on.
 */
package com.valbenia.addon.dama.ext.bean;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dama.ext.enumeration.DigitalAssetState;
import com.valbenia.addon.dama.models.Tag;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**  The format of the digital asset for the creation process (Remote).*/
public final class RemoteDigitalAssetSpec implements GeneralDigitalAssetSpec
{
	/**
	 * Final and created together with the spec, so it is never null and every delegating accessor
	 * below works on the same object for the spec's whole life.
	 */
	private final DigitalAssetInformation information = new DigitalAssetInformation();
	
	/**
	 * These two come from the GeneralDigitalAssetSpec contract and, unlike all other properties,
	 * are not stored in information.
	 */
	private UserMessage label;
	private UserMessage description;

    @Override
	public UserMessage getLabel()
	{
		return label;
	}
    
    @Override
	public void setLabel(UserMessage label)
	{
		this.label = label;
	}
    
    @Override
	public UserMessage getDescription()
	{
		return description;
	}

    @Override
	public void setDescription(UserMessage description)
	{
		this.description = description;
	}

    public void setState( DigitalAssetState state )
    {
        information.setState(state);
    }

    public String getPhysicalName()
    {
        return information.getPhysicalName();
    }
    
    public String getExternalID()
    {
        return information.getExternalID();
    }
    
    public Date getCreationDate()
    {
        return information.getCreationDate();
    }
    
    public Date getLastUpdatedDate()
    {
        return information.getLastUpdatedDate();
    }
    
    public List<MetaData> getMetaData()
    {
        return information.getMetaData();
    }
    
    public String getExtension()
    {
        return information.getExtension();
    }

    /**
     * Returns the stored asset type, which is a separate value from the file extension returned by
     * getExtension.
     */
    public String getType()
    {
        return information.getAssetType();
    }

    public DigitalAssetState getState()
    {
        return information.getState();
    }

    /**
     * Sets the physical name of the digital asset.
     * 
     * @param physicalName The name that you want to give.
     */
    public void setPhysicalName( String physicalName )
    {
        information.setPhysicalName(physicalName);
    }
    
    public void setExternalID( String externalID )
    {
        information.setExternalID(externalID);
    }
    
    public void setCreationDate( Date creationDate )
    {
        information.setCreationDate(creationDate);
    }

    public void setLastUpdatedDate( Date lastUpdatedDate )
    {
        information.setLastUpdatedDate(lastUpdatedDate);
    }

    public void setMetaData( List<MetaData> metadata )
    {
        information.setMetaData(metadata);
    }
    
    public void setExtension( String extension )
    {
        information.setExtension(extension);
    }

    /**
     * This is not the extension of the digital asset.
     * 
     * @param assetType the type of the digital asset.
     */
    public void setType( String assetType )
    {
        information.setAssetType(assetType);
    }

    public void setFileSize( BigDecimal fileSize )
    {
        information.setFileSize(fileSize);
    }
    
    public BigDecimal getFileSize()
    {
        return information.getFileSize();
    }

    public List<Tag> getTags()
    {
        return information.getTags();
    }

    public void setTags( List<Tag> tags )
    {
        this.information.setTags(tags);
    }

    /**
     * Size is a separate property from the BigDecimal file size. Each has its own setter, and this
     * class does not keep the two in step.
     */
    public Size getSize()
    {
        return information.getSize();
    }

    public void setSize( Size size )
    {
        this.information.setSize(size);
    }

    /**
     * The current Digital Asset file MD5 checksum value
     */
    public String getMd5CheckSumOfFile()
    {
        // Returns the checksum string as it was set; the spec does not compute it from any file
        // content.
        return this.information.getMd5CheckSumOfFile();
    }
    public void setMd5CheckSumOfFile( String md5CheckSumOfFile )
    {
        this.information.setMd5CheckSumOfFile(md5CheckSumOfFile);
    }

}
