package com.brivemex.sdk.ble.utils;

/**
 * Two values held together.
 */
public class Pair<T, U> {

    public final T t;
    public final U u;

    public Pair(T t, U u) {
        this.t = t;
        this.u = u;
    }
}
