package com.valbenia.addon.tese.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

public final class TeseInfoMessages  {

    public static final String BASE_NAME = "com.valbenia.addon.tese.i18n.teseInfoMessages";
    public static final ClassLoader CLASS_LOADER = TeseInfoMessages.class.getClassLoader();
    public static final String PSchema_Extension_Search_Strategy_Parameter_MaxCodeLength = "schema.extension.search.strategy.parameter.maxCodeLength";
    public static final String PSchema_Extension_Search_Strategy_Parameter_MaxEditDistance = "schema.extension.search.strategy.parameter.maxEditDistance";
    public static final String PSchema_Extension_Search_Strategy_Parameter_MaxSize = "schema.extension.search.strategy.parameter.maxSize";
    public static final String PSchema_Extension_Search_Strategy_Parameter_MinSize = "schema.extension.search.strategy.parameter.minSize";
    public static final String PSchema_Extension_Search_Strategy_Parameter_Tokenized = "schema.extension.search.strategy.parameter.tokenized";
    public static final String PTese_Addon_Full_Label = "tese.addon.full.label";
    public static final String PTese_DataSpace_Description = "tese.dataSpace.description";
    public static final String PTese_DataSpace_Label = "tese.dataSpace.label";
    public static final String PTese_Description = "tese.description";
    public static final String PTese_Full_Label = "tese.full.label";
    public static final String PTese_Label = "tese.label";
    public static final String PTese_Register_CustomStopwords = "tese.register.customStopwords";
    public static final String PTese_Register_CustomSynonyms = "tese.register.customSynonyms";
    public static final String PTese_Search_Model_Algorithm_DoubleMetaPhone_Description = "tese.search.model.algorithm.doubleMetaPhone.description";
    public static final String PTese_Search_Model_Algorithm_Levenshtein_Description = "tese.search.model.algorithm.levenshtein.description";
    public static final String PTese_Search_Model_Algorithm_NGram_Description = "tese.search.model.algorithm.nGram.description";
    public static final String PTese_Search_Model_Algorithm_SoundexAlgorithm_Description = "tese.search.model.algorithm.soundexAlgorithm.description";
    public static final String PTese_Search_Ui_Criteria_Button_Search = "tese.search.ui.criteria.button.search";
    public static final String PTese_Search_Ui_Criteria_Clear = "tese.search.ui.criteria.clear";
    public static final String PTese_Search_Ui_Filter_Apply = "tese.search.ui.filter.apply";
    public static final String PTese_Search_Ui_Filter_DataspaceDataset = "tese.search.ui.filter.dataspaceDataset";
    public static final String PTese_Search_Ui_Filter_Fields = "tese.search.ui.filter.fields";
    public static final String PTese_Search_Ui_Filter_Filter = "tese.search.ui.filter.filter";
    public static final String PTese_Search_Ui_Filter_Filtered = "tese.search.ui.filter.filtered";
    public static final String PTese_Search_Ui_Filter_Filters = "tese.search.ui.filter.filters";
    public static final String PTese_Search_Ui_Filter_SelectAll = "tese.search.ui.filter.selectAll";
    public static final String PTese_Search_Ui_Label_All = "tese.search.ui.label.all";
    public static final String PTese_Search_Ui_Result_NoResult = "tese.search.ui.result.noResult";
    public static final String PTese_Search_Ui_SearchTemplate = "tese.search.ui.searchTemplate";
    public static final String PTese_Search_Ui_Sensibility_Button_Close = "tese.search.ui.sensibility.button.close";
    public static final String PTese_Search_Ui_Tooltip_ClearButton = "tese.search.ui.tooltip.clearButton";
    public static final String PTese_Search_Ui_Tooltip_HistoryButton = "tese.search.ui.tooltip.historyButton";
    public static final String PTese_Search_Ui_Tooltip_RemoveButton = "tese.search.ui.tooltip.removeButton";
    public static final String PTese_Search_Ui_Tooltip_SearchButton = "tese.search.ui.tooltip.searchButton";
    public static final String PTese_Search_Ui_View_Web_Data_Set = "tese.search.ui.view.web.data.set";
    public static final String PTese_Search_Ui_View_Web_Histories_Total = "tese.search.ui.view.web.histories.total";
    public static final String PTese_Search_Ui_View_Web_History = "tese.search.ui.view.web.history";
    public static final String PTese_Search_Ui_View_Web_History_Clear = "tese.search.ui.view.web.history.clear";
    public static final String PTese_Search_Ui_View_Web_History_Clear_Confirm_Question = "tese.search.ui.view.web.history.clear.confirm.question";
    public static final String PTese_Search_Ui_View_Web_History_No_Result = "tese.search.ui.view.web.history.no.result";
    public static final String PTese_Search_Ui_View_Web_History_Result_Number = "tese.search.ui.view.web.history.result.number";
    public static final String PTese_Search_Ui_View_Web_History_Time = "tese.search.ui.view.web.history.time";
    public static final String PTese_Search_Ui_View_Web_History_Total = "tese.search.ui.view.web.history.total";
    public static final String PTese_Search_Ui_View_Web_Result = "tese.search.ui.view.web.result";
    public static final String PTese_Search_Ui_View_Web_Result_Field_Value = "tese.search.ui.view.web.result.field.value";
    public static final String PTese_Search_Ui_View_Web_Result_NoPermission = "tese.search.ui.view.web.result.noPermission";
    public static final String PTese_Search_Ui_View_Web_Result_NoResult = "tese.search.ui.view.web.result.noResult";
    public static final String PTese_Service_Purge_History_Description = "tese.service.purge.history.description";
    public static final String PTese_Service_Purge_History_Label = "tese.service.purge.history.label";
    public static final String PTese_Service_Purge_History_Success_Message = "tese.service.purge.history.success.message";

/** Generated method. 
  * @see "teseInfoMessages.properties Key: schema.extension.search.strategy.parameter.maxCodeLength"
  * @generated
  */
public static UserMessageRef get_Schema_Extension_Search_Strategy_Parameter_MaxCodeLength(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PSchema_Extension_Search_Strategy_Parameter_MaxCodeLength,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: schema.extension.search.strategy.parameter.maxEditDistance"
  * @generated
  */
public static UserMessageRef get_Schema_Extension_Search_Strategy_Parameter_MaxEditDistance(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PSchema_Extension_Search_Strategy_Parameter_MaxEditDistance,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: schema.extension.search.strategy.parameter.maxSize"
  * @generated
  */
public static UserMessageRef get_Schema_Extension_Search_Strategy_Parameter_MaxSize(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PSchema_Extension_Search_Strategy_Parameter_MaxSize,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: schema.extension.search.strategy.parameter.minSize"
  * @generated
  */
public static UserMessageRef get_Schema_Extension_Search_Strategy_Parameter_MinSize(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PSchema_Extension_Search_Strategy_Parameter_MinSize,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: schema.extension.search.strategy.parameter.tokenized"
  * @generated
  */
public static UserMessageRef get_Schema_Extension_Search_Strategy_Parameter_Tokenized(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PSchema_Extension_Search_Strategy_Parameter_Tokenized,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.addon.full.label"
  * @generated
  */
public static UserMessageRef get_Tese_Addon_Full_Label(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Addon_Full_Label,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.dataSpace.description"
  * @generated
  */
public static UserMessageRef get_Tese_DataSpace_Description(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_DataSpace_Description,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.dataSpace.label"
  * @generated
  */
public static UserMessageRef get_Tese_DataSpace_Label(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_DataSpace_Label,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.description"
  * @generated
  */
public static UserMessageRef get_Tese_Description(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Description,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.full.label"
  * @generated
  */
public static UserMessageRef get_Tese_Full_Label(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Full_Label,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.label"
  * @generated
  */
public static UserMessageRef get_Tese_Label(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Label,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.register.customStopwords"
  * @generated
  */
public static UserMessageRef get_Tese_Register_CustomStopwords(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Register_CustomStopwords,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.register.customSynonyms"
  * @generated
  */
public static UserMessageRef get_Tese_Register_CustomSynonyms(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Register_CustomSynonyms,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.model.algorithm.doubleMetaPhone.description"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Model_Algorithm_DoubleMetaPhone_Description(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Model_Algorithm_DoubleMetaPhone_Description,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.model.algorithm.levenshtein.description"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Model_Algorithm_Levenshtein_Description(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Model_Algorithm_Levenshtein_Description,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.model.algorithm.nGram.description"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Model_Algorithm_NGram_Description(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Model_Algorithm_NGram_Description,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.model.algorithm.soundexAlgorithm.description"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Model_Algorithm_SoundexAlgorithm_Description(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Model_Algorithm_SoundexAlgorithm_Description,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.criteria.button.search"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Criteria_Button_Search(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Criteria_Button_Search,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.criteria.clear"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Criteria_Clear(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Criteria_Clear,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.filter.apply"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Filter_Apply(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Filter_Apply,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.filter.dataspaceDataset"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Filter_DataspaceDataset(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Filter_DataspaceDataset,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.filter.fields"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Filter_Fields(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Filter_Fields,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.filter.filter"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Filter_Filter(
      java.lang.Object p1
)
{
    Object[] params = new Object[]{p1};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Filter_Filter,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.filter.filtered"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Filter_Filtered(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Filter_Filtered,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.filter.filters"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Filter_Filters(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Filter_Filters,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.filter.selectAll"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Filter_SelectAll(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Filter_SelectAll,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.label.all"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Label_All(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Label_All,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.result.noResult"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Result_NoResult(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Result_NoResult,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.searchTemplate"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_SearchTemplate(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_SearchTemplate,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.sensibility.button.close"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Sensibility_Button_Close(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Sensibility_Button_Close,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.tooltip.clearButton"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Tooltip_ClearButton(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Tooltip_ClearButton,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.tooltip.historyButton"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Tooltip_HistoryButton(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Tooltip_HistoryButton,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.tooltip.removeButton"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Tooltip_RemoveButton(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Tooltip_RemoveButton,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.tooltip.searchButton"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_Tooltip_SearchButton(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_Tooltip_SearchButton,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.view.web.data.set"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_View_Web_Data_Set(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_View_Web_Data_Set,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.view.web.histories.total"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_View_Web_Histories_Total(
      java.lang.Object p1
)
{
    Object[] params = new Object[]{p1};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_View_Web_Histories_Total,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.view.web.history"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_View_Web_History(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_View_Web_History,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.view.web.history.clear"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_View_Web_History_Clear(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_View_Web_History_Clear,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.view.web.history.clear.confirm.question"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_View_Web_History_Clear_Confirm_Question(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_View_Web_History_Clear_Confirm_Question,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.view.web.history.no.result"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_View_Web_History_No_Result(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_View_Web_History_No_Result,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.view.web.history.result.number"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_View_Web_History_Result_Number(
      java.lang.Object p1
)
{
    Object[] params = new Object[]{p1};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_View_Web_History_Result_Number,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.view.web.history.time"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_View_Web_History_Time(
      java.lang.Object p1,
      java.lang.Object p2
)
{
    Object[] params = new Object[]{p1, p2};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_View_Web_History_Time,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.view.web.history.total"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_View_Web_History_Total(
      java.lang.Object p1
)
{
    Object[] params = new Object[]{p1};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_View_Web_History_Total,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.view.web.result"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_View_Web_Result(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_View_Web_Result,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.view.web.result.field.value"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_View_Web_Result_Field_Value(
      java.lang.Object p1
)
{
    Object[] params = new Object[]{p1};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_View_Web_Result_Field_Value,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.view.web.result.noPermission"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_View_Web_Result_NoPermission(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_View_Web_Result_NoPermission,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.search.ui.view.web.result.noResult"
  * @generated
  */
public static UserMessageRef get_Tese_Search_Ui_View_Web_Result_NoResult(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Search_Ui_View_Web_Result_NoResult,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.service.purge.history.description"
  * @generated
  */
public static UserMessageRef get_Tese_Service_Purge_History_Description(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Service_Purge_History_Description,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.service.purge.history.label"
  * @generated
  */
public static UserMessageRef get_Tese_Service_Purge_History_Label(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Service_Purge_History_Label,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}

/** Generated method. 
  * @see "teseInfoMessages.properties Key: tese.service.purge.history.success.message"
  * @generated
  */
public static UserMessageRef get_Tese_Service_Purge_History_Success_Message(
)
{
    Object[] params = new Object[]{};
    return new UserMessageRefXML(
    	Severity.INFO,     	PTese_Service_Purge_History_Success_Message,
    	BASE_NAME,
    	params,
    	CLASS_LOADER);
}
}
