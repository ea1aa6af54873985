/*
 * Market type with a numeric code. toString returns a fixed string equal to each constant's name,
 * so it matches the default enum output.
 */
package com.mobile.melkplus.Base.enums;

public enum ApplicationMarketType {
    MelkPlus(0),
    CafeBazaar(1),
    Play(2);
    private int code;

    ApplicationMarketType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Codes 0, 1 and 2 are all covered, so the default branch is not reached.
        switch (code) {

            case 0:

                return "MelkPlus";

            case 1:

                return "CafeBazaar";

            case 2:

                return "Play";

            default:

                return super.toString();

        }
    }
}
