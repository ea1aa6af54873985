/*
 * Holds the criteria of a property search in a second layout. Some numeric criteria are From/To
 * fields as in SearchFilterProperty, while others are lists of string pairs held in small nested
 * classes, and each pair is written to JSON under the keys m_Item1 and m_Item2. An instance is
 * filled either in one step by the long constructor, or by the no-argument constructor followed by
 * setters. There are no getters, so values leave the object through Gson's field reflection or
 * through the public fields. SearchRequest carries an instance under the FilterProperty key.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Base.enums.AnimalType;
import com.mobile.melkplus.Base.enums.DocumentType;
import com.mobile.melkplus.Base.enums.DocumentUsageType;
import com.mobile.melkplus.Base.enums.GeographicalState;

import java.util.List;

/**
 * Mixes public fields (overviewMainArea and the three enum fields) with private ones. Outside code
 * can write the public ones directly without the setters, which has the same effect because the
 * setters only assign.
 */
public class SearchFilterPropertyV2 {

    //Properties For Filter

    @SerializedName("OverviewMainArea")
    public List<OverviewMainArea> overviewMainArea;

    /**
     * Each element is one pair of strings. Under Gson's default settings an empty list is written
     * as [] while null is omitted, so the two produce different requests.
     */
    @SerializedName("FloorNum")
    private List<FloorNum> floorNum;

    @SerializedName("FloorUnitCount")
    private List<FloorUnitCount> floorUnitCount;

    /**
     * Passage width is sent both as the Integer From/To fields and as the WidthPassage pair list.
     * These are separate keys, and nothing here keeps them consistent with each other.
     */
    @SerializedName("WidthPassageFrom")
    private Integer widthPassageFrom;

    @SerializedName("WidthPassageTo")
    private Integer widthPassageTo;

    @SerializedName("WidthPassage")
    private List<WidthPassage> widthPassage;

    @SerializedName("FloorCount")
    private List<FloorCount> floorCount;

    @SerializedName("BuildingMainAreaFrom")
    private Long buildingMainAreaFrom;

    @SerializedName("BuildingMainAreaTo")
    private Long buildingMainAreaTo;

    @SerializedName("GroundAreaFrom")
    private Long groundAreaFrom;

    @SerializedName("GroundAreaTo")
    private Long groundAreaTo;

    @SerializedName("RoomCount")
    private List<RoomCount> roomCount;

    @SerializedName("BuildingAge")
    private List<BuildingAge> buildingAge;

    @SerializedName("IsStudentHouse")
    private Boolean studentHouse;

    /**
     * ProvinceId, CityId and RegionIdList are independent fields, and nothing in this class
     * relates their values to each other.
     */
    @SerializedName("ProvinceId")
    private Integer provinceId;

    @SerializedName("CityId")
    private Integer cityId;

    @SerializedName("RegionIdList")
    private List<Integer> regionIdList;

    @SerializedName("FacilityIdList")
    private List<Integer> facilityIdList;

    @SerializedName("JustHaveImages")
    private Boolean justHaveImages;

    @SerializedName("TotalPriceFrom")
    private Long totalPriceFrom;

    @SerializedName("TotalPriceTo")
    private Long totalPriceTo;

    @SerializedName("MonthlyRentPriceFrom")
    private Long monthlyRentPriceFrom;

    @SerializedName("MonthlyRentPriceTo")
    private Long monthlyRentPriceTo;

    @SerializedName("DepositPriceFrom")
    private Long depositPriceFrom;

    @SerializedName("DepositPriceTo")
    private Long depositPriceTo;

    @SerializedName("HasDebt")
    private Boolean hasDebt;

    @SerializedName("IsAdaptive")
    private Boolean adaptive;

    @SerializedName("AnimalType")
    private AnimalType animalType;





/////////*************Enums*****************

    @SerializedName("DocumentType")
    public DocumentType DocumentType;

    /**
     * These enum fields are named after their own types. Inside this class, a bare DocumentType,
     * DocumentUsageType or GeographicalState used in an expression therefore means the field,
     * because Java prefers a variable over a type when a simple name could be either.
     */
    @SerializedName("DocumentUsageType")
    public DocumentUsageType DocumentUsageType;

    @SerializedName("GeographicalState")
    public GeographicalState GeographicalState;


