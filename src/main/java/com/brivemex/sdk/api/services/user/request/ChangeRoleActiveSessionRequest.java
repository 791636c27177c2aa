/*
 * Request body naming the role to switch the active session to, whether it becomes the default,
 * and the scope id from the SDK configuration.
 */
package com.brivemex.sdk.api.services.user.request;

import com.brivemex.sdk.api.JWSdkAPI;

public class ChangeRoleActiveSessionRequest {

    final String roleId;

    final boolean setDefault;

    /**
     * The scope is read once, when the object is created, and kept in a final field, so later
     * configuration changes don't alter it.
     */
    final String scope = JWSdkAPI.INSTANCE.getConfiguration().getScope().getId();

    public ChangeRoleActiveSessionRequest(String roleId, boolean setDefault) {
        this.roleId = roleId;
        this.setDefault = setDefault;
    }

    public String getRoleId() {
        return roleId;
    }

    public boolean isSetDefault() {
        return setDefault;
    }

    public String getScope() {
        return scope;
    }

}
