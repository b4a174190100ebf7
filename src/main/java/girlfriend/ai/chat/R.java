package girlfriend.ai.chat;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int rotation = 2130837549;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int color_main_variant = 2131034164;
        public static final int gray = 2131034216;
        public static final int ic_launcher_background = 2131034222;
        public static final int light_main = 2131034223;
        public static final int main_color = 2131034553;
        public static final int popup_color = 2131034733;
        public static final int teal_700 = 2131034763;
        public static final int transparent = 2131034771;
        public static final int white = 2131034773;

        private color() {
        }
    }

    public static final class dimen {
        public static final int button_height = 2131099731;
        public static final int margin_extra_large = 2131100020;
        public static final int margin_extra_small = 2131100021;
        public static final int min_height = 2131100061;
        public static final int min_width = 2131100062;
        public static final int online_image_icon = 2131100273;
        public static final int padding_large = 2131100274;
        public static final int padding_small = 2131100275;
        public static final int send_button_width = 2131100277;
        public static final int settings_margin = 2131100278;
        public static final int text_small = 2131100287;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ai_girl_image = 2131165298;
        public static final int ai_girl_image_2 = 2131165299;
        public static final int button_background = 2131165311;
        public static final int edit_text_custom_input = 2131165319;
        public static final int ic_launcher_background = 2131165327;
        public static final int ic_launcher_foreground = 2131165328;
        public static final int load_icon = 2131165336;
        public static final int loading = 2131165337;
        public static final int online_icon = 2131165406;
        public static final int send_icon = 2131165409;
        public static final int settings_icon = 2131165410;

        private drawable() {
        }
    }

    public static final class font {
        public static final int roborto_regular = 2131230720;
        public static final int roboto_bold = 2131230721;

        private font() {
        }
    }

    public static final class id {
        public static final int action_chatFragment_to_settingFragment = 2131296315;
        public static final int action_settingFragment_to_user_create_fragment = 2131296325;
        public static final int action_splashFragment_to_chatFragment = 2131296326;
        public static final int action_splashFragment_to_user_create_fragment = 2131296327;
        public static final int action_user_create_fragment_to_chatFragment = 2131296329;
        public static final int activity_repository_nav_host = 2131296332;
        public static final int agreementText = 2131296334;
        public static final int appName = 2131296345;
        public static final int chatEditBox = 2131296379;
        public static final int chatFragment = 2131296380;
        public static final int createButton = 2131296404;
        public static final int deleteChat = 2131296417;
        public static final int deleteUser = 2131296418;
        public static final int editText = 2131296456;
        public static final int enterUsername = 2131296465;
        public static final int iAgreeButton = 2131296505;
        public static final int imageView = 2131296512;
        public static final int imageView2 = 2131296513;
        public static final int imageView3 = 2131296514;
        public static final int languageSpinner = 2131296526;
        public static final int messageLeftText = 2131296568;
        public static final int navigation = 2131296604;
        public static final int nextButton = 2131296616;
        public static final int orTextView = 2131296630;
        public static final int privacyPolicyButton = 2131296649;
        public static final int progress = 2131296650;
        public static final int progressBar = 2131296651;
        public static final int rateAppButton = 2131296657;
        public static final int recyclerView = 2131296660;
        public static final int rotationImageLoading = 2131296666;
        public static final int sendButton = 2131296693;
        public static final int settingButton = 2131296694;
        public static final int settingFragment = 2131296695;
        public static final int shareAppButton = 2131296696;
        public static final int splashFragment = 2131296716;
        public static final int text = 2131296755;
        public static final int textView = 2131296762;
        public static final int textView1 = 2131296763;
        public static final int timeLeft = 2131296775;
        public static final int typingText = 2131296792;
        public static final int userCreatedText = 2131296798;
        public static final int user_create_fragment = 2131296799;
        public static final int watchAddButton = 2131296811;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492892;
        public static final int dialog_agreement_fragment = 2131492910;
        public static final int dialog_fragment = 2131492911;
        public static final int fragment_chat = 2131492913;
        public static final int fragment_home = 2131492914;
        public static final int fragment_setting = 2131492915;
        public static final int fragment_splash = 2131492916;
        public static final int load_state_view = 2131492919;
        public static final int recycler_view_item_boy = 2131492983;
        public static final int recycler_view_item_girl = 2131492984;
        public static final int spinner_item = 2131492988;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int navigation = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static final int Interstitial_ads_id = 2131820544;
        public static final int agreement_text = 2131820573;
        public static final int agreement_text_short = 2131820574;
        public static final int app_id = 2131820576;
        public static final int app_name = 2131820577;
        public static final int chat_deleted = 2131820588;
        public static final int default_ai_name = 2131820591;
        public static final int empty_message = 2131820596;
        public static final int enter_your_username = 2131820597;
        public static final int error_message_not_sent = 2131820600;
        public static final int error_occured = 2131820602;
        public static final int girl_character_name = 2131820606;
        public static final int home_fragment = 2131820608;
        public static final int i_accept_the_term_of_use = 2131820609;
        public static final int invalid_user = 2131820611;
        public static final int next = 2131820703;
        public static final int no_ads_available = 2131820704;
        public static final int online = 2131820705;
        public static final int privacy_str = 2131820711;
        public static final int rate_app = 2131820712;
        public static final int reward_add_id = 2131820720;
        public static final int share_app = 2131820722;
        public static final int translate_incoming_messages = 2131820724;
        public static final int type_username = 2131820725;
        public static final int typing = 2131820726;
        public static final int user_agreement_title = 2131820727;
        public static final int user_created_successfully = 2131820728;
        public static final int wait = 2131820729;
        public static final int watch_ads_messages = 2131820730;

        private string() {
        }
    }

    public static final class style {
        public static final int ButtonStyle = 2131886350;
        public static final int SpinnerDropDownItem = 2131886450;
        public static final int SpinnerItem = 2131886451;
        public static final int Theme_AiGirlfriend = 2131886574;
        public static final int buttonStyle = 2131887143;
        public static final int textViewStyle = 2131887145;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
