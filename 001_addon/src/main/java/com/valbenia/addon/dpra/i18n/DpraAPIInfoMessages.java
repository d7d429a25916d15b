/*
 * Maps a fixed set of dotted message keys to message references. Each public String constant holds
 * one key, and each static getter wraps that key in a new UserMessageRefXML built from INFO
 * severity, the shared BASE_NAME, an empty argument array and CLASS_LOADER. Callers can read a key
 * constant directly or call the matching getter, and both routes reach the same key text. Nothing
 * changes after class initialization, and no call order is required. Constants and getters are
 * laid out in the alphabetical order of their keys, grouped by the segment after the dpra prefix.
 */
package com.valbenia.addon.dpra.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Every member is static and the class is final, so it cannot be subclassed, and no getter needs
 * an instance to be called.
 */
public final class DpraAPIInfoMessages
{
	/**
	 * Passed as the third constructor argument by all 49 getters below, so changing this one value
	 * changes it for every reference they build at once.
	 */
	public static final String BASE_NAME = "com.valbenia.addon.dpra.i18n.dpraAPIInfoMessages";

	/**
	 * Read once when the class is initialized, from the loader that loaded this class rather than
	 * from any caller, and handed unchanged to every getter, so references built for callers in
	 * other loaders still carry this one.
	 */
	public static final ClassLoader CLASS_LOADER = DpraAPIInfoMessages.class.getClassLoader();

	/**
	 * Key constants follow one naming rule: drop the leading P, lowercase the rest and turn each
	 * underscore into a dot. For example, PDpra_Referencedata_Assettype_Dataset_Label becomes
	 * dpra.referencedata.assettype.dataset.label. Each value is also copied into its getter's
	 * Javadoc, and the compiler does not tie the two together, so a renamed key has to be changed
	 * in both places.
	 */
	public static final String PDpra_Referencedata_Assettype_Dataset_Label = "dpra.referencedata.assettype.dataset.label";
	
	public static final String PDpra_Referencedata_Assettype_Dataspace_Label = "dpra.referencedata.assettype.dataspace.label";
	
	public static final String PDpra_Referencedata_Assettype_Field_Label = "dpra.referencedata.assettype.field.label";
	
	public static final String PDpra_Referencedata_Assettype_Table_Label = "dpra.referencedata.assettype.table.label";
	
	public static final String PDpra_Referencedata_Assettype_Workflow_Label = "dpra.referencedata.assettype.workflow.label";
	
	/**
	 * Seven chart-type keys run from bar to stackedcolumn. Because multirowcard and stackedcolumn
	 * are single key segments, their constant names capitalize only the first letter instead of
	 * splitting into extra words.
	 */
	public static final String PDpra_Referencedata_Charttype_Bar_Label = "dpra.referencedata.charttype.bar.label";
	
	public static final String PDpra_Referencedata_Charttype_Card_Label = "dpra.referencedata.charttype.card.label";
	
	public static final String PDpra_Referencedata_Charttype_Column_Label = "dpra.referencedata.charttype.column.label";
	
	public static final String PDpra_Referencedata_Charttype_Donut_Label = "dpra.referencedata.charttype.donut.label";
	
	public static final String PDpra_Referencedata_Charttype_Line_Label = "dpra.referencedata.charttype.line.label";
	
	public static final String PDpra_Referencedata_Charttype_Multirowcard_Label = "dpra.referencedata.charttype.multirowcard.label";
	
	public static final String PDpra_Referencedata_Charttype_Stackedcolumn_Label = "dpra.referencedata.charttype.stackedcolumn.label";
	
	/**
	 * Three computation-frequency keys. Ondemand and realtime are single segments, so the names
	 * read Ondemand and Realtime, following the same one-capital-per-segment rule.
	 */
	public static final String PDpra_Referencedata_Computationfrequency_Ondemand_Label = "dpra.referencedata.computationfrequency.ondemand.label";
	
	public static final String PDpra_Referencedata_Computationfrequency_Realtime_Label = "dpra.referencedata.computationfrequency.realtime.label";
	
	public static final String PDpra_Referencedata_Computationfrequency_Schedule_Label = "dpra.referencedata.computationfrequency.schedule.label";
	
	/**
	 * Four legend-position keys, listed alphabetically as bottom, left, right and top rather than
	 * in any on-screen order.
	 */
	public static final String PDpra_Referencedata_Legendposition_Bottom_Label = "dpra.referencedata.legendposition.bottom.label";
	
	public static final String PDpra_Referencedata_Legendposition_Left_Label = "dpra.referencedata.legendposition.left.label";
	
	public static final String PDpra_Referencedata_Legendposition_Right_Label = "dpra.referencedata.legendposition.right.label";
	
