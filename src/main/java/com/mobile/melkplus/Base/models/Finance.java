/*
 * Empty class with no fields or methods, so its instances hold no data.
 */
package com.mobile.melkplus.Base.models;

public class Finance {
}
