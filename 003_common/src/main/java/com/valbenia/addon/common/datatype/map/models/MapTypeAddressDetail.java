/*
 * Mutable bean that holds an address split into six string parts, from street up to country. Each
 * part starts null and is read or replaced on its own through its getter and setter, with no link
 * between the parts.
 */
package com.valbenia.addon.common.datatype.map.models;

public final class MapTypeAddressDetail
{
    /**
     * Fields run from the narrowest place to the widest, and no setter trims or checks its input.
     */
    private String street;
    private String district;
    private String city;
    private String province;
    private String state;
    private String country;

    public String getStreet()
    {
        return street;
    }

    public void setStreet(String aStreet)
    {
        street = aStreet;
    }

    public String getDistrict()
    {
        return district;
    }

    public void setDistrict(String aDistrict)
    {
        district = aDistrict;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String aCity)
    {
        city = aCity;
    }

    public String getProvince()
    {
        return province;
    }

    public void setProvince(String aProvince)
    {
        province = aProvince;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String aState)
    {
        state = aState;
    }

    public String getCountry()
    {
        return country;
    }

    public void setCountry(String aCountry)
    {
        country = aCountry;
    }
}
