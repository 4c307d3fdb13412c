/*
 * Registers the Parse "Like" class, which holds field-name constants and no accessors. Only
 * userField and wallpaperField are visible outside the class.
 */
package com.welriren.freebeautifulwallpapershd.constants

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("Like")
open class Like : ParseObject() {

    companion object {

        var userField = "user"

        private val postField = "post"

        var wallpaperField = "wallpaper"

        private val feedPostField = "feedPost"

        private val typeField = "type"

        private val postLikeField = "postLike"

        private val wallpaperLikeField = "wallpaperLike"

        private val feedPostLikeField = "feedPostLike"
    }
}
