/*
 * Mutable bean that holds one free-form address string, null until it is set.
 */
package com.valbenia.addon.common.datatype.map.models;

public final class MapTypeAddress
{
    private String address;

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String anAddress)
    {
        address = anAddress;
    }
}
