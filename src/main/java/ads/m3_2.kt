package ads

/** What a scheduled job of the ad SDK reports to (the target of the job's single-thread runner). */
open class m3_2
