/*
 * Shows a full-screen dialog of property search filters (range bars, single-choice button groups
 * and checkboxes), restores the user's last choices and hands the chosen bounds to a caller.
 * onCreate parses the JSON stored under FILTER_SEARCH into savedFilters. onCreateView inflates and
 * binds the layout and wires the toolbar, then calls setupFilters. setupFilters hides controls and
 * resizes bars for the caller's property and assignment type, reapplies the saved positions,
 * installs the range titles and makes the button groups clickable. Tapping done writes the current
 * state back through saveFilters, converts the bars into Long bounds for
 * CallbackResultSearch.search and dismisses. IndexModel is both the persisted state and the
 * builder of a SearchFilterPropertyV2 request.
 */
package com.mobile.melkplus.Search.SearchResult;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.enums.AnimalType;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.DocumentType;
import com.mobile.melkplus.Base.enums.DocumentUsageType;
import com.mobile.melkplus.Base.enums.GeographicalState;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.models.SearchFilterPropertyV2;
import com.mobile.melkplus.Base.widgets.RangeBarUtils;
import com.mobile.melkplus.Management.GsonSettings;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.bendik.simplerangeview.SimpleRangeView;

import org.jetbrains.annotations.NotNull;

/**
 * The dialog keeps two pieces of state, the optional callback and the persisted filter model.
 * Every bound view below is read again when done is tapped, including views hidden for the current
 * property type.
 */
public class ViewSearchFilters extends DialogFragment {

    /**
     * When this is null, setupFilters skips the per-type hiding so every control stays visible,
     * and done only saves and dismisses without running a search.
     */
    private CallbackResultSearch searchCallback = null;
    /**
     * Null until onCreate finds stored JSON or saveFilters creates a model. Once set, the same
     * instance is overwritten on each save rather than replaced.
     */
    private IndexModel savedFilters;

    /**
     * The public no-argument constructor lets the framework recreate the fragment. An instance
     * made this way has no callback, so it behaves as a save-only filter editor.
     */
    public ViewSearchFilters() {
    }

    /**
     * Private, so getInstance is the only way code in this file attaches a callback at
     * construction time.
     */
    private ViewSearchFilters(CallbackResultSearch searchCallback) {
        this.searchCallback = searchCallback;
    }

    public static ViewSearchFilters getInstance(CallbackResultSearch searchCallback) {
        return new ViewSearchFilters(searchCallback);
    }

    /**
     * The owner supplies the property and assignment type that decide which controls are shown. It
     * also receives the final Long bounds through search.
     */
    public interface CallbackResultSearch {
        /**
         * All bound parameters are Long and positional, so swapping two arguments still compiles.
         * The call in the done handler must keep this exact order: meter, passage width, land
         * area, property width, rooms, age, floors, floor number, units per floor, then the four
         * selections and four flags.
         */
        void search(Long minMeter,
                    Long maxMeter,
                    Long minWidthPassage,
                    Long maxWidthPassage,
                    Long minLandArea,
                    Long maxLandArea,
                    Long minWidthProperty,
                    Long maxWidthProperty,
                    Long minRoomCount,
                    Long maxRoomCount,
                    Long minLifeOfProperty,
                    Long maxLifeOfProperty,
                    Long minFloors,
                    Long maxFloors,
                    Long minFloorNum,
                    Long maxFloorNum,
                    Long minUnitsPerFloor,
                    Long maxUnitsPerFloor,
                    AnimalType animalType,
                    GeographicalState geographicalState,
                    DocumentUsageType documentUsageType,
                    DocumentType documentType,
                    boolean haveParking,
                    boolean haveLoan,
                    boolean haveAgreedPrice,
                    boolean haveStudentHome);

        /**
         * Read once in setupFilters; must be non-null because applyPropertyType switches on it.
         */
        PropertyType getPropertyType();

        /**
         * Also read once in setupFilters and passed to the hideFor methods, which switch on it.
         */
        AssignmentType getAssignmentType();
    }

    /**
     * Holds two parallel views of the range filters. The Integer min/max fields are raw bar
     * positions, used only to put the handles back. The Long From/To fields are converted values
     * used to build a request. It also carries price, region and city fields that this dialog
     * never sets. The whole object is stored as JSON through Gson.
     */
    public static class IndexModel implements Serializable {
        //from seekbars
        private Integer minMeter, maxMeter, minWidthPassage, maxWidthPassage, minLandArea, maxLandArea, minWidthProperty, maxWidthProperty,
                minRoomCount, maxRoomCount, minLifeOfProperty, maxLifeOfProperty, minFloors, maxFloors, minFloorNum, maxFloorNum, minUnitsPerFloor, maxUnitsPerFloor;
        //from seekbars
        private Long buildingMainAreaFrom, buildingMainAreaTo,
                widthPassageFrom, widthPassageTo,
                groundAreaFrom, groundAreaTo,
                overviewMainAreaFrom, overviewMainAreaTo,
                roomCountFrom, roomCountTo,
                buildingAgeFrom, buildingAgeTo,
                floorCountFrom, floorCountTo,
                floorNumFrom, floorNumTo,
                floorUnitCountFrom, floorUnitCountTo;
        //from selects
        private AnimalType animalType;
        /**
         * Selections are kept as enum constants. Each is produced from a button tag used as an
         * ordinal and restored through the constant's code.
         */
        private GeographicalState geographicalState;
        private DocumentUsageType documentUsageType;
        private DocumentType documentType;
        //from checkbox
        private boolean haveParking, haveLoan, haveAgreedPrice, haveStudentHome;

        /**
         * These two, like the price, region and city fields below, are filled only by the price
         * constructors and setters, never by saveFilters.
         */
        private PropertyType propertyType;
        private AssignmentType assignmentType;

        /**
         * The Integer price fields are exposed only through getters. toSearchFilter reads the Long
         * search* fields instead.
         */
        private Integer depositPriceFrom;
        private Integer depositPriceTo;

        private Integer monthlyRentPriceFrom;
        private Integer monthlyRentPriceTo;

        /**
         * These Long deposit and rent bounds are what toSearchFilter copies into the request.
         */
        private Long searchDepositFrom;
        private Long searchDepositTo;

        private Long searchMonthlyRentFrom;
        private Long searchMonthlyRentTo;

        /**
         * May stay null. toSearchFilter then sends an empty region id list.
         */
        private List<Location> regions;
        /**
         * toSearchFilter reads city.getId() without a check, so a price constructor or setter that
         * sets city must have run first.
         */
        private Location city;
        private Integer totalPriceFrom;
        private Integer totalPriceTo;

        /**
         * These Long total-price bounds are copied into the request by toSearchFilter.
         */
        private Long searchTotalPriceFrom;
        private Long searchTotalPriceTo;

        /**
         * saveFilters starts from this empty model when nothing was loaded. The boxed fields start
         * null and the flags start false.
         */
        public IndexModel() {
        }

        /**
         * Sets the same fields as the first setIndexModel overload. Property type, prices, regions
         * and city are left null. The int positions are boxed into the Integer fields, so they are
         * never null when this constructor is used.
         */
        public IndexModel(int minMeter,
                          int maxMeter,
                          int minWidthPassage,
                          int maxWidthPassage,
                          int minLandArea,
                          int maxLandArea,
                          int minWidthProperty,
                          int maxWidthProperty,
                          int minRoomCount,
                          int maxRoomCount,
                          int minLifeOfProperty,
                          int maxLifeOfProperty,
                          int minFloors,
                          int maxFloors,
                          int minFloorNum,
                          int maxFloorNum,
                          int minUnitsPerFloor,
                          int maxUnitsPerFloor,
                          AnimalType animalType,
                          GeographicalState geographicalState,
                          DocumentUsageType documentUsageType,
                          DocumentType documentType,
                          boolean haveParking,
                          boolean haveLoan,
                          boolean haveAgreedPrice,
                          boolean haveStudentHome,
                          Long buildingMainAreaFrom,
                          Long buildingMainAreaTo,
                          Long widthPassageFrom,
                          Long widthPassageTo,
                          Long groundAreaFrom,
                          Long groundAreaTo,
                          Long overviewMainAreaFrom,
                          Long overviewMainAreaTo,
                          Long roomCountFrom,
                          Long roomCountTo,
                          Long buildingAgeFrom,
                          Long buildingAgeTo,
                          Long floorCountFrom,
                          Long floorCountTo,
                          Long floorNumFrom,
                          Long floorNumTo,
                          Long floorUnitCountFrom,
                          Long floorUnitCountTo
        ) {
            this.minMeter = minMeter;
            this.maxMeter = maxMeter;
            this.minWidthPassage = minWidthPassage;
            this.maxWidthPassage = maxWidthPassage;
            this.minLandArea = minLandArea;
            this.maxLandArea = maxLandArea;
            this.minWidthProperty = minWidthProperty;
            this.maxWidthProperty = maxWidthProperty;
            this.minRoomCount = minRoomCount;
            this.maxRoomCount = maxRoomCount;

            this.minLifeOfProperty = minLifeOfProperty;
            this.maxLifeOfProperty = maxLifeOfProperty;
            this.minFloors = minFloors;
            this.maxFloors = maxFloors;
            this.minFloorNum = minFloorNum;
            this.maxFloorNum = maxFloorNum;
            this.minUnitsPerFloor = minUnitsPerFloor;
            this.maxUnitsPerFloor = maxUnitsPerFloor;

            this.buildingMainAreaFrom = buildingMainAreaFrom;
            this.buildingMainAreaTo = buildingMainAreaTo;
            this.widthPassageFrom = widthPassageFrom;
            this.widthPassageTo = widthPassageTo;
            this.groundAreaFrom = groundAreaFrom;
            this.groundAreaTo = groundAreaTo;
            this.overviewMainAreaFrom = overviewMainAreaFrom;
            this.overviewMainAreaTo = overviewMainAreaTo;
            this.roomCountFrom = roomCountFrom;
            this.roomCountTo = roomCountTo;
            this.buildingAgeFrom = buildingAgeFrom;
            this.buildingAgeTo = buildingAgeTo;
            this.floorCountFrom = floorCountFrom;
            this.floorCountTo = floorCountTo;
            this.floorNumFrom = floorNumFrom;
            this.floorNumTo = floorNumTo;
            this.floorUnitCountFrom = floorUnitCountFrom;
            this.floorUnitCountTo = floorUnitCountTo;

            this.animalType = animalType;
            this.geographicalState = geographicalState;
            this.documentUsageType = documentUsageType;
            this.documentType = documentType;
            this.haveParking = haveParking;
            this.haveLoan = haveLoan;
            this.haveAgreedPrice = haveAgreedPrice;
            this.haveStudentHome = haveStudentHome;
        }

