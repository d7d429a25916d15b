/*
 * The object counterpart of DistanceHandler: it compares an arbitrary base object with a target
 * through a SearchDistanceObject and rejects the string overload with ShouldNotBeCalledException.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.base.misc.ShouldNotBeCalledException;
import com.valbenia.addon.tese.SearchDistance;
import com.valbenia.addon.tese.SearchDistanceObject;

public class DistanceObjectHandler extends SearchDistanceHandler {

    private final Object baseObject;

    /**
     * Constructor.
     * 
     * @param baseObject
     */
    public DistanceObjectHandler(Object baseObject) {
        super();
        this.baseObject = baseObject;
    }


    protected DistanceObjectHandler() {
        super();
        this.baseObject = null;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isUnbounded() {
        return false;
    }


    @Override
    public float getDistance(SearchDistance distance, String target) {
        throw new ShouldNotBeCalledException("Wrong distance is called");
    }


    @Override
    public float getDistance(SearchDistanceObject distance, Object target) {
        // With no distance, the result is Float.MAX_VALUE, the farthest possible, whereas the
        // string handler returns 0 in the same case.
        if (distance == null) {
            return Float.MAX_VALUE;
        }
        return distance.getDistance(baseObject, target);
    }
}
