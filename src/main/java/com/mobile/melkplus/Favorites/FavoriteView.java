/*
 * Declares an empty public class with no fields or methods.
 */
package com.mobile.melkplus.Favorites;

public class FavoriteView {
}
