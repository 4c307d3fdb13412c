/*
 * Holds one login-options row: the id the listener matches, an icon, a title and a color.
 */
package com.welriren.freebeautifulwallpapershd.views.login

import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes

class LoginOption(val id: Int,
                  @param:DrawableRes
                  val iconRes: Int,
                  val title: String,
                  @param:ColorInt
                  val color: Int) {

}
