/*
 * Looks up a weight for one form field, given whether the property is sold or rented and what kind
 * of property it is. getScore branches on the assignment type, then on the property type, and
 * passes the field to one of fourteen private tables. A pair with no table, such as Rent with
 * Land, yields 0. Each table is a switch that starts from 4, keeps 4 for cases that only break,
 * overrides the fields it lists and sends unlisted fields to 0. Summed over all fields, the land
 * sale table gives 91.25 and each other table gives 82.5. Nothing holds state between calls.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PropertyType;

/**
 * این کلاس برای محاسبه امتیاز فیلد ها و کل ملک
 * می باشد
 * بر اساس نوع درخواست و نوع ملک امتیاز مربوط به فیلد ها بر می گرداند
 */
public class ScoreCenter {

    /**
     * A constant missing from a table scores 0 in that table. IS_STUDENT_HOUSE is listed in no
     * table, so getScore returns 0 for it with every assignment and property type.
     */
    public enum Fields {
        ASSIGNMENT_TYPE,/*نوع درخواست*/
        PROPERTY_TYPE,/*نوع ملک*/
        PROVINCE,/*استان*/
        CITY,/*شهر*/
        REGION,/*منطقه*/
        ADDRESS,/*آدرس*/
        MAP,/*نقشه*/
        TITLE,/*عنوان ملک*/
        PRICE,/*قیمت*/
        DEBT_PRICE,/*ودیعه*/
        MONTHLY_INSTALLMENT_PRICE,/*اجاره ماهانه*/
        DOCUMENT_TYPE,/*نوع مدرک*/
        BUILDING_MAIN_AREA,/*زیربنا*/
        ROOM_COUNT,/*تعداد اتاق*/
        FLOOR_COUNT,/*تعداد طبقات*/
        FLOOR_NUM,/*طبقه*/
        FLOOR_UNIT_COUNT,/*واحد در طبقه*/
        GEOGRAPHICAL_STATE,/*موقعیت مکانی*/
        BUILDING_AGE,/*سن ساختمان*/
        RESIDENCE_STATE,/*حالت سکونت*/
        DESCRIPTION,/*توضیحات*/
        PICTURES,/*عکس و پلان*/
        FACILITIES,/*امکانات*/
        GROUND_AREA,/*مساحت زمین*/
        WIDTH_PASSAGE,/*عرض گذر*/
        REFORM_M,/*متراژ اصلاح شده*/
        OVER_VIEW_MAIN_AREA,/*متراژ رو به میدان*/
        FLOOR_COUNT_LICENSE,/*تعداد طبقات مجوز*/
        JOB_HISTORY,/*سابقه کار*/
        HAS_LICENSE,/*دارای مجوز کسب*/
        LICENSE_DESCRIPTION,/*توضیحات مجوز*/
        ANIMAL_TYPE,/*حیوان مجاز*/
        IS_STUDENT_HOUSE, /*دانشجوپذیر*/
        DOCUMENT_USAGE_TYPE/*نوع کاربری سند*/
    }

    /**
     * Picks the table for the pair of types and returns its weight for the field. For example,
     * Sell, Apartment, MAP reaches getApartmentSellScore and returns 10, while Rent, Land, MAP
     * matches no inner case and returns 0.
     */
    public static float getScore(AssignmentType assignmentType, PropertyType propertyType, Fields fields) {
        // Stays 0 when no case matches, which covers any assignment type other than Sell or Rent
        // and any property type that lacks a table for that assignment.
        float score = 0;

        // Switching on a null enum reference throws NullPointerException, so a null
        // assignmentType, or a null propertyType reaching an inner switch, throws here. Each table
        // switches on fields the same way.
        switch (assignmentType) {
            // Sell covers eight property types, each with its own table.
            case Sell:
                switch (propertyType) {
                    case Apartment:
                        score = getApartmentSellScore(fields);
                        break;
                    case Shop:
                        score = getShopSellScore(fields);
                        break;
                    case Office:
                        score = getOfficeSellScore(fields);
                        break;
                    case Vila:
                        score = getVilaSellScore(fields);
                        break;
                    case Land:
                        score = getLandSellScore(fields);
                        break;
                    case Animal:
                        score = getAnimalSellScore(fields);
                        break;
                    case Farm:
                        score = getFarmSellScore(fields);
                        break;
                    case Factory:
                        score = getFactorySellScore(fields);
                        break;
                }
                break;
            // Rent has six tables and no case for Land or Farm, so a rented land or farm property
            // scores 0 for every field.
            case Rent:
                switch (propertyType) {
                    case Apartment:
                        score = getApartmentRentScore(fields);
                        break;
                    case Shop:
                        score = getShopRentScore(fields);
                        break;
                    case Office:
                        score = getOfficeRentScore(fields);
                        break;
                    case Vila:
                        score = getVilaRentScore(fields);
                        break;
                    case Animal:
                        score = getAnimalRentScore(fields);
                        break;
                    case Factory:
                        score = getFactoryRentScore(fields);
                        break;
                }
                break;
        }
        return score;
    }


