package com.valbenia.addon.dqid;

import com.onwbp.base.text.UserMessage;

/**
 * Graph settings for an indicator. Whether a graph is supported is fixed at construction; the
 * other settings are mutable and start out null.
 */
public final class GraphicalOptions {

    private final boolean supportGraph;
    private String axisRelationParameterName;
    private UserMessage axisName;
    private String groupByParameterName;
    private String verticalAxisPosition;

    public GraphicalOptions() {
        // The public constructor always enables the graph. Only the protected constructor can
        // disable it, and since the class is final, only code in this package can call it.
        this.supportGraph = true;
    }

    protected GraphicalOptions(boolean supportGraph) {
        this.supportGraph = supportGraph;
    }

    protected boolean supportGraph() {
        return supportGraph;
    }

    /**
     * <p>
     * Defines the indicator parameter representing the relation with X-axis on the graph.<br/>
     * <br/>
     * <strong>This value must be the code of the indicator parameter.</strong>
     *
     * @param parameterName
     *            : the code of the indicator parameter on which the X-axis relation with the graph
     *            is defined
     */
    public void setAxisRelationToParameter(String parameterName) {
        // Stored as given. Nothing here checks that the name matches a parameter code.
        this.axisRelationParameterName = parameterName;
    }

    public String getAxisRelationToParameter() {
        return axisRelationParameterName;
    }

    /**
     * Defines the title of the x-axis of the graph.<br/>
     *
     * @param axisName
     *            : the display name of the axis
     */
    public void setAxisName(UserMessage axisName) {
        this.axisName = axisName;
    }

    public UserMessage getAxisName() {
        return axisName;
    }

    /**
     * <p>
     * Defines the indicator parameter on which results should be grouped by on the graph.<br/>
     * <br/>
     * <strong>This value must be the code of the indicator parameter.</strong>
     *
     * @param parameterName
     *            : the code of the indicator parameter on which results should be grouped by.
     */
    public void setGroupByParameterName(String parameterName) {
        this.groupByParameterName = parameterName;
    }


    public String getGroupByParameterName() {
        return this.groupByParameterName;
    }

    /**
     * Protected in a final class, so only code in this package can set or read this value.
     */
    protected void setVerticalAxisPosition(String verticalAxisPosition) {
        this.verticalAxisPosition = verticalAxisPosition;
    }

    protected String getVerticalAxisPosition() {
        return verticalAxisPosition;
    }


}
