/*
 * Holds one property record as a flat set of fields that Gson reads from and writes to JSON, each
 * tied to its JSON key by @SerializedName rather than by its Java name. Every scalar is a wrapper
 * type or an enum, so a key missing from the JSON leaves that field null and callers must check
 * before unboxing. The two lists start empty in the constructor. All other members are plain
 * getters and setters that store or return the reference given, with no checks and no copying.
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

public class PropertyOutput {

    @SerializedName("Id")
    private Integer id;
    /**
     * Score is a Float, so a JSON number with more digits than a float can hold is rounded when
     * read.
     */
    @SerializedName("Score")
    private Float score;
    @SerializedName("AssignmentType")
    private AssignmentType assignmentType;
    @SerializedName("PropertyType")
    private PropertyType propertyType;
    /**
     * ProvinceId, CityId and RegionId are separate bare integer ids. This class does not relate
     * them, so nothing here rejects a region id that does not belong to the given city.
     */
    @SerializedName("ProvinceId")
    private Integer provinceId;
    @SerializedName("CityId")
    private Integer cityId;
    @SerializedName("RegionId")
    private Integer regionId;
    @SerializedName("PropertyAddress")
    private String propertyAddress;
    /**
     * Latitude and longitude are separate nullable Doubles, so one can be present while the other
     * is null. Code that places a map point has to check both.
     */
    @SerializedName("Latitude")
    private Double latitude;
    @SerializedName("Longitude")
    private Double longitude;
    @SerializedName("PropertyTitle")
    private String propertyTitle;
    /**
     * Money amounts use Long, which holds a price such as 3,000,000,000 that would overflow int
     * (whose limit is 2,147,483,647). DepositPrice below is a Double, so mixing it with these
     * needs an explicit conversion and can bring floating-point rounding.
     */
    @SerializedName("TotalPrice")
    private Long totalPrice;
    /**
     * The JSON key has an "Is" prefix that the field drops. Gson binds by field and annotation,
     * not by accessor, so the getter name getAdaptive has no effect on the wire format.
     */
    @SerializedName("IsAdaptive")
    private Boolean adaptive;
    /**
     * HasDebt and DebtPrice are independent. Setting one never clears or fills the other, so a
     * consumer must decide what a DebtPrice means when HasDebt is false or null.
     */
    @SerializedName("HasDebt")
    private Boolean hasDebt;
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
     * Images are plain strings in this model, unlike PropertyUpdateOutput, which splits them into
     * an added list and an unchanged list of other types.
     */
    @SerializedName("ImageList")
    private List<String> imageList;
    /**
     * Facilities are bare integer ids. A List keeps duplicates and order exactly as received, so
     * the same id can appear twice.
     */
    @SerializedName("Facilities")
    private List<Integer> facilities;
    @SerializedName("WidthPassage")
    private Float widthPassage;
    @SerializedName("ReformM")
    private Integer reformM;
    @SerializedName("OverviewMainArea")
    private Float overviewMainArea;
    /**
     * Room and floor counts are independent integers. Nothing in this class checks that FloorNum
     * lies within FloorCount or that any count is non-negative.
     */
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
     * Gson runs this no-argument constructor when it builds the object, so an absent ImageList or
     * Facilities key leaves an empty list instead of null. An explicit null in the JSON still
     * replaces the list with null. An object made here and serialized writes both lists as [].
     */
    public PropertyOutput() {
        this.imageList = new ArrayList<>();
        this.facilities = new ArrayList<>();
    }

    /**
     * The id is a boxed Integer, so compare ids with equals. Using == only appears to work for
     * values that Integer caches, such as 5, and fails for values like 1000.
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
     * Returns null when IsAdaptive was absent. Using the result directly in an if unboxes it and
     * throws NullPointerException, so Boolean.TRUE.equals(getAdaptive()) is the null-safe test.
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

    /**
     * Unlike the other prices this is a Double, so a value like 1500000.0 comes back with a
     * fractional part and needs rounding before it is shown or compared with a Long.
     */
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
     * Returns the stored list itself, not a copy. Adding to the result changes this object and
     * what Gson will later write.
     */
    public List<String> getImageList() {
        return imageList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through here. Passing null undoes the empty default set by the constructor.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<Integer> getFacilities() {
        return facilities;
    }

    /**
     * Same sharing rule as setImageList: the list is stored as given, and null is accepted.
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
     * A null result means IsStudentHouse was absent or never set, which is a different state from
     * false.
     */
    public Boolean getStudentHouse() {
        return studentHouse;
    }

    public void setStudentHouse(Boolean studentHouse) {
        this.studentHouse = studentHouse;
    }
}