        /**
         * Rent-style construction: sets deposit and monthly-rent bounds, regions and city. Range,
         * selection and checkbox fields keep their defaults (null or false).
         */
        public IndexModel(PropertyType propertyType,
                          AssignmentType assignmentType,
                          Integer depositPriceFrom,
                          Integer depositPriceTo,
                          Integer monthlyRentPriceFrom,
                          Integer monthlyRentPriceTo,
                          List<Location> regions,
                          Location city,
                          Long searchDepositFrom,
                          Long searchDepositTo,
                          Long searchMonthlyRentFrom,
                          Long searchMonthlyRentTo) {
            this.propertyType = propertyType;
            this.assignmentType = assignmentType;
            this.depositPriceFrom = depositPriceFrom;
            this.depositPriceTo = depositPriceTo;
            this.monthlyRentPriceFrom = monthlyRentPriceFrom;
            this.monthlyRentPriceTo = monthlyRentPriceTo;
            this.searchDepositFrom = searchDepositFrom;
            this.searchDepositTo = searchDepositTo;
            this.searchMonthlyRentFrom = searchMonthlyRentFrom;
            this.searchMonthlyRentTo = searchMonthlyRentTo;
            this.regions = regions;
            this.city = city;
        }


        /**
         * Sale-style construction: sets total-price bounds, regions and city, and leaves deposit
         * and rent fields null.
         */
        public IndexModel(PropertyType propertyType,
                          AssignmentType assignmentType,
                          Integer totalPriceFrom,
                          Integer totalPriceTo,
                          List<Location> regions,
                          Location city,
                          Long searchTotalPriceFrom,
                          Long searchTotalPriceTo) {
            this.propertyType = propertyType;
            this.assignmentType = assignmentType;
            this.totalPriceFrom = totalPriceFrom;
            this.totalPriceTo = totalPriceTo;
            this.searchTotalPriceFrom = searchTotalPriceFrom;
            this.searchTotalPriceTo = searchTotalPriceTo;
            this.regions = regions;
            this.city = city;
        }

        /**
         * Mutates in place and touches only range, selection and checkbox fields. Calling it after
         * one of the price overloads therefore keeps the price, region and city values already
         * set. saveFilters relies on this overload alone.
         */
        public void setIndexModel(int minMeter,
                           int maxMeter,
                           int minWidthPassage,
                           int maxWidthPassage,
                           int minLandArea,
                           int maxLandArea,
                           int minWidthProperty,
                           int maxWidthProperty,
                           int minRoomCount,
                           int maxRoomCount,
                           int minLifeOfProperty,
                           int maxLifeOfProperty,
                           int minFloors,
                           int maxFloors,
                           int minFloorNum,
                           int maxFloorNum,
                           int minUnitsPerFloor,
                           int maxUnitsPerFloor,
                           AnimalType animalType,
                           GeographicalState geographicalState,
                           DocumentUsageType documentUsageType,
                           DocumentType documentType,
                           boolean haveParking,
                           boolean haveLoan,
                           boolean haveAgreedPrice,
                           boolean haveStudentHome,
                           Long buildingMainAreaFrom,
                           Long buildingMainAreaTo,
                           Long widthPassageFrom,
                           Long widthPassageTo,
                           Long groundAreaFrom,
                           Long groundAreaTo,
                           Long overviewMainAreaFrom,
                           Long overviewMainAreaTo,
                           Long roomCountFrom,
                           Long roomCountTo,
                           Long buildingAgeFrom,
                           Long buildingAgeTo,
                           Long floorCountFrom,
                           Long floorCountTo,
                           Long floorNumFrom,
                           Long floorNumTo,
                           Long floorUnitCountFrom,
                           Long floorUnitCountTo
        ) {
            this.minMeter = minMeter;
            this.maxMeter = maxMeter;
            this.minWidthPassage = minWidthPassage;
            this.maxWidthPassage = maxWidthPassage;
            this.minLandArea = minLandArea;
            this.maxLandArea = maxLandArea;
            this.minWidthProperty = minWidthProperty;
            this.maxWidthProperty = maxWidthProperty;
            this.minRoomCount = minRoomCount;
            this.maxRoomCount = maxRoomCount;

            this.minLifeOfProperty = minLifeOfProperty;
            this.maxLifeOfProperty = maxLifeOfProperty;
            this.minFloors = minFloors;
            this.maxFloors = maxFloors;
            this.minFloorNum = minFloorNum;
            this.maxFloorNum = maxFloorNum;
            this.minUnitsPerFloor = minUnitsPerFloor;
            this.maxUnitsPerFloor = maxUnitsPerFloor;

            this.buildingMainAreaFrom = buildingMainAreaFrom;
            this.buildingMainAreaTo = buildingMainAreaTo;
            this.widthPassageFrom = widthPassageFrom;
            this.widthPassageTo = widthPassageTo;
            this.groundAreaFrom = groundAreaFrom;
            this.groundAreaTo = groundAreaTo;
            this.overviewMainAreaFrom = overviewMainAreaFrom;
            this.overviewMainAreaTo = overviewMainAreaTo;
            this.roomCountFrom = roomCountFrom;
            this.roomCountTo = roomCountTo;
            this.buildingAgeFrom = buildingAgeFrom;
            this.buildingAgeTo = buildingAgeTo;
            this.floorCountFrom = floorCountFrom;
            this.floorCountTo = floorCountTo;
            this.floorNumFrom = floorNumFrom;
            this.floorNumTo = floorNumTo;
            this.floorUnitCountFrom = floorUnitCountFrom;
            this.floorUnitCountTo = floorUnitCountTo;

            this.animalType = animalType;
            this.geographicalState = geographicalState;
            this.documentUsageType = documentUsageType;
            this.documentType = documentType;
            this.haveParking = haveParking;
            this.haveLoan = haveLoan;
            this.haveAgreedPrice = haveAgreedPrice;
            this.haveStudentHome = haveStudentHome;
        }

        /**
         * Overwrites only the property, assignment, deposit, rent, region and city fields. Range
         * positions and flags already in the model are kept.
         */
        public void setIndexModel(PropertyType propertyType,
                           AssignmentType assignmentType,
                           Integer depositPriceFrom,
                           Integer depositPriceTo,
                           Integer monthlyRentPriceFrom,
                           Integer monthlyRentPriceTo,
                           List<Location> regions,
                           Location city,
                           Long searchDepositFrom,
                           Long searchDepositTo,
                           Long searchMonthlyRentFrom,
                           Long searchMonthlyRentTo) {
            this.propertyType = propertyType;
            this.assignmentType = assignmentType;
            this.depositPriceFrom = depositPriceFrom;
            this.depositPriceTo = depositPriceTo;
            this.monthlyRentPriceFrom = monthlyRentPriceFrom;
            this.monthlyRentPriceTo = monthlyRentPriceTo;
            this.searchDepositFrom = searchDepositFrom;
            this.searchDepositTo = searchDepositTo;
            this.searchMonthlyRentFrom = searchMonthlyRentFrom;
            this.searchMonthlyRentTo = searchMonthlyRentTo;
            this.regions = regions;
            this.city = city;
        }

        /**
         * Overwrites only the property, assignment, total-price, region and city fields. Range and
         * deposit/rent fields already present are left as they are.
         */
        public void setIndexModel(PropertyType propertyType,
                           AssignmentType assignmentType,
                           Integer totalPriceFrom,
                           Integer totalPriceTo,
                           List<Location> regions,
                           Location city,
                           Long searchTotalPriceFrom,
                           Long searchTotalPriceTo) {
            this.propertyType = propertyType;
            this.assignmentType = assignmentType;
            this.totalPriceFrom = totalPriceFrom;
            this.totalPriceTo = totalPriceTo;
            this.searchTotalPriceFrom = searchTotalPriceFrom;
            this.searchTotalPriceTo = searchTotalPriceTo;
            this.regions = regions;
            this.city = city;
        }

