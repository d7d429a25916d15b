package com.valbenia.addon.dqid.chart;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.HTMLUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 
 * A line datum representation.
 *
 * @param <Abscissa> the abscissa class.
 * @param <Ordinate> the ordinate class.
 */
public class Line<Abscissa, Ordinate>
{
    /**
     * Immutable pair of one abscissa and one ordinate, rendered as a two-element JS array.
     */
    private static class Point<Abscissa, Ordinate>
    {
        private final Abscissa x;
        private final Ordinate y;

        /**
         * 
         * The point datum representation.
         * 
         * @param x the abscissa.
         * @param y the ordinate.
         */
        private Point(Abscissa x, Ordinate y)
        {
            this.x = x;
            this.y = y;
        }

        /**
         * Produces "[x,y]", for example "[3,7]", or an empty string when ChartUtils.appendValue
         * reports that either coordinate was not written.
         */
        public String format()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            boolean insertedX = ChartUtils.appendValue(sb, x);
            sb.append(",");
            boolean insertedY = ChartUtils.appendValue(sb, y);

            // A point with one coordinate is of no use, so the partly built text is discarded
            // instead of being returned.
            if(insertedX == false || insertedY == false)
                return "";
            
            sb.append("]");
            return sb.toString();
        }
    }

    private final List<Point<Abscissa, Ordinate>> points;
    private final UserMessage label;

    /**
     * 
     * The chart line constructor.
     * 
     * @param label the line label.
     */
    public Line(UserMessage label)
    {
        this.points = new ArrayList<>();
        this.label = label;

        // The fields are assigned first, but the exception still aborts construction, so a Line
        // never exists without a label.
        if(label == null)
            throw new IllegalArgumentException("The label cannot be null.");
    }

    /**
     * 
     * Add a point for this line.
     * 
     * @param x the abscissa.
     * @param y the ordinate.
     */
    public void addPoint(Abscissa x, Ordinate y)
    {
        this.points.add(new Point<>(x, y));
    }

    /**
     * 
     * Get the line JS representation.
     * 
     * @param locale the line locale.
     * @return a line code.
     */
    protected String format(Locale locale)
    {
        String formattedLabel = this.label.formatMessage(locale);
        
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        sb.append("label:");
        sb.append("'");
        // Escaping keeps quotes or backslashes in a translated label from ending the single-quoted
        // JS literal.
        sb.append(HTMLUtils.escapeForJavascriptString(formattedLabel));
        sb.append("'");
        sb.append(",");

        sb.append("data:");
        sb.append("[");

        Iterator<Point<Abscissa, Ordinate>> it = this.points.iterator();

        // Commas go only between points, so two points give "data:[[1,2],[3,4]]" and no points
        // give "data:[]".
        while(it.hasNext())
        {
            sb.append(it.next().format());

            if(it.hasNext())
                sb.append(",");
        }

        sb.append("]");
        sb.append("}");

        return sb.toString();
    }

    /**
     * 
     * The label for the line datum.
     * 
     * @param locale the line locale.
     * @return a label.
     */
    protected String getLabel(Locale locale)
    {
        return this.label.formatMessage(locale);
    }

    /**
     * 
     * Get all the points for the line datum.
     * 
     * @return the points.
     */
    protected List<Point<Abscissa, Ordinate>> getPoints()
    {
        // This returns the live list, so callers see and change the same points that format writes
        // out.
        return this.points;
    }
}
