/*
 * Validates a table-mapping configuration record against the worksheet limits of its Excel save-as
 * format. The chain of lookups runs from the record's interface-configuration key, to that
 * configuration's save-as type and interface, then to the application-by-type entries at both ends
 * of the interface, and finally to their application types. When either end is Excel, the first
 * content row and column are range-checked. When the source is EBX and the target is Excel, the
 * row and column of the title, subtitle, column-title and data styles are also checked. Checks are
 * done in validateRowAndColumnPosition, which adds error-severity messages through
 * addErrorMessageToContext.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXStyleBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class TableMappingPreferenceConstraintOnTable implements ConstraintOnTableWithRecordLevelCheck
{
  /**
   * There is no table-level rule; every check runs per record in checkRecord.
   */
  @Override
  public void checkTable(ValueContextForValidationOnTable vContext)
  {
  }

  @Override
  public void setup(ConstraintContextOnTable context)
  {
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext vContext) throws InvalidSchemaException
  {
    return "";
  }

  @Override
  public void checkRecord(ValueContextForValidationOnRecord context)
  {
    try
    {
      ValueContext vContext = context.getRecord();
      Integer row = (Integer) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FirstRowOfContent);
      Integer column = (Integer) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FirstColumnOfContent);
      
      // An empty row or column defaults to 0, which lies inside both Excel ranges, so an empty
      // field never produces a position error.
      row = row == null ? 0 : row;
      column = column == null ? 0 : column;

      int rowPosition = row.intValue();
      int columnPosition = column.intValue();
      
      String fkAppInterfaceConfiguration = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration);
      // Without an interface configuration there is no save-as type and no interface to examine,
      // so the record is accepted.
      if (AddonStringUtils.isEmpty(fkAppInterfaceConfiguration))
      {
        return;
      }
      
      DEXInterfaceConfigurationTableReader interfaceConfigurationTableIndex = DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader();
      DEXInterfaceConfigurationBean interfaceConfigBean = interfaceConfigurationTableIndex.getDEXApplicationInterfaceConfiguration(fkAppInterfaceConfiguration);
      if (interfaceConfigBean == null)
      {
        return;
      }
      
      // The save-as type selects the limits that apply. A value matching neither EXCEL_2003 nor
      // EXCEL_2007 makes validateRowAndColumnPosition add nothing.
      String saveAsType = interfaceConfigBean.getSaveAsType();
      if (AddonStringUtils.isEmpty(saveAsType))
      {
        return;
      }
      
      DEXInterfaceTableReader interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
      DEXInterfaceBean interfaceBean = interfaceTableIndex.getDEXInterfaceBean(interfaceConfigBean.getApplicationInterface());
      
      DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
      // The application types come from the application-by-type entries at the interface's source
      // and target, not from the record itself.
      DEXApplicationByTypeBean srcAppByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(interfaceBean.getSourceApplicationByType());
      DEXApplicationByTypeBean tarAppByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(interfaceBean.getTargetApplicationByType());
      
      ApplicationType srcAppType = srcAppByTypeBean.getApplicationType();
      ApplicationType tarAppType = tarAppByTypeBean.getApplicationType();
      if (srcAppType == null || tarAppType == null)
      {
        return;
      }

      // The content position is checked whenever either side is Excel. Passing false selects the
      // messages that name no style, and the empty style type leaves the label unset.
      if (srcAppType.isExcel() || tarAppType.isExcel())
      {
        this.validateRowAndColumnPosition(context, saveAsType, rowPosition, columnPosition, false, "");
      }
      
      // Style positions apply only to EBX-to-Excel exports. For example, Excel to EBX had its
      // content position checked above but returns here.
      if (!srcAppType.isEBX() || !tarAppType.isExcel())
      {
        return;
      }
      
      String fkStyleForTitle = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTitleStyle);
      String fkStyleForSubtitle = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKSubtitleStyle);
      String fkStyleForColumnTitle = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKColumnTitleStyle);
      String fkStyleForData = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKDataStyle);

      // All four style keys must be set; if any one is empty, none of the styles is checked.
      if (AddonStringUtils.isEmpty(fkStyleForTitle) || AddonStringUtils.isEmpty(fkStyleForSubtitle) || AddonStringUtils.isEmpty(fkStyleForColumnTitle)
          || AddonStringUtils.isEmpty(fkStyleForData))
      {
        return;
      }
      
      // Each key is resolved through the cached style table. A single unresolved style skips all
      // four checks.
      DEXStyleBean titleStyle = DEXCacheFactory.getDEXCache().getStyleTableReader().getDEXStylePreferenceBean(fkStyleForTitle);
      DEXStyleBean subtitleStyle = DEXCacheFactory.getDEXCache().getStyleTableReader().getDEXStylePreferenceBean(fkStyleForSubtitle);
      DEXStyleBean columnTitleStyle = DEXCacheFactory.getDEXCache().getStyleTableReader().getDEXStylePreferenceBean(fkStyleForColumnTitle);
      DEXStyleBean dataStyle = DEXCacheFactory.getDEXCache().getStyleTableReader().getDEXStylePreferenceBean(fkStyleForData);

      if (titleStyle == null || subtitleStyle == null || columnTitleStyle == null || dataStyle == null)
      {
        return;
      }

      // Title style
      int rowOfTitleStyle = titleStyle.getRow();
      int columnOfTitleStyle = titleStyle.getColumn();
      // The type string must match one of the literals tested in validateRowAndColumnPosition;
      // otherwise the style label in the message stays null.
      this.validateRowAndColumnPosition(context, saveAsType, rowOfTitleStyle, columnOfTitleStyle, true, "titleStyle");

      // Subtitle style
      int rowOfSubtitleStyle = subtitleStyle.getRow();
      int columnOfSubtitleStyle = subtitleStyle.getColumn();
      this.validateRowAndColumnPosition(context, saveAsType, rowOfSubtitleStyle, columnOfSubtitleStyle, true, "subtitleStyle");

      // Column title
      int rowOfColumnTitleStyle = columnTitleStyle.getRow();
      int columnOfColumnTitleStyle = columnTitleStyle.getColumn();
      this.validateRowAndColumnPosition(context, saveAsType, rowOfColumnTitleStyle, columnOfColumnTitleStyle, true, "columnTitleStyle");

      // Data
      int rowOfDataStyle = dataStyle.getRow();
      int columnOfDataStyle = dataStyle.getColumn();
      this.validateRowAndColumnPosition(context, saveAsType, rowOfDataStyle, columnOfDataStyle, true, "dataStyle");
    }
    catch (Exception ex)
    {
      // Any exception from the reads or lookups is reported on the record as a message built from
      // that exception, rather than only being logged.
      context.addMessage(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      return;
    }
  }

  /**
   * Maps typeOfStyle to a label formatted in Locale.US, then picks zero-based limits by
   * saveAsType. The row and column are tested independently, so one call can add two errors.
   */
  private void validateRowAndColumnPosition(ValueContextForValidationOnRecord context, String saveAsType, int rowPosition, int columnPosition, boolean isStylePreference, String typeOfStyle)
  {
    // The label stays null when typeOfStyle matches none of the four known values, as in the
    // content-position call.
    String style = null;
    if ("titleStyle".equals(typeOfStyle))
    {
      style = AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Title().formatMessage(Locale.US);
    }
    else if ("subtitleStyle".equals(typeOfStyle))
    {
      style = AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Subtitle().formatMessage(Locale.US);
    }
    else if ("columnTitleStyle".equals(typeOfStyle))
    {
      style = AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ColumnTitle().formatMessage(Locale.US);
    }
    else if ("dataStyle".equals(typeOfStyle))
    {
      style = AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Data().formatMessage(Locale.US);
    }

    // Excel 2003 allows rows 0 to 65535 and columns 0 to 255. For example, row 70000 with column
    // 300 adds both a row error and a column error.
    if (AdixConstants.EXTENSION.EXCEL_2003.equals(saveAsType))
    {
      // row position
      if (rowPosition < 0 || rowPosition > 65535)
      {
        // The style flag only chooses the wording; the same limit is passed in both cases as a
        // string, together with the format label.
        if (isStylePreference)
          this.addErrorMessageToContext(context, AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_StyleRowMandatory(style, String.valueOf(65535), AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2003()));
        else
          this.addErrorMessageToContext(context, AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_RowMandatoryForDEX(String.valueOf(65535), AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2003()));
      }

      // column position
      if (columnPosition < 0 || columnPosition > 255)
      {
        if (isStylePreference)
          this.addErrorMessageToContext(context, AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_StyleColumnMandatory(style, String.valueOf(255), AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2003()));
        else
          this.addErrorMessageToContext(context, AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ColumnMandatoryForDEX(String.valueOf(255), AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2003()));
      }
    }
    else if (AdixConstants.EXTENSION.EXCEL_2007.equals(saveAsType))
    {
      // row position
      if (rowPosition < 0 || rowPosition > 1048575)
      {
        // Excel 2007 allows rows 0 to 1048575. For example, row 1048576 or -1 fails here, and the
        // column is still checked below against 16383.
        if (isStylePreference)
          this.addErrorMessageToContext(context, AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_StyleRowMandatory(style, String.valueOf(1048575), AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2007()));
        else
          this.addErrorMessageToContext(context, AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_RowMandatoryForDEX(String.valueOf(1048575), AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2007()));
      }

      // column position
      if (columnPosition < 0 || columnPosition > 16383)
      {
        if (isStylePreference)
          this.addErrorMessageToContext(context, AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_StyleColumnMandatory(style, String.valueOf(16383), AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2007()));
        else
          this.addErrorMessageToContext(context, AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ColumnMandatoryForDEX(String.valueOf(16383), AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2007()));
      }
    }
  }
  
  private void addErrorMessageToContext(ValueContextForValidationOnRecord context, UserMessage errorMessage)
  {
    // The severity is forced to ERROR on the message object before it is attached to the record.
    errorMessage.setSeverity(Severity.ERROR);
    context.addMessage(errorMessage);
  }

}
