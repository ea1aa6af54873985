/*
 * Models one real-estate listing, which Gson fills from server JSON and ORMLite stores as a row of
 * the Property table. Each field's @SerializedName key matches its @DatabaseField column name, so
 * the same name is used on the wire and in the database. The fields with no @DatabaseField
 * (imageList, facilities, addressModel, province, city, region, packageRemainingDays) exist only
 * in JSON and in memory, so they are empty after a row is read back from the database. Every field
 * is a boxed or reference type, so any value can be null when the JSON key was absent or the
 * column was empty. Accessors get or set fields directly with no checks or derived values.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mobile.melkplus.Base.enums.AnimalType;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.ConfirmStatus;
import com.mobile.melkplus.Base.enums.DocumentType;
import com.mobile.melkplus.Base.enums.DocumentUsageType;
import com.mobile.melkplus.Base.enums.GeographicalState;
import com.mobile.melkplus.Base.enums.PackageType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.enums.ResidenceState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The class has no explicit constructor, so Java supplies the public no-arg constructor that
 * ORMLite needs to build rows and Gson uses to create instances. That constructor also runs the
 * field initializers for facilities and haveOff.
 */
@DatabaseTable(tableName = "Property")
public class Property implements Serializable{

    /**
     * Primary key column: ORMLite finds, updates and deletes rows by this value, so two objects
     * with the same id refer to one row. The value comes from the server's "Id" key, not from the
     * database.
     */
    @SerializedName("Id")
    @DatabaseField(columnName = "Id", id = true)
    private Integer id;

    @SerializedName("PropertyAddress")
    @DatabaseField(columnName = "PropertyAddress")
    private String propertyAddress;

    /**
     * ORMLite stores an enum column by default as the constant's name, so renaming a constant in
     * AssignmentType stops rows saved earlier from reading back. The same holds for every other
     * enum field in this class.
     */
    @SerializedName("AssignmentType")
    @DatabaseField (columnName = "AssignmentType")
    private AssignmentType assignmentType;

    /**
     * A text value delivered and stored beside the assignmentType enum. Nothing in this class
     * keeps the two in step, so setting one leaves the other as it was.
     */
    @SerializedName("AssignmentTypeFaTitle")
    @DatabaseField (columnName = "AssignmentTypeFaTitle")
    private String assignmentTypeFaTitle;

    @SerializedName("DocumentType")
    @DatabaseField (columnName = "DocumentType")
    private DocumentType documentType;

    @SerializedName("DocumentTypeFaTitle")
    @DatabaseField (columnName = "DocumentTypeFaTitle")
    private String documentTypeFaTitle;

    @SerializedName("IsAdaptive")
    @DatabaseField (columnName = "IsAdaptive")
    private Boolean adaptive;

    /**
     * Money amounts here are Long and may be null, so callers that unbox them, for example with
     * longValue(), fail with NullPointerException when the server left them out.
     */
    @SerializedName("TotalPrice")
    @DatabaseField (columnName = "TotalPrice")
    private Long totalPrice;

    @SerializedName("PropertyTitle")
    @DatabaseField (columnName = "PropertyTitle")
    private String propertyTitle;

    @SerializedName("DebtPrice")
    @DatabaseField (columnName = "DebtPrice")
    private Long debtPrice;

    @SerializedName("MonthlyInstallmentPrice")
    @DatabaseField (columnName = "MonthlyInstallmentPrice")
    private Long monthlyInstallmentPrice;

    @SerializedName("Description")
    @DatabaseField (columnName = "Description")
    private String description;

    @SerializedName("Latitude")
    @DatabaseField (columnName = "Latitude")
    private Double latitude;

    @SerializedName("Longitude")
    @DatabaseField (columnName = "Longitude")
    private Double longitude;

    @SerializedName("CurrentPackage")
    @DatabaseField (columnName = "CurrentPackage")
    private PackageType currentPackage;

    /**
     * Parsed from JSON by whatever date handling the Gson instance in use is configured with, then
     * stored by ORMLite as a date column.
     */
    @SerializedName("OffExpireDate")
    @DatabaseField (columnName = "OffExpireDate")
    private Date offExpireDate;

