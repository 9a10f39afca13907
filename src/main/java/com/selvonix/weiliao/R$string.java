/*
 * Holds integer identifiers for string resources, one public static final int per resource name,
 * with no methods and no state that changes. Values rise by exactly one per declaration, from
 * 2131165184 on the first constant to 2131165894 on the last, so the 711 constants cover an
 * unbroken range with no repeats. The names fall into four runs, each in ascending character-code
 * order, and the numbers follow declaration order rather than a single sort across the whole
 * class. Callers read a field by name and pass the int on, so adding, removing or reordering
 * declarations changes which number a name carries.
 */
package com.selvonix.weiliao;

/**
 * Declared final and holding only static members, so callers read the constants straight off the
 * class. Each field is a static final int set from a literal, which makes it a Java compile-time
 * constant. Any class compiled against it copies the number into its own bytecode instead of
 * reading the field at run time. If a value here changes, code compiled earlier keeps the old
 * number until it is recompiled. The same rule lets these names stand as case labels in a switch
 * statement.
 */
public final class R$string {
				/**
				 * The first constant of the first run, at 2131165184. It is offset zero, and each
				 * later declaration adds one. The constant on any line can therefore be found as
				 * 2131165184 plus its position, counting from zero. For example, the eighteenth
				 * constant, which opens the common_ group below, is 2131165184 + 17 = 2131165201.
				 */
				public static final int abc_action_bar_home_description = 2131165184;
				public static final int abc_action_bar_home_description_format = 2131165185;
				public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
				public static final int abc_action_bar_up_description = 2131165187;
				public static final int abc_action_menu_overflow_description = 2131165188;
				public static final int abc_action_mode_done = 2131165189;
				public static final int abc_activity_chooser_view_see_all = 2131165190;
				public static final int abc_activitychooserview_choose_application = 2131165191;
				public static final int abc_search_hint = 2131165192;
				public static final int abc_searchview_description_clear = 2131165193;
				public static final int abc_searchview_description_query = 2131165194;
				public static final int abc_searchview_description_search = 2131165195;
				public static final int abc_searchview_description_submit = 2131165196;
				public static final int abc_searchview_description_voice = 2131165197;
				public static final int abc_shareactionprovider_share_with = 2131165198;
				public static final int abc_shareactionprovider_share_with_application = 2131165199;
				public static final int abc_toolbar_collapse_description = 2131165200;
				/**
				 * The common_ group begins here at 2131165201, right after the seventeen abc_
				 * constants (2131165184 to 2131165200). Names inside the group are compared
				 * character by character. So unsupported_text sorts before update_button ("uns"
				 * before "upd"), and update_title sorts before updating_text ("update" before
				 * "updati", since 'e' comes before 'i').
				 */
				public static final int common_android_wear_notification_needs_update_text = 2131165201;
				public static final int common_android_wear_update_text = 2131165202;
				public static final int common_android_wear_update_title = 2131165203;
				public static final int common_google_play_services_api_unavailable_text = 2131165204;
				public static final int common_google_play_services_enable_button = 2131165205;
				public static final int common_google_play_services_enable_text = 2131165206;
				public static final int common_google_play_services_enable_title = 2131165207;
				public static final int common_google_play_services_error_notification_requested_by_msg = 2131165208;
				public static final int common_google_play_services_install_button = 2131165209;
				public static final int common_google_play_services_install_text_phone = 2131165210;
				public static final int common_google_play_services_install_text_tablet = 2131165211;
				public static final int common_google_play_services_install_title = 2131165212;
				public static final int common_google_play_services_invalid_account_text = 2131165213;
				public static final int common_google_play_services_invalid_account_title = 2131165214;
				public static final int common_google_play_services_needs_enabling_title = 2131165215;
				public static final int common_google_play_services_network_error_text = 2131165216;
				public static final int common_google_play_services_network_error_title = 2131165217;
				public static final int common_google_play_services_notification_needs_update_title = 2131165218;
				public static final int common_google_play_services_notification_ticker = 2131165219;
				public static final int common_google_play_services_sign_in_failed_text = 2131165220;
				public static final int common_google_play_services_sign_in_failed_title = 2131165221;
				public static final int common_google_play_services_unknown_issue = 2131165222;
				public static final int common_google_play_services_unsupported_text = 2131165223;
				public static final int common_google_play_services_unsupported_title = 2131165224;
				public static final int common_google_play_services_update_button = 2131165225;
				public static final int common_google_play_services_update_text = 2131165226;
				public static final int common_google_play_services_update_title = 2131165227;
				public static final int common_google_play_services_updating_text = 2131165228;
				public static final int common_google_play_services_updating_title = 2131165229;
				public static final int common_open_on_phone = 2131165230;
				/**
				 * Closes the first run at 2131165231, which is offset 47. That makes 48 constants
				 * from the first line of the class to here. The next declaration starts a new
				 * sorted run instead of following on alphabetically from
				 * status_bar_notification_info_overflow.
				 */
				public static final int status_bar_notification_info_overflow = 2131165231;
				/**
				 * Opens the second and largest run at 2131165232, which is offset 48. Uppercase
				 * letters have lower character codes than lowercase ones. So the names starting
				 * with a capital (Continue, ExitConfirm, Mineclearance, Role_black, Role_white)
				 * come ahead of about, even though about would lead in a case-insensitive sort.
				 */
				public static final int Continue = 2131165232;
				public static final int ExitConfirm = 2131165233;
				public static final int Mineclearance = 2131165234;
				/**
				 * Role_black (2131165235) and Role_white (2131165236) are separate entries from
				 * the lowercase black (2131165333) and white (2131165827) further down. Each name
				 * resolves only to its own number, so swapping one spelling for the other in
				 * calling code picks up a different resource.
				 */
				public static final int Role_black = 2131165235;
				public static final int Role_white = 2131165236;
				public static final int about = 2131165237;
				public static final int about_hubagame = 2131165238;
				public static final int account_security = 2131165239;
				public static final int achievement = 2131165240;
				/**
				 * The achievement block runs from 2131165241 to 2131165304: 64 constants, which
				 * form 32 desc/name pairs. Within a pair, desc always comes one below name,
				 * because "d" sorts before "n". The suffixes are compared as text, not as numbers.
				 * So achievement_100_desc (2131165243) comes before achievement_1_desc
				 * (2131165253), since '0' has a lower code than '_'.
				 */
				public static final int achievement_0_desc = 2131165241;
				public static final int achievement_0_name = 2131165242;
				public static final int achievement_100_desc = 2131165243;
				public static final int achievement_100_name = 2131165244;
				public static final int achievement_101_desc = 2131165245;
				public static final int achievement_101_name = 2131165246;
				public static final int achievement_102_desc = 2131165247;
				public static final int achievement_102_name = 2131165248;
				public static final int achievement_103_desc = 2131165249;
				public static final int achievement_103_name = 2131165250;
				public static final int achievement_104_desc = 2131165251;
				public static final int achievement_104_name = 2131165252;
				/**
				 * The number in a name cannot be used to compute its id. achievement_1_desc is
				 * 2131165253, not achievement_0_desc + 2, because 2131165243 holds
				 * achievement_100_desc. Any code that maps an achievement number to a resource has
				 * to refer to the field itself, not do arithmetic from a base id.
				 */
				public static final int achievement_1_desc = 2131165253;
				public static final int achievement_1_name = 2131165254;
				public static final int achievement_200_desc = 2131165255;
				public static final int achievement_200_name = 2131165256;
				public static final int achievement_201_desc = 2131165257;
				public static final int achievement_201_name = 2131165258;
				public static final int achievement_202_desc = 2131165259;
				public static final int achievement_202_name = 2131165260;
				public static final int achievement_203_desc = 2131165261;
				public static final int achievement_203_name = 2131165262;
				public static final int achievement_204_desc = 2131165263;
				public static final int achievement_204_name = 2131165264;
				public static final int achievement_2_desc = 2131165265;
				public static final int achievement_2_name = 2131165266;
				public static final int achievement_3_desc = 2131165267;
				public static final int achievement_3_name = 2131165268;
				public static final int achievement_400_desc = 2131165269;
				public static final int achievement_400_name = 2131165270;
				public static final int achievement_401_desc = 2131165271;
				public static final int achievement_401_name = 2131165272;
				public static final int achievement_402_desc = 2131165273;
				public static final int achievement_402_name = 2131165274;
				public static final int achievement_403_desc = 2131165275;
				public static final int achievement_403_name = 2131165276;
				public static final int achievement_404_desc = 2131165277;
				public static final int achievement_404_name = 2131165278;
				public static final int achievement_405_desc = 2131165279;
				public static final int achievement_405_name = 2131165280;
				public static final int achievement_406_desc = 2131165281;
				public static final int achievement_406_name = 2131165282;
				public static final int achievement_4_desc = 2131165283;
				public static final int achievement_4_name = 2131165284;
				public static final int achievement_500_desc = 2131165285;
				public static final int achievement_500_name = 2131165286;
				public static final int achievement_600_desc = 2131165287;
				public static final int achievement_600_name = 2131165288;
				public static final int achievement_601_desc = 2131165289;
				public static final int achievement_601_name = 2131165290;
				public static final int achievement_602_desc = 2131165291;
				public static final int achievement_602_name = 2131165292;
				public static final int achievement_603_desc = 2131165293;
				public static final int achievement_603_name = 2131165294;
				public static final int achievement_604_desc = 2131165295;
				public static final int achievement_604_name = 2131165296;
				public static final int achievement_605_desc = 2131165297;
				public static final int achievement_605_name = 2131165298;
				public static final int achievement_606_desc = 2131165299;
				public static final int achievement_606_name = 2131165300;
				public static final int achievement_607_desc = 2131165301;
				public static final int achievement_607_name = 2131165302;
				public static final int achievement_608_desc = 2131165303;
				public static final int achievement_608_name = 2131165304;
				/**
				 * achievements (2131165305) comes right after the last achievement_ pair, since
				 * 's' (115) sorts after '_' (95). achievementunlocked follows at 2131165306. These
				 * two are plain entries and not part of the numbered pairs.
				 */
				public static final int achievements = 2131165305;
				public static final int achievementunlocked = 2131165306;
				public static final int action_settings = 2131165307;
				public static final int active = 2131165308;
				public static final int add = 2131165309;
				public static final int add_friends = 2131165310;
				public static final int address = 2131165311;
				public static final int age = 2131165312;
				public static final int agree = 2131165313;
				public static final int agree_add_friends = 2131165314;
				public static final int agree_and_register = 2131165315;
				public static final int agreement = 2131165316;
				public static final int agreement_text = 2131165317;
				public static final int aidifficulty = 2131165318;
				public static final int album = 2131165319;
				public static final int all = 2131165320;
				/**
				 * app_cancle here, button_cancel, camera_cancel and cancel are four different
				 * constants (2131165321, 2131165334, 2131165340 and 2131165343). A caller gets
				 * whichever resource matches the exact name it uses.
				 */
				public static final int app_cancle = 2131165321;
				public static final int app_change_user = 2131165322;
				public static final int app_exit_user = 2131165323;
				public static final int app_name = 2131165324;
				public static final int attached = 2131165325;
				public static final int back = 2131165326;
				public static final int background_music = 2131165327;
				public static final int basic_data = 2131165328;
				public static final int basic_setting = 2131165329;
				public static final int begin = 2131165330;
				public static final int billing = 2131165331;
				public static final int bl_showhints = 2131165332;
				public static final int black = 2131165333;
				public static final int button_cancel = 2131165334;
				public static final int button_ok = 2131165335;
				public static final int button_start = 2131165336;
				public static final int calibratesound = 2131165337;
				public static final int calibrationexplanation = 2131165338;
				public static final int calibrationlabel = 2131165339;
				public static final int camera_cancel = 2131165340;
				public static final int can_not_find_version_name = 2131165341;
				public static final int can_not_show_location = 2131165342;
				public static final int cancel = 2131165343;
				public static final int challenger = 2131165344;
				public static final int change_icon = 2131165345;
				public static final int change_password = 2131165346;
				public static final int change_user = 2131165347;
				public static final int change_view = 2131165348;
				public static final int chat_send = 2131165349;
				public static final int check_network = 2131165350;
				public static final int checkpreviousconnection = 2131165351;
				public static final int choose_find = 2131165352;
				public static final int choose_game_time = 2131165353;
				public static final int choose_room_person = 2131165354;
				public static final int chose_puzzlelevel = 2131165355;
				public static final int clear_cache = 2131165356;
				public static final int collect = 2131165357;
				public static final int combomultiplier = 2131165358;
				public static final int combouberunit = 2131165359;
				public static final int community = 2131165360;
				public static final int computer = 2131165361;
				public static final int confirm_password_hint = 2131165362;
				public static final int confirmation = 2131165363;
				public static final int congratulationsyouwin = 2131165364;
				public static final int connected = 2131165365;
				public static final int connecting = 2131165366;
				public static final int connections = 2131165367;
				/**
				 * constacts (2131165368) and contacts (2131165369) sit next to each other because
				 * "cons" sorts before "cont". They are two separate ids, not aliases.
				 */
				public static final int constacts = 2131165368;
				public static final int contacts = 2131165369;
				public static final int conversation = 2131165370;
				public static final int create_heart = 2131165371;
				public static final int create_room = 2131165372;
				public static final int createagame = 2131165373;
				public static final int defaultachievementdesc = 2131165374;
				public static final int defaultachievementname = 2131165375;
				public static final int describes = 2131165376;
				public static final int detect = 2131165377;
				/**
				 * The digit_ group holds ten constants, from 2131165378 to 2131165387, sorted by
				 * the spelled-out word, not by the digit's value. digit_one is 2131165383 and
				 * digit_two is 2131165387. So adding one to the id for one gives digit_seven
				 * (2131165384), not two. Code that needs the entry for a digit has to map each
				 * digit to its field explicitly.
				 */
				public static final int digit_backspace = 2131165378;
				public static final int digit_eight = 2131165379;
				public static final int digit_five = 2131165380;
				public static final int digit_four = 2131165381;
				public static final int digit_nine = 2131165382;
				public static final int digit_one = 2131165383;
				public static final int digit_seven = 2131165384;
				public static final int digit_six = 2131165385;
				public static final int digit_three = 2131165386;
				public static final int digit_two = 2131165387;
				public static final int disconnected = 2131165388;
				public static final int distance = 2131165389;
				public static final int doeasy = 2131165390;
				/**
				 * Tutorial text split into numbered parts gets one constant per part: _1 at
				 * 2131165391 and _2 at 2131165392. The parts stay adjacent because they share a
				 * prefix and differ only in the last character.
				 */
				public static final int dragfingerfurthertodrawlongerwall_1 = 2131165391;
				public static final int dragfingerfurthertodrawlongerwall_2 = 2131165392;
				public static final int edit_personfile = 2131165393;
				public static final int enablebluetooth = 2131165394;
				public static final int enemyhealth = 2131165395;
				public static final int enter_code = 2131165396;
				public static final int enter_nick = 2131165397;
				public static final int enter_phone = 2131165398;
				public static final int equal = 2131165399;
				public static final int existing_account = 2131165400;
				public static final int exit = 2131165401;
				public static final int exitCurrentPuzzle = 2131165402;
				public static final int exitGame = 2131165403;
				public static final int exitTitle = 2131165404;
				public static final int fail = 2131165405;
				public static final int feedback = 2131165406;
				public static final int fight = 2131165407;
				public static final int fight_connection = 2131165408;
				public static final int fight_request = 2131165409;
				public static final int find_password = 2131165410;
				public static final int findmengtor = 2131165411;
				public static final int finish = 2131165412;
				public static final int flyingbird = 2131165413;
				/**
				 * forget_password (2131165414) and forgot_password (2131165415) differ in one
				 * letter and are two distinct ids. Sorting puts them side by side, since 'e' comes
				 * before 'o'.
				 */
				public static final int forget_password = 2131165414;
				public static final int forgot_password = 2131165415;
				public static final int fragment_dsx_account_center_text = 2131165416;
				public static final int fragment_dsx_balance_text = 2131165417;
				public static final int fragment_dsx_collect_text = 2131165418;
				public static final int fragment_dsx_comment_text = 2131165419;
				public static final int fragment_dsx_credits_text = 2131165420;
				public static final int fragment_dsx_info_text = 2131165421;
				public static final int fragment_dsx_order_center_text = 2131165422;
				public static final int fragment_dsx_order_text = 2131165423;
				public static final int fragment_dsx_pay_num = 2131165424;
				public static final int fragment_dsx_pay_text = 2131165425;
				public static final int fragment_dsx_username_text = 2131165426;
				public static final int fragment_dsx_wait_pay_text = 2131165427;
				public static final int fragment_shopping_collect_text = 2131165428;
				public static final int fragment_shopping_empty_text = 2131165429;
				public static final int fragment_shopping_goshopping_text = 2131165430;
				public static final int fragment_shopping_shopping_message_text = 2131165431;
				public static final int friends = 2131165432;
				/**
				 * In character-code order, fromCapture and fromDcim (capital C and D) come before
				 * from_add_friedns, because uppercase letters have lower codes than '_'. Within a
				 * run, a capital letter after a shared prefix sorts that name ahead of its
				 * underscore-separated siblings.
				 */
				public static final int fromCapture = 2131165433;
				public static final int fromDcim = 2131165434;
				public static final int from_add_friedns = 2131165435;
				public static final int gameCircle = 2131165436;
				public static final int gameHelp = 2131165437;
				public static final int gameOptions = 2131165438;
				public static final int game_list = 2131165439;
				public static final int gamebrowser = 2131165440;
				/**
				 * The gameover_dialog_ constants run from 2131165441 to 2131165448 in a continuous
				 * block. gameover_username_required (2131165449) follows them, because
				 * "gameover_d" sorts before "gameover_u".
				 */
				public static final int gameover_dialog_negative_button = 2131165441;
				public static final int gameover_dialog_positive_button = 2131165442;
				public static final int gameover_dialog_post_score_button = 2131165443;
				public static final int gameover_dialog_text_awesome = 2131165444;
				public static final int gameover_dialog_text_newrecord = 2131165445;
				public static final int gameover_dialog_text_notbad = 2131165446;
				public static final int gameover_dialog_text_poolguy = 2131165447;
				public static final int gameover_dialog_tip = 2131165448;
				public static final int gameover_username_required = 2131165449;
				public static final int get_code = 2131165450;
				public static final int get_image = 2131165451;
				public static final int get_ready = 2131165452;
				public static final int getnearbydevices = 2131165453;
				public static final int global_ranking = 2131165454;
				public static final int gobang = 2131165455;
				public static final int group = 2131165456;
				public static final int havefunandgoodluck = 2131165457;
				public static final int hello_world = 2131165458;
				public static final int help_message = 2131165459;
				public static final int hint = 2131165460;
				public static final int history = 2131165461;
				public static final int history_record = 2131165462;
				public static final int home_page = 2131165463;
				public static final int hour = 2131165464;
				public static final int identifying_code_hint = 2131165465;
				public static final int inconsistent_password = 2131165466;
				public static final int input_name = 2131165467;
				public static final int inputaccount = 2131165468;
				public static final int inputpassword = 2131165469;
				public static final int invalidSD = 2131165470;
				public static final int invite = 2131165471;
				public static final int is_show_stranger = 2131165472;
				public static final int is_update = 2131165473;
				public static final int itsatie = 2131165474;
				public static final int joinagame = 2131165475;
				public static final int later_hint_text = 2131165476;
				public static final int leave = 2131165477;
				public static final int listenforconnections = 2131165478;
				public static final int loading = 2131165479;
				public static final int loading_en = 2131165480;
				public static final int loading_video = 2131165481;
				public static final int log_off = 2131165482;
				public static final int login = 2131165483;
				public static final int login_btn = 2131165484;
				public static final int login_failure = 2131165485;
				public static final int login_mengtor = 2131165486;
				public static final int loginacount = 2131165487;
				public static final int loginpassword = 2131165488;
				public static final int longin_hint = 2131165489;
				public static final int longin_phone_number = 2131165490;
				public static final int lose = 2131165491;
				public static final int mainmenu = 2131165492;
				public static final int manage_title = 2131165493;
				public static final int mandatory = 2131165494;
				public static final int math_remove_img = 2131165495;
				public static final int max_score = 2131165496;
				/**
				 * md__drawerClosedIndicatorDesc has a double underscore, which makes it sort ahead
				 * of mengtor_com: '_' has a lower code than 'e'. The two md__ constants
				 * (2131165497 and 2131165498) stay together between max_score and mengtor_com.
				 */
				public static final int md__drawerClosedIndicatorDesc = 2131165497;
				public static final int md__drawerOpenIndicatorDesc = 2131165498;
				public static final int mengtor_com = 2131165499;
				public static final int menu_changeLevel = 2131165500;
				public static final int menu_changePic = 2131165501;
				public static final int menu_displayBadge = 2131165502;
				public static final int menu_displayOriginalPic = 2131165503;
				public static final int menu_displayPuzzleView = 2131165504;
				public static final int menu_hideBadge = 2131165505;
				public static final int menu_more = 2131165506;
				public static final int menu_restartGame = 2131165507;
				public static final int menu_scaleFit = 2131165508;
				public static final int menu_scaleScreen = 2131165509;
				public static final int message = 2131165510;
				public static final int mime = 2131165511;
				public static final int minute = 2131165512;
				public static final int minutes = 2131165513;
				public static final int mission = 2131165514;
				/**
				 * mode_lose_prefix (2131165515) and mode_lose_suffix (2131165516) are two separate
				 * entries. Code that builds one message from both has to look up each id on its
				 * own.
				 */
				public static final int mode_lose_prefix = 2131165515;
				public static final int mode_lose_suffix = 2131165516;
				public static final int mode_pause = 2131165517;
				public static final int mode_ready = 2131165518;
				public static final int more_app = 2131165519;
				public static final int mountSDerror = 2131165520;
				public static final int moveCountLabel = 2131165521;
				public static final int msg_img_tag = 2131165522;
				public static final int msg_location_tag = 2131165523;
				public static final int msgs = 2131165524;
				public static final int multiplayer = 2131165525;
				public static final int my_collect = 2131165526;
				public static final int myself = 2131165527;
				public static final int nearby_topic = 2131165528;
				public static final int new_game = 2131165529;
				public static final int new_puzzle = 2131165530;
				public static final int new_topic = 2131165531;
				public static final int next_step = 2131165532;
				public static final int nick_name = 2131165533;
				public static final int no_account = 2131165534;
				public static final int no_login = 2131165535;
				public static final int no_photo = 2131165536;
				public static final int no_rank = 2131165537;
				public static final int no_shopping = 2131165538;
				public static final int notLogin_tip = 2131165539;
				public static final int notsynced = 2131165540;
				public static final int odds = 2131165541;
				public static final int off = 2131165542;
				public static final int ok = 2131165543;
				public static final int on = 2131165544;
				public static final int only_choose_num = 2131165545;
				public static final int option_help = 2131165546;
				public static final int option_rank = 2131165547;
				public static final int options = 2131165548;
				/**
				 * optionsColumnLabel through optionsTitle (2131165549 to 2131165556) sort before
				 * options_best_record_summary, because the capital letters that follow "options"
				 * have lower codes than '_'. optiontsSaveSuccessfullLabel (2131165570) then comes
				 * after every options_ name, because "optiont" is greater than "options".
				 */
				public static final int optionsColumnLabel = 2131165549;
				public static final int optionsColumnTitle = 2131165550;
				public static final int optionsIsScaleScreenAbleLabel = 2131165551;
				public static final int optionsRowLabel = 2131165552;
				public static final int optionsRowTitle = 2131165553;
				public static final int optionsSaveFailedLabel = 2131165554;
				public static final int optionsScaleScreenTitle = 2131165555;
				public static final int optionsTitle = 2131165556;
				public static final int options_best_record_summary = 2131165557;
				public static final int options_okay_summary = 2131165558;
				public static final int options_showtips_summary = 2131165559;
				public static final int options_sounds_summary = 2131165560;
				public static final int options_tips_summary = 2131165561;
				public static final int options_toast_upload_failure = 2131165562;
				public static final int options_toast_upload_success = 2131165563;
				public static final int options_toast_username_null = 2131165564;
				public static final int options_toast_username_too_long = 2131165565;
				public static final int options_upload_score_summary = 2131165566;
				public static final int options_user_name_summary = 2131165567;
				public static final int options_velocity_controller_summary = 2131165568;
				public static final int options_vibrate_summary = 2131165569;
				public static final int optiontsSaveSuccessfullLabel = 2131165570;
				public static final int order = 2131165571;
				public static final int orderinformation = 2131165572;
				/**
				 * p2refresh_doing_end_refresh comes after orderinformation and before param_1,
				 * because the digit '2' has a lower code than 'a'. Names that begin with digits or
				 * capitals can land in places a reader would not expect from a plain alphabetical
				 * scan.
				 */
				public static final int p2refresh_doing_end_refresh = 2131165573;
				public static final int p2refresh_end_click_load_more = 2131165574;
				/**
				 * param_1 to param_4 hold four consecutive ids, 2131165575 to 2131165578.
				 * param_btn_save follows at 2131165579, since digits sort before letters.
				 */
				public static final int param_1 = 2131165575;
				public static final int param_2 = 2131165576;
				public static final int param_3 = 2131165577;
				public static final int param_4 = 2131165578;
				public static final int param_btn_save = 2131165579;
				public static final int password = 2131165580;
				public static final int password_hint = 2131165581;
				public static final int pause = 2131165582;
				public static final int personal_space = 2131165583;
				public static final int personfile = 2131165584;
				public static final int photo = 2131165585;
				public static final int playagain = 2131165586;
				public static final int playing = 2131165587;
				public static final int please_confirm_password = 2131165588;
				public static final int please_enter_password = 2131165589;
				public static final int please_enter_username = 2131165590;
				public static final int press_start = 2131165591;
				public static final int preview = 2131165592;
				public static final int publish = 2131165593;
				public static final int publish_comment = 2131165594;
				public static final int publish_error = 2131165595;
				public static final int publist_topic = 2131165596;
				/**
				 * publist_topic (2131165596) sorts before publisting (2131165597), because '_'
				 * (95) has a lower code than 'i' (105). Both come after publish_error: after
				 * "publis", 'h' comes before 't'.
				 */
				public static final int publisting = 2131165597;
				public static final int puzzle = 2131165598;
				public static final int puzzleSuccessfull = 2131165599;
				public static final int quit = 2131165600;
				public static final int ranking_list = 2131165601;
				public static final int ranking_title_date = 2131165602;
				public static final int ranking_title_loading_info = 2131165603;
				public static final int ranking_title_name = 2131165604;
				public static final int ranking_title_no = 2131165605;
				public static final int ranking_title_score = 2131165606;
				public static final int ready = 2131165607;
				public static final int recoverpwd_info = 2131165608;
				public static final int redo_puzzle = 2131165609;
				public static final int refresh = 2131165610;
				public static final int register = 2131165611;
				public static final int register_btn = 2131165612;
				public static final int register_complete = 2131165613;
				public static final int register_failure = 2131165614;
				public static final int register_failure_no_network = 2131165615;
				public static final int register_in_normal = 2131165616;
				public static final int register_last_text = 2131165617;
				public static final int register_normal_email = 2131165618;
				public static final int register_normal_email_hint = 2131165619;
				public static final int register_normal_password = 2131165620;
				public static final int register_normal_password_hint = 2131165621;
				public static final int register_normal_repassword = 2131165622;
				public static final int register_normal_repassword_hint = 2131165623;
				public static final int register_normal_tip = 2131165624;
				public static final int register_normal_useraccount = 2131165625;
				public static final int register_normal_useraccount_hint = 2131165626;
				public static final int register_now = 2131165627;
				/**
				 * In the register_ block, the separator decides the order. register_tip
				 * (2131165629) comes before registerfree (2131165630) and registerinfo
				 * (2131165631), because '_' sorts before 'f' and 'i'.
				 */
				public static final int register_success = 2131165628;
				public static final int register_tip = 2131165629;
				public static final int registerfree = 2131165630;
				public static final int registerinfo = 2131165631;
				public static final int reject = 2131165632;
				public static final int remember_password = 2131165633;
				public static final int remove_img = 2131165634;
				public static final int reset = 2131165635;
				public static final int reset_puzzle = 2131165636;
				public static final int resetachievements = 2131165637;
				public static final int resetallachievementdata = 2131165638;
				public static final int restart = 2131165639;
				public static final int retrun_hall = 2131165640;
				public static final int return_information = 2131165641;
				public static final int return_list = 2131165642;
				public static final int return_of_good = 2131165643;
				public static final int return_request_form = 2131165644;
				public static final int rollback = 2131165645;
				public static final int room_person_num = 2131165646;
				public static final int save_edit = 2131165647;
				public static final int scan = 2131165648;
				public static final int score_board = 2131165649;
				public static final int search = 2131165650;
				public static final int search_friend = 2131165651;
				public static final int search_info = 2131165652;
				public static final int second = 2131165653;
				public static final int seed_detailed = 2131165654;
				public static final int selectImg = 2131165655;
				public static final int select_from_album = 2131165656;
				public static final int setting = 2131165657;
				public static final int settings = 2131165658;
				public static final int sex = 2131165659;
				public static final int share_content = 2131165660;
				public static final int shopping_help = 2131165661;
				public static final int show_location = 2131165662;
				public static final int showtutorial = 2131165663;
				public static final int sign_in = 2131165664;
				public static final int sign_in_done = 2131165665;
				public static final int singleplayer = 2131165666;
				public static final int skiptutorial = 2131165667;
				public static final int snake_layout_text_text = 2131165668;
				public static final int song_javlasladdar = 2131165669;
				public static final int song_mightandmagic = 2131165670;
				public static final int song_mistakethegetaway = 2131165671;
				public static final int song_odinskraft = 2131165672;
				public static final int song_retro = 2131165673;
				public static final int songselection = 2131165674;
				public static final int sound_effect = 2131165675;
				public static final int splash_version_info = 2131165676;
				/**
				 * The ssdk_ block starts here at 2131165677 and ends at ssdk_youdao, 2131165760.
				 * That is 84 constants in this run. Four more ssdk_ names are declared in the last
				 * run, after the blank line. They still sort by name within that run, but they sit
				 * apart from this block in the numbering.
				 */
				public static final int ssdk_alipay = 2131165677;
				public static final int ssdk_alipay_client_inavailable = 2131165678;
				public static final int ssdk_bluetooth = 2131165679;
				public static final int ssdk_douban = 2131165680;
				public static final int ssdk_dropbox = 2131165681;
				public static final int ssdk_email = 2131165682;
				public static final int ssdk_evernote = 2131165683;
				public static final int ssdk_facebook = 2131165684;
				public static final int ssdk_facebookmessenger = 2131165685;
				public static final int ssdk_flickr = 2131165686;
				public static final int ssdk_foursquare = 2131165687;
				public static final int ssdk_google_plus_client_inavailable = 2131165688;
				public static final int ssdk_googleplus = 2131165689;
				public static final int ssdk_instagram = 2131165690;
				public static final int ssdk_instagram_client_inavailable = 2131165691;
				public static final int ssdk_instapager_email_or_password_incorrect = 2131165692;
				public static final int ssdk_instapaper = 2131165693;
				public static final int ssdk_instapaper_email = 2131165694;
				public static final int ssdk_instapaper_login = 2131165695;
				public static final int ssdk_instapaper_logining = 2131165696;
				public static final int ssdk_instapaper_pwd = 2131165697;
				public static final int ssdk_kaixin = 2131165698;
				public static final int ssdk_kakaostory = 2131165699;
				public static final int ssdk_kakaostory_client_inavailable = 2131165700;
				public static final int ssdk_kakaotalk = 2131165701;
				public static final int ssdk_kakaotalk_client_inavailable = 2131165702;
				public static final int ssdk_laiwang = 2131165703;
				public static final int ssdk_laiwang_client_inavailable = 2131165704;
				public static final int ssdk_laiwangmoments = 2131165705;
				public static final int ssdk_line = 2131165706;
				public static final int ssdk_line_client_inavailable = 2131165707;
				public static final int ssdk_linkedin = 2131165708;
				public static final int ssdk_mingdao = 2131165709;
				public static final int ssdk_mingdao_share_content = 2131165710;
				public static final int ssdk_neteasemicroblog = 2131165711;
				public static final int ssdk_oks_cancel = 2131165712;
				public static final int ssdk_oks_finish = 2131165713;
				public static final int ssdk_oks_list_friends = 2131165714;
				public static final int ssdk_oks_multi_share = 2131165715;
				public static final int ssdk_oks_pull_to_refresh = 2131165716;
				public static final int ssdk_oks_refreshing = 2131165717;
				public static final int ssdk_oks_release_to_refresh = 2131165718;
				public static final int ssdk_oks_select_a_friend = 2131165719;
				public static final int ssdk_oks_select_one_plat_at_least = 2131165720;
				public static final int ssdk_oks_shake2share = 2131165721;
				public static final int ssdk_oks_share = 2131165722;
				public static final int ssdk_oks_share_canceled = 2131165723;
				public static final int ssdk_oks_share_completed = 2131165724;
				public static final int ssdk_oks_share_failed = 2131165725;
				public static final int ssdk_oks_share_to = 2131165726;
				public static final int ssdk_oks_sharing = 2131165727;
				public static final int ssdk_pinterest = 2131165728;
				public static final int ssdk_pinterest_client_inavailable = 2131165729;
				public static final int ssdk_pocket = 2131165730;
				public static final int ssdk_qq = 2131165731;
				public static final int ssdk_qq_client_inavailable = 2131165732;
				public static final int ssdk_qzone = 2131165733;
				public static final int ssdk_renren = 2131165734;
				public static final int ssdk_share_to_mingdao = 2131165735;
				public static final int ssdk_share_to_qq = 2131165736;
				public static final int ssdk_share_to_qzone = 2131165737;
				public static final int ssdk_share_to_qzone_default = 2131165738;
				public static final int ssdk_shortmessage = 2131165739;
				public static final int ssdk_sinaweibo = 2131165740;
				public static final int ssdk_sohumicroblog = 2131165741;
				public static final int ssdk_sohusuishenkan = 2131165742;
				public static final int ssdk_tencentweibo = 2131165743;
				public static final int ssdk_tumblr = 2131165744;
				public static final int ssdk_twitter = 2131165745;
				public static final int ssdk_use_login_button = 2131165746;
				public static final int ssdk_vkontakte = 2131165747;
				public static final int ssdk_website = 2131165748;
				public static final int ssdk_wechat = 2131165749;
				public static final int ssdk_wechat_client_inavailable = 2131165750;
				public static final int ssdk_wechatfavorite = 2131165751;
				public static final int ssdk_wechatmoments = 2131165752;
				public static final int ssdk_weibo_oauth_regiseter = 2131165753;
				public static final int ssdk_weibo_upload_content = 2131165754;
				public static final int ssdk_whatsapp = 2131165755;
				public static final int ssdk_whatsapp_client_inavailable = 2131165756;
				public static final int ssdk_yixin = 2131165757;
				public static final int ssdk_yixin_client_inavailable = 2131165758;
				public static final int ssdk_yixinmoments = 2131165759;
				public static final int ssdk_youdao = 2131165760;
				/**
				 * startGame (2131165761) and start_game (2131165762) are separate constants with
				 * different ids. The capital G sorts before '_', which places startGame first.
				 */
				public static final int startGame = 2131165761;
				public static final int start_game = 2131165762;
				public static final int submited_information = 2131165763;
				public static final int tab_buyying = 2131165764;
				public static final int tab_home = 2131165765;
				public static final int tab_shopping = 2131165766;
				public static final int tab_userCenter = 2131165767;
				public static final int take_image = 2131165768;
				/**
				 * The tapfurtherright and tapinside tutorial parts take eight consecutive ids,
				 * 2131165769 to 2131165776. Each _1/_2 pair is adjacent, so part two of a message
				 * is always its part one plus one. This holds only because no other name sorts
				 * between them.
				 */
				public static final int tapfurtherrighttocreateaunit_1 = 2131165769;
				public static final int tapfurtherrighttocreateaunit_2 = 2131165770;
				public static final int tapfurtherrighttocreateawall_1 = 2131165771;
				public static final int tapfurtherrighttocreateawall_2 = 2131165772;
				public static final int tapfurtherrighttomakeunits_1 = 2131165773;
				public static final int tapfurtherrighttomakeunits_2 = 2131165774;
				public static final int tapinsideyourzoneofinfluence_1 = 2131165775;
				public static final int tapinsideyourzoneofinfluence_2 = 2131165776;
				public static final int tellotherplayertoconnectto = 2131165777;
				public static final int tetris = 2131165778;
				public static final int tetris_layout_text_text = 2131165779;
				public static final int text_img_empty = 2131165780;
				public static final int this_record = 2131165781;
				public static final int time_limit = 2131165782;
				public static final int tips_text = 2131165783;
				public static final int title_activity_add_address = 2131165784;
				public static final int title_activity_add_province = 2131165785;
				public static final int title_activity_address_detail = 2131165786;
				public static final int title_activity_fragment_address = 2131165787;
				public static final int title_activity_fragment_collect = 2131165788;
				public static final int title_activity_fragment_see = 2131165789;
				public static final int title_activity_fragment_shopping = 2131165790;
				public static final int title_activity_menu_food = 2131165791;
				public static final int title_activity_start = 2131165792;
				public static final int title_login_info = 2131165793;
				public static final int title_register_info = 2131165794;
				public static final int titlescreenmusic = 2131165795;
				public static final int to_chat = 2131165796;
				public static final int to_login = 2131165797;
				public static final int to_register = 2131165798;
				public static final int to_return = 2131165799;
				public static final int toobadyoulose = 2131165800;
				public static final int touch_to_start = 2131165801;
				public static final int tv_loading = 2131165802;
				public static final int tv_tips_name = 2131165803;
				public static final int tv_tips_password = 2131165804;
				/**
				 * twozerofoureight comes after tv_tips_password because 'w' follows 'v'.
				 * undo_puzzle then follows at 2131165806.
				 */
				public static final int twozerofoureight = 2131165805;
				public static final int undo_puzzle = 2131165806;
				public static final int unfinished = 2131165807;
				public static final int unitstakelongertogoaroundwalls_1 = 2131165808;
				public static final int unitstakelongertogoaroundwalls_2 = 2131165809;
				public static final int unnaming = 2131165810;
				public static final int usecooperationaccount = 2131165811;
				public static final int user_has_been_registered = 2131165812;
				public static final int username = 2131165813;
				public static final int username_edit = 2131165814;
				public static final int username_email = 2131165815;
				public static final int version_name = 2131165816;
				public static final int view_order = 2131165817;
				public static final int waitingforotherplayer = 2131165818;
				public static final int warn_reset = 2131165819;
				public static final int warnning = 2131165820;
				/**
				 * The whenabeat and whenthebeat messages each have three parts, which take ids
				 * 2131165821 to 2131165826 in part order. Adding a fourth part would shift every
				 * later id in the run by one.
				 */
				public static final int whenabeathasatailyoucandrag_1 = 2131165821;
				public static final int whenabeathasatailyoucandrag_2 = 2131165822;
				public static final int whenabeathasatailyoucandrag_3 = 2131165823;
				public static final int whenthebeatisbetweentwolines_1 = 2131165824;
				public static final int whenthebeatisbetweentwolines_2 = 2131165825;
				public static final int whenthebeatisbetweentwolines_3 = 2131165826;
				public static final int white = 2131165827;
				public static final int win = 2131165828;
				public static final int write_room_name = 2131165829;
				public static final int write_room_number = 2131165830;
				/**
				 * The xlistview_ constants (2131165831 to 2131165836) split into footer and header
				 * groups. The split follows the sort, since "f" comes before "h".
				 */
				public static final int xlistview_footer_hint_normal = 2131165831;
				public static final int xlistview_footer_hint_ready = 2131165832;
				public static final int xlistview_header_hint_loading = 2131165833;
				public static final int xlistview_header_hint_normal = 2131165834;
				public static final int xlistview_header_hint_ready = 2131165835;
				public static final int xlistview_header_last_time = 2131165836;
				public static final int yes = 2131165837;
				public static final int youcanonlyplaceunits_1 = 2131165838;
				/**
				 * youcanonlyplaceunits_2_blue (2131165839) and _2_red (2131165840) are parallel
				 * second parts sharing one first part, youcanonlyplaceunits_1 (2131165838). "blue"
				 * sorts before "red", which sets their order.
				 */
				public static final int youcanonlyplaceunits_2_blue = 2131165839;
				public static final int youcanonlyplaceunits_2_red = 2131165840;
				public static final int youhavebeendisconnected = 2131165841;
				public static final int youneedtodragyourfingeraway_1 = 2131165842;
				public static final int youneedtodragyourfingeraway_2 = 2131165843;
				public static final int youneedtodragyourfingeraway_3 = 2131165844;
				public static final int yourhealth = 2131165845;
				public static final int yourunitstravelup_1 = 2131165846;
				public static final int yourunitstravelup_2 = 2131165847;
				public static final int youwin = 2131165848;
				/**
				 * youwin (2131165848), youwin_message (2131165849) and
				 * youwinwhenyouropponentshealth_1 (2131165850) line up this way because a name
				 * that is a prefix sorts first, and '_' has a lower code than 'w'.
				 */
				public static final int youwin_message = 2131165849;
				public static final int youwinwhenyouropponentshealth_1 = 2131165850;
				public static final int youwinwhenyouropponentshealth_2 = 2131165851;
				/**
				 * Closes the second run at 2131165852. That run spans 2131165232 to 2131165852,
				 * which is 621 constants.
				 */
				public static final int youwinwhenyouropponentshealth_3 = 2131165852;
				/**
				 * Starts the third run at 2131165853 and restarts the alphabet. action_sign_in
				 * would fall just after action_settings (2131165307) in the second run, but here
				 * it takes a number above every id in that run. A search by name that assumes one
				 * sorted list across the class would miss it.
				 */
				public static final int action_sign_in = 2131165853;
				public static final int action_sign_in_short = 2131165854;
				public static final int add_friends_refuse = 2131165855;
				public static final int add_friends_success = 2131165856;
				public static final int appbar_scrolling_view_behavior = 2131165857;
				public static final int auth_google_play_services_client_facebook_display_name = 2131165858;
				public static final int auth_google_play_services_client_google_display_name = 2131165859;
				public static final int disagree_add_friends = 2131165860;
				public static final int error_field_required = 2131165861;
				public static final int error_incorrect_password = 2131165862;
				public static final int error_invalid_email = 2131165863;
				public static final int error_invalid_password = 2131165864;
				/**
				 * high (2131165865) and middle (2131165866) sit next to each other only because
				 * nothing in this run sorts between them.
				 */
				public static final int high = 2131165865;
				public static final int middle = 2131165866;
				public static final int permission_rationale = 2131165867;
				public static final int primary = 2131165868;
				public static final int prompt_email = 2131165869;
				public static final int prompt_password = 2131165870;
				/**
				 * The pull_to_refresh_ constants (2131165871 to 2131165876) put the three footer_
				 * labels before the three plain labels, because "f" sorts before "p", "r" and
				 * "re".
				 */
				public static final int pull_to_refresh_footer_pull_label = 2131165871;
				public static final int pull_to_refresh_footer_refreshing_label = 2131165872;
				public static final int pull_to_refresh_footer_release_label = 2131165873;
				public static final int pull_to_refresh_pull_label = 2131165874;
				public static final int pull_to_refresh_refreshing_label = 2131165875;
				public static final int pull_to_refresh_release_label = 2131165876;
				/**
				 * Closes the third run at 2131165877. That run has 25 constants, 2131165853 to
				 * 2131165877.
				 */
				public static final int rank_list = 2131165877;

