package com.sellalin.jmsenduserapp.ticket;

/**
 * The view model side of a list contract: start() loads what the view shows.
 */
public interface BaseViewModel {

    void start();
}
