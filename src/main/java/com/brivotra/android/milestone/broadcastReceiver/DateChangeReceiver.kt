package com.brivotra.android.milestone.broadcastReceiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.SleepSegmentRequest
import app.binding.adapter.BindingAdapters
import java.time.LocalDate

/**
 * Resets per-day data and refreshes sleep updates when the date changes.
 */
class DateChangeReceiver: BroadcastReceiver() {

    companion object{
        //zeroCode : reminder 생성시 전달해야 하는 requestCode가 없는 경우, getActivity 또는 getBroadcast를 위해서 전달
        const val zeroCode = 0
    }
    override fun onReceive(context: Context?, intent: Intent?) {

        // Only DATE_CHANGED is handled; other actions are ignored.
        if(intent?.action == Intent.ACTION_DATE_CHANGED){

            //performanceRatePopUp 팝업 표시 데이터 초기화
            val appSpf = context?.getSharedPreferences("performanceRatePopUp", Context.MODE_PRIVATE)
            val appSpfEditor = appSpf?.edit()

            // Removing both keys clears the popup state for the new day.
            appSpfEditor?.remove("chick")//날짜 변경시 삭제할 key
            appSpfEditor?.remove("eagle")//날짜 변경시 삭제할 key
            appSpfEditor?.apply()

            //걸음수 데이터 데이터 설정
            val stepsPrefs = context?.getSharedPreferences("stepsData", Context.MODE_PRIVATE)
            val stepsPrefEditor = stepsPrefs?.edit()
            val totalStepsData = stepsPrefs?.getInt("totalStep", 0)

            // Keys are ISO dates from LocalDate.toString (yyyy-MM-dd); a missing day counts as 0.
            val totalStepDate = stepsPrefs?.getInt(LocalDate.now().minusDays(1).toString(), 0)

            stepsPrefEditor?.putInt(LocalDate.now().toString(), 0)//오늘 걸음수 0으로 초기화
            // Adds yesterday's steps to the running total: 5000 + 3000 gives 8000.
            stepsPrefEditor?.putInt("totalStep", totalStepsData!!+totalStepDate!!)
            stepsPrefEditor?.apply()

            //날짜 변경시 sleep api 다시 갱신
            //versionCode 확인
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !BindingAdapters.isActivityRecognitionDenied(context!!)){

                // Request code 0 and SleepReceiver match BootReceiver's PendingIntent, so this
                // refreshes the same registration.
                val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(
                        context,//getBroadcast에 사용할 context
                        BootReceiver.zeroCode, //주로 0으로 설정
                        Intent(context, SleepReceiver::class.java),//이벤트 발생시 작업 지정
                        PendingIntent.FLAG_MUTABLE
                    )
                } else {
                    PendingIntent.getBroadcast(
                        context,
                        BootReceiver.zeroCode,
                        Intent(context, SleepReceiver::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT //같은 대상을 가진 pendingIntent의 기존 값은 갱신됨 (ex. intent, option)
                    )
                }

                // requestSleepSegmentUpdates throws SecurityException without
                // ACTIVITY_RECOGNITION; it is logged and the receiver returns normally.
                try {
                    ActivityRecognition.getClient(context)
                        .requestSleepSegmentUpdates( //sleep segment 업데이트 요청
                            pendingIntent,
                            SleepSegmentRequest.getDefaultSleepSegmentRequest()
                        )
                        .addOnSuccessListener {
                            //"Sleep sdk registered"
                        }
                        .addOnFailureListener {
                            // 등록 실패
                        }
                }catch (e: SecurityException){
                    Log.e("securityException", e.message.toString())
                }
            }
        }
    }
}
