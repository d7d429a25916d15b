/*
 * Builds informational message references: each static getter takes the property key declared just
 * above it, packs any arguments it receives into a new Object array, and returns a new
 * UserMessageRefXML made from Severity.INFO, that key, the shared BASE_NAME, the array and the
 * shared CLASS_LOADER. The two static fields are the only state the getters share, and both are
 * set once when the class initializes, so the getters need no setup and can be called in any
 * order. No message text is resolved in this class; the returned object only carries what is
 * needed to find and fill the text. Getters differ only in their key and in how many arguments,
 * from zero to three, they accept.
 */
package com.valbenia.addon.dqid.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Declared final, so no subclass can add or change getters. A new message needs a key constant and
 * a matching getter here, and the same key must exist in the properties file that BASE_NAME names.
 */
public final class DQIdAPIInfoMessages
{

    /**
     * Every getter passes this base name, so all keys in this class are looked up in one
     * properties bundle. Moving or renaming that bundle means changing only this string, not the
     * key constants. Because it is a String literal constant, the Java compiler inlines its value
     * into any class that reads it, so those classes must be recompiled after it changes.
     */
    public static final String BASE_NAME       = "com.valbenia.addon.dqid.i18n.dqidAPIInfoMessages";
    /**
     * Read once, during class initialization, from the loader that loaded this class, and handed
     * to every message next to BASE_NAME. The loader tied to each message is therefore fixed by
     * this class, not by whoever calls a getter. Unlike BASE_NAME, it is not a compile-time
     * constant, so callers read it at run time and it is never inlined.
     */
    public static final ClassLoader CLASS_LOADER = DQIdAPIInfoMessages.class.getClassLoader();

