/*
 * Document type with codes 0 to 9. Gson maps each code through @SerializedName, and toString
 * returns a localized label from string resources.
 */
package com.mobile.melkplus.Base.enums;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;

public enum DocumentType {
    @SerializedName("0")
    NoChoice(0),
    @SerializedName("1")
    SixDangers(1),
    @SerializedName("2")
    Jointly(2),
    @SerializedName("3")
    Promise(3),
    @SerializedName("4")
    Council(4),
    @SerializedName("5")
    Sarghofli(5),
    @SerializedName("6")
    Oghafi(6),
    @SerializedName("7")
    DardastEghdam(7),
    @SerializedName("8")
    Vekalati(8),
    @SerializedName("9")
    Others(9);

    private int code;

    DocumentType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


    @Override
    public String toString() {

        // NoChoice and Others use the shared no_choice and others strings, which AnimalType also
        // uses, so both enums show the same text for them. Every code from 0 to 9 has a case, so
        // the default branch is not reached.
        switch (code) {
            case 0:
                return MelkPlusApp.getContext().getResources().getString(R.string.no_choice);
            case 1:
               return MelkPlusApp.getContext().getResources().getString(R.string.sixdengue);
            case 2:
                return MelkPlusApp.getContext().getResources().getString(R.string.jointly);
            case 3:
               return MelkPlusApp.getContext().getResources().getString(R.string.promise);
            case 4:
                return MelkPlusApp.getContext().getResources().getString(R.string.council);
            case 5:
                return MelkPlusApp.getContext().getResources().getString(R.string.sarghofli);
            case 6:
                return MelkPlusApp.getContext().getResources().getString(R.string.oghafi);
            case 7:
                return MelkPlusApp.getContext().getResources().getString(R.string.Dardast_eghdam);
            case 8:
                return MelkPlusApp.getContext().getResources().getString(R.string.vekalati);
            case 9:
               return MelkPlusApp.getContext().getResources().getString(R.string.others);
            default:
                return super.toString();
        }
    }
}
