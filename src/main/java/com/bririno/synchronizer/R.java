package com.bririno.synchronizer;

public final class R {

    private R() {}

}
