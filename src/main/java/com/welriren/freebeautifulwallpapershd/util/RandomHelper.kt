/*
 * Picks a uniform random integer in the inclusive range low to high.
 */
package com.welriren.freebeautifulwallpapershd.util

import java.util.Random

class RandomHelper {
    companion object {

        fun nextInRange(low: Int, high: Int): Int {
            return Random().nextInt(high - low + 1) + low
        }
    }
}