				/**
				 * Starts the fourth run at 2131165878, one past the end of the third. The blank
				 * line before it leaves no gap in the numbers.
				 */
				public static final int ssdk_baidutieba = 2131165878;
				public static final int ssdk_baidutieba_client_inavailable = 2131165879;
				public static final int ssdk_instapager_login_html = 2131165880;
				public static final int ssdk_share_to_baidutieba = 2131165881;
				public static final int string_liaoyilaio = 2131165882;
				public static final int title_activity_connection = 2131165883;
				public static final int title_activity_login2 = 2131165884;
				/**
				 * The wodi_simple_help group fills 2131165885 to 2131165894. wodi_simple_help_1
				 * comes after wodi_simple_help5 because '_' (95) has a higher code than any digit
				 * (48 to 57). Names ending in a number stay in text order, so help1_1 (2131165887)
				 * falls between help1 and help2.
				 */
				public static final int wodi_simple_help = 2131165885;
				public static final int wodi_simple_help1 = 2131165886;
				public static final int wodi_simple_help1_1 = 2131165887;
				public static final int wodi_simple_help2 = 2131165888;
				public static final int wodi_simple_help2_1 = 2131165889;
				public static final int wodi_simple_help2_2 = 2131165890;
				public static final int wodi_simple_help3 = 2131165891;
				public static final int wodi_simple_help4 = 2131165892;
				public static final int wodi_simple_help5 = 2131165893;
				/**
				 * The last constant, 2131165894, is 2131165184 + 710, so the class defines 711
				 * ids. It stays 16317753 below Integer.MAX_VALUE (2147483647), so the int fields
				 * hold every value here without overflow.
				 */
				public static final int wodi_simple_help_1 = 2131165894;
}
