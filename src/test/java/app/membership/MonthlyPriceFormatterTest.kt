/*
 * Checks that MonthlyPriceFormatter, used as the transform of Regex.replace, rewrites each
 * currency amount as a per-month price and leaves the text around it alone.
 */
package app.membership

import org.junit.Assert.assertEquals
import org.junit.Test

class MonthlyPriceFormatterTest {
    // The pattern MembershipInitCoroutine hands each match of to the formatter.
    private val price = Regex("([\\p{Sc}])(\\d{1,3}(,\\d{3})*)")

    @Test
    fun yearlyPriceIsShownPerMonthAndWonIsRoundedDownToHundreds() {
        // ₩59,000 / 12 ≈ 4,916.67 is expected as ₩4,900, and $59 / 12 ≈ 4.92 is expected as $4.
        assertEquals("₩4,900/mo per year", "₩59,000 per year".replace(price, MonthlyPriceFormatter()))
        assertEquals("$4/mo", "$59".replace(price, MonthlyPriceFormatter()))
        assertEquals("€1,000/mo", "€12,000".replace(price, MonthlyPriceFormatter()))
    }
}
