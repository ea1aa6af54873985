/*
 * Hosts the search screen: a toolbar, a filter button and a child FragmentSearchResult list. It
 * implements SearchResultView, so the list's presenter reads the property type and assignment type
 * from here. Those two values come from the arguments in onCreate, under the keys "PropertyType"
 * and "AssignmentType". The presenter also reads the saved filter here, from shared preferences,
 * on each request. The filter button opens a ViewSearchFilters dialog. Its search callback ignores
 * the values it receives and only rebuilds the list, which then reads the newly saved filter.
 */
package com.mobile.melkplus.Search.SearchResult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.enums.AnimalType;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.DocumentType;
import com.mobile.melkplus.Base.enums.DocumentUsageType;
import com.mobile.melkplus.Base.enums.GeographicalState;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.models.SearchFilterPropertyV2;
import com.mobile.melkplus.Management.GsonSettings;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;

public class FragmentSearchResultFrame extends Fragment implements SearchResultView{


    /**
     * Read once from the arguments; the arguments must be set before onCreate, or getArguments
     * returns null and the cast fails.
     */
    private PropertyType propertyType;
    private AssignmentType assignmentType;
    /**
     * The list currently shown; each call to showResults replaces it.
     */
    private FragmentSearchResult resultFragment;

    @BindView(R.id.filter)
    FloatingActionButton filter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        propertyType = (PropertyType) getArguments().getSerializable( "PropertyType");
        assignmentType = (AssignmentType) getArguments().getSerializable( "AssignmentType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The bind call must come before the toolbar and filter fields are used below, since
        // ButterKnife fills them from this root.
        View root = inflater.inflate(R.layout.fragment_search_result_fram, container, false);
        ButterKnife.bind(this, root);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

        setupFilterClick();
        showResults();

        return root;
    }

    private void showResults() {
        // Each call builds a new list fragment in search_container, so paging restarts at page 1
        // and the current filter is read again. The list lives in this fragment's own view, so it
        // goes in the child fragment manager, which restores it with this fragment.
        resultFragment = new FragmentSearchResult(this);
        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.search_container, resultFragment);
        transaction.commit();
    }

    private void setupFilterClick() {
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
            }
        });
    }

    @Override
    public SearchFilterPropertyV2 getFilterProperty() {
        // The filter is stored as JSON under ViewSearchFilters.FILTER_SEARCH, so the latest saved
        // filter is returned on each call rather than a cached copy.
        String json = MelkPlusApp.getSharedPreferences().getString(ViewSearchFilters.FILTER_SEARCH, null);
        if (Utils.hasValue(json)){
            // The JSON is parsed into the dialog's IndexModel, which then converts itself into the
            // request filter.
            ViewSearchFilters.IndexModel indexModel = GsonSettings.getGson().fromJson(json, ViewSearchFilters.IndexModel.class);
            return indexModel.toSearchFilter();
        }else {
            // When there is no saved value, a new default filter object is returned, so callers
            // never receive null from this method.
            return new SearchFilterPropertyV2();
        }
    }

    @Override
    public PropertyType getPropertyType() {
        return propertyType;
    }

    @Override
    public AssignmentType getAssignmentType() {
        return assignmentType;
    }

    private void showFilter(){

        // Dismisses any filter dialog already shown under the same tag first, so they do not stack.
        dismissFilter();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ViewSearchFilters filter = ViewSearchFilters.getInstance(new ViewSearchFilters.CallbackResultSearch() {
            @Override
            public void search(Long minMeter, Long maxMeter, Long minWidthPassage, Long maxWidthPassage,
                               Long minLandArea, Long maxLandArea, Long minWidthProperty, Long maxWidthProperty, Long minRoomCount,
                               Long maxRoomCount, Long minLifeOfProperty, Long maxLifeOfProperty, Long minFloors, Long maxFloors,
                               Long minFloorNum, Long maxFloorNum, Long minUnitsPerFloor, Long maxUnitsPerFloor, AnimalType animalType,
                               GeographicalState geographicalState, DocumentUsageType documentUsageType, DocumentType documentType,
                               boolean haveParking, boolean haveLoan, boolean haveAgreedPrice, boolean haveStudentHome) {
                // The dialog's values are not used here; rebuilding the list makes the presenter
                // read the filter from preferences again.
                showResults();
            }

            @Override
            public PropertyType getPropertyType() {
                return propertyType;
            }

            @Override
            public AssignmentType getAssignmentType() {
                return assignmentType;
            }
        });

        // The tag must match the one dismissFilter looks up.
        filter.show(fragmentManager, "fragment_filter");
    }

    private void dismissFilter(){
        // The dialog lives in the activity's fragment manager, not the child manager used for the
        // list.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ViewSearchFilters oldFilter = (ViewSearchFilters) fragmentManager.findFragmentByTag("fragment_filter");
        if (oldFilter != null){
            oldFilter.dismiss();
        }
    }
}
