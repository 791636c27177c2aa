/*
 * Declares the view and presenter roles for the saved credit cards screen. The presenter loads and
 * deletes cards. The view receives the card list, the success or failure of each delete, and the
 * swipe-refresh state.
 */
package com.sellalin.jmsenduserapp.settings

import com.sellalin.jmsenduserapp.common.BasePresenter
import com.sellalin.jmsenduserapp.common.BaseView
import com.sellalin.jmsenduserapp.model.business.CreditCard

interface CreditCardsContract {

    interface View : BaseView<Presenter> {
        fun showCreditCards(creditCards: List<CreditCard>)
        fun onCreditCardSuccessfullyDeleted(creditCard: CreditCard)
        /**
         * The card that failed to delete is passed back along with `isRecurring`.
         */
        fun onFailedDeletingCreditCard(creditCard: CreditCard, isRecurring: Boolean)
        fun setSwipeRefreshing(isRefreshing: Boolean)
    }

    interface Presenter : BasePresenter {
        fun loadCreditCards(forced: Boolean)
        fun deleteCreditCard(creditCard: CreditCard)
    }
}
