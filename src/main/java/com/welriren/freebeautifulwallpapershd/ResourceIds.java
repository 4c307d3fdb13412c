/*
 * Maps names to fixed int identifiers, so other code can refer to an element by field name instead
 * of a raw number. Every member is static and lives in the nested IdValues holder, so no instance
 * is needed and nothing here changes after initialization. Most fields get their int literal in
 * the declaration. Sixteen are declared blank and get their literal in the static initializer at
 * the end, which runs once when IdValues is first initialized. The values carry no logic: a caller
 * passes a field's int wherever an identifier is expected, and the name only tells the reader
 * which one is meant.
 */
package com.welriren.freebeautifulwallpapershd;

/**
 * The outer class is final and declares nothing but the nested holder, so it serves only as a
 * namespace; a reference reads as ResourceIds.IdValues followed by the field name.
 */
public final class ResourceIds{
	/**
	 * The holder is static, so its fields can be read without any ResourceIds instance. It is
	 * final, so no subclass can redeclare one of its names and hide the value given here. Fields
	 * follow the ASCII order of their names, which puts names starting with an uppercase letter,
	 * such as CropOverlayView, ahead of every lowercase one. Declaring the same name twice in the
	 * holder does not compile.
	 */
	public static final class IdValues{
		/**
		 * A field initialized with an int literal is a compile-time constant. The compiler copies
		 * its value into every class that reads it, and it can serve as a switch case label.
		 * Changing such a literal therefore has no effect on callers that are already compiled
		 * until they are rebuilt. Reading such a field also never triggers initialization of
		 * IdValues.
		 */
		public static final int CropOverlayView = 2131820793;
		public static final int CropProgressBar = 2131820794;
		/**
		 * Name order and value order are unrelated. ImageView_image holds 2131820792, one below
		 * the 2131820793 of CropOverlayView two lines above, and CropProgressBar holds 2131820794.
		 * No value is computed from another, so each literal can be changed alone without shifting
		 * its neighbours.
		 */
		public static final int ImageView_image = 2131820792;
		/**
		 * acceptButton is a blank final: it has no value here and gets 2131820824 in the static
		 * initializer. Because its value is not part of the declaration, it is not a constant
		 * expression. It cannot be a switch case label, and callers read it at run time, which
		 * first initializes IdValues. Java requires each blank static final to be assigned exactly
		 * once in static initialization, so deleting its assignment below, or adding a second one,
		 * is a compile error.
		 */
		public static final int acceptButton;
		public static final int action0 = 2131820926;
		public static final int action_bar = 2131820683;
		/**
		 * action_bar_activity_content holds 2131820544, which is lower than the 2131820683 of
		 * action_bar two lines above. This is another case where sorting by name scatters the
		 * values, so a field's position in this list says nothing about its number.
		 */
		public static final int action_bar_activity_content = 2131820544;
		public static final int action_bar_container = 2131820682;
		public static final int action_bar_root = 2131820678;
		public static final int action_bar_spinner = 2131820545;
		public static final int action_bar_subtitle = 2131820649;
		public static final int action_bar_title = 2131820648;
		public static final int action_container = 2131820923;
		public static final int action_context_bar = 2131820684;
		public static final int action_divider = 2131820930;
		public static final int action_image = 2131820924;
		public static final int action_menu_divider = 2131820546;
		public static final int action_menu_presenter = 2131820547;
		public static final int action_mode_bar = 2131820680;
		public static final int action_mode_bar_stub = 2131820679;
		public static final int action_mode_close_button = 2131820650;
		/**
		 * Each literal in this holder lies between 2131820544 and 2131821030 and so fits below
		 * Integer.MAX_VALUE, 2147483647. action_settings, at 2131821030, still leaves 15662617 of
		 * headroom, so none of these values wraps to a negative int.
		 */
		public static final int action_settings = 2131821030;
		public static final int action_text = 2131820925;
		public static final int actions = 2131820938;
		public static final int activity_chooser_view_content = 2131820651;
		public static final int adCtaContainerRelativeLayout = 2131821016;
		public static final int ad_unit = 2131820719;
		public static final int add = 2131820588;
		public static final int adjust_height = 2131820623;
		public static final int adjust_width = 2131820624;
		public static final int ads_info_relative_layout = 2131820699;
		public static final int ads_native_grid_recycler_view_dark_container_linear_layout = 2131820718;
		public static final int alertTitle = 2131820671;
		public static final int all = 2131820567;
		public static final int always = 2131820625;
		public static final int ampm_hitspace = 2131820962;
		public static final int ampm_label = 2131820963;
		public static final int animator = 2131820741;
		public static final int app_bar_layout = 2131820713;
		public static final int auto = 2131820595;
		public static final int automatic = 2131820643;
		public static final int back_arrow_linear_layout = 2131820768;
		/**
		 * banner is another blank final, set to 2131820712 in the static initializer. The same
		 * rules as for acceptButton apply: it is no switch label, it is read at run time, and it
		 * must be assigned exactly once.
		 */
		public static final int banner;
		public static final int basic = 2131820568;
		public static final int beginning = 2131820621;
		public static final int birthday_edit_text = 2131820774;
		public static final int birthday_text_input_layout = 2131820773;
		public static final int bodyTextView = 2131820914;
		public static final int bottom = 2131820596;
		public static final int bottomContainer = 2131820821;
		public static final int box_count = 2131820640;
		public static final int button = 2131820641;
		public static final int buttonPanel = 2131820658;
		public static final int buttons_container = 2131820761;
		/**
		 * cancelButton, also blank, receives 2131820823 in the static block, exactly one below the
		 * 2131820824 of acceptButton. The two are distinct ints, so code that compares an incoming
		 * identifier against both can tell them apart, even though their declarations are far
		 * apart here.
		 */
		public static final int cancelButton;
		public static final int cancel_action = 2131820927;
		/**
		 * cancel_button, with literal 2131820747, is a separate field from cancelButton and holds
		 * a different number. Names that differ only by underscores and case name different
		 * identifiers. Choosing one where the other was meant compiles fine and yields the other
		 * identifier.
		 */
		public static final int cancel_button = 2131820747;
		public static final int center = 2131820597;
		public static final int centerCrop = 2131820615;
		public static final int centerInside = 2131820616;
		public static final int center_horizontal = 2131820598;
		public static final int center_vertical = 2131820599;
		public static final int center_view = 2131820956;
		public static final int chains = 2131820569;
		public static final int checkbox = 2131820674;
		public static final int chronometer = 2131820934;
		public static final int clear_search = 2131820996;
		public static final int clip_horizontal = 2131820608;
		public static final int clip_vertical = 2131820609;
		public static final int collapseActionView = 2131820626;
		public static final int collapsing_toolbar_layout = 2131820714;
		/**
		 * The fields prefixed com_facebook_ form one run in name order, with values between
		 * 2131820743 and 2131820755. Like every literal field they are constants; the prefix only
		 * groups them by name and changes nothing about how they are read.
		 */
		public static final int com_facebook_body_frame = 2131820751;
		public static final int com_facebook_button_xout = 2131820753;
		public static final int com_facebook_device_auth_instructions = 2131820746;
		public static final int com_facebook_fragment_container = 2131820743;
		public static final int com_facebook_login_activity_progress_bar = 2131820748;
		public static final int com_facebook_smart_instructions_0 = 2131820749;
		public static final int com_facebook_smart_instructions_or = 2131820750;
		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131820755;
		public static final int com_facebook_tooltip_bubble_view_text_body = 2131820754;
		public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131820752;
		public static final int confirmation_code = 2131820744;
		public static final int container = 2131820706;
		public static final int containerRelativeLayout = 2131820910;
		public static final int contentPanel = 2131820661;
		public static final int content_email_login_subtitle_relative_layout = 2131820765;
		public static final int content_email_login_subtitle_text_view = 2131820766;
		public static final int content_email_login_warning_relative_layout = 2131820764;
		public static final int content_email_missing_relative_layout = 2131820767;
		public static final int content_login_policies_message_text_view = 2131820705;
		public static final int content_policies_message_container = 2131820704;
		public static final int content_wallpaper_author_display_name_text_view = 2131820787;
		public static final int content_wallpaper_author_preview_image_view = 2131820786;
		public static final int content_wallpaper_author_url_text_view = 2131820788;
		public static final int content_wallpaper_container_relative_layout = 2131820778;
		public static final int content_wallpaper_description_text_view = 2131820780;
		public static final int content_wallpaper_downloads_count_text_view = 2131820784;
		public static final int content_wallpaper_license_text_view = 2131820781;
		public static final int content_wallpaper_likes_count_text_view = 2131820782;
		public static final int content_wallpaper_set_as_wallpaper_relative_layout = 2131820785;
		public static final int content_wallpaper_title_text_view = 2131820779;
		public static final int content_wallpaper_views_count_text_view = 2131820783;
		public static final int continue_with_facebook_button_relative_layout = 2131820710;
		public static final int control = 2131820859;
		public static final int coordinator_layout = 2131820702;
		public static final int create_account_relative_layout = 2131820775;
		public static final int cropImageView = 2131820791;
		/**
		 * The six crop_image_menu_ fields take the consecutive values 2131821024 through
		 * 2131821029. By value the order is rotate_left, rotate_right, flip, flip_horizontally,
		 * flip_vertically, crop, so crop comes first by name but last by value.
		 */
		public static final int crop_image_menu_crop = 2131821029;
		public static final int crop_image_menu_flip = 2131821026;
		public static final int crop_image_menu_flip_horizontally = 2131821027;
		public static final int crop_image_menu_flip_vertically = 2131821028;
		public static final int crop_image_menu_rotate_left = 2131821024;
		public static final int crop_image_menu_rotate_right = 2131821025;
		public static final int ctaContainer = 2131820911;
		public static final int ctaTextView = 2131820912;
		public static final int cta_button = 2131821001;
		public static final int custom = 2131820668;
		public static final int customAdsAdActivityFragmentContainer = 2131820698;
		public static final int customAdsGiftCircleRelativeLayout = 2131820834;
		public static final int customAdsGiftCloseImageView = 2131820833;
		public static final int customAdsGiftContainerRelativeLayout = 2131820832;
		public static final int customBannerAdImageContainerRelativeLayout = 2131820998;
		public static final int customBannerAdImageView = 2131820999;
		public static final int customBannerAdSimpleBlock1DescriptionTextView = 2131821007;
		public static final int customBannerAdSimpleBlock1TitleTextView = 2131821006;
		public static final int customBannerAdSimpleBlock2TitleTextView = 2131821009;
		public static final int customBannerAdSimpleBlock3Line1TextView = 2131821011;
		public static final int customBannerAdSimpleBlock3Line2TextView = 2131821012;
		public static final int customBannerAdSimpleCTATextView = 2131821002;
		public static final int customBannerAdSimpleContainerRelativeLayout = 2131821000;
		public static final int customBannerAdSimpleLogoImageView = 2131821003;
		public static final int customBannerAdSimpleTextBlock1LinearLayout = 2131821005;
		public static final int customBannerAdSimpleTextBlock2LinearLayout = 2131821008;
		public static final int customBannerAdSimpleTextBlock3LinearLayout = 2131821010;
		public static final int customBannerAdSimpleTextBlockContainerRelativeLayout = 2131821004;
		public static final int customInterstitialAdInterstitialContainerRelativeLayout = 2131820862;
		public static final int customInterstitialAdInterstitialListWithActionActionButton = 2131820867;
		public static final int customInterstitialAdInterstitialListWithActionCloseImageView = 2131820864;
		public static final int customInterstitialAdInterstitialListWithActionCloseRelativeLayout = 2131820863;
		public static final int customInterstitialAdInterstitialListWithActionDescriptionTextView = 2131820866;
		public static final int customInterstitialAdInterstitialListWithActionDownloadItemsListView = 2131820868;
		public static final int customInterstitialAdInterstitialListWithActionItemDescriptionTextView = 2131820873;
		public static final int customInterstitialAdInterstitialListWithActionItemFreeTextView = 2131820874;
		public static final int customInterstitialAdInterstitialListWithActionItemLogoImageView = 2131820870;
		public static final int customInterstitialAdInterstitialListWithActionItemLogoProgressBar = 2131820871;
		public static final int customInterstitialAdInterstitialListWithActionItemTitleTextView = 2131820872;
		public static final int customInterstitialAdInterstitialListWithActionOptionsLinearLayout = 2131820865;
		public static final int customInterstitialAdInterstitialListWithActionProgressBar = 2131820869;
		public static final int customInterstitialAdSimpleCloseImageView = 2131820878;
		public static final int customInterstitialAdSimpleContainerLinearLayout = 2131820879;
		public static final int customInterstitialAdSimpleDescriptionTextView = 2131820885;
		public static final int customInterstitialAdSimpleFreeTextView = 2131820882;
		public static final int customInterstitialAdSimpleInstallButtonRelativeLayout = 2131820886;
		public static final int customInterstitialAdSimpleInstallIconImageView = 2131820887;
		public static final int customInterstitialAdSimpleInstallTextView = 2131820888;
		public static final int customInterstitialAdSimpleLogoImageView = 2131820880;
		public static final int customInterstitialAdSimplePreviewImageView = 2131820883;
		public static final int customInterstitialAdSimpleProgressBar = 2131820889;
		public static final int customInterstitialAdSimpleTitle2TextView = 2131820884;
		public static final int customInterstitialAdSimpleTitleTextView = 2131820881;
		public static final int customInterstitialAdYesOrNotContainerLinearLayout = 2131820875;
		public static final int customPanel = 2131820667;
		public static final int customSliderAdSimpleContainerFrameLayout = 2131820839;
		public static final int customSliderAdSimpleDrawerLayout = 2131820831;
		public static final int customSliderAdSimpleDrawerListView = 2131820841;
		public static final int customSliderAdSimpleItemElementLogoImageView = 2131820842;
		public static final int customSliderAdSimpleItemElementLogoProgressBar = 2131820843;
		public static final int customSliderAdSimpleItemElementMoreThanImageView = 2131820845;
		public static final int customSliderAdSimpleItemElementTitleTextView = 2131820844;
		public static final int customSliderAdSimpleItemSectionTitleTextView = 2131820846;
		public static final int customSliderAdSimpleSliderTabImageButton = 2131820840;
		public static final int custom_ads_interstitial_subscribe_email_edit_text = 2131820890;
		public static final int custom_ads_interstitial_yes_or_not_not_relative_layout = 2131820877;
		public static final int custom_ads_interstitial_yes_or_not_yes_relative_layout = 2131820876;
		public static final int custom_ads_policies_body_text_view = 2131820817;
		public static final int custom_ads_privacy_policies_close_relative_layout = 2131820816;
		public static final int dark = 2131820633;
		public static final int date = 2131820798;
		public static final int date_keyboard = 2131820548;
		public static final int date_month_int = 2131820549;
		public static final int date_picker = 2131820795;
		public static final int date_picker_day = 2131820739;
		public static final int date_picker_header = 2131820735;
		public static final int date_picker_month = 2131820738;
		public static final int date_picker_month_and_day = 2131820737;
		public static final int date_picker_year = 2131820740;
		public static final int date_text = 2131820796;
		public static final int day_picker_selected_date_layout = 2131820736;
		public static final int decimal = 2131820951;
		public static final int decimal_separator = 2131820950;
		public static final int decor_content_parent = 2131820681;
		public static final int default_activity_button = 2131820654;
		public static final int delete = 2131820800;
		public static final int design_bottom_sheet = 2131820807;
		public static final int design_menu_item_action_area = 2131820814;
		public static final int design_menu_item_action_area_stub = 2131820813;
		public static final int design_menu_item_text = 2131820812;
		public static final int design_navigation_view = 2131820811;
		public static final int dialog_custom_ads_subscribe_email_edit_text = 2131820818;
		public static final int dialog_custom_ads_subscribe_no_button = 2131820819;
		public static final int dialog_custom_ads_subscribe_yes_button = 2131820820;
		public static final int disableHome = 2131820577;
		public static final int display_always = 2131820644;
		public static final int divider = 2131820801;
		public static final int done_button = 2131820921;
		public static final int edit_query = 2131820685;
		public static final int email_button_relative_layout = 2131820763;
		public static final int email_edit_text = 2131820757;
		public static final int email_text_input_layout = 2131820756;
		public static final int empty_item = 2131820847;
		public static final int end = 2131820600;
		public static final int endCount = 2131820981;
		public static final int endDate = 2131820983;
		public static final int endGroup = 2131820979;
		public static final int endSpinner = 2131820980;
		public static final int end_padder = 2131820944;
		public static final int enterAlways = 2131820583;
		public static final int enterAlwaysCollapsed = 2131820584;
		public static final int error = 2131820954;
		public static final int exitUntilCollapsed = 2131820585;
		public static final int expand_activities_button = 2131820652;
		public static final int expanded_menu = 2131820673;
		public static final int expiration_picker = 2131820860;
		public static final int expiration_seperator = 2131820861;
		public static final int fab = 2131820701;
		public static final int facebook_button_relative_layout = 2131820762;
		public static final int female_button_relative_layout = 2131820777;
		public static final int ffwd = 2131820851;
		public static final int fields_linear_layout = 2131820770;
		public static final int fields_scroll_view = 2131820769;
		public static final int fill = 2131820610;
		public static final int fill_horizontal = 2131820611;
		public static final int fill_vertical = 2131820601;
		public static final int first = 2131820906;
		public static final int fit = 2131820571;
		public static final int fitCenter = 2131820617;
		public static final int fixed = 2131820635;
		public static final int fixed_height = 2131820572;
		public static final int fixed_width = 2131820573;
		public static final int fourth = 2131820909;
		public static final int freqSpinner = 2131820967;
		public static final int gender_female = 2131820892;
		public static final int gender_male = 2131820891;
		public static final int giftIconImageView = 2131820835;
		public static final int giftLine1TextView = 2131820836;
		public static final int giftLine2TextView = 2131820837;
		public static final int giftLine3TextView = 2131820838;
		public static final int header = 2131820703;
		/**
		 * A field's name is what callers compile against. Renaming one, spelling included, breaks
		 * every reference at compile time. Changing only a literal compiles everywhere but reaches
		 * callers that are already compiled only after they are rebuilt.
		 */
		public static final int hms_picker = 2131820896;
		public static final int hms_text = 2131820897;
		public static final int home = 2131820550;
		public static final int homeAsUp = 2131820578;
		public static final int horizontal_scroll_view = 2131820947;
		public static final int hour_space = 2131820957;
		public static final int hours = 2131820959;
		public static final int hours_label = 2131820899;
		public static final int hours_ones = 2131820898;
		public static final int hours_seperator = 2131820990;
		public static final int hours_tens = 2131820989;
		public static final int icon = 2131820656;
		public static final int icon_group = 2131820939;
		public static final int icon_only = 2131820630;
		public static final int ifRoom = 2131820627;
		public static final int image = 2131820653;
		public static final int image_view = 2131820733;
		public static final int image_view_background = 2131820732;
		public static final int info = 2131820935;
		public static final int inline = 2131820642;
		public static final int interval = 2131820972;
		public static final int intervalGroup = 2131820970;
		public static final int intervalPostText = 2131820973;
		public static final int intervalPreText = 2131820971;
		public static final int item_touch_helper_previous_elevation = 2131820551;
		public static final int key_left = 2131820985;
		public static final int key_middle = 2131820986;
		public static final int key_right = 2131820987;
		public static final int keyboard_indicator = 2131820802;
		public static final int keyboard_pager = 2131820803;
		public static final int label = 2131820952;
		public static final int large = 2131820646;
		public static final int largeLabel = 2131820805;
		public static final int laterButton = 2131820829;
		public static final int left = 2131820602;
		public static final int light = 2131820634;
		public static final int line1 = 2131820940;
		public static final int line3 = 2131820942;
		public static final int listMode = 2131820574;
		public static final int list_item = 2131820655;
		public static final int location = 2131820994;
		public static final int login_message = 2131820709;
		public static final int logoImageView = 2131820826;
		public static final int male_button_relative_layout = 2131820776;
		public static final int masked = 2131821023;
		public static final int media_actions = 2131820929;
		public static final int mediacontroller_progress = 2131820854;
		public static final int messenger_send_button = 2131820922;
		public static final int middle = 2131820622;
		public static final int mini = 2131820620;
		public static final int minus_label = 2131820953;
		public static final int minutes = 2131820961;
		public static final int minutes_label = 2131820902;
		public static final int minutes_ones = 2131820901;
		public static final int minutes_space = 2131820960;
		public static final int minutes_tens = 2131820900;
		public static final int month = 2131820797;
		public static final int monthGroup = 2131820976;
		public static final int month_text_view = 2131820742;
		public static final int multiply = 2131820589;
		public static final int name_edit_text = 2131820772;
		public static final int name_text_input_layout = 2131820771;
		/**
		 * This blank field gets 2131821014 in the static block. The nativeAd group mixes both
		 * kinds: nativeAdContainerRelativeLayout (2131821013) and
		 * nativeAdDescriptionContainerRelativeLayout (2131821019) are literal constants. The five
		 * blank members receive 2131821014, 2131821015, 2131821017, 2131821018 and 2131821020. The
		 * gap at 2131821016 is held by adCtaContainerRelativeLayout. Only the two containers in
		 * this group can appear in a switch case label.
		 */
		public static final int nativeAdBodyBodyContainerLinearLayout;
		public static final int nativeAdContainerRelativeLayout = 2131821013;
		public static final int nativeAdCtaTextView;
		public static final int nativeAdDescriptionContainerRelativeLayout = 2131821019;
		public static final int nativeAdDescriptionTextView;
		public static final int nativeAdLogoImageView;
		public static final int nativeAdTitleTextView;
		/**
		 * The snake_case native_ad_ fields are separate from the camelCase nativeAd ones and hold
		 * different numbers. For example, native_ad_icon is 2131820720, while
		 * nativeAdLogoImageView is set to 2131821015, so the two spellings never name the same
		 * identifier.
		 */
		public static final int native_ad_body = 2131820724;
		public static final int native_ad_call_to_action = 2131820729;
		public static final int native_ad_call_to_action_message = 2131820728;
		public static final int native_ad_container_card = 2131820730;
		public static final int native_ad_icon = 2131820720;
		public static final int native_ad_media_container = 2131820725;
		public static final int native_ad_preview = 2131820726;
		public static final int native_ad_recommended = 2131820722;
		public static final int native_ad_recommended_message = 2131820723;
		public static final int native_ad_subtitle = 2131820727;
		public static final int native_ad_title = 2131820721;
		public static final int navigation_header_container = 2131820810;
		public static final int never = 2131820628;
		public static final int never_display = 2131820645;
		public static final int next = 2131820852;
		public static final int noButton = 2131820830;
		public static final int none = 2131820570;
		public static final int normal = 2131820575;
		public static final int notification_background = 2131820937;
		public static final int notification_main_column = 2131820932;
		public static final int notification_main_column_container = 2131820931;
		public static final int number = 2131820949;
		public static final int number_picker = 2131820945;
		public static final int number_text = 2131820948;
		public static final int number_view_container = 2131820946;
		public static final int numbers_key = 2131820552;
		public static final int off = 2131820612;
		public static final int ok_cancel_buttons_layout = 2131820920;
		public static final int on = 2131820613;
		public static final int onTouch = 2131820614;
		public static final int open_graph = 2131820637;
		public static final int optionSwitchCompat = 2131820916;
		public static final int options = 2131820969;
		public static final int optionsContainerRelativeLayout = 2131820915;
		public static final int other_options_button_relative_layout = 2131820711;
		public static final int oval = 2131820618;
		public static final int packed = 2131820565;
		public static final int page = 2131820638;
		public static final int parallax = 2131820606;
		public static final int parent = 2131820562;
		public static final int parentPanel = 2131820660;
		public static final int password_edit_text = 2131820759;
		public static final int password_text_input_layout = 2131820758;
		public static final int pin = 2131820607;
		public static final int play = 2131820850;
		public static final int postEndCount = 2131820982;
		public static final int prev = 2131820848;
		public static final int preview_progress_bar = 2131820789;
		public static final int progressBar = 2131820895;
		public static final int progress_bar = 2131820745;
		public static final int progress_circular = 2131820553;
		public static final int progress_horizontal = 2131820554;
		public static final int radio = 2131820676;
		public static final int rectangle = 2131820619;
		/**
		 * recyclerView is blank and set to 2131820893 in the static block. recycler_view on the
		 * next line is a literal constant, 2131820731. They are different identifiers despite the
		 * similar names, and only the second can be a switch label.
		 */
		public static final int recyclerView;
		public static final int recycler_view = 2131820731;
		public static final int repeatMonthlyByNthDayOfMonth = 2131820977;
		public static final int repeatMonthlyByNthDayOfTheWeek = 2131820978;
		public static final int repeat_switch = 2131820968;
		public static final int rew = 2131820849;
		public static final int right = 2131820603;
		public static final int right_icon = 2131820936;
		public static final int right_side = 2131820933;
		public static final int screen = 2131820590;
		public static final int scroll = 2131820586;
		public static final int scrollIndicatorDown = 2131820666;
		public static final int scrollIndicatorUp = 2131820662;
		public static final int scrollView = 2131820663;
		public static final int scrollable = 2131820636;
		public static final int searchBox = 2131820995;
		public static final int search_badge = 2131820687;
		public static final int search_bar = 2131820686;
		public static final int search_button = 2131820688;
		public static final int search_close_btn = 2131820693;
		public static final int search_edit_frame = 2131820689;
		public static final int search_go_btn = 2131820695;
		public static final int search_mag_icon = 2131820690;
		public static final int search_plate = 2131820691;
		public static final int search_src_text = 2131820692;
		public static final int search_voice_btn = 2131820696;
		public static final int second = 2131820907;
		public static final int seconds_label = 2131820905;
		public static final int seconds_ones = 2131820904;
		public static final int seconds_tens = 2131820903;
		public static final int select_dialog_listview = 2131820697;
		public static final int separator = 2131820958;
		public static final int shortcut = 2131820675;
		public static final int showCustom = 2131820579;
		public static final int showHome = 2131820580;
		public static final int showTitle = 2131820581;
		public static final int shutter = 2131820857;
		public static final int sign_in_button_relative_layout = 2131820760;
		public static final int small = 2131820647;
		public static final int smallLabel = 2131820804;
		public static final int snackbar_action = 2131820809;
		public static final int snackbar_text = 2131820808;
		public static final int snap = 2131820587;
		public static final int space_linear_layout = 2131820918;
		public static final int spacer = 2131820659;
		public static final int spinner_item = 2131820984;
		public static final int split_action_bar = 2131820555;
		public static final int spread = 2131820563;
		public static final int spread_inside = 2131820566;
		public static final int src_atop = 2131820591;
		public static final int src_in = 2131820592;
		public static final int src_over = 2131820593;
		public static final int standard = 2131820631;
		public static final int start = 2131820604;
		public static final int status_bar_latest_event_content = 2131820928;
		public static final int submenuarrow = 2131820677;
		public static final int submit_area = 2131820694;
		public static final int subtitle_text_view = 2131820917;
		public static final int subtitles = 2131820858;
		/**
		 * swipeRefreshLayout and tabLayout are both blank, with 2131820894 and 2131820717 assigned
		 * below. Being declared next to each other implies no relation between their values.
		 * swipeRefreshLayout does sit one above recyclerView's 2131820893.
		 */
		public static final int swipeRefreshLayout;
		public static final int tabLayout;
		public static final int tabMode = 2131820576;
		/**
		 * Both termsOfService fields are blank. The subtitle gets 2131820822 and the text
		 * 2131820825, so with cancelButton (2131820823) and acceptButton (2131820824) these four
		 * blank fields fill the run 2131820822 to 2131820825 without gaps.
		 */
		public static final int termsOfServiceSubtitleTextView;
		public static final int termsOfServiceTextView;
		public static final int text = 2131820943;
		public static final int text2 = 2131820941;
		public static final int textDialog = 2131820827;
		public static final int textSpacerNoButtons = 2131820665;
		public static final int textSpacerNoTitle = 2131820664;
		public static final int text_input_password_toggle = 2131820815;
		public static final int text_view = 2131820734;
		public static final int textinput_counter = 2131820556;
		public static final int textinput_error = 2131820557;
		public static final int third = 2131820908;
		public static final int thumbnailImageView = 2131820919;
		public static final int time = 2131820855;
		public static final int time_current = 2131820853;
		public static final int time_display = 2131820955;
		public static final int time_display_background = 2131820965;
		public static final int time_offset = 2131820993;
		public static final int time_picker = 2131820966;
		public static final int time_picker_dialog = 2131820964;
		public static final int time_zone = 2131820992;
		public static final int timer_time_text = 2131820988;
		public static final int timezonelist = 2131820997;
		public static final int title = 2131820657;
		public static final int titleDividerNoCustom = 2131820672;
		public static final int titleTextView = 2131820913;
		public static final int title_container = 2131820707;
		public static final int title_template = 2131820670;
		public static final int title_text_view = 2131820708;
		/**
		 * toolbar is blank and set to 2131820700. That value falls between
		 * ads_info_relative_layout (2131820699) and fab (2131820701), which are both literal
		 * constants.
		 */
		public static final int toolbar;
		public static final int top = 2131820605;
		public static final int topPanel = 2131820669;
		public static final int touch_outside = 2131820806;
		public static final int transition_current_scene = 2131820558;
		public static final int transition_scene_layoutid_cache = 2131820559;
		public static final int unknown = 2131820639;
		public static final int up = 2131820560;
		public static final int useLogo = 2131820582;
		public static final int value = 2131820991;
		public static final int video_frame = 2131820856;
		/**
		 * viewPager is blank and set to 2131820790. That value falls between preview_progress_bar
		 * (2131820789) and cropImageView (2131820791).
		 */
		public static final int viewPager;
		public static final int view_offset_helper = 2131820561;
		public static final int visible = 2131821022;
		public static final int wallpaper_preview_container_relative_layout = 2131820715;
		public static final int wallpaper_preview_image_view = 2131820716;
		public static final int weekGroup = 2131820974;
		public static final int weekGroup2 = 2131820975;
		/**
		 * welcomeTextView is blank and set to 2131821021. That value lies between
		 * nativeAdDescriptionTextView (2131821020) and visible (2131821022), the latter a literal
		 * constant.
		 */
		public static final int welcomeTextView;
		public static final int wide = 2131820632;
		public static final int withText = 2131820629;
		public static final int wrap = 2131820564;
		public static final int wrap_content = 2131820594;
		public static final int year_label = 2131820799;
		/**
		 * yesButton closes the list in name order. With laterButton and noButton it holds the
		 * consecutive values 2131820828, 2131820829 and 2131820830, so the three button fields
		 * stay distinct.
		 */
		public static final int yesButton = 2131820828;

