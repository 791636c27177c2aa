/*
 * Fixes ResponsePaginatedItems to AccessPointNotificationDTO, giving paginated access point
 * notifications their own concrete response class.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponsePaginatedItems;
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointNotificationDTO;

public class AccessPointNotificationsResponse extends ResponsePaginatedItems<AccessPointNotificationDTO> {}
