/*
 * Computes trend maps for survey answers by passing, for each named field, the earlier records'
 * values plus the current record's value to ChatBotFragment.getTrend. kind picks the branch: 0
 * reads BurnoutData, 1 reads DepressionData, and any other kind writes a Boolean to the receiver's
 * b and returns it. All inputs arrive as Any, so a wrong pairing of kind, arguments and receiver
 * fails with ClassCastException.
 */
package app.chatbot

import com.brivotra.android.milestone.model.BurnoutData
import com.brivotra.android.milestone.model.DepressionData

class SurveyScoreMapper(
    private val kind: Int,
    private val receiver: Any
) : Function2<Any, Any, Any> {
    // kind 0: burnout trends, kind 1: depression trends, otherwise the optional/nullable element check
    override fun invoke(a: Any, b: Any): Any {
        return when (kind) {
            0 -> {
                val data = a as BurnoutData
                // The List cast is unchecked because of erasure, so a list of another element type
                // only fails when map reads its fields.
                val listB = b as List<BurnoutData>

                with(receiver as ChatBotFragment) {
                    // Values keep b's order with the current one last: if b holds two records
                    // whose highCPX are p and q and a has r, getTrend gets [p, q, r].
                    mapOf(
                        "highCPX" to (getTrend(listB.map { it.highCPX } + listOf(data.highCPX))),
                        "low20" to (getTrend(listB.map { it.low20 } + listOf(data.low20))),
                        "moreWork" to (getTrend(listB.map { it.moreWork } + listOf(data.moreWork))),
                        "noWork" to (getTrend(listB.map { it.noWork } + listOf(data.noWork))),
                        "work10" to (getTrend(listB.map { it.work10 } + listOf(data.work10))),
                        "longCome" to (getTrend(listB.map { it.longCome } + listOf(data.longCome))),
                        "lessPlan" to (getTrend(listB.map { it.lessPlan } + listOf(data.lessPlan))),
                        "outsideWork" to (getTrend(listB.map { it.outsideWork } + listOf(data.outsideWork))),
                        "stay9hr" to (getTrend(listB.map { it.stay9hr } + listOf(data.stay9hr)))
                    )
                }
            }

            1 -> {
                val data = a as DepressionData
                val listB = b as List<DepressionData>

                with(receiver as ChatBotFragment) {
                    mapOf(
                        "low5" to (getTrend(listB.map { it.low5 } + listOf(data.low5))),
                        "lowSleep" to (getTrend(listB.map { it.lowSleep } + listOf(data.lowSleep))),
                        "lowSteps" to (getTrend(listB.map { it.lowSteps } + listOf(data.lowSteps))),
                        "noDaily" to (getTrend(listB.map { it.noDaily } + listOf(data.noDaily))),
                        "overScreenTime" to (getTrend(listB.map { it.overScreenTime } + listOf(data.overScreenTime))),
                        "overSleep" to (getTrend(listB.map { it.overSleep } + listOf(data.overSleep))),
                    )
                }
            }

            else -> {
                val target = a as mh.g_2
                // toInt truncates, so a Double 2.9 becomes index 2.
                val index = (b as Number).toInt()
                with(receiver as qh.q_2) {
                    // Equivalent to !target.j(index) && target.h(index).b(); h is only called when
                    // j returns false.
                    this.b = when {
                        target.j(index) -> false
                        target.h(index).b() -> true
                        else -> false
                    }
                    this.b
                }
            }
        }
    }
}
