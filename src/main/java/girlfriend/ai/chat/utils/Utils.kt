/*
 * Keeps the app's per-user settings and counters in one private SharedPreferences file, and adds a
 * few helpers for time formatting, sharing the app and opening its store page. Each getter and
 * setter pair opens the same file by name and reads or writes a single key, so the pairs share no
 * state beyond that file. The message quota is split across several members: setNoMessageLeft and
 * getNoMessageLeft hold the count, showDialogOrNot reports when it reaches zero, and
 * setTimeOfLastMessage stamps the time that getTimeLeftToAllowResendMessage measures from. Setters
 * use commit, so each write is finished before the call returns.
 */
package girlfriend.ai.chat.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.util.Log
import girlfriend.ai.chat.ui.setting.LanguageEnum
import java.util.Locale

class Utils {

    /**
     * All members sit in the companion object, so they are called as Utils.name with no instance
     * and keep no state outside the preferences file.
     */
    companion object {

        /**
         * Every accessor opens the file by this name, so renaming it would make all stored values
         * read back as their defaults.
         */
        private val sharedPreferencesName = "mySharedPreference"

        /**
         * Returned by getNoMessageLeft until a count is stored, so a new install starts with 6
         * messages.
         */
        private val defaultNoMessages = 6
        val defaultNoRewardAds = 10
        /**
         * 21600000 ms is 6 hours.
         */
        val milliSecWaitTime = 21600000L //in mill secs
        private val splashScreenWaitTime = 6000L
        private val waitForMessageTimeRangeStart = 8000L //in mill secs
        private val waitForMessageTimeRangeEnd = 15000L //in mill secs
        private val milliSecInDay = 86400000L // 24H in mill secs
        /**
         * Returned as-is by getSupportedLanguages as one comma-separated string, so callers must
         * split it themselves.
         */
        private val languageStringFrom =
            "hi,en,pa,gu,mr,kn,ta,bn,te,ur,ml,as"

        fun setUserName(context: Context, userName: String?) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putString("UserName", userName)
            // commit writes to disk synchronously on the calling thread and returns a success flag
            // that is not checked here.
            editor.commit()
        }

        fun getUserName(context: Context): String? {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
            // Returns an empty string when no name has been saved. Storing null through
            // setUserName removes the key, so that case also reads back as empty.
            return sharedPreferences.getString("UserName", "")
        }

