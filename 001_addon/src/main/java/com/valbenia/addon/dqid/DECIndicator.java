package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.DQIdException;

/**
 * Define an indicator for an environment of type DEC.
 * 
 * Also, you can define image of the indicator resides outside of the source
 * code in a folder "_images" you should define a folder
 * "src/com/valbenia/addon/dqid/resources/_images" ,then add your
 * pictures
 * inside. Also consider width 160px, height 160px for each picture.
 * 
 * An indicator is designed to provide a single or a set of values for each
 * value of the given given field in the specified container of the DEC. These field
 * values represent an entry in the consolidated histogram table for the given
 * data record.
 * 
 * Depending upon the compute type, an Indicator needs to override different
 * execution methods.
 * 
 * An Indicator must return a complex value object through its computation
 * process.
 * 
 * Whatever value object you pick, if the given value object is not compatible
 * with the expected type defined by the getExpectedIndicateurType method, a
 * DQIdException will be raised.
 * 
 * Take care with getExpectedIndicateurType, cause you need to perfectly match
 * the type of your returned value style with the given value you returned.
 * Otherwise, it won't be possible to convert the value to be stored later. An
 * exception will be thrown for this incompatibility.
 * 
 */
@SuppressWarnings("javadoc")
public abstract class DECIndicator extends Indicator {

    /**
     * Build an indicator report with values computed by this method from the
     * environment context.
     * 
     * @param envCtxt - The indicator execution context.
     * 
     * @return an indicator report with computed values
     * 
     * @throws DQIdException The java task execution has failed
     */
    public abstract IndicatorReport execute(DECIndicatorExecutionContext envCtxt)
            throws DQIdException;

}
