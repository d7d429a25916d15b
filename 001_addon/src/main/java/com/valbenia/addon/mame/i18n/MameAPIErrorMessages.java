/*
 * Supplies error-severity message references for the matching API. Each static getter pairs one of
 * the key constants with BASE_NAME, an argument array and the class loader, and returns a new
 * UserMessageRefXML of Severity.ERROR. The keys carry no wording themselves; the text is resolved
 * when a caller formats the message, as the exception classes do through formatMessage with a
 * caller-given locale or Locale.US. MetadataHelper is one caller: it turns three of these
 * references into InvalidParameterException and InvalidStateException.
 */
package com.valbenia.addon.mame.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Holds only constants and static factories, and every getter builds a fresh reference per call,
 * so callers can keep or throw it without sharing state.
 */
public final class MameAPIErrorMessages {

    /**
     * BASE_NAME Property base name = com.valbenia.addon.mame.i18n.mameAPIErrorMessages
     **/
    public static final String BASE_NAME = "com.valbenia.addon.mame.i18n.mameAPIErrorMessages";
    /**
     * Captured once when the class loads and passed with BASE_NAME into every reference, so all
     * messages here carry the same bundle name and loader.
     */
    public static final ClassLoader CLASS_LOADER = MameAPIErrorMessages.class.getClassLoader();

    /**
     * Message keys, one per getter. Each getter hands its key to the reference unchanged, so
     * editing a string here changes which bundle entry that getter names.
     */
    public static final String PMame_Api_GivenRecordHasNoTarget = "mame.api.givenRecordHasNoTarget";
    public static final String PMame_Api_GivenRecordIsNotATableOccurrence = "mame.api.givenRecordIsNotATableOccurrence";
    public static final String PMame_Api_GroupIdIsNotExisted = "mame.api.groupIdIsNotExisted";
    public static final String PMame_Api_GroupIdMustNotBeNull = "mame.api.groupIdMustNotBeNull";
    public static final String PMame_Api_GroupIdsMustNotBeNullOrEmpty = "mame.api.groupIdsMustNotBeNullOrEmpty";
    public static final String PMame_Api_Merge_GivenMergePolicyCodeMustNotBeNullOrEmpty = "mame.api.merge.givenMergePolicyCodeMustNotBeNullOrEmpty";
    public static final String PMame_Api_Merge_NoDefaultMergePolicyYet = "mame.api.merge.noDefaultMergePolicyYet";
    public static final String PMame_Api_Merge_NoMergePolicyOrMoreThanOneHasBeenDefinedWithCode = "mame.api.merge.noMergePolicyOrMoreThanOneHasBeenDefinedWithCode";
    public static final String PMame_Api_NotMatchesOfGroup = "mame.api.notMatchesOfGroup";
    public static final String PMame_Api_NotSuspectsOfGroup = "mame.api.notSuspectsOfGroup";
    public static final String PMame_Api_RecordMustNotBeNull = "mame.api.recordMustNotBeNull";
    public static final String PMame_Api_TableHasNotActivatedMatchingYet = "mame.api.tableHasNotActivatedMatchingYet";
    public static final String PMame_Api_TableMustNotBeNull = "mame.api.tableMustNotBeNull";

