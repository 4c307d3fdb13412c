// Stand-in for the team's house-ads library (customads), not served anywhere: Ad2 is the same type as
// CustomAd, so listeners typed with either one override each other.
package com.leprechauntools.customads.model

typealias Ad2 = CustomAd
