/*
 * Measures the string distance between a fixed base value and a target through a SearchDistance;
 * only the string overload is supported, and the object overload throws
 * ShouldNotBeCalledException.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.base.misc.ShouldNotBeCalledException;
import com.valbenia.addon.tese.SearchDistance;
import com.valbenia.addon.tese.SearchDistanceObject;
import com.valbenia.addon.utils.AddonStringUtils;

public class DistanceHandler extends SearchDistanceHandler {

    private final String base;

    /**
     * Leaves base null; only subclasses and classes in this package can use this form.
     */
    protected DistanceHandler() {
        super();
        base = null;
    }

    /**
     * Constructor.
     * 
     * @param base
     */
    public DistanceHandler(String base) {
        super();
        this.base = base;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isUnbounded() {
        return false;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public float getDistance(SearchDistance distance, String target) {
        // A null distance, or a target and base that are both empty, gives distance 0, so two
        // empty values count as identical; if only one side is empty, the SearchDistance still
        // decides.
        if (distance == null ||
                AddonStringUtils.isEmpty(target) && AddonStringUtils.isEmpty(base)) {
            return 0;
        }
        return distance.getDistance(target, base);
    }
    
    
    /**
     * {@inheritDoc}
     */
    @Override
    public float getDistance(SearchDistanceObject distance, Object target) {
        throw new ShouldNotBeCalledException("Wrong distance is called");
    }
}
