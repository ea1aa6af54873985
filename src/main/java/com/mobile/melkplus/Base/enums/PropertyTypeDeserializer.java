/*
 * Mirrors PropertyType with the same eight constants, codes 0 to 7, code lookup and localized
 * titles, but carries no @SerializedName annotations, so Gson would match its values by constant
 * name such as "Shop" rather than by numeric string. getValue converts a code to a constant and
 * toString gives the display title through MelkPlusApp's context.
 */
package com.mobile.melkplus.Base.enums;

import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;

public enum PropertyTypeDeserializer {
    Animal(0),
    Apartment(1),
    Factory(2),
    Farm(3),
    Office(4),
    Shop(5),
    Land(6),
    Vila(7);

    private int code;

    PropertyTypeDeserializer(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans values() for a matching code; getValue(1) returns Apartment, and any code without a
     * constant throws IllegalArgumentException.
     */
    public static PropertyTypeDeserializer getValue(int id){
        for(PropertyTypeDeserializer e:values()){
            if(e.code==id) return e;
        }
        throw new IllegalArgumentException ("Invalid Day id: " + id);
    }

    @Override
    public String toString() {
        String title;
        switch (code){
            case 0:
                title =  MelkPlusApp.getContext().getResources().getString(R.string.property_type_animal);
                break;
            case 1:
                title =  MelkPlusApp.getContext().getResources().getString(R.string.property_type_apatrment);
                break;
            case 2:
                title =  MelkPlusApp.getContext().getResources().getString(R.string.property_type_factory);
                break;
            case 3:
                title =  MelkPlusApp.getContext().getResources().getString(R.string.property_type_farm);
                break;
            case 4:
                title =  MelkPlusApp.getContext().getResources().getString(R.string.property_type_office);
                break;
            case 5:
                title =  MelkPlusApp.getContext().getResources().getString(R.string.property_type_shop);
                break;
            case 6:
                title =  MelkPlusApp.getContext().getResources().getString(R.string.property_type_land);
                break;
            case 7:
                title =  MelkPlusApp.getContext().getResources().getString(R.string.property_type_vila);
                break;
            default:
                title = super.toString();
                break;
        }
        return title;
    }
}
