package utils

import android.content.res.Resources

/**
 * Whether these resources are those of a tablet: the screen's smallest width is at least 600 dp,
 * the bound of Android's sw600dp resource qualifier.
 */
fun Resources.isTablet(): Boolean = configuration.smallestScreenWidthDp >= 600