	public static final String PDpra_Referencedata_Legendposition_Top_Label = "dpra.referencedata.legendposition.top.label";
	
	/**
	 * Seven periodicity keys, including none. The list is alphabetical rather than ordered by
	 * period length, so semesterly sorts after quarterly and before weekly.
	 */
	public static final String PDpra_Referencedata_Periodicity_Daily_Label = "dpra.referencedata.periodicity.daily.label";
	
	public static final String PDpra_Referencedata_Periodicity_Monthly_Label = "dpra.referencedata.periodicity.monthly.label";
	
	public static final String PDpra_Referencedata_Periodicity_None_Label = "dpra.referencedata.periodicity.none.label";
	
	public static final String PDpra_Referencedata_Periodicity_Quarterly_Label = "dpra.referencedata.periodicity.quarterly.label";
	
	public static final String PDpra_Referencedata_Periodicity_Semesterly_Label = "dpra.referencedata.periodicity.semesterly.label";
	
	public static final String PDpra_Referencedata_Periodicity_Weekly_Label = "dpra.referencedata.periodicity.weekly.label";
	
	public static final String PDpra_Referencedata_Periodicity_Yearly_Label = "dpra.referencedata.periodicity.yearly.label";
	
	/**
	 * These keys leave the referencedata branch for a schema branch and sort after every
	 * referencedata key, because s follows r.
	 */
	public static final String PDpra_Schema_Datatype_Interval_Label = "dpra.schema.datatype.interval.label";
	
	public static final String PDpra_Schema_Datatype_Percent_Label = "dpra.schema.datatype.percent.label";
	
	public static final String PDpra_Schema_Datatype_Profile_Label = "dpra.schema.datatype.profile.label";
	
	/**
	 * Filter-operation keys add the longest prefix,
	 * dpra.ui.indicator.configuration.filter.operation, followed by a value kind (date, number or
	 * string) and then the operation. The date group has five entries, ending with equal.
	 */
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_Date_After_Label = "dpra.ui.indicator.configuration.filter.operation.date.after.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_Date_Afterorequal_Label = "dpra.ui.indicator.configuration.filter.operation.date.afterorequal.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_Date_Before_Label = "dpra.ui.indicator.configuration.filter.operation.date.before.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_Date_Beforeorequal_Label = "dpra.ui.indicator.configuration.filter.operation.date.beforeorequal.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_Date_Equal_Label = "dpra.ui.indicator.configuration.filter.operation.date.equal.label";
	
	/**
	 * These two keys have no date, number or string segment between operation and the operation
	 * name. They sit between the date and number groups because isnotnull and isnull sort after
	 * date and before number, and isnotnull comes before isnull because o precedes u.
	 */
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_Isnotnull_Label = "dpra.ui.indicator.configuration.filter.operation.isnotnull.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_Isnull_Label = "dpra.ui.indicator.configuration.filter.operation.isnull.label";
	
	/**
	 * Six number operations. Each or-equal variant sorts directly after its strict form, and
	 * notequal falls between greaterorequal and smaller.
	 */
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_Number_Equal_Label = "dpra.ui.indicator.configuration.filter.operation.number.equal.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_Number_Greater_Label = "dpra.ui.indicator.configuration.filter.operation.number.greater.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_Number_Greaterorequal_Label = "dpra.ui.indicator.configuration.filter.operation.number.greaterorequal.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_Number_Notequal_Label = "dpra.ui.indicator.configuration.filter.operation.number.notequal.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_Number_Smaller_Label = "dpra.ui.indicator.configuration.filter.operation.number.smaller.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_Number_Smallerorequal_Label = "dpra.ui.indicator.configuration.filter.operation.number.smallerorequal.label";
	
	/**
	 * Seven string operations, from contain to startwith. The string group uses different where
	 * the number group uses notequal, so the two inequalities are separate keys with separate
	 * constants.
	 */
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_String_Contain_Label = "dpra.ui.indicator.configuration.filter.operation.string.contain.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_String_Different_Label = "dpra.ui.indicator.configuration.filter.operation.string.different.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_String_Endwith_Label = "dpra.ui.indicator.configuration.filter.operation.string.endwith.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_String_Equal_Label = "dpra.ui.indicator.configuration.filter.operation.string.equal.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_String_Isempty_Label = "dpra.ui.indicator.configuration.filter.operation.string.isempty.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_String_Isnotempty_Label = "dpra.ui.indicator.configuration.filter.operation.string.isnotempty.label";
	
	public static final String PDpra_Ui_Indicator_Configuration_Filter_Operation_String_Startwith_Label = "dpra.ui.indicator.configuration.filter.operation.string.startwith.label";
	
