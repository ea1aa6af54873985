/*
 * Carries the same property fields and JSON keys as PropertyOutput, except that the single image
 * list is replaced by AddedImageList of ImageBase64 entries and UnchangedImageList of FileName
 * entries. Gson maps each field by its @SerializedName. Every scalar is a wrapper or an enum and
 * stays null unless it is set or present in the JSON. The constructor starts all three lists
 * empty, and every other member is a plain accessor that stores and returns references without
 * checks or copies.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Base.enums.AnimalType;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.DocumentType;
import com.mobile.melkplus.Base.enums.DocumentUsageType;
import com.mobile.melkplus.Base.enums.GeographicalState;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.enums.ResidenceState;

import java.util.ArrayList;
import java.util.List;

public class PropertyUpdateOutput {

    /**
     * These key strings match PropertyOutput one for one. A key changed here without the same
     * change there makes the two models read and write different JSON for the same property.
     */
    @SerializedName("Id")
    private Integer id;
    @SerializedName("Score")
    private Float score;
    @SerializedName("AssignmentType")
    private AssignmentType assignmentType;
    @SerializedName("PropertyType")
    private PropertyType propertyType;
    @SerializedName("ProvinceId")
    private Integer provinceId;
    @SerializedName("CityId")
    private Integer cityId;
    @SerializedName("RegionId")
    private Integer regionId;
    @SerializedName("PropertyAddress")
    private String propertyAddress;
    @SerializedName("Latitude")
    private Double latitude;
    @SerializedName("Longitude")
    private Double longitude;
    @SerializedName("PropertyTitle")
    private String propertyTitle;
    /**
     * TotalPrice is a Long, so a value such as 3,000,000,000 fits here though it would overflow an
     * Integer. DepositPrice below is a Double and needs an explicit conversion to be combined with
     * it.
     */
    @SerializedName("TotalPrice")
    private Long totalPrice;
    /**
     * The wire key is IsAdaptive while the field is adaptive. Gson follows the annotation, so
     * renaming the field or getter leaves the JSON unchanged.
     */
    @SerializedName("IsAdaptive")
    private Boolean adaptive;
    @SerializedName("HasDebt")
    private Boolean hasDebt;
    /**
     * DebtPrice is kept independently of HasDebt. Neither setter touches the other field.
     */
    @SerializedName("DebtPrice")
    private Long debtPrice;
    @SerializedName("MonthlyInstallmentPrice")
    private Long monthlyInstallmentPrice;
    @SerializedName("IsRentConvertable")
    private Boolean rentConvertable;
    @SerializedName("DepositPrice")
    private Double depositPrice;
    @SerializedName("MonthlyRentPrice")
    private Long monthlyRentPrice;
    @SerializedName("DocumentType")
    private DocumentType documentType;
    @SerializedName("GeographicalState")
    private GeographicalState geographicalState;
    @SerializedName("ResidenceState")
    private ResidenceState residenceState;
    @SerializedName("BuildingMainArea")
    private Integer buildingMainArea;
    @SerializedName("GroundArea")
    private Integer groundArea;
    /**
     * The added and unchanged image lists are unrelated in this class. Their sizes are
     * independent, and nothing checks whether an entry in one also appears in the other.
     */
    @SerializedName("AddedImageList")
    private List<ImageBase64> addedImageList;
    /**
     * With Gson's default settings an empty list is written as [] while a null list is left out of
     * the JSON entirely, so the two states reach the receiver differently.
     */
    @SerializedName("UnchangedImageList")
    private List<FileName> unchangedImageList;
    /**
     * Facility ids go out in list order, and duplicates are kept as given.
     */
    @SerializedName("Facilities")
    private List<Integer> facilities;
    @SerializedName("WidthPassage")
    private Float widthPassage;
    @SerializedName("ReformM")
    private Integer reformM;
    @SerializedName("OverviewMainArea")
    private Float overviewMainArea;
    @SerializedName("RoomCount")
    private Integer roomCount;
    @SerializedName("FloorCount")
    private Integer floorCount;
    @SerializedName("FloorNum")
    private Integer floorNum;
    @SerializedName("FloorUnitCount")
    private Integer floorUnitCount;
    @SerializedName("FloorCountLicense")
    private Integer floorCountLicense;
    @SerializedName("BuildingAge")
    private Integer buildingAge;
    @SerializedName("Description")
    private String description;
    @SerializedName("JobHistory")
    private String jobHistory;
    @SerializedName("HasLicense")
    private Boolean hasLicense;
    @SerializedName("LicenseDescription")
    private String licenseDescription;
    @SerializedName("AnimalType")
    private AnimalType animalType;
    @SerializedName("DocumentUsageType")
    private DocumentUsageType documentUsageType;
    @SerializedName("IsStudentHouse")
    private Boolean studentHouse;

    /**
     * All three lists start empty, so an object sent without calling their setters writes [] for
     * AddedImageList, UnchangedImageList and Facilities instead of omitting them.
     */
    public PropertyUpdateOutput() {
        this.addedImageList = new ArrayList<>();
        this.unchangedImageList = new ArrayList<>();
        this.facilities = new ArrayList<>();
    }

    /**
     * The id is a boxed Integer that is null until set. Compare ids with equals, because == on
     * Integer works only for cached small values such as 5 and fails for values like 1000.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public AssignmentType getAssignmentType() {
        return assignmentType;
    }

    public void setAssignmentType(AssignmentType assignmentType) {
        this.assignmentType = assignmentType;
    }

    public PropertyType getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(PropertyType propertyType) {
        this.propertyType = propertyType;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public void setPropertyAddress(String propertyAddress) {
        this.propertyAddress = propertyAddress;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getPropertyTitle() {
        return propertyTitle;
    }

    public void setPropertyTitle(String propertyTitle) {
        this.propertyTitle = propertyTitle;
    }

    public Long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Long totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Unboxing a null result in a condition throws NullPointerException.
     * Boolean.TRUE.equals(getAdaptive()) treats null as false.
     */
    public Boolean getAdaptive() {
        return adaptive;
    }

    public void setAdaptive(Boolean adaptive) {
        this.adaptive = adaptive;
    }

    public Boolean getHasDebt() {
        return hasDebt;
    }

    public void setHasDebt(Boolean hasDebt) {
        this.hasDebt = hasDebt;
    }

    public Long getDebtPrice() {
        return debtPrice;
    }

    public void setDebtPrice(Long debtPrice) {
        this.debtPrice = debtPrice;
    }

    public Long getMonthlyInstallmentPrice() {
        return monthlyInstallmentPrice;
    }

    public void setMonthlyInstallmentPrice(Long monthlyInstallmentPrice) {
        this.monthlyInstallmentPrice = monthlyInstallmentPrice;
    }

    public Boolean getRentConvertable() {
        return rentConvertable;
    }

    public void setRentConvertable(Boolean rentConvertable) {
        this.rentConvertable = rentConvertable;
    }

    public Double getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(Double depositPrice) {
        this.depositPrice = depositPrice;
    }

    public Long getMonthlyRentPrice() {
        return monthlyRentPrice;
    }

    public void setMonthlyRentPrice(Long monthlyRentPrice) {
        this.monthlyRentPrice = monthlyRentPrice;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    /**
     * Returns the live list, so callers can append to it directly. It is non-null unless
     * setAddedImageList was given null.
     */
    public List<ImageBase64> getAddedImageList() {
        return addedImageList;
    }

    /**
     * Stores the caller's list itself. Later edits to that list change what this object sends, and
     * null removes the key from default Gson output.
     */
    public void setAddedImageList(List<ImageBase64> addedImageList) {
        this.addedImageList = addedImageList;
    }

    /**
     * Returns the live list, not a copy. It is non-null from construction until a setter stores
     * null.
     */
    public List<FileName> getUnchangedImageList() {
        return unchangedImageList;
    }

    /**
     * Same reference-sharing rule as setAddedImageList.
     */
    public void setUnchangedImageList(List<FileName> unchangedImageList) {
        this.unchangedImageList = unchangedImageList;
    }

    public List<Integer> getFacilities() {
        return facilities;
    }

    /**
     * The list passed in is kept as is, with no copy and no de-duplication.
     */
    public void setFacilities(List<Integer> facilities) {
        this.facilities = facilities;
    }

    public GeographicalState getGeographicalState() {
        return geographicalState;
    }

    public void setGeographicalState(GeographicalState geographicalState) {
        this.geographicalState = geographicalState;
    }

    public ResidenceState getResidenceState() {
        return residenceState;
    }

    public void setResidenceState(ResidenceState residenceState) {
        this.residenceState = residenceState;
    }

    public Integer getBuildingMainArea() {
        return buildingMainArea;
    }

    public void setBuildingMainArea(Integer buildingMainArea) {
        this.buildingMainArea = buildingMainArea;
    }

    public Integer getGroundArea() {
        return groundArea;
    }

    public void setGroundArea(Integer groundArea) {
        this.groundArea = groundArea;
    }

    public Float getWidthPassage() {
        return widthPassage;
    }

    public void setWidthPassage(Float widthPassage) {
        this.widthPassage = widthPassage;
    }

    public Integer getReformM() {
        return reformM;
    }

    public void setReformM(Integer reformM) {
        this.reformM = reformM;
    }

    public Float getOverviewMainArea() {
        return overviewMainArea;
    }

    public void setOverviewMainArea(Float overviewMainArea) {
        this.overviewMainArea = overviewMainArea;
    }

    public Integer getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(Integer roomCount) {
        this.roomCount = roomCount;
    }

    public Integer getFloorCount() {
        return floorCount;
    }

    public void setFloorCount(Integer floorCount) {
        this.floorCount = floorCount;
    }

    public Integer getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(Integer floorNum) {
        this.floorNum = floorNum;
    }

    public Integer getFloorUnitCount() {
        return floorUnitCount;
    }

    public void setFloorUnitCount(Integer floorUnitCount) {
        this.floorUnitCount = floorUnitCount;
    }

    public Integer getFloorCountLicense() {
        return floorCountLicense;
    }

    public void setFloorCountLicense(Integer floorCountLicense) {
        this.floorCountLicense = floorCountLicense;
    }

    public Integer getBuildingAge() {
        return buildingAge;
    }

    public void setBuildingAge(Integer buildingAge) {
        this.buildingAge = buildingAge;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getJobHistory() {
        return jobHistory;
    }

    public void setJobHistory(String jobHistory) {
        this.jobHistory = jobHistory;
    }

    public Boolean getHasLicense() {
        return hasLicense;
    }

    public void setHasLicense(Boolean hasLicense) {
        this.hasLicense = hasLicense;
    }

    public String getLicenseDescription() {
        return licenseDescription;
    }

    public void setLicenseDescription(String licenseDescription) {
        this.licenseDescription = licenseDescription;
    }

    public AnimalType getAnimalType() {
        return animalType;
    }

    public void setAnimalType(AnimalType animalType) {
        this.animalType = animalType;
    }

    public DocumentUsageType getDocumentUsageType() {
        return documentUsageType;
    }

    public void setDocumentUsageType(DocumentUsageType documentUsageType) {
        this.documentUsageType = documentUsageType;
    }

    /**
     * Null means IsStudentHouse was never set, which is a different state from false. With default
     * Gson settings a null here leaves the key out of the JSON.
     */
    public Boolean getStudentHouse() {
        return studentHouse;
    }

    public void setStudentHouse(Boolean studentHouse) {
        this.studentHouse = studentHouse;
    }
}
