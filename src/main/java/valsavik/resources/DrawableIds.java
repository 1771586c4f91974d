/*
 * Maps drawable names to integer resource ids, one static int field per drawable. The fields are
 * listed in name order and their values grow down the list, but there are gaps between some
 * neighbours, so one id cannot be derived from another by a fixed offset and each must be read
 * through its own field.
 */
package valsavik.resources;

public final class DrawableIds {
    /**
     * As in the other id tables, the fields are static but not final, so they are read at run time
     * rather than inlined, and they are not constant expressions usable as switch case labels.
     */
    public static int add = 2131230953;
    public static int autofill_yelling_guy = 2131230960;
    public static int avatar_background = 2131230961;
    public static int ball_on_hill = 2131230975;
    public static int button_black_outline = 2131231004;
    public static int button_error_outline = 2131231005;
    public static int circle_button = 2131231017;
    public static int computer_guy_walking = 2131231045;
    public static int computer_with_app = 2131231046;
    public static int cursor = 2131231047;
    public static int email_window = 2131231094;
    /**
     * faint_border and the four fastscroll_ entries hold five consecutive ids, and each line or
     * thumb entry sits directly before its _drawable variant.
     */
    public static int faint_border = 2131231111;
    public static int fastscroll_line = 2131231112;
    public static int fastscroll_line_drawable = 2131231113;
    public static int fastscroll_thumb = 2131231114;
    public static int fastscroll_thumb_drawable = 2131231115;
    public static int gray_button = 2131231128;
    public static int gray_circle = 2131231129;
    public static int grid_pager_tab_selector = 2131231130;
    public static int guy_with_horn = 2131231132;
    /**
     * The first three ic_ ids are consecutive; the next two steps jump by nine and then by five.
     */
    public static int ic_barcode_square_reticle = 2131231143;
    public static int ic_baseline_qr_code_scanner_24 = 2131231144;
    public static int ic_biometric = 2131231145;
    public static int ic_card_logo_amex = 2131231154;
    public static int ic_copy_material_design = 2131231159;
    public static int ic_copy_small = 2131231160;
    /**
     * From ic_copy_small to ic_edit_material the value jumps by 843, the largest gap in the class,
     * so the ic_ entries span two separate id ranges.
     */
    public static int ic_edit_material = 2131232003;
    public static int ic_first_card_image = 2131232007;
    public static int ic_info_material = 2131232012;
    public static int ic_launch = 2131232036;
    public static int ic_launcher_background = 2131232037;
    public static int ic_launcher_foreground = 2131232038;
    public static int ic_logo = 2131232040;
    public static int ic_logo_transparent = 2131232041;
    public static int ic_recents = 2131232051;
    public static int ic_sad_cat = 2131232052;
    public static int ic_send = 2131232055;
    public static int ic_settings_24dp = 2131232056;
    public static int ic_share_material = 2131232058;
    public static int ic_view_item = 2131232062;
    public static int ic_wordmark = 2131232064;
    public static int icon_view_password = 2131232065;
    /**
     * intro_2 through intro_4_gif are five consecutive ids; intro_3 has _gif and _still entries,
     * while intro_4 has a plain entry and a _gif entry.
     */
    public static int intro_2 = 2131232067;
    public static int intro_3_gif = 2131232068;
    public static int intro_3_still = 2131232069;
    public static int intro_4 = 2131232070;
    public static int intro_4_gif = 2131232071;
    public static int open_curtains = 2131232152;
    public static int password_strength_progress_drawable = 2131232153;
    public static int person_fill_16dp = 2131232154;
    public static int progress_background = 2131232158;
    /**
     * The ps_small_ block is 46 fields with consecutive ids from ps_small_aa to ps_small_zoom,
     * ordered by suffix, so each entry is exactly one above the one before it.
     */
    public static int ps_small_aa = 2131232159;
    public static int ps_small_adp = 2131232160;
    public static int ps_small_airbnb = 2131232161;
    public static int ps_small_ally = 2131232162;
    public static int ps_small_amazon = 2131232163;
    public static int ps_small_americanexpress = 2131232164;
    public static int ps_small_apple = 2131232165;
    public static int ps_small_att = 2131232166;
    public static int ps_small_bankofamerica = 2131232167;
    public static int ps_small_capitalone = 2131232168;
    public static int ps_small_chase = 2131232169;
    public static int ps_small_citibank = 2131232170;
    public static int ps_small_comcast = 2131232171;
    public static int ps_small_delta = 2131232172;
    public static int ps_small_disneyplus = 2131232173;
    public static int ps_small_dropbox = 2131232174;
    public static int ps_small_ebay = 2131232175;
    public static int ps_small_espn = 2131232176;
    public static int ps_small_facebook = 2131232177;
    public static int ps_small_google = 2131232178;
    public static int ps_small_hsbc = 2131232179;
    public static int ps_small_hulu = 2131232180;
    public static int ps_small_hyatt = 2131232181;
    public static int ps_small_instagram = 2131232182;
    public static int ps_small_intuit = 2131232183;
    public static int ps_small_linkedin = 2131232184;
    public static int ps_small_marriott = 2131232185;
    public static int ps_small_microsoft = 2131232186;
    public static int ps_small_netflix = 2131232187;
    public static int ps_small_paypal = 2131232188;
    public static int ps_small_pinterest = 2131232189;
    /**
     * ps_small_placeholder keeps its alphabetical slot inside the block rather than standing
     * apart, so its id is 31 above ps_small_aa.
     */
    public static int ps_small_placeholder = 2131232190;
    public static int ps_small_reddit = 2131232191;
    public static int ps_small_slack = 2131232192;
    public static int ps_small_spotify = 2131232193;
    public static int ps_small_tmobile = 2131232194;
    public static int ps_small_twitch = 2131232195;
    public static int ps_small_twitter = 2131232196;
    public static int ps_small_united = 2131232197;
    public static int ps_small_venmo = 2131232198;
    public static int ps_small_verizon = 2131232199;
    public static int ps_small_wellsfargo = 2131232200;
    public static int ps_small_yahoo = 2131232201;
    public static int ps_small_yelp = 2131232202;
    public static int ps_small_youtube = 2131232203;
    public static int ps_small_zoom = 2131232204;
    /**
     * recovery_words, recycler_view_divider_background and request_access carry the count on
     * directly from ps_small_zoom.
     */
    public static int recovery_words = 2131232205;
    public static int recycler_view_divider_background = 2131232206;
    public static int request_access = 2131232207;
    public static int rounded_background = 2131232216;
    public static int save_recovery_words = 2131232226;
    public static int search_view_background = 2131232227;
    public static int something_bad_happened = 2131232236;
    public static int splash_screen = 2131232239;
    public static int thin_border = 2131232246;
    public static int two_happy_guys_and_a_hat = 2131232250;
    /**
     * The four valt_ button backgrounds pair the highlighted and not-highlighted states with left
     * and right sides, each on its own consecutive id.
     */
    public static int valt_highlighted_button_background_left = 2131232252;
    public static int valt_highlighted_button_background_right = 2131232253;
    public static int valt_not_highlighted_button_background_left = 2131232254;
    public static int valt_not_highlighted_button_background_right = 2131232255;
    /**
     * verify_email_envelope_hold is the highest id here, one above the last valt_ entry.
     */
    public static int verify_email_envelope_hold = 2131232256;
}
