/*
 * Maps the Parse class "UserInfo" to a subclass with no extra members.
 */
package com.welriren.freebeautifulwallpapershd.constants

import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("UserInfo")
open class UserInfo : ParseObject(){

}
