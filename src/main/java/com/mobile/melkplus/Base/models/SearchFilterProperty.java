/*
 * Holds the range, flag, place and enum criteria of a property search as one Gson-mapped object.
 * Each field carries the JSON key from its SerializedName annotation, and callers fill it through
 * the setters before it is turned into JSON, or read it back after parsing. Every field is a boxed
 * type, so null stands for a criterion that was never set, and with Gson's default settings null
 * fields are left out of the output. Most numeric criteria come in From/To pairs, and nothing here
 * checks that a From value is not larger than its To value.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Base.enums.AnimalType;
import com.mobile.melkplus.Base.enums.DocumentType;
import com.mobile.melkplus.Base.enums.DocumentUsageType;
import com.mobile.melkplus.Base.enums.GeographicalState;

import java.util.List;

/**
 * A plain bean with only the implicit constructor, so Gson or a caller can create an empty filter
 * and set just the criteria in use.
 */
public class SearchFilterProperty {

    /**
     * Lower bound of the building main area. The JSON holds the key BuildingMainAreaFrom, not the
     * field name, so renaming the field keeps the JSON the same but changing the annotation
     * changes it.
     */
    @SerializedName("BuildingMainAreaFrom")
    private Long buildingMainAreaFrom;

    @SerializedName("BuildingMainAreaTo")
    private Long buildingMainAreaTo;

    @SerializedName("RoomCountFrom")
    private Long roomCountFrom;

    @SerializedName("RoomCountTo")
    private Long roomCountTo;

    @SerializedName("FloorNumFrom")
    private Long floorNumFrom;

    @SerializedName("FloorNumTo")
    private Long floorNumTo;

    @SerializedName("FloorUnitCountFrom")
    private Long floorUnitCountFrom;

    @SerializedName("FloorUnitCountTo")
    private Long floorUnitCountTo;

    @SerializedName("BuildingAgeFrom")
    private Long buildingAgeFrom;

    @SerializedName("BuildingAgeTo")
    private Long buildingAgeTo;

    /**
     * Price bounds use Long rather than Integer, so values above 2,147,483,647, the Integer
     * maximum, still fit.
     */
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

    /**
     * A three-state flag: TRUE and FALSE are explicit choices and null means the criterion is not
     * set. Unboxing a null from getHasDebt into a boolean throws NullPointerException.
     */
    @SerializedName("HasDebt")
    private Boolean hasDebt;

    /**
     * The field is named adaptive while the JSON key is IsAdaptive, so JSON text must use the key
     * and Java code must use getAdaptive and setAdaptive.
     */
    @SerializedName("IsAdaptive")
    private Boolean adaptive;

    @SerializedName("IsStudentHouse")
    private Boolean studentHouse;

    /**
     * A single city id kept beside a separate list of region ids; nothing in this class ties the
     * regions to the city.
     */
    @SerializedName("CityId")
    private Integer cityId;

    /**
     * Stored by reference: setRegionIdList keeps the caller's list object, so later changes to
     * that list show here and in any JSON produced afterwards. Null and an empty list are
     * different states, and under Gson's default settings only null is dropped, while an empty
     * list is written as [].
     */
    @SerializedName("RegionIdList")
    private List<Integer> regionIdList;
    /**
     * The ground area, passage width and overview area bounds follow the same optional Long
     * From/To pattern as the building fields.
     */
    @SerializedName("GroundAreaFrom")
    private Long groundAreaFrom;
    @SerializedName("GroundAreaTo")
    private Long groundAreaTo;
    @SerializedName("WidthPassageFrom")
    private Long widthPassageFrom;
    @SerializedName("WidthPassageTo")
    private Long widthPassageTo;
    @SerializedName("OverviewMainAreaFrom")
    private Long overviewMainAreaFrom;
    @SerializedName("OverviewMainAreaTo")
    private Long overviewMainAreaTo;
    /**
     * Gson writes each of the four enum criteria using the constant's name, or the value of a
     * SerializedName on the constant if the enum declares one; a null value leaves the criterion
     * out.
     */
    @SerializedName("DocumentType")
    private DocumentType documentType;
    @SerializedName("DocumentUsageType")
    private DocumentUsageType documentUsageType;
    @SerializedName("GeographicalState")
    private GeographicalState geographicalState;
    @SerializedName("AnimalType")
    private AnimalType animalType;

    public Long getBuildingMainAreaFrom() {
        return buildingMainAreaFrom;
    }

    public void setBuildingMainAreaFrom(Long buildingMainAreaFrom) {
        this.buildingMainAreaFrom = buildingMainAreaFrom;
    }

    public Long getBuildingMainAreaTo() {
        return buildingMainAreaTo;
    }

    public void setBuildingMainAreaTo(Long buildingMainAreaTo) {
        this.buildingMainAreaTo = buildingMainAreaTo;
    }

    public Long getRoomCountFrom() {
        return roomCountFrom;
    }

    public void setRoomCountFrom(Long roomCountFrom) {
        this.roomCountFrom = roomCountFrom;
    }

    public Long getRoomCountTo() {
        return roomCountTo;
    }

    public void setRoomCountTo(Long roomCountTo) {
        this.roomCountTo = roomCountTo;
    }

    public Long getFloorNumFrom() {
        return floorNumFrom;
    }