    /**
     * Sale weights for an apartment: ten fields that only break keep 4 each (40), and the
     * overrides add 42.5, so the table sums to 82.5.
     */
    private static float getApartmentSellScore(Fields fields) {
        // Every case that only breaks keeps this starting value; cases that assign replace it, and
        // the default replaces it with 0.
        float score =4;/*defaulScore*/
        switch (fields) {
            case ASSIGNMENT_TYPE:break;
            case PROPERTY_TYPE:break;
            case PROVINCE:break;
            case CITY:break;
            case REGION:break;
            case ADDRESS:score = 3; /* 3/20 =15%*/
                break;
            case MAP:score = 10;    /* 10/20=50% */
                break;
            case TITLE:break;
            case PRICE: break;
            case DOCUMENT_TYPE: break;
            case BUILDING_MAIN_AREA: break;
            case ROOM_COUNT:  break;
            // FLOOR_NUM and BUILDING_AGE below weigh 5, the most in this table after MAP.
            case FLOOR_COUNT:
                score = 3;
                break;
            case FLOOR_NUM:
                score = 5;
                break;
            case FLOOR_UNIT_COUNT:
                score = 3;
                break;
            case GEOGRAPHICAL_STATE:
                score = 3;
                break;
            case BUILDING_AGE:
                score = 5;
                break;
            case RESIDENCE_STATE:
                score = 2;
                break;
            case DESCRIPTION:
                score = 3;
                break;
            case PICTURES:
                score = 2.5f;
                break;
            case FACILITIES:
                score = 3;
                 break;
            // Any other field, for example GROUND_AREA, DEBT_PRICE or JOB_HISTORY, is worth 0 for
            // a sold apartment.
            default: score=0;
        }

        return score;
    }

    /**
     * Matches the apartment sale table, except that DEBT_PRICE and MONTHLY_INSTALLMENT_PRICE keep
     * 4 while PRICE and DOCUMENT_TYPE drop to the default 0. The sum stays 82.5 because two 4s
     * replace two 4s.
     */
    private static float getApartmentRentScore(Fields fields) {
        float score =4;/*defaulScore*/
        switch (fields) {
            case ASSIGNMENT_TYPE:break;
            case PROPERTY_TYPE:break;
            case PROVINCE:break;
            case CITY:break;
            case REGION:break;
            case ADDRESS:score = 3; /* 3/20 =15%*/
                break;
            case MAP:score = 10;    /* 10/20=50% */
                break;
            case TITLE:break;
            case DEBT_PRICE: break;
            case MONTHLY_INSTALLMENT_PRICE: break;
            case BUILDING_MAIN_AREA: break;
            case ROOM_COUNT:  break;
            case FLOOR_COUNT:
                score = 3;
                break;
            case FLOOR_NUM:
                score = 5;
                break;
            case FLOOR_UNIT_COUNT:
                score = 3;
                break;
            case GEOGRAPHICAL_STATE:
                score = 3;
                break;
            case BUILDING_AGE:
                score = 5;
                break;
            case RESIDENCE_STATE:
                score = 2;
                break;
            case DESCRIPTION:
                score = 3;
                break;
            case PICTURES:
                score = 2.5f;
                break;
            case FACILITIES:
                score = 3;
                break;
            // PRICE and DOCUMENT_TYPE land here for a rented apartment, as does every field
            // without a case.
            default: score=0;
        }

        return score;
    }