    /** Property key defined in the properties file. */
    public static final String PAggregateType_Addition                                      = "aggregateType.addition";
    /**
     * Template for every zero-argument getter. Each call builds a new array and a new message
     * object, so two calls never return the same instance, even for the same key. A caller that
     * compares results must therefore compare by content, not with ==.
     */
    public static              UserMessageRef get_AggregateType_Addition() {
        // An empty array is passed rather than null, so the message always gets a non-null
        // argument list, here of length zero, for keys whose text takes no values.
        Object[] params = new Object[0];
        // The severity is fixed at INFO in this getter and in every other one. This class can
        // never produce a warning or error message, so a message that needs another severity has
        // to be built outside it.
        return new UserMessageRefXML( Severity.INFO, PAggregateType_Addition, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PAggregateType_Average                                       = "aggregateType.average";
    /**
     * Only the key differs from the addition getter. If the constant and the properties file
     * disagree on spelling, the reference points at a key that is missing from the bundle, and the
     * compiler cannot catch that.
     */
    public static              UserMessageRef get_AggregateType_Average() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PAggregateType_Average, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PAggregateType_LastMeasure                                   = "aggregateType.lastMeasure";
    public static              UserMessageRef get_AggregateType_LastMeasure() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PAggregateType_LastMeasure, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PChart_DisplayMode_Bar                                       = "chart.displayMode.bar";
    /**
     * The chart display modes are five consecutive argument-free getters: bar, digital, line, pie
     * and sparkline. They appear in alphabetical key order, which implies no ranking among them.
     */
    public static              UserMessageRef get_Chart_DisplayMode_Bar() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PChart_DisplayMode_Bar, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PChart_DisplayMode_Digital                                   = "chart.displayMode.digital";
    public static              UserMessageRef get_Chart_DisplayMode_Digital() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PChart_DisplayMode_Digital, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PChart_DisplayMode_Line                                      = "chart.displayMode.line";
    public static              UserMessageRef get_Chart_DisplayMode_Line() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PChart_DisplayMode_Line, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PChart_DisplayMode_Pie                                       = "chart.displayMode.pie";
    public static              UserMessageRef get_Chart_DisplayMode_Pie() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PChart_DisplayMode_Pie, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PChart_DisplayMode_Sparkline                                 = "chart.displayMode.sparkline";
    public static              UserMessageRef get_Chart_DisplayMode_Sparkline() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PChart_DisplayMode_Sparkline, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PChart_Tick_Period_Month                                     = "chart.tick.period.month";
    /**
     * Two-argument getter: the first argument goes to params[0] and the second to params[1]. For
     * example, a call with A and B builds [A, B], so swapping the arguments swaps which value sits
     * at each index the message text uses.
     */
    public static              UserMessageRef get_Chart_Tick_Period_Month(Object messageParam1, Object messageParam2) {
        // The array is sized exactly to the argument count, so every slot is filled. A null
        // argument is stored as null in its slot, not skipped, and the array keeps its length of
        // two.
        Object[] params = new Object[2];
        // Index 0 always receives the first parameter. Keeping indices in step with parameter
        // order is what ties each value to its place in the message.
        params[ 0 ] = messageParam1;
        params[ 1 ] = messageParam2;

        // No copy is made in this method. The array is local and reaches only the constructor, so
        // no caller holds a handle to change its slots afterwards.
        return new UserMessageRefXML( Severity.INFO, PChart_Tick_Period_Month, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PChart_Tick_Period_Quarter                                   = "chart.tick.period.quarter";
    /**
     * Uses the same two-slot layout as the month tick. The short quarter getter below takes only
     * one argument, so the full and short texts for one tick are filled from different argument
     * counts.
     */
    public static              UserMessageRef get_Chart_Tick_Period_Quarter(Object messageParam1, Object messageParam2) {
        Object[] params = new Object[2];
        params[ 0 ] = messageParam1;
        params[ 1 ] = messageParam2;

        return new UserMessageRefXML( Severity.INFO, PChart_Tick_Period_Quarter, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PChart_Tick_Period_Quarter_Short                             = "chart.tick.period.quarter.short";
    /**
     * One-argument getter: the single value lands at params[0]. Each short tick key (quarter,
     * semester, week) has this shape, while its full counterpart takes two values.
     */
    public static              UserMessageRef get_Chart_Tick_Period_Quarter_Short(Object messageParam) {
        Object[] params = new Object[1];
        params[ 0 ] = messageParam;

        return new UserMessageRefXML( Severity.INFO, PChart_Tick_Period_Quarter_Short, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PChart_Tick_Period_Semester                                  = "chart.tick.period.semester";
    /**
     * The semester tick takes two values in the same [first, second] order as the month and
     * quarter ticks. The same pair of arguments can therefore be passed to any of these period
     * keys.
     */
    public static              UserMessageRef get_Chart_Tick_Period_Semester(Object messageParam1, Object messageParam2) {
        Object[] params = new Object[2];
        params[ 0 ] = messageParam1;
        params[ 1 ] = messageParam2;

        return new UserMessageRefXML( Severity.INFO, PChart_Tick_Period_Semester, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PChart_Tick_Period_Semester_Short                            = "chart.tick.period.semester.short";
    public static              UserMessageRef get_Chart_Tick_Period_Semester_Short(Object messageParam) {
        Object[] params = new Object[1];
        params[ 0 ] = messageParam;

        return new UserMessageRefXML( Severity.INFO, PChart_Tick_Period_Semester_Short, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PChart_Tick_Period_Week                                      = "chart.tick.period.week";
    /**
     * The week tick completes the two-argument tick set of month, quarter, semester and week. A
     * period with no getter here, such as a year tick, has no key in this class at all.
     */
    public static              UserMessageRef get_Chart_Tick_Period_Week(Object messageParam1, Object messageParam2) {
        Object[] params = new Object[2];
        params[ 0 ] = messageParam1;
        params[ 1 ] = messageParam2;

        return new UserMessageRefXML( Severity.INFO, PChart_Tick_Period_Week, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PChart_Tick_Period_Week_Short                                = "chart.tick.period.week.short";
    /**
     * As with the other short ticks, the parameter is a plain Object, not a vararg. Passing an
     * array or collection stores that one object in params[0]; its elements are not spread out.
     */
    public static              UserMessageRef get_Chart_Tick_Period_Week_Short(Object messageParam) {
        Object[] params = new Object[1];
        params[ 0 ] = messageParam;

        return new UserMessageRefXML( Severity.INFO, PChart_Tick_Period_Week_Short, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_1_Feminine                  = "constants.ordinal.abbreviation.1.feminine";
    /**
     * Only ordinal 1 comes in two variants, feminine and masculine, while ordinals 2 through 6
     * each have a single key. A caller picking the abbreviation for 1 has to choose the variant
     * itself; for 2 to 6 there is no such choice here.
     */
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_1_Feminine() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_1_Feminine, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_1_Masculine                  = "constants.ordinal.abbreviation.1.masculine";
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_1_Masculine() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_1_Masculine, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_2                            = "constants.ordinal.abbreviation.2";
    /**
     * The numbered ordinal keys run from 1 to 6 only, and none takes an argument. A caller that
     * maps a number to one of these getters must handle values below 1 or above 6 on its own side,
     * because no getter covers them.
     */
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_2() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_2, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_3                            = "constants.ordinal.abbreviation.3";
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_3() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_3, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_4                            = "constants.ordinal.abbreviation.4";
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_4() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_4, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_5                            = "constants.ordinal.abbreviation.5";
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_5() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_5, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_6                            = "constants.ordinal.abbreviation.6";
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_6() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_6, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_Month_1                      = "constants.ordinal.abbreviation.month.1";
    /**
     * Month abbreviations are laid out in the text order of their keys, so month 1 is followed by
     * 10, 11 and 12 before month 2. Code that picks a month getter must go by the number in the
     * name, not by position in this class. There are twelve such getters, for 1 to 12, and none
     * takes an argument.
     */
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_Month_1() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_Month_1, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_Month_10                     = "constants.ordinal.abbreviation.month.10";
    /**
     * This getter sits before month 2 only because the text "10" sorts before "2". The key string,
     * not the getter's position, links it to the number 10.
     */
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_Month_10() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_Month_10, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_Month_11                     = "constants.ordinal.abbreviation.month.11";
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_Month_11() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_Month_11, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_Month_12                     = "constants.ordinal.abbreviation.month.12";
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_Month_12() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_Month_12, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_Month_2                      = "constants.ordinal.abbreviation.month.2";
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_Month_2() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_Month_2, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_Month_3                      = "constants.ordinal.abbreviation.month.3";
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_Month_3() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_Month_3, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_Month_4                      = "constants.ordinal.abbreviation.month.4";
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_Month_4() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_Month_4, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_Month_5                      = "constants.ordinal.abbreviation.month.5";
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_Month_5() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_Month_5, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_Month_6                      = "constants.ordinal.abbreviation.month.6";
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_Month_6() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_Month_6, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_Month_7                      = "constants.ordinal.abbreviation.month.7";
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_Month_7() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_Month_7, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_Month_8                      = "constants.ordinal.abbreviation.month.8";
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_Month_8() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_Month_8, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Ordinal_Abbreviation_Month_9                      = "constants.ordinal.abbreviation.month.9";
    /**
     * This is the last of the twelve month getters even though it carries number 9, again because
     * the keys are in text order.
     */
    public static              UserMessageRef get_Constants_Ordinal_Abbreviation_Month_9() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Ordinal_Abbreviation_Month_9, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_SchemaTypeName_Interval                           = "constants.schemaTypeName.interval";
    /**
     * The schema type name keys (interval, percentage, profile) take no arguments. Each getter
     * returns the label reference alone, so any value shown beside the label has to be joined by
     * the caller.
     */
    public static              UserMessageRef get_Constants_SchemaTypeName_Interval() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_SchemaTypeName_Interval, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_SchemaTypeName_Percentage                         = "constants.schemaTypeName.percentage";
    public static              UserMessageRef get_Constants_SchemaTypeName_Percentage() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_SchemaTypeName_Percentage, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_SchemaTypeName_Profile                            = "constants.schemaTypeName.profile";
    public static              UserMessageRef get_Constants_SchemaTypeName_Profile() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_SchemaTypeName_Profile, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PConstants_Undefined                                          = "constants.undefined";
    /**
     * The undefined constant gets the same kind of INFO reference as every other getter. A caller
     * can tell it apart from an ordinary label only by its key, not by its severity.
     */
    public static              UserMessageRef get_Constants_Undefined() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PConstants_Undefined, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDateOption_All                                               = "dateOption.all";
    /**
     * Eight argument-free date option getters follow: all, exact date, from date, interval, most
     * recent, nearest date, oldest and to date. None takes a date as an argument, so any date
     * shown next to the option text must be supplied by the caller.
     */
    public static              UserMessageRef get_DateOption_All() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDateOption_All, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDateOption_ExactDate                                         = "dateOption.exactDate";
    public static              UserMessageRef get_DateOption_ExactDate() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDateOption_ExactDate, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDateOption_FromDate                                          = "dateOption.fromDate";
    public static              UserMessageRef get_DateOption_FromDate() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDateOption_FromDate, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDateOption_Interval                                          = "dateOption.interval";
    /**
     * The word interval also appears in a schema type name key and in the format.interval keys,
     * but each is a separate key with its own getter. Changing one of these texts leaves the
     * others unchanged.
     */
    public static              UserMessageRef get_DateOption_Interval() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDateOption_Interval, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDateOption_MostRecent                                        = "dateOption.mostRecent";
    public static              UserMessageRef get_DateOption_MostRecent() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDateOption_MostRecent, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDateOption_NearestDate                                       = "dateOption.nearestDate";
    public static              UserMessageRef get_DateOption_NearestDate() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDateOption_NearestDate, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDateOption_Oldest                                            = "dateOption.oldest";
    public static              UserMessageRef get_DateOption_Oldest() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDateOption_Oldest, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDateOption_ToDate                                            = "dateOption.toDate";
    public static              UserMessageRef get_DateOption_ToDate() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDateOption_ToDate, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDectype_Dataset                                              = "dectype.dataset";
    /**
     * Seven dectype keys (dataset, dataspace, field, group, operation, table, workflow) each have
     * a zero-argument getter. No lookup by kind exists in this class, so a caller turning a kind
     * value into a label must map it to one of these getters itself.
     */
    public static              UserMessageRef get_Dectype_Dataset() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDectype_Dataset, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDectype_Dataspace                                            = "dectype.dataspace";
    public static              UserMessageRef get_Dectype_Dataspace() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDectype_Dataspace, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDectype_Field                                                = "dectype.field";
    public static              UserMessageRef get_Dectype_Field() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDectype_Field, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDectype_Group                                                = "dectype.group";
    public static              UserMessageRef get_Dectype_Group() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDectype_Group, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDectype_Operation                                            = "dectype.operation";
    public static              UserMessageRef get_Dectype_Operation() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDectype_Operation, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDectype_Table                                                = "dectype.table";
    public static              UserMessageRef get_Dectype_Table() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDectype_Table, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDectype_Workflow                                             = "dectype.workflow";
    public static              UserMessageRef get_Dectype_Workflow() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDectype_Workflow, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDynamicgrouptype_Classificationbynature                     = "dynamicgrouptype.classificationbynature";
    /**
     * The dynamicgrouptype keys come in two parallel sets of six: a plain set starting here and a
     * tooltip set further down, with matching suffixes. Adding a group type means adding both a
     * plain and a tooltip key and getter if the two sets are to stay aligned.
     */
    public static              UserMessageRef get_Dynamicgrouptype_Classificationbynature() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDynamicgrouptype_Classificationbynature, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDynamicgrouptype_Decsbyclassification                       = "dynamicgrouptype.decsbyclassification";
    public static              UserMessageRef get_Dynamicgrouptype_Decsbyclassification() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDynamicgrouptype_Decsbyclassification, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDynamicgrouptype_Decsbynature                               = "dynamicgrouptype.decsbynature";
    public static              UserMessageRef get_Dynamicgrouptype_Decsbynature() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDynamicgrouptype_Decsbynature, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDynamicgrouptype_Nonegroup                                  = "dynamicgrouptype.nonegroup";
    public static              UserMessageRef get_Dynamicgrouptype_Nonegroup() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDynamicgrouptype_Nonegroup, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDynamicgrouptype_Singleclassification                       = "dynamicgrouptype.singleclassification";
    public static              UserMessageRef get_Dynamicgrouptype_Singleclassification() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDynamicgrouptype_Singleclassification, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDynamicgrouptype_Singlenature                               = "dynamicgrouptype.singlenature";
    public static              UserMessageRef get_Dynamicgrouptype_Singlenature() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDynamicgrouptype_Singlenature, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDynamicgrouptype_Tooltip_Classificationbynature             = "dynamicgrouptype.tooltip.classificationbynature";
    /**
     * This is the first of the six tooltip getters. Each one differs from the plain getter with
     * the same suffix only by the extra tooltip segment in its key, so showing both a label and
     * its tooltip takes two calls.
     */
    public static              UserMessageRef get_Dynamicgrouptype_Tooltip_Classificationbynature() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDynamicgrouptype_Tooltip_Classificationbynature, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDynamicgrouptype_Tooltip_Decsbyclassification               = "dynamicgrouptype.tooltip.decsbyclassification";
    public static              UserMessageRef get_Dynamicgrouptype_Tooltip_Decsbyclassification() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDynamicgrouptype_Tooltip_Decsbyclassification, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDynamicgrouptype_Tooltip_Decsbynature                       = "dynamicgrouptype.tooltip.decsbynature";
    public static              UserMessageRef get_Dynamicgrouptype_Tooltip_Decsbynature() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDynamicgrouptype_Tooltip_Decsbynature, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDynamicgrouptype_Tooltip_Nonegroup                          = "dynamicgrouptype.tooltip.nonegroup";
    public static              UserMessageRef get_Dynamicgrouptype_Tooltip_Nonegroup() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDynamicgrouptype_Tooltip_Nonegroup, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDynamicgrouptype_Tooltip_Singleclassification               = "dynamicgrouptype.tooltip.singleclassification";
    public static              UserMessageRef get_Dynamicgrouptype_Tooltip_Singleclassification() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDynamicgrouptype_Tooltip_Singleclassification, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PDynamicgrouptype_Tooltip_Singlenature                       = "dynamicgrouptype.tooltip.singlenature";
    public static              UserMessageRef get_Dynamicgrouptype_Tooltip_Singlenature() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PDynamicgrouptype_Tooltip_Singlenature, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_Day                                         = "format.interval.day";
    /**
     * The interval format keys mix two kinds. Twelve single-unit texts take no arguments: day,
     * days, hour, hours, minute, minutes, month, months, second, seconds, week and weeks. Combined
     * texts take two or three values. No getter here looks at a count, so choosing between the
     * singular and plural form is left to the caller.
     */
    public static              UserMessageRef get_Format_Interval_Day() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_Day, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_DayHour                                      = "format.interval.dayHour";
    /**
     * The array holds the values in the order given, so a call with 2 and 5 builds [2, 5]. Which
     * unit each position stands for is fixed by the text under the key, not by this method.
     */
    public static              UserMessageRef get_Format_Interval_DayHour(Object messageParam1, Object messageParam2) {
        Object[] params = new Object[2];
        params[ 0 ] = messageParam1;
        params[ 1 ] = messageParam2;

        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_DayHour, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_DayHourMinute                                = "format.interval.dayHourMinute";
    /**
     * The three values fill params[0] to params[2] in call order, so 1, 4 and 30 give [1, 4, 30].
     * The method never checks the values, so numbers, strings or null all pass through unchanged.
     */
    public static              UserMessageRef get_Format_Interval_DayHourMinute(Object messageParam1, Object messageParam2, Object messageParam3) {
        Object[] params = new Object[3];
        params[ 0 ] = messageParam1;
        params[ 1 ] = messageParam2;
        params[ 2 ] = messageParam3;

        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_DayHourMinute, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_Days                                         = "format.interval.days";
    public static              UserMessageRef get_Format_Interval_Days() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_Days, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_Hour                                        = "format.interval.hour";
    public static              UserMessageRef get_Format_Interval_Hour() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_Hour, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_HourMinute                                   = "format.interval.hourMinute";
    /**
     * Uses the same call-order layout as the other two-value interval formats, so 3 and 15 produce
     * [3, 15].
     */
    public static              UserMessageRef get_Format_Interval_HourMinute(Object messageParam1, Object messageParam2) {
        Object[] params = new Object[2];
        params[ 0 ] = messageParam1;
        params[ 1 ] = messageParam2;

        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_HourMinute, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_HourMinuteSecond                             = "format.interval.hourMinuteSecond";
    /**
     * This is one of the four three-argument getters in the class; the others are day-hour-minute,
     * month-week-day and week-day-hour. All four fill params[0] to params[2] in call order.
     */
    public static              UserMessageRef get_Format_Interval_HourMinuteSecond(Object messageParam1, Object messageParam2, Object messageParam3) {
        Object[] params = new Object[3];
        params[ 0 ] = messageParam1;
        params[ 1 ] = messageParam2;
        params[ 2 ] = messageParam3;

        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_HourMinuteSecond, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_Hours                                        = "format.interval.hours";
    public static              UserMessageRef get_Format_Interval_Hours() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_Hours, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_Minute                                      = "format.interval.minute";
    public static              UserMessageRef get_Format_Interval_Minute() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_Minute, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_MinuteSecond                                 = "format.interval.minuteSecond";
    /**
     * Takes two values. No one-value interval format exists in this class, so a duration shown in
     * a single unit has to use an argument-free unit key such as second or seconds instead.
     */
    public static              UserMessageRef get_Format_Interval_MinuteSecond(Object messageParam1, Object messageParam2) {
        Object[] params = new Object[2];
        params[ 0 ] = messageParam1;
        params[ 1 ] = messageParam2;

        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_MinuteSecond, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_Minutes                                      = "format.interval.minutes";
    public static              UserMessageRef get_Format_Interval_Minutes() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_Minutes, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_Month                                        = "format.interval.month";
    /**
     * The month unit key is separate from the month tick and the rolling month keys. Each lives
     * under its own prefix with its own getter, so their texts can be worded differently.
     */
    public static              UserMessageRef get_Format_Interval_Month() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_Month, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_MonthDay                                     = "format.interval.monthDay";
    /**
     * Stores its two values in call order, so 1 and 10 give [1, 10]. There is no range check: a
     * value of 13 is stored exactly as given.
     */
    public static              UserMessageRef get_Format_Interval_MonthDay(Object messageParam1, Object messageParam2) {
        Object[] params = new Object[2];
        params[ 0 ] = messageParam1;
        params[ 1 ] = messageParam2;

        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_MonthDay, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_MonthWeekDay                                 = "format.interval.monthWeekDay";
    /**
     * Three values in call order, as in the other three-value interval getters, so 2, 1 and 3 give
     * [2, 1, 3].
     */
    public static              UserMessageRef get_Format_Interval_MonthWeekDay(Object messageParam1, Object messageParam2, Object messageParam3) {
        Object[] params = new Object[3];
        params[ 0 ] = messageParam1;
        params[ 1 ] = messageParam2;
        params[ 2 ] = messageParam3;

        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_MonthWeekDay, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_Months                                       = "format.interval.months";
    public static              UserMessageRef get_Format_Interval_Months() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_Months, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_Second                                       = "format.interval.second";
    public static              UserMessageRef get_Format_Interval_Second() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_Second, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_Seconds                                      = "format.interval.seconds";
    public static              UserMessageRef get_Format_Interval_Seconds() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_Seconds, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_Week                                        = "format.interval.week";
    public static              UserMessageRef get_Format_Interval_Week() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_Week, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_WeekDay                                      = "format.interval.weekDay";
    /**
     * Takes two values. The three-value week-day-hour getter below fills the same first two
     * positions and adds a third value at params[2].
     */
    public static              UserMessageRef get_Format_Interval_WeekDay(Object messageParam1, Object messageParam2) {
        Object[] params = new Object[2];
        params[ 0 ] = messageParam1;
        params[ 1 ] = messageParam2;

        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_WeekDay, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_WeekDayHour                                  = "format.interval.weekDayHour";
    public static              UserMessageRef get_Format_Interval_WeekDayHour(Object messageParam1, Object messageParam2, Object messageParam3) {
        Object[] params = new Object[3];
        params[ 0 ] = messageParam1;
        params[ 1 ] = messageParam2;
        params[ 2 ] = messageParam3;

        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_WeekDayHour, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PFormat_Interval_Weeks                                       = "format.interval.weeks";
    /**
     * This is the last of the argument-free interval units; like the others, it builds a new empty
     * array on every call.
     */
    public static              UserMessageRef get_Format_Interval_Weeks() {
        Object[] params = new Object[0];
        return new UserMessageRefXML( Severity.INFO, PFormat_Interval_Weeks, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PPeriod_Rolling_Day                                           = "period.rolling.day";
    /**
     * Each rolling period getter takes exactly one value, stored at params[0], so 7 gives [7].
     * There are seven of them (day, hour, month, quarter, semester, week, year), and none of them
     * has an argument-free form.
     */
    public static              UserMessageRef get_Period_Rolling_Day(Object messageParam) {
        Object[] params = new Object[1];
        params[ 0 ] = messageParam;

        return new UserMessageRefXML( Severity.INFO, PPeriod_Rolling_Day, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PPeriod_Rolling_Hour                                          = "period.rolling.hour";
    public static              UserMessageRef get_Period_Rolling_Hour(Object messageParam) {
        Object[] params = new Object[1];
        params[ 0 ] = messageParam;

        return new UserMessageRefXML( Severity.INFO, PPeriod_Rolling_Hour, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PPeriod_Rolling_Month                                         = "period.rolling.month";
    /**
     * The rolling month takes one value, the month tick takes two and the month interval unit
     * takes none. The same period word therefore needs a different argument count depending on
     * which key is used.
     */
    public static              UserMessageRef get_Period_Rolling_Month(Object messageParam) {
        Object[] params = new Object[1];
        params[ 0 ] = messageParam;

        return new UserMessageRefXML( Severity.INFO, PPeriod_Rolling_Month, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PPeriod_Rolling_Quarter                                       = "period.rolling.quarter";
    public static              UserMessageRef get_Period_Rolling_Quarter(Object messageParam) {
        Object[] params = new Object[1];
        params[ 0 ] = messageParam;

        return new UserMessageRefXML( Severity.INFO, PPeriod_Rolling_Quarter, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PPeriod_Rolling_Semester                                      = "period.rolling.semester";
    public static              UserMessageRef get_Period_Rolling_Semester(Object messageParam) {
        Object[] params = new Object[1];
        params[ 0 ] = messageParam;

        return new UserMessageRefXML( Severity.INFO, PPeriod_Rolling_Semester, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PPeriod_Rolling_Week                                          = "period.rolling.week";
    public static              UserMessageRef get_Period_Rolling_Week(Object messageParam) {
        Object[] params = new Object[1];
        params[ 0 ] = messageParam;

        return new UserMessageRefXML( Severity.INFO, PPeriod_Rolling_Week, BASE_NAME, params, CLASS_LOADER);
    }

    /** Property key defined in the properties file. */
    public static final String PPeriod_Rolling_Year                                          = "period.rolling.year";
    /**
     * This is the last getter in the class. Its parameter is an Object, so a primitive is
     * autoboxed before it is stored: 3 becomes an Integer in params[0].
     */
    public static              UserMessageRef get_Period_Rolling_Year(Object messageParam) {
        Object[] params = new Object[1];
        params[ 0 ] = messageParam;

        return new UserMessageRefXML( Severity.INFO, PPeriod_Rolling_Year, BASE_NAME, params, CLASS_LOADER);
    }

}
