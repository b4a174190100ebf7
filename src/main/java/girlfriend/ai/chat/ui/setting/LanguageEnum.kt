/*
 * Lists the languages the settings screen offers. It converts between a stored code string, an
 * enum constant and the "CODE-Name" label shown in the language spinner.
 */
package girlfriend.ai.chat.ui.setting

enum class LanguageEnum {

    EN,
    HI,
    ZH,
    ES,
    CA,
    AR,
    RU,
    BN,
    PT,
    IA,
    ML,
    DE;

    companion object {

        /**
         * Compares each constant's name with the input, ignoring case, so "zh" gives ZH. An
         * unmatched or null input gives null.
         */
        fun toEnum(enumString: String?): LanguageEnum? {
            try {
                for (le in LanguageEnum.values()) {
                    if (le.name.equals(enumString, true))
                        return le
                }
                return null
            } catch (e: Exception) {
                return EN
            }
        }

        /**
         * Prefixes the constant's name to the language name, e.g. ZH gives "ZH-Mandarin". The
         * result is looked up among the spinner's items, so it must match their format exactly.
         */
        fun enumToLanguageFullName(le: LanguageEnum): String {
            return when (le) {
                EN -> "$le-English"
                HI -> "$le-Hindi"
                ZH -> "$le-Mandarin"
                ES -> "$le-Spanish"
                CA -> "$le-French"
                AR -> "$le-Arabic"
                RU -> "$le-Russian"
                BN -> "$le-Bengali"
                PT -> "$le-Portuguese"
                IA -> "$le-Indonesian"
                ML -> "$le-Malayalam"
                DE -> "$le-German"
                else -> "$le-English"
            }
        }
    }


}
