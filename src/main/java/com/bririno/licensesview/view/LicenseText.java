package com.bririno.licensesview.view;

/**
 * A view that shows the text of one licence.
 */
public interface LicenseText {
}