        // Builds the search filter sent for the query from the stored values
        public SearchFilterPropertyV2 toSearchFilter() {
            SearchFilterPropertyV2 searchFilterPropertyV2 = new SearchFilterPropertyV2();
            // Only the Long search* bounds go into the request. The Integer price fields with
            // similar names play no part here.
            searchFilterPropertyV2.setTotalPriceFrom(this.searchTotalPriceFrom);
            searchFilterPropertyV2.setTotalPriceTo(this.searchTotalPriceTo);
            searchFilterPropertyV2.setDepositPriceFrom(this.searchDepositFrom);
            searchFilterPropertyV2.setDepositPriceTo(this.searchDepositTo);
            searchFilterPropertyV2.setMonthlyRentPriceFrom(this.searchMonthlyRentFrom);
            searchFilterPropertyV2.setMonthlyRentPriceTo(this.searchMonthlyRentTo);
            // Always yields a list, possibly empty, so the request never carries a null region
            // list. Each region contributes its id in list order.
            ArrayList<Integer> regionList = new ArrayList<>();
            if (regions != null)
                for (Location location : regions) {
                    regionList.add(location.getId());
                }
            searchFilterPropertyV2.setRegionIdList(regionList);
            // city must be non-null here; a model filled only by saveFilters leaves it null.
            searchFilterPropertyV2.setCityId(city.getId());
            // Meter and land-area bounds are passed as plain Long pairs. The remaining ranges
            // below are wrapped into single-element lists of string pairs.
            searchFilterPropertyV2.setBuildingMainAreaFrom(buildingMainAreaFrom);
            searchFilterPropertyV2.setBuildingMainAreaTo(buildingMainAreaTo);
            searchFilterPropertyV2.setGroundAreaFrom(groundAreaFrom);
            searchFilterPropertyV2.setGroundAreaTo(groundAreaTo);
            // Each string pair is built from a From/To Long pair. When only the lower bound exists
            // it gets a "+" suffix, e.g. from 3 and to absent gives a first string "3+". From 2
            // and to 4 gives "2" and "4". The upper string is always the To value concatenated
            // with an empty string. The overview-area pair is fed from the property-width bar by
            // saveFilters.
            searchFilterPropertyV2.setOverviewMainArea(Arrays.asList(new SearchFilterPropertyV2.OverviewMainArea(
                    (overviewMainAreaFrom != null && overviewMainAreaTo == null) ? overviewMainAreaFrom + "+" : overviewMainAreaFrom + "", overviewMainAreaTo + "")));
            searchFilterPropertyV2.setWidthPassage(Arrays.asList(new SearchFilterPropertyV2.WidthPassage(
                    (widthPassageFrom != null && widthPassageTo == null) ? widthPassageFrom + "+" : widthPassageFrom + "", widthPassageTo + "")));
            // Same encoding as above. With room count from 5 and no upper bound, the lower string
            // becomes "5+".
            searchFilterPropertyV2.setRoomCount(Arrays.asList(new SearchFilterPropertyV2.RoomCount(
                    (roomCountFrom != null && roomCountTo == null) ? roomCountFrom + "+" : roomCountFrom + "", roomCountTo + "")));
            searchFilterPropertyV2.setBuildingAge(Arrays.asList(new SearchFilterPropertyV2.BuildingAge(
                    (buildingAgeFrom != null && buildingAgeTo == null) ? buildingAgeFrom + "+" : buildingAgeFrom + "", buildingAgeTo + "")));
            searchFilterPropertyV2.setFloorCount(Arrays.asList(new SearchFilterPropertyV2.FloorCount(
                    (floorCountFrom != null && floorCountTo == null) ? floorCountFrom + "+" : floorCountFrom + "", floorCountTo + "")));
            // The floor-number pair comes from the signed range helpers in saveFilters, so the
            // concatenation may produce a lower string with a minus sign.
            searchFilterPropertyV2.setFloorNum(Arrays.asList(new SearchFilterPropertyV2.FloorNum(
                    (floorNumFrom != null && floorNumTo == null) ? floorNumFrom + "+" : floorNumFrom + "", floorNumTo + "")));
            searchFilterPropertyV2.setFloorUnitCount(Arrays.asList(new SearchFilterPropertyV2.FloorUnitCount(
                    (floorUnitCountFrom != null && floorUnitCountTo == null) ? floorUnitCountFrom + "+" : floorUnitCountFrom + "", floorUnitCountTo + "")));
            // The four selections pass through unchanged, including any no-choice constant.
            searchFilterPropertyV2.setAnimalType(animalType);
            searchFilterPropertyV2.setGeographicalState(geographicalState);
            searchFilterPropertyV2.setDocumentUsageType(documentUsageType);
            searchFilterPropertyV2.setDocumentType(documentType);
            // An unchecked box becomes null rather than false, so it leaves the request
            // unconstrained instead of demanding the opposite. Checked gives true.
            searchFilterPropertyV2.setHasDebt(haveLoan ? true : null);
            searchFilterPropertyV2.setAdaptive(haveAgreedPrice ? true : null);
            searchFilterPropertyV2.setStudentHouse(haveStudentHome ? true : null);
            return searchFilterPropertyV2;
        }

        /**
         * The Integer position getters return null for a model made by the price constructors or
         * loaded from JSON lacking them. restoreSavedFilters checks each one for null before
         * moving a handle.
         */
        public Integer getMinMeter() {
            return minMeter;
        }

        public Integer getMaxMeter() {
            return maxMeter;
        }

        public Integer getMinWidthPassage() {
            return minWidthPassage;
        }

        public Integer getMaxWidthPassage() {
            return maxWidthPassage;
        }

        public Integer getMinLandArea() {
            return minLandArea;
        }

        public Integer getMaxLandArea() {
            return maxLandArea;
        }

        public Integer getMinWidthProperty() {
            return minWidthProperty;
        }

        public Integer getMaxWidthProperty() {
            return maxWidthProperty;
        }

        public Integer getMinRoomCount() {
            return minRoomCount;
        }

        public Integer getMaxRoomCount() {
            return maxRoomCount;
        }

        public Integer getMinLifeOfProperty() {
            return minLifeOfProperty;
        }

        public Integer getMaxLifeOfProperty() {
            return maxLifeOfProperty;
        }

        public Integer getMinFloors() {
            return minFloors;
        }

        public Integer getMaxFloors() {
            return maxFloors;
        }


        public Integer getMinUnitsPerFloor() {
            return minUnitsPerFloor;
        }

        public Integer getMaxUnitsPerFloor() {
            return maxUnitsPerFloor;
        }

        /**
         * Used by restoreSavedFilters, which skips both null and NoChoice before selecting a
         * button.
         */
        public AnimalType getAnimalTyp() {
            return animalType;
        }

        public GeographicalState getGeographicalState() {
            return geographicalState;
        }

        public DocumentUsageType getDocumentUsageType() {
            return documentUsageType;
        }

        public DocumentType getDocumentType() {
            return documentType;
        }

        /**
         * The flag getters return primitives, so a model from a price constructor reports false
         * for all of them.
         */
        public boolean isHaveParking() {
            return haveParking;
        }

        public boolean isHaveLoan() {
            return haveLoan;
        }

        public boolean isHaveAgreedPrice() {
            return haveAgreedPrice;
        }

        public boolean isHaveStudentHome() {
            return haveStudentHome;
        }

        public PropertyType getPropertyType() {
            return propertyType;
        }

        public AssignmentType getAssignmentType() {
            return assignmentType;
        }

        public Integer getTotalPriceFrom() {
            return totalPriceFrom;
        }

        public Integer getTotalPriceTo() {
            return totalPriceTo;
        }

        public Integer getDepositPriceFrom() {
            return depositPriceFrom;
        }

        public Integer getDepositPriceTo() {
            return depositPriceTo;
        }

        public Integer getMonthlyRentPriceFrom() {
            return monthlyRentPriceFrom;
        }

        public Integer getMonthlyRentPriceTo() {
            return monthlyRentPriceTo;
        }

        /**
         * Returns the stored list itself, not a copy, so changes by a caller affect this model.
         */
        public List<Location> getReligons() {
            return regions;
        }

        public Location getCity() {
            return city;
        }

        public Integer getMinFloorNum() {
            return minFloorNum;
        }

        public Integer getMaxFloorNum() {
            return maxFloorNum;
        }
    }

    /**
     * Shared-preferences key for the JSON form of IndexModel. onCreate reads it and saveFilters
     * writes it, so renaming it makes earlier saved filters unreachable.
     */
    public static final String FILTER_SEARCH = "qazwsxFILTER_SEARCHokmijn";
    /**
     * Hosts the back navigation icon and the done menu item wired in onCreateView.
     */
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    /**
     * Nine range bars, each with a matching title, card and subject label below. They are read by
     * position in saveFilters and through RangeBarUtils in the done handler.
     */
    @BindView(R.id.seek_bar_meter)
    protected SimpleRangeView seekBarMeter;
    @BindView(R.id.seek_bar_width_passage)
    protected SimpleRangeView seekBarWidthPassage;
    @BindView(R.id.seek_bar_room_count)
    protected SimpleRangeView seekBarRoomCount;
    @BindView(R.id.seek_bar_land_area)
    protected SimpleRangeView seekBarLandArea;
    @BindView(R.id.seek_bar_width_property)
    protected SimpleRangeView seekBarWidthProperty;
    @BindView(R.id.seek_bar_life_of_property)
    protected SimpleRangeView seekBarLifeOfProperty;
    @BindView(R.id.seek_bar_floors)
    protected SimpleRangeView seekBarFloors;
    @BindView(R.id.seek_bar_floor_num)
    protected SimpleRangeView seekBarFloorNum;
    @BindView(R.id.seek_bar_units_per_floor)
    protected SimpleRangeView seekBarUnitsPerFloor;

