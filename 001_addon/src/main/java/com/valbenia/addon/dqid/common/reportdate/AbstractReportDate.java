package com.valbenia.addon.dqid.common.reportdate;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.DQIdLogger;
import com.valbenia.addon.dqid.common.PeriodicityType;
import com.valbenia.addon.dqid.controller.dto.Pair;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

/**
 * This class is used to generate queries to search profiling results with patterns linked to a date in a time range
 * 
 */
public abstract class AbstractReportDate implements Cloneable
{
    private Date beginningDate;
    private Date endingDate;

    /**
     * Constructor with a time range
     * 
     * @param beginningDate
     * @param endingDate
     */
    public AbstractReportDate(Date beginningDate, Date endingDate)
    {
        this.beginningDate = beginningDate;
        this.endingDate = endingDate;
    }

    /**
     * Give the beginning date
     * 
     * @return the beginning date
     */
    public final Date getBeginningDate()
    {
        return this.beginningDate;
    }

    /**
     * Give the ending date
     * 
     * @return the ending date
     */
    public final Date getEndingDate()
    {
        return this.endingDate;
    }

    /**
     * Set the beginning date
     * 
     * @param beginningDate
     */
    public final void setBeginningDate(Date beginningDate)
    {
        this.beginningDate = beginningDate;
    }

    /**
     * Set ending date
     * 
     * @param endingDate
     */
    public final void setEndingDate(Date endingDate)
    {
        this.endingDate = endingDate;
    }

    /**
     * Implemented by child classes to initialize the date range from the given date
     * 
     * @param currentDate
     */
    public abstract void initRangeDate(Date currentDate);

    /**
     * Give a XPATH query to search profiling records at this beginning date if initialized
     * 
     * @param nodes
     * @return the XPath query
     */
    public final String getEqualReportingRequest(SchemaNode... nodes)
    {
        return generateQuery(true, nodes);
    }

    /**
     * Give a XPATH query to search profiling records between this time range if initialized
     * 
     * @param nodes
     * @return the XPath query
     */
    public final String getPeriodReportingRequest(SchemaNode... nodes)
    {
        return generateQuery(false, nodes);
    }

    /**
     * Method to generate the query for the default date
     * 
     * @param buff
     *        : the buffer for the XPath query
     * @param node
     */
    private void generateEqualDateRequestForEachPath(StringBuilder buff, SchemaNode node)
    {
        // With no beginning date this node adds nothing to the equal query.
        if (this.beginningDate == null)
            return;

        buff.append("(");
        buff.append("date-equal");
        buff.append("(");
        // The path is built from Path.SELF, so the predicate is evaluated against each record.
        buff.append(Path.SELF.add(node.getPathInAdaptation()).format());
        buff.append(",");
        buff.append("'");
        
        // The node formats the date as an xs string, so the literal matches the node's own date
        // type.
        buff.append(node.formatToXsString(beginningDate));
        buff.append("'");
        buff.append(")");
        buff.append(")");
    }

    /**
     * Method to generate the query for all dates
     * 
     * @param buff
     *        : the buffer for the XPath query
     * @param node
     */
    private void generatePeriodDateRequestForEachPath(StringBuilder buff, SchemaNode node)
    {
        String currentPath = Path.SELF.add(node.getPathInAdaptation()).format();

        // Builds (value >= beginning) and (value <= ending), with both bounds inclusive; a bound
        // whose date is null is left out.
        buff.append("(");
        // beginningDate not empty
        if (this.beginningDate != null)
        {
            buff.append("(");
            buff.append("date-equal");
            buff.append("(");
            buff.append(currentPath);
            buff.append(",");
            buff.append("'");
            buff.append(node.formatToXsString(beginningDate));
            buff.append("'");
            buff.append(")");

            // Equal or greater-than makes the beginning date part of the range.
            buff.append(" or ");

            buff.append("date-greater-than");
            buff.append("(");
            buff.append(currentPath);
            buff.append(",");
            buff.append("'");
            buff.append(node.formatToXsString(beginningDate));
            buff.append("'");
            buff.append(")");
            buff.append(")");
        }

        // beginningDate and endingDate not empty
        if (this.beginningDate != null && this.endingDate != null)
            buff.append(" and ");

        // endingDate not empty
        if (this.endingDate != null)
        {
            buff.append("(");
            buff.append("date-equal");
            buff.append("(");
            buff.append(currentPath);
            buff.append(",");
            buff.append("'");
            buff.append(node.formatToXsString(endingDate));
            buff.append("'");
            buff.append(")");

            // Equal or less-than makes the ending date part of the range.
            buff.append(" or ");

            buff.append("date-less-than");
            buff.append("(");
            buff.append(currentPath);
            buff.append(",");
            buff.append("'");
            buff.append(node.formatToXsString(endingDate));
            buff.append("'");
            buff.append(")");
            buff.append(")");
        }
        buff.append(")");
    }