    /**
     * offValue, off and haveOff are three separate fields from the server. The class does not
     * derive any of them from the others.
     */
    @SerializedName("OffValue")
    @DatabaseField (columnName = "OffValue")
    private Long offValue;

    @SerializedName("Off")
    @DatabaseField (columnName = "Off")
    private Integer off;

    @SerializedName("DistanceKm")
    @DatabaseField (columnName = "DistanceKm")
    private Double distanceKm;

    @SerializedName("IsConfirm")
    @DatabaseField (columnName = "IsConfirm")
    private Boolean confirm;

    /**
     * Not a database column, so it holds the server's image URL list only on instances that came
     * from JSON. It is null after a database read, and also when the JSON had no such key.
     */
    @SerializedName("PropertyImageUrls")
    private List<String> imageList;

    /**
     * A single URL that, unlike imageList, is persisted. It therefore survives a database round
     * trip when the list does not.
     */
    @SerializedName("ImageUrl")
    @DatabaseField (columnName = "ImageUrl")
    private String imageUrl;

    @SerializedName("PropertyType")
    @DatabaseField (columnName = "PropertyType")
    private PropertyType propertyType;

    @SerializedName("PropertyTypeFaTitle")
    @DatabaseField (columnName = "PropertyTypeFaTitle")
    private String propertyTypeFaTitle;

    @SerializedName("HasLicense")
    @DatabaseField (columnName = "HasLicense")
    private Boolean hasLicense;

    @SerializedName("MonthlyRentPrice")
    @DatabaseField (columnName ="MonthlyRentPrice")
    private Long monthlyRentPrice;

    @SerializedName("BuildingMainArea")
    @DatabaseField (columnName ="BuildingMainArea")
    private Integer buildingMainArea;

    /**
     * Starts as an empty ArrayList, so an instance built without this JSON key, or read from the
     * database, has an empty list rather than null. An explicit JSON null can still replace it
     * with null.
     */
    @SerializedName("Facilities")
    private List<Integer> facilities = new ArrayList<>();

    @SerializedName("WidthPassage")
    @DatabaseField(columnName = "WidthPassage")
    private Float widthPassage;

    /**
     * Holds a Double while the other prices in this class are Long, so code that compares or adds
     * prices must convert between the two types.
     */
    @SerializedName("DepositPrice")
    @DatabaseField(columnName = "DepositPrice")
    private Double depositPrice;

    @SerializedName("AnimalType")
    @DatabaseField(columnName = "AnimalType")
    private AnimalType animalType;

    @SerializedName("AnimalTypeFaTitle")
    @DatabaseField(columnName = "AnimalTypeFaTitle")
    private String animalTypeFaTitle;

    @SerializedName("RoomCount")
    @DatabaseField(columnName = "RoomCount")
    private Integer roomCount;

    @SerializedName("FloorNum")
    @DatabaseField(columnName = "FloorNum")
    private Integer floorNum;

    @SerializedName("OverviewMainArea")
    @DatabaseField(columnName = "OverviewMainArea")
    private Float overviewMainArea;

    @SerializedName("FloorCount")
    @DatabaseField(columnName = "FloorCount")
    private Integer floorCount;

    @SerializedName("BuildingAge")
    @DatabaseField(columnName = "BuildingAge")
    private Integer buildingAge;

    /**
     * Favourite flag as the server reports it. It is stored in the row, so a local change is kept
     * only if the row is saved again.
     */
    @SerializedName("IsFavorated")
    @DatabaseField(columnName = "IsFavorated")
    private Boolean favorated;

    @SerializedName("Phone")
    @DatabaseField(columnName = "Phone")
    private String phone;

    @SerializedName("GroundArea")
    @DatabaseField(columnName = "GroundArea")
    private Integer groundArea;

    @SerializedName("IsRentConvertable")
    @DatabaseField(columnName = "IsRentConvertable")
    private Boolean rentConvertable;

    @SerializedName("OwnerUserId")
    @DatabaseField(columnName = "OwnerUserId")
    private Integer ownerUserId;