    /**
     * Title text is rewritten by the callbacks that configureRangeTitles installs on the matching
     * bar.
     */
    @BindView(R.id.title_meter)
    protected SmartTextView titleMeter;
    @BindView(R.id.title_width_passage)
    protected SmartTextView titleWidthPassage;
    @BindView(R.id.title_room_count)
    protected SmartTextView titleRoomCount;
    @BindView(R.id.title_land_area)
    protected SmartTextView titleLandArea;
    @BindView(R.id.title_width_property)
    protected SmartTextView titleWidthProperty;
    @BindView(R.id.title_life_of_property)
    protected SmartTextView titleLifeOfProperty;
    @BindView(R.id.title_floors)
    protected SmartTextView titleFloors;
    @BindView(R.id.title_floor_num)
    protected SmartTextView titleFloorNum;
    @BindView(R.id.title_units_per_floor)
    protected SmartTextView titleUnitsPerFloor;

    /**
     * Cards are hidden together with their subject labels by the hideFor methods, while the bars
     * inside keep their values.
     */
    @BindView(R.id.card_meter)
    protected CardView cardMeter;
    @BindView(R.id.card_width_passage)
    protected CardView cardWidthPassage;
    @BindView(R.id.card_room_count)
    protected CardView cardRoomCount;
    @BindView(R.id.card_land_area)
    protected CardView cardLandArea;
    @BindView(R.id.card_width_property)
    protected CardView cardWidthProperty;
    @BindView(R.id.card_life_of_property)
    protected CardView cardLifeOfProperty;
    @BindView(R.id.card_floors)
    protected CardView cardFloors;
    @BindView(R.id.card_floor_num)
    protected CardView cardFloorNum;
    @BindView(R.id.card_units_per_floor)
    protected CardView cardUnitsPerFloor;

    /**
     * Subject labels are hidden alongside their cards so no heading is left without its control.
     */
    @BindView(R.id.subject_meter)
    protected TextView subjectMeter;
    @BindView(R.id.subject_width_passage)
    protected TextView subjectWidthPassage;
    @BindView(R.id.subject_room_count)
    protected TextView subjectRoomCount;
    @BindView(R.id.subject_land_area)
    protected TextView subjectLandArea;
    @BindView(R.id.subject_width_property)
    protected TextView subjectWidthProperty;
    @BindView(R.id.subject_life_of_property)
    protected TextView subjectLifeOfProperty;
    @BindView(R.id.subject_floors)
    protected TextView subjectFloors;
    @BindView(R.id.subject_floor_num)
    protected TextView subjectFloorNum;
    @BindView(R.id.subject_units_per_floor)
    protected TextView subjectUnitsPerFloor;

    /**
     * Each button group is a LinearLayout whose children must all be Buttons with numeric String
     * tags. The HorizontalScrollView frame and the subject label are what the hideFor methods
     * usually hide.
     */
    @BindView(R.id.animals)
    protected LinearLayout animals;
    @BindView(R.id.frame_animals)
    protected HorizontalScrollView frameAnimals;
    @BindView(R.id.subject_animals)
    protected TextView subjectAnimals;

    /**
     * Geographical state choices; tag value N maps to GeographicalState.values()[N].
     */
    @BindView(R.id.geographical_position)
    protected LinearLayout geographicalPosition;
    @BindView(R.id.frame_geographical_position)
    protected HorizontalScrollView frameGeographicalPosition;
    @BindView(R.id.subject_geographical_position)
    protected TextView subjectGeographicalPosition;

    /**
     * Document type choices, restored by code and read back as an ordinal through getSelectedTag.
     */
    @BindView(R.id.documents)
    protected LinearLayout documents;
    @BindView(R.id.frame_documents)
    protected HorizontalScrollView frameDocuments;
    @BindView(R.id.subject_documents)
    protected SmartTextView subjectDocuments;

    /**
     * Document usage choices; same tag and ordinal contract as the other groups.
     */
    @BindView(R.id.usage_document)
    protected LinearLayout documentsUsage;
    @BindView(R.id.frame_usage_document)
    protected HorizontalScrollView frameDocumentsUsage;
    @BindView(R.id.subject_usage_document)
    protected SmartTextView subjectDocumentsUsage;
    /**
     * The checkbox states go to both the callback and the saved model. toSearchFilter turns an
     * unchecked box into null for the three flags it copies.
     */
    @BindView(R.id.check_parking)
    protected CheckBox checkParking;
    @BindView(R.id.check_have_loan)
    protected CheckBox checkHaveLoan;
    @BindView(R.id.check_agreed_price)
    protected CheckBox checkAgreedPrice;
    @BindView(R.id.check_student_home)
    protected CheckBox checkStudentHome;

    /**
     * Kept as the ButterKnife binding root and returned from onCreateView.
     */
    private View rootView;

    /**
     * Label arrays are indexed by bar position, so each bar using them must have no more positions
     * than the array length (five here). Units-per-floor labels start at "1", matching the offset
     * 1 passed to RangeBarUtils for that bar.
     */
    private String[] unitsPerFloorLabels = new String[]{"1", "2", "3", "4", "+5"};
    /**
     * Six labels, so room-count position i shows i and the last position reads "+5".
     */
    private String[] roomCountLabels = new String[]{"0", "1", "2", "3", "4", "+5"};

    /**
     * Loads the saved model before any view exists, so setupFilters can restore it during
     * onCreateView. With no stored string, savedFilters stays null and the controls keep their
     * layout defaults.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String savedFiltersString = MelkPlusApp.getSharedPreferences().getString(FILTER_SEARCH, null);
        if (Utils.hasValue(savedFiltersString))
            savedFilters = GsonSettings.getGson().fromJson(savedFiltersString, IndexModel.class);
    }

    /**
     * The title feature is removed before the layout is inflated and bound, and the in-layout
     * toolbar acts as the header. ButterKnife.bind must run before setupFilters, since every later
     * step uses the bound fields.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.view_search_filters, container, false);
        ButterKnife.bind(this, rootView);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            // Back navigation closes the dialog without saving or searching.
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        toolbar.inflateMenu(R.menu.only_done);
        // The done action persists the state first, so the stored model reflects exactly what is
        // about to be searched. It then calls back if possible and always dismisses.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.action_done:
                        saveFilters();
                        if (searchCallback != null) {
                            // The RangeBarUtils helpers turn handle positions into Long bounds;
                            // nulls are passed through to search as they come.
                            Long minMeter = RangeBarUtils.getStart(seekBarMeter);
                            Long maxMeter = RangeBarUtils.getEnd(seekBarMeter);
                            Long minLandArea = RangeBarUtils.getStart(seekBarLandArea);
                            Long maxLandArea = RangeBarUtils.getEnd(seekBarLandArea);
                            Long minRoomCount = RangeBarUtils.getStart(seekBarRoomCount);
                            Long maxRoomCount = RangeBarUtils.getEnd(seekBarRoomCount);
                            Long minLifeOfProperty = RangeBarUtils.getStart(seekBarLifeOfProperty);
                            Long maxLifeOfProperty = RangeBarUtils.getEnd(seekBarLifeOfProperty);
                            Long minFloors = RangeBarUtils.getStart(seekBarFloors);
                            Long maxFloors = RangeBarUtils.getEnd(seekBarFloors);
                            // Floor number uses the signed helpers, matching saveFilters and
                            // configTitlesSigned. Changing one of the three without the others
                            // makes the title, the stored value and the sent value disagree.
                            Long minFloorNum = RangeBarUtils.getStartConditionalNullableSigned(seekBarFloorNum);
                            Long maxFloorNum = RangeBarUtils.getEndSigned(seekBarFloorNum);
                            // The leading 1 is the same offset used for this bar in saveFilters
                            // and configTitles, and matches labels that begin at "1".
                            Long minUnitsPerFloor = RangeBarUtils.getStartConditionalNullable(1, seekBarUnitsPerFloor);
                            Long maxUnitsPerFloor = RangeBarUtils.getEnd(1, seekBarUnitsPerFloor);

                            // Passage width, room count, age and floors use getStart here, while
                            // saveFilters stores getStartConditionalNullable for the same bars.
                            // The lower bounds sent and the ones saved therefore come from
                            // different helpers.
                            Long minWidthPassage = RangeBarUtils.getStart(seekBarWidthPassage);
                            Long maxWidthPassage = RangeBarUtils.getEnd(seekBarWidthPassage);
                            Long minWidthProperty = RangeBarUtils.getStart(seekBarWidthProperty);
                            Long maxWidthProperty = RangeBarUtils.getEnd(seekBarWidthProperty);

                            // The selected button's tag is used as an enum ordinal. With no button
                            // selected getSelectedTag returns 0, giving each enum's first
                            // constant. A tag at or beyond values().length throws
                            // ArrayIndexOutOfBoundsException.
                            AnimalType animalType = AnimalType.values()[getSelectedTag(animals)];
                            GeographicalState geographicalState = GeographicalState.values()[getSelectedTag(geographicalPosition)];
                            DocumentUsageType documentUsageType = DocumentUsageType.values()[getSelectedTag(documentsUsage)];
                            DocumentType documentType = DocumentType.values()[getSelectedTag(documents)];

                            // Hidden checkboxes are read too, so they send whatever state they
                            // hold, usually the restored or default one.
                            boolean haveParking = checkParking.isChecked();
                            boolean haveLoan = checkHaveLoan.isChecked();
                            boolean haveAgreedPrice = checkAgreedPrice.isChecked();
                            boolean haveStudentHome = checkStudentHome.isChecked();

                            searchCallback.search(
                                    minMeter,
                                    maxMeter,
                                    minWidthPassage,
                                    maxWidthPassage,
                                    minLandArea,
                                    maxLandArea,
                                    minWidthProperty,
                                    maxWidthProperty,
                                    minRoomCount,
                                    maxRoomCount,
                                    minLifeOfProperty,
                                    maxLifeOfProperty,
                                    minFloors,
                                    maxFloors,
                                    minFloorNum,
                                    maxFloorNum,
                                    minUnitsPerFloor,
                                    maxUnitsPerFloor,
                                    animalType,
                                    geographicalState,
                                    documentUsageType,
                                    documentType,
                                    haveParking,
                                    haveLoan,
                                    haveAgreedPrice,
                                    haveStudentHome
                            );
                        }
                        dismiss();
                        break;
                }


                // Returning true marks any clicked menu item as handled, including ids other than
                // action_done.
                return true;
            }
        });

        setupFilters();

        return rootView;
    }

    /**
     * Order matters. The hideFor methods set bar counts and end handles, then restoreSavedFilters
     * moves handles to saved positions. In the reverse order the per-type setEnd calls would
     * overwrite restored upper bounds.
     */
    private void setupFilters() {
        if (searchCallback != null) {
            PropertyType propertyType = searchCallback.getPropertyType();
            AssignmentType assignmentType = searchCallback.getAssignmentType();

            applyPropertyType(propertyType, assignmentType);
        }
        // Restores only when a model was loaded in onCreate or created by an earlier save on this
        // instance.
        if (Utils.hasValue(savedFilters))
            restoreSavedFilters();

        // Titles are installed after handles are placed, so the first title reflects the restored
        // range.
        configureRangeTitles();

        // Click listeners are attached after restoring. restoreSavedFilters sets the selection
        // directly and does not depend on them.
        bindButtonGroup(geographicalPosition);
        bindButtonGroup(animals);
        bindButtonGroup(documents);
        bindButtonGroup(documentsUsage);
    }

