/*
 * Shows one level of locations (estates, cities or zones) as a one-column list inside
 * LocationSelectionFrame. The frame's CallbackLocationBetweenLevels supplies the presenter that
 * loads the rows and receives every tap and checkbox change. getNewInstance keeps the callback and
 * the shared selectedLocations list in fields, and puts the level type, parent id and choose type
 * in the argument bundle that onCreate reads back. A MONO list reports a tapped row through click.
 * A MULTI list reports each checkbox change through check, marks loaded rows found in
 * selectedLocations, and builds getSelectedItems from the rows' selected flags. The frame drives
 * selectAll, remove and search from its select-all box, chip row and search box.
 */
package com.mobile.melkplus.Base.widgets.locationselector;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.Base.items.StringSelectionItemView;
import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.presenter.SearchablePresenter;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.FactorySmartItemView;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.mobile.ruhallah.commons.fragment.recyclerview.ItemOffsetDecoration;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartFragmentRecyclerView;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FragmentLocationSelection extends SmartFragmentRecyclerView<Location> {

    @Override
    protected Mod getMod() {
        return Mod.STATIC_LOAD;
    }

    /**
     * The list sits inside the frame's dialog, which has its own toolbar, so this fragment asks
     * the base class for no toolbar here and for no floating button below.
     */
    @Override
    protected boolean haveToolbar() {
        return false;
    }

    @Override
    protected boolean haveFAB() {
        return false;
    }

    /**
     * Read from the arguments in onCreate and sent with every click and check, so the frame knows
     * which kind of location the event came from.
     */
    private CallbackLocationSelection.Type locationType;

    /**
     * Held only in a field, not in the arguments, so an instance built through the no-argument
     * constructor has no callback and gets no presenter in onCreateView.
     */
    private CallbackLocationBetweenLevels callback;
    private SearchablePresenter<Location> presenter;
    private LocationSelectionFrame.ChooseType chooseType;
    private Integer id;

    /**
     * The same list object the frame holds, not a copy; the frame may clear it after handing it
     * over, and markPreviouslySelected reads it whenever data arrives.
     */
    private List<Location> selectedLocations;

    private FragmentLocationSelection(CallbackLocationBetweenLevels callback, List<Location> selectedLocations) {
        this.callback = callback;
        this.selectedLocations = selectedLocations;
    }

    /**
     * type, id and chooseType travel as Serializable arguments so onCreate can read them back; a
     * null id, as used for a first level, is stored as null.
     */
    public static FragmentLocationSelection getNewInstance(CallbackLocationSelection.Type type, Integer id, LocationSelectionFrame.ChooseType chooseType, List<Location> selectedLocations, CallbackLocationBetweenLevels callback){
        FragmentLocationSelection fragment = new FragmentLocationSelection(callback, selectedLocations);
        Bundle arguments = new Bundle();
        arguments.putSerializable("Id", id);
        arguments.putSerializable("locationType", type);
        arguments.putSerializable("chooseType", chooseType);
        fragment.setArguments(arguments);
        return fragment;
    }

    public FragmentLocationSelection() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationType = (CallbackLocationSelection.Type) getArguments().getSerializable("locationType");
        chooseType = (LocationSelectionFrame.ChooseType) getArguments().getSerializable("chooseType");
        id = (Integer) getArguments().getSerializable("Id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built again when the fragment comes back from the frame's back stack, so any
        // earlier presenter is finished before a new one for the same type and id replaces it.
        if(callback != null){
            if(presenter != null){
                presenter.finish();
            }
            presenter = callback.getNewPresenter(locationType, id);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Ends the presenter last made in onCreateView, if any.
        if(presenter != null){
            presenter.finish();
        }
        super.onDestroy();
    }

    @Override
    protected int getStartPage() {
        return 1;
    }

    @Override
    protected SmartPresenterRecyclerView getPresenter() {
        return presenter;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected boolean isRefreshable() {
        return false;
    }

    @Override
    protected CardViewMode getCardViewMode() {
        return CardViewMode.FULL;
    }

    @Override
    protected FactorySmartItemView getViewFactory() {
        // Builds one StringSelectionItemView per row; the choose type decides whether the row
        // reports taps or checkbox changes.
        return new FactorySmartItemView() {
            @Override
            public SmartItemView makeView(String searchPhrase) {
                StringSelectionItemView view = new StringSelectionItemView(FragmentLocationSelection.this.getContext(), chooseType);
                view.setSearchPhrase(searchPhrase);
                switch (chooseType){
                    // A tap hands the location to the frame, which passes it on and opens the next
                    // level filtered by its id.
                    case MONO: {
                        view.setOnItemClickListener(new SmartItemView.OnItemClickListener() {
                            @Override
                            public void click(Object item, View view, int position) {
                                selectLocation((Location) item, view, position);
                            }

                            public void selectLocation(Location selectedLocation, View view, int position) {
                                if(callback != null) {
                                    callback.click(locationType, selectedLocation);
                                }
                            }
                        });
                    } break;
                    // A checkbox change reports the view's checked state, so the view passed to
                    // this listener is cast to CompoundButton.
                    case MULTI: {
                        view.setOnCheckedChangeListener(new SmartItemView.OnItemClickListener() {
                            @Override
                            public void click(Object item, View view, int position) {
                                selectLocation((Location) item, view, position);
                            }

                            public void selectLocation(Location selectedLocation, View view, int position) {
                                // Puts the item back at its position in the list that
                                // getSelectedItems and selectAll walk.
                                FragmentLocationSelection.this.getList().set(position, selectedLocation);
                                if(callback != null) {
                                    callback.check(locationType, selectedLocation, ((CompoundButton) view).isChecked());
                                }
                            }
                        });
                    } break;
                }
                return view;
            }
        };
    }

    @Override
    protected Integer getHorizontalListRow() {
        return null;
    }

    @Override
    protected SmartItemView getHorizontalItemView() {
        return null;
    }

    @Override
    protected ColumnMode getColumnMode() {
        return ColumnMode.FROM_ABSTRACT_METHOD;
    }

    @Override
    protected Integer getColumnCount() {
        return 1;
    }

    @Override
    protected Integer getBackgroundColorRes() {
        return R.color.main_background;
    }

    @Override
    protected ItemOffsetDecoration getFullItemDecoration() {
        return new ItemOffsetDecoration(0, 0, 0, 0);
    }

    @Override
    protected ItemOffsetDecoration getGridItemDecoration() {
        return null;
    }

    @Override
    protected FloatingActionButton getFAB() {
        return null;
    }

    /**
     * Only a MULTI list collects rows; a MONO list always answers with an empty list. Example:
     * three loaded zones with the second one selected gives a one-item list.
     */
    public List<Location> getSelectedItems() {
        List<Location> itemsSelected = new ArrayList<>();
        switch (chooseType){
            case MULTI: {
                for (Location location : getList()){
                    if(location.isSelected()){
                        itemsSelected.add(location);
                    }
                }
            } break;
            default:
                break;
        }
        return itemsSelected;
    }

    @Override
    public void setData(List<Location> items) {
        // Every batch of loaded rows passes through markPreviouslySelected before the base class
        // shows it, so selections made before this level opened show again.
        super.setData(markPreviouslySelected(items));
    }

    /**
     * Copies the selected flag from any preselected location with the same id and reports each
     * match through check. matchCount counts matches, not checked ones; a duplicate in selectedLocations
     * counts twice. Example: 5 items with 5 matches gives checkAll(true), and 4 matches gives
     * checkAll(false). An empty items list gives 0 == 0, so checkAll(true).
     */
    private List<Location> markPreviouslySelected(List<Location> items) {
        int matchCount = 0;
        if(selectedLocations != null){
            int locationIndex = 0;
            for (Location location : items){
                for (Location selectedLocation : selectedLocations) {
                    if (location.getId() == selectedLocation.getId()) {
                        items.get(locationIndex).setSelected(selectedLocation.isSelected());
                        if(callback != null) {
                            callback.check(locationType, location, selectedLocation.isSelected());
                        }
                        matchCount++;
                    }
                }
                locationIndex++;
            }
        }
        if(items.size() == matchCount && callback != null){
            callback.checkAll(true);
        }else if(callback != null){
            callback.checkAll(false);
        }
        return items;
    }

    public CallbackLocationSelection.Type getLocationType() {
        return locationType;
    }

    /**
     * The frame calls this on every change of its search box text.
     */
    public void search(String s){
        setSearchPhrase(s);
    }

    /**
     * Sets and redraws each row, then reports each through check, so the frame adds or removes one
     * chip per row; the frame's select-all listener calls this.
     */
    public void selectAll(boolean checked) {
        int index = 0;
        for (Location location : getList()){
            location.setSelected(checked);
            updateItem(location, index);
            if(callback != null) {
                callback.check(locationType, location, checked);
            }
            index++;
        }
    }

    /**
     * Runs when a chip is tapped: clears the flag on the passed chip object and hands it to
     * updateItem together with the index of the row that has the same id.
     */
    public void remove(Location selectedLocation) {
        int index = indexOfLocation(selectedLocation);
        selectedLocation.setSelected(false);
        updateItem(selectedLocation, index);
    }

    /**
     * Linear search by id that returns the first matching position, or -1 when no loaded row has
     * that id.
     */
    private int indexOfLocation(Location location) {
        int index = 0;
        for (Location itemLocation : getList()){
            if(itemLocation.getId() == location.getId()){
                return index;
            }else{
                index++;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

}
