/*
 * Marker interface that Repository implements; it declares no methods.
 */
package com.mobile.melkplus.Repository;

public interface IRepository {
}
