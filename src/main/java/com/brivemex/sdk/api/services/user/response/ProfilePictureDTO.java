/*
 * Holds a picture value that no code in this class sets.
 */
package com.brivemex.sdk.api.services.user.response;

public class ProfilePictureDTO {

    private String picture;

    public String getPicture() {
        return picture;
    }

}
