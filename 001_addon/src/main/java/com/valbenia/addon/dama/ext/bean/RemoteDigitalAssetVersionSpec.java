package com.valbenia.addon.dama.ext.bean;

import java.math.BigDecimal;
import java.util.Date;

/**  The format of the digital asset version for the creation process (Remote).*/
public final class RemoteDigitalAssetVersionSpec implements GeneralDigitalAssetVersionSpec
{
    /**
     * All version attributes are forwarded to this object, which is created once and never
     * replaced.
     */
    private final DigitalAssetVersionInformation information = new DigitalAssetVersionInformation();
    
    /**
     * Fixed at construction, with no setter; getKey always returns this value, and null is not
     * rejected.
     */
    private final DigitalAssetKey assetKey;
    
    public RemoteDigitalAssetVersionSpec(DigitalAssetKey assetKey)
    {
        this.assetKey = assetKey;
    }

    /**
     * The accessor names use "Id" here, while the asset spec uses "ID".
     */
    public void setExternalId(String externalId)
    {
        information.setExternalId(externalId);
    }
    
    
    public String getExternalId()
    {
        return information.getExternalId();
    }
    
    /**
     * The physical name of the asset version.
     * @return The physical name of the asset version.
     */
    public String getPhysicalName()
    {
        return information.getPhysicalName();
    }
    
    public void setPhysicalName(String physicalName)
    {
        information.setPhysicalName(physicalName);
    }

    /**
     * The storage date of the asset version.
     * @return The storage date of the asset version.
     */
    public Date getStorageDate()
    {
        return information.getStorageDate();
    }
    
    public void setStorageDate(Date storageDate)
    {
        information.setStorageDate(storageDate);
    }

    /**
     * The author profile of the asset version.
     * @return The author profile of the asset version.
     */
    public String getProfileAuthor()
    {
        return information.getProfileAuthor();
    }
    
    public void setProfileAuthor(String profileAuthor)
    {
        information.setProfileAuthor(profileAuthor);
    }

    /**
     * The file size of the asset version.
     * @return The file size of the asset version.
     */
    public BigDecimal getFileSize()
    {
        // File size and Size are stored separately and are not cross-checked here.
        return information.getFileSize();
    }
    
    public void setFileSize(BigDecimal fileSize)
    {
        information.setFileSize(fileSize);
    }

    /**
     * The size of the asset version.
     * @return The size of the asset version.
     */
    public Size getSize()
    {
        return information.getSize();
    }
    
    public void setSize(Size size)
    {
        information.setSize(size);
    }
    
    /**
     * The current Digital Asset Version file MD5 checksum value.
     * @return The current Digital Asset Version file MD5 checksum value.
     */
    public String getMd5CheckSumOfFile()
    {
        return this.information.getMd5CheckSumOfFile();
    }
    
    public void setMd5CheckSumOfFile(String md5CheckSumOfFile)
    {
        this.information.setMd5CheckSumOfFile(md5CheckSumOfFile);
    }

    @Override
    public boolean isCurrentVersion()
    {
        return this.information.isCurrentVersion();
    }
    
    @Override
    public void setCurrentVersion(boolean currentVersion)
    {
        // Only records the flag; setting it on several versions is not prevented here.
        this.information.setCurrentVersion(currentVersion);
    }

    @Override
    public String getVersionName()
    {
        return this.information.getVersionName();
    }
    
    @Override
    public void setVersionName(String versionName)
    {
        this.information.setVersionName(versionName);
    }

    @Override
    public String getComment()
    {
        return this.information.getComment();
    }
    
    @Override
    public void setComment(String comment)
    {
        this.information.setComment(comment);
    }

    @Override
    public DigitalAssetKey getKey()
    {
        return assetKey;
   }

}
