/*
 * Fixes ResponseItem's type argument to Integer for a response carrying a count.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint;

import com.brivemex.sdk.api.common.ResponseItem;

public class CustomerCountResponse extends ResponseItem<Integer> {}