    /**
     * Each handle moves only when its saved position is non-null. Positions are raw bar indices as
     * saveFilters wrote them, not the converted Long values.
     */
    private void restoreSavedFilters() {
        if (savedFilters.getMinLandArea() != null)
            seekBarLandArea.setStart(savedFilters.getMinLandArea());

        if (savedFilters.getMaxLandArea() != null)
            seekBarLandArea.setEnd(savedFilters.getMaxLandArea());

        if (savedFilters.getMinUnitsPerFloor() != null)
            seekBarUnitsPerFloor.setStart(savedFilters.getMinUnitsPerFloor());

        if (savedFilters.getMaxUnitsPerFloor() != null)
            seekBarUnitsPerFloor.setEnd(savedFilters.getMaxUnitsPerFloor());

        if (savedFilters.getMinRoomCount() != null)
            seekBarRoomCount.setStart(savedFilters.getMinRoomCount());

        if (savedFilters.getMaxRoomCount() != null)
            seekBarRoomCount.setEnd(savedFilters.getMaxRoomCount());

        if (savedFilters.getMinMeter() != null)
            seekBarMeter.setStart(savedFilters.getMinMeter());

        if (savedFilters.getMaxMeter() != null)
            seekBarMeter.setEnd(savedFilters.getMaxMeter());

        if (savedFilters.getMinLifeOfProperty() != null)
            seekBarLifeOfProperty.setStart(savedFilters.getMinLifeOfProperty());

        if (savedFilters.getMaxLifeOfProperty() != null)
            seekBarLifeOfProperty.setEnd(savedFilters.getMaxLifeOfProperty());

        if (savedFilters.getMinFloors() != null)
            seekBarFloors.setStart(savedFilters.getMinFloors());

        if (savedFilters.getMaxFloors() != null)
            seekBarFloors.setEnd(savedFilters.getMaxFloors());

        if (savedFilters.getMinFloorNum() != null)
            seekBarFloorNum.setStart(savedFilters.getMinFloorNum());

        if (savedFilters.getMaxFloorNum() != null)
            seekBarFloorNum.setEnd(savedFilters.getMaxFloorNum());

        if (savedFilters.getMinWidthPassage() != null)
            seekBarWidthPassage.setStart(savedFilters.getMinWidthPassage());

        if (savedFilters.getMaxWidthPassage() != null)
            seekBarWidthPassage.setEnd(savedFilters.getMaxWidthPassage());

        if (savedFilters.getMinWidthProperty() != null)
            seekBarWidthProperty.setStart(savedFilters.getMinWidthProperty());

        if (savedFilters.getMaxWidthProperty() != null)
            seekBarWidthProperty.setEnd(savedFilters.getMaxWidthProperty());

        // NoChoice and null are skipped, leaving the group with nothing selected, which reads back
        // as tag 0. Selection is by getCode(). A choice survives a save and restore only when each
        // constant's code equals its ordinal and its button's tag.
        if (savedFilters.getAnimalTyp() != null && savedFilters.getAnimalTyp() != AnimalType.NoChoice)
            selectButtonByTag(animals, savedFilters.getAnimalTyp().getCode());

        if (savedFilters.getGeographicalState() != null && savedFilters.getGeographicalState() != GeographicalState.NoChoice)
            selectButtonByTag(geographicalPosition, savedFilters.getGeographicalState().getCode());

        if (savedFilters.getDocumentUsageType() != null && savedFilters.getDocumentUsageType() != DocumentUsageType.NoChoice)
            selectButtonByTag(documentsUsage, savedFilters.getDocumentUsageType().getCode());

        if (savedFilters.getDocumentType() != null && savedFilters.getDocumentType() != DocumentType.NoChoice)
            selectButtonByTag(documents, savedFilters.getDocumentType().getCode());

        // The flags are primitive booleans, so a stored false still unchecks the box.
        if (Utils.hasValue(savedFilters.isHaveLoan()))
            checkHaveLoan.setChecked(savedFilters.isHaveLoan());

        if (Utils.hasValue(savedFilters.isHaveParking()))
            checkParking.setChecked(savedFilters.isHaveParking());

        if (Utils.hasValue(savedFilters.isHaveAgreedPrice()))
            checkAgreedPrice.setChecked(savedFilters.isHaveAgreedPrice());

        if (Utils.hasValue(savedFilters.isHaveStudentHome()))
            checkStudentHome.setChecked(savedFilters.isHaveStudentHome());
    }

    /**
     * Reuses the loaded model so fields this overload does not set, such as prices, regions and
     * city, keep their stored values. A new empty model is used only when none exists.
     */
    private void saveFilters() {
        if (!Utils.hasValue(savedFilters))
            savedFilters = new IndexModel();

        // Raw bar positions go into the Integer fields, followed by the converted Long pairs.
        // Meter feeds building main area, passage width feeds widthPassage, land area feeds ground
        // area and property width feeds overview main area. Rooms, age, floors, floor number and
        // units per floor feed their own pairs.
        savedFilters.setIndexModel(
                seekBarMeter.getStart(), seekBarMeter.getEnd(),
                seekBarWidthPassage.getStart(), seekBarWidthPassage.getEnd(),
                seekBarLandArea.getStart(), seekBarLandArea.getEnd(),
                seekBarWidthProperty.getStart(), seekBarWidthProperty.getEnd(),
                seekBarRoomCount.getStart(), seekBarRoomCount.getEnd(),
                seekBarLifeOfProperty.getStart(), seekBarLifeOfProperty.getEnd(),
                seekBarFloors.getStart(), seekBarFloors.getEnd(),
                seekBarFloorNum.getStart(), seekBarFloorNum.getEnd(),
                seekBarUnitsPerFloor.getStart(), seekBarUnitsPerFloor.getEnd(),
                AnimalType.values()[getSelectedTag(animals)],
                GeographicalState.values()[getSelectedTag(geographicalPosition)],
                DocumentUsageType.values()[getSelectedTag(documentsUsage)],
                DocumentType.values()[getSelectedTag(documents)],
                checkParking.isChecked(),
                checkHaveLoan.isChecked(),
                checkAgreedPrice.isChecked(),
                checkStudentHome.isChecked(),
                RangeBarUtils.getStart(seekBarMeter),
                RangeBarUtils.getEnd(seekBarMeter),
                RangeBarUtils.getStartConditionalNullable(seekBarWidthPassage),
                RangeBarUtils.getEnd(seekBarWidthPassage),
                RangeBarUtils.getStart(seekBarLandArea),
                RangeBarUtils.getEnd(seekBarLandArea),
                RangeBarUtils.getStart(seekBarWidthProperty),
                RangeBarUtils.getEnd(seekBarWidthProperty),
                RangeBarUtils.getStartConditionalNullable(seekBarRoomCount),
                RangeBarUtils.getEnd(seekBarRoomCount),
                RangeBarUtils.getStartConditionalNullable(seekBarLifeOfProperty),
                RangeBarUtils.getEnd(seekBarLifeOfProperty),
                RangeBarUtils.getStartConditionalNullable(seekBarFloors),
                RangeBarUtils.getEnd(seekBarFloors),
                RangeBarUtils.getStartConditionalNullableSigned(seekBarFloorNum),
                RangeBarUtils.getEndSigned(seekBarFloorNum),
                RangeBarUtils.getStartConditionalNullable(1, seekBarUnitsPerFloor),
                RangeBarUtils.getEnd(1, seekBarUnitsPerFloor)
        );

        // commit writes synchronously on the calling thread, so the preference is stored before
        // the done handler continues to the search and dismiss.
        String model = GsonSettings.getGson().toJson(savedFilters);
        MelkPlusApp.getSharedPreferences().edit().putString(FILTER_SEARCH, model).commit();
    }