    /**
     * Leaves every field null. A request built this way and serialized with default Gson settings
     * sends only the criteria that are later given through setters.
     */
    public SearchFilterPropertyV2() {
    }
    /**
     * Assigns the fields from the arguments by plain reference, so the lists are shared with the
     * caller. The parameters named DocumentType, DocumentUsageType and GeographicalState shadow
     * the fields, which is why those three are assigned through this.
     */
    public SearchFilterPropertyV2(List<OverviewMainArea> overviewMainArea, List<OverviewMainArea> overviewMainAreaTo,
                                  List<FloorNum> floorNum, List<FloorUnitCount> floorUnitCount,  Integer widthPassageFrom, Integer widthPassageTo,
                                  List<WidthPassage> widthPassage,  List<FloorCount> floorCount, Long buildingMainAreaFrom, Long buildingMainAreaTo,
                                  Long groundAreaFrom, Long groundAreaTo, List<RoomCount> roomCount,
                                  List<BuildingAge> buildingAge, Boolean studentHouse, Integer provinceId, Integer cityId, List<Integer> regionIdList,
                                  List<Integer> facilityIdList, Boolean justHaveImages, Long totalPriceFrom, Long totalPriceTo, Long monthlyRentPriceFrom, Long monthlyRentPriceTo,
                                  Long depositPriceFrom, Long depositPriceTo, Boolean hasDebt, Boolean adaptive,
                                  AnimalType animalType, DocumentType DocumentType, DocumentUsageType DocumentUsageType, GeographicalState GeographicalState) {
        this.overviewMainArea = overviewMainArea;
        this.floorNum = floorNum;
        this.floorUnitCount = floorUnitCount;
        this.widthPassageFrom = widthPassageFrom;
        this.widthPassageTo = widthPassageTo;
        this.widthPassage = widthPassage;
        this.floorCount = floorCount;
        this.buildingMainAreaFrom = buildingMainAreaFrom;
        this.buildingMainAreaTo = buildingMainAreaTo;
        this.groundAreaFrom = groundAreaFrom;
        this.groundAreaTo = groundAreaTo;
        this.roomCount = roomCount;
        this.buildingAge = buildingAge;
        this.studentHouse = studentHouse;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.regionIdList = regionIdList;
        this.facilityIdList = facilityIdList;
        this.justHaveImages = justHaveImages;
        this.totalPriceFrom = totalPriceFrom;
        this.totalPriceTo = totalPriceTo;
        this.monthlyRentPriceFrom = monthlyRentPriceFrom;
        this.monthlyRentPriceTo = monthlyRentPriceTo;
        this.depositPriceFrom = depositPriceFrom;
        this.depositPriceTo = depositPriceTo;
        this.hasDebt = hasDebt;
        this.adaptive = adaptive;
        this.animalType = animalType;
        this.DocumentType = DocumentType;
        this.DocumentUsageType = DocumentUsageType;
        this.GeographicalState = GeographicalState;
    }

    public void setOverviewMainArea(List<OverviewMainArea> overviewMainArea) {
        this.overviewMainArea = overviewMainArea;
    }

    public void setFloorNum(List<FloorNum> floorNum) {
        this.floorNum = floorNum;
    }

    public void setFloorUnitCount(List<FloorUnitCount> floorUnitCount) {
        this.floorUnitCount = floorUnitCount;
    }

    public void setWidthPassageFrom(Integer widthPassageFrom) {
        this.widthPassageFrom = widthPassageFrom;
    }

    public void setWidthPassageTo(Integer widthPassageTo) {
        this.widthPassageTo = widthPassageTo;
    }

    public void setWidthPassage(List<WidthPassage> widthPassage) {
        this.widthPassage = widthPassage;
    }

    public void setFloorCount(List<FloorCount> floorCount) {
        this.floorCount = floorCount;
    }

    public void setBuildingMainAreaFrom(Long buildingMainAreaFrom) {
        this.buildingMainAreaFrom = buildingMainAreaFrom;
    }

    public void setBuildingMainAreaTo(Long buildingMainAreaTo) {
        this.buildingMainAreaTo = buildingMainAreaTo;
    }

    public void setGroundAreaFrom(Long groundAreaFrom) {
        this.groundAreaFrom = groundAreaFrom;
    }

    public void setGroundAreaTo(Long groundAreaTo) {
        this.groundAreaTo = groundAreaTo;
    }

    public void setRoomCount(List<RoomCount> roomCount) {
        this.roomCount = roomCount;
    }

    public void setBuildingAge(List<BuildingAge> buildingAge) {
        this.buildingAge = buildingAge;
    }

