package com.valbenia.addon.mame.common.util.metadata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.mame.common.InvalidParameterException;
import com.valbenia.addon.mame.common.InvalidStateException;
import com.valbenia.addon.mame.i18n.MameAPIErrorMessages;
import com.valbenia.addon.mame.model.State;
import com.valbenia.addon.mame.schema.path.LinkedFieldPaths;
import com.valbenia.schema.PathAccessException;

import java.math.BigDecimal;

/**
 *
 * Metadata Helper.
 *
 * Helper class that provides methods to ease
 * the access of Golden/Pivot information from records.
 *
 */
public class MetadataHelper {

    /**
     * Safely navigate the schema to get the value of GroupId
     *
     * @param record the record to read metadata from
     * @return The GroupId of record
     * @throws InvalidParameterException
     * @throws PathAccessException
     */
    public static BigDecimal getGroupId(final Adaptation record) throws InvalidParameterException,
            PathAccessException {
        // Validation runs first, so a null record or a dataset-level adaptation raises
        // InvalidParameterException before any field is read.
        validate(record);
        // The cast requires the GroupId field to hold a BigDecimal. A null field value is returned
        // as null.
        return (BigDecimal) record
                .get(LinkedFieldPaths._BusinessTable._Linked_Field_GroupId);
    }

    /**
     * Safely navigate the schema to get the value of State
     *
     * @param record the record to read metadata from
     * @return The State of the given Adaptation
     * @throws InvalidParameterException
     * @throws PathAccessException
     */
    public static State getState(final Adaptation record) throws InvalidParameterException,
            PathAccessException {
        validate(record);
        // The raw stored number is mapped to the enum by State.getState.
        int valueState = record
                .get_int(LinkedFieldPaths._BusinessTable._Linked_Field_State);
        return State.getState(valueState);
    }

    /**
     * Safely navigate the schema to know if the record has been autocreated or not
     *
     * @param record
     * @return AutoCreated of the given record
     * @throws InvalidParameterException
     * @throws PathAccessException
     */
    public static boolean isAutoCreated(final Adaptation record) throws InvalidParameterException,
            PathAccessException {
        validate(record);
        // validate runs first, as in the other getters.
        return record.get_boolean(LinkedFieldPaths._BusinessTable._Linked_Field_AutoCreated);
    }

    /**
     * Get the golden or pivot, if record is clean.
     *
     * @param record
     * @return golden of a suspect/start and a pivot if clean/pivot/end.
     * @throws InvalidParameterException
     * @throws PathAccessException
     * @throws InvalidStateException
     */
    public static Adaptation getTargetRecord(final Adaptation record)
            throws InvalidParameterException, PathAccessException,
            InvalidStateException {
        // Record is a Golden or a Pivot => Returns null
        String goldenId = record.getString(LinkedFieldPaths._BusinessTable._Linked_Field_GoldenId);
        // A null GoldenId marks a record that is itself golden or pivot. Null is returned instead
        // of a target.
        if (goldenId == null) {
            return null;
        }
        AdaptationTable businessTable = record.getContainerTable();
        // GoldenId stores the target's primary key as a string. It is resolved in the same table
        // as the given record.
        Adaptation targetRecord = businessTable.lookupAdaptationByPrimaryKey(PrimaryKey
                .parseString(goldenId));
        // A GoldenId that points to no existing row counts as an inconsistent state. It raises an
        // exception instead of returning null.
        if (targetRecord == null) {
            throw new InvalidStateException(MameAPIErrorMessages.get_Mame_Api_GivenRecordHasNoTarget());
        }

        return targetRecord;
    }

    /**
     * Validate the given adaptation.
     *
     * It has to be a Table Occurrence and It must be not null.
     *
     * @param record
     * @throws InvalidParameterException
     */
    private static void validate(Adaptation record) throws InvalidParameterException {
        if (record == null) {
            // Checked first so that the isSchemaInstance call below never runs on null.
            throw new InvalidParameterException(MameAPIErrorMessages.get_Mame_Api_RecordMustNotBeNull());
        }
        // A dataset adaptation is rejected. Only table records carry the linked business fields.
        if (record.isSchemaInstance()) {
            throw new InvalidParameterException(MameAPIErrorMessages.get_Mame_Api_GivenRecordIsNotATableOccurrence());
        }
    }
}