    /**
     * Selects which label array a bar's label listener reads from.
     */
    enum RangeLabelKind {
        UNITS_PER_FLOOR,
        ROOM_COUNT
    }

    /**
     * Installs a per-position label provider. Position i indexes straight into the chosen array,
     * so a bar with more positions than labels throws ArrayIndexOutOfBoundsException. The default
     * branch returns an empty label and is unreachable with the two kinds declared.
     */
    private void setRangeLabels(SimpleRangeView view, RangeLabelKind kind) {
        view.setOnRangeLabelsListener(new SimpleRangeView.OnRangeLabelsListener() {
            @Nullable
            @Override
            public String getLabelTextForPosition(@NotNull SimpleRangeView simpleRangeView, int i, @NotNull SimpleRangeView.State state) {
                String labelText;
                switch (kind) {
                    case UNITS_PER_FLOOR:
                        labelText = unitsPerFloorLabels[i];
                        break;
                    case ROOM_COUNT:
                        labelText = roomCountLabels[i];
                        break;
                    default:
                        labelText = "";
                }
                return labelText;
            }

        });
    }

    /**
     * Each bar gets a callback with four text outcomes: all, less than one value, more than one
     * value, or between two values. RangeBarUtils decides which fires and formats the numbers it
     * passes. The units-per-floor bar uses the offset-1 overload and floor number uses the signed
     * variant, matching how their values are read elsewhere.
     */
    private void configureRangeTitles() {
        setRangeLabels(seekBarUnitsPerFloor, RangeLabelKind.UNITS_PER_FLOOR);
        setRangeLabels(seekBarRoomCount, RangeLabelKind.ROOM_COUNT);
        RangeBarUtils.configTitles(seekBarMeter, true, new RangeBarUtils.Callback() {
            // The callbacks call getResources(), which needs the fragment attached to its context
            // when they run.
            @Override
            public void all() {
                titleMeter.setText(getResources().getString(R.string.all_the_cases));
            }

            @Override
            public void less(String one) {
                // String.format fills the placeholder in the localized resource with the single
                // boundary text supplied by RangeBarUtils.
                titleMeter.setText(String.format(getResources().getString(R.string.meter_less_from), one));
            }

            @Override
            public void more(String one) {
                titleMeter.setText(String.format(getResources().getString(R.string.meter_more_from), one));
            }

            @Override
            public void between(String minOne, String maxTwo) {
                // Two placeholders are filled in order: the lower boundary first, then the upper
                // one.
                titleMeter.setText(String.format(getResources().getString(R.string.meter_between), minOne, maxTwo));
            }
        });

        // Room count also has a label provider from setRangeLabels. This callback only changes the
        // title above the bar.
        RangeBarUtils.configTitles(seekBarRoomCount, true, new RangeBarUtils.Callback() {
            @Override
            public void all() {
                titleRoomCount.setText(getResources().getString(R.string.all_the_cases));
            }

            @Override
            public void less(String one) {
                titleRoomCount.setText(String.format(getResources().getString(R.string.room_count_less_from), one));
            }

            @Override
            public void more(String one) {
                titleRoomCount.setText(String.format(getResources().getString(R.string.room_count_more_from), one));
            }

            @Override
            public void between(String minOne, String maxTwo) {
                titleRoomCount.setText(String.format(getResources().getString(R.string.room_count_between), minOne, maxTwo));
            }
        });

        // Property age titles follow the same four-way pattern, each with its own string
        // resources.
        RangeBarUtils.configTitles(seekBarLifeOfProperty, true, new RangeBarUtils.Callback() {
            @Override
            public void all() {
                titleLifeOfProperty.setText(getResources().getString(R.string.all_the_cases));
            }

            @Override
            public void less(String one) {
                titleLifeOfProperty.setText(String.format(getResources().getString(R.string.life_of_property_less_from), one));
            }

            @Override
            public void more(String one) {
                titleLifeOfProperty.setText(String.format(getResources().getString(R.string.life_of_property_more_from), one));
            }

            @Override
            public void between(String minOne, String maxTwo) {
                titleLifeOfProperty.setText(String.format(getResources().getString(R.string.life_of_property_between), minOne, maxTwo));
            }
        });

        // Floor-count titles; villas resize this bar in hideForVila before titles are installed.
        RangeBarUtils.configTitles(seekBarFloors, true, new RangeBarUtils.Callback() {
            @Override
            public void all() {
                titleFloors.setText(getResources().getString(R.string.all_the_cases));
            }

            @Override
            public void less(String one) {
                titleFloors.setText(String.format(getResources().getString(R.string.floors_less_from), one));
            }

            @Override
            public void more(String one) {
                titleFloors.setText(String.format(getResources().getString(R.string.floors_more_from), one));
            }

            @Override
            public void between(String minOne, String maxTwo) {
                titleFloors.setText(String.format(getResources().getString(R.string.floors_between), minOne, maxTwo));
            }
        });

        // Signed title variant, so boundaries passed to these callbacks may be negative values as
        // text.
        RangeBarUtils.configTitlesSigned(seekBarFloorNum, true, new RangeBarUtils.Callback() {
            @Override
            public void all() {
                titleFloorNum.setText(getResources().getString(R.string.all_the_cases));
            }

            @Override
            public void less(String one) {
                titleFloorNum.setText(String.format(getResources().getString(R.string.floor_less_from), one));
            }

            @Override
            public void more(String one) {
                titleFloorNum.setText(String.format(getResources().getString(R.string.floor_more_from), one));
            }

            @Override
            public void between(String minOne, String maxTwo) {
                titleFloorNum.setText(String.format(getResources().getString(R.string.floor_between), minOne, maxTwo));
            }
        });

        // Offset-1 variant, so the boundary text here starts from 1 at position 0, in line with
        // the values read in saveFilters and the done handler.
        RangeBarUtils.configTitles(1, seekBarUnitsPerFloor, true, new RangeBarUtils.Callback() {
            @Override
            public void all() {
                titleUnitsPerFloor.setText(getResources().getString(R.string.all_the_cases));
            }

            @Override
            public void less(String one) {
                titleUnitsPerFloor.setText(String.format(getResources().getString(R.string.units_per_floor_less_from), one));
            }

            @Override
            public void more(String one) {
                titleUnitsPerFloor.setText(String.format(getResources().getString(R.string.units_per_floor_more_from), one));
            }

            @Override
            public void between(String minOne, String maxTwo) {
                titleUnitsPerFloor.setText(String.format(getResources().getString(R.string.units_per_floor_between), minOne, maxTwo));
            }
        });

        // Land-area titles; several property types enlarge this bar before these titles are
        // installed.
        RangeBarUtils.configTitles(seekBarLandArea, true, new RangeBarUtils.Callback() {
            @Override
            public void all() {
                titleLandArea.setText(getResources().getString(R.string.all_the_cases));
            }

            @Override
            public void less(String one) {
                titleLandArea.setText(String.format(getResources().getString(R.string.land_area_less_from), one));
            }

            @Override
            public void more(String one) {
                titleLandArea.setText(String.format(getResources().getString(R.string.land_area_more_from), one));
            }

            @Override
            public void between(String minOne, String maxTwo) {
                titleLandArea.setText(String.format(getResources().getString(R.string.land_area_between), minOne, maxTwo));
            }
        });

        // Passage-width titles; the bar is read with the conditional-nullable start helper when
        // saving.
        RangeBarUtils.configTitles(seekBarWidthPassage, true, new RangeBarUtils.Callback() {
            @Override
            public void all() {
                titleWidthPassage.setText(getResources().getString(R.string.all_the_cases));
            }

            @Override
            public void less(String one) {
                titleWidthPassage.setText(String.format(getResources().getString(R.string.width_passage_less_from), one));
            }

            @Override
            public void more(String one) {
                titleWidthPassage.setText(String.format(getResources().getString(R.string.width_passage_more_from), one));
            }

            @Override
            public void between(String minOne, String maxTwo) {
                titleWidthPassage.setText(String.format(getResources().getString(R.string.width_passage_between), minOne, maxTwo));
            }
        });

        // Property-width titles; the converted values of this bar are stored as the overview main
        // area pair.
        RangeBarUtils.configTitles(seekBarWidthProperty, true, new RangeBarUtils.Callback() {
            @Override
            public void all() {
                titleWidthProperty.setText(getResources().getString(R.string.all_the_cases));
            }

            @Override
            public void less(String one) {
                titleWidthProperty.setText(String.format(getResources().getString(R.string.width_property_less_from), one));
            }

            @Override
            public void more(String one) {
                titleWidthProperty.setText(String.format(getResources().getString(R.string.width_property_more_from), one));
            }

            @Override
            public void between(String minOne, String maxTwo) {
                titleWidthProperty.setText(String.format(getResources().getString(R.string.width_property_between), minOne, maxTwo));
            }
        });
    }