    public void setStudentHouse(Boolean studentHouse) {
        this.studentHouse = studentHouse;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setRegionIdList(List<Integer> regionIdList) {
        this.regionIdList = regionIdList;
    }

    public void setFacilityIdList(List<Integer> facilityIdList) {
        this.facilityIdList = facilityIdList;
    }

    public void setJustHaveImages(Boolean justHaveImages) {
        this.justHaveImages = justHaveImages;
    }

    public void setTotalPriceFrom(Long totalPriceFrom) {
        this.totalPriceFrom = totalPriceFrom;
    }

    public void setTotalPriceTo(Long totalPriceTo) {
        this.totalPriceTo = totalPriceTo;
    }

    public void setMonthlyRentPriceFrom(Long monthlyRentPriceFrom) {
        this.monthlyRentPriceFrom = monthlyRentPriceFrom;
    }

    public void setMonthlyRentPriceTo(Long monthlyRentPriceTo) {
        this.monthlyRentPriceTo = monthlyRentPriceTo;
    }

    public void setDepositPriceFrom(Long depositPriceFrom) {
        this.depositPriceFrom = depositPriceFrom;
    }

    public void setDepositPriceTo(Long depositPriceTo) {
        this.depositPriceTo = depositPriceTo;
    }

    public void setHasDebt(Boolean hasDebt) {
        this.hasDebt = hasDebt;
    }

    public void setAdaptive(Boolean adaptive) {
        this.adaptive = adaptive;
    }

    public void setAnimalType(AnimalType animalType) {
        this.animalType = animalType;
    }

    /**
     * Assigns without this because the parameter name starts in lower case, so the bare name
     * DocumentType resolves to the field. Renaming the parameter to DocumentType would make this
     * line assign the parameter to itself.
     */
    public void setDocumentType(DocumentType documentType) {
        DocumentType = documentType;
    }

    public void setDocumentUsageType(DocumentUsageType documentUsageType) {
        DocumentUsageType = documentUsageType;
    }

    public void setGeographicalState(GeographicalState geographicalState) {
        GeographicalState = geographicalState;
    }

    /**
     * A pair of strings written under the keys m_Item1 and m_Item2. Its fields are public, unlike
     * those of FloorNum, FloorUnitCount, FloorCount, RoomCount and BuildingAge, which Gson still
     * reads through reflection.
     */
    public static class WidthPassage {
        @SerializedName("m_Item1")
        public String m_Item1;
        @SerializedName("m_Item2")
        public String m_Item2;

        public WidthPassage(String m_Item1, String m_Item2) {
            this.m_Item1 = m_Item1;
            this.m_Item2 = m_Item2;
        }
    }

    /**
     * Has the same shape as WidthPassage. As a static nested class it can be created without an
     * enclosing SearchFilterPropertyV2, as in new SearchFilterPropertyV2.OverviewMainArea(a, b).
     */
    public static class OverviewMainArea {
        @SerializedName("m_Item1")
        public String m_Item1;
        @SerializedName("m_Item2")
        public String m_Item2;

        public OverviewMainArea(String m_Item1, String m_Item2) {
            this.m_Item1 = m_Item1;
            this.m_Item2 = m_Item2;
        }
    }


    /**
     * The private fields have no accessors, so once an instance is built its values can only be
     * read back through reflection, as Gson does when writing JSON.
     */
    public static class FloorUnitCount
    {
        @SerializedName("m_Item1")
        private String item1;

        @SerializedName("m_Item2")
        private String item2;

        public FloorUnitCount(String item1, String item2) {
            this.item1 = item1;
            this.item2 = item2;
        }
    }

    /**
     * Has only a two-string constructor. When Gson parses one from JSON, it creates the object
     * without calling that constructor and sets item1 and item2 directly from m_Item1 and m_Item2.
     */
    public static class FloorNum
    {
        @SerializedName("m_Item1")
        private String item1;

        @SerializedName("m_Item2")
        private String item2;


        public FloorNum(String item1, String item2) {
            this.item1 = item1;
            this.item2 = item2;
        }
    }

    /**
     * The field names item1 and item2 differ from the JSON keys, so the SerializedName annotations
     * are what make the output match the other pair classes.
     */
    public static class FloorCount
    {
        @SerializedName("m_Item1")
        private String item1;

        @SerializedName("m_Item2")
        private String item2;

        public FloorCount(String item1, String item2) {
            this.item1 = item1;
            this.item2 = item2;
        }

    }

    /**
     * Holds its pair exactly as given; the constructor does no parsing or checking, so null or
     * non-numeric text passes straight into the JSON.
     */
    public static class RoomCount {
        @SerializedName("m_Item1")
        private String item1;

        @SerializedName("m_Item2")
        private String item2;

        public RoomCount(String item1, String item2) {
            this.item1 = item1;
            this.item2 = item2;
        }
    }

    /**
     * Built like RoomCount: new BuildingAge("2", "5") becomes the list element
     * {"m_Item1":"2","m_Item2":"5"}.
     */
    public static class BuildingAge {
        @SerializedName("m_Item1")
        private String item1;

        @SerializedName("m_Item2")
        private String item2;


        public BuildingAge(String item1, String item2) {
            this.item1 = item1;
            this.item2 = item2;
        }
    }
}
