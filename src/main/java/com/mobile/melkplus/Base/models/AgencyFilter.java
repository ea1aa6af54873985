/*
 * Request body for agency searches. It holds the inherited ordering and paging fields plus a
 * nested "Filter" with province id, city id, region ids and agency name. The nested Filter can be
 * built in two ways. The no-arg constructor fills only provinceId, from stored preferences. The
 * other constructor derives cityId and regionIdList from Location objects and keeps those objects
 * for its getters.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Base.enums.OrderByStatus;
import com.mobile.melkplus.Management.MelkPlusApp;

import java.util.ArrayList;
import java.util.List;

public class AgencyFilter extends BasePropertyFilers {
    @SerializedName("Filter")
    Filter filter;

    public AgencyFilter(Filter filterItems, OrderByStatus orderByStatus, Integer recordCount, Integer
            lastVisitedId) {
        super(orderByStatus, recordCount, lastVisitedId);
        this.filter = filterItems;
        // These three assignments repeat what the superclass constructor has just set, so they
        // leave the values unchanged.
        this.orderByStatus = orderByStatus;
        this.recordCount = recordCount;
        this.lastVisitedId = lastVisitedId;
    }

    public static class Filter {
        @SerializedName("ProvinceId")
        private Integer provinceId;

        @SerializedName("CityId")
        private Integer cityId;

        @SerializedName("RegionIdList")
        private List<Integer> regionIdList;

        @SerializedName("AgancyName")
        private String agencyName;

        private Location city;
        private List<Location> regions;

        public Filter() {
            // The province id is read from the "Province" preference, or is -1 when nothing is
            // stored; every other field stays null.
            provinceId = MelkPlusApp.getSharedPreferences().getInt("Province", -
                    1);
        }

        public Filter(Location city, List<Location> regions, String agencyName) {
            this.city = city;
            this.regions = regions;
            this.agencyName = agencyName;

            // A null city leaves cityId null, so Gson's default sends no city id.
            if (city != null)
                cityId = city.getId();

            // regions must not be null, since the loop walks it. Each region adds its id: regions
            // with ids 5 and 9 give [5, 9], and an empty list gives an empty id list.
            regionIdList = new ArrayList<>();
            for (Location region : regions) {
                regionIdList.add(region.getId());
            }
        }

        public Location getCity() {
            return city;
        }

        public List<Location> getRegions() {
            return regions;
        }

        public String getAgancyName() {
            return agencyName;
        }
    }
}