    @SerializedName("ConfirmStatus")
    @DatabaseField(columnName = "ConfirmStatus")
    private ConfirmStatus confirmStatus;

    @SerializedName("ConfirmStatusFaTitle")
    @DatabaseField(columnName = "ConfirmStatusFaTitle")
    private String confirmStatusFaTitle;

    @SerializedName("Avatar")
    @DatabaseField(columnName = "Avatar")
    private String avatar;

    @SerializedName("Score")
    @DatabaseField(columnName = "Score")
    private Float score;

    @SerializedName("ResidenceState")
    @DatabaseField(columnName = "ResidenceState")
    private ResidenceState residenceState;

    @SerializedName("ResidenceStateFaTitle")
    @DatabaseField(columnName = "ResidenceStateFaTitle")
    private String residenceStateFaTitle;

    @SerializedName("FloorUnitCount")
    @DatabaseField(columnName = "FloorUnitCount")
    private Integer floorUnitCount;

    @SerializedName("GeographicalState")
    @DatabaseField(columnName = "GeographicalState")
    private GeographicalState geographicalState;

    @SerializedName("DocumentUsageType")
    @DatabaseField(columnName = "DocumentUsageType")
    private DocumentUsageType documentUsageType;

    @SerializedName("FloorCountLicense")
    @DatabaseField(columnName = "FloorCountLicense")
    private Integer floorCountLicense;

    @SerializedName("ReformM")
    @DatabaseField(columnName = "ReformM")
    private Integer reformM;

    @SerializedName("JobHistory")
    @DatabaseField(columnName = "JobHistory")
    private String jobHistory;

    @SerializedName("LicenseDescription")
    @DatabaseField(columnName = "LicenseDescription")
    private String licenseDescription;

    @SerializedName("IsStudentHouse")
    @DatabaseField(columnName = "IsStudentHouse")
    private Boolean studentHouse;

    /**
     * Nested JSON object that is neither stored nor settable through province/city/region. It
     * travels with the object only while it stays in memory or is Java-serialized.
     */
    @SerializedName("AddressModel")
    private AddressModel addressModel;

    /**
     * province, city and region are JSON-only and have getters but no setters, so they change only
     * when Gson writes them by reflection.
     */
    @SerializedName("Province")
    private String province;

    @SerializedName("City")
    private String city;

    @SerializedName("Region")
    private String region;

    /**
     * Defaults to false so a listing whose JSON omits "HaveOff" reads as having no discount. A row
     * with a null column can still load as null.
     */
    @SerializedName("HaveOff")
    @DatabaseField(columnName = "HaveOff")
    private Boolean haveOff = false;

    /**
     * The JSON key and column name are spelled exactly as the server sends them and must stay that
     * way for the value to bind.
     */
    @SerializedName("registerdTimeElapsed")
    @DatabaseField(columnName = "registerdTimeElapsed")
    private String registerdTimeElapsed;

    /**
     * JSON-only array with a getter and no setter. Its length and meaning come entirely from the
     * server payload.
     */
    @SerializedName("PackageRemainingDays")
    private Integer[] packageRemainingDays;

    /**
     * Stored flag that is separate from imageList and imageUrl. Nothing here checks that it agrees
     * with them.
     */
    @SerializedName("HasImages")
    @DatabaseField(columnName = "HasImages")
    private Boolean hasImages;


    public Integer getId() {
        return id;
    }

    /**
     * Changing the id makes ORMLite treat the object as a different row on the next create, update
     * or delete.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public void setPropertyAddress(String propertyAddress) {
        this.propertyAddress = propertyAddress;
    }

    public AssignmentType getAssignmentType() {
        return assignmentType;
    }

    public void setAssignmentType(AssignmentType assignmentType) {
        this.assignmentType = assignmentType;
    }

    public String getAssignmentTypeFaTitle() {
        return assignmentTypeFaTitle;
    }

    public void setAssignmentTypeFaTitle(String assignmentTypeFaTitle) {
        this.assignmentTypeFaTitle = assignmentTypeFaTitle;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    public String getDocumentTypeFaTitle() {
        return documentTypeFaTitle;
    }

    public void setDocumentTypeFaTitle(String documentTypeFaTitle) {
        this.documentTypeFaTitle = documentTypeFaTitle;
    }

    /**
     * Returns the boxed value, which may be null. An if test or a comparison with == true on the
     * result unboxes it and throws when it is null. The same applies to every Boolean getter
     * below.
     */
    public Boolean getAdaptive() {
        return adaptive;
    }