    /**
     * Villa sale table: eleven fields keep 4 (44), and the overrides add 38.5, so the table sums
     * to 82.5.
     */
    private static float getVilaSellScore(Fields fields) {
        float score =4;/*defaulScore*/
        switch (fields) {
            case ASSIGNMENT_TYPE:break;
            case PROPERTY_TYPE:break;
            case PROVINCE:break;
            case CITY:break;
            case REGION:break;
            case ADDRESS:score = 3; /* 3/20 =15%*/
                break;
            case MAP:score = 10;    /* 10/20=50% */
                break;
            case TITLE:break;
            case PRICE: break;
            case DOCUMENT_TYPE: break;
            case BUILDING_MAIN_AREA: break;
            // These two cases only break, so a sold villa weighs floor count and building age at
            // 4, where the apartment tables give them 3 and 5.
            case FLOOR_COUNT:
                break;
            case BUILDING_AGE:
                break;
            case ROOM_COUNT:
                score = 2;
                break;
            case GEOGRAPHICAL_STATE:
                score = 2;
                break;
            case RESIDENCE_STATE:
                score = 1;
                break;
            case DESCRIPTION:
                score = 3;
                break;
            case PICTURES:
                score = 2.5f;
                break;
            case FACILITIES:
                score = 3;
                break;
            // GROUND_AREA at 8 is the largest override in this table after MAP.
            case GROUND_AREA:
                score = 8;
                break;
            case WIDTH_PASSAGE:
                score = 2;
                break;
            case OVER_VIEW_MAIN_AREA:
                score = 2;
                break;
            // Fields without a case, such as FLOOR_NUM and FLOOR_UNIT_COUNT, score 0 for a villa.
            default:score=0;
        }

        return score;
    }

    /**
     * Villa rent table: nine fields keep 4 (36) and the overrides add 46.5, for 82.5 in all.
     * Compared with the sale table, DEBT_PRICE and MONTHLY_INSTALLMENT_PRICE keep 4 instead of
     * PRICE and DOCUMENT_TYPE.
     */
    private static float getVilaRentScore(Fields fields) {
        float score =4;/*defaulScore*/
        switch (fields) {
            case ASSIGNMENT_TYPE:break;
            case PROPERTY_TYPE:break;
            case PROVINCE:break;
            case CITY:break;
            case REGION:break;
            case ADDRESS:score = 3; /* 3/20 =15%*/
                break;
            case MAP:score = 10;    /* 10/20=50% */
                break;
            case TITLE:break;
            case BUILDING_MAIN_AREA: break;
            case DEBT_PRICE: break;
            case MONTHLY_INSTALLMENT_PRICE: break;
            // Rented villas weigh floor count and building age at 5 each, where the sale table
            // leaves them at 4.
            case FLOOR_COUNT:
                score = 5;
                break;
            case BUILDING_AGE:
                score = 5;
                break;
            case ROOM_COUNT:
                score = 2;
                break;
            case GEOGRAPHICAL_STATE:
                score = 2;
                break;
            case RESIDENCE_STATE:
                score = 1;
                break;
            case DESCRIPTION:
                score = 3;
                break;
            case PICTURES:
                score = 2.5f;
                break;
            case FACILITIES:
                score = 3;
                break;
            case GROUND_AREA:
                score = 8;
                break;
            case WIDTH_PASSAGE:
                score = 2;
                break;
            // Set to 0 explicitly, which is the same weight the default would give.
            case OVER_VIEW_MAIN_AREA:
                score = 0;
                break;
            default:score=0;
        }

        return score;
    }


