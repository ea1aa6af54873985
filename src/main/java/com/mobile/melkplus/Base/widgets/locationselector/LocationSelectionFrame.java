/*
 * Runs a dialog that walks the user through up to three levels of locations (estates, then cities,
 * then zones), each a FragmentLocationSelection pushed onto the child back stack. The
 * SelectionType sets maxLevel and the type shown at each level. Every level before the last is
 * MONO, and the last uses the caller's ChooseType. Children report back through the callback
 * methods here. A tap forwards the location to the outer callback and opens the next level
 * filtered by its id. Checks in a MULTI level fill the chip row and the select-all box, until Done
 * passes the list on and the dialog closes. currentLevel, selectedLocations and currentFragment
 * are the state these steps share.
 */
package com.mobile.melkplus.Base.widgets.locationselector;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.presenter.PresenterCities;
import com.mobile.melkplus.Base.presenter.PresenterEsates;
import com.mobile.melkplus.Base.presenter.PresenterZones;
import com.mobile.melkplus.Base.presenter.SearchablePresenter;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectionFrame extends DialogFragment implements TextWatcher, CallbackLocationBetweenLevels {

    public enum SelectionType {
        STATE_CITY_NEIGHBORHOOD(0), CITY_NEIGHBORHOOD(1), STATE(2), CITY(3), NEIGHBORHOOD(4), STATE_CITY(5);
        private final int value;
        SelectionType(int value){ this.value = value; }
        public int getValue(){  return this.value;  }

        /**
         * Linear search over the values; any number outside 0 to 5 throws
         * IllegalArgumentException.
         */
        public static SelectionType fromId(int id) {
            for (SelectionType type : values()) {
                if (type.getValue() == id) {
                    return type;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    public enum ChooseType {
        MONO(0), MULTI(1);
        private final int value;
        ChooseType(int value){ this.value = value; }
        public int getValue(){  return this.value;  }

        /**
         * Linear search over the values; any number other than 0 or 1 throws
         * IllegalArgumentException.
         */
        public static ChooseType fromId(int id) {
            for (ChooseType type : values()) {
                if (type.getValue() == id) {
                    return type;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    @BindView(R.id.select_all) protected CheckBox selectAll;
    @BindView(R.id.recyclerview_checkboxes) protected RecyclerView selectedLocationsListView;
    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.search_box) EditText searchBox;

    private MenuItem doneMenuItem;

    private LocationsSelectedAdapter selectedAdapter;

    /**
     * Number of the level the next showLevel call will show: showLevel adds one after each push
     * and handleBack takes one off. Example: once the first level of a three-level type is shown
     * it holds 2.
     */
    private int currentLevel = 1;
    /**
     * Count of levels for the selection type, set in setupLevels; nextLevel closes the dialog once
     * currentLevel goes past it.
     */
    private int maxLevel;
    private boolean cancelable = true;
    private SelectionType selectionType;
    private ChooseType chooseType;
    private CallbackLocationSelection callback;

    /**
     * Parent id for the first level shown; it stays null unless a constructor supplies it.
     */
    private Integer id;

    /**
     * One list object handed by reference to every child fragment; showFragment and handleBack
     * clear it in place.
     */
    private List<Location> selectedLocations;
    private FragmentLocationSelection currentFragment;

    /**
     * The constructors with arguments keep their values in fields only, so a dialog recreated by
     * the system through this constructor has them all unset and closes in onCreateView.
     */
    public LocationSelectionFrame() {
        super();
    }

    public LocationSelectionFrame(SelectionType selectionType, ChooseType chooseType, CallbackLocationSelection callback){
        this.selectionType = selectionType;
        this.chooseType = chooseType;
        this.callback = callback;
    }

    public LocationSelectionFrame(SelectionType selectionType, ChooseType chooseType, Integer id, CallbackLocationSelection callback){
        this.id = id;
        this.selectionType = selectionType;
        this.chooseType = chooseType;
        this.callback = callback;
    }

    public LocationSelectionFrame(SelectionType selectionType, ChooseType chooseType, Integer id, ArrayList<Location> selectedLocations, CallbackLocationSelection callback){
        // ArrayList.clone copies the list but not its Location objects, so clearing this copy
        // leaves the caller's list whole while the objects stay shared.
        this.selectedLocations = (ArrayList) selectedLocations.clone();
        this.id = id;
        this.selectionType = selectionType;
        this.chooseType = chooseType;
        this.callback = callback;
    }

    public LocationSelectionFrame(SelectionType selectionType, ChooseType chooseType, boolean cancelable, CallbackLocationSelection callback){
        this.selectionType = selectionType;
        this.chooseType = chooseType;
        this.cancelable = cancelable;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the window content is set, so the title is removed before
        // inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_frame_location_selection, container);
        ButterKnife.bind(this, view);
        // Android recreates a dialog left open through the no-argument constructor, without the
        // levels or the callback that the other constructors give it, so that one closes.
        if (selectionType == null) {
            dismiss();
            return view;
        }
        setCancelable(cancelable);
        setupToolbar();
        setupLevels();
        return view;
    }

    private void setupToolbar(){
        // The back arrow is shown only when the dialog may be cancelled.
        if(cancelable){
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBack();
                }
            });
        }
        toolbar.inflateMenu(R.menu.menu_locations);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.action_done: {
                        // Done is visible only on a MULTI level, which is always the last level,
                        // so passing the collected list through click ends in nextLevel closing
                        // the dialog.
                        click(currentFragment.getLocationType(), currentFragment.getSelectedItems());
                    } break;
                }
                return true;
            }
        });
        doneMenuItem = toolbar.getMenu().findItem(R.id.action_done);
        searchBox.addTextChangedListener(this);
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The search key only hides the keyboard and consumes the event; other actions are
                // left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIUtils.closeKeyboad(getContext(), searchBox);
                    handled = true;
                }
                return handled;
            }
        });
        enableSelectAllListener();
        // Tapping a chip unselects the matching row in the current level.
        selectedAdapter = new LocationsSelectedAdapter(new LocationsSelectedAdapter.OnItemClickListener() {
            @Override
            public void click(Location item, int position) {
                currentFragment.remove(item);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        selectedLocationsListView.setLayoutManager(layoutManager);
        selectedLocationsListView.setAdapter(selectedAdapter);
    }

    private void searchLocations(String s) {
        currentFragment.search(s);
    }

    private void handleBack() {
        // More than one entry means an earlier level lies underneath; with only the first level
        // left, back closes the dialog instead.
        if(getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStackImmediate();
            // currentFragment is read from the container after the pop and before
            // setChecked(false), so a select-all listener fired by that call reaches the level now
            // on screen.
            currentFragment = (FragmentLocationSelection) getChildFragmentManager().findFragmentById(R.id.content_selection);
            // Example: on the zone level of a three-level type currentLevel is 4; after back it is
            // 3, cities show, and the next tap opens zones again.
            currentLevel--;
            // Any level popped back to is MONO, so the multi-choice controls are hidden and the
            // shared selections cleared.
            doneMenuItem.setVisible(false);
            selectedLocationsListView.setVisibility(View.GONE);
            selectAll.setVisibility(View.GONE);
            selectAll.setChecked(false);
            selectedLocations.clear();
        }else{
            dismiss();
        }
    }

    private void setupLevels(){
        switch (selectionType){
            case STATE_CITY_NEIGHBORHOOD:{
                maxLevel = 3;
            } break;
            case CITY_NEIGHBORHOOD:{
                maxLevel = 2;
            } break;
            case STATE:{
                maxLevel = 1;
            } break;
            case CITY:{
                maxLevel = 1;
            } break;
            case NEIGHBORHOOD:{
                maxLevel = 1;
            } break;
            case STATE_CITY:{
                maxLevel = 2;
            } break;
        }
        currentLevel = 1;
        // With earlier selections the dialog jumps straight to the last level under the given id,
        // filling the chips first. Example: CITY_NEIGHBORHOOD with two saved zones and id 12 opens
        // the zones of 12 at level 2. Otherwise a new empty list is made for the children to
        // share.
        if(selectedLocations != null && selectedLocations.size() > 0) {
            currentLevel = maxLevel;
            restoreSelected();
            showLevel(id);
        }else{
            this.selectedLocations = new ArrayList<>();
            showLevel(id);
        }
    }

    /**
     * For a MULTI last level, showFragment empties the chip adapter right after this. The chips
     * return through check calls once the child's data passes markPreviouslySelected.
     */
    private void restoreSelected() {
        for (Location selectedLocation : selectedLocations){
            selectedAdapter.add(selectedLocation);
        }
        selectedAdapter.notifyDataSetChanged();
    }

    /**
     * id is the parent filter handed to the new level's presenter; the single-level types ignore
     * currentLevel.
     */
    private void showLevel(Integer id){
        switch (selectionType){

            case STATE_CITY_NEIGHBORHOOD:{
                //first level: provinces, second level: city, third level: area
                switch (currentLevel){
                    case 1:{
                        showFragment(id, Type.ESTATE, ChooseType.MONO);
                    } break;
                    case 2:{
                        showFragment(id, Type.CITY, ChooseType.MONO);
                    } break;
                    case 3:{
                        showFragment(id, Type.ZONE, chooseType);
                    } break;
                }
            } break;

            case CITY_NEIGHBORHOOD:{
                //first level: city, second level: area
                switch (currentLevel){
                    case 1:{
                        showFragment(id, Type.CITY, ChooseType.MONO);
                    } break;
                    case 2:{
                        showFragment(id, Type.ZONE, chooseType);
                    } break;
                }
            } break;

            case STATE:{
                //first level: provinces
                showFragment(id, Type.ESTATE, chooseType);
            } break;

            case CITY:{
                //first level: city
                showFragment(id, Type.CITY, chooseType);
            } break;

            case NEIGHBORHOOD:{
                //first level: area
                showFragment(id, Type.ZONE, chooseType);
            } break;

            case STATE_CITY:{
                //first level: provinces, second level: city
                switch (currentLevel){
                    case 1:{
                        //select parent estate first
                        showFragment(id, Type.ESTATE, ChooseType.MONO);
                    } break;
                    case 2:{
                        //select city
                        showFragment(id, Type.CITY, chooseType);
                    } break;
                }
            } break;
        }
        // Moves currentLevel to the next level's number, which nextLevel compares with maxLevel.
        currentLevel++;
    }

    private void showFragment(Integer id, Type locationType, ChooseType chooseType) {
        // selectedLocations goes in by reference, so clearing it below for a MONO level also
        // empties the list the new fragment reads.
        currentFragment = FragmentLocationSelection.getNewInstance(locationType, id, chooseType, selectedLocations, this);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_from_right, R.anim.enter_from_right, R.anim.exit_from_left);
        fragmentTransaction.replace(R.id.content_selection, currentFragment);
        // Each level is put on the back stack so handleBack can pop back to the one before.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        switch (chooseType){
            case MONO:{
                doneMenuItem.setVisible(false);
                selectedLocationsListView.setVisibility(View.GONE);
                // currentFragment is already the new level, so if the box was ticked, the
                // listener's selectAll(false) reaches that fragment.
                selectAll.setChecked(false);
                selectAll.setVisibility(View.GONE);
                selectedLocations.clear();
            } break;
            case MULTI:{
                doneMenuItem.setVisible(true);
                selectedLocationsListView.setVisibility(View.VISIBLE);
                selectAll.setVisibility(View.VISIBLE);
                // A MULTI level starts with an empty chip row; selectedLocations is kept for the
                // child's markPreviouslySelected.
                selectedAdapter.items.clear();
                selectedAdapter.notifyDataSetChanged();
            } break;
        }
    }

    private void nextLevel(Integer id) {
        // Example: STATE_CITY (maxLevel 2) has currentLevel 3 once its city level shows, so the
        // next call closes the dialog.
        if(maxLevel >= currentLevel){
            showLevel(id);
        }else{
            dismiss();
        }
    }

    /**
     * Callbacks
     */

    @Override
    public void click(Type locationType, Location selectedLocation) {
        if(callback != null) {
            callback.click(locationType, selectedLocation);
        }
        // The chosen id filters the next level; after the last level the dialog closes instead.
        nextLevel(selectedLocation.getId());
        // The listener is detached while the box is cleared, so the emptied text does not start a
        // search on the new level's fragment.
        searchBox.removeTextChangedListener(this);
        searchBox.setText("");
        searchBox.addTextChangedListener(this);
    }

    @Override
    public void click(Type locationType, List<Location> selectedLocations) {
        if(callback != null) {
            callback.click(locationType, selectedLocations);
        }
        // This comes from Done on the last level, so no parent id is needed and nextLevel closes
        // the dialog.
        nextLevel(null);
        searchBox.removeTextChangedListener(this);
        searchBox.setText("");
        searchBox.addTextChangedListener(this);
    }

    @Override
    public void check(Type locationType, Location selectedLocation, boolean checked) {
        // hasItem keeps one chip per location. An addition scrolls the chip row to position 0, and
        // a removal unticks select-all without firing its listener.
        if(checked && !selectedAdapter.hasItem(selectedLocation)) {
            selectedAdapter.add(selectedLocation);
            selectedLocationsListView.scrollToPosition(0);
        }else if(!checked && selectedAdapter.hasItem(selectedLocation)) {
            selectedAdapter.remove(selectedLocation);
            setSelectAllChecked(false);
        }
        // Example: when the current level has five rows, adding the fifth chip ticks select-all
        // silently.
        if(selectedAdapter.getItemCount() == currentFragment.getItemCount()){
            setSelectAllChecked(true);
        }
    }

    @Override
    public void checkAll(boolean checked) {
        // Unlike setSelectAllChecked, this keeps the listener attached, so a change of state runs
        // currentFragment.selectAll with the same value; markPreviouslySelected calls it after
        // each data load.
        selectAll.setChecked(checked);
    }

    @Override
    public SearchablePresenter<Location> getNewPresenter(Type type, Integer id) {
        SearchablePresenter<Location> presenter;
        // The estate presenter takes no id, while city and zone presenters get the parent id from
        // the level that opened them. Example: tapping estate 7 opens cities built with
        // PresenterCities(7).
        switch (type){
            case ESTATE: {
                presenter = new PresenterEsates();
            } break;
            case CITY: {
                presenter = new PresenterCities(id);
            } break;
            case ZONE: {
                presenter = new PresenterZones(id);
            } break;
            default: {
                presenter = null;
            } break;
        }
        return presenter;
    }

    private void enableSelectAllListener(){
        // A change of the box selects or clears every row of the current level, and each row then
        // reports back through check.
        selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                currentFragment.selectAll(isChecked);
            }
        });
    }

    private void disableSelectAllListener(){
        selectAll.setOnCheckedChangeListener(null);
    }

    /**
     * Sets the select-all checkbox state without triggering its listener
     * @param checked
     */
    private void setSelectAllChecked(boolean checked){
        disableSelectAllListener();
        selectAll.setChecked(checked);
        enableSelectAllListener();
    }

    /**
     * Search Overrides
     */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke filters the current level; click clears the box with this listener
        // detached.
        searchLocations(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onDestroyView() {
        // Asks the activity window to keep the soft keyboard hidden, since the search box may have
        // opened it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDestroyView();
    }
}
