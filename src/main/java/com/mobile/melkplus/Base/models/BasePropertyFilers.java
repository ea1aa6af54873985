/*
 * Ordering and paging fields shared by list requests, serialized as "OrderByStatus", "RecordCount"
 * and "LastVisitedId". AgencyFilter and AgencyContentFilter extend it and pass these three values
 * up through its constructor. The fields are package-private, so subclasses in this package can
 * also assign them directly.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Base.enums.OrderByStatus;

public class BasePropertyFilers {
    @SerializedName("OrderByStatus")
    OrderByStatus orderByStatus;
    @SerializedName("RecordCount")
    Integer recordCount;

    @SerializedName("LastVisitedId")
    Integer lastVisitedId;

    /**
     * Any argument may be null; Gson's default then leaves that key out of the request.
     */
    public BasePropertyFilers(OrderByStatus orderByStatus, Integer recordCount, Integer lastVisitedId) {
        this.orderByStatus = orderByStatus;
        this.recordCount = recordCount;
        this.lastVisitedId = lastVisitedId;
    }

    public OrderByStatus getOrderByStatus() {
        return orderByStatus;
    }

    public void setOrderByStatus(OrderByStatus orderByStatus) {
        this.orderByStatus = orderByStatus;
    }

    public Integer getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(Integer recordCount) {
        this.recordCount = recordCount;
    }

    public Integer getLastVisitedId() {
        return lastVisitedId;
    }

    public void setLastVisitedId(Integer lastVisitedId) {
        this.lastVisitedId = lastVisitedId;
    }
}
