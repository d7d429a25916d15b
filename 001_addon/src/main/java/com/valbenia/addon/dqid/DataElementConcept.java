package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

import java.util.Date;
import java.util.List;

/**
 * The interface DataElementConcept defines a bean dedicated to hold information about the
 * Data Element Concept object information.
 */
@SuppressWarnings("javadoc")
public interface DataElementConcept {

    /**
     * @return DEC code
     */
    String getCode();

    /**
     * @return DEC business code
     */
    String getBusinessCode();

    /**
     * @return DEC type
     */
    DECType getDECType();

    /**
     * @return the dataspace identifier
     */
    String getDataspaceIdentifier();

    /**
     * @return the target home key
     */
    HomeKey getTargetHomeKey();

    /**
     * @return the AdaptationHome corresponding to its identifier
     * @deprecated use {@link #getTargetDataspace()} instead
     */
    @Deprecated
    AdaptationHome getTargetDataSpace();

    /**
     * @return the AdaptationHome corresponding to its identifier
     */
    AdaptationHome getTargetDataspace();

    /**
     * @return the model dataset identifier
     */
    String getDatasetIdentifier();

    /**
     * @return the AdaptationName corresponding to its identifier
     */
    AdaptationName getTargetDatasetName();

    /**
     * @return the Adaptation corresponding to its identifier
     */
    Adaptation getTargetDataset();

    /**
     * @return the table entry point identifier
     */
    String getTableIdentifier();

    /**
     * @return the table code
     */
    String getTableCode();

    /**
     * @return the path of the table entry point
     */
    Path getTargetTablePath();

    /**
     * @return the attached field identifier
     */
    String getFieldIdentifier();

    /**
     * @return the path of the field
     */
    Path getTargetFieldPath();

    /**
     * @return the flag indicating if the associated field corresponds to a
     *         primary key
     */
    Boolean isFieldPrimaryKey();

    /**
     * @return the DEC field code
     */
    String getFieldCode();

    /**
     * @return the target group identifier
     */
    String getGroupIdentifier();

    /**
     * @return the target group path
     */
    Path getTargetGroupPath();

    /**
     * @return the owner workflow definition identifier
     */
    String getWorkflowIdentifier();

    /**
     * @return the owner user task identifier
     */
    String getUserTaskIdentifier();

    /**
     * @return the operation identifier
     */
    String getOperationIdentifier();

    /**
     * @return the identifiers of the list of home profiles being DEC owners
     */
    List<String> getProfileOwner();

    /**
     * @return the identifiers of the list of home profiles being DEC
     *         administrators
     */
    List<String> getProfileAdministrator();

    /**
     * @return the DEC creation date
     */
    Date getCreationDate();

    /**
     * @return the DEC technical start date validity
     */
    Date getValidityStartDate();

    /**
     * @return the DEC technical end date validity, or null if the DEC is still
     *         valid
     */
    Date getValidityEndDate();

    /**
     * 
     * @return the DEC expiration date
     */
    Date getExpirationDate();

    /**
     * 
     * @return the DEC code with DEC name as tooltip
     */
    UserMessage getDECCodeOrName();

    /**
     * 
     * @return the DEC code with DEC dashboard name as tooltip
     */
    UserMessage getDECCodeOrDashboardName();
}
