/*
 * Holds the price and specification values of a property listing and turns them into a
 * completeness score. The object fields start as null, and the fragment treats null as not entered
 * when it fills views; it sets values through the setters. calculateScore resets score, then adds
 * a ScoreCenter weight for each field that has a value, using the assignment and property type
 * read from submitFieldsCallback. getScore returns the result of the last calculateScore call, and
 * getSubTitle returns the title.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertySpecifications;

import com.mobile.melkplus.Base.enums.DocumentType;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.SubmitProperty.SubmitFields.ScoreCenter;
import com.mobile.melkplus.SubmitProperty.SubmitFields.SubmitFieldsCallback;

public class SpecificationsModel {

    /**
     * Stays 0 until calculateScore runs; it is not updated by the setters.
     */
    private float score;
    private String propertyTitle;
    private Long totalPrice;
    /**
     * True means the price is agreed; the fragment then disables price input and does not require
     * a price.
     */
    private Boolean adaptive;
    private Boolean hasDebt;
    private Long debtPrice;
    private Long monthlyInstallmentPrice;
    private Boolean rentConvertable;
    private Double depositPrice;
    private Long monthlyRentPrice;
    /**
     * The fragment treats NoChoice like null, meaning no document button is selected.
     */
    private DocumentType documentType;

    /**
     * Queried on every calculateScore call for the assignment and property type, so it must be
     * non-null by then.
     */
    private SubmitFieldsCallback submitFieldsCallback;

    public SpecificationsModel(SubmitFieldsCallback submitFieldsCallback) {
        this.submitFieldsCallback = submitFieldsCallback;
    }

    /**
     * Returns the same value as getPropertyTitle.
     */
    public String getSubTitle() {
        return propertyTitle;
    }

    public float getScore() {
        return score;
    }

    public void calculateScore() {
        // Reset first, so repeated calls recompute the score instead of adding to the previous
        // total.
        score = 0.0f;
        // For example, with only the title and the document type set, score becomes the TITLE
        // weight plus the DOCUMENT_TYPE weight for the current assignment and property type.
        if (Utils.hasValue(propertyTitle)) {
            score += ScoreCenter.getScore(submitFieldsCallback.getAssignmentType(), submitFieldsCallback.getPropertyType(), ScoreCenter.Fields.TITLE);
        }
        if (Utils.hasValue(totalPrice)) {
            score += ScoreCenter.getScore(submitFieldsCallback.getAssignmentType(), submitFieldsCallback.getPropertyType(), ScoreCenter.Fields.PRICE);
        }
        if (Utils.hasValue(debtPrice)) {
            score += ScoreCenter.getScore(submitFieldsCallback.getAssignmentType(), submitFieldsCallback.getPropertyType(), ScoreCenter.Fields.DEBT_PRICE);
        }
        if (Utils.hasValue(monthlyInstallmentPrice)) {
            score += ScoreCenter.getScore(submitFieldsCallback.getAssignmentType(), submitFieldsCallback.getPropertyType(), ScoreCenter.Fields.MONTHLY_INSTALLMENT_PRICE);
        }
        // Rent amounts add weights from the same ScoreCenter table, keyed by the constants named
        // on each line.
        if (Utils.hasValue(depositPrice)) {
            score += ScoreCenter.getScore(submitFieldsCallback.getAssignmentType(), submitFieldsCallback.getPropertyType(), ScoreCenter.Fields.DEBT_PRICE);
        }
        if (Utils.hasValue(monthlyRentPrice)) {
            score += ScoreCenter.getScore(submitFieldsCallback.getAssignmentType(), submitFieldsCallback.getPropertyType(), ScoreCenter.Fields.MONTHLY_INSTALLMENT_PRICE);
        }
        if (Utils.hasValue(documentType)) {
            score += ScoreCenter.getScore(submitFieldsCallback.getAssignmentType(), submitFieldsCallback.getPropertyType(), ScoreCenter.Fields.DOCUMENT_TYPE);
        }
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
}
