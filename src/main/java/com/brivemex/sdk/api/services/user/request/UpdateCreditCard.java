/*
 * Carries a card nickname and a nullable default flag, set only through the constructor.
 */
package com.brivemex.sdk.api.services.user.request;

public class UpdateCreditCard {

    private String nickname;

    private Boolean isDefault;

    public UpdateCreditCard(String nickname, Boolean isDefault){
        this.nickname = nickname;
        this.isDefault = isDefault;
    }

}
