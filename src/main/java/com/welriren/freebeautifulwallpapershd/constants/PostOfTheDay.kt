/*
 * Holds two mutable companion values, a field name and a numeric id, with no behaviour.
 */
package com.welriren.freebeautifulwallpapershd.constants

class PostOfTheDay {

    companion object {

        var postOfTheDayField = "postOfTheDay"

        var postOfTheDayId = 1020
    }
}
