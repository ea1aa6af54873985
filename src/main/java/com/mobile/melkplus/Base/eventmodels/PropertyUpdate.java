/*
 * Holds one Property, set once by the constructor and returned unchanged by getProperty.
 */
package com.mobile.melkplus.Base.eventmodels;

import com.mobile.melkplus.Base.models.Property;

public class PropertyUpdate
{
    private Property property;

    public PropertyUpdate(Property property)
    {
        this.property = property;
    }

    public Property getProperty()
    {
        return property;
    }
}
