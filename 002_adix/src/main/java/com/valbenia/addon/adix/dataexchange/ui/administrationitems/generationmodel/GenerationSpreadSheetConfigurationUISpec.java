/*
 * Holds the values a spreadsheet generation configuration screen starts from: header in use,
 * service on a table, a template format whose data starts at column 1, row 3, and whether the
 * uploaded file is Excel 2007.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel;

import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;

import java.io.File;

/**
 * This class is used for showing spreadsheet configuration(Excel and CSV)  for generation model screen.
 */
public final class GenerationSpreadSheetConfigurationUISpec
    implements GenerationModelConfigurationUISpec
{
  private final boolean headerUsed;
  private final TemplateFormat templateFormat;
  private final boolean serviceOnTable;
  /**
   * Not final, because the file constructor assigns it again after delegating to the default
   * constructor.
   */
  private boolean excel2007;
  
  /**
   * Constructor
   * Initialize information of spec
   */
  public GenerationSpreadSheetConfigurationUISpec()
  {
    this.headerUsed =true;
    this.serviceOnTable=true;
    this.templateFormat = new TemplateFormat();
    this.templateFormat.getDataFormatStyle().setColumn(1);
    this.templateFormat.getDataFormatStyle().setRow(3);
    this.excel2007 = false;
  }
  
  public GenerationSpreadSheetConfigurationUISpec(File file)
  {
    this();
    // A null file or a null name keeps the value false; otherwise FileUtils decides from the file
    // name alone.
    if (file == null || file.getName()==null)
    {
      excel2007 = false;
    }
    else
    {
      excel2007 = FileUtils.getInstance().isExcel2007(file.getName());
    }
  }
  
  /**
   * @return the headerUsed
   */
  public boolean isHeaderUsed()
  {
    return headerUsed;
  }

  /**
   * @return the templateFormat
   */
  public TemplateFormat getTemplateFormat()
  {
    return templateFormat;
  }

  /**
   * @return the serviceOnTable
   */
  public boolean isServiceOnTable()
  {
    return serviceOnTable;
  }
  
  /**
   * @return the excel2007
   */
  public boolean isExcel2007()
  {
    return excel2007;
  }
  
  @Override
  public ApplicationType getApplicationType()
  {
    return ApplicationType.CSV;
  }
  
}