    /**
     * Shop sale table: only the five location fields, TITLE, PRICE and DOCUMENT_TYPE keep 4 (32),
     * and the overrides add 50.5, for 82.5 in all.
     */
    private static float getShopSellScore(Fields fields) {
        float score =4;/*defaulScore*/
        switch (fields) {
            case ASSIGNMENT_TYPE:break;
            case PROPERTY_TYPE:break;
            case PROVINCE:break;
            case CITY:break;
            case REGION:break;
            case ADDRESS:score = 3; /* 3/20 =15%*/
                break;
            case MAP:score = 10;    /* 10/20=50% */
                break;
            case TITLE:break;
            case PRICE:break;
            case DOCUMENT_TYPE: break;
            // Main area weighs 8 here, where the apartment, villa and office tables leave it at 4.
            case BUILDING_MAIN_AREA:score=8;  break;
            case FLOOR_COUNT:score=5; break;
            case DESCRIPTION:score=3; break;
            case PICTURES:score=2.5f; break;
            case FACILITIES:score=3; break;
            case WIDTH_PASSAGE:score=5; break;
            case OVER_VIEW_MAIN_AREA: score=5; break;
            case JOB_HISTORY:score=3; break;
            case DOCUMENT_USAGE_TYPE: score=3;break;
            // ROOM_COUNT and FLOOR_NUM have no case, so they score 0 for a shop.
            default: score=0;
        }

        return score;
    }

    /**
     * Uses the same overrides as the shop sale table. The price cases switch to DEBT_PRICE and
     * MONTHLY_INSTALLMENT_PRICE, and DOCUMENT_TYPE has no case, so it scores 0.
     */
    private static float getShopRentScore(Fields fields) {
        float score =4;/*defaulScore*/
        switch (fields) {
            case ASSIGNMENT_TYPE:break;
            case PROPERTY_TYPE:break;
            case PROVINCE:break;
            case CITY:break;
            case REGION:break;
            case ADDRESS:score = 3; /* 3/20 =15%*/
                break;
            case MAP:score = 10;    /* 10/20=50% */
                break;
            case TITLE:break;
            case BUILDING_MAIN_AREA:score=8;  break;
            case DEBT_PRICE: break;
            case MONTHLY_INSTALLMENT_PRICE: break;
            case FLOOR_COUNT:score=5; break;
            case DESCRIPTION:score=3; break;
            case PICTURES:score=2.5f; break;
            case FACILITIES:score=3; break;
            case WIDTH_PASSAGE:score=5; break;
            case OVER_VIEW_MAIN_AREA: score=5; break;
            case JOB_HISTORY:score=3; break;
            case DOCUMENT_USAGE_TYPE: score=3;break;
            // DOCUMENT_TYPE and ROOM_COUNT reach this default for a rented shop.
            default: score=0;
        }

        return score;
    }

    /**
     * Office sale table: ten fields keep 4 (40), and the overrides add 42.5, summing to 82.5.
     */
    private static float getOfficeSellScore(Fields fields) {
        float score =4;/*defaulScore*/
        switch (fields) {
            case ASSIGNMENT_TYPE:break;
            case PROPERTY_TYPE:break;
            case PROVINCE:break;
            case CITY:break;
            case REGION:break;
            case ADDRESS:score = 3; /* 3/20 =15%*/
                break;
            case MAP:score = 10;    /* 10/20=50% */
                break;
            case TITLE:break;
            case PRICE: break;
            case DOCUMENT_TYPE: break;
            case BUILDING_MAIN_AREA: break;
            case ROOM_COUNT:  break;
            case FLOOR_COUNT:score=3; break;
            // Floor number and building age weigh 6 here, one more than in the apartment tables.
            case FLOOR_NUM:score=6; break;
            case BUILDING_AGE:score=6; break;
            case DESCRIPTION:score=3; break;
            case PICTURES:score=2.5f; break;
            case FACILITIES:score=3; break;
            case WIDTH_PASSAGE:score=3; break;
            case DOCUMENT_USAGE_TYPE: score=3; break;
            default: score=0;
        }

        return score;
    }


