/*
 * Declares a fixed table of int IDs, one per named color resource, for code that looks a color up
 * by ID instead of holding the color value itself. Each constant packs three fields into one int:
 * the top byte 0x7f, a second byte 0x0d shared by every entry here, and a 16-bit entry index in
 * the low half. The class holds no state and no methods; a caller reads a constant and hands it to
 * the Android resource lookup, which returns the real color from the packaged resources. Because
 * every field is a compile-time constant, Java copies its value into each class that reads it, so
 * the numbers here and in already compiled callers must stay in step.
 */
package com.selvonix.weiliao;

/**
 * Only static constants live here, so nothing needs an instance, and final stops any subclass from
 * adding to or hiding names in this set. The 433 fields use entry indexes 0x0000 through 0x01b0
 * with none repeated, in two runs: an in-order run from 0x0000 to 0x01a2, and a second run from
 * 0x01a3 to 0x01b0 that is spread among the declarations.
 */
public final class R$color {
    /**
     * Worked decode: 0x7f0d01a3 splits into 0x7f, type byte 0x0d and index 0x01a3, which is 419.
     * That is one past yolk_yellow's 418, the top of the in-order run, so this name opens the
     * second run even though it is declared first.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d01a3;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0d01a4;
    public static final int abc_color_highlight_material = 0x7f0d01a5;
    /**
     * Gets index 0x0000, the lowest of all, while the three names declared above it hold 0x01a3 to
     * 0x01a5. Declaration order is therefore not index order here, and no ID can be inferred from
     * where a field sits in this class.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0d0000;
    /**
     * The second run is in name order too: "abc_primary_text_disable" sorts before
     * "abc_primary_text_material" because 'd' comes before 'm', so this name gets 0x01a6 and the
     * material pair gets 0x01a8 and 0x01a9.
     */
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0d01a6;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0d01a7;
    public static final int abc_primary_text_material_dark = 0x7f0d01a8;
    public static final int abc_primary_text_material_light = 0x7f0d01a9;
    /**
     * Takes 0x01aa from the second run while its three suffixed siblings below take 0x0001 to
     * 0x0003 from the in-order run, so a shared prefix does not mean neighbouring IDs.
     */
    public static final int abc_search_url_text = 0x7f0d01aa;
    public static final int abc_search_url_text_normal = 0x7f0d0001;
    public static final int abc_search_url_text_pressed = 0x7f0d0002;
    public static final int abc_search_url_text_selected = 0x7f0d0003;
    /**
     * Follows abc_search_url_text at 0x01ab because "abc_sea" sorts before "abc_sec".
     */
    public static final int abc_secondary_text_material_dark = 0x7f0d01ab;
    public static final int abc_secondary_text_material_light = 0x7f0d01ac;
    /**
     * The in-order run picks up again at 0x0004, right after abc_search_url_text_selected at
     * 0x0003; no in-order index is skipped for the second-run names between them.
     */
    public static final int accent_material_dark = 0x7f0d0004;
    public static final int accent_material_light = 0x7f0d0005;
    public static final int albumback = 0x7f0d0006;
    public static final int aliceblue = 0x7f0d0007;
    public static final int antiquewhite = 0x7f0d0008;
    public static final int aqua = 0x7f0d0009;
    public static final int aquamarine = 0x7f0d000a;
    public static final int azure = 0x7f0d000b;
    /**
     * The names compare byte by byte with upper case first, so backColor (0x000c) sorts before
     * background_floating_material_dark (0x000d): 'C' is 0x43 and 'g' is 0x67.
     */
    public static final int backColor = 0x7f0d000c;
    public static final int background_floating_material_dark = 0x7f0d000d;
    public static final int background_floating_material_light = 0x7f0d000e;
    public static final int background_material_dark = 0x7f0d000f;
    public static final int background_material_light = 0x7f0d0010;
    public static final int background_tab_pressed = 0x7f0d0011;
    public static final int badgeColor = 0x7f0d0012;
    public static final int banana_yellow = 0x7f0d0013;
    public static final int beige = 0x7f0d0014;
    public static final int bgf0e5d2 = 0x7f0d0015;
    public static final int bisque = 0x7f0d0016;
    public static final int black = 0x7f0d0017;
    public static final int blacke303a57 = 0x7f0d0018;
    public static final int blanchedalmond = 0x7f0d0019;
    public static final int blue = 0x7f0d001a;
    /**
     * A name that is a prefix of another sorts first, so blue is 0x001a and blue003356 is 0x001b.
     * Digits (0x30 to 0x39) then sort before '_' (0x5f), which sorts before lower-case letters, so
     * blue94c9ed at 0x0023 comes before blue_ad at 0x0024, and both come before bluecfebf8 at
     * 0x0027.
     */
    public static final int blue003356 = 0x7f0d001b;
    public static final int blue008ff2 = 0x7f0d001c;
    public static final int blue00a9f2 = 0x7f0d001d;
    public static final int blue00b3f2 = 0x7f0d001e;
    public static final int blue25c6da = 0x7f0d001f;
    public static final int blue6086e4 = 0x7f0d0020;
    public static final int blue68d1f7 = 0x7f0d0021;
    public static final int blue7097f5 = 0x7f0d0022;
    public static final int blue94c9ed = 0x7f0d0023;
    public static final int blue_ad = 0x7f0d0024;
    public static final int blue_ae = 0x7f0d0025;
    public static final int blue_btn = 0x7f0d0026;
    public static final int bluecfebf8 = 0x7f0d0027;
    public static final int blueviolet = 0x7f0d0028;
    public static final int bright_foreground_disabled_material_dark = 0x7f0d0029;
    public static final int bright_foreground_disabled_material_light = 0x7f0d002a;
    public static final int bright_foreground_inverse_material_dark = 0x7f0d002b;
    public static final int bright_foreground_inverse_material_light = 0x7f0d002c;
    public static final int bright_foreground_material_dark = 0x7f0d002d;
    public static final int bright_foreground_material_light = 0x7f0d002e;
    public static final int brown = 0x7f0d002f;
    public static final int brown_text = 0x7f0d0030;
    public static final int brown_text_1 = 0x7f0d0031;
    public static final int btngray = 0x7f0d0032;
    public static final int btnpressgray = 0x7f0d0033;
    public static final int burlywood = 0x7f0d0034;
    /**
     * In each _dark and _light pair here, "_d" sorts before "_l", so the dark ID is one less than
     * its light partner, as with 0x0035 and 0x0036.
     */
    public static final int button_material_dark = 0x7f0d0035;
    public static final int button_material_light = 0x7f0d0036;
    public static final int cadetblue = 0x7f0d0037;
    public static final int cadmium_orange = 0x7f0d0038;
    public static final int char_circlebackground = 0x7f0d0039;
    public static final int char_circleplan = 0x7f0d003a;
    public static final int chartreuse = 0x7f0d003b;
    public static final int chestnut = 0x7f0d003c;
    public static final int chocolate = 0x7f0d003d;
    public static final int choose_list = 0x7f0d003e;
    public static final int choose_list_text = 0x7f0d003f;
    public static final int color3dcbdc = 0x7f0d0040;
    public static final int color53d37e = 0x7f0d0041;
    public static final int colorb082fb = 0x7f0d0042;
    public static final int colorf77ab2 = 0x7f0d0043;
    public static final int common_action_bar_splitter = 0x7f0d0044;
    public static final int common_signin_btn_dark_text_default = 0x7f0d0045;
    public static final int common_signin_btn_dark_text_disabled = 0x7f0d0046;
    public static final int common_signin_btn_dark_text_focused = 0x7f0d0047;
    public static final int common_signin_btn_dark_text_pressed = 0x7f0d0048;
    public static final int common_signin_btn_default_background = 0x7f0d0049;
    public static final int common_signin_btn_light_text_default = 0x7f0d004a;
    public static final int common_signin_btn_light_text_disabled = 0x7f0d004b;
    public static final int common_signin_btn_light_text_focused = 0x7f0d004c;
    public static final int common_signin_btn_light_text_pressed = 0x7f0d004d;
    /**
     * Second-run entry 0x01ad, while the suffixed common_signin_btn_ names just above fill 0x0045
     * to 0x004d in the in-order run.
     */
    public static final int common_signin_btn_text_dark = 0x7f0d01ad;
    public static final int common_signin_btn_text_light = 0x7f0d01ae;
    public static final int common_title = 0x7f0d004e;
    public static final int constellation_text = 0x7f0d004f;
    public static final int coral = 0x7f0d0050;
    public static final int cornflowerblue = 0x7f0d0051;
    public static final int cornk = 0x7f0d0052;
    public static final int creamy_split_lines = 0x7f0d0053;
    public static final int creamy_whith = 0x7f0d0054;
    public static final int crimson = 0x7f0d0055;
    public static final int cyan = 0x7f0d0056;
    /**
     * dark_gray (0x0057) and dark_grey (0x0059) are separate IDs, like darkgray and darkgrey
     * (0x005f, 0x0061), dimgray and dimgrey, and the slategray and slategrey pairs. Comparing IDs
     * treats each of them as distinct, whatever values they resolve to.
     */
    public static final int dark_gray = 0x7f0d0057;
    public static final int dark_green = 0x7f0d0058;
    public static final int dark_grey = 0x7f0d0059;
    public static final int dark_red = 0x7f0d005a;
    public static final int dark_yellow = 0x7f0d005b;
    /**
     * The dark_ names (0x0057 to 0x005b) all come before darkblue (0x005c) because '_' at 0x5f
     * sorts before 'b' and every other lower-case letter.
     */
    public static final int darkblue = 0x7f0d005c;
    public static final int darkcyan = 0x7f0d005d;
    public static final int darkgoldenrod = 0x7f0d005e;
    public static final int darkgray = 0x7f0d005f;
    public static final int darkgreen = 0x7f0d0060;
    public static final int darkgrey = 0x7f0d0061;
    public static final int darkkhaki = 0x7f0d0062;
    public static final int darkmagenta = 0x7f0d0063;
    public static final int darkolivegreen = 0x7f0d0064;
    public static final int darkorange = 0x7f0d0065;
    public static final int darkorchid = 0x7f0d0066;
    public static final int darkred = 0x7f0d0067;
    public static final int darksalmon = 0x7f0d0068;
    public static final int darkseagreen = 0x7f0d0069;
    public static final int darkslateblue = 0x7f0d006a;
    public static final int darkslategray = 0x7f0d006b;
    public static final int darkslategrey = 0x7f0d006c;
    public static final int darkturquoise = 0x7f0d006d;
    public static final int darkviolet = 0x7f0d006e;
    public static final int date_normal = 0x7f0d006f;
    public static final int deep_red = 0x7f0d0070;
    public static final int deep_yellow = 0x7f0d0071;
    public static final int deeped_yellow = 0x7f0d0072;
    public static final int deeppink = 0x7f0d0073;
    public static final int deepskyblue = 0x7f0d0074;
    public static final int defaultgray = 0x7f0d0075;
    public static final int defaultgray1 = 0x7f0d0076;
    public static final int deongaree = 0x7f0d0077;
    /**
     * Index order follows the names, here end, mid, start at 0x0078, 0x0079, 0x007a, so the ID
     * order says nothing about how these entries relate.
     */
    public static final int design_fab_shadow_end_color = 0x7f0d0078;
    public static final int design_fab_shadow_mid_color = 0x7f0d0079;
    public static final int design_fab_shadow_start_color = 0x7f0d007a;
    public static final int design_fab_stroke_end_inner_color = 0x7f0d007b;
    public static final int design_fab_stroke_end_outer_color = 0x7f0d007c;
    public static final int design_fab_stroke_top_inner_color = 0x7f0d007d;
    public static final int design_fab_stroke_top_outer_color = 0x7f0d007e;
    public static final int design_snackbar_background_color = 0x7f0d007f;
    public static final int design_textinput_error_color = 0x7f0d0080;
    public static final int devide_line = 0x7f0d0081;
    public static final int dialog_pay = 0x7f0d0082;
    public static final int dim_foreground_disabled_material_dark = 0x7f0d0083;
    public static final int dim_foreground_disabled_material_light = 0x7f0d0084;
    public static final int dim_foreground_material_dark = 0x7f0d0085;
    public static final int dim_foreground_material_light = 0x7f0d0086;
    public static final int dimgray = 0x7f0d0087;
    public static final int dimgrey = 0x7f0d0088;
    public static final int dodgerblue = 0x7f0d0089;
    public static final int edit_hint = 0x7f0d008a;
    public static final int fa726f = 0x7f0d008b;
    public static final int fabf00 = 0x7f0d008c;
    public static final int fbf3e7 = 0x7f0d008d;
    public static final int firebrick = 0x7f0d008e;
    public static final int floralwhite = 0x7f0d008f;
    public static final int foreground_material_dark = 0x7f0d0090;
    public static final int foreground_material_light = 0x7f0d0091;
    public static final int forestgreen = 0x7f0d0092;
    public static final int fuchsia = 0x7f0d0093;
    public static final int gainsboro = 0x7f0d0094;
    public static final int ghostwhite = 0x7f0d0095;
    public static final int godefce144 = 0x7f0d0096;
    public static final int gold = 0x7f0d0097;
    public static final int goldenrod = 0x7f0d0098;
    public static final int goldyellow = 0x7f0d0099;
    public static final int grass_green = 0x7f0d009a;
    public static final int gray = 0x7f0d009b;
    public static final int gray434343 = 0x7f0d009c;
    public static final int gray455765 = 0x7f0d009d;
    /**
     * Appending text to an existing name puts the longer name straight after it: gray455765 is
     * 0x009d and gray455765transparent is 0x009e.
     */
    public static final int gray455765transparent = 0x7f0d009e;
    public static final int gray585858 = 0x7f0d009f;
    public static final int gray6d6d6d = 0x7f0d00a0;
    public static final int gray707070 = 0x7f0d00a1;
    public static final int gray7d7d7d = 0x7f0d00a2;
    public static final int gray959595 = 0x7f0d00a3;
    public static final int gray999999 = 0x7f0d00a4;
    /**
     * Upper-case letters, then '_', then lower-case letters: grayEFEFEF (0x00a5) comes before
     * gray_edging (0x00a8), which comes before graya0a0a0 (0x00aa), because 0x45 < 0x5f < 0x61.
     */
    public static final int grayEFEFEF = 0x7f0d00a5;
    public static final int grayF5F6F7 = 0x7f0d00a6;
    public static final int grayF8F9FA = 0x7f0d00a7;
    public static final int gray_edging = 0x7f0d00a8;
    public static final int gray_font = 0x7f0d00a9;
    public static final int graya0a0a0 = 0x7f0d00aa;
    public static final int grayb5b5b5 = 0x7f0d00ab;
    public static final int grayb9b3a6 = 0x7f0d00ac;
    public static final int grayd6d6d6 = 0x7f0d00ad;
    public static final int grayddd7c9 = 0x7f0d00ae;
    public static final int graye0d9cb = 0x7f0d00af;
    public static final int graye4e4e4 = 0x7f0d00b0;
    public static final int grayf2f2f2 = 0x7f0d00b1;
    public static final int grayf3f3f3 = 0x7f0d00b2;
    public static final int grayfcfcfc = 0x7f0d00b3;
    public static final int green = 0x7f0d00b4;
    public static final int green45bf1c = 0x7f0d00b5;
    public static final int green45f359 = 0x7f0d00b6;
    public static final int green66b62f = 0x7f0d00b7;
    public static final int green70b83b = 0x7f0d00b8;
    public static final int green70cd2d = 0x7f0d00b9;
    public static final int green7bb551 = 0x7f0d00ba;
    public static final int green80af49 = 0x7f0d00bb;
    public static final int green8cc662 = 0x7f0d00bc;
    public static final int greena2de88 = 0x7f0d00bd;
    public static final int greendbe7d3 = 0x7f0d00be;
    public static final int greenyellow = 0x7f0d00bf;
    public static final int grey = 0x7f0d00c0;
    public static final int hazel = 0x7f0d00c1;
    public static final int highlighted_text_material_dark = 0x7f0d00c2;
    public static final int highlighted_text_material_light = 0x7f0d00c3;
    public static final int hint_foreground_material_dark = 0x7f0d00c4;
    public static final int hint_foreground_material_light = 0x7f0d00c5;
    public static final int honeydew = 0x7f0d00c6;
    public static final int horizontal_divider = 0x7f0d00c7;
    public static final int horizontal_vertical = 0x7f0d00c8;
    public static final int hotpink = 0x7f0d00c9;
    public static final int indianred = 0x7f0d00ca;
    public static final int indigo = 0x7f0d00cb;
    public static final int invite_player = 0x7f0d00cc;
    public static final int item_back_press = 0x7f0d00cd;
    public static final int item_line_color = 0x7f0d00ce;
    public static final int ivory = 0x7f0d00cf;
    public static final int kelly = 0x7f0d00d0;
    public static final int kellye8cc5c = 0x7f0d00d1;
    public static final int kellyf3b97b = 0x7f0d00d2;
    public static final int khaki = 0x7f0d00d3;
    /**
     * The shorter name sorts first, so khaki is 0x00d3 and khaki1 is 0x00d4.
     */
    public static final int khaki1 = 0x7f0d00d4;
    public static final int lavender = 0x7f0d00d5;
    public static final int lavenderblush = 0x7f0d00d6;
    public static final int lawngreen = 0x7f0d00d7;
    public static final int lemonchiffon = 0x7f0d00d8;
    public static final int light_black = 0x7f0d00d9;
    public static final int light_blue = 0x7f0d00da;
    public static final int light_blue_1 = 0x7f0d00db;
    public static final int light_brown = 0x7f0d00dc;
    public static final int light_green = 0x7f0d00dd;
    public static final int light_prasinous = 0x7f0d00de;
    public static final int lightblue = 0x7f0d00df;
    public static final int lightcoral = 0x7f0d00e0;
    public static final int lightcyan = 0x7f0d00e1;
    public static final int lightgoldenrodyellow = 0x7f0d00e2;
    public static final int lightgray = 0x7f0d00e3;
    public static final int lightgreen = 0x7f0d00e4;
    public static final int lightgtrafffcf5 = 0x7f0d00e5;
    public static final int lightpink = 0x7f0d00e6;
    public static final int lightsalmon = 0x7f0d00e7;
    public static final int lightseagreen = 0x7f0d00e8;
    public static final int lightskyblue = 0x7f0d00e9;
    public static final int lightslategray = 0x7f0d00ea;
    public static final int lightslategrey = 0x7f0d00eb;
    public static final int lightsteelblue = 0x7f0d00ec;
    public static final int lightyellow = 0x7f0d00ed;
    public static final int lime = 0x7f0d00ee;
    public static final int limegreen = 0x7f0d00ef;
    public static final int limit_buy_border_bg = 0x7f0d00f0;
    public static final int lineeeebe7 = 0x7f0d00f1;
    public static final int linen = 0x7f0d00f2;
    public static final int login_button = 0x7f0d00f3;
    public static final int login_green = 0x7f0d00f4;
    public static final int login_notice = 0x7f0d00f5;
    public static final int login_register = 0x7f0d00f6;
    public static final int login_text = 0x7f0d00f7;
    public static final int magenta = 0x7f0d00f8;
    public static final int main_color = 0x7f0d00f9;
    public static final int main_color_1 = 0x7f0d00fa;
    public static final int mainblue = 0x7f0d00fb;
    public static final int mainwhite = 0x7f0d00fc;
    public static final int man_bg = 0x7f0d00fd;
    public static final int maroon = 0x7f0d00fe;
    public static final int material_blue_grey_800 = 0x7f0d00ff;
    public static final int material_blue_grey_900 = 0x7f0d0100;
    public static final int material_blue_grey_950 = 0x7f0d0101;
    public static final int material_deep_teal_200 = 0x7f0d0102;
    public static final int material_deep_teal_500 = 0x7f0d0103;
    /**
     * Digits are compared one character at a time and not as numbers, so material_grey_100
     * (0x0104) and material_grey_300 (0x0105) come before material_grey_50 (0x0106), since '5'
     * sorts after '3'.
     */
    public static final int material_grey_100 = 0x7f0d0104;
    public static final int material_grey_300 = 0x7f0d0105;
    public static final int material_grey_50 = 0x7f0d0106;
    public static final int material_grey_600 = 0x7f0d0107;
    public static final int material_grey_800 = 0x7f0d0108;
    public static final int material_grey_850 = 0x7f0d0109;
    public static final int material_grey_900 = 0x7f0d010a;
    /**
     * Comes right after material_grey_900 (0x010a) at 0x010b, because "ma" sorts before "md". The
     * double underscore is part of the name as written.
     */
    public static final int md__defaultBackground = 0x7f0d010b;
    public static final int mediumaquamarine = 0x7f0d010c;
    public static final int mediumblue = 0x7f0d010d;
    public static final int mediumorchid = 0x7f0d010e;
    public static final int mediumpurple = 0x7f0d010f;
    public static final int mediumseagreen = 0x7f0d0110;
    public static final int mediumslateblue = 0x7f0d0111;
    public static final int mediumspringgreen = 0x7f0d0112;
    public static final int mediumturquoise = 0x7f0d0113;
    public static final int mediumvioletred = 0x7f0d0114;
    public static final int midnightblue = 0x7f0d0115;
    public static final int mint_green = 0x7f0d0116;
    public static final int mintcream = 0x7f0d0117;
    public static final int mistyrose = 0x7f0d0118;
    public static final int moccasin = 0x7f0d0119;
    public static final int modena = 0x7f0d011a;
    public static final int navajowhite = 0x7f0d011b;
    public static final int navy = 0x7f0d011c;
    public static final int netgame1_text1 = 0x7f0d011d;
    public static final int nick_name = 0x7f0d011e;
    public static final int nigger_brown = 0x7f0d011f;
    public static final int ochre = 0x7f0d0120;
    public static final int oldlace = 0x7f0d0121;
    public static final int olive = 0x7f0d0122;
    public static final int olivedrab = 0x7f0d0123;
    public static final int orange = 0x7f0d0124;
    public static final int orangee5cea4 = 0x7f0d0125;
    public static final int orangef0e3d0 = 0x7f0d0126;
    public static final int orangeffbb46 = 0x7f0d0127;
    public static final int orangeffd12f = 0x7f0d0128;
    public static final int orangered = 0x7f0d0129;
    public static final int orangle_btn = 0x7f0d012a;
    public static final int orchid = 0x7f0d012b;
    public static final int other_text = 0x7f0d012c;
    public static final int palegoldenrod = 0x7f0d012d;
    public static final int palegreen = 0x7f0d012e;
    public static final int paleturquoise = 0x7f0d012f;
    public static final int palevioletred = 0x7f0d0130;
    public static final int papayawhip = 0x7f0d0131;
    public static final int peachpuff = 0x7f0d0132;
    public static final int peru = 0x7f0d0133;
    public static final int pink = 0x7f0d0134;
    public static final int plum = 0x7f0d0135;
    public static final int powderblue = 0x7f0d0136;
    public static final int prasinous = 0x7f0d0137;
    public static final int pretty_blue = 0x7f0d0138;
    public static final int primary_dark_material_dark = 0x7f0d0139;
    public static final int primary_dark_material_light = 0x7f0d013a;
    public static final int primary_material_dark = 0x7f0d013b;
    public static final int primary_material_light = 0x7f0d013c;
    public static final int primary_text_default_material_dark = 0x7f0d013d;
    public static final int primary_text_default_material_light = 0x7f0d013e;
    public static final int primary_text_disabled_material_dark = 0x7f0d013f;
    public static final int primary_text_disabled_material_light = 0x7f0d0140;
    public static final int pupre7093e9 = 0x7f0d0141;
    public static final int purple = 0x7f0d0142;
    public static final int purpleabacdc = 0x7f0d0143;
    public static final int purpleb082fb = 0x7f0d0144;
    public static final int rank_my = 0x7f0d0145;
    public static final int recharge_bg = 0x7f0d0146;
    public static final int recharge_diamond = 0x7f0d0147;
    public static final int recharge_pay_bg = 0x7f0d0148;
    public static final int recharge_pay_feedback_bg = 0x7f0d0149;
    public static final int recharge_text = 0x7f0d014a;
    public static final int red = 0x7f0d014b;
    /**
     * Upper case first again: redF02635 (0x014c) comes before redda313f (0x014d), since 'F' is
     * 0x46 and 'd' is 0x64.
     */
    public static final int redF02635 = 0x7f0d014c;
    public static final int redda313f = 0x7f0d014d;
    public static final int redf62c3c = 0x7f0d014e;
    public static final int redfa414f = 0x7f0d014f;
    public static final int redfc4a58 = 0x7f0d0150;
    public static final int redfc6761 = 0x7f0d0151;
    public static final int redfd5966 = 0x7f0d0152;
    public static final int redff5d5d = 0x7f0d0153;
    public static final int refresh_head_bg = 0x7f0d0154;
    public static final int ripple_material_dark = 0x7f0d0155;
    public static final int ripple_material_light = 0x7f0d0156;
    public static final int rosybrown = 0x7f0d0157;
    public static final int royalblue = 0x7f0d0158;
    public static final int saddlebrown = 0x7f0d0159;
    public static final int salmon = 0x7f0d015a;
    public static final int sandybrown = 0x7f0d015b;
    /**
     * seaShell (0x015c) comes before seagreen (0x015d) because 'S' sorts before 'g'; seekGray and
     * seekRed below follow the same rule.
     */
    public static final int seaShell = 0x7f0d015c;
    public static final int seagreen = 0x7f0d015d;
    public static final int search_toolbar_bg = 0x7f0d015e;
    public static final int secondary_text_default_material_dark = 0x7f0d015f;
    public static final int secondary_text_default_material_light = 0x7f0d0160;
    public static final int secondary_text_disabled_material_dark = 0x7f0d0161;
    public static final int secondary_text_disabled_material_light = 0x7f0d0162;
    public static final int secrecy = 0x7f0d0163;
    public static final int seekGray = 0x7f0d0164;
    public static final int seekRed = 0x7f0d0165;
    public static final int shartbackground = 0x7f0d0166;
    public static final int sienna = 0x7f0d0167;
    public static final int silver = 0x7f0d0168;
    public static final int skyblue = 0x7f0d0169;
    public static final int skyblue2 = 0x7f0d016a;
    public static final int slateblue = 0x7f0d016b;
    public static final int slategray = 0x7f0d016c;
    public static final int slategrey = 0x7f0d016d;
    public static final int snow = 0x7f0d016e;
    /**
     * Each of the three split_Lines names is a prefix of the next, so they take 0x016f, 0x0170 and
     * 0x0171 in turn.
     */
    public static final int split_Lines = 0x7f0d016f;
    public static final int split_Lines_gray = 0x7f0d0170;
    public static final int split_Lines_gray647da4 = 0x7f0d0171;
    public static final int springgreen = 0x7f0d0172;
    public static final int steelblue = 0x7f0d0173;
    public static final int switch_thumb_disabled_material_dark = 0x7f0d0174;
    public static final int switch_thumb_disabled_material_light = 0x7f0d0175;
    /**
     * These two take 0x01af and 0x01b0, the highest indexes in the class and the end of the second
     * run, while the disabled and normal thumb variants around them sit in the in-order run at
     * 0x0174 to 0x0177.
     */
    public static final int switch_thumb_material_dark = 0x7f0d01af;
    public static final int switch_thumb_material_light = 0x7f0d01b0;
    public static final int switch_thumb_normal_material_dark = 0x7f0d0176;
    public static final int switch_thumb_normal_material_light = 0x7f0d0177;
    public static final int tan = 0x7f0d0178;
    public static final int tea = 0x7f0d0179;
    public static final int teal = 0x7f0d017a;
    public static final int text_ochre = 0x7f0d017b;
    public static final int thistle = 0x7f0d017c;
    public static final int toast_color = 0x7f0d017d;
    public static final int tomato = 0x7f0d017e;
    /**
     * This is a lookup ID, not a color. Both are plain ints, so the compiler will not catch this
     * constant passed where an ARGB color is expected. Read as ARGB, 0x7f0d017f would mean alpha
     * 0x7f (127 of 255), red 0x0d, green 0x01, blue 0x7f, and not the resource it names.
     */
    public static final int transparent = 0x7f0d017f;
    public static final int tu_gray = 0x7f0d0180;
    public static final int turquoise = 0x7f0d0181;
    public static final int twozero_color = 0x7f0d0182;
    public static final int un_no = 0x7f0d0183;
    public static final int user_name = 0x7f0d0184;
    public static final int violet = 0x7f0d0185;
    public static final int vip_pay = 0x7f0d0186;
    public static final int vip_tv_bar_bg = 0x7f0d0187;
    public static final int vip_tv_bar_bg_select = 0x7f0d0188;
    public static final int vip_tv_rank_num = 0x7f0d0189;
    public static final int warm_blue = 0x7f0d018a;
    public static final int warm_pink = 0x7f0d018b;
    public static final int warm_violet = 0x7f0d018c;
    public static final int wathet = 0x7f0d018d;
    public static final int wathet2 = 0x7f0d018e;
    public static final int wheat = 0x7f0d018f;
    /**
     * Index 0x0190, which is 400. Code that needs the color must resolve the ID through the
     * resources at run time, because the number itself carries none of the color.
     */
    public static final int white = 0x7f0d0190;
    public static final int whitesmoke = 0x7f0d0191;
    public static final int whithf8f0db = 0x7f0d0192;
    public static final int woman_bg = 0x7f0d0193;
    public static final int yello_border = 0x7f0d0194;
    public static final int yello_chat_bg = 0x7f0d0195;
    public static final int yello_child_bg = 0x7f0d0196;
    public static final int yello_sliding_bg = 0x7f0d0197;
    public static final int yelloc1a06a = 0x7f0d0198;
    public static final int yelloe3c28c = 0x7f0d0199;
    public static final int yellow = 0x7f0d019a;
    public static final int yellowddc28d = 0x7f0d019b;
    public static final int yellowf1a101 = 0x7f0d019c;
    public static final int yellowf1dcad = 0x7f0d019d;
    public static final int yellowf8f0e3 = 0x7f0d019e;
    public static final int yellowffbd26 = 0x7f0d019f;
    public static final int yellowfff12a = 0x7f0d01a0;
    public static final int yellowgreen = 0x7f0d01a1;
    /**
     * Index 0x01a2, which is 418, the top of the in-order run. That run holds 419 names indexed 0
     * through 418, and the second run holds 14 more at 0x01a3 through 0x01b0, which gives the 433
     * fields declared in this class.
     */
    public static final int yolk_yellow = 0x7f0d01a2;
}