    /**
     * Switching on a null propertyType throws NullPointerException. A constant with no case here
     * leaves every control visible and every bar at its layout size.
     */
    private void applyPropertyType(PropertyType propertyType, AssignmentType assignmentType) {
        switch (propertyType) {
            case Animal:
                hideForAnimal(assignmentType);
                break;
            case Apartment:
                hideForApartment(assignmentType);
                break;
            case Factory:
                hideForFactory(assignmentType);
                break;
            case Farm:
                hideForFarm(assignmentType);
                break;
            case Office:
                hideForOffice(assignmentType);
                break;
            case Shop:
                hideForShop(assignmentType);
                break;
            case Land:
                hideForLand(assignmentType);
                break;
            case Vila:
                hideForVila(assignmentType);
                break;
        }
    }

    /**
     * Animal listings keep meter, land area, property age and the animal buttons. Every assignment
     * type takes the same branch. Land area and meter get larger position counts, with each end
     * handle set to the new count.
     */
    private void hideForAnimal(AssignmentType assignmentType) {
        switch (assignmentType) {
            case Sell:
            case Rent:
            default:
                cardRoomCount.setVisibility(View.GONE);
                subjectRoomCount.setVisibility(View.GONE);

                cardFloors.setVisibility(View.GONE);
                subjectFloors.setVisibility(View.GONE);

                cardFloorNum.setVisibility(View.GONE);
                subjectFloorNum.setVisibility(View.GONE);

                cardUnitsPerFloor.setVisibility(View.GONE);
                subjectUnitsPerFloor.setVisibility(View.GONE);

                cardWidthPassage.setVisibility(View.GONE);
                subjectWidthPassage.setVisibility(View.GONE);

                cardWidthProperty.setVisibility(View.GONE);
                subjectWidthProperty.setVisibility(View.GONE);

                frameGeographicalPosition.setVisibility(View.GONE);
                subjectGeographicalPosition.setVisibility(View.GONE);

                subjectDocuments.setVisibility(View.GONE);
                frameDocuments.setVisibility(View.GONE);
                documents.setVisibility(View.GONE);

                subjectDocumentsUsage.setVisibility(View.GONE);
                frameDocumentsUsage.setVisibility(View.GONE);
                documentsUsage.setVisibility(View.GONE);

                checkParking.setVisibility(View.GONE);
                checkHaveLoan.setVisibility(View.GONE);
                checkAgreedPrice.setVisibility(View.GONE);
                checkStudentHome.setVisibility(View.GONE);

                // Count and end are always changed together. restoreSavedFilters runs afterwards
                // and may pull the end back to a saved position.
                seekBarLandArea.setCount(5181);
                seekBarLandArea.setEnd(5181);

                seekBarMeter.setCount(381);
                seekBarMeter.setEnd(381);
        }
    }

    /**
     * Factory listings keep meter, land area and property age, hiding the animal buttons as well.
     * The meter bar gets a larger count than for animals.
     */
    private void hideForFactory(AssignmentType assignmentType) {
        switch (assignmentType) {
            case Sell:
            case Rent:
            default:
                cardRoomCount.setVisibility(View.GONE);
                subjectRoomCount.setVisibility(View.GONE);

                cardFloors.setVisibility(View.GONE);
                subjectFloors.setVisibility(View.GONE);

                cardFloorNum.setVisibility(View.GONE);
                subjectFloorNum.setVisibility(View.GONE);

                cardUnitsPerFloor.setVisibility(View.GONE);
                subjectUnitsPerFloor.setVisibility(View.GONE);

                cardWidthPassage.setVisibility(View.GONE);
                subjectWidthPassage.setVisibility(View.GONE);

                cardWidthProperty.setVisibility(View.GONE);
                subjectWidthProperty.setVisibility(View.GONE);

                subjectDocuments.setVisibility(View.GONE);
                frameDocuments.setVisibility(View.GONE);
                documents.setVisibility(View.GONE);

                subjectDocumentsUsage.setVisibility(View.GONE);
                frameDocumentsUsage.setVisibility(View.GONE);
                documentsUsage.setVisibility(View.GONE);

                frameAnimals.setVisibility(View.GONE);
                subjectAnimals.setVisibility(View.GONE);

                frameGeographicalPosition.setVisibility(View.GONE);
                subjectGeographicalPosition.setVisibility(View.GONE);

                checkParking.setVisibility(View.GONE);
                checkHaveLoan.setVisibility(View.GONE);
                checkAgreedPrice.setVisibility(View.GONE);
                checkStudentHome.setVisibility(View.GONE);

                seekBarLandArea.setCount(5181);
                seekBarLandArea.setEnd(5181);

                seekBarMeter.setCount(681);
                seekBarMeter.setEnd(681);
        }
    }

    /**
     * Apartments branch on assignment. Sell hides only the student-home box and Rent hides the
     * loan and agreed-price boxes. Any other assignment type hides neither group. For geography
     * this method hides the inner LinearLayout rather than its scroll frame.
     */
    private void hideForApartment(AssignmentType assignmentType) {
        switch (assignmentType) {
            case Sell:
                checkStudentHome.setVisibility(View.GONE);
                break;
            case Rent:
                checkHaveLoan.setVisibility(View.GONE);
                checkAgreedPrice.setVisibility(View.GONE);
                break;
        }
        // Everything below applies to every apartment listing whatever its assignment type.
        cardLandArea.setVisibility(View.GONE);
        subjectLandArea.setVisibility(View.GONE);

        cardFloors.setVisibility(View.GONE);
        subjectFloors.setVisibility(View.GONE);

        cardWidthPassage.setVisibility(View.GONE);
        subjectWidthPassage.setVisibility(View.GONE);

        cardWidthProperty.setVisibility(View.GONE);
        subjectWidthProperty.setVisibility(View.GONE);

        geographicalPosition.setVisibility(View.GONE);
        subjectGeographicalPosition.setVisibility(View.GONE);

        subjectDocuments.setVisibility(View.GONE);
        frameDocuments.setVisibility(View.GONE);
        documents.setVisibility(View.GONE);

        subjectDocumentsUsage.setVisibility(View.GONE);
        frameDocumentsUsage.setVisibility(View.GONE);
        documentsUsage.setVisibility(View.GONE);

        frameAnimals.setVisibility(View.GONE);
        subjectAnimals.setVisibility(View.GONE);

        checkParking.setVisibility(View.GONE);

        // Meter and floor-number bars are resized for apartments. The floor-number bar is later
        // read with the signed helpers.
        seekBarMeter.setCount(201);
        seekBarMeter.setEnd(201);

        seekBarFloorNum.setCount(106);
        seekBarFloorNum.setEnd(106);
    }

    /**
     * Farm listings keep only the land-area bar and the document-type buttons. Every check box is
     * hidden, and all assignment types share the branch.
     */
    private void hideForFarm(AssignmentType assignmentType) {
        switch (assignmentType) {
            case Sell:
            case Rent:
            default:

                cardMeter.setVisibility(View.GONE);
                subjectMeter.setVisibility(View.GONE);

                cardRoomCount.setVisibility(View.GONE);
                subjectRoomCount.setVisibility(View.GONE);

                cardFloors.setVisibility(View.GONE);
                subjectFloors.setVisibility(View.GONE);

                cardFloorNum.setVisibility(View.GONE);
                subjectFloorNum.setVisibility(View.GONE);

                cardLifeOfProperty.setVisibility(View.GONE);
                subjectLifeOfProperty.setVisibility(View.GONE);

                cardUnitsPerFloor.setVisibility(View.GONE);
                subjectUnitsPerFloor.setVisibility(View.GONE);

                cardWidthPassage.setVisibility(View.GONE);
                subjectWidthPassage.setVisibility(View.GONE);

                cardWidthProperty.setVisibility(View.GONE);
                subjectWidthProperty.setVisibility(View.GONE);

                frameAnimals.setVisibility(View.GONE);
                subjectAnimals.setVisibility(View.GONE);

                frameGeographicalPosition.setVisibility(View.GONE);
                subjectGeographicalPosition.setVisibility(View.GONE);

                subjectDocumentsUsage.setVisibility(View.GONE);
                frameDocumentsUsage.setVisibility(View.GONE);
                documentsUsage.setVisibility(View.GONE);

                checkParking.setVisibility(View.GONE);
                checkHaveLoan.setVisibility(View.GONE);
                checkAgreedPrice.setVisibility(View.GONE);
                checkStudentHome.setVisibility(View.GONE);

                seekBarLandArea.setCount(5181);
                seekBarLandArea.setEnd(5181);
                break;
        }

    }