    public void setFloorNumFrom(Long floorNumFrom) {
        this.floorNumFrom = floorNumFrom;
    }

    public Long getFloorNumTo() {
        return floorNumTo;
    }

    public void setFloorNumTo(Long floorNumTo) {
        this.floorNumTo = floorNumTo;
    }

    public Long getFloorUnitCountFrom() {
        return floorUnitCountFrom;
    }

    public void setFloorUnitCountFrom(Long floorUnitCountFrom) {
        this.floorUnitCountFrom = floorUnitCountFrom;
    }

    public Long getFloorUnitCountTo() {
        return floorUnitCountTo;
    }

    public void setFloorUnitCountTo(Long floorUnitCountTo) {
        this.floorUnitCountTo = floorUnitCountTo;
    }

    public Long getBuildingAgeFrom() {
        return buildingAgeFrom;
    }

    public void setBuildingAgeFrom(Long buildingAgeFrom) {
        this.buildingAgeFrom = buildingAgeFrom;
    }

    public Long getBuildingAgeTo() {
        return buildingAgeTo;
    }

    public void setBuildingAgeTo(Long buildingAgeTo) {
        this.buildingAgeTo = buildingAgeTo;
    }

    public Long getTotalPriceFrom() {
        return totalPriceFrom;
    }

    public void setTotalPriceFrom(Long totalPriceFrom) {
        this.totalPriceFrom = totalPriceFrom;
    }

    public Long getTotalPriceTo() {
        return totalPriceTo;
    }

    public void setTotalPriceTo(Long totalPriceTo) {
        this.totalPriceTo = totalPriceTo;
    }

    public Long getMonthlyRentPriceFrom() {
        return monthlyRentPriceFrom;
    }

    public void setMonthlyRentPriceFrom(Long monthlyRentPriceFrom) {
        this.monthlyRentPriceFrom = monthlyRentPriceFrom;
    }

    public Long getMonthlyRentPriceTo() {
        return monthlyRentPriceTo;
    }

    public void setMonthlyRentPriceTo(Long monthlyRentPriceTo) {
        this.monthlyRentPriceTo = monthlyRentPriceTo;
    }

    public Long getDepositPriceFrom() {
        return depositPriceFrom;
    }

    public void setDepositPriceFrom(Long depositPriceFrom) {
        this.depositPriceFrom = depositPriceFrom;
    }

    public Long getDepositPriceTo() {
        return depositPriceTo;
    }

    public void setDepositPriceTo(Long depositPriceTo) {
        this.depositPriceTo = depositPriceTo;
    }

    /**
     * Returns the boxed value unchanged, so null comes back when the flag was never set.
     */
    public Boolean getHasDebt() {
        return hasDebt;
    }

    public void setHasDebt(Boolean hasDebt) {
        this.hasDebt = hasDebt;
    }

    public Boolean getAdaptive() {
        return adaptive;
    }

    public void setAdaptive(Boolean adaptive) {
        this.adaptive = adaptive;
    }

    public Boolean getStudentHouse() {
        return studentHouse;
    }

    public void setStudentHouse(Boolean studentHouse) {
        this.studentHouse = studentHouse;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that modifies it changes this
     * filter.
     */
    public List<Integer> getRegionIdList() {
        return regionIdList;
    }

    public void setRegionIdList(List<Integer> regionIdList) {
        this.regionIdList = regionIdList;
    }


    public Long getGroundAreaFrom() {
        return groundAreaFrom;
    }

    public void setGroundAreaFrom(Long groundAreaFrom) {
        this.groundAreaFrom = groundAreaFrom;
    }

    public Long getGroundAreaTo() {
        return groundAreaTo;
    }

    public void setGroundAreaTo(Long groundAreaTo) {
        this.groundAreaTo = groundAreaTo;
    }

    public Long getWidthPassageFrom() {
        return widthPassageFrom;
    }

    public void setWidthPassageFrom(Long widthPassageFrom) {
        this.widthPassageFrom = widthPassageFrom;
    }

    public Long getWidthPassageTo() {
        return widthPassageTo;
    }

    public void setWidthPassageTo(Long widthPassageTo) {
        this.widthPassageTo = widthPassageTo;
    }

    public Long getOverviewMainAreaFrom() {
        return overviewMainAreaFrom;
    }

    public void setOverviewMainAreaFrom(Long overviewMainAreaFrom) {
        this.overviewMainAreaFrom = overviewMainAreaFrom;
    }

    public Long getOverviewMainAreaTo() {
        return overviewMainAreaTo;
    }

    public void setOverviewMainAreaTo(Long overviewMainAreaTo) {
        this.overviewMainAreaTo = overviewMainAreaTo;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    public DocumentUsageType getDocumentUsageType() {
        return documentUsageType;
    }

    public void setDocumentUsageType(DocumentUsageType documentUsageType) {
        this.documentUsageType = documentUsageType;
    }

    public GeographicalState getGeographicalState() {
        return geographicalState;
    }

    public void setGeographicalState(GeographicalState geographicalState) {
        this.geographicalState = geographicalState;
    }

    public AnimalType getAnimalType() {
        return animalType;
    }

    public void setAnimalType(AnimalType animalType) {
        this.animalType = animalType;
    }
}
