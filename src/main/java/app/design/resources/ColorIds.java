/*
 * Holds a fixed int for each named color entry and has no methods, so callers read a field by name
 * and pass its value on; nothing here resolves or checks a value. The values form four runs, and
 * each run rises by exactly one per line in the listed name order: 0x7f060051–0x7f060160,
 * 0x7f0601b1–0x7f0601bc, 0x7f060479–0x7f0604a1, and 0x7f0604b7–0x7f0605a4. Because the runs never
 * overlap, no two fields hold the same value, so mapping a value back to its name is one-to-one.
 * Every field is static and writable, so all readers in the process share one copy of each value.
 */
package app.design.resources;

/**
 * Marking the class final stops subclassing. With no declared constructor, the compiler supplies a
 * public no-argument one, so creating an instance compiles, but the object holds nothing because
 * every member is static. Fields are reached as ColorIds.name. The first such read runs class
 * initialization, which assigns every value below in declaration order.
 */
public final class ColorIds {
  /**
   * The fields are static but not final, so none is a compile-time constant. A reference is read
   * at run time rather than inlined, no field can serve as a switch case label or annotation
   * value, and an assignment anywhere changes what every later reader gets. Without volatile or
   * other synchronization, a write on one thread is not guaranteed to be seen by another. This
   * field opens the first run at 0x7f060051, and color__accent__azalea follows at 0x7f060052.
   */
  public static int color__accent = 0x7f060051;
  /**
   * Names order by character code, and '_' (95) ranks below every lowercase letter (97–122). So
   * all color__accent__* names come before color__accent_blue, even though azalea through zen span
   * the alphabet. Their values climb with that order, from 0x7f060052 here to 0x7f060061 at
   * color__accent__zen.
   */
  public static int color__accent__azalea = 0x7f060052;
  public static int color__accent__banana = 0x7f060053;
  public static int color__accent__canopy = 0x7f060054;
  public static int color__accent__cloud = 0x7f060055;
  public static int color__accent__crimson = 0x7f060056;
  public static int color__accent__gold = 0x7f060057;
  public static int color__accent__lime = 0x7f060058;
  public static int color__accent__navy = 0x7f060059;
  public static int color__accent__ocean = 0x7f06005a;
  public static int color__accent__orchid = 0x7f06005b;
  public static int color__accent__pink = 0x7f06005c;
  public static int color__accent__plum = 0x7f06005d;
  public static int color__accent__rust = 0x7f06005e;
  public static int color__accent__sunset = 0x7f06005f;
  public static int color__accent__tangerine = 0x7f060060;
  public static int color__accent__zen = 0x7f060061;
  /**
   * Each single-underscore accent name has its own value, separate from the double-underscore
   * names above and from the vis2020_dig_color_accent_* names further down. For example,
   * color__accent_blue is 0x7f060062 while vis2020_dig_color_accent_blue is 0x7f0604b7. Nothing
   * links them, so changing one field leaves the similar-looking ones untouched.
   */
  public static int color__accent_blue = 0x7f060062;
  public static int color__accent_cyan = 0x7f060063;
  public static int color__accent_green = 0x7f060064;
  public static int color__accent_magenta = 0x7f060065;
  /**
   * color__accent_on_accent sits between _magenta and _orange only because "on" sorts between
   * those words. Code that pairs a hue with an on_ entry must name both fields, because neither
   * value is derived from the other.
   */
  public static int color__accent_on_accent = 0x7f060066;
  public static int color__accent_orange = 0x7f060067;
  public static int color__accent_purple = 0x7f060068;
  public static int color__accent_red = 0x7f060069;
  public static int color__accent_yellow = 0x7f06006a;
  /**
   * The alert family uses two naming styles with distinct values. The double-underscore names
   * (background, border, border__faint, text) take 0x7f06006b–0x7f06006e. The single-underscore
   * names (base, on_base, surface and their state_1/state_2 forms) take 0x7f06006f–0x7f060076.
   * Moving between styles means changing the field that is read.
   */
  public static int color__alert__background = 0x7f06006b;
  public static int color__alert__border = 0x7f06006c;
  public static int color__alert__border__faint = 0x7f06006d;
  public static int color__alert__text = 0x7f06006e;
  public static int color__alert_base = 0x7f06006f;
  /**
   * Here base, state_1 and state_2 hold 0x7f06006f, 0x7f060070 and 0x7f060071. The class states no
   * relation between them, so adding 1 to a base value to reach state_1 works only for this exact
   * listing.
   */
  public static int color__alert_base_state_1 = 0x7f060070;
  public static int color__alert_base_state_2 = 0x7f060071;
  public static int color__alert_on_base = 0x7f060072;
  public static int color__alert_on_surface = 0x7f060073;
  public static int color__alert_surface = 0x7f060074;
  public static int color__alert_surface_state_1 = 0x7f060075;
  public static int color__alert_surface_state_2 = 0x7f060076;
  /**
   * color__always__light__background and the color__alwaysdark__* names differ in an underscore
   * and so sort apart. "always__" precedes "alwaysdark" because '_' ranks below 'd'. That puts the
   * single light entry at 0x7f060077 ahead of all nine alwaysdark entries at
   * 0x7f060078–0x7f060080.
   */
  public static int color__always__light__background = 0x7f060077;
  public static int color__alwaysdark__attention_text = 0x7f060078;
  public static int color__alwaysdark__background = 0x7f060079;
  public static int color__alwaysdark__border = 0x7f06007a;
  public static int color__alwaysdark__disabled__text = 0x7f06007b;
  public static int color__alwaysdark__faint__background = 0x7f06007c;
  public static int color__alwaysdark__faint__text = 0x7f06007d;
  public static int color__alwaysdark__standard__stateful__checkbox = 0x7f06007e;
  public static int color__alwaysdark__standard__stateful__text = 0x7f06007f;
  public static int color__alwaysdark__text = 0x7f060080;
  public static int color__attention__background = 0x7f060081;
  public static int color__attention__background__faint = 0x7f060082;
  public static int color__attention__border = 0x7f060083;
  public static int color__attention__border__faint = 0x7f060084;
  public static int color__attention__text = 0x7f060085;
  /**
   * These background names are separate from color__elevated__background (0x7f0600a5),
   * color__faint__background (0x7f0600a9) and color__standard__background (0x7f060131). The class
   * defines no grouping, so code that needs several backgrounds must name each field it uses.
   */
  public static int color__background_base = 0x7f060086;
  public static int color__background_raised = 0x7f060087;
  public static int color__background_subtle = 0x7f060088;
  public static int color__border_base = 0x7f060089;
  public static int color__border_bold = 0x7f06008a;
  public static int color__border_subtle = 0x7f06008b;
  /**
   * color__brighten (0x7f06008c) and color__dampen (0x7f060092) are single-word names and land
   * apart by value, with the button and core entries between them. Code that treats them as a pair
   * must reference both by name.
   */
  public static int color__brighten = 0x7f06008c;
  public static int color__button__primary__active = 0x7f06008d;
  public static int color__button__primary__hover = 0x7f06008e;
  public static int color__core__accent = 0x7f06008f;
  public static int color__core__primary = 0x7f060090;
  public static int color__core__secondary = 0x7f060091;
  public static int color__dampen = 0x7f060092;
  /**
   * The debugging entries run 0x7f060093, 0x7f060094 and 0x7f060095 for suffixes 1, 2 and 3. With
   * single-digit suffixes, text order and numeric order agree, unlike the raw__black__* entries
   * further down.
   */
  public static int color__debugging__1 = 0x7f060093;
  public static int color__debugging__2 = 0x7f060094;
  public static int color__debugging__3 = 0x7f060095;
  /**
   * The color__dig__* names (accent, link, primary and the primary shades) occupy
   * 0x7f060096–0x7f06009d. Their values are independent of the dig_btn_* and dig_text_* fields,
   * which start a separate run at 0x7f0601b1.
   */
  public static int color__dig__accent__dark = 0x7f060096;
  public static int color__dig__accent__light = 0x7f060097;
  public static int color__dig__link = 0x7f060098;
  public static int color__dig__primary = 0x7f060099;
  public static int color__dig__primary__dark = 0x7f06009a;
  public static int color__dig__primary__light = 0x7f06009b;
  public static int color__dig__primary__lighter = 0x7f06009c;
  public static int color__dig__primary__lightest = 0x7f06009d;
  /**
   * Disabled colors appear in several places. disabled__background, border and text take
   * 0x7f06009e–0x7f0600a0, and disabled_base, on_base, on_surface and surface take
   * 0x7f0600a1–0x7f0600a4. The vis2020 light and dark disabled fields come later. Each is a
   * separate int, and none refers to another.
   */
  public static int color__disabled__background = 0x7f06009e;
  public static int color__disabled__border = 0x7f06009f;
  public static int color__disabled__text = 0x7f0600a0;
  public static int color__disabled_base = 0x7f0600a1;
  public static int color__disabled_on_base = 0x7f0600a2;
  public static int color__disabled_on_surface = 0x7f0600a3;
  public static int color__disabled_surface = 0x7f0600a4;
  public static int color__elevated__background = 0x7f0600a5;
  public static int color__error__background = 0x7f0600a6;
  public static int color__error__border = 0x7f0600a7;
  public static int color__error__text = 0x7f0600a8;
  public static int color__faint__background = 0x7f0600a9;
  public static int color__faint__border = 0x7f0600aa;
  /**
   * color__faint__border__new is its own field at 0x7f0600ab, one above color__faint__border. Code
   * moving from one to the other must switch the field it reads, since both exist with no link
   * between them.
   */
  public static int color__faint__border__new = 0x7f0600ab;
  public static int color__faint__stateful__text = 0x7f0600ac;
  public static int color__faint__text = 0x7f0600ad;
  /**
   * The three folder entries sort closed, inside, outside and hold 0x7f0600ae–0x7f0600b0. The
   * vis2020 light and dark folder fields repeat the same three suffixes with unrelated values.
   */
  public static int color__folder_closed = 0x7f0600ae;
  public static int color__folder_inside = 0x7f0600af;
  public static int color__folder_outside = 0x7f0600b0;
  public static int color__glyph__accent = 0x7f0600b1;
  public static int color__glyph__primary = 0x7f0600b2;
  /**
   * color__glyph_accent_glyph_accent and color__glyph_primary_glyph_primary are distinct from
   * color__glyph__accent and color__glyph__primary. The '_'-before-letters rule puts the
   * double-underscore pair first (0x7f0600b1, 0x7f0600b2) and these after (0x7f0600b3,
   * 0x7f0600b4).
   */
  public static int color__glyph_accent_glyph_accent = 0x7f0600b3;
  public static int color__glyph_primary_glyph_primary = 0x7f0600b4;
  public static int color__highlight__background = 0x7f0600b5;
  public static int color__highlight__border = 0x7f0600b6;
  /**
   * Names after "highlight__" order by the next segment, so color-named and plain entries
   * interleave. color__highlight__mixed (0x7f0600ba) sits between the green and purple groups.
   * color__highlight__temporary (0x7f0600c2) sits between the red group and
   * transparent__background. A loop over one hue cannot step through contiguous values across this
   * family.
   */
  public static int color__highlight__green__mixed = 0x7f0600b7;
  public static int color__highlight__green__permanent = 0x7f0600b8;
  public static int color__highlight__green__temporary = 0x7f0600b9;
  public static int color__highlight__mixed = 0x7f0600ba;
  public static int color__highlight__permanent = 0x7f0600bb;
  public static int color__highlight__purple__mixed = 0x7f0600bc;
  public static int color__highlight__purple__permanent = 0x7f0600bd;
  public static int color__highlight__purple__temporary = 0x7f0600be;
  public static int color__highlight__red__mixed = 0x7f0600bf;
  public static int color__highlight__red__permanent = 0x7f0600c0;
  public static int color__highlight__red__temporary = 0x7f0600c1;
  public static int color__highlight__temporary = 0x7f0600c2;
  public static int color__highlight__transparent__background = 0x7f0600c3;
  public static int color__highlight__yellow__mixed = 0x7f0600c4;
  public static int color__highlight__yellow__permanent = 0x7f0600c5;
  public static int color__highlight__yellow__temporary = 0x7f0600c6;
  /**
   * The single-underscore highlight names come in triples per hue: plain, _bold and _bolder. Since
   * "bold" is a prefix of "bolder", the shorter name sorts first, giving blue 0x7f0600c7,
   * 0x7f0600c8 and 0x7f0600c9. The hues follow alphabetically through yellow_bolder at 0x7f0600d5.
   */
  public static int color__highlight_blue = 0x7f0600c7;
  public static int color__highlight_blue_bold = 0x7f0600c8;
  public static int color__highlight_blue_bolder = 0x7f0600c9;
  public static int color__highlight_green = 0x7f0600ca;
  public static int color__highlight_green_bold = 0x7f0600cb;
  public static int color__highlight_green_bolder = 0x7f0600cc;
  public static int color__highlight_purple = 0x7f0600cd;
  public static int color__highlight_purple_bold = 0x7f0600ce;
  public static int color__highlight_purple_bolder = 0x7f0600cf;
  public static int color__highlight_red = 0x7f0600d0;
  public static int color__highlight_red_bold = 0x7f0600d1;
  public static int color__highlight_red_bolder = 0x7f0600d2;
  public static int color__highlight_yellow = 0x7f0600d3;
  public static int color__highlight_yellow_bold = 0x7f0600d4;
  public static int color__highlight_yellow_bolder = 0x7f0600d5;
  /**
   * Because "on_" sorts between "magenta" and "orange", the eight on_ entries sit in the middle of
   * the identity names. Blue, cyan, green and magenta take 0x7f0600d6–0x7f0600d9. The on_ set
   * takes 0x7f0600da–0x7f0600e1. Orange, purple, red and yellow take 0x7f0600e2–0x7f0600e5.
   * Pairing a hue with its on_ partner takes two explicit reads.
   */
  public static int color__identity_blue = 0x7f0600d6;
  public static int color__identity_cyan = 0x7f0600d7;
  public static int color__identity_green = 0x7f0600d8;
  public static int color__identity_magenta = 0x7f0600d9;
  public static int color__identity_on_blue = 0x7f0600da;
  public static int color__identity_on_cyan = 0x7f0600db;
  public static int color__identity_on_green = 0x7f0600dc;
  public static int color__identity_on_magenta = 0x7f0600dd;
  public static int color__identity_on_orange = 0x7f0600de;
  public static int color__identity_on_purple = 0x7f0600df;
  public static int color__identity_on_red = 0x7f0600e0;
  public static int color__identity_on_yellow = 0x7f0600e1;
  public static int color__identity_orange = 0x7f0600e2;
  public static int color__identity_purple = 0x7f0600e3;
  public static int color__identity_red = 0x7f0600e4;
  public static int color__identity_yellow = 0x7f0600e5;
  /**
   * illustration__dynamicline (0x7f0600e6) and illustration_dynamic_line (0x7f0600e7) are separate
   * fields that differ only in underscores. Reading the wrong spelling still compiles and yields
   * the other value, so the spelling must match exactly.
   */
  public static int color__illustration__dynamicline = 0x7f0600e6;
  public static int color__illustration_dynamic_line = 0x7f0600e7;
  /**
   * Each color__inverse__* name echoes a non-inverse suffix but has its own value. For example,
   * inverse__alert__background is 0x7f0600e8, against 0x7f06006b for color__alert__background.
   * Sharing one prefix keeps the whole inverse set contiguous, from 0x7f0600e8 to 0x7f06010e.
   */
  public static int color__inverse__alert__background = 0x7f0600e8;
  public static int color__inverse__alert__border = 0x7f0600e9;
  public static int color__inverse__alert__border__faint = 0x7f0600ea;
  public static int color__inverse__alert__text = 0x7f0600eb;
  public static int color__inverse__attention__background = 0x7f0600ec;
  public static int color__inverse__attention__background__faint = 0x7f0600ed;
  public static int color__inverse__attention__border = 0x7f0600ee;
  public static int color__inverse__attention__border__faint = 0x7f0600ef;
  public static int color__inverse__attention__text = 0x7f0600f0;
  public static int color__inverse__button__primary__active = 0x7f0600f1;
  public static int color__inverse__button__primary__hover = 0x7f0600f2;
  public static int color__inverse__core__accent = 0x7f0600f3;
  public static int color__inverse__core__primary = 0x7f0600f4;
  public static int color__inverse__core__secondary = 0x7f0600f5;
  public static int color__inverse__disabled__background = 0x7f0600f6;
  public static int color__inverse__disabled__border = 0x7f0600f7;
  public static int color__inverse__disabled__text = 0x7f0600f8;
  public static int color__inverse__elevated__background = 0x7f0600f9;
  public static int color__inverse__faint__background = 0x7f0600fa;
  public static int color__inverse__faint__border = 0x7f0600fb;
  public static int color__inverse__faint__text = 0x7f0600fc;
  public static int color__inverse__glyph__accent = 0x7f0600fd;
  public static int color__inverse__glyph__primary = 0x7f0600fe;
  public static int color__inverse__highlight__temporary = 0x7f0600ff;
  /**
   * The inverse opacity entries run 0x7f060100–0x7f060102, and the plain color__opacity__1 to 3
   * run 0x7f06010f–0x7f060111. Their digits are part of the names only, so code that needs step 2
   * must name that field rather than add to step 1.
   */
  public static int color__inverse__opacity__1 = 0x7f060100;
  public static int color__inverse__opacity__2 = 0x7f060101;
  public static int color__inverse__opacity__3 = 0x7f060102;
  public static int color__inverse__standard__background = 0x7f060103;
  public static int color__inverse__standard__border = 0x7f060104;
  public static int color__inverse__standard__text = 0x7f060105;
  public static int color__inverse__success__background = 0x7f060106;
  public static int color__inverse__success__border = 0x7f060107;
  public static int color__inverse__success__border__faint = 0x7f060108;
  public static int color__inverse__success__text = 0x7f060109;
  /**
   * inverse__utility__focusring, color__utility__focusring and color__utility_focus_ring are three
   * distinct values: 0x7f06010a, 0x7f060150 and 0x7f060152.
   */
  public static int color__inverse__utility__focusring = 0x7f06010a;
  public static int color__inverse__warning__background = 0x7f06010b;
  public static int color__inverse__warning__border = 0x7f06010c;
  public static int color__inverse__warning__border__faint = 0x7f06010d;
  public static int color__inverse__warning__text = 0x7f06010e;
  public static int color__opacity__1 = 0x7f06010f;
  public static int color__opacity__2 = 0x7f060110;
  public static int color__opacity__3 = 0x7f060111;
  /**
   * The steps sort darken1, darken2, darken3, lighten1 and so on, because 'd' precedes 'l', giving
   * 0x7f060112–0x7f060117. raw__opacity__* repeats the same six suffixes in the same order at
   * 0x7f060490–0x7f060495.
   */
  public static int color__opacity__darken1 = 0x7f060112;
  public static int color__opacity__darken2 = 0x7f060113;
  public static int color__opacity__darken3 = 0x7f060114;
  public static int color__opacity__lighten1 = 0x7f060115;
  public static int color__opacity__lighten2 = 0x7f060116;
  public static int color__opacity__lighten3 = 0x7f060117;
  /**
   * opacity__stateful__button and the single-underscore opacity_surface trio follow at
   * 0x7f060118–0x7f06011b. The single underscore after "opacity" is why the surface names come
   * after every "opacity__" name.
   */
  public static int color__opacity__stateful__button = 0x7f060118;
  public static int color__opacity_surface = 0x7f060119;
  public static int color__opacity_surface_state_1 = 0x7f06011a;
  public static int color__opacity_surface_state_2 = 0x7f06011b;
  /**
   * "primary_base" sorts before "primary_cta" because 'b' precedes 'c'. So base and its two states
   * come first (0x7f06011c–0x7f06011e), then the four cta fields (0x7f06011f–0x7f060122), then
   * on_base, on_surface, surface and its states up to 0x7f060127.
   */
  public static int color__primary_base = 0x7f06011c;
  public static int color__primary_base_state_1 = 0x7f06011d;
  public static int color__primary_base_state_2 = 0x7f06011e;
  public static int color__primary_cta_base = 0x7f06011f;
  public static int color__primary_cta_base_state_1 = 0x7f060120;
  public static int color__primary_cta_base_state_2 = 0x7f060121;
  public static int color__primary_cta_on_base = 0x7f060122;
  public static int color__primary_on_base = 0x7f060123;
  public static int color__primary_on_surface = 0x7f060124;
  public static int color__primary_surface = 0x7f060125;
  public static int color__primary_surface_state_1 = 0x7f060126;
  public static int color__primary_surface_state_2 = 0x7f060127;
  /**
   * Secondary uses the same eight suffixes in the same order as alert, success and warning: base,
   * two base states, on_base, on_surface, surface and two surface states. Here they take
   * 0x7f060128–0x7f06012f. Among these families, only primary adds cta entries.
   */
  public static int color__secondary_base = 0x7f060128;
  public static int color__secondary_base_state_1 = 0x7f060129;
  public static int color__secondary_base_state_2 = 0x7f06012a;
  public static int color__secondary_on_base = 0x7f06012b;
  public static int color__secondary_on_surface = 0x7f06012c;
  public static int color__secondary_surface = 0x7f06012d;
  public static int color__secondary_surface_state_1 = 0x7f06012e;
  public static int color__secondary_surface_state_2 = 0x7f06012f;
  public static int color__shadow = 0x7f060130;
  public static int color__standard__background = 0x7f060131;
  public static int color__standard__border = 0x7f060132;
  /**
   * The two chip spellings differ. background__chip_choice has one underscore inside
   * "chip_choice", while chip__choice__text has two. They are distinct fields at 0x7f060133 and
   * 0x7f060136, so a search on one spelling alone misses the other.
   */
  public static int color__standard__stateful__background__chip_choice = 0x7f060133;
  public static int color__standard__stateful__button = 0x7f060134;
  public static int color__standard__stateful__checkbox = 0x7f060135;
  public static int color__standard__stateful__chip__choice__text = 0x7f060136;
  public static int color__standard__stateful__text = 0x7f060137;
  public static int color__standard__stateful__transparent__button = 0x7f060138;
  public static int color__standard__text = 0x7f060139;
  /**
   * The color__stateful__* names sort after all color__standard__* names, so color__standard__text
   * (0x7f060139) sits between the standard stateful run (0x7f060133–0x7f060138) and this one
   * (0x7f06013a–0x7f06013c).
   */
  public static int color__stateful__error__text = 0x7f06013a;
  public static int color__stateful__star = 0x7f06013b;
  public static int color__stateful__text = 0x7f06013c;
  /**
   * color__status__bar (0x7f06013d) and color__toolbar (0x7f06014e) have no inverse or state
   * counterparts among these fields.
   */
  public static int color__status__bar = 0x7f06013d;
  public static int color__success__background = 0x7f06013e;
  public static int color__success__border = 0x7f06013f;
  public static int color__success__border__faint = 0x7f060140;
  public static int color__success__text = 0x7f060141;
  public static int color__success_base = 0x7f060142;
  public static int color__success_base_state_1 = 0x7f060143;
  public static int color__success_base_state_2 = 0x7f060144;
  public static int color__success_on_base = 0x7f060145;
  public static int color__success_on_surface = 0x7f060146;
  public static int color__success_surface = 0x7f060147;
  public static int color__success_surface_state_1 = 0x7f060148;
  public static int color__success_surface_state_2 = 0x7f060149;
  /**
   * text__highlight__background and text__highlight__text (0x7f06014a, 0x7f06014b) sort before
   * text_base and text_subtle (0x7f06014c, 0x7f06014d) by the '_' rule. They are separate from the
   * color__highlight__* fields.
   */
  public static int color__text__highlight__background = 0x7f06014a;
  public static int color__text__highlight__text = 0x7f06014b;
  public static int color__text_base = 0x7f06014c;
  public static int color__text_subtle = 0x7f06014d;
  public static int color__toolbar = 0x7f06014e;
  /**
   * color__transparent (0x7f06014f) and raw__transparent (0x7f06049e) hold different values, so
   * the field a caller reads decides which int it passes on.
   */
  public static int color__transparent = 0x7f06014f;
  public static int color__utility__focusring = 0x7f060150;
  public static int color__utility__overlay = 0x7f060151;
  public static int color__utility_focus_ring = 0x7f060152;
  public static int color__utility_overlay = 0x7f060153;
  public static int color__warning__background = 0x7f060154;
  public static int color__warning__border = 0x7f060155;
  public static int color__warning__border__faint = 0x7f060156;
  public static int color__warning__stateful__text = 0x7f060157;
  public static int color__warning__text = 0x7f060158;
  public static int color__warning_base = 0x7f060159;
  public static int color__warning_base_state_1 = 0x7f06015a;
  public static int color__warning_base_state_2 = 0x7f06015b;
  public static int color__warning_on_base = 0x7f06015c;
  public static int color__warning_on_surface = 0x7f06015d;
  public static int color__warning_surface = 0x7f06015e;
  public static int color__warning_surface_state_1 = 0x7f06015f;
  /**
   * This closes the first run at 0x7f060160, and the next field holds 0x7f0601b1. Values from
   * 0x7f060161 to 0x7f0601b0 belong to no field here.
   */
  public static int color__warning_surface_state_2 = 0x7f060160;
  /**
   * The dig_btn and dig_text selector names form their own run of twelve consecutive values,
   * 0x7f0601b1–0x7f0601bc, in name order.
   */
  public static int dig_btn_bg_color_selector = 0x7f0601b1;
  public static int dig_btn_link_btn_text_color_selector = 0x7f0601b2;
  public static int dig_btn_opacity_btn_bg_color_selector = 0x7f0601b3;
  public static int dig_btn_opacity_btn_text_color_selector = 0x7f0601b4;
  public static int dig_btn_prominent_btn_bg_color_selector = 0x7f0601b5;
  public static int dig_btn_prominent_btn_text_color_selector = 0x7f0601b6;
  public static int dig_btn_text_color_selector = 0x7f0601b7;
  public static int dig_btn_transparent_btn_bg_color_selector = 0x7f0601b8;
  public static int dig_btn_transparent_btn_text_color_selector = 0x7f0601b9;
  public static int dig_text_color_on_base_selector = 0x7f0601ba;
  public static int dig_text_input_border_color_selector = 0x7f0601bb;
  public static int dig_text_input_placeholder_color_selector = 0x7f0601bc;
  /**
   * raw__ names order numeric suffixes as text. raw__black (0x7f060479) comes first because a
   * shorter prefix sorts first. raw__black__5 (0x7f06047d) then falls after raw__black__40
   * (0x7f06047c) and before raw__black__60 (0x7f06047e). Stepping a shade by adding to a value
   * does not follow the numbers in the names.
   */
  public static int raw__black = 0x7f060479;
  public static int raw__black__15 = 0x7f06047a;
  public static int raw__black__25 = 0x7f06047b;
  public static int raw__black__40 = 0x7f06047c;
  public static int raw__black__5 = 0x7f06047d;
  public static int raw__black__60 = 0x7f06047e;
  public static int raw__black__80 = 0x7f06047f;
  public static int raw__black__90 = 0x7f060480;
  public static int raw__black__95 = 0x7f060481;
  /**
   * By the same text order, raw__crimson__100__light sits between __100 and __5. "100" is a prefix
   * of "100__light", so it sorts first, and "5" comes last.
   */
  public static int raw__crimson__100 = 0x7f060482;
  public static int raw__crimson__100__light = 0x7f060483;
  public static int raw__crimson__5 = 0x7f060484;
  public static int raw__dbx__blue__100 = 0x7f060485;
  public static int raw__dbx__blue__20 = 0x7f060486;
  public static int raw__debug__mint = 0x7f060487;
  public static int raw__debug__orange = 0x7f060488;
  public static int raw__debug__purple = 0x7f060489;
  /**
   * The french__vanilla suffixes order 100, 120, 120__transparent__30, 20. The transparent entry
   * keeps its 120 prefix, so it follows __120 directly at 0x7f06048c.
   */
  public static int raw__french__vanilla__100 = 0x7f06048a;
  public static int raw__french__vanilla__120 = 0x7f06048b;
  public static int raw__french__vanilla__120__transparent__30 = 0x7f06048c;
  public static int raw__french__vanilla__20 = 0x7f06048d;
  public static int raw__green = 0x7f06048e;
  public static int raw__green__light = 0x7f06048f;
  public static int raw__opacity__darken1 = 0x7f060490;
  public static int raw__opacity__darken2 = 0x7f060491;
  public static int raw__opacity__darken3 = 0x7f060492;
  public static int raw__opacity__lighten1 = 0x7f060493;
  public static int raw__opacity__lighten2 = 0x7f060494;
  public static int raw__opacity__lighten3 = 0x7f060495;
  /**
   * By value, the sapphire suffixes read 100, 110, 170, 180, 20, 5, 80, 90
   * (0x7f060496–0x7f06049d). The numerically smallest, 5, lands sixth.
   */
  public static int raw__sapphire__100 = 0x7f060496;
  public static int raw__sapphire__110 = 0x7f060497;
  public static int raw__sapphire__170 = 0x7f060498;
  public static int raw__sapphire__180 = 0x7f060499;
  public static int raw__sapphire__20 = 0x7f06049a;
  public static int raw__sapphire__5 = 0x7f06049b;
  public static int raw__sapphire__80 = 0x7f06049c;
  public static int raw__sapphire__90 = 0x7f06049d;
  public static int raw__transparent = 0x7f06049e;
  public static int raw__utility__overlay = 0x7f06049f;
  public static int raw__warning__yellow = 0x7f0604a0;
  /**
   * raw__white closes this run at 0x7f0604a1. Values 0x7f0604a2–0x7f0604b6 belong to no field, and
   * the vis2020 names start at 0x7f0604b7.
   */
  public static int raw__white = 0x7f0604a1;
  public static int vis2020_dig_color_accent_blue = 0x7f0604b7;
  public static int vis2020_dig_color_accent_cyan = 0x7f0604b8;
  public static int vis2020_dig_color_accent_green = 0x7f0604b9;
  public static int vis2020_dig_color_accent_magenta = 0x7f0604ba;
  public static int vis2020_dig_color_accent_on_accent = 0x7f0604bb;
  public static int vis2020_dig_color_accent_orange = 0x7f0604bc;
  public static int vis2020_dig_color_accent_purple = 0x7f0604bd;
  public static int vis2020_dig_color_accent_red = 0x7f0604be;
  public static int vis2020_dig_color_accent_yellow = 0x7f0604bf;
  public static int vis2020_dig_color_alert_base = 0x7f0604c0;
  public static int vis2020_dig_color_alert_base_state_1 = 0x7f0604c1;
  public static int vis2020_dig_color_alert_base_state_2 = 0x7f0604c2;
  public static int vis2020_dig_color_alert_on_base = 0x7f0604c3;
  public static int vis2020_dig_color_alert_on_surface = 0x7f0604c4;
  public static int vis2020_dig_color_alert_surface = 0x7f0604c5;
  public static int vis2020_dig_color_alert_surface_state_1 = 0x7f0604c6;
  public static int vis2020_dig_color_alert_surface_state_2 = 0x7f0604c7;
  public static int vis2020_dig_color_background_base = 0x7f0604c8;
  public static int vis2020_dig_color_background_raised = 0x7f0604c9;
  public static int vis2020_dig_color_background_subtle = 0x7f0604ca;
  public static int vis2020_dig_color_border_base = 0x7f0604cb;
  public static int vis2020_dig_color_border_bold = 0x7f0604cc;
  public static int vis2020_dig_color_border_subtle = 0x7f0604cd;
  /**
   * The dark names sort inside the vis2020 set, after border_subtle and before disabled_base,
   * because "dark" beats "border" on 'd' after 'b' and "disabled" on 'a' before 'i'. As a result,
   * no fixed offset links a light field to its dark twin. accent_blue is 0x7f0604b7 and
   * dark_accent_blue is 0x7f0604ce, yet disabled_base (0x7f060541) lies above dark_disabled_base
   * (0x7f0604e5).
   */
  public static int vis2020_dig_color_dark_accent_blue = 0x7f0604ce;
  public static int vis2020_dig_color_dark_accent_cyan = 0x7f0604cf;
  public static int vis2020_dig_color_dark_accent_green = 0x7f0604d0;
  public static int vis2020_dig_color_dark_accent_magenta = 0x7f0604d1;
  public static int vis2020_dig_color_dark_accent_on_accent = 0x7f0604d2;
  public static int vis2020_dig_color_dark_accent_orange = 0x7f0604d3;
  public static int vis2020_dig_color_dark_accent_purple = 0x7f0604d4;
  public static int vis2020_dig_color_dark_accent_red = 0x7f0604d5;
  public static int vis2020_dig_color_dark_accent_yellow = 0x7f0604d6;
  public static int vis2020_dig_color_dark_alert_base = 0x7f0604d7;
  public static int vis2020_dig_color_dark_alert_base_state_1 = 0x7f0604d8;
  public static int vis2020_dig_color_dark_alert_base_state_2 = 0x7f0604d9;
  public static int vis2020_dig_color_dark_alert_on_base = 0x7f0604da;
  public static int vis2020_dig_color_dark_alert_on_surface = 0x7f0604db;
  public static int vis2020_dig_color_dark_alert_surface = 0x7f0604dc;
  public static int vis2020_dig_color_dark_alert_surface_state_1 = 0x7f0604dd;
  public static int vis2020_dig_color_dark_alert_surface_state_2 = 0x7f0604de;
  public static int vis2020_dig_color_dark_background_base = 0x7f0604df;
  public static int vis2020_dig_color_dark_background_raised = 0x7f0604e0;
  public static int vis2020_dig_color_dark_background_subtle = 0x7f0604e1;
  public static int vis2020_dig_color_dark_border_base = 0x7f0604e2;
  public static int vis2020_dig_color_dark_border_bold = 0x7f0604e3;
  public static int vis2020_dig_color_dark_border_subtle = 0x7f0604e4;
  public static int vis2020_dig_color_dark_disabled_base = 0x7f0604e5;
  public static int vis2020_dig_color_dark_disabled_on_base = 0x7f0604e6;
  public static int vis2020_dig_color_dark_disabled_on_surface = 0x7f0604e7;
  public static int vis2020_dig_color_dark_disabled_surface = 0x7f0604e8;
  public static int vis2020_dig_color_dark_folder_closed = 0x7f0604e9;
  public static int vis2020_dig_color_dark_folder_inside = 0x7f0604ea;
  public static int vis2020_dig_color_dark_folder_outside = 0x7f0604eb;
  public static int vis2020_dig_color_dark_glyph_accent = 0x7f0604ec;
  public static int vis2020_dig_color_dark_glyph_primary = 0x7f0604ed;
  public static int vis2020_dig_color_dark_highlight_blue = 0x7f0604ee;
  public static int vis2020_dig_color_dark_highlight_blue_bold = 0x7f0604ef;
  public static int vis2020_dig_color_dark_highlight_blue_bolder = 0x7f0604f0;
  public static int vis2020_dig_color_dark_highlight_green = 0x7f0604f1;
  public static int vis2020_dig_color_dark_highlight_green_bold = 0x7f0604f2;
  public static int vis2020_dig_color_dark_highlight_green_bolder = 0x7f0604f3;
  public static int vis2020_dig_color_dark_highlight_purple = 0x7f0604f4;
  public static int vis2020_dig_color_dark_highlight_purple_bold = 0x7f0604f5;
  public static int vis2020_dig_color_dark_highlight_purple_bolder = 0x7f0604f6;
  public static int vis2020_dig_color_dark_highlight_red = 0x7f0604f7;
  public static int vis2020_dig_color_dark_highlight_red_bold = 0x7f0604f8;
  public static int vis2020_dig_color_dark_highlight_red_bolder = 0x7f0604f9;
  public static int vis2020_dig_color_dark_highlight_yellow = 0x7f0604fa;
  public static int vis2020_dig_color_dark_highlight_yellow_bold = 0x7f0604fb;
  public static int vis2020_dig_color_dark_highlight_yellow_bolder = 0x7f0604fc;
  public static int vis2020_dig_color_dark_identity_blue = 0x7f0604fd;
  public static int vis2020_dig_color_dark_identity_cyan = 0x7f0604fe;
  public static int vis2020_dig_color_dark_identity_green = 0x7f0604ff;
  public static int vis2020_dig_color_dark_identity_magenta = 0x7f060500;
  public static int vis2020_dig_color_dark_identity_on_blue = 0x7f060501;
  public static int vis2020_dig_color_dark_identity_on_cyan = 0x7f060502;
  public static int vis2020_dig_color_dark_identity_on_green = 0x7f060503;
  public static int vis2020_dig_color_dark_identity_on_magenta = 0x7f060504;
  public static int vis2020_dig_color_dark_identity_on_orange = 0x7f060505;
  public static int vis2020_dig_color_dark_identity_on_purple = 0x7f060506;
  public static int vis2020_dig_color_dark_identity_on_red = 0x7f060507;
  public static int vis2020_dig_color_dark_identity_on_yellow = 0x7f060508;
  public static int vis2020_dig_color_dark_identity_orange = 0x7f060509;
  public static int vis2020_dig_color_dark_identity_purple = 0x7f06050a;
  public static int vis2020_dig_color_dark_identity_red = 0x7f06050b;
  public static int vis2020_dig_color_dark_identity_yellow = 0x7f06050c;
  public static int vis2020_dig_color_dark_illustration_dynamic_line = 0x7f06050d;
  public static int vis2020_dig_color_dark_opacity_surface = 0x7f06050e;
  public static int vis2020_dig_color_dark_opacity_surface_state_1 = 0x7f06050f;
  public static int vis2020_dig_color_dark_opacity_surface_state_2 = 0x7f060510;
  public static int vis2020_dig_color_dark_primary_base = 0x7f060511;
  public static int vis2020_dig_color_dark_primary_base_state_1 = 0x7f060512;
  public static int vis2020_dig_color_dark_primary_base_state_2 = 0x7f060513;
  public static int vis2020_dig_color_dark_primary_cta_base = 0x7f060514;
  public static int vis2020_dig_color_dark_primary_cta_base_state_1 = 0x7f060515;
  public static int vis2020_dig_color_dark_primary_cta_base_state_2 = 0x7f060516;
  public static int vis2020_dig_color_dark_primary_cta_on_base = 0x7f060517;
  public static int vis2020_dig_color_dark_primary_on_base = 0x7f060518;
  public static int vis2020_dig_color_dark_primary_on_surface = 0x7f060519;
  public static int vis2020_dig_color_dark_primary_surface = 0x7f06051a;
  public static int vis2020_dig_color_dark_primary_surface_state_1 = 0x7f06051b;
  public static int vis2020_dig_color_dark_primary_surface_state_2 = 0x7f06051c;
  public static int vis2020_dig_color_dark_secondary_base = 0x7f06051d;
  public static int vis2020_dig_color_dark_secondary_base_state_1 = 0x7f06051e;
  public static int vis2020_dig_color_dark_secondary_base_state_2 = 0x7f06051f;
  public static int vis2020_dig_color_dark_secondary_on_base = 0x7f060520;
  public static int vis2020_dig_color_dark_secondary_on_surface = 0x7f060521;
  public static int vis2020_dig_color_dark_secondary_surface = 0x7f060522;
  public static int vis2020_dig_color_dark_secondary_surface_state_1 = 0x7f060523;
  public static int vis2020_dig_color_dark_secondary_surface_state_2 = 0x7f060524;
  /**
   * Among these fields, only the vis2020 names have selection entries. "selection" sorts between
   * "secondary" and "success", giving the dark set 0x7f060525–0x7f06052c.
   */
  public static int vis2020_dig_color_dark_selection_base = 0x7f060525;
  public static int vis2020_dig_color_dark_selection_base_state_1 = 0x7f060526;
  public static int vis2020_dig_color_dark_selection_base_state_2 = 0x7f060527;
  public static int vis2020_dig_color_dark_selection_on_base = 0x7f060528;
  public static int vis2020_dig_color_dark_selection_on_surface = 0x7f060529;
  public static int vis2020_dig_color_dark_selection_surface = 0x7f06052a;
  public static int vis2020_dig_color_dark_selection_surface_state_1 = 0x7f06052b;
  public static int vis2020_dig_color_dark_selection_surface_state_2 = 0x7f06052c;
  public static int vis2020_dig_color_dark_success_base = 0x7f06052d;
  public static int vis2020_dig_color_dark_success_base_state_1 = 0x7f06052e;
  public static int vis2020_dig_color_dark_success_base_state_2 = 0x7f06052f;
  public static int vis2020_dig_color_dark_success_on_base = 0x7f060530;
  public static int vis2020_dig_color_dark_success_on_surface = 0x7f060531;
  public static int vis2020_dig_color_dark_success_surface = 0x7f060532;
  public static int vis2020_dig_color_dark_success_surface_state_1 = 0x7f060533;
  public static int vis2020_dig_color_dark_success_surface_state_2 = 0x7f060534;
  public static int vis2020_dig_color_dark_text_base = 0x7f060535;
  public static int vis2020_dig_color_dark_text_subtle = 0x7f060536;
  public static int vis2020_dig_color_dark_utility_focus_ring = 0x7f060537;
  public static int vis2020_dig_color_dark_utility_overlay = 0x7f060538;
  public static int vis2020_dig_color_dark_warning_base = 0x7f060539;
  public static int vis2020_dig_color_dark_warning_base_state_1 = 0x7f06053a;
  public static int vis2020_dig_color_dark_warning_base_state_2 = 0x7f06053b;
  public static int vis2020_dig_color_dark_warning_on_base = 0x7f06053c;
  public static int vis2020_dig_color_dark_warning_on_surface = 0x7f06053d;
  public static int vis2020_dig_color_dark_warning_surface = 0x7f06053e;
  public static int vis2020_dig_color_dark_warning_surface_state_1 = 0x7f06053f;
  public static int vis2020_dig_color_dark_warning_surface_state_2 = 0x7f060540;
  /**
   * The light disabled, folder, glyph, highlight and later entries follow the whole dark block.
   * They start here at 0x7f060541, well above their dark counterparts.
   */
  public static int vis2020_dig_color_disabled_base = 0x7f060541;
  public static int vis2020_dig_color_disabled_on_base = 0x7f060542;
  public static int vis2020_dig_color_disabled_on_surface = 0x7f060543;
  public static int vis2020_dig_color_disabled_surface = 0x7f060544;
  public static int vis2020_dig_color_folder_closed = 0x7f060545;
  public static int vis2020_dig_color_folder_inside = 0x7f060546;
  public static int vis2020_dig_color_folder_outside = 0x7f060547;
  public static int vis2020_dig_color_glyph_accent = 0x7f060548;
  public static int vis2020_dig_color_glyph_primary = 0x7f060549;
  public static int vis2020_dig_color_highlight_blue = 0x7f06054a;
  public static int vis2020_dig_color_highlight_blue_bold = 0x7f06054b;
  public static int vis2020_dig_color_highlight_blue_bolder = 0x7f06054c;
  public static int vis2020_dig_color_highlight_green = 0x7f06054d;
  public static int vis2020_dig_color_highlight_green_bold = 0x7f06054e;
  public static int vis2020_dig_color_highlight_green_bolder = 0x7f06054f;
  public static int vis2020_dig_color_highlight_purple = 0x7f060550;
  public static int vis2020_dig_color_highlight_purple_bold = 0x7f060551;
  public static int vis2020_dig_color_highlight_purple_bolder = 0x7f060552;
  public static int vis2020_dig_color_highlight_red = 0x7f060553;
  public static int vis2020_dig_color_highlight_red_bold = 0x7f060554;
  public static int vis2020_dig_color_highlight_red_bolder = 0x7f060555;
  public static int vis2020_dig_color_highlight_yellow = 0x7f060556;
  public static int vis2020_dig_color_highlight_yellow_bold = 0x7f060557;
  public static int vis2020_dig_color_highlight_yellow_bolder = 0x7f060558;
  public static int vis2020_dig_color_identity_blue = 0x7f060559;
  public static int vis2020_dig_color_identity_cyan = 0x7f06055a;
  public static int vis2020_dig_color_identity_green = 0x7f06055b;
  public static int vis2020_dig_color_identity_magenta = 0x7f06055c;
  public static int vis2020_dig_color_identity_on_blue = 0x7f06055d;
  public static int vis2020_dig_color_identity_on_cyan = 0x7f06055e;
  public static int vis2020_dig_color_identity_on_green = 0x7f06055f;
  public static int vis2020_dig_color_identity_on_magenta = 0x7f060560;
  public static int vis2020_dig_color_identity_on_orange = 0x7f060561;
  public static int vis2020_dig_color_identity_on_purple = 0x7f060562;
  public static int vis2020_dig_color_identity_on_red = 0x7f060563;
  public static int vis2020_dig_color_identity_on_yellow = 0x7f060564;
  public static int vis2020_dig_color_identity_orange = 0x7f060565;
  public static int vis2020_dig_color_identity_purple = 0x7f060566;
  public static int vis2020_dig_color_identity_red = 0x7f060567;
  public static int vis2020_dig_color_identity_yellow = 0x7f060568;
  public static int vis2020_dig_color_illustration_dynamic_line = 0x7f060569;
  public static int vis2020_dig_color_opacity_surface = 0x7f06056a;
  public static int vis2020_dig_color_opacity_surface_state_1 = 0x7f06056b;
  public static int vis2020_dig_color_opacity_surface_state_2 = 0x7f06056c;
  public static int vis2020_dig_color_primary_base = 0x7f06056d;
  public static int vis2020_dig_color_primary_base_state_1 = 0x7f06056e;
  public static int vis2020_dig_color_primary_base_state_2 = 0x7f06056f;
  public static int vis2020_dig_color_primary_cta_base = 0x7f060570;
  public static int vis2020_dig_color_primary_cta_base_state_1 = 0x7f060571;
  public static int vis2020_dig_color_primary_cta_base_state_2 = 0x7f060572;
  public static int vis2020_dig_color_primary_cta_on_base = 0x7f060573;
  public static int vis2020_dig_color_primary_on_base = 0x7f060574;
  public static int vis2020_dig_color_primary_on_surface = 0x7f060575;
  public static int vis2020_dig_color_primary_surface = 0x7f060576;
  public static int vis2020_dig_color_primary_surface_state_1 = 0x7f060577;
  public static int vis2020_dig_color_primary_surface_state_2 = 0x7f060578;
  public static int vis2020_dig_color_secondary_base = 0x7f060579;
  public static int vis2020_dig_color_secondary_base_state_1 = 0x7f06057a;
  public static int vis2020_dig_color_secondary_base_state_2 = 0x7f06057b;
  public static int vis2020_dig_color_secondary_on_base = 0x7f06057c;
  public static int vis2020_dig_color_secondary_on_surface = 0x7f06057d;
  public static int vis2020_dig_color_secondary_surface = 0x7f06057e;
  public static int vis2020_dig_color_secondary_surface_state_1 = 0x7f06057f;
  public static int vis2020_dig_color_secondary_surface_state_2 = 0x7f060580;
  /**
   * The light selection set mirrors the dark one suffix for suffix at 0x7f060581–0x7f060588, with
   * no value shared.
   */
  public static int vis2020_dig_color_selection_base = 0x7f060581;
  public static int vis2020_dig_color_selection_base_state_1 = 0x7f060582;
  public static int vis2020_dig_color_selection_base_state_2 = 0x7f060583;
  public static int vis2020_dig_color_selection_on_base = 0x7f060584;
  public static int vis2020_dig_color_selection_on_surface = 0x7f060585;
  public static int vis2020_dig_color_selection_surface = 0x7f060586;
  public static int vis2020_dig_color_selection_surface_state_1 = 0x7f060587;
  public static int vis2020_dig_color_selection_surface_state_2 = 0x7f060588;
  public static int vis2020_dig_color_success_base = 0x7f060589;
  public static int vis2020_dig_color_success_base_state_1 = 0x7f06058a;
  public static int vis2020_dig_color_success_base_state_2 = 0x7f06058b;
  public static int vis2020_dig_color_success_on_base = 0x7f06058c;
  public static int vis2020_dig_color_success_on_surface = 0x7f06058d;
  public static int vis2020_dig_color_success_surface = 0x7f06058e;
  public static int vis2020_dig_color_success_surface_state_1 = 0x7f06058f;
  public static int vis2020_dig_color_success_surface_state_2 = 0x7f060590;
  public static int vis2020_dig_color_text_base = 0x7f060591;
  public static int vis2020_dig_color_text_subtle = 0x7f060592;
  public static int vis2020_dig_color_utility_focus_ring = 0x7f060593;
  public static int vis2020_dig_color_utility_overlay = 0x7f060594;
  public static int vis2020_dig_color_warning_base = 0x7f060595;
  public static int vis2020_dig_color_warning_base_state_1 = 0x7f060596;
  public static int vis2020_dig_color_warning_base_state_2 = 0x7f060597;
  public static int vis2020_dig_color_warning_on_base = 0x7f060598;
  public static int vis2020_dig_color_warning_on_surface = 0x7f060599;
  public static int vis2020_dig_color_warning_surface = 0x7f06059a;
  public static int vis2020_dig_color_warning_surface_state_1 = 0x7f06059b;
  public static int vis2020_dig_color_warning_surface_state_2 = 0x7f06059c;
  /**
   * The vis2023 names repeat only the primary_cta suffixes, eight entries directly after the last
   * vis2020 field. "vis2023" sorts after every "vis2020" name, and "dark_" precedes "primary_", so
   * the four dark entries come first (0x7f06059d–0x7f0605a0).
   */
  public static int vis2023_dig_color_dark_primary_cta_base = 0x7f06059d;
  public static int vis2023_dig_color_dark_primary_cta_base_state_1 = 0x7f06059e;
  public static int vis2023_dig_color_dark_primary_cta_base_state_2 = 0x7f06059f;
  public static int vis2023_dig_color_dark_primary_cta_on_base = 0x7f0605a0;
  /**
   * vis2023_dig_color_primary_cta_base (0x7f0605a1) and vis2020_dig_color_primary_cta_base
   * (0x7f060570) are different fields. The choice between the two prefixes lies in which field the
   * caller names, since nothing here selects one.
   */
  public static int vis2023_dig_color_primary_cta_base = 0x7f0605a1;
  public static int vis2023_dig_color_primary_cta_base_state_1 = 0x7f0605a2;
  public static int vis2023_dig_color_primary_cta_base_state_2 = 0x7f0605a3;
  public static int vis2023_dig_color_primary_cta_on_base = 0x7f0605a4;
}
