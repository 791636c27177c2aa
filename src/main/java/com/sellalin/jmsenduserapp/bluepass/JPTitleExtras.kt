/*
 * Typed extras that the app attaches to a BLE parking title.
 */
package com.sellalin.jmsenduserapp.bluepass

data class JPTitleExtras(val titleType: JPTitleType,
                         val id: String,
                         val jwId: String?)
