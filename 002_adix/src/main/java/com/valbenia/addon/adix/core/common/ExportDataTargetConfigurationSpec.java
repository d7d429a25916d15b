package com.valbenia.addon.adix.core.common;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLExportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.service.Session;

import java.io.File;

/**
 * Export target configuration built from an XMLExportConfigurationSpec or an XMLExportDataExchangeConfigurationSpec.
 */

public final class ExportDataTargetConfigurationSpec
{
   /**
    * This can be changed through setHeaderExported. The data-exchange constructor always starts it
    * false.
    */
   private boolean headerExported;
   private final boolean xmlIndented;
   private final boolean xmlCommentOmitted;
   /**
    * This is empty for a data-exchange spec and can be set afterwards.
    */
   private String targetVersion;
   private final Adaptation dataset;
   private final Session session;
   /**
    * This is set only by the data-exchange constructor or by createExportedFile. After the other
    * constructor it stays null until createExportedFile runs.
    */
   private File exportFile;
   /**
    * No constructor sets this, so it is null until setTargetApplication is called.
    */
   private CommonApplication targetApplication;

   /**
    * Instantiates a new ExportDataTargetConfigurationSpec from a XMLExportConfigurationSpec.
    */
   public ExportDataTargetConfigurationSpec(XMLExportConfigurationSpec spec)
   {
      super();
      this.headerExported = spec.isHeaderExported();
      this.xmlIndented = spec.isXMLIndented();
      this.xmlCommentOmitted = spec.isXMLCommentOmitted();
      this.targetVersion = spec.getTargetVersion();
      this.dataset = spec.getCurrentDataset();
      this.session = spec.getSession();
   }

   /**
    * Instantiates a new ExportDataTargetConfigurationSpec from a XMLExportDataExchangeConfigurationSpec.
    */
   public ExportDataTargetConfigurationSpec(XMLExportDataExchangeConfigurationSpec spec)
   {
      super();
      // A data-exchange spec starts with no header and an empty target version. Both can still be
      // changed through the setters.
      this.headerExported = false;
      this.xmlIndented = spec.getExportDataExchangeConfigurationSpec().isXMLIndented();
      this.xmlCommentOmitted = spec.getExportDataExchangeConfigurationSpec().isXMLCommentOmitted();
      this.targetVersion = "";
      this.dataset = spec.getCurrentDataset();
      this.session = spec.getSession();
      // The export file is taken from the inner spec here; the other constructor leaves it unset.
      this.exportFile = spec.getExportDataExchangeConfigurationSpec().getExportedFile();
   }

   /**
    * Gets the isHeaderExported
    * 
    * @return the isHeaderExported
    */
   public boolean isHeaderExported()
   {
      return headerExported;
   }

   /**
    * Gets the isXMLIndented
    * 
    * @return the isXMLIndented
    */
   public boolean isXMLIndented()
   {
      return xmlIndented;
   }

   /**
    * Gets the isXMLCommentOmitted
    * 
    * @return the isXMLCommentOmitted
    */
   public boolean isXMLCommentOmitted()
   {
      return xmlCommentOmitted;
   }

   /**
    * Gets the targetVersion
    * 
    * @return targetVersion the target version
    */
   public String getTargetVersion()
   {
      return targetVersion;
   }

   /**
    * Gets the dataset.
    *
    * @return the dataset
    */
   public Adaptation getDataset()
   {
      return dataset;
   }

   /**
    * Gets the session
    * 
    * @return the session
    */
   public Session getSession()
   {
      return session;
   }

   /**
    * Sets the headerExported field
    * 
    * @param headerExported the headerExported to set
    */
   public void setHeaderExported(boolean headerExported)
   {
      this.headerExported = headerExported;
   }

   /**
    * Sets the targetVersion field
    * 
    * @param targetVersion the targetVersion to set
    */
   public void setTargetVersion(String targetVersion)
   {
      this.targetVersion = targetVersion;
   }

   /**
    * Gets the targetApplication field
    * 
    * @return the targetApplication
    */
   public CommonApplication getTargetApplication()
   {
      return targetApplication;
   }

   /**
    * Sets the targetApplication field
    * 
    * @param targetApplication the targetApplication to set
    */
   public void setTargetApplication(CommonApplication targetApplication)
   {
      this.targetApplication = targetApplication;
   }

   /**
    * Gets the exportFile field
    * 
    * @return the exportFile
    */
   public File getExportFile()
   {
      return exportFile;
   }

   /**
    * This replaces any current export file with one under the module temporary root. The name is
    * built from the "dataexchange-" prefix and the ".xml" extension. Only the File object is
    * built; nothing is written to disk here.
    */
   public void createExportedFile()
   {
      this.exportFile = new File(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"), CommonUtils.getInstance().generateUUIDFileNameWithExtension("dataexchange-", ".xml"));
   }
}
