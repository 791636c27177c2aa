package com.sellalin.jmsenduserapp.ticket;

/**
 * The view side of a list contract, given the view model that feeds it.
 */
public interface BaseView<T> {

    void setViewModel(T viewModel);
}
