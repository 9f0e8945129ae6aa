/*
 * Turns a regex match of a currency symbol and a comma-grouped annual price into a per-month
 * label.
 */
package app.membership

import kotlin.text.MatchResult

class MonthlyPriceFormatter : (MatchResult) -> String {
    override fun invoke(match: MatchResult): String {
        val currencySymbol = match.groupValues[1]
        val annualPrice = match.groupValues[2].replace(",", "").toInt()
        val monthlyPrice = annualPrice / 12

        return if (currencySymbol == "₩") {
            // Won prices are floored to hundreds: ₩59,000 gives 4,916, then 4,900, so the label is
            // ₩4,900/mo.
            val krwMonthly = (monthlyPrice / 100) * 100
            currencySymbol + String.format("%,d", krwMonthly) + "/mo"
        } else {
            currencySymbol + String.format("%,d", monthlyPrice) + "/mo"
        }
    }
}
