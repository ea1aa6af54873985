package com.mobile.melkplus.SubmitProperty.SubmitFields;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.SubmitProperty.SubmitFields.Location.LocationModel;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyDetails.DetailsModel;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyFeatures.FeaturesModel;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyPictureAndPlan.PictureAndPlanModel;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertySpecifications.SpecificationsModel;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyType.TypeModel;

/**
 * Root model of the submit form. Every section model is built with this instance, so it can read
 * the request type and the property type from here.
 */
public class SubmitFieldsModel implements SubmitFieldsCallback {
    /*مهم*/
    private AssignmentType assignmentType;
    /*مهم
    * نکته
    * نوع ملک  در لول type
    * ست می شود*/
    private TypeModel typeModel =new TypeModel(this);
    /**
     * Field initializers run in the order written, so typeModel already exists when the later
     * sections receive this.
     */
    private LocationModel locationModel=new LocationModel(this);
    private SpecificationsModel specificationsModel=new SpecificationsModel(this);
    private PictureAndPlanModel pictureAndPlanModel =new PictureAndPlanModel(this);
    private FeaturesModel featuresModel=new FeaturesModel(this);
    private DetailsModel detailsModel=new DetailsModel(this);
    /**
     * A new model starts in INSERT mode. Editing needs an explicit switch to UPDATE.
     */
    private SubmitMod submitMod=SubmitMod.INSERT;

    public float getScore() {
        // The total is a base of 4 plus each section's score. With every section at 0, the total
        // is 4.
        return 4 //baze-score
                + typeModel.getScore()
                + locationModel.getScore()
                + specificationsModel.getScore()
                + pictureAndPlanModel.getScore()
                + featuresModel.getScore()
                + detailsModel.getScore();
    }

    @Override
    public AssignmentType getAssignmentType() {
        // Stays null until setAssignmentType is called.
        return assignmentType;
    }

    @Override
    public PropertyType getPropertyType() {
        // The property type is held only by typeModel. This class keeps no copy of it.
        return typeModel.getPropertyType();
    }

    /**
     * این متد نوع درخواست (فروش-رهن-اجاره) را تنظیم می کند
     */
    public void setAssignmentType(AssignmentType assignmentType) {
        this.assignmentType = assignmentType;
    }

    /**
     * قسمت  نوع ملک  مدل
     * TypeModel
     */
    public TypeModel getTypeModel() {
        return typeModel;
    }

    /**
     * قسمت  موقعیت مکانی  مدل
     * LocationModel
     */
    public LocationModel getLocationModel() {
        return locationModel;
    }

    /**
     * قسمت  مشخصات ملک مدل
     * SpecificationsModel
     */
    public SpecificationsModel getSpecificationsModel() {
        return specificationsModel;
    }

    /**
     * قسمت  عکس و پلان  مدل
     * PictureAndPlanModel
     */
    public PictureAndPlanModel getPictureAndPlanModel() {
        return pictureAndPlanModel;
    }

    /**
     * قسمت  ویژگی های ملک  مدل
     * FeaturesModel
     */
    public FeaturesModel getFeaturesModel() {
        return featuresModel;
    }

    /**
     * قسمت  جزئیات ملک  مدل
     * DetailsModel
     */
    public DetailsModel getDetailsModel() {
        return detailsModel;
    }

    /**
     *
     * وفتی نوع ملک عوض میشه این تابع فراخوانی میشه تا همه فیلد های قابل پاک شدن  از مدل
     * حذف شوند
     * در واقع فیلد هایی که مشخصات ثابت آپارتمان و ... خواستند از بین میروند
     */
    public void clearFieldsRelatedPropertyType() {
        // The two sections are replaced rather than reset, so references held to the old instances
        // go stale and must be fetched again through the getters. The type, location,
        // specifications and picture sections are kept.
        featuresModel=new FeaturesModel(this);
        detailsModel=new DetailsModel(this);
    }

    /**
     * حالت ثبت
     * یا
     * حالت ویرایش
     */
    public SubmitMod getSubmitMod() {
        return submitMod;
    }

    public void setSubmitMod(SubmitMod submitMod) {
        this.submitMod = submitMod;
    }

    public enum SubmitMod {
        INSERT,
        UPDATE
    }



}
