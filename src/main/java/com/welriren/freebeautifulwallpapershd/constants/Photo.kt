/*
 * Maps the Parse "Photo" class and turns its original, thumbnail and preview files into URLs. Each
 * URL is the file's own URL, with Application's placeholderKey prepended when that key is
 * non-empty. previewUrl falls back to the original's URL when no preview file exists. Of the
 * companion's field names, only originalField, thumbnailField and previewField are read in this
 * class.
 */
package com.welriren.freebeautifulwallpapershd.constants

import com.welriren.freebeautifulwallpapershd.base.Application
import com.parse.ParseClassName
import com.parse.ParseFile
import com.parse.ParseObject

@ParseClassName("Photo")
open class Photo : ParseObject() {

    companion object {

        private val pageSize = 20

        private val albumField = "album"

        var originalField = "original"

        var thumbnailField = "thumbnail"

        var previewField = "preview"

        private val deletedField = "deleted"

        private val hiddenField = "hidden"

        private val thumbnailWidthField = "thumbnailWidth"

        private val thumbnailHeightField = "thumbnailHeight"

        private val originalWidthField = "originalWidth"

        private val originalHeightField = "originalHeight"

        private val previewWidthField = "previewWidth"

        private val previewHeightField = "previewHeight"

        private val userField = "user"

        private val typeField = "type"

        // type values
        private val mainField = "main"

        private val profileField = "profile"

        private val postField = "post"

        private val attachmentField = "attachment"

        private val feedPostField = "feedPost"

        private val albumTypeField = "album"
    }

    private val originalFile: ParseFile?
        get() = getParseFile(originalField)

    private val thumbnailFile: ParseFile?
        get() = getParseFile(thumbnailField)

    private val previewFile: ParseFile?
        get() = getParseFile(previewField)

    /**
     * Exposes the original file object itself, for callers that need more than its URL.
     */
    val originalParseFile: ParseFile?
        get() = originalFile

    /**
     * A missing file gives null. Otherwise a key "X" and a file URL "Y" yield "XY", and a null or
     * empty key yields "Y" unchanged.
     */
    private fun urlOf(file: ParseFile?): String? {
        if (file == null) {
            return null
        }

        val placeholderKey = Application.instance.placeholderKey
        return if (placeholderKey != null && placeholderKey.isNotEmpty()) {
            placeholderKey + file.url
        } else {
            file.url
        }
    }

    val thumbnailUrl: String?
        get() = urlOf(thumbnailFile)

    val originalUrl: String?
        get() = urlOf(originalFile)

    val previewUrl: String?
        get() = if (previewFile == null) originalUrl else urlOf(previewFile)
}
