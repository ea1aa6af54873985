/*
 * Kinds of property, each with a numeric code that Gson reads and writes as the matching quoted
 * string through @SerializedName. getValue turns a stored code back into a constant, toString
 * gives a localized title from app resources for display, and getAll fixes the order in which the
 * kinds are listed. Gson goes by the annotation, not by toString, so the localized titles never
 * reach JSON.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;

import java.util.ArrayList;
import java.util.List;

public enum PropertyType {
    @SerializedName("0")
    Animal(0),
    @SerializedName("1")
    Apartment(1),
    @SerializedName("2")
    Factory(2),
    @SerializedName("3")
    Farm(3),
    @SerializedName("4")
    Office(4),
    @SerializedName("5")
    Shop(5),
    @SerializedName("6")
    Land(6),
    @SerializedName("7")
    Vila(7);

    private int code;

    PropertyType(int code) {
        this.code = code;
    }

    public int getCode() {
         return code;
    }

    /**
     * Linear scan over values(); for example getValue(5) returns Shop, while any code outside 0 to
     * 7 such as 8 or -1 throws IllegalArgumentException instead of returning null, so callers
     * holding unchecked codes must catch it.
     */
    public static PropertyType getValue(int id){
        for(PropertyType e:values()){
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

    /**
     * Returns a fresh list in display order Shop, Vila, Office, Apartment, Animal, Factory, Farm,
     * Land, which differs from both declaration and code order, so list positions cannot be used
     * as codes.
     */
    public static List<PropertyType> getAll(){
        List<PropertyType> list = new ArrayList<>();
        list.add(Shop);
        list.add(Vila);
        list.add(Office);
        list.add(Apartment);
        list.add(Animal);
        list.add(Factory);
        list.add(Farm);
        list.add(Land);
        return list;
    }
}