    public void setAdaptive(Boolean adaptive) {
        this.adaptive = adaptive;
    }

    public Long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPropertyTitle() {
        return propertyTitle;
    }

    public void setPropertyTitle(String propertyTitle) {
        this.propertyTitle = propertyTitle;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public PackageType getCurrentPackage() {
        return currentPackage;
    }

    public void setCurrentPackage(PackageType currentPackage) {
        this.currentPackage = currentPackage;
    }

    public Date getOffExpireDate() {
        return offExpireDate;
    }

    public void setOffExpireDate(Date offExpireDate) {
        this.offExpireDate = offExpireDate;
    }

    public Long getOffValue() {
        return offValue;
    }

    public void setOffValue(Long offValue) {
        this.offValue = offValue;
    }

    public Integer getOff() {
        return off;
    }

    public void setOff(Integer off) {
        this.off = off;
    }

    public Double getDistanceKm() {
        return distanceKm;
    }

    public void setDistanceKm(Double distanceKm) {
        this.distanceKm = distanceKm;
    }

    public Boolean getConfirm() {
        return confirm;
    }

    public void setConfirm(Boolean confirm) {
        this.confirm = confirm;
    }

    /**
     * Returns the field itself, so adding to or removing from the result changes this object's
     * list.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public PropertyType getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(PropertyType propertyType) {
        this.propertyType = propertyType;
    }

    public String getPropertyTypeFaTitle() {
        return propertyTypeFaTitle;
    }

    public void setPropertyTypeFaTitle(String propertyTypeFaTitle) {
        this.propertyTypeFaTitle = propertyTypeFaTitle;
    }

    public Boolean getHasLicense() {
        return hasLicense;
    }

    public void setHasLicense(Boolean hasLicense) {
        this.hasLicense = hasLicense;
    }

    public Long getMonthlyRentPrice() {
        return monthlyRentPrice;
    }

    public void setMonthlyRentPrice(Long monthlyRentPrice) {
        this.monthlyRentPrice = monthlyRentPrice;
    }

    public Integer getBuildingMainArea() {
        return buildingMainArea;
    }

    public void setBuildingMainArea(Integer buildingMainArea) {
        this.buildingMainArea = buildingMainArea;
    }

    /**
     * Returns the live list. Callers that modify it change this property's facilities, and a
     * previous setFacilities(null) makes this return null.
     */
    public List<Integer> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<Integer> facilities) {
        this.facilities = facilities;
    }

    public Integer getGroundArea() {
        return groundArea;
    }

    public void setGroundArea(Integer groundArea) {
        this.groundArea = groundArea;
    }

    public Boolean getRentConvertable() {
        return rentConvertable;
    }

    public void setRentConvertable(Boolean rentConvertable) {
        this.rentConvertable = rentConvertable;
    }

    public Float getWidthPassage() {
        return widthPassage;
    }

    public void setWidthPassage(Float widthPassage) {
        this.widthPassage = widthPassage;
    }

    public Double getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(Double depositPrice) {
        this.depositPrice = depositPrice;
    }

    /**
     * Despite the name, returns the AnimalType enum value itself, not a numeric id.
     * setAnimalTypeId likewise takes the enum.
     */
    public AnimalType getAnimalTypeId() {
        return animalType;
    }

    public void setAnimalTypeId(AnimalType type) {
        this.animalType = type;
    }

    public String getAnimalTypeFaTitle() {
        return animalTypeFaTitle;
    }

    public void setAnimalTypeFaTitle(String animalTypeFaTitle) {
        this.animalTypeFaTitle = animalTypeFaTitle;
    }

