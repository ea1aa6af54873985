/*
 * Property kinds with codes 0 to 7 whose toString gives a fixed name per kind with a "_V2" suffix,
 * for example Office gives "UpdateOffice_V2", rather than a localized label. getValue resolves a
 * numeric code and getAll returns the kinds in display order.
 */
package com.mobile.melkplus.Base.enums;

import java.util.ArrayList;
import java.util.List;

public enum UpdateType {
    Animal(0),
    Apartment(1),
    Factory(2),
    Farm(3),
    Office(4),
    Shop(5),
    Land(6),
    Vila(7);

    private int code;

    UpdateType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Walks values() comparing codes; getValue(0) returns Animal, and any code outside 0 to 7
     * throws IllegalArgumentException instead of returning null.
     */
    public static UpdateType getValue(int id){
        for(UpdateType e:values()){
            if(e.code==id) return e;
        }
        throw new IllegalArgumentException ("Invalid Day id: " + id);
    }
    @Override
    public String toString() {
        String title;
        switch (code){
            case 0:
                title = "UpdateAnimal_V2";
                break;
            case 1:
                title = "UpdateApartment_V2";
                break;
            case 2:
                title = "UpdateFactory_V2";
                break;
            case 3:
                title = "UpdateFarm_V2";
                break;
            case 4:
                title = "UpdateOffice_V2";
                break;
            case 5:
                title = "UpdateShop_V2";
                break;
            case 6:
                title = "UpdateLand_V2";
                break;
            case 7:
                title = "UpdateVila_V2";
                break;
            default:
                title = super.toString();
                break;
        }
        return title;
    }
    /**
     * Creates a new list each call in the order Shop, Vila, Office, Apartment, Animal, Factory,
     * Farm, Land, matching SearchType.getAll, so positions line up across the two lists.
     */
    public static List<UpdateType> getAll(){
        List<UpdateType> list = new ArrayList<>();
        list.add(UpdateType.Shop);
        list.add(UpdateType.Vila);
        list.add(UpdateType.Office);
        list.add(Apartment);
        list.add(Animal);
        list.add(Factory);
        list.add(Farm);
        list.add(Land);
        return list;
    }
}
