/*
 * Stand-in for FloatingSearchView (com.github.arimorty:floatingsearchview), in the fork the app was
 * written against: the served 2.1.1 lacks enableSearchViewSkipLeftAction, clearAllMenu, getmMenuView,
 * the fork's focus listener and suggestion details/address (and is not in the pom). Written from
 * the app's calls.
 * One suggestion in the search view'"'"'s list: a place with its name (body), details line and,
 * when known, its address.
 */
package com.arlib.floatingsearchview.suggestions.model;

import android.location.Address;
import android.os.Parcelable;

public interface SearchSuggestion extends Parcelable {

    String getBody();

    String getDetails();

    Address getAddress();
}
