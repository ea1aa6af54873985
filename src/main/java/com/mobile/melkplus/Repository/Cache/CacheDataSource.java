/*
 * Holds a process-wide, in-memory cache of locations, facilities and per-property-type facility
 * lists, all reached through the single object returned by getInstance. Provinces are seeded at
 * construction from an embedded JSON array. Cities and regions start empty and grow only through
 * their setters, which append. Location getters return a Pair whose second (error) element is
 * always null here. They narrow first by parent id and then, when the filter has a value, by title
 * substring. The has methods let callers check whether the cache can answer before they fetch the
 * data elsewhere.
 */
package com.mobile.melkplus.Repository.Cache;

import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.models.Facility;
import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Management.GsonSettings;
import com.mobile.melkplus.Management.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class CacheDataSource {

    /**
     * Created lazily by getInstance; the private constructor keeps other code from building a
     * second cache.
     */
    private static CacheDataSource instance;

    /**
     * The constructor replaces this empty list with the seeded one.
     */
    private List<Location> provinces = new ArrayList<>();
    /**
     * Holds cities for every province together; getCities picks them out by parent id on each
     * call.
     */
    private List<Location> cities = new ArrayList<>();
    /**
     * Holds regions for every city together, narrowed by parent id in the same way as cities.
     */
    private List<Location> regions = new ArrayList<>();

    private List<Facility> facilities = new ArrayList<>();
    /**
     * Hashtable rejects null keys and values, so setPropertyTypeFacilities with a null type or
     * null list throws NullPointerException.
     */
    private Hashtable<PropertyType, List<Facility>> propertyTypeFacilities = new Hashtable<>();

    private CacheDataSource() {
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds Location objects
        // rather than maps. Asking for ArrayList keeps the result mutable for the addAll in
        // setProvinces.
        Type listType = new TypeToken<ArrayList<Location>>() {
        }.getType();
        // The array has 31 entries with ids 1 to 31, each with a title, DefaultChildId, latitude
        // and longitude, so hasProvince is true from the start.
        provinces = GsonSettings.getGson().fromJson("[{\"Id\":1,\"Title\":\"\u0622\u0630\u0631\u0628\u0627\u064a\u062c\u0627\u0646 \u0634\u0631\u0642\u064a\",\"DefaultChildId\":55,\"Latitude\":37.903573000000000,\"Longitude\":46.268211000000000},{\"Id\":2,\"Title\":\"\u0622\u0630\u0631\u0628\u0627\u064a\u062c\u0627\u0646 \u063a\u0631\u0628\u064a\",\"DefaultChildId\":105,\"Latitude\":37.455006000000000,\"Longitude\":45.000000000000000},{\"Id\":3,\"Title\":\"\u0627\u0631\u062f\u0628\u064a\u0644\",\"DefaultChildId\":143,\"Latitude\":38.253736000000000,\"Longitude\":48.299990000000000},{\"Id\":4,\"Title\":\"\u0627\u0635\u0641\u0647\u0627\u0646\",\"DefaultChildId\":170,\"Latitude\":32.654627000000000,\"Longitude\":51.667983000000000},{\"Id\":5,\"Title\":\"\u0627\u0644\u0628\u0631\u0632\",\"DefaultChildId\":269,\"Latitude\":35.996047000000000,\"Longitude\":50.928925000000000},{\"Id\":6,\"Title\":\"\u0627\u064a\u0644\u0627\u0645\",\"DefaultChildId\":277,\"Latitude\":33.634974000000000,\"Longitude\":46.415281000000000},{\"Id\":7,\"Title\":\"\u0628\u0648\u0634\u0647\u0631\",\"DefaultChildId\":310,\"Latitude\":28.923384000000000,\"Longitude\":50.820314000000000},{\"Id\":8,\"Title\":\"\u062a\u0647\u0631\u0627\u0646\",\"DefaultChildId\":337,\"Latitude\":35.689198035000000,\"Longitude\":51.388974051000000},{\"Id\":9,\"Title\":\"\u0686\u0647\u0627\u0631\u0645\u062d\u0627\u0644 \u0628\u062e\u062a\u064a\u0627\u0631\u064a\",\"DefaultChildId\":398,\"Latitude\":31.997042000000000,\"Longitude\":50.661385000000000},{\"Id\":10,\"Title\":\"\u062e\u0631\u0627\u0633\u0627\u0646 \u062c\u0646\u0648\u0628\u064a\",\"DefaultChildId\":406,\"Latitude\":32.517564000000000,\"Longitude\":59.104176000000000},{\"Id\":11,\"Title\":\"\u062e\u0631\u0627\u0633\u0627\u0646 \u0631\u0636\u0648\u064a\",\"DefaultChildId\":483,\"Latitude\":35.102025000000000,\"Longitude\":59.104176000000000},{\"Id\":12,\"Title\":\"\u062e\u0631\u0627\u0633\u0627\u0646 \u0634\u0645\u0627\u0644\u064a\",\"DefaultChildId\":495,\"Latitude\":37.471035000000000,\"Longitude\":57.101319000000000},{\"Id\":13,\"Title\":\"\u062e\u0648\u0632\u0633\u062a\u0627\u0646\",\"DefaultChildId\":514,\"Latitude\":31.436015000000000,\"Longitude\":49.041312000000000},{\"Id\":14,\"Title\":\"\u0632\u0646\u062c\u0627\u0646\",\"DefaultChildId\":574,\"Latitude\":36.683005000000000,\"Longitude\":48.508721000000000},{\"Id\":15,\"Title\":\"\u0633\u0645\u0646\u0627\u0646\",\"DefaultChildId\":592,\"Latitude\":35.578797000000000,\"Longitude\":53.379811000000000},{\"Id\":16,\"Title\":\"\u0633\u064a\u0633\u062a\u0627\u0646 \u0648 \u0628\u0644\u0648\u0686\u0633\u062a\u0627\u0646\",\"DefaultChildId\":615,\"Latitude\":27.529991000000000,\"Longitude\":60.582068000000000},{\"Id\":17,\"Title\":\"\u0641\u0627\u0631\u0633\",\"DefaultChildId\":684,\"Latitude\":29.104381000000000,\"Longitude\":53.045893000000000},{\"Id\":18,\"Title\":\"\u0642\u0632\u0648\u064a\u0646\",\"DefaultChildId\":739,\"Latitude\":36.273659000000000,\"Longitude\":49.998236000000000},{\"Id\":19,\"Title\":\"\u0642\u0645\",\"DefaultChildId\":38,\"Latitude\":34.639944000000000,\"Longitude\":50.875942000000000},{\"Id\":20,\"Title\":\"\u0643\u0631\u062f\u0633\u062a\u0627\u0646\",\"DefaultChildId\":760,\"Latitude\":35.955358000000000,\"Longitude\":47.136213000000000},{\"Id\":21,\"Title\":\"\u0643\u0631\u0645\u0627\u0646\",\"DefaultChildId\":811,\"Latitude\":30.283938000000000,\"Longitude\":57.083363000000000},{\"Id\":22,\"Title\":\"\u0643\u0631\u0645\u0627\u0646\u0634\u0627\u0647\",\"DefaultChildId\":849,\"Latitude\":34.327692000000000,\"Longitude\":47.077769000000000},{\"Id\":23,\"Title\":\"\u0643\u0647\u0643\u064a\u0644\u0648\u064a\u0647 \u0648 \u0628\u0648\u064a\u0631\u0627\u062d\u0645\u062f\",\"DefaultChildId\":875,\"Latitude\":31.292956000000000,\"Longitude\":51.534953000000000},{\"Id\":24,\"Title\":\"\u06af\u0644\u0633\u062a\u0627\u0646\",\"DefaultChildId\":893,\"Latitude\":37.289812000000000,\"Longitude\":55.137583000000000},{\"Id\":25,\"Title\":\"\u06af\u064a\u0644\u0627\u0646\",\"DefaultChildId\":924,\"Latitude\":37.280946000000000,\"Longitude\":49.592413000000000},{\"Id\":26,\"Title\":\"\u0644\u0631\u0633\u062a\u0627\u0646\",\"DefaultChildId\":961,\"Latitude\":33.581839000000000,\"Longitude\":48.398819000000000},{\"Id\":27,\"Title\":\"\u0645\u0627\u0632\u0646\u062f\u0631\u0627\u0646\",\"DefaultChildId\":999,\"Latitude\":36.226239000000000,\"Longitude\":52.531860000000000},{\"Id\":28,\"Title\":\"\u0645\u0631\u0643\u0632\u064a\",\"DefaultChildId\":1026,\"Latitude\":34.612305000000000,\"Longitude\":49.854727000000000},{\"Id\":29,\"Title\":\"\u0647\u0631\u0645\u0632\u06af\u0627\u0646\",\"DefaultChildId\":1062,\"Latitude\":27.138723000000000,\"Longitude\":55.137583000000000},{\"Id\":30,\"Title\":\"\u0647\u0645\u062f\u0627\u0646\",\"DefaultChildId\":1114,\"Latitude\":34.798858000000000,\"Longitude\":48.515022000000000},{\"Id\":31,\"Title\":\"\u064a\u0632\u062f\",\"DefaultChildId\":1138,\"Latitude\":31.897423000000000,\"Longitude\":54.356856000000000}]", listType);
    }

    /**
     * The first call builds and seeds the cache, and later calls return the same object, so every
     * caller shares the same lists.
     */
    public static CacheDataSource getInstance() {
        if (instance == null) {
            instance = new CacheDataSource();
        }
        return instance;
    }

    //region provinces

    //region get

    public Pair<List<Location>, String> getProvinces() {
        return Pair.create(provinces, null);
    }

    public Pair<List<Location>, String> getProvinces(String filter) {
        // When Utils.hasValue rejects the filter, the full province list is returned instead of a
        // filtered copy.
        return Utils.hasValue(filter) ? filterByTitle(provinces, filter) : getProvinces();
    }
    //endregion

    //region set
    public void setProvinces(List<Location> provinces) {
        // Appends rather than replaces, so the seeded provinces stay and a province passed twice
        // is listed twice.
        this.provinces.addAll(provinces);
    }
    //endregion

    //endregion

    //region cities

    //region get
    public Pair<List<Location>, String> getCities(Integer provinceId) {
        // provinceId is unboxed to int for filterByParentId, so a null id throws
        // NullPointerException; each call returns a new list.
        return Pair.create(filterByParentId(cities, provinceId), null);
    }

    public Pair<List<Location>, String> getCities(Integer provinceId, String filter) {
        // The parent filter runs before the title filter: a filter "ab" on province 8 keeps only
        // cities whose parent is 8 and whose title contains "ab".
        return Utils.hasValue(filter) ? filterByTitle(filterByParentId(cities, provinceId), filter) : getCities(provinceId);
    }
    //endregion

    //region set
    public void setCities(List<Location> cities) {
        // Appends, so cities of different provinces build up in one list.
        this.cities.addAll(cities);
    }
    //endregion

    //endregion

    //region regions

    //region get
    public Pair<List<Location>, String> getRegions(Integer cityId) {
        // Same rules as getCities: a null cityId throws, and the result is a new list.
        return Pair.create(filterByParentId(regions, cityId), null);
    }

    public Pair<List<Location>, String> getRegions(Integer cityId, String filter) {
        return Utils.hasValue(filter) ? filterByTitle(filterByParentId(regions, cityId), filter) : getRegions(cityId);
    }
    //endregion

    //region set
    public void setRegions(List<Location> regions) {
        // Appends, so regions of different cities build up in one list.
        this.regions.addAll(regions);
    }
    //endregion

    //endregion

    //region has
    public boolean hasProvince() {
        return provinces.size() > 0;
    }

    public boolean hasCity(Integer provinceId) {
        // Scans the whole city list on each call; true once at least one city with this parent has
        // been added.
        return filterByParentId(cities, provinceId).size() > 0;
    }

    public boolean hasRegion(Integer cityId) {
        return filterByParentId(regions, cityId).size() > 0;
    }
    //endregion

    //region filters
    private static Pair<List<Location>, String> filterByTitle(List<Location> locations, String filter) {
        List<Location> filteredProvinces = new ArrayList<>();
        for (Location province : locations) {
            // String.contains is a case-sensitive substring test; matches go into a new list and
            // the source list is left unchanged.
            if (province.getTitle().contains(filter))
                filteredProvinces.add(province);
        }
        return Pair.create(filteredProvinces, null);
    }

    private static List<Location> filterByParentId(List<Location> locations, int parentId) {
        List<Location> filteredCities = new ArrayList<>();
        for (Location location : locations) {
            // The int parentId is boxed for equals, so the ids are compared by value, not by
            // reference.
            if (location.getParentId().equals(parentId))
                filteredCities.add(location);
        }
        return filteredCities;
    }
    //endregion

    //region Facilities
    public void setFacilities(List<Facility> facilities) {
        // Stores the caller's list itself, so later changes to it show here; passing null makes
        // hasFacility throw.
        this.facilities = facilities;
    }

    public List<Facility> getFacilities() {
        return facilities;
    }

    public boolean hasFacility() {
        return facilities.size() > 0;
    }
    //endregion

    //region PropertyTypeFacilities
    public List<Facility> getPropertyTypeFacilities(PropertyType propertyType) {
        // Returns null for a type that was never set.
        return propertyTypeFacilities.get(propertyType);
    }
    public void setPropertyTypeFacilities(PropertyType propertyType, List<Facility> facilities) {
        propertyTypeFacilities.put(propertyType, facilities);
    }
    public boolean hasPropertyTypeFacilities(PropertyType propertyType) {
        // The containsKey check keeps an unknown type from calling size on null.
        if(propertyTypeFacilities.containsKey(propertyType))
            return propertyTypeFacilities.get(propertyType).size() > 0;
        return false;
    }
    //endregion

}
