/*
 * Contract pairing a view that toggles a loader and shows an import-success snackbar with a
 * presenter given that view.
 */
package com.sellalin.jmsenduserapp.seasonal

import com.sellalin.jmsenduserapp.common.BasePresenter

interface SeasonalDetail {
  interface View {
    fun showLoader()
    fun hideLoader()
    fun showSuccessfulImportSnackBar()
  }
  interface Presenter : BasePresenter{
    fun setView(view: View)
  }
}
