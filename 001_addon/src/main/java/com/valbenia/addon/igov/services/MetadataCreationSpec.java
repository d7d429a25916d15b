package com.valbenia.addon.igov.services;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.igov.beans.ContextDefinitionBean;
import com.valbenia.addon.igov.enumerations.EBXType;
import com.valbenia.addon.igov.enumerations.ISOType;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class MetadataCreationSpec.
 *
 */
public final class MetadataCreationSpec extends ServiceSpec {

    /** The iso type. */
    private final ISOType isoType;

    /** The logical data type. */
    private final EBXType logicalDataType;

    /** The universal name. */
    private final String universalName;

    /** The context definition names. */
    private final List<ContextDefinitionBean> definitionBeans;

    /** Whether a duplicate is updated. */
    private final boolean isUpdateOnDuplicate;

    /**
     * Instantiates a new metadata creation spec.
     *
     * @param igovRepository
     *            the igov repository
     * @param dataModel
     *            the data model
     * @param session
     *            the session
     * @param isoType
     *            the iso type
     * @param logicalDataType
     *            the logical data type
     * @param universalName
     *            the universal name
     * @param definitionBeans
     *            the context definition names
     * @param isUpdateOnDuplicate
     *            the is update on duplicate
     */
    public MetadataCreationSpec(final HomeKey igovRepository, final PrimaryKey dataModel,
            final Session session, final ISOType isoType, final EBXType logicalDataType,
            final String universalName, final List<ContextDefinitionBean> definitionBeans,
            final boolean isUpdateOnDuplicate) {
        // No argument is checked for null here except definitionBeans.
        super(igovRepository, dataModel, session);
        this.isoType = isoType;
        this.logicalDataType = logicalDataType;
        this.universalName = universalName;
        // A null list becomes a new empty list, so getDefinitionBeans never returns null. A
        // non-null list is kept as passed, not copied, so changes by the caller show through.
        this.definitionBeans = definitionBeans == null ? new ArrayList<ContextDefinitionBean>()
                : definitionBeans;
        // The flag is passed on as given. The service that reads this spec decides how a duplicate
        // is handled.
        this.isUpdateOnDuplicate = isUpdateOnDuplicate;
    }

    /**
     * Gets the iso type.
     *
     * @return the iso type
     */
    public ISOType getISOType() {
        return this.isoType;
    }

    /**
     * Gets the logical data type.
     *
     * @return the logical data type
     */
    public EBXType getLogicalDataType() {
        return this.logicalDataType;
    }

    /**
     * Gets the universal name.
     *
     * @return the universal name
     */
    public String getUniversalName() {
        return this.universalName;
    }

    /**
     * Gets the definition beans.
     *
     * @return the definition beans
     */
    public List<ContextDefinitionBean> getDefinitionBeans() {
        // This is never null, but it may be empty.
        return this.definitionBeans;
    }

    /**
     * Checks if is update on duplicate.
     *
     * @return true, if is update on duplicate
     */
    public boolean isUpdateOnDuplicate() {
        return this.isUpdateOnDuplicate;
    }
}