        fun setUserId(context: Context, userId: String?) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putString("UserId", userId)
            editor.commit()
        }

        fun getUserID(context: Context): String? {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
            return sharedPreferences.getString("UserId", "")
        }

        fun setNoMessageLeft(context: Context, numberOfMessageLeft: Int) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt("noMessageLeft", numberOfMessageLeft)
            editor.commit()
        }

        fun getNoMessageLeft(context: Context): Int {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
            // The stored value may be any Int, and no range is enforced on read or write.
            return sharedPreferences.getInt("noMessageLeft", defaultNoMessages)
        }

        fun setNoRewardAdsLeft(context: Context, numberOfMessageLeft: Int) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putInt("noRewardAdsLeft", numberOfMessageLeft)
            editor.commit()
        }

        fun getNoRewardAdsLeft(context: Context): Int {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
            return sharedPreferences.getInt("noRewardAdsLeft", defaultNoRewardAds)
        }

        fun setTimeOfLastMessage(context: Context) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putLong("timeOfLastUse", System.currentTimeMillis())
            editor.commit()
        }

        /**
         * Defaulting to the current time means that, with no stamp stored, the elapsed time works
         * out to about 0 and not the whole epoch.
         */
        private fun getTimeOfLastMessage(context: Context): Long {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
            return sharedPreferences.getLong(
                "timeOfLastUse",
                System.currentTimeMillis()
            )
        }

        fun setUserAgreeWithTerms(context: Context, value: Boolean) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putBoolean("userAgree", value)
            editor.commit()
        }

        fun getUserAgreeWithTerms(context: Context): Boolean {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("userAgree", false)
        }

        fun setUserSharedApp(context: Context, value: Boolean) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putBoolean("userShared", value)
            editor.commit()
        }

        fun getUserSharedApp(context: Context): Boolean {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("userShared", false)
        }

        fun setUserRatedApp(context: Context, value: Boolean) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putBoolean("userRated", value)
            editor.commit()
        }

        fun getUserRatedApp(context: Context): Boolean {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("userRated", false)
        }

        /**
         * Returns the milliseconds elapsed since the last stamp, not a remaining time. For
         * example, now 1000000 and stamp 400000 give 600000. The stamp is read separately for the
         * log and for the return value, so the two can differ slightly.
         */
        fun getTimeLeftToAllowResendMessage(context: Context): Long {

            val currentTime = System.currentTimeMillis()
            Log.i(
                "differenceOfTime",
                "${currentTime}  - ${getTimeOfLastMessage(context)} = ${(currentTime - getTimeOfLastMessage(context))} "
            )

            return currentTime - getTimeOfLastMessage(context)
        }

        fun convertMilliSecondsToHHMMSS(milliSec: Long): String {

            // Worked example: 3725000 ms gives 3725 s, then second 5, minute 62 % 60 = 2 and hour
            // 1, which prints as "1:02:05". Hours wrap at 24, so 25 hours prints as "1:00:00".
            val seconds = milliSec / 1000
            val second = seconds % 60
            val minute = seconds / 60 % 60
            val hour = seconds / (60 * 60) % 24

            return String.format("%d:%02d:%02d", hour, minute, second)
        }


        fun shareApplication(context: Context) {
            // Sends plain text through a chooser, so the user picks the target app. The link is
            // built from the running package name.
            val intent: Intent = Intent(Intent.ACTION_SEND)
            intent.setType("text/plain")
            val shareBody: String =
                "Checkout this new music application : https://play.google.com/store/apps/details?id=" + context.packageName
            val shareSubject: String = "App link"

            intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
            intent.putExtra(Intent.EXTRA_TEXT, shareBody)

            context.startActivity(Intent.createChooser(intent, "Share App Link Via :"))
        }

        fun openAppInPlayStore(context: Context) {
            val uri = Uri.parse("market://details?id=" + context.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // To count with Play market backstack, After pressing back button,
            // to taken back to our application, we need to add following flags to intent.
            val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            } else {
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            }
            goToMarket.addFlags(flags)
            // If no app handles the market scheme, it falls back to the web URL. If that also has
            // no handler, the second ActivityNotFoundException is not caught.
            try {
                context.startActivity(goToMarket, null)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                    ),
                    null
                )
            }
        }

        fun setLanguage(context: Context, language: String) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putString("language", language)
            editor.commit()
        }

        fun getLanguage(context: Context): String {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
            // Keeps only the part before the first hyphen, lowercased. Stored "pt-BR" gives "pt",
            // and the default "EN" gives "en". The !! holds because a missing key returns the
            // non-null default.
            return sharedPreferences.getString("language", LanguageEnum.EN.name)!!.split("-")
                .get(0)
                .lowercase(Locale.getDefault()) //we required only language code like en
        }

        fun showDialogOrNot(context: Context): Boolean {
            // True only at exactly zero, so a negative count returns false.
            return getNoMessageLeft(context) == 0
        }

        fun getSplashWaitTime(): Long {
            return splashScreenWaitTime
        }

        /**
         * Computed on every read, giving a new random delay between 8000 and 15000 ms, both ends
         * included.
         */
        val waitForMessageTime: Long get() {
            return (waitForMessageTimeRangeStart..waitForMessageTimeRangeEnd).random()
        }

        /**
         * Public read-only access to the private default of 6 messages.
         */
        val defaultNoMessage: Int get() {
            return defaultNoMessages
        }

        fun getSupportedLanguages(): String {
            return languageStringFrom
        }
    }
}
