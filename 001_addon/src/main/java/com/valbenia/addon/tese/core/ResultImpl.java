/*
 * Implements Result as a mutable holder for one stored search result. The record constructor
 * copies the stored columns into fields, then resolves the dataspace, dataset, table and primary
 * key in that order. When a lookup fails it returns early, so every later field stays null. The
 * no-argument constructor and the setters let a caller build a result field by field instead. The
 * link to the destination page is only ever filled through its setter.
 */
package com.valbenia.addon.tese.core;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.ExtraField;
import com.valbenia.addon.tese.Result;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths._InformationSearch_Execution_Result;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public final class ResultImpl implements Result
{
    private Integer            oid;
    private Integer            order;
    private UserReference      user;
    private Date               timestamp;
    private AdaptationTable    table;
    private String             fieldName;
    private String             fieldValue;
    private SchemaNode         modelNode;
    private BigDecimal         score;
    private String             nodeDescription;
    private String             linkToDec;
    private PrimaryKey         primaryKey;
    private List<ExtraField>   extraFields;
    private String             bestFragmentForLabel;
    private String             bestFragmentForDescription;

    public ResultImpl()
    {
    }

    /**
     * Each value is read at basePath plus a column path, so basePath must point at a record of the
     * execution result table. SearchPaging passes Path.SELF together with the record's own value
     * context.
     */
    public ResultImpl(
            ValueContext context,
            Path basePath)
    {
        this.oid = (Integer)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._Oid));

        this.order = (Integer)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._Order));

        // Unchecked cast: the column is expected to hold a list of ExtraField, and a different
        // stored type fails only when an element is used.
        this.extraFields = (List<ExtraField>)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._ExtraFields));

        this.fieldName = (String)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._FieldName));

        this.fieldValue = (String)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._FieldValue));

        this.nodeDescription = (String)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._NodeDescription));

        this.score = (BigDecimal)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._Score));

        // A missing score becomes zero, so results built by this constructor never return a null
        // score. setScore can still store null.
        if (this.score == null)
        {
            this.score = BigDecimal.ZERO;
        }

        this.timestamp = (Date)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._Timestamp));

        // The stored column holds a user id string, which is turned into a UserReference through
        // Profile.forUser.
        this.user = Profile.forUser((String)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._User)));

        String homeKey = (String)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._Dataspace));

        // Without a dataspace key nothing can be resolved. The table, model node, best fragments
        // and primary key all stay null, while the plain values read above are kept.
        if (AddonStringUtils.isEmpty(homeKey))
        {
            return;
        }

        String datasetName = (String)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._Dataset));

        String tableName = (String)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._TableName));

        String pk = (String)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._PrimaryKeyValue));

        String modelNodeAsString = (String)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._ModelNode));

        // The dataspace is looked up in the same repository as the record being read, after
        // parsing the stored key string into a HomeKey.
        AdaptationHome home = context.getHome().getRepository().lookupHome(HomeKey.parse(
                homeKey));

        if (home == null)
        {
            // Dataspace no longer exists
            return;
        }

        Adaptation dataset = home.findAdaptationOrNull(AdaptationName.forName(datasetName));

        if (dataset == null)
        {
            // Dataset no longer exists
            return;
        }

        // The model node is resolved before the table is checked. A result can therefore carry a
        // model node while its table is null.
        this.modelNode = dataset.getSchemaNode().getNode(Path.parse(modelNodeAsString));

        try
        {
            // An invalid or removed table path raises PathAccessException. That is logged at debug
            // level and ends construction with the table left null.
            this.table = dataset.getTable(Path.parse(tableName));
        }
        catch (PathAccessException pae)
        {
            // Table does not exist any more
            TeseLogger.getLoggingCategory().debug("Invalid path " + pae.getLocalizedMessage());
            return;
        }

        if (this.table == null)
        {
            return;
        }

        // The best fragments are read only after the table resolves. For a result whose table is
        // gone they stay null even if they were stored.
        this.bestFragmentForLabel = (String)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._BestFragmentForLabel));

        this.bestFragmentForDescription = (String)context.getValue(

                basePath.add(_InformationSearch_Execution_Result._BestFragmentForDescription));

        // With the table found but no stored key, the result keeps its table and fragments but has
        // a null primary key.
        if (pk == null)
        {
            // Missing PK value
            return;
        }

        // The stored column holds the string form of the key, which PrimaryKey.parseString turns
        // back into a PrimaryKey.
        this.primaryKey = PrimaryKey.parseString(pk);
    }

    @Override
    public List<ExtraField> getExtraFields()
    {
        return extraFields;
    }

    @Override
    public String getFieldName()
    {
        return fieldName;
    }

    @Override
    public String getFieldValue()
    {
        return fieldValue;
    }

    /**
     * The record constructor never sets this value. It is null unless setLinkToDec was called.
     */
    @Override
    public String getLinkToDec()
    {
        return linkToDec;
    }

    @Override
    public SchemaNode getModelNode()
    {
        return modelNode;
    }

    @Override
    public String getNodeDescription()
    {
        return nodeDescription;
    }

    /**
     * Not part of the Result interface. Callers need the ResultImpl type to read the oid, the
     * order or the user.
     */
    public Integer getOid()
    {
        return oid;
    }

    public Integer getOrder()
    {
        return order;
    }

    @Override
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    @Override
    public BigDecimal getScore()
    {
        return score;
    }

    @Override
    public AdaptationTable getTable()
    {
        return table;
    }

    @Override
    public Date getTimestamp()
    {
        return timestamp;
    }

    public UserReference getUser()
    {
        return user;
    }

    /**
     * The setters overwrite fields without checks. Unlike the constructor, they allow a null score
     * or a primary key that belongs to no table.
     */
    public void setPrimaryKey(
            PrimaryKey primaryKey)
    {
        this.primaryKey = primaryKey;
    }

    public void setOid(
            Integer oid)
    {
        this.oid = oid;
    }

    public void setOrder(
            Integer order)
    {
        this.order = order;
    }

    public void setUser(
            UserReference user)
    {
        this.user = user;
    }

    public void setTimestamp(
            Date timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setTable(
            AdaptationTable table)
    {
        this.table = table;
    }

    public void setFieldName(
            String fieldName)
    {
        this.fieldName = fieldName;
    }

    public void setFieldValue(
            String fieldValue)
    {
        this.fieldValue = fieldValue;
    }

    public void setModelNode(
            SchemaNode modelNode)
    {
        this.modelNode = modelNode;
    }

    public void setScore(
            BigDecimal score)
    {
        this.score = score;
    }

    public void setNodeDescription(
            String nodeDescription)
    {
        this.nodeDescription = nodeDescription;
    }

    public void setLinkToDec(
            String linkToDec)
    {
        this.linkToDec = linkToDec;
    }

    public void setExtraFields(
            List<ExtraField> extraFields)
    {
        this.extraFields = extraFields;
    }

    public String getBestFragmentForLabel()
    {
        return this.bestFragmentForLabel;
    }

    public void setBestFragmentForLabel(
            String bestFragments)
    {
        this.bestFragmentForLabel = bestFragments;
    }

    public String getBestFragmentForDescription()
    {
        return this.bestFragmentForDescription;
    }

    public void setBestFragmentForDescription(
            String bestFragmentForDescription)
    {
        this.bestFragmentForDescription = bestFragmentForDescription;
    }

}
