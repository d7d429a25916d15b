/*
 * Describes the flat result reporting table. Each getter returns the fixed schema path of one
 * standard column, and numbered typed slot columns hold the outputs of indicators. A static map
 * groups the slot paths by the schema data type they can store. checkCompatibility walks an
 * indicator's output parameters, resolves each one to a slot path by its name through
 * getPathForParameterDefinition, and rejects any output whose slot is missing or does not match
 * its type. isCompatible turns that rejection into a false result and logs the reason. The class
 * keeps no instance state, only static constants.
 */
package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.APIUtils;
import com.valbenia.addon.dqid.common.DQIdLogger;
import com.valbenia.addon.dqid.common.SchemaTypeNameExtension;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths._FlatResult;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class FlatDataDefinition extends ReportingDefinition {

    /**
     * These constants expose the slot columns of the flat result table so that callers can refer
     * to them directly. Integer, BigDecimal, String, Boolean, Date and Datetime have ten slots
     * each. Percentage, Interval, LongString and UserProfile have five slots each.
     */
    public static final Path Integer1 = _FlatResult._Integer1;
    public static final Path Integer2 = _FlatResult._Integer2;
    public static final Path Integer3 = _FlatResult._Integer3;
    public static final Path Integer4 = _FlatResult._Integer4;
    public static final Path Integer5 = _FlatResult._Integer5;
    public static final Path Integer6 = _FlatResult._Integer6;
    public static final Path Integer7 = _FlatResult._Integer7;
    public static final Path Integer8 = _FlatResult._Integer8;
    public static final Path Integer9 = _FlatResult._Integer9;
    public static final Path Integer10 = _FlatResult._Integer10;
    public static final Path BigDecimal1 = _FlatResult._BigDecimal1;
    public static final Path BigDecimal2 = _FlatResult._BigDecimal2;
    public static final Path BigDecimal3 = _FlatResult._BigDecimal3;
    public static final Path BigDecimal4 = _FlatResult._BigDecimal4;
    public static final Path BigDecimal5 = _FlatResult._BigDecimal5;
    public static final Path BigDecimal6 = _FlatResult._BigDecimal6;
    public static final Path BigDecimal7 = _FlatResult._BigDecimal7;
    public static final Path BigDecimal8 = _FlatResult._BigDecimal8;
    public static final Path BigDecimal9 = _FlatResult._BigDecimal9;
    public static final Path BigDecimal10 = _FlatResult._BigDecimal10;
    public static final Path Percentage1 = _FlatResult._Percentage1;
    public static final Path Percentage2 = _FlatResult._Percentage2;
    public static final Path Percentage3 = _FlatResult._Percentage3;
    public static final Path Percentage4 = _FlatResult._Percentage4;
    public static final Path Percentage5 = _FlatResult._Percentage5;
    public static final Path Interval1 = _FlatResult._Interval1;
    public static final Path Interval2 = _FlatResult._Interval2;
    public static final Path Interval3 = _FlatResult._Interval3;
    public static final Path Interval4 = _FlatResult._Interval4;
    public static final Path Interval5 = _FlatResult._Interval5;
    public static final Path String1 = _FlatResult._String1;
    public static final Path String2 = _FlatResult._String2;
    public static final Path String3 = _FlatResult._String3;
    public static final Path String4 = _FlatResult._String4;
    public static final Path String5 = _FlatResult._String5;
    public static final Path String6 = _FlatResult._String6;
    public static final Path String7 = _FlatResult._String7;
    public static final Path String8 = _FlatResult._String8;
    public static final Path String9 = _FlatResult._String9;
    public static final Path String10 = _FlatResult._String10;
    public static final Path LongString1 = _FlatResult._LongString1;
    public static final Path LongString2 = _FlatResult._LongString2;
    public static final Path LongString3 = _FlatResult._LongString3;
    public static final Path LongString4 = _FlatResult._LongString4;
    public static final Path LongString5 = _FlatResult._LongString5;
    public static final Path UserProfile1 = _FlatResult._UserProfile1;
    public static final Path UserProfile2 = _FlatResult._UserProfile2;
    public static final Path UserProfile3 = _FlatResult._UserProfile3;
    public static final Path UserProfile4 = _FlatResult._UserProfile4;
    public static final Path UserProfile5 = _FlatResult._UserProfile5;
    public static final Path Boolean1 = _FlatResult._Boolean1;
    public static final Path Boolean2 = _FlatResult._Boolean2;
    public static final Path Boolean3 = _FlatResult._Boolean3;
    public static final Path Boolean4 = _FlatResult._Boolean4;
    public static final Path Boolean5 = _FlatResult._Boolean5;
    public static final Path Boolean6 = _FlatResult._Boolean6;
    public static final Path Boolean7 = _FlatResult._Boolean7;
    public static final Path Boolean8 = _FlatResult._Boolean8;
    public static final Path Boolean9 = _FlatResult._Boolean9;
    public static final Path Boolean10 = _FlatResult._Boolean10;
    public static final Path Date1 = _FlatResult._Date1;
    public static final Path Date2 = _FlatResult._Date2;
    public static final Path Date3 = _FlatResult._Date3;
    public static final Path Date4 = _FlatResult._Date4;
    public static final Path Date5 = _FlatResult._Date5;
    public static final Path Date6 = _FlatResult._Date6;
    public static final Path Date7 = _FlatResult._Date7;
    public static final Path Date8 = _FlatResult._Date8;
    public static final Path Date9 = _FlatResult._Date9;
    public static final Path Date10 = _FlatResult._Date10;
    public static final Path Datetime1 = _FlatResult._Datetime1;
    public static final Path Datetime2 = _FlatResult._Datetime2;
    public static final Path Datetime3 = _FlatResult._Datetime3;
    public static final Path Datetime4 = _FlatResult._Datetime4;
    public static final Path Datetime5 = _FlatResult._Datetime5;
    public static final Path Datetime6 = _FlatResult._Datetime6;
    public static final Path Datetime7 = _FlatResult._Datetime7;
    public static final Path Datetime8 = _FlatResult._Datetime8;
    public static final Path Datetime9 = _FlatResult._Datetime9;
    public static final Path Datetime10 = _FlatResult._Datetime10;

    /**
     * Maps each supported output type to the set of slot paths that may hold a value of that type.
     * checkCompatibility reads it for every output. A type with no key gives null from get, and
     * that output is then rejected as incompatible. Some slots appear under more than one type, so
     * membership is checked by type and not by slot family. The map is filled only by its instance
     * initializer and is not changed anywhere in this class.
     */
    static final private Map<SchemaTypeName, Set<Path>> PATHS_BY_DATA_TYPE = new HashMap<SchemaTypeName, Set<Path>>() {
        {
            // XS_INTEGER and XS_INT both allow the same ten Integer slots, so an output of either
            // type may use Integer1 through Integer10. This entry builds its set from an array
            // through APIUtils.getSet, while the XS_INT entry lists the same ten paths with an
            // inline HashSet.
            put(SchemaTypeName.XS_INTEGER, APIUtils.getSet(new Path[] { Integer1, Integer2, Integer3, Integer4,
                    Integer5, Integer6, Integer7, Integer8, Integer9, Integer10 }));
            put(SchemaTypeName.XS_INT, new HashSet<Path>() {
                {
                    add(Integer1);
                    add(Integer2);
                    add(Integer3);
                    add(Integer4);
                    add(Integer5);
                    add(Integer6);
                    add(Integer7);
                    add(Integer8);
                    add(Integer9);
                    add(Integer10);
                }
            });
            // Plain strings may go into the ten short String slots or the five LongString slots,
            // so an XS_STRING output mapped to LongString3 passes the check.
            put(SchemaTypeName.XS_STRING, new HashSet<Path>() {
                {
                    add(String1);
                    add(String2);
                    add(String3);
                    add(String4);
                    add(String5);
                    add(String6);
                    add(String7);
                    add(String8);
                    add(String9);
                    add(String10);
                    add(LongString1);
                    add(LongString2);
                    add(LongString3);
                    add(LongString4);
                    add(LongString5);
                }
            });
            // PROFILE, PERCENTAGE and INTERVAL are keys from SchemaTypeNameExtension and not
            // built-in XML schema types. Each of these keys allows only its own five dedicated
            // slots.
            put(SchemaTypeNameExtension.PROFILE, new HashSet<Path>() {
                {
                    add(UserProfile1);
                    add(UserProfile2);
                    add(UserProfile3);
                    add(UserProfile4);
                    add(UserProfile5);
                }
            });
            // XS_NAME allows only the ten short String slots. An XS_NAME output mapped to
            // LongString2 is rejected, while the same slot is accepted for an XS_STRING output.
            put(SchemaTypeName.XS_NAME, new HashSet<Path>() {
                {
                    add(String1);
                    add(String2);
                    add(String3);
                    add(String4);
                    add(String5);
                    add(String6);
                    add(String7);
                    add(String8);
                    add(String9);
                    add(String10);
                }
            });
            // Decimal outputs go only to the BigDecimal slots. Percentage and Interval values have
            // their own keys and their own slot sets below.
            put(SchemaTypeName.XS_DECIMAL, new HashSet<Path>() {
                {
                    add(BigDecimal1);
                    add(BigDecimal2);
                    add(BigDecimal3);
                    add(BigDecimal4);
                    add(BigDecimal5);
                    add(BigDecimal6);
                    add(BigDecimal7);
                    add(BigDecimal8);
                    add(BigDecimal9);
                    add(BigDecimal10);
                }
            });
            put(SchemaTypeNameExtension.PERCENTAGE, new HashSet<Path>() {
                {
                    add(Percentage1);
                    add(Percentage2);
                    add(Percentage3);
                    add(Percentage4);
                    add(Percentage5);
                }
            });
            put(SchemaTypeNameExtension.INTERVAL, new HashSet<Path>() {
                {
                    add(Interval1);
                    add(Interval2);
                    add(Interval3);
                    add(Interval4);
                    add(Interval5);
                }
            });
            put(SchemaTypeName.XS_BOOLEAN, new HashSet<Path>() {
                {
                    add(Boolean1);
                    add(Boolean2);
                    add(Boolean3);
                    add(Boolean4);
                    add(Boolean5);
                    add(Boolean6);
                    add(Boolean7);
                    add(Boolean8);
                    add(Boolean9);
                    add(Boolean10);
                }
            });
            put(SchemaTypeName.XS_DATE, new HashSet<Path>() {
                {
                    add(Date1);
                    add(Date2);
                    add(Date3);
                    add(Date4);
                    add(Date5);
                    add(Date6);
                    add(Date7);
                    add(Date8);
                    add(Date9);
                    add(Date10);
                }
            });
            put(SchemaTypeName.XS_DATETIME, new HashSet<Path>() {
                {
                    add(Datetime1);
                    add(Datetime2);
                    add(Datetime3);
                    add(Datetime4);
                    add(Datetime5);
                    add(Datetime6);
                    add(Datetime7);
                    add(Datetime8);
                    add(Datetime9);
                    add(Datetime10);
                }
            });
        }
    };

    /**
     * Always true here, so callers treat this definition as one whose results are stored in the
     * single flat result table.
     */
    @Override
    public boolean isFlatData() {
        return true;
    }

    /**
     * Returns the path of the flat result table itself. Each getter after this one returns one
     * fixed column of the same generated _FlatResult paths, so callers can read or write the
     * standard result fields without knowing the table layout.
     */
    @Override
    public Path getReportingTablePathInSchema() {
        return _FlatResult.getPathInSchema();
    }

    @Override
    public Path getOidPath() {
        return _FlatResult._Oid;
    }

    @Override
    public Path getExecutionUUIDPath() {
        return _FlatResult._ExecutionUUID;
    }

    @Override
    public Path getExecutionTimePath() {
        return _FlatResult._ExecutionDate;
    }

    @Override
    public Path getSequenceNumberPath() {
        return _FlatResult._SequenceNumber;
    }

    @Override
    public Path getWatchdogRaisedPath() {
        return _FlatResult._WatchdogRaised;
    }

    @Override
    public Path getWatchdogIndicatorResultsPath() {
        return _FlatResult._WatchdogIndicatorResults;
    }

    @Override
    public Path getAutoEmailSentPath() {
        return _FlatResult._AutoEmailSent;
    }

    @Override
    public Path getLanguagePath() {
        return _FlatResult._Language;
    }

    @Override
    public Path getUserPath() {
        return _FlatResult._User;
    }

    @Override
    public Path getEmailOwnerPath() {
        return _FlatResult._EmailOwner;
    }

    @Override
    public Path getOperationPath() {
        return _FlatResult._Operation;
    }

    @Override
    public Path getIndicatorCodePath() {
        return _FlatResult._IndicatorCode;
    }

    @Override
    public Path getIndicatorNamePath() {
        return _FlatResult._IndicatorName;
    }

    @Override
    public Path getOperationKeyPath() {
        return _FlatResult._OperationKey;
    }

    /**
     * The FkDEC column and the DecCode column are separate fields, each returned by its own
     * getter.
     */
    @Override
    public Path getFkDECPath() {
        return _FlatResult._FkDEC;
    }

    @Override
    public Path getDECCodePath() {
        return _FlatResult._DecCode;
    }

    @Override
    public Path getDataspacePath() {
        return _FlatResult._DataSpace;
    }

    @Override
    public Path getDatasetPath() {
        return _FlatResult._DataSet;
    }

    @Override
    public Path getTablePath() {
        return _FlatResult._TablePath;
    }

    @Override
    public Path getTableCodePath() {
        return _FlatResult._TableCode;
    }

    @Override
    public Path getTableNamePath() {
        return _FlatResult._TableName;
    }

    @Override
    public Path getTableLinkPath() {
        return _FlatResult._TableLink;
    }

    @Override
    public Path getTableFilterPredicatePath() {
        return _FlatResult._TableFilterPredicate;
    }

    @Override
    public Path getGroupPath() {
        return _FlatResult._GroupPath;
    }

    @Override
    public Path getGroupCodePath() {
        return _FlatResult._GroupCode;
    }

    @Override
    public Path getGroupNamePath() {
        return _FlatResult._GroupName;
    }

    @Override
    public Path getFieldPath() {
        return _FlatResult._FieldPath;
    }

    @Override
    public Path getFieldCodePath() {
        return _FlatResult._FieldCode;
    }

    @Override
    public Path getFieldNamePath() {
        return _FlatResult._FieldName;
    }

    @Override
    public Path getRecordPredicatePath() {
        return _FlatResult._RecordPredicate;
    }

    @Override
    public Path getRecordLinkPath() {
        return _FlatResult._RecordLink;
    }

    @Override
    public Path getLinkedRecordPath() {
        return _FlatResult._LinkedRecord;
    }

    @Override
    public Path getWorkflowPublicationNamePath() {
        return _FlatResult._WorkflowPublicationName;
    }

    @Override
    public Path getWorkflowPublicationKeyPath() {
        return _FlatResult._WorkflowPublicationKey;
    }

    @Override
    public Path getPeriodicityOfControlPath() {
        return _FlatResult._PeriodicityOfControl;
    }

    @Override
    public Path getPeriodicityOfControlLabelPath() {
        return _FlatResult._PeriodicityOfControlLabel;
    }

    @Override
    public Path getPeriodStartDatePath() {
        return _FlatResult._PeriodStartDate;
    }

    @Override
    public Path getPeriodEndDatePath() {
        return _FlatResult._PeriodEndDate;
    }

    /**
     * MinThreshold/MaxThreshold and their Decimal variants are separate columns, each exposed by
     * its own getter.
     */
    @Override
    public Path getMinThresholdPath() {
        return _FlatResult._MinThreshold;
    }

    @Override
    public Path getMaxThresholdPath() {
        return _FlatResult._MaxThreshold;
    }

    @Override
    public Path getMinThresholdDecimalPath() {
        return _FlatResult._MinThresholdDecimal;
    }

    @Override
    public Path getMaxThresholdDecimalPath() {
        return _FlatResult._MaxThresholdDecimal;
    }

    @Override
    public Path getToleranceNumberPath() {
        return _FlatResult._ToleranceNumber;
    }

    @Override
    public Path getValidityStatusPath() {
        return _FlatResult._ValidityStatus;
    }

    @Override
    public Path getIntervalFormatPath() {
        return _FlatResult._IntervalFormat;
    }

    @Override
    public Path getRemovedPath() {
        return _FlatResult._IsRemoved;
    }

    @Override
    public Path getGroupingFieldPath() {
        return _FlatResult._GroupingField;
    }

    @Override
    public Path getGroupingValuePath() {
        return _FlatResult._GroupingValue;
    }

    /**
     * Returns true unless checkCompatibility throws an IllegalArgumentException. Any other runtime
     * exception from the check is not caught and reaches the caller. For example, a boolean output
     * whose name resolves to Integer3 makes the check throw, so this method logs the message and
     * returns false.
     */
    public boolean isCompatible(IndicatorDefinition indicatorDefinition) {
        // Starts as compatible, so an indicator with no outputs, or with only matching outputs,
        // returns true.
        boolean isCompatible = true;
        try {
            this.checkCompatibility(indicatorDefinition);
        } catch (IllegalArgumentException ex) {
            isCompatible = false;
            // The reason for a mismatch is logged only at debug level, and the caller receives
            // just the boolean.
            DQIdLogger.getLoggingCategory().debug(ex.getMessage());
        }
        return isCompatible;
    }

    /**
     * Validates the outputs of an indicator against the slot typing and throws
     * IllegalArgumentException at the first output that fails. Outputs after a failing one are not
     * examined. A null output list and an empty output list both pass without error.
     */
    protected void checkCompatibility(IndicatorDefinition indicatorDefinition) {
        if (indicatorDefinition.getOutputParametersDefinition() == null) {
            return;
        }
        for (ParameterDefinition out : indicatorDefinition.getOutputParametersDefinition()) {
            SchemaTypeName outputType = out.getType();
            // Null when the output type has no key in PATHS_BY_DATA_TYPE, for example a type other
            // than the integer, string, name, decimal, boolean, date, datetime and extension keys
            // listed above.
            Set<Path> pathsByType = PATHS_BY_DATA_TYPE.get(outputType);
            String outputName = out.getName();

            // Resolves the reporting slot from the output parameter's name, so the slot is chosen
            // by name and the type is only checked afterwards against that slot.
            Path outputPath = getPathForParameterDefinition(outputName);

            // A missing slot is checked before the type, so an output with no mapped column gets
            // the message that names the output rather than a type mismatch message.
            if (outputPath == null) {
                throw new IllegalArgumentException(
                        "There is no reporting path for output '" + outputName + "'.");
            } else if ((pathsByType == null) || !pathsByType.contains(outputPath)) {
                // Covers both an unknown type (pathsByType is null) and a known type whose allowed
                // set lacks the resolved slot. For example, an XS_DECIMAL output resolved to
                // Percentage1 fails here, because the XS_DECIMAL set holds only BigDecimal1
                // through BigDecimal10.
                throw new IllegalArgumentException("Indicator definition '" + indicatorDefinition.getCode()
                        + "' has incompatible Big data definition or Flat result definition. The reason is "
                        + outputPath.format() + " is not compatible with an "
                        + outputType.getNameWithoutPrefix() + " output");
            }
        }
    }
}
