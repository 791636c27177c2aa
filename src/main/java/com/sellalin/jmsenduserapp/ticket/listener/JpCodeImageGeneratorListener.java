package com.sellalin.jmsenduserapp.ticket.listener;

/**
 * Told once a pass's code image (QR or barcode) has been generated and can be shown.
 */
public interface JpCodeImageGeneratorListener {

    void onCodeImageGenerated();
}
