/*
 * Contract for the property submit view. On top of BaseView with CreatePropertyResponseViewModel,
 * it supplies PropertyOutput and PropertyUpdateOutput payloads and the property id. It accepts a
 * Property through setUpdateResult, which UpdatePropertyPresenter calls after an update.
 */
package com.mobile.melkplus.SubmitProperty;

import com.mobile.melkplus.Base.models.CreatePropertyResponseViewModel;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.PropertyOutput;
import com.mobile.melkplus.Base.models.PropertyUpdateOutput;
import com.mobile.melkplus.Base.views.BaseView;

public interface SubmitPropertyView extends BaseView<CreatePropertyResponseViewModel> {
    PropertyOutput getSubmitFieldsModel();
    PropertyUpdateOutput getSubmitUpdateFieldsModel();
    void setUpdateResult(Property  result);
    int getPropertyId();
}
