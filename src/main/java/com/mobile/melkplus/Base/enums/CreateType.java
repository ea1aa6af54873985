/*
 * Kinds of listing that can be created, each with a numeric code. There are no @SerializedName
 * annotations here, so Gson would use the constant names. getValue looks a constant up by its
 * code, and getAll returns a display order.
 */
package com.mobile.melkplus.Base.enums;

import java.util.ArrayList;
import java.util.List;

public enum CreateType {
    Animal(0),
    Apartment(1),
    Factory(2),
    Farm(3),
    Office(4),
    Shop(5),
    Land(6),
    Vila(7);

    private int code;

    CreateType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


    /**
     * getValue(7) returns Vila, while a code outside 0 to 7 throws IllegalArgumentException.
     */
    public static CreateType getValue(int id) {

        for (CreateType type : CreateType.values()) {
            if (type.code == id) {
                return type;
            }
        }
        throw new IllegalArgumentException("Invalid Day id: " + id);
    }

    @Override
    public String toString() {

        // Each result is "Create" followed by the constant name, for example Shop gives
        // "CreateShop".
        switch (code) {

            case 0:

                return "CreateAnimal";

            case 1:

                return "CreateApartment";

            case 2:

                return "CreateFactory";

            case 3:

                return "CreateFarm";

            case 4:

                return "CreateOffice";

            case 5:

                return "CreateShop";

            case 6:

                return "CreateLand";

            case 7:

                return "CreateVila";

            default:

                return super.toString();

        }
    }

    /**
     * Returns a new list in the fixed order Shop, Vila, Office, Apartment, Animal, Factory, Farm,
     * Land, not in declaration order.
     */
    public static List<CreateType> getAll() {
        List<CreateType> result = new ArrayList<>();
        result.add(Shop);
        result.add(Vila);
        result.add(Office);
        result.add(Apartment);
        result.add(Animal);
        result.add(Factory);
        result.add(Farm);
        result.add(Land);
        return result;
    }
}
