/*
 * Holds one user's profile, daily time budgets, billing, interest and anxiety maps, and social,
 * chatbot and theme settings. Every constructor parameter has a default, so Firestore can build it
 * with no arguments, and ValueOfInterest maps to a Firestore field of that exact name through
 * PropertyName on both its getter and setter. It also implements Parcelable by hand: writeToParcel
 * writes each field in a fixed order, and the Parcel constructor reads them back in that same
 * order. Any added or reordered field must change both places the same way.
 */
package com.brivotra.android.milestone.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.PropertyName

data class UserInfo(
    var email: String? = "",
    var id: String = "",
    var name: String = "",
    var job: String = "",
    var field: String = "",
    var introduce: String = "",
    var period: Int = 0,
    var sleepingTime: Int = 0,
    var mealTime: Int = 0,
    var commutingTime: Int = 0,
    var bathTime: Int = 0,
    var webLink: String = "",
    var alarmLanguage: String = "en",
    var fcmToken: String = "",
    var billingInfo: BillingInfo? = BillingInfo(),
    var customDailyTimeList: List<DailyTimeData>? = arrayListOf(),
    var dailyStatus: DailyStatus = DailyStatus(),
    @get:PropertyName("ValueOfInterest") @set:PropertyName("ValueOfInterest") var ValueOfInterest: Map<String, List<String>> = mapOf(),
    var anxietyCause: Map<String, String> = mapOf(),
    var anxietyFactor: Map<String, List<String>> = mapOf(),
    var socialInfo: SocialInfo? = null,
    var chatBotSetting: ChatBotSetting? = ChatBotSetting(),
    var theme: ThemeInfo = ThemeInfo(),
): Parcelable {
    /**
     * Reads must match writeToParcel call for call. Every string except email uses !!, so a null
     * read there throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        email = parcel.readString(),
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        job = parcel.readString()!!,
        field = parcel.readString()!!,
        introduce = parcel.readString()!!,
        period = parcel.readInt(),
        sleepingTime = parcel.readInt(),
        mealTime = parcel.readInt(),
        commutingTime = parcel.readInt(),
        bathTime = parcel.readInt(),
        webLink = parcel.readString()!!,
        alarmLanguage = parcel.readString()!!,
        fcmToken = parcel.readString()!!,
        billingInfo = if (parcel.readInt() == 0) null else BillingInfo.CREATOR.createFromParcel(parcel),
        customDailyTimeList = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(ArrayList()) { DailyTimeData.CREATOR.createFromParcel(parcel) },
        dailyStatus = DailyStatus.CREATOR.createFromParcel(parcel),
        ValueOfInterest = (0 until parcel.readInt()).associate { parcel.readString() to parcel.createStringArrayList() } as Map<String, List<String>>,
        anxietyCause = (0 until parcel.readInt()).associate { parcel.readString() to parcel.readString() } as Map<String, String>,
        anxietyFactor = (0 until parcel.readInt()).associate { parcel.readString() to parcel.createStringArrayList() } as Map<String, List<String>>,
        socialInfo = if (parcel.readInt() == 0) null else SocialInfo.CREATOR.createFromParcel(parcel),
        chatBotSetting = if (parcel.readInt() == 0) null else ChatBotSetting.CREATOR.createFromParcel(parcel),
        theme = ThemeInfo.CREATOR.createFromParcel(parcel),
    )

    /**
     * Called by the platform when the object is parcelled, for example when it is put into an
     * Intent or Bundle.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(job)
        parcel.writeString(field)
        parcel.writeString(introduce)
        parcel.writeInt(period)
        parcel.writeInt(sleepingTime)
        parcel.writeInt(mealTime)
        parcel.writeInt(commutingTime)
        parcel.writeInt(bathTime)
        parcel.writeString(webLink)
        parcel.writeString(alarmLanguage)
        parcel.writeString(fcmToken)
        // A 0 or 1 flag precedes the nested body, so the reader knows whether to call
        // BillingInfo.CREATOR or leave the field null.
        billingInfo.let{
            parcel.writeInt(if(it == null) 0 else 1)
            it?.writeToParcel(parcel, flags)
        }
        customDailyTimeList.let {
            parcel.writeInt(if(it == null) 0 else 1)
            if(it != null) {
                parcel.writeInt(it.size)
                for(dailyTime in it) {
                    dailyTime.writeToParcel(parcel, flags)
                }
            }
        }
        // dailyStatus and theme are non-null, so they are written with no flag, and the
        // constructor reads them unconditionally.
        dailyStatus.writeToParcel(parcel, flags)
        // The count comes first, then each key with its string list, in the map's iteration order.
        // An empty map writes only 0.
        ValueOfInterest.entries.let { entrySet ->
            parcel.writeInt(entrySet.size)
            for(entry in entrySet) {
                parcel.writeString(entry.key)
                parcel.writeStringList(entry.value)
            }
        }
        anxietyCause.entries.let { entrySet ->
            parcel.writeInt(entrySet.size)
            for(entry in entrySet) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
        anxietyFactor.entries.let { entrySet ->
            parcel.writeInt(entrySet.size)
            for(entry in entrySet) {
                parcel.writeString(entry.key)
                parcel.writeStringList(entry.value)
            }
        }
        // Written with the same 0 or 1 flag scheme as billingInfo, and read back in this order.
        parcel.writeInt(if(socialInfo == null) 0 else 1)
        socialInfo?.writeToParcel(parcel, flags)
        parcel.writeInt(if(chatBotSetting == null) 0 else 1)
        chatBotSetting?.writeToParcel(parcel, flags)
        theme.writeToParcel(parcel, flags)
    }

    /**
     * A return value of 0 means no file descriptors are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that the Parcelable machinery finds it as a static field
     * on UserInfo.
     */
    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        /**
         * Returns an array of the given size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
