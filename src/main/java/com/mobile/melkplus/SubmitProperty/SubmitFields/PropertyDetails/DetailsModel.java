/*
 * Collects the optional details of a property being submitted and scores how complete they are.
 * Each of the nineteen detail fields, once Utils.hasValue accepts it, adds the ScoreCenter weight
 * for its own field key. That weight is looked up with the assignment and property type from the
 * callback. Setters only store values, so calculateScore must be called after changes, and
 * getScore returns the cached sum. getSubTitle gives a short display summary built from the
 * building area when one is set.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyDetails;

import com.mobile.melkplus.Base.enums.AnimalType;
import com.mobile.melkplus.Base.enums.DocumentUsageType;
import com.mobile.melkplus.Base.enums.GeographicalState;
import com.mobile.melkplus.Base.enums.ResidenceState;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.SubmitProperty.SubmitFields.ScoreCenter;
import com.mobile.melkplus.SubmitProperty.SubmitFields.SubmitFieldsCallback;

public class DetailsModel {

    /**
     * Queried on every scoring pass, so a change of assignment or property type shows up at the
     * next calculateScore call.
     */
    private SubmitFieldsCallback callback;

    /**
     * The detail fields below are object types, so each starts as null until its setter runs.
     * Every one is passed to Utils.hasValue before it can earn points.
     */
    private GeographicalState geographicalState;

    private ResidenceState residenceState;

    /**
     * Areas and counts are Integer, while widthPassage and overviewMainArea below are Float.
     */
    private Integer buildingMainArea;

    private Integer groundArea;

    private Float widthPassage;

    private Integer reformM;

    private Float overviewMainArea;

    private Integer roomCount;

    private Integer floorCount;

    private Integer floorNum;

    private Integer floorUnitCount;

    private Integer floorCountLicense;

    private Integer buildingAge;

    private String jobHistory;

    /**
     * Boolean rather than boolean, so the value can be unset (null), true or false; Utils.hasValue
     * decides whether false earns points.
     */
    private Boolean hasLicense;

    private String licenseDescription;

    private AnimalType animalType;

    private DocumentUsageType documentUsageType;

    private Boolean studentHouse;

    /**
     * Last total from calculateScore; it stays 0 until the first call.
     */
    private float score;

    public float getScore() {
        return score;
    }

    public DetailsModel(SubmitFieldsCallback callback) {
        this.callback = callback;
    }

    /**
     * Formats buildingMainArea through Utils.toMeterFormat with the application context. When no
     * area is accepted, it returns a fixed label instead.
     */
    public String getSubTitle() {
        return Utils.hasValue(buildingMainArea)
                ? Utils.toMeterFormat(MelkPlusApp.getContext(), buildingMainArea)
                : "جزئیات تکمیلی ملک";
    }

    public void calculateScore() {
        // Reset first so that each call gives a fresh total instead of adding to the previous one.
        score = 0;
        // Example: with only geographicalState and roomCount set, score ends as the
        // GEOGRAPHICAL_STATE weight plus the ROOM_COUNT weight for the current assignment and
        // property type, and every other branch is skipped.
        if (Utils.hasValue(geographicalState))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.GEOGRAPHICAL_STATE);
        if (Utils.hasValue(residenceState))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.RESIDENCE_STATE);
        if (Utils.hasValue(buildingMainArea))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.BUILDING_MAIN_AREA);
        if (Utils.hasValue(groundArea))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.GROUND_AREA);
        if (Utils.hasValue(widthPassage))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.WIDTH_PASSAGE);
        if (Utils.hasValue(reformM))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.REFORM_M);
        // overviewMainArea scores under the OVER_VIEW_MAIN_AREA key.
        if (Utils.hasValue(overviewMainArea))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.OVER_VIEW_MAIN_AREA);
        if (Utils.hasValue(roomCount))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.ROOM_COUNT);
        // floorCount, floorNum, floorUnitCount and floorCountLicense are scored separately, with
        // no check that their values agree with each other.
        if (Utils.hasValue(floorCount))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.FLOOR_COUNT);
        if (Utils.hasValue(floorNum))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.FLOOR_NUM);
        if (Utils.hasValue(floorUnitCount))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.FLOOR_UNIT_COUNT);
        if (Utils.hasValue(floorCountLicense))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.FLOOR_COUNT_LICENSE);
        if (Utils.hasValue(buildingAge))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.BUILDING_AGE);
        if (Utils.hasValue(jobHistory))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.JOB_HISTORY);
        // hasLicense and licenseDescription score independently, so a description can earn points
        // whatever the flag holds.
        if (Utils.hasValue(hasLicense))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.HAS_LICENSE);
        if (Utils.hasValue(licenseDescription))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.LICENSE_DESCRIPTION);
        if (Utils.hasValue(animalType))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.ANIMAL_TYPE);
        if (Utils.hasValue(documentUsageType))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.DOCUMENT_USAGE_TYPE);
        // studentHouse scores under the IS_STUDENT_HOUSE key. A new detail needs a field,
        // accessors and a branch here with its ScoreCenter key, or it will never affect the score.
        if (Utils.hasValue(studentHouse))
            score += ScoreCenter.getScore(callback.getAssignmentType(), callback.getPropertyType()
                    , ScoreCenter.Fields.IS_STUDENT_HOUSE);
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

    public Boolean getStudentHouse() {
        return studentHouse;
    }

    public void setStudentHouse(Boolean studentHouse) {
        this.studentHouse = studentHouse;
    }
}
