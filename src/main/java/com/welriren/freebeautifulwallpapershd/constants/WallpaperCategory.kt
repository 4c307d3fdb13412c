/*
 * Registers the Parse "WallpaperCategory" class with no fields or methods of its own.
 */
package com.welriren.freebeautifulwallpapershd.constants

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("WallpaperCategory")
open class WallpaperCategory : ParseObject() {
}