	/**
	 * dpra.referencedata.assettype.dataset.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Assettype_Dataset_Label()
	{
		// Every call allocates a new zero-length argument array and a new reference, so nothing is
		// cached or shared between callers; the array length of 0 is the number of values this
		// reference carries for its message.
		Object[] ps = new Object[0];
		// Severity.INFO is fixed here and in every sibling getter, so a caller who wants another
		// severity has to build its own reference from the key constant.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Assettype_Dataset_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.assettype.dataspace.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Assettype_Dataspace_Label()
	{
		Object[] ps = new Object[0];
		// Same body as the dataset getter except for the key constant. When copying a body for a
		// new key, that argument is the one to change; a wrong constant still compiles and
		// silently yields the wrong label.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Assettype_Dataspace_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.assettype.field.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Assettype_Field_Label()
	{
		Object[] ps = new Object[0];
		// Passing the constant rather than a literal keeps this getter and any direct reader of
		// PDpra_Referencedata_Assettype_Field_Label on the same text.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Assettype_Field_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.assettype.table.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Assettype_Table_Label()
	{
		Object[] ps = new Object[0];
		// Getter names mirror their constants by replacing the leading P with get_, so
		// PDpra_Referencedata_Assettype_Table_Label pairs with
		// get_Dpra_Referencedata_Assettype_Table_Label.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Assettype_Table_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.assettype.workflow.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Assettype_Workflow_Label()
	{
		Object[] ps = new Object[0];
		// Last of the five asset-type getters. Together with its constant, it closes the assettype
		// group before the charttype keys begin.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Assettype_Workflow_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.charttype.bar.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Charttype_Bar_Label()
	{
		Object[] ps = new Object[0];
		// The declared return type is the interface UserMessageRef, so callers of this getter and
		// its siblings do not depend on the concrete class constructed here.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Charttype_Bar_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.charttype.card.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Charttype_Card_Label()
	{
		Object[] ps = new Object[0];
		// Never returns null: the returned expression is a constructor call, which either yields a
		// new object or throws.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Charttype_Card_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.charttype.column.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Charttype_Column_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Charttype_Column_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.charttype.donut.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Charttype_Donut_Label()
	{
		Object[] ps = new Object[0];
		// Takes no arguments and reads only static final fields, so every caller on every thread
		// gets a reference with the same content.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Charttype_Donut_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.charttype.line.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Charttype_Line_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Charttype_Line_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.charttype.multirowcard.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Charttype_Multirowcard_Label()
	{
		Object[] ps = new Object[0];
		// Two calls produce two distinct objects carrying the same key, so comparing results of
		// separate calls by identity gives false.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Charttype_Multirowcard_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.charttype.stackedcolumn.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Charttype_Stackedcolumn_Label()
	{
		Object[] ps = new Object[0];
		// Traced example: this call builds a reference whose key is
		// dpra.referencedata.charttype.stackedcolumn.label, with INFO severity and no arguments.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Charttype_Stackedcolumn_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.computationfrequency.ondemand.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Computationfrequency_Ondemand_Label()
	{
		Object[] ps = new Object[0];
		// First of the three computation-frequency getters, which follow the same order as their
		// constants: ondemand, realtime, schedule.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Computationfrequency_Ondemand_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.computationfrequency.realtime.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Computationfrequency_Realtime_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Computationfrequency_Realtime_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.computationfrequency.schedule.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Computationfrequency_Schedule_Label()
	{
		Object[] ps = new Object[0];
		// No state is read or written besides the static finals, so these getters can be called in
		// any order and any number of times.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Computationfrequency_Schedule_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.legendposition.bottom.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Legendposition_Bottom_Label()
	{
		Object[] ps = new Object[0];
		// First of the four legend-position getters, which follow their constants in alphabetical
		// order.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Legendposition_Bottom_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.legendposition.left.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Legendposition_Left_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Legendposition_Left_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.legendposition.right.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Legendposition_Right_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Legendposition_Right_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.legendposition.top.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Legendposition_Top_Label()
	{
		Object[] ps = new Object[0];
		// The top key sorts last among the legend positions, so this getter ends that group before
		// periodicity begins.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Legendposition_Top_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.periodicity.daily.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Periodicity_Daily_Label()
	{
		Object[] ps = new Object[0];
		// First of the seven periodicity getters; each passes a constant from the periodicity
		// block and nothing else varies.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Periodicity_Daily_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.periodicity.monthly.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Periodicity_Monthly_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Periodicity_Monthly_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.periodicity.none.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Periodicity_None_Label()
	{
		Object[] ps = new Object[0];
		// The none periodicity gets its own key and getter like any other value, so it is looked
		// up the same way as daily or yearly.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Periodicity_None_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.periodicity.quarterly.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Periodicity_Quarterly_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Periodicity_Quarterly_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.periodicity.semesterly.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Periodicity_Semesterly_Label()
	{
		Object[] ps = new Object[0];
		// Traced example: the constant passed here is
		// PDpra_Referencedata_Periodicity_Semesterly_Label, whose text is
		// dpra.referencedata.periodicity.semesterly.label.
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Periodicity_Semesterly_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.periodicity.weekly.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Periodicity_Weekly_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Periodicity_Weekly_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.referencedata.periodicity.yearly.label
	 */
	public static UserMessageRef get_Dpra_Referencedata_Periodicity_Yearly_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Referencedata_Periodicity_Yearly_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.schema.datatype.interval.label
	 */
	public static UserMessageRef get_Dpra_Schema_Datatype_Interval_Label()
	{
		Object[] ps = new Object[0];
		// First schema getter. Like the referencedata getters, it passes the same BASE_NAME and
		// CLASS_LOADER, so both branches share one base name and loader.
		return new UserMessageRefXML(Severity.INFO, PDpra_Schema_Datatype_Interval_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.schema.datatype.percent.label
	 */
	public static UserMessageRef get_Dpra_Schema_Datatype_Percent_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Schema_Datatype_Percent_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.schema.datatype.profile.label
	 */
	public static UserMessageRef get_Dpra_Schema_Datatype_Profile_Label()
	{
		Object[] ps = new Object[0];
		// Last of the three datatype getters; profile sorts after percent because f follows c.
		return new UserMessageRefXML(Severity.INFO, PDpra_Schema_Datatype_Profile_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.date.after.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Date_After_Label()
	{
		Object[] ps = new Object[0];
		// First filter-operation getter. The date group continues through equal before the untyped
		// null checks.
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_Date_After_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.date.afterorequal.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Date_Afterorequal_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_Date_Afterorequal_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.date.before.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Date_Before_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_Date_Before_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.date.beforeorequal.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Date_Beforeorequal_Label()
	{
		Object[] ps = new Object[0];
		// The or-equal date variant follows its strict form here, mirroring the order of the
		// constants above.
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_Date_Beforeorequal_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.date.equal.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Date_Equal_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_Date_Equal_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.isnotnull.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Isnotnull_Label()
	{
		Object[] ps = new Object[0];
		// Uses the untyped isnotnull key, which has no date, number or string segment.
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_Isnotnull_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.isnull.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Isnull_Label()
	{
		Object[] ps = new Object[0];
		// The isnull key sorts after isnotnull, so this getter comes second in the pair.
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_Isnull_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.number.equal.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Number_Equal_Label()
	{
		Object[] ps = new Object[0];
		// First of the six number getters; each differs from the date getters only in the number
		// segment of its key.
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_Number_Equal_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.number.greater.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Number_Greater_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_Number_Greater_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.number.greaterorequal.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Number_Greaterorequal_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_Number_Greaterorequal_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.number.notequal.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Number_Notequal_Label()
	{
		Object[] ps = new Object[0];
		// Traced example: the key passed here is
		// dpra.ui.indicator.configuration.filter.operation.number.notequal.label, and it sits
		// between greaterorequal and smaller.
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_Number_Notequal_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.number.smaller.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Number_Smaller_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_Number_Smaller_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.number.smallerorequal.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_Number_Smallerorequal_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_Number_Smallerorequal_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.string.contain.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_String_Contain_Label()
	{
		Object[] ps = new Object[0];
		// First of the seven string getters, which run from contain to startwith.
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_String_Contain_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.string.different.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_String_Different_Label()
	{
		Object[] ps = new Object[0];
		// Uses the string-specific different key, not the number group's notequal constant, even
		// though both read as inequality.
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_String_Different_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.string.endwith.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_String_Endwith_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_String_Endwith_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.string.equal.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_String_Equal_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_String_Equal_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.string.isempty.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_String_Isempty_Label()
	{
		Object[] ps = new Object[0];
		// The isempty and isnotempty string keys are separate from the untyped isnull and
		// isnotnull keys, each with its own constant and getter.
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_String_Isempty_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.string.isnotempty.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_String_Isnotempty_Label()
	{
		Object[] ps = new Object[0];
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_String_Isnotempty_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
	/**
	 * dpra.ui.indicator.configuration.filter.operation.string.startwith.label
	 */
	public static UserMessageRef get_Dpra_Ui_Indicator_Configuration_Filter_Operation_String_Startwith_Label()
	{
		Object[] ps = new Object[0];
		// Last getter in key order. A new key that sorts after string.startwith would go below
		// this one to keep the alphabetical layout that the constants also follow.
		return new UserMessageRefXML(Severity.INFO, PDpra_Ui_Indicator_Configuration_Filter_Operation_String_Startwith_Label, BASE_NAME, ps, CLASS_LOADER);
	}
	
}
