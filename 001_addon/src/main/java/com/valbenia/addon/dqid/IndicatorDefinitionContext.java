package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.schema.Path;
import com.valbenia.workflow.PublishedProcessKey;

import java.util.List;

/**
 * Gives access to all required properties for running an {@link Indicator}.
 */
public interface IndicatorDefinitionContext {

    /**
     * Gets the current activation storage type for this indicator definition.
     *
     * @return The {@link IndicatorStorage} defining the way to store the indicator.
     */
    IndicatorStorage getStorage();

    /**
     * Gets the Path of the DEC table.
     *
     * @return The {@link Path} of the DEC table.
     */
    Path getDECTablePath();

    /**
     * Gets the Path of the DEC field.
     *
     * @return The {@link Path} of the DEC field.
     */
    Path getField();

    /**
     * Gets the Path of the DEC group.
     *
     * @return The {@link Path} of the DEC group.
     */
    Path getGroupPath();

    /**
     * Gets The process key.
     *
     * @return The process key.
     */
    PublishedProcessKey getWorkflowKey();

    /**
     * Gets the D.E.C Code {@link PrimaryKey}.
     *
     * @return The D.E.C. code.
     */
    PrimaryKey getDECCode();

    /**
     * Gets the Data Element Concept name.
     *
     * @return The Data Element Concept name.
     */
    UserMessage getDECName();

    /**
     * Gets Data Element Concept business code.
     *
     * @return The String value of Data Element Concept business code.
     */
    String getDECBusinessCode();

    /**
     * Gets the {@link DECType}.
     *
     * @return the {@link DECType} type.
     */
    DECType getDECType();

    /**
     * Gets the Indicator Code {@link PrimaryKey}.
     *
     * @return The Indicator Code {@link PrimaryKey}.
     */
    PrimaryKey getIndicatorCode();

    /**
     * Gets the Indicator name.
     *
     * @return The Indicator name.
     */
    UserMessage getIndicatorName();

    /**
     * Gets the indicator Description.
     *
     * @return The indicator Description.
     */
    UserMessage getIndicatorDescription();

    /**
     * Gets the the publication view name to use to access to the data from the main record of the process.
     * Can be empty if a current view is required.
     *
     * @return The name of the publication to use to access the main data of the process.
     */
    String getPublicationView();

    /**
     * States if only last value needs to be stored on reporting table.
     *
     * @return True if only last value needs to be stored on reporting table. False otherwise.
     * @deprecated use {@link #saveLastValueOnlyInFlatDataTable()} or {@link #saveLastValueOnlyInIndicatorReportTable()}
     */
    @Deprecated
    boolean saveLastValueOnlyOnReportingTable();

    /**
     * States if only last value needs to be stored on {@link IndicatorReport} table.
     *
     * @return True if only last value needs to be stored on {@link IndicatorReport} table. False otherwise.
     */
    boolean saveLastValueOnlyInIndicatorReportTable();

    /**
     * States if only last value needs to be stored on BigData reporting table.
     *
     * @return True if only last value needs to be stored on BigData reporting table. False otherwise.
     * @deprecated use {@link #saveLastValueOnlyInFlatDataTable()}
     */
    @Deprecated
    boolean saveLastValueOnlyOnBigDataTable();

    /**
     * States if only last value needs to be stored on Flat data reporting table.
     *
     * @return True if only last value needs to be stored on FlatData reporting table. False otherwise.
     */
    boolean saveLastValueOnlyInFlatDataTable();

    /**
     * Gets the {@link Watchdog} information for the given Indicator.
     *
     * @return The {@link Watchdog} information if the Indicator implements Watchdog-related information. null otherwise.
     */
    Watchdog getWatchdog();

    /**
     * Gets the first value of a bespoke parameter.
     *
     * @param bespokeCode
     *            The value of the external parameter code defined in the ON table.
     * @return The value of the external parameter.
     */
    String getBespokeParameterValue(String bespokeCode);

    /**
     * Gets the values of a bespoke parameter.
     *
     * @param bespokeCode
     *            The value of the external parameter code defined in the ON table.
     * @return The values of the external parameter.
     */
    List<String> getBespokeParameterValues(String bespokeCode);

    /**
     * Gets the list of authorized email addresses linked to {@link IndicatorOnDEC}.
     *
     * @return The email addresses.
     */
    List<String> getOwnersEmails();

    /**
     * Gets the value of the "Validity Status" field of the {@link ProbeConfig} table.
     *
     * @return The value of the  "Validity Status" field.
     */
    String getValidityStatus();

    /**
     * Get {@link ProbeConfig} field "Operation Identifier".
     *
     * @return The value of the field "Operation Identifier" field.
     */
    String getOperationIdentifier();

    /**
     * Accessor to the {@link LinkedRecordInformation} that contains all the information for navigate from
     * an {@link IndicatorOnDEC} to it's Configuration regarding the {@link LinkedRecordDefinition}
     * of it's linked {@link LinkedRecordConfiguration} Bean.
     *
     * @return A {@link LinkedRecordConfiguration} describing the complete information on an {@link IndicatorOnDEC}.
     */
    LinkedRecordInformation getLinkedRecordInformation();

    /**
     * Accessor to the {@link Adaptation} contained in the Execution context.
     *
     * @return An Adaptation of the tool context.
     */
    Adaptation getContextDataset();

    /**
     * Accessor to the Predicate that allows to access the table to reduce its cardinality if needed.
     */
    String getXPathPredicate();

    /**
     * Gets {@link ProbeConfig} field "Group By"
     *
     * @return True if the field "Group By" is set
     */
    Boolean isGroupBy();

    /**
     * Gets {@link ProbeConfig} field "Maximum Number Of Groups"
     *
     * @return The field "Maximum Number of Groups" number
     */
    Integer getMaximumNumberOfGroups();

    /**
     * Gets {@link ProbeConfig} field "Group Priority"
     *
     * @return Value of "Group Priority" field
     */
    String getGroupPriority();

    /**
     * Gets {@link ProbeConfig} field "Other Group Name"
     *
     * @return Value of "Other Group Name" field
     */
    String getOtherGroupName();

    /**
     * Gets {@link ProbeConfig} field "Grouping Display Options"
     *
     * @return Value of "Grouping Display Options" field
     */
    String getGroupingDisplayOptions();

    /**
     * Gets {@link ProbeConfig} field "Grouping Field"
     *
     * @return Value of "Grouping Field" field
     */
    Path getGroupingField();
}
