package com.valbenia.addon.dmdv.model.graphdata.config;

public enum LinkOrientation {

    ONE_WAY_LEFT("OneWayLeft"),
    ONE_WAY_RIGHT("OneWayRight"),
    TWO_WAY("TwoWay");

    private final String value;

    private LinkOrientation(String __value) {
        this.value = __value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches the display value exactly, with case counting. Null or an unknown value falls back
     * to ONE_WAY_LEFT.
     */
    public static LinkOrientation parse(String __value) {
        for (LinkOrientation instance : LinkOrientation.values()) {
            if (instance.value.equals(__value)) {
                return instance;
            }
        }

        return LinkOrientation.ONE_WAY_LEFT;
    }

    /**
     * A left arrow alone and no arrow at all both give ONE_WAY_LEFT. So parse(false, false)
     * followed by hasArrowOnTheLeft() returns true; the "no arrow" state does not survive the
     * round trip.
     */
    public static LinkOrientation parse(boolean __hasArrowOnTheLeft,boolean __hasArrowOnTheRight) {
        if(__hasArrowOnTheLeft && __hasArrowOnTheRight){
            return LinkOrientation.TWO_WAY;
        }
        else if(__hasArrowOnTheRight){
            return LinkOrientation.ONE_WAY_RIGHT;
        }
        else
        {
            return LinkOrientation.ONE_WAY_LEFT;
        }
    }
    /**
     * Returns true if the Linkorientation has an Arrows on the left .
     *
     * @return true if the Linkorientation has an Arrows on the left
     */
    public boolean hasArrowOnTheLeft() {
        return this.equals(ONE_WAY_LEFT) || this.equals(TWO_WAY);
    }

    /**
     * Returns true if the Linkorientation has an Arrows on the Right.
     *
     * @return true if the Linkorientation has an Arrows on the Right
     */
    public boolean hasArrowOnTheRight() {
        return this.equals(ONE_WAY_RIGHT) || this.equals(TWO_WAY);
    }
}
