/*
 * Carries no data, so a receiver can react only to the type of the event.
 */
package com.mobile.melkplus.Base.models;

public class ChangeProvinceEvent {

    public ChangeProvinceEvent() {
    }
}
