/*
 * A preference row that shows the user's profile picture. setUser only stores the user. Each bind
 * then looks up the avatar view in the row and passes it, with the stored user and the context, to
 * getProfilePicture to fill it.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.model.user.UserProfileKt;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProfilePreference extends Preference {

    /**
     * Read only when the row binds, so a user set later shows only after the row is bound again.
     */
    private User user;

    public ProfilePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ProfilePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProfilePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfilePreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        SimpleDraweeView profilePictureImageView = (SimpleDraweeView) holder.itemView.findViewById(R.id.profile_avatar_image);
        UserProfileKt.getProfilePicture(user, getContext(), profilePictureImageView);
    }

    public void setUser(User user) {
        this.user = user;
    }
}