    /**
     * [ERROR] mame.api.givenRecordHasNoTarget
     **/
    public static UserMessageRef get_Mame_Api_GivenRecordHasNoTarget() {
        // An empty array means this message takes no arguments. It is allocated anew on each call
        // rather than shared.
        Object[] ps = new Object[]{};
        // MetadataHelper.getTargetRecord throws this inside InvalidStateException when the
        // record's GoldenId parses to a primary key that has no row in the same table.
        return new UserMessageRefXML(Severity.ERROR, PMame_Api_GivenRecordHasNoTarget, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [ERROR] mame.api.givenRecordIsNotATableOccurrence
     **/
    public static UserMessageRef get_Mame_Api_GivenRecordIsNotATableOccurrence() {
        Object[] ps = new Object[]{};
        // MetadataHelper.validate raises this when isSchemaInstance() is true, meaning the
        // Adaptation is not a table record.
        return new UserMessageRefXML(Severity.ERROR, PMame_Api_GivenRecordIsNotATableOccurrence, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [ERROR] mame.api.groupIdIsNotExisted
     **/
    public static UserMessageRef get_Mame_Api_GroupIdIsNotExisted(final Object groupId) {
        // The group id is stored as the sole argument, untouched and untyped, for the formatter to
        // render; a null argument is kept as null.
        Object[] ps = new Object[]{groupId};
        return new UserMessageRefXML(Severity.ERROR, PMame_Api_GroupIdIsNotExisted, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [ERROR] mame.api.groupIdMustNotBeNull
     **/
    public static UserMessageRef get_Mame_Api_GroupIdMustNotBeNull() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR, PMame_Api_GroupIdMustNotBeNull, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [ERROR] mame.api.groupIdsMustNotBeNullOrEmpty
     **/
    public static UserMessageRef get_Mame_Api_GroupIdsMustNotBeNullOrEmpty() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR, PMame_Api_GroupIdsMustNotBeNullOrEmpty, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [ERROR] mame.api.merge.givenMergePolicyCodeMustNotBeNullOrEmpty
     **/
    public static UserMessageRef get_Mame_Api_Merge_GivenMergePolicyCodeMustNotBeNullOrEmpty() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR, PMame_Api_Merge_GivenMergePolicyCodeMustNotBeNullOrEmpty, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [ERROR] mame.api.merge.noDefaultMergePolicyYet
     **/
    public static UserMessageRef get_Mame_Api_Merge_NoDefaultMergePolicyYet() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR, PMame_Api_Merge_NoDefaultMergePolicyYet, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [ERROR] mame.api.merge.noMergePolicyOrMoreThanOneHasBeenDefinedWithCode
     **/
    public static UserMessageRef get_Mame_Api_Merge_NoMergePolicyOrMoreThanOneHasBeenDefinedWithCode(final Object policyCode) {
        // The given policy code is the only argument.
        Object[] ps = new Object[]{policyCode};
        return new UserMessageRefXML(Severity.ERROR, PMame_Api_Merge_NoMergePolicyOrMoreThanOneHasBeenDefinedWithCode, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [ERROR] mame.api.notMatchesOfGroup
     **/
    public static UserMessageRef get_Mame_Api_NotMatchesOfGroup(final Object groupId, final Object recordKey) {
        // Arguments go in parameter order, group id first and record key second; swapping the
        // parameters would swap their positions in the message.
        Object[] ps = new Object[]{groupId, recordKey};
        return new UserMessageRefXML(Severity.ERROR, PMame_Api_NotMatchesOfGroup, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [ERROR] mame.api.notSuspectsOfGroup
     **/
    public static UserMessageRef get_Mame_Api_NotSuspectsOfGroup(final Object groupId, final Object recordKey) {
        Object[] ps = new Object[]{groupId, recordKey};
        return new UserMessageRefXML(Severity.ERROR, PMame_Api_NotSuspectsOfGroup, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [ERROR] mame.api.recordMustNotBeNull
     **/
    public static UserMessageRef get_Mame_Api_RecordMustNotBeNull() {
        Object[] ps = new Object[]{};
        // Raised by MetadataHelper.validate when the record is null, before any field of it is
        // read.
        return new UserMessageRefXML(Severity.ERROR, PMame_Api_RecordMustNotBeNull, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [ERROR] mame.api.tableHasNotActivatedMatchingYet
     **/
    public static UserMessageRef get_Mame_Api_TableHasNotActivatedMatchingYet(final Object table) {
        // The table object itself is passed as the argument, so its rendered form depends on how
        // the formatter turns it into text.
        Object[] ps = new Object[]{table};
        return new UserMessageRefXML(Severity.ERROR, PMame_Api_TableHasNotActivatedMatchingYet, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * [ERROR] mame.api.tableMustNotBeNull
     **/
    public static UserMessageRef get_Mame_Api_TableMustNotBeNull() {
        Object[] ps = new Object[]{};
        return new UserMessageRefXML(Severity.ERROR, PMame_Api_TableMustNotBeNull, BASE_NAME, ps, CLASS_LOADER);
    }
}
