/*
 * Holds the chatbot settings (birth value, tutorial completion, message count, repeat time, nested
 * RepeatInfo and a repeat-info check string) and passes them between components as a Parcelable.
 * Equality and hashing cover all six properties. The parcel layout is read by position, so
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.brivotra.android.milestone.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Silences the lint check that asks for a creator; the companion object named CREATOR fills that
 * role.
 */
@SuppressLint("ParcelCreator")
data class ChatBotSetting (
    var birth: String = "",
    var cpltTutorial: Boolean = false, // 完了チュートリアル
    var msgCount: Int = 0, // メッセージ数
    var repeatTime: String = "",
    var repeatInfo: RepeatInfo = RepeatInfo(),
    var rptInfoCheck: String = ""
): Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ChatBotSetting) {
            return this.birth == other.birth &&
                    this.cpltTutorial == other.cpltTutorial &&
                    this.msgCount == other.msgCount &&
                    this.repeatTime == other.repeatTime &&
                    this.repeatInfo == other.repeatInfo &&
                    this.rptInfoCheck == other.rptInfoCheck
        }
        return false
    }

    override fun hashCode(): Int {
        var result = birth.hashCode()
        result = 31 * result + (if (cpltTutorial) 1 else 0)
        result = 31 * result + msgCount
        result = 31 * result + repeatTime.hashCode()
        result = 31 * result + repeatInfo.hashCode()
        result = 31 * result + rptInfoCheck.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(birth)
            // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if(cpltTutorial) 1 else 0)
            writeInt(msgCount)
            writeString(repeatTime)
            // RepeatInfo writes its own fields inline at this point, and the reader calls
            // RepeatInfo.createFromParcel at the same spot, so its data must stay between
            // repeatTime and rptInfoCheck.
            repeatInfo.writeToParcel(parcel, flags)
            writeString(rptInfoCheck)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChatBotSetting> {
        override fun createFromParcel(parcel: Parcel): ChatBotSetting {
            return ChatBotSetting(
                birth = parcel.readString()!!,
                cpltTutorial = parcel.readInt() != 0,
                msgCount = parcel.readInt(),
                repeatTime = parcel.readString()!!,
                repeatInfo = RepeatInfo.createFromParcel(parcel),
                rptInfoCheck = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChatBotSetting?> {
            return arrayOfNulls(size)
        }
    }
}