    /**
     * Office rent mirrors the sale table, with DEBT_PRICE and MONTHLY_INSTALLMENT_PRICE at 4 and
     * with PRICE and DOCUMENT_TYPE falling to 0.
     */
    private static float getOfficeRentScore(Fields fields) {
        float score =4;/*defaulScore*/
        switch (fields) {
            case ASSIGNMENT_TYPE:break;
            case PROPERTY_TYPE:break;
            case PROVINCE:break;
            case CITY:break;
            case REGION:break;
            case ADDRESS:score = 3; /* 3/20 =15%*/
                break;
            case MAP:score = 10;    /* 10/20=50% */
                break;
            case TITLE:break;
            case BUILDING_MAIN_AREA: break;
            case ROOM_COUNT:  break;
            case DEBT_PRICE: break;
            case MONTHLY_INSTALLMENT_PRICE: break;
            case FLOOR_COUNT:score=3; break;
            case FLOOR_NUM:score=6; break;
            case BUILDING_AGE:score=6; break;
            case DESCRIPTION:score=3; break;
            case PICTURES:score=2.5f; break;
            case FACILITIES:score=3; break;
            case WIDTH_PASSAGE:score=3; break;
            case DOCUMENT_USAGE_TYPE: score=3; break;
            // PRICE, DOCUMENT_TYPE and FLOOR_UNIT_COUNT score 0 for a rented office.
            default: score=0;
        }

        return score;
    }

    /**
     * Land sale table: nine fields keep 4 (36), including FLOOR_COUNT_LICENSE, and the overrides
     * add 55.25, so this table sums to 91.25.
     */
    private static float getLandSellScore(Fields fields) {
        float score =4;/*defaulScore*/
        switch (fields) {
            case ASSIGNMENT_TYPE:break;
            case PROPERTY_TYPE:break;
            case PROVINCE:break;
            case CITY:break;
            case REGION:break;
            case ADDRESS:score = 3; /* 3/20 =15%*/
                break;
            case MAP:score = 10;    /* 10/20=50% */
                break;
            case TITLE:break;
            case PRICE: break;
            case DOCUMENT_TYPE: break;
            case FLOOR_COUNT_LICENSE: break;
            case GEOGRAPHICAL_STATE:score=5; break;
            case DESCRIPTION:score=3; break;
            // Pictures weigh 1.25 here, half the 2.5 that every other table gives them.
            case PICTURES:score=1.25f; break;
            case FACILITIES:score=3; break;
            case GROUND_AREA:score=8; break;
            // Width of passage and overview area both weigh 7 for land.
            case WIDTH_PASSAGE:score=7; break;
            case OVER_VIEW_MAIN_AREA:score=7; break;
            case DOCUMENT_USAGE_TYPE: score=5; break;
            case REFORM_M: score=3; break;
            default: score=0;
        }

        return score;
    }

    /**
     * Animal sale table: eight fields keep 4 (32), and the overrides add 50.5, for 82.5.
     */
    private static float getAnimalSellScore(Fields fields) {
        float score =4;/*defaulScore*/
        switch (fields) {
            case ASSIGNMENT_TYPE:break;
            case PROPERTY_TYPE:break;
            case PROVINCE:break;
            case CITY:break;
            case REGION:break;
            case ADDRESS:score = 3; /* 3/20 =15%*/
                break;
            case MAP:score = 10;    /* 10/20=50% */
                break;
            case TITLE:break;
            case PRICE: break;
            case DOCUMENT_TYPE: break;
            // License description, main area, building age and animal type score here; HAS_LICENSE
            // has no case and falls to 0.
            case LICENSE_DESCRIPTION:score=3; break;
            case BUILDING_MAIN_AREA:score=6; break;
            case BUILDING_AGE:score=6; break;
            case ANIMAL_TYPE:score=6; break;
            case DESCRIPTION:score=3; break;
            case PICTURES:score=2.5f; break;
            case FACILITIES:score=3; break;
            case GROUND_AREA:score=8; break;
            default: score=0;
        }

        return score;
    }

    /**
     * Animal rent uses the same overrides as the sale table, with the rent price fields at 4 and
     * with PRICE and DOCUMENT_TYPE at 0.
     */
    private static float getAnimalRentScore(Fields fields) {
        float score =4;/*defaulScore*/
        switch (fields) {
            case ASSIGNMENT_TYPE:break;
            case PROPERTY_TYPE:break;
            case PROVINCE:break;
            case CITY:break;
            case REGION:break;
            case ADDRESS:score = 3; /* 3/20 =15%*/
                break;
            case MAP:score = 10;    /* 10/20=50% */
                break;
            case TITLE:break;
            case BUILDING_MAIN_AREA:score=6; break;
            case DEBT_PRICE: break;
            case MONTHLY_INSTALLMENT_PRICE: break;
            case BUILDING_AGE:score=6; break;
            case LICENSE_DESCRIPTION:score=3; break;
            case ANIMAL_TYPE:score=6; break;
            case DESCRIPTION:score=3; break;
            case PICTURES:score=2.5f; break;
            case FACILITIES:score=3; break;
            case GROUND_AREA:score=8; break;
            default: score=0;
        }

        return score;
    }