    public Integer getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(Integer roomCount) {
        this.roomCount = roomCount;
    }

    public Integer getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(Integer floorNum) {
        this.floorNum = floorNum;
    }

    public Float getOverviewMainArea() {
        return overviewMainArea;
    }

    public void setOverviewMainArea(Float overviewMainArea) {
        this.overviewMainArea = overviewMainArea;
    }

    public Integer getFloorCount() {
        return floorCount;
    }

    public void setFloorCount(Integer floorCount) {
        this.floorCount = floorCount;
    }

    public Integer getBuildingAge() {
        return buildingAge;
    }

    public void setBuildingAge(Integer buildingAge) {
        this.buildingAge = buildingAge;
    }

    public Boolean getFavorated() {
        return favorated;
    }

    public void setFavorated(Boolean favorated) {
        this.favorated = favorated;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(Integer ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public ConfirmStatus getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(ConfirmStatus confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getConfirmStatusFaTitle() {
        return confirmStatusFaTitle;
    }

    public void setConfirmStatusFaTitle(String confirmStatusFaTitle) {
        this.confirmStatusFaTitle = confirmStatusFaTitle;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public ResidenceState getResidenceState() {
        return residenceState;
    }

    public void setResidenceState(ResidenceState residenceState) {
        this.residenceState = residenceState;
    }

    public String getResidenceStateFaTitle() {
        return residenceStateFaTitle;
    }

    public void setResidenceStateFaTitle(String residenceStateFaTitle) {
        this.residenceStateFaTitle = residenceStateFaTitle;
    }

    public Integer getFloorUnitCount() {
        return floorUnitCount;
    }

    public void setFloorUnitCount(Integer floorUnitCount) {
        this.floorUnitCount = floorUnitCount;
    }

    public GeographicalState getGeographicalState() {
        return geographicalState;
    }

    public void setGeographicalState(GeographicalState geographicalState) {
        this.geographicalState = geographicalState;
    }

    public DocumentUsageType getDocumentUsageType() {
        return documentUsageType;
    }

    public void setDocumentUsageType(DocumentUsageType documentUsageType) {
        this.documentUsageType = documentUsageType;
    }

    public Integer getFloorCountLicense() {
        return floorCountLicense;
    }

    public void setFloorCountLicense(Integer floorCountLicense) {
        this.floorCountLicense = floorCountLicense;
    }

    public Integer getReformM() {
        return reformM;
    }

    public void setReformM(Integer reformM) {
        this.reformM = reformM;
    }

    public String getJobHistory() {
        return jobHistory;
    }

    public void setJobHistory(String jobHistory) {
        this.jobHistory = jobHistory;
    }

    public String getLicenseDescription() {
        return licenseDescription;
    }

    public void setLicenseDescription(String licenseDescription) {
        this.licenseDescription = licenseDescription;
    }

    public Boolean getStudentHouse() {
        return studentHouse;
    }

    public void setStudentHouse(Boolean studentHouse) {
        this.studentHouse = studentHouse;
    }

    public AddressModel getAddressModel() {
        return addressModel;
    }

    public void setAddressModel(AddressModel addressModel) {
        this.addressModel = addressModel;
    }

    public Boolean getHaveOff() {
        return haveOff;
    }

    public void setHaveOff(Boolean haveOff) {
        this.haveOff = haveOff;
    }

    public String getRegisterdTimeElapsed() {
        return registerdTimeElapsed;
    }

    public void setRegisterdTimeElapsed(String registerdTimeElapsed) {
        this.registerdTimeElapsed = registerdTimeElapsed;
    }

    /**
     * Returns the array held by this object, so element writes by the caller are seen by every
     * other holder of this Property. It is null whenever the JSON had no "PackageRemainingDays".
     */
    public Integer[] getPackageRemainingDays() {
        return packageRemainingDays;
    }

    /**
     * Only Gson sets this value, so it is null for any instance loaded from the database.
     */
    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Read-only here: the value comes from Gson or from the HasImages column.
     */
    public Boolean getHasImages() {
        return hasImages;
    }
}
