/*
 * Base state for generation set up from an uploaded file. It extends the default configuration
 * spec with mutable fields that pages set and read: the previous and next page actions, whether
 * the file has a header row, the uploaded file, and its original name. Header use starts as true
 * and the original name starts empty. The page actions and the file stay null until set.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel;

import com.valbenia.addon.adix.core.administrationspec.DefaultConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel.GenerationConfigurationSpec;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.service.ServiceContext;

import java.io.File;
import java.util.Locale;

/**
 * The base class for the generation configuration from a file.
 * 
 *
 * @param <T> the table type to generation from file.
 */
public abstract class GenerationFromFileConfigurationSpec<T extends Table> extends DefaultConfigurationSpec<T> implements GenerationConfigurationSpec<T>
{
  private DEXPageAction previousPage;
  private DEXPageAction nextPage;
  private boolean headerUsed;
  private File uploadedFile;
  private String originalFileName;

  public GenerationFromFileConfigurationSpec(ServiceContext serviceContext)
  {
    super(serviceContext);

    headerUsed = true;
    originalFileName = "";
  }

  public DEXPageAction getPreviousPage()
  {
    return previousPage;
  }

  public void setPreviousPage(DEXPageAction previousPage)
  {
    this.previousPage = previousPage;
  }

  public DEXPageAction getNextPage()
  {
    return nextPage;
  }

  public void setNextPage(DEXPageAction nextPage)
  {
    this.nextPage = nextPage;
  }

  public boolean isHeaderUsed()
  {
    return headerUsed;
  }

  public void setHeaderUsed(boolean headerUsed)
  {
    this.headerUsed = headerUsed;
  }

  public File getUploadedFile()
  {
    return uploadedFile;
  }

  public void setUploadedFile(File uploadedFile)
  {
    this.uploadedFile = uploadedFile;
  }

  /**
   * The locale is read from the session on each call rather than stored, so it follows the
   * session's current locale.
   */
  @Override
  public Locale getLocale()
  {
    return getSession().getLocale();
  }

  public String getOriginalFileName()
  {
    return originalFileName;
  }

  public void setOriginalFileName(String originalFileName)
  {
    this.originalFileName = originalFileName;
  }
}
