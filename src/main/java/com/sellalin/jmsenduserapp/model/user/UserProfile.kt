/*
 * Resolves and draws a user's profile picture. getProfilePicture loads the URI from
 * getProfilePictureUri and, when there is none, shows a bitmap of the user's initials instead. The
 * URI lookup tries the user's own picture first. Next it tries the identity matching the social
 * user's provider in Settings, then the identity with the oldest last login that has a picture
 * URL. Both drawing helpers fill a circle the size of the header_image dimension on an ARGB_8888
 * bitmap and centre their content on it.
 */
package com.sellalin.jmsenduserapp.model.user

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.utils.Settings
import com.facebook.drawee.view.SimpleDraweeView
import com.brivemex.common.whitelabel.model.style.WLColors

import java.util.Collections
import java.util.LinkedList

fun User.getProfilePicture(context: Context, draweeView: SimpleDraweeView) {
    if (getProfilePictureUri(context) != null) {
        draweeView.setImageURI(getProfilePictureUri(context)!!, context)
    } else {
        (draweeView as ImageView).setImageBitmap(drawAcronymProfilePicture(context))
    }
}

fun User.getProfilePictureUri(context: Context): Uri? {
    // identities must be non-null, since this copy runs before the picture check; only the copy is
    // sorted below, so the user's own list keeps its order.
    val identities = LinkedList(this.identities!!)

    picture?.let {
        return Uri.parse(picture)
    }
    // If socialUser exists, return the picture of the identity of its provider
    if (Settings.get(context).socialUser != null) {
        val identity = this.identities!!
                .firstOrNull { it.provider == Settings.get(context).socialUser!!.provider }
        if (identity?.pictureUrl != null) {
            return Uri.parse(identity.pictureUrl)
        }
        return null
    }
    // If there are other connections, return the first photo
    if (!identities.isEmpty()) {
        // Order by last login ascending, then, take the first filtered list for picture url
        Collections.sort(identities) { lhs, rhs -> (lhs.lastLoginUnixTime!! - rhs.lastLoginUnixTime!!).toInt() }
        // After the ascending sort, logins at 200 and 100 put the 100 identity first, so the
        // oldest login that has a picture URL wins.
        return identities.filter { it.pictureUrl != null }.map { Uri.parse(it.pictureUrl) }.firstOrNull()
    }
    return null
}

fun User.drawAcronymProfilePicture(context: Context): Bitmap {
    val headerImageSize = context.resources.getDimensionPixelSize(R.dimen.header_image)
    val bitmap = Bitmap.createBitmap(headerImageSize, headerImageSize, Bitmap.Config.ARGB_8888)
    val paint = Paint()
    val canvas = Canvas(bitmap)
    paint.color = WLColors.Type.primary.get()
    canvas.drawCircle((headerImageSize / 2).toFloat(), (headerImageSize / 2).toFloat(), (headerImageSize / 2).toFloat(), paint)
    paint.color = WLColors.Type.light.get()
    paint.textSize = context.resources.getDimensionPixelSize(R.dimen.text_size_xlarge).toFloat()
    var text = ""
    // Initials come from the first character of each non-empty name, so "ana" and "lopez" give
    // "AL"; when both names are empty only the circle is drawn.
    if (!TextUtils.isEmpty(firstName)) {
        text += firstName!![0]
    }
    if (!TextUtils.isEmpty(lastName)) {
        text += lastName!![0]
    }
    text = text.toUpperCase()
    val textBounds = Rect()
    paint.getTextBounds(text, 0, text.length, textBounds)
    // x centres the text bounds, so size 100, width 40 and left 2 give 28; y places the baseline
    // so that ascent and descent straddle the middle.
    canvas.drawText(
            text,
            (canvas.width - textBounds.width()) / 2 - textBounds.left.toFloat(),
            canvas.height / 2 - (paint.descent() + paint.ascent()) / 2,
            paint
    )
    return bitmap
}

fun drawDefaultProfilePicture(context: Context): Bitmap {
    val headerImageSize = context.resources.getDimensionPixelSize(R.dimen.header_image)
    val bitmap = Bitmap.createBitmap(headerImageSize, headerImageSize, Bitmap.Config.ARGB_8888)
    val paint = Paint()
    val canvas = Canvas(bitmap)
    paint.color = ContextCompat.getColor(context, R.color.primary)
    canvas.drawCircle((headerImageSize / 2).toFloat(), (headerImageSize / 2).toFloat(), (headerImageSize / 2).toFloat(), paint)
    val avatar = BitmapFactory.decodeResource(context.resources, R.drawable.avatar)
    // An avatar larger than the bitmap gets negative offsets and is clipped at the edges.
    canvas.drawBitmap(
            avatar,
            ((headerImageSize - avatar.width) / 2).toFloat(),
            ((headerImageSize - avatar.height) / 2).toFloat(),
            null
    )
    return bitmap
}