    /**
     * Farm sale table: eight fields keep 4 (32), and the overrides add 50.5, for 82.5.
     */
    private static float getFarmSellScore(Fields fields) {
        float score =4;/*defaulScore*/
        switch (fields) {
            case ASSIGNMENT_TYPE:break;
            case PROPERTY_TYPE:break;
            case PROVINCE:break;
            case CITY:break;
            case REGION:break;
            case ADDRESS:score = 3; /* 3/20 =15%*/
                break;
            case MAP:score = 10;    /* 10/20=50% */
                break;
            case TITLE:break;
            case PRICE: break;
            case DOCUMENT_TYPE: break;
            case DESCRIPTION:score=3; break;
            case GROUND_AREA:score=8; break;
            case PICTURES:score=2.5f; break;
            case FACILITIES:score=3; break;
            // Width of passage carries 21, the largest single weight in any table and more than
            // MAP's 10.
            case WIDTH_PASSAGE:score=21; break;
            // Building, floor and room fields have no case, so they score 0 for a farm.
            default: score=0;
        }

        return score;
    }

    /**
     * Factory sale table: eight fields keep 4 (32), and the overrides add 50.5, for 82.5.
     */
    private static float getFactorySellScore(Fields fields) {
        float score =4;/*defaulScore*/
        switch (fields) {
            case ASSIGNMENT_TYPE:break;
            case PROPERTY_TYPE:break;
            case PROVINCE:break;
            case CITY:break;
            case REGION:break;
            case ADDRESS:score = 3; /* 3/20 =15%*/
                break;
            case MAP:score = 10;    /* 10/20=50% */
                break;
            case TITLE:break;
            case PRICE: break;
            case DOCUMENT_TYPE: break;
            case BUILDING_MAIN_AREA:score=5; break;
            // HAS_LICENSE weighs 2 for a sold factory; the rent table sets it to 0.
            case HAS_LICENSE:score=2; break;
            case DESCRIPTION: score=3;break;
            case BUILDING_AGE:score=5; break;
            case PICTURES:score=2.5f; break;
            case FACILITIES:score=3; break;
            case GROUND_AREA:score=8; break;
            case WIDTH_PASSAGE:score=3; break;
            case OVER_VIEW_MAIN_AREA:score=3; break;
            case DOCUMENT_USAGE_TYPE: score=3;break;
            default: score=0;
        }

        return score;
    }

    /**
     * Factory rent table: eight fields keep 4 (32), and the overrides add 50.5, for 82.5. It puts
     * more weight on main area (8) and building age (7) than the sale table, which gives 5 and 5.
     */
    private static float getFactoryRentScore(Fields fields) {
        float score =4;/*defaulScore*/
        switch (fields) {
            case ASSIGNMENT_TYPE:break;
            case PROPERTY_TYPE:break;
            case PROVINCE:break;
            case CITY:break;
            case REGION:break;
            case ADDRESS:score = 3; /* 3/20 =15%*/
                break;
            case MAP:score = 10;    /* 10/20=50% */
                break;
            case TITLE:break;
            case DEBT_PRICE: break;
            case MONTHLY_INSTALLMENT_PRICE: break;
            case BUILDING_MAIN_AREA:score=8; break;
            // HAS_LICENSE and OVER_VIEW_MAIN_AREA are set to 0 explicitly, the same value an
            // unlisted field gets.
            case HAS_LICENSE:score=0; break;
            case DESCRIPTION: score=3;break;
            case BUILDING_AGE:score=7; break;
            case PICTURES:score=2.5f; break;
            case FACILITIES:score=3; break;
            case GROUND_AREA:score=8; break;
            case WIDTH_PASSAGE:score=3; break;
            case OVER_VIEW_MAIN_AREA:score=0; break;
            case DOCUMENT_USAGE_TYPE: score=3;break;
            default: score=0;
        }

        return score;
    }
}