    /**
     * Method to generate the query with or without range date
     * 
     * @param isEqualRequest
     * @param nodes
     * @return the XPath query
     */
    private String generateQuery(boolean isEqualRequest, SchemaNode... nodes)
    {
        StringBuilder buff = new StringBuilder();
        // Null nodes are skipped, and " and " joins a node's clause to the clauses already written.
        for (SchemaNode node : nodes)
        {
            if (node == null)
            {
                continue;
            }
            int start = buff.length();
            // Equal requests test only the beginning date; period requests use both dates.
            if (isEqualRequest)
            {
                generateEqualDateRequestForEachPath(buff, node);
            }
            else
            {
                generatePeriodDateRequestForEachPath(buff, node);
            }
            if (start > 0 && buff.length() > start)
                buff.insert(start, " and ");
        }

        return buff.toString();
    }

    /**
     * Method called by child class to check whether the number range is limited
     * 
     * @return a boolean to say if the number range is limited
     */
    protected abstract boolean isReportDateNumberLimited();

    /**
     * Method called by child class to give the periodicity type
     * 
     * @return the periodicity type
     */
    protected abstract PeriodicityType getPeriodicityType();

    /**
     * Get the new beginning and ending date when jump back to one time range
     */
    public abstract void jumpBack();

    /**
     * Get the new beginning and ending date when jump next to one time range
     */
    public abstract void jumpNext();

    /**
     * Method to backward the time range of a report date with some properties choosed
     * 
     * @param periodicityType
     * @param numberRangeBackwarded
     */
    protected final void jumpBack(int periodicityType, int numberRangeBackwarded)
    {
        // The shift itself is done by DQIdScheduleUtil, which receives this instance, the
        // periodicity constant and how many ranges to move.
        DQIdScheduleUtil.jumpBackReportDate(this, periodicityType, numberRangeBackwarded);
    }

    /**
     * Method to forward the time range of a report date with some properties choosed
     * 
     * @param periodicityType
     * @param numberRangeForwarded
     */
    protected final void jumpNext(int periodicityType, int numberRangeForwarded)
    {
        DQIdScheduleUtil.jumpNextReportDate(this, periodicityType, numberRangeForwarded);
    }

    /**
     * Method called by child classes to give the label to display in a graphical representation
     * 
     * @param fullDomain
     * @return the couple of x axis position and associated label
     */
    public abstract Pair<BigDecimal, String> getTickLabel(boolean fullDomain, Locale locale);

    /**
     * Method called by child classes to give the ordinal abbreviation used as suffix of number
     * 
     * @return the list of all ordinal abbreviation
     */
    protected abstract UserMessage[] getOrdinalAbbr();

    /**
     * Method to give the ordinal abbreviation
     * 
     * @param type
     * @return the ordinal abbreviation
     */
    protected final String getOrdinalAbbreviation(int type, Locale locale)
    {
        UserMessage[] array = getOrdinalAbbr();
        // Subclasses with no abbreviations return null, which gives an empty suffix. Otherwise
        // type must be a valid index into the returned array.
        if (array == null)
            return "";

        String result = array[type].formatMessage(locale);

        return result;
    }

    /**
     * Clone method
     */
    @Override
    public final AbstractReportDate clone()
    {
        AbstractReportDate clientCloned = null;
        try
        {
            Class<?> clazz = this.getClass();
            // The copy is built through the subclass's public (Date, Date) constructor, so every
            // subclass needs one. Without it the exception message is logged at info level and
            // null is returned.
            Constructor<?> publicConstructor = clazz.getConstructor(Date.class, Date.class);
            // The Date objects are passed as they are, not copied, so the copy starts with the
            // same Date instances as the original.
            clientCloned = (AbstractReportDate) publicConstructor.newInstance(new Object[]
            {
                this.getBeginningDate(),
                this.getEndingDate()
            });
        }
        catch (Exception e)
        {
            DQIdLogger.getLoggingCategory().info(e.getMessage());
            return null;
        }
        return clientCloned;
    }
}
