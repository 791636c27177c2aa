/*
 * Pairs a social-network user with the provider it came from, so later code can tell which network
 * issued its token.
 */
package com.sellalin.jmsenduserapp.model;

import com.bririno.socialnetworks.ERSocialUser;
import com.sellalin.jmsenduserapp.model.user.SNProvider;

import java.io.Serializable;

public class JWSocialUser extends ERSocialUser implements Serializable {
    private SNProvider provider;

    /**
     * Copies token, token secret and email through super, then names and identifier through
     * setters; socialUser must not be null.
     */
    public JWSocialUser(SNProvider provider, ERSocialUser socialUser) {
        super(socialUser.getToken(), socialUser.getTokenSecret(), socialUser.getEmail());
        this.provider = provider;
        setFirstName(socialUser.getFirstName());
        setLastName(socialUser.getLastName());
        setIdentifier(socialUser.getIdentifier());

    }

    public SNProvider getProvider() {
        return provider;
    }
}
