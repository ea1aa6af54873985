/*
 * Holds one price summary record: minimum, maximum and average price for a location in a given
 * year and month, split by assignment type and property type. It also carries an id, deletion
 * fields and a nested Location. Each field has both a Gson @SerializedName for JSON and an ORMLite
 * @DatabaseField column name, so one object serves both mappings. The getters and setters only
 * read and write the fields.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PropertyType;

public class PriceSummary {

    /**
     * Every numeric field is a boxed Integer, so a key missing from the JSON leaves it null rather
     * than 0. Callers must check for null before unboxing.
     */
    @SerializedName("LocationId")
    @DatabaseField(columnName = "LocationId")
    private Integer locationId;
    @SerializedName("Year")
    @DatabaseField(columnName = "Year")
    private Integer year;
    @SerializedName("Month")
    @DatabaseField(columnName = "Month")
    private Integer month;
    @SerializedName("MinPrice")
    @DatabaseField(columnName = "MinPrice")
    private Integer minPrice;
    @SerializedName("MaxPrice")
    @DatabaseField(columnName = "MaxPrice")
    private Integer maxPrice;
    @SerializedName("AssignmentType")
    @DatabaseField(columnName = "AssignmentType")
    private AssignmentType assignmentType;
    /**
     * The JSON key is "PropertyTitle" while the column is "PropertyType", the only field here
     * whose two names differ. Renaming either one alone changes only that mapping.
     */
    @SerializedName("PropertyTitle")
    @DatabaseField(columnName = "PropertyType")
    private PropertyType propertyType;
    /**
     * As an Integer, each price holds at most 2,147,483,647.
     */
    @SerializedName("AveragePrice")
    @DatabaseField(columnName = "AveragePrice")
    private Integer averagePrice;
    @SerializedName("Location")
    @DatabaseField(columnName = "Location")
    private Location location;
    @SerializedName("Id")
    @DatabaseField(columnName = "Id")
    private Integer id;
    /**
     * Dates are kept as raw strings, not parsed, so ordering or comparing them needs a parse
     * first.
     */
    @SerializedName("CreatedOn")
    @DatabaseField(columnName = "CreatedOn")
    private String createdOn;
    @SerializedName("DeletedOn")
    @DatabaseField(columnName = "DeletedOn")
    private String deletedOn;
    /**
     * Boolean rather than boolean, so null means no value was supplied; getDeleted returns it
     * unchanged.
     */
    @SerializedName("IsDeleted")
    @DatabaseField(columnName = "IsDeleted")
    private Boolean deleted;

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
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

    public Integer getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(Integer averagePrice) {
        this.averagePrice = averagePrice;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getDeletedOn() {
        return deletedOn;
    }

    public void setDeletedOn(String deletedOn) {
        this.deletedOn = deletedOn;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
