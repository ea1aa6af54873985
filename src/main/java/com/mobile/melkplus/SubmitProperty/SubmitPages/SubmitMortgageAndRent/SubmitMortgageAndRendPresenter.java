/*
 * Builds the six rows of the rent submission form locally, with no repository call, for
 * FragmentSubmitMortgageAndRend. getData returns each row's title, subtitle and icon with no
 * next-page value, and getNewData returns null.
 */
package com.mobile.melkplus.SubmitProperty.SubmitPages.SubmitMortgageAndRent;

import android.util.Pair;

import com.mobile.melkplus.Base.models.SubmitPropertyField;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SubmitMortgageAndRendPresenter extends SmartPresenterRecyclerView<SubmitPropertyField> {

    @Override
    protected Pair<List<SubmitPropertyField>, String> getData (Object date, String next) {

        List<SubmitPropertyField> list = new ArrayList<>(6);

        // Only this first row is explicitly unlocked here; the rows after it are unlocked by the
        // fragment's setComplete as earlier rows are completed.
        SubmitPropertyField field = new SubmitPropertyField("نوع ملک", "آپارتمان",R.drawable.ic_sale);
        field.setLock(false);
        list.add( field );

        list.add( new SubmitPropertyField("موقعیت ملک","موقعیت مکانی ملک را مشخص کنید",R.drawable.ic_pre_sale)  );

        list.add( new SubmitPropertyField("مشخصات ملک","عنوان،قیمت،تاریخ تحویل",R.drawable.ic_sale)  );

        list.add( new SubmitPropertyField("جزئیات ملک","جزئیات تکمیلی ملک",R.drawable.ic_sale) );

        list.add( new SubmitPropertyField("امکانات ملک","جزئیات تکمیلی ملک",R.drawable.ic_sale)  );

        list.add( new SubmitPropertyField("عکس و نقشه ساختمان","توضیحات تکمیلی را وارد کنید",R.drawable.ic_mortgage_and_rent)  );

        // A null second value leaves no further page to load after these six rows.
        return Pair.create(list,null ) ;
    }

    @Override
    protected Pair< List<SubmitPropertyField>, String> getNewData(Object date, String next) {
        return null;
    }


}
