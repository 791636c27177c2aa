/*
 * Fixes ResponseItems to AccessPointFirmwareDownloadUpdateData, reusing that type from the
 * websoket response package for this response.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponseItems;
import com.brivemex.sdk.api.websoket.response.AccessPointFirmwareDownloadUpdateData;

public class FirmwareUpdatesInfoResponse extends ResponseItems<AccessPointFirmwareDownloadUpdateData> {
}
