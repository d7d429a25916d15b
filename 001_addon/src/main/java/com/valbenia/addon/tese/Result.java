package com.valbenia.addon.tese;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.schema.SchemaNode;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Object representing a result from an {@link InformationSearch} execution.<br>
 * <br>
 *
 */
public interface Result
{
    /**
     * Return the custom fields that were defined during the search execution.
     *
     * @return custom fields.
     */
    public abstract List<ExtraField> getExtraFields();

    /**
     * Return the field name of the matching keyword for this result.
     *
     * @return field name.
     */
    public abstract String getFieldName();

    /**
     * Return the value of the field matching the keyword.
     *
     * @return field value.
     */
    public abstract String getFieldValue();

    /**
     * Return a link to the destination view page that display this result content.
     *
     * @return the link to the destination view page.
     */
    public abstract String getLinkToDec();

    /**
     * Return the model node of the matching field.
     *
     * @return model node.
     */
    public abstract SchemaNode getModelNode();

    /**
     * Return the node description defined in model.
     *
     * @return node description.
     */
    public abstract String getNodeDescription();

    /**
     * Return the score associated to this result.
     *
     * @return score.
     */
    public abstract BigDecimal getScore();

    /**
     * Return the table from which this result came from.
     *
     * @return the adaptation table.
     */
    public abstract AdaptationTable getTable();

    /**
     * Return the timestamp that this result has been saved. This is not the execution time.
     *
     * @return the timestamp.
     */
    public abstract Date getTimestamp();

    /**
     * Return the primary key of the record corresponding to this result.
     *
     * @return the primary key.
     */
    public abstract PrimaryKey getPrimaryKey();

    /**
     * Return the best fragments
     *
     * @return the best fragments.
     */
    public abstract String getBestFragmentForLabel();

    /**
     * Return the best fragments
     *
     * @return the best fragments.
     */
    public abstract String getBestFragmentForDescription();

}
