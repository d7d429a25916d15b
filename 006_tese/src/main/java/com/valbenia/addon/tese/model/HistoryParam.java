/*
 * Holds one current history number, and equality and hashing depend on that number alone.
 */
package com.valbenia.addon.tese.model;

@SuppressWarnings("unused")
public final class HistoryParam {

    //---------------------------------------------------------------------------
    // FIELDS
    //---------------------------------------------------------------------------

    private int currentHistoryNumber;



    //---------------------------------------------------------------------------
    // GETTER & SETTER
    //---------------------------------------------------------------------------

    /**
     * Gets current history number.
     *
     * @return the current history number
     */
    public int getCurrentHistoryNumber() {
        return currentHistoryNumber;
    }

    /**
     * Sets current history number.
     *
     * @param currentHistoryNumber the current history number
     */
    public void setCurrentHistoryNumber(int currentHistoryNumber) {
        this.currentHistoryNumber = currentHistoryNumber;
    }



    //---------------------------------------------------------------------------
    // EQUALS
    //---------------------------------------------------------------------------

    @Override
    public boolean equals(Object obj){
        if (null == obj) {
            return false;
        } else if (HistoryParam.class.isInstance(obj)) {
            HistoryParam bean = (HistoryParam) obj;
            // Two objects with the same number are equal even if created separately.
            return (this.currentHistoryNumber == bean.currentHistoryNumber);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Equal numbers give equal hashes, matching equals; for example 5 gives 31 * 1 + 5 = 36.
        result = prime * result + currentHistoryNumber;
        return result;
    }
}
