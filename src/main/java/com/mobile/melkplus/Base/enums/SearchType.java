/*
 * Property kinds with codes 0 to 7 whose toString yields a fixed, non-localized name per kind, for
 * example Farm gives "SearchFarmMobile". getValue converts a numeric code to a constant and getAll
 * fixes the display order. No Gson annotations are present.
 */
package com.mobile.melkplus.Base.enums;

import java.util.ArrayList;
import java.util.List;

public enum SearchType {
    Animal(0),
    Apartment(1),
    Factory(2),
    Farm(3),
    Office(4),
    Shop(5),
    Land(6),
    Vila(7);

    private int code;

    SearchType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans values() for the code, so getValue(6) returns Land and an unknown code such as 9
     * throws IllegalArgumentException.
     */
    public static SearchType getValue(int id){
         for(SearchType e:values()){
            if(e.code==id) return e;
         }
         throw new IllegalArgumentException ("Invalid Day id: " + id);
    }
    @Override
    public String toString() {
        String title;
        switch (code){
            case 0:
                title = "SearchAnimalMobile";
                break;
            case 1:
                title = "SearchApartmentMobile";
                break;
            case 2:
                title = "SearchFactoryMobile";
                break;
             case 3:
                title = "SearchFarmMobile";
                break;
             case 4:
                title = "SearchOfficeMobile";
                break;
             case 5:
                title = "SearchShopMobile";
                break;
             case 6:
                title = "SearchLandMobile";
                break;
             case 7:
                title = "SearchVilaMobile";
                break;
            default:
                title = super.toString();
                break;
        }
        return title;
    }
    /**
     * New list per call in the order Shop, Vila, Office, Apartment, Animal, Factory, Farm, Land,
     * the same order PropertyType.getAll uses, so index positions in the two lists line up.
     */
    public static List<SearchType> getAll(){
        List<SearchType> list = new ArrayList<>();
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