    /**
     * Office listings keep meter, room count, age, floor number, document usage and the loan box.
     * All assignment types share one branch.
     */
    private void hideForOffice(AssignmentType assignmentType) {
        switch (assignmentType) {
            case Sell:
            case Rent:
            default:

                cardUnitsPerFloor.setVisibility(View.GONE);
                subjectUnitsPerFloor.setVisibility(View.GONE);

                cardLandArea.setVisibility(View.GONE);
                subjectLandArea.setVisibility(View.GONE);

                cardWidthPassage.setVisibility(View.GONE);
                subjectWidthPassage.setVisibility(View.GONE);

                cardFloors.setVisibility(View.GONE);
                subjectFloors.setVisibility(View.GONE);

                cardWidthProperty.setVisibility(View.GONE);
                subjectWidthProperty.setVisibility(View.GONE);

                frameAnimals.setVisibility(View.GONE);
                subjectAnimals.setVisibility(View.GONE);

                frameGeographicalPosition.setVisibility(View.GONE);
                subjectGeographicalPosition.setVisibility(View.GONE);

                subjectDocuments.setVisibility(View.GONE);
                frameDocuments.setVisibility(View.GONE);
                documents.setVisibility(View.GONE);

                checkParking.setVisibility(View.GONE);
                checkAgreedPrice.setVisibility(View.GONE);
                checkStudentHome.setVisibility(View.GONE);

                // Offices use the same floor-number count as apartments but a different meter
                // count.
                seekBarMeter.setCount(231);
                seekBarMeter.setEnd(231);

                seekBarFloorNum.setCount(106);
                seekBarFloorNum.setEnd(106);
                break;
        }

    }

    /**
     * Shop listings keep meter, passage width, property width and document usage, and hide every
     * check box.
     */
    private void hideForShop(AssignmentType assignmentType) {
        switch (assignmentType) {
            case Sell:
            case Rent:
            default:

                cardRoomCount.setVisibility(View.GONE);
                subjectRoomCount.setVisibility(View.GONE);

                cardFloors.setVisibility(View.GONE);
                subjectFloors.setVisibility(View.GONE);

                cardFloorNum.setVisibility(View.GONE);
                subjectFloorNum.setVisibility(View.GONE);

                cardLifeOfProperty.setVisibility(View.GONE);
                subjectLifeOfProperty.setVisibility(View.GONE);

                cardUnitsPerFloor.setVisibility(View.GONE);
                subjectUnitsPerFloor.setVisibility(View.GONE);

                cardLandArea.setVisibility(View.GONE);
                subjectLandArea.setVisibility(View.GONE);

                frameAnimals.setVisibility(View.GONE);
                subjectAnimals.setVisibility(View.GONE);

                frameGeographicalPosition.setVisibility(View.GONE);
                subjectGeographicalPosition.setVisibility(View.GONE);

                subjectDocuments.setVisibility(View.GONE);
                frameDocuments.setVisibility(View.GONE);
                documents.setVisibility(View.GONE);

                checkParking.setVisibility(View.GONE);
                checkHaveLoan.setVisibility(View.GONE);
                checkAgreedPrice.setVisibility(View.GONE);
                checkStudentHome.setVisibility(View.GONE);

                // Shops enlarge both the property-width and meter bars. Room count is hidden, so
                // its six-label array is not shown here.
                seekBarWidthProperty.setCount(101);
                seekBarWidthProperty.setEnd(101);

                seekBarMeter.setCount(201);
                seekBarMeter.setEnd(201);
                break;
        }
    }

    /**
     * Land listings keep land area, passage width, property width, the geography buttons and
     * document usage. The meter bar is hidden.
     */
    private void hideForLand(AssignmentType assignmentType) {
        switch (assignmentType) {
            case Sell:
            case Rent:
            default:

                cardMeter.setVisibility(View.GONE);
                subjectMeter.setVisibility(View.GONE);

                cardRoomCount.setVisibility(View.GONE);
                subjectRoomCount.setVisibility(View.GONE);

                cardFloors.setVisibility(View.GONE);
                subjectFloors.setVisibility(View.GONE);

                cardFloorNum.setVisibility(View.GONE);
                subjectFloorNum.setVisibility(View.GONE);

                cardLifeOfProperty.setVisibility(View.GONE);
                subjectLifeOfProperty.setVisibility(View.GONE);

                cardUnitsPerFloor.setVisibility(View.GONE);
                subjectUnitsPerFloor.setVisibility(View.GONE);

                frameAnimals.setVisibility(View.GONE);
                subjectAnimals.setVisibility(View.GONE);

                subjectDocuments.setVisibility(View.GONE);
                frameDocuments.setVisibility(View.GONE);
                documents.setVisibility(View.GONE);

                checkParking.setVisibility(View.GONE);
                checkHaveLoan.setVisibility(View.GONE);
                checkAgreedPrice.setVisibility(View.GONE);
                checkStudentHome.setVisibility(View.GONE);

                // Land resizes land area and property width, but not the meter bar it hides.
                seekBarLandArea.setCount(381);
                seekBarLandArea.setEnd(381);

                seekBarWidthProperty.setCount(191);
                seekBarWidthProperty.setEnd(191);
                break;
        }
    }

    /**
     * Villas hide the student-home box only on Sell. Rent and any other assignment type leave it
     * visible.
     */
    private void hideForVila(AssignmentType assignmentType) {
        switch (assignmentType) {
            case Sell:
                checkStudentHome.setVisibility(View.GONE);
                break;
            case Rent:
                break;
        }
        // Everything below applies to all villa listings. Floors, rooms, land area, passage width,
        // age and meter stay visible.
        cardUnitsPerFloor.setVisibility(View.GONE);
        subjectUnitsPerFloor.setVisibility(View.GONE);

        cardWidthProperty.setVisibility(View.GONE);
        subjectWidthProperty.setVisibility(View.GONE);

        frameAnimals.setVisibility(View.GONE);
        subjectAnimals.setVisibility(View.GONE);

        cardFloorNum.setVisibility(View.GONE);
        subjectFloorNum.setVisibility(View.GONE);

        frameGeographicalPosition.setVisibility(View.GONE);
        subjectGeographicalPosition.setVisibility(View.GONE);

        checkParking.setVisibility(View.GONE);
        checkHaveLoan.setVisibility(View.GONE);
        checkAgreedPrice.setVisibility(View.GONE);

        subjectDocuments.setVisibility(View.GONE);
        frameDocuments.setVisibility(View.GONE);
        documents.setVisibility(View.GONE);

        subjectDocumentsUsage.setVisibility(View.GONE);
        frameDocumentsUsage.setVisibility(View.GONE);
        documentsUsage.setVisibility(View.GONE);

        seekBarLandArea.setCount(381);
        seekBarLandArea.setEnd(381);

        seekBarMeter.setCount(231);
        seekBarMeter.setEnd(231);

        // Villas are the only type here that resizes the floor-count bar.
        seekBarFloors.setCount(11);
        seekBarFloors.setEnd(11);
    }

    /**
     * Makes each button a toggle within its group. Tapping the selected button clears it and
     * leaves the group empty (tag 0 on read). Tapping another makes it the only selection. Every
     * child is cast to Button, so any other view type as a child throws ClassCastException.
     */
    private void bindButtonGroup(final LinearLayout buttonGroup) {
        for (int i = 0; i < buttonGroup.getChildCount(); i++) {
            Button button = (Button) buttonGroup.getChildAt(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Button selectedButton = (Button) view;
                    // A deselected button reverts to the unselected background and dark grey text,
                    // so its look matches the state that getSelectedTag reads.
                    if (view.isSelected()) {
                        view.setBackgroundResource(R.drawable.button_grey_unselected);
                        selectedButton.setTextColor(Color.DKGRAY);
                        view.setSelected(false);
                    } else {
                        selectButton(buttonGroup, selectedButton);
                    }
                }
            });
        }
    }

    /**
     * Compares by reference and updates every child. The clicked button gets the selected
     * background, white text and the selected state, and all others are reset.
     */
    private void selectButton(LinearLayout buttonGroup, Button selectedButton) {
        for (int i = 0; i < buttonGroup.getChildCount(); i++) {
            Button button = (Button) buttonGroup.getChildAt(i);
            if (button == selectedButton) {
                button.setBackgroundResource(R.drawable.button_grey_selected);
                button.setTextColor(Color.WHITE);
                button.setSelected(true);
            } else {
                button.setBackgroundResource(R.drawable.button_grey_unselected);
                button.setTextColor(Color.DKGRAY);
                button.setSelected(false);
            }
        }
    }

    /**
     * Matches buttons by their String tag parsed as an integer. The Integer is unboxed for ==, so
     * values are compared, e.g. tag "2" matches code 2. If no tag matches, the whole group ends up
     * deselected. A non-numeric tag throws NumberFormatException.
     */
    private void selectButtonByTag(LinearLayout buttonGroup, int buttonTag) {
        for (int i = 0; i < buttonGroup.getChildCount(); i++) {
            Button button = (Button) buttonGroup.getChildAt(i);
            if (Integer.valueOf((String) button.getTag()) == buttonTag) {
                button.setBackgroundResource(R.drawable.button_grey_selected);
                button.setTextColor(Color.WHITE);
                button.setSelected(true);
            } else {
                button.setBackgroundResource(R.drawable.button_grey_unselected);
                button.setTextColor(Color.DKGRAY);
                button.setSelected(false);
            }
        }
    }

    /**
     * Returns the parsed tag of the first selected child in layout order, or 0 when none is
     * selected. With tags "0","1","2" and the third selected, it returns 2, which callers use as
     * an enum ordinal.
     */
    private int getSelectedTag(LinearLayout buttonGroup) {
        int selectedTag = 0;
        for (int i = 0; i < buttonGroup.getChildCount(); i++) {
            Button button = (Button) buttonGroup.getChildAt(i);
            if (button.isSelected()) {
                selectedTag = Integer.valueOf((String) button.getTag());
                break;
            }
        }
        return selectedTag;
    }

}
