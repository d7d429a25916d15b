package com.valbenia.addon.adix.core.xmlfilter;

import com.valbenia.addon.adix.core.common.ProfileManager;
import com.valbenia.addon.adix.core.common.XMLRecord;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLPath;
import com.valbenia.addon.dex.configuration.ImportDataExchangeConfigurationSpec;

/**
 * This is the specification of a transfer controller.
 */
public final class XMLToEBXDEXConfigurationTransferControllerSpec {

    
    /**
     * The XML filter manager
     */
    private final DEXConfigurationXMLFilterManager xmlFilterManager;
    
    /**
     * The execution status of the XML filter. 
     * By default, it will be <code>DEXConfigurationXMLFilterExecutionStatus.TRANFORM</code>.
     */
    private DEXConfigurationXMLFilterExecutionStatus executionStatus;
    
    /**
     * The current XML record processed with the <code>DEXConfigurationXMLFilter</code>
     */
    private XMLRecord currentXMLRecord;
    
    
    /**
     * The data exchange configuration spec
     */
    private ImportDataExchangeConfigurationSpec configurationSpec;
    
    /**
     * The profile manager
     */
    private final ProfileManager profileManager;
    
    /**
     * The XML path of an XML table.
     */
    private final XMLPath xmlTablePath;
     
    
    /**
     * The filter manager, table path and profile manager are fixed here. The execution status,
     * current record and configuration spec are set later through the setters. Null arguments are
     * accepted here; isInvalid reports them.
     */
    public XMLToEBXDEXConfigurationTransferControllerSpec(
        DEXConfigurationXMLFilterManager xmlFilterManager, XMLPath xmlTablePath, ProfileManager profileManager)
    {
        this.xmlFilterManager = xmlFilterManager;
        this.xmlTablePath     = xmlTablePath;
        this.profileManager   = profileManager; 
    }
    
    /**
     * Returns the XML table path
     * 
     * @return the {@link XMLPath} of an XML table.
     */
    public XMLPath getXMLTablePath()
    {
        return this.xmlTablePath;
    }
    
    /**
     * Returns the XML filter manager
     * 
     * @return the {@link DEXConfigurationXMLFilterManager}
     */
    public DEXConfigurationXMLFilterManager getXMLFilterManager()
    {
        return this.xmlFilterManager;
    }
    
    /**
     * Returns <code>true</code> if the transfer controller is considered as <code>invalid</code>,
     * i.e. if the XML table path or the XML filter manager is <code>null</code>.
     * 
     * @return <code>true</code> if the transfer controller is invalid, <code>false</code> else. 
     */
    public boolean isInvalid()
    {
        // The profile manager is not part of this check, so a spec can be valid with a null
        // profile manager.
        return this.xmlTablePath == null || this.xmlFilterManager == null;
    }
    
    /**
     * Return the execution status when an XML record is checked.
     * 
     * @return the {@link DEXConfigurationXMLFilterExecutionStatus}
     */
    public DEXConfigurationXMLFilterExecutionStatus getExecutionStatus()
    {
        // A status that was never set, or was reset with null, reads as TRANFORM. Passing null to
        // setExecutionStatus therefore restores the default.
        if (this.executionStatus == null)
            return DEXConfigurationXMLFilterExecutionStatus.TRANFORM;
            
        return this.executionStatus;
    }
    
    /**
     * Set the execution status used by the XML filter when an XML record is checked.
     * 
     * @param executionStatus the {@link DEXConfigurationXMLFilterExecutionStatus}
     */
    public void setExecutionStatus(DEXConfigurationXMLFilterExecutionStatus executionStatus)
    {
        this.executionStatus = executionStatus;
    }
    
    
    /**
     * Returns the current XML record cursor.
     * 
     * @return the {@link XMLRecord}
     */
    public XMLRecord getCurrentXMLRecord()
    {
        return this.currentXMLRecord;
    }
    
    /**
     * Set the current XML record.
     * 
     * @param xmlRecord the {@link XMLRecord}
     */
    public void setCurrentXMLRecord(XMLRecord xmlRecord)
    {
        // Only the last record set is kept; each call replaces the previous one.
        this.currentXMLRecord = xmlRecord;
    }
    
    /**
     * Returns the data exchange configuration specification
     * 
     * @return the {@link ImportDataExchangeConfigurationSpec}
     */
    public ImportDataExchangeConfigurationSpec getConfigurationSpec()
    {
        return this.configurationSpec;
    }
    
    /**
     * Set the data exchange configuration specification
     * 
     * @param configurationSpec dex configuration spec
     */
    public void setConfigurationSpec(ImportDataExchangeConfigurationSpec configurationSpec)
    {
        this.configurationSpec = configurationSpec;
    }
    
    /**
     * Returns the <code>ProfileManager</code> attached to the transfer controller.
     * 
     * @return the <code>ProfileManager</code>.
     */
    public ProfileManager getProfileManager()
    {
        return this.profileManager;
    }
}
