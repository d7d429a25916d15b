/*
 * Orders transformation functions for sorting: beans by their execution order with the function
 * key breaking ties, and map entries by their integer value. Neither method keeps state, so one
 * instance can be shared.
 */
package com.valbenia.addon.adix.core.cache.datamapping;

import java.util.Comparator;
import java.util.Map;

public final class TransformationFunctionComparator implements Comparator<DEXTransformationFunctionBeanByOrder> {

    /**
     * Extra overload outside the Comparator contract, for entries mapping a key to an order. A
     * null entry or value gives -1, and equal orders give 1, so entries with orders 4 and 4
     * compare as 1 whichever comes first.
     */
    public int compare(final Map.Entry<String, Integer> transformationFunction1, final Map.Entry<String, Integer> transformationFunction2) {
        if (transformationFunction1 == null || transformationFunction2 == null) {
            return -1;
        }
        Integer order1 = transformationFunction1.getValue();
        Integer order2 = transformationFunction2.getValue();

        if (order1 == null || order2 == null) {
            return -1;
        }

        if (order1 >= order2) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public int compare(final DEXTransformationFunctionBeanByOrder transformationFunction1,
            final DEXTransformationFunctionBeanByOrder transformationFunction2) {
        if (transformationFunction1 == null || transformationFunction2 == null) {
            return -1;
        }
        int order1 = transformationFunction1.getOrder();
        int order2 = transformationFunction2.getOrder();

        if (order1 > order2) {
            return 1;
        } else if (order1 < order2) {
            return -1;
        } else {
            // Equal orders fall back to the key's natural string order, e.g. order 2 with keys "A"
            // and "B" gives a negative result; a null key on either side gives -1.
            String fkTransformationFunction1 = transformationFunction1.getFkTransformationFunction();
            String fkTransformationFunction2 = transformationFunction2.getFkTransformationFunction();
            if (fkTransformationFunction1 == null
                    || fkTransformationFunction2 == null) {
                return -1;
            } else {
                return fkTransformationFunction1.compareTo(fkTransformationFunction2);
            }
        }
    }

}
