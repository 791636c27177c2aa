/*
 * Wraps either one selectable parking or a section title, so a single list can mix headers and
 * rows. isItem tests whether the parking is non-null, so an instance built with a null parking
 * reads as a header with no title.
 */
package com.sellalin.jmsenduserapp.seasonal.model;

import com.sellalin.jmsenduserapp.parking.business.SelectableParking;

public class ParkingsErrorsSectionOrItem {
    private SelectableParking item;
    private CharSequence sectionTitle;

    public ParkingsErrorsSectionOrItem(SelectableParking item) {
        this.item = item;
    }

    public ParkingsErrorsSectionOrItem(CharSequence sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public SelectableParking getItem() {
        return item;
    }

    public CharSequence getSectionTitle() {
        return sectionTitle;
    }

    public boolean isItem() {
        return item != null;
    }


}