		static {
			// Runs once, during class initialization of IdValues. That happens the first time code
			// reads one of the sixteen blank fields, because reads of literal fields are inlined
			// and do not trigger it. The JVM makes other threads wait until initialization
			// finishes, so no reader outside it sees a blank field's default 0. Each line assigns
			// a plain literal and none reads another field, so the order of these lines does not
			// matter.
			nativeAdBodyBodyContainerLinearLayout = 2131821014;
			nativeAdTitleTextView = 2131821018;
			acceptButton = 2131820824;
			tabLayout = 2131820717;
			nativeAdDescriptionTextView = 2131821020;
			banner = 2131820712;
			swipeRefreshLayout = 2131820894;
			cancelButton = 2131820823;
			nativeAdLogoImageView = 2131821015;
			nativeAdCtaTextView = 2131821017;
			termsOfServiceSubtitleTextView = 2131820822;
			toolbar = 2131820700;
			viewPager = 2131820790;
			termsOfServiceTextView = 2131820825;
			recyclerView = 2131820893;
			// welcomeTextView is the last of the sixteen assignments. Once this block completes,
			// every blank final in IdValues holds its literal for the rest of the program's run. A
			// new blank field needs its own single assignment in this block.
			welcomeTextView = 2131821021;
		}
	}
}
