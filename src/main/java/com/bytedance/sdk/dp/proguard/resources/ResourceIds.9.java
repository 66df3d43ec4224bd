package com.bytedance.sdk.dp.proguard.resources;

// Resource id tables. Each field is named after the hex value of the id it holds.
public final class ResourceIds {

    /**
     * Each value is the decimal form of the hex id in the field name. For example, 0x7f0d0000 is
     * 0x7f000000 (2130706432) plus 0x0d0000 (851968), which gives 2131558400. A rename or a new
     * value must keep the name and the number in agreement, because nothing in the code checks
     * this.
     */
    public static final class StringRes {
        /**
         * These fields are static but not final, so they are not compile-time constants. Java
         * reads them at run time instead of copying them into callers, and any code with access
         * can assign a new value that every later reader then sees.
         */
        public static int string7f0d0000 = 2131558400;

        public static int string7f0d0001 = 2131558401;

        public static int string7f0d0002 = 2131558402;

        public static int string7f0d0003 = 2131558403;

        public static int string7f0d0004 = 2131558404;

        public static int string7f0d0005 = 2131558405;

        public static int string7f0d0006 = 2131558406;

        public static int string7f0d0007 = 2131558407;

        public static int string7f0d0008 = 2131558408;

        public static int string7f0d0009 = 2131558409;

        public static int string7f0d000a = 2131558410;

        public static int string7f0d000b = 2131558411;

        public static int string7f0d000c = 2131558412;

        public static int string7f0d000d = 2131558413;

        public static int string7f0d000e = 2131558414;

        public static int string7f0d000f = 2131558415;

        public static int string7f0d0010 = 2131558416;

        public static int string7f0d0011 = 2131558417;

        public static int string7f0d0012 = 2131558418;

        public static int string7f0d0013 = 2131558419;

        public static int string7f0d0014 = 2131558420;

        public static int string7f0d0015 = 2131558421;

        public static int string7f0d0016 = 2131558422;

        public static int string7f0d0017 = 2131558423;

        public static int string7f0d0018 = 2131558424;

        public static int string7f0d0019 = 2131558425;

        public static int string7f0d001a = 2131558426;

        public static int string7f0d001b = 2131558427;

        public static int string7f0d001c = 2131558428;

        public static int string7f0d001d = 2131558429;

        public static int string7f0d001e = 2131558430;

        public static int string7f0d001f = 2131558431;

        public static int string7f0d0020 = 2131558432;

        public static int string7f0d0021 = 2131558433;

        public static int string7f0d0022 = 2131558434;

        public static int string7f0d0023 = 2131558435;

        public static int string7f0d0024 = 2131558436;

        public static int string7f0d0025 = 2131558437;

        public static int string7f0d0026 = 2131558438;

        /**
         * This field, with the 0x7e prefix, sits among the 0x7f0d entries, so position in the
         * class does not follow numeric order. Look a field up by its name, not by where it
         * appears.
         */
        public static int string7e080000 = 2114453504;

        public static int string7f0d0028 = 2131558440;

        public static int string7f0d0029 = 2131558441;

        public static int string7f0d002a = 2131558442;

        public static int string7f0d002b = 2131558443;

        public static int string7f0d002c = 2131558444;

        public static int string7f0d002d = 2131558445;

        public static int string7f0d002e = 2131558446;

        public static int string7f0d002f = 2131558447;

        public static int string7f0d0030 = 2131558448;

        public static int string7f0d0031 = 2131558449;

        public static int string7f0d0032 = 2131558450;

        public static int string7f0d0033 = 2131558451;

        public static int string7f0d0034 = 2131558452;

        public static int string7f0d0035 = 2131558453;

        public static int string7f0d0036 = 2131558454;

        public static int string7f0d0037 = 2131558455;

        public static int string7f0d0038 = 2131558456;

        public static int string7f0d0039 = 2131558457;

        public static int string7f0d003a = 2131558458;

        public static int string7f0d003b = 2131558459;

        public static int string7f0d003c = 2131558460;

        public static int string7f0d003d = 2131558461;

        public static int string7f0d003e = 2131558462;

        public static int string7f0d003f = 2131558463;

        public static int string7f0d0040 = 2131558464;

        public static int string7f0d0041 = 2131558465;

        public static int string7f0d0042 = 2131558466;

        public static int string7f0d0043 = 2131558467;

        public static int string7f0d0044 = 2131558468;

        public static int string7f0d0045 = 2131558469;

        public static int string7f0d0046 = 2131558470;

        public static int string7f0d0047 = 2131558471;

        public static int string7f0d0048 = 2131558472;

        public static int string7f0d0049 = 2131558473;

        public static int string7f0d004a = 2131558474;

        public static int string7f0d004b = 2131558475;

        public static int string7f0d004c = 2131558476;

        public static int string7f0d004d = 2131558477;

        public static int string7f0d004e = 2131558478;

        public static int string7f0d004f = 2131558479;

        public static int string7f0d0050 = 2131558480;

        public static int string7f0d0051 = 2131558481;

        public static int string7f0d0052 = 2131558482;

        public static int string7f0d0053 = 2131558483;

        public static int string7f0d0054 = 2131558484;

        public static int string7f0d0055 = 2131558485;

        public static int string7f0d0056 = 2131558486;

        public static int string7f0d0057 = 2131558487;

        public static int string7f0d0058 = 2131558488;

        public static int string7f0d0059 = 2131558489;

        public static int string7f0d005a = 2131558490;

        public static int string7f0d005b = 2131558491;

        public static int string7f0d005c = 2131558492;

        public static int string7f0d005d = 2131558493;

        public static int string7f0d005e = 2131558494;

        public static int string7f0d005f = 2131558495;

        public static int string7f0d0060 = 2131558496;

        public static int string7f0d0061 = 2131558497;

        public static int string7f0d0062 = 2131558498;

        public static int string7f0d0063 = 2131558499;

        public static int string7f0d0064 = 2131558500;

        public static int string7f0d0065 = 2131558501;

        public static int string7f0d0066 = 2131558502;

        public static int string7f0d0067 = 2131558503;

        public static int string7f0d0068 = 2131558504;

        public static int string7f0d0069 = 2131558505;

        public static int string7f0d006a = 2131558506;

        public static int string7f0d006b = 2131558507;

        public static int string7f0d006c = 2131558508;

        public static int string7f0d006d = 2131558509;

        public static int string7f0d006e = 2131558510;

        public static int string7f0d006f = 2131558511;

        public static int string7f0d0070 = 2131558512;

        public static int string7f0d0071 = 2131558513;

        public static int string7f0d0072 = 2131558514;

        public static int string7f0d0073 = 2131558515;

        public static int string7f0d0074 = 2131558516;

        public static int string7f0d0075 = 2131558517;

        public static int string7f0d0076 = 2131558518;

        public static int string7f0d0077 = 2131558519;

        public static int string7f0d0078 = 2131558520;

        public static int string7f0d0079 = 2131558521;

        /**
         * From here the 0x7e08 run continues up to 0x7e080096, one apart each time. Example:
         * 0x7e080001 is 2114453504 + 1 = 2114453505. The run begins at 0x7e080000, which is
         * 0x7e000000 (2113929216) plus 0x080000 (524288).
         */
        public static int string7e080001 = 2114453505;

        public static int string7e080002 = 2114453506;

        public static int string7e080003 = 2114453507;

        public static int string7e080004 = 2114453508;

        public static int string7e080005 = 2114453509;

        public static int string7e080006 = 2114453510;

        public static int string7e080007 = 2114453511;

        public static int string7e080008 = 2114453512;

        public static int string7e080009 = 2114453513;

        public static int string7e08000a = 2114453514;

        public static int string7e08000b = 2114453515;

        public static int string7e08000c = 2114453516;

        public static int string7e08000d = 2114453517;

        public static int string7e08000e = 2114453518;

        public static int string7e08000f = 2114453519;

        public static int string7e080010 = 2114453520;

        public static int string7e080011 = 2114453521;

        public static int string7e080012 = 2114453522;

        public static int string7e080013 = 2114453523;

        public static int string7e080014 = 2114453524;

        public static int string7e080015 = 2114453525;

        public static int string7e080016 = 2114453526;

        public static int string7e080017 = 2114453527;

        public static int string7e080018 = 2114453528;

        public static int string7e080019 = 2114453529;

        public static int string7e08001a = 2114453530;

        public static int string7e08001b = 2114453531;

        public static int string7e08001c = 2114453532;

        public static int string7e08001d = 2114453533;

        public static int string7e08001e = 2114453534;

        public static int string7e08001f = 2114453535;

        public static int string7e080020 = 2114453536;

        public static int string7e080021 = 2114453537;

        public static int string7e080022 = 2114453538;

        public static int string7e080023 = 2114453539;

        public static int string7e080024 = 2114453540;

        public static int string7e080025 = 2114453541;

        public static int string7e080026 = 2114453542;

        public static int string7e080027 = 2114453543;

        public static int string7e080028 = 2114453544;

        public static int string7e080029 = 2114453545;

        public static int string7e08002a = 2114453546;

        public static int string7e08002b = 2114453547;

        public static int string7e08002c = 2114453548;

        public static int string7e08002d = 2114453549;

        public static int string7e08002e = 2114453550;

        public static int string7e08002f = 2114453551;

        public static int string7e080030 = 2114453552;

        public static int string7e080031 = 2114453553;

        public static int string7e080032 = 2114453554;

        public static int string7e080033 = 2114453555;

        public static int string7e080034 = 2114453556;

        public static int string7e080035 = 2114453557;

        public static int string7e080036 = 2114453558;

        public static int string7e080037 = 2114453559;

        public static int string7e080038 = 2114453560;

        public static int string7e080039 = 2114453561;

        public static int string7e08003a = 2114453562;

        public static int string7e08003b = 2114453563;

        public static int string7e08003c = 2114453564;

        public static int string7e08003d = 2114453565;

        public static int string7e08003e = 2114453566;

        public static int string7e08003f = 2114453567;

        public static int string7e080040 = 2114453568;

        public static int string7e080041 = 2114453569;

        public static int string7e080042 = 2114453570;

        public static int string7e080043 = 2114453571;

        public static int string7e080044 = 2114453572;

        public static int string7e080045 = 2114453573;

        public static int string7e080046 = 2114453574;

        public static int string7e080047 = 2114453575;

        public static int string7e080048 = 2114453576;

        public static int string7e080049 = 2114453577;

        public static int string7e08004a = 2114453578;

        public static int string7e08004b = 2114453579;

        public static int string7e08004c = 2114453580;

        public static int string7e08004d = 2114453581;

        public static int string7e08004e = 2114453582;

        public static int string7e08004f = 2114453583;

        public static int string7e080050 = 2114453584;

        public static int string7e080051 = 2114453585;

        public static int string7e080052 = 2114453586;

        public static int string7e080053 = 2114453587;

        public static int string7e080054 = 2114453588;

        public static int string7e080055 = 2114453589;

        public static int string7e080056 = 2114453590;

        public static int string7e080057 = 2114453591;

        public static int string7e080058 = 2114453592;

        public static int string7e080059 = 2114453593;

        public static int string7e08005a = 2114453594;

        public static int string7e08005b = 2114453595;

        public static int string7e08005c = 2114453596;

        public static int string7e08005d = 2114453597;

        public static int string7e08005e = 2114453598;

        public static int string7e08005f = 2114453599;

        public static int string7e080060 = 2114453600;

        public static int string7e080061 = 2114453601;

        public static int string7e080062 = 2114453602;

        public static int string7e080063 = 2114453603;

        public static int string7e080064 = 2114453604;

        public static int string7e080065 = 2114453605;

        public static int string7e080066 = 2114453606;

        public static int string7e080067 = 2114453607;

        public static int string7e080068 = 2114453608;

        public static int string7e080069 = 2114453609;

        public static int string7e08006a = 2114453610;

        public static int string7e08006b = 2114453611;

        public static int string7e08006c = 2114453612;

        public static int string7e08006d = 2114453613;

        public static int string7e08006e = 2114453614;

        public static int string7e08006f = 2114453615;

        public static int string7e080070 = 2114453616;

        public static int string7e080071 = 2114453617;

        public static int string7e080072 = 2114453618;

        public static int string7e080073 = 2114453619;

        public static int string7e080074 = 2114453620;

        public static int string7e080075 = 2114453621;

        public static int string7e080076 = 2114453622;

        public static int string7e080077 = 2114453623;

        public static int string7e080078 = 2114453624;

        public static int string7e080079 = 2114453625;

        public static int string7e08007a = 2114453626;

        public static int string7e08007b = 2114453627;

        public static int string7e08007c = 2114453628;

        public static int string7e08007d = 2114453629;

        public static int string7e08007e = 2114453630;

        public static int string7e08007f = 2114453631;

        public static int string7e080080 = 2114453632;

        public static int string7e080081 = 2114453633;

        public static int string7e080082 = 2114453634;

        public static int string7e080083 = 2114453635;

        public static int string7e080084 = 2114453636;

        public static int string7e080085 = 2114453637;

        public static int string7e080086 = 2114453638;

        public static int string7e080087 = 2114453639;

        public static int string7e080088 = 2114453640;

        public static int string7e080089 = 2114453641;

        public static int string7e08008a = 2114453642;

        public static int string7e08008b = 2114453643;

        public static int string7e08008c = 2114453644;

        public static int string7e08008d = 2114453645;

        public static int string7e08008e = 2114453646;

        public static int string7e08008f = 2114453647;

        public static int string7e080090 = 2114453648;

        public static int string7e080091 = 2114453649;

        public static int string7e080092 = 2114453650;

        public static int string7e080093 = 2114453651;

        public static int string7e080094 = 2114453652;

        public static int string7e080095 = 2114453653;

        public static int string7e080096 = 2114453654;
    }

    /**
     * This table follows the same naming rule as the string table: each field is named after the
     * hex form of its value. The leading byte and the second byte of the id divide the fields into
     * two blocks, 0x7f05 and 0x7e03.
     */
    public static final class ColorRes {
        /**
         * 0x7f050000 is 0x7f000000 (2130706432) plus 0x050000 (327680), which gives 2131034112.
         * Each later field in this block is one higher.
         */
        public static int color7f050000 = 2131034112;

        public static int color7f050001 = 2131034113;

        public static int color7f050002 = 2131034114;

        public static int color7f050003 = 2131034115;

        public static int color7f050004 = 2131034116;

        public static int color7f050005 = 2131034117;

        public static int color7f050006 = 2131034118;

        public static int color7f050007 = 2131034119;

        public static int color7f050008 = 2131034120;

        public static int color7f050009 = 2131034121;

        public static int color7f05000a = 2131034122;

        public static int color7f05000b = 2131034123;

        public static int color7f05000c = 2131034124;

        public static int color7f05000d = 2131034125;

        public static int color7f05000e = 2131034126;

        public static int color7f05000f = 2131034127;

        public static int color7f050010 = 2131034128;

        public static int color7f050011 = 2131034129;

        public static int color7f050012 = 2131034130;

        public static int color7f050013 = 2131034131;

        public static int color7f050014 = 2131034132;

        public static int color7f050015 = 2131034133;

        public static int color7f050016 = 2131034134;

        public static int color7f050017 = 2131034135;

        public static int color7f050018 = 2131034136;

        public static int color7f050019 = 2131034137;

        public static int color7f05001a = 2131034138;

        public static int color7f05001b = 2131034139;

        public static int color7f05001c = 2131034140;

        public static int color7f05001d = 2131034141;

        public static int color7f05001e = 2131034142;

        public static int color7f05001f = 2131034143;

        public static int color7f050020 = 2131034144;

        public static int color7f050021 = 2131034145;

        public static int color7f050022 = 2131034146;

        public static int color7f050023 = 2131034147;

        public static int color7f050024 = 2131034148;

        public static int color7f050025 = 2131034149;

        public static int color7f050026 = 2131034150;

        public static int color7f050027 = 2131034151;

        public static int color7f050028 = 2131034152;

        public static int color7f050029 = 2131034153;

        public static int color7f05002a = 2131034154;

        public static int color7f05002b = 2131034155;

        public static int color7f05002c = 2131034156;

        public static int color7f05002d = 2131034157;

        public static int color7f05002e = 2131034158;

        public static int color7f05002f = 2131034159;

        public static int color7f050030 = 2131034160;

        public static int color7f050031 = 2131034161;

        public static int color7f050032 = 2131034162;

        public static int color7f050033 = 2131034163;

        public static int color7f050034 = 2131034164;

        public static int color7f050035 = 2131034165;

        public static int color7f050036 = 2131034166;

        public static int color7f050037 = 2131034167;

        public static int color7f050038 = 2131034168;

        public static int color7f050039 = 2131034169;

        public static int color7f05003a = 2131034170;

        public static int color7f05003b = 2131034171;

        public static int color7f05003c = 2131034172;

        public static int color7f05003d = 2131034173;

        public static int color7f05003e = 2131034174;

        public static int color7f05003f = 2131034175;

        public static int color7f050040 = 2131034176;

        public static int color7f050041 = 2131034177;

        public static int color7f050042 = 2131034178;

        public static int color7f050043 = 2131034179;

        public static int color7f050044 = 2131034180;

        public static int color7f050045 = 2131034181;

        public static int color7f050046 = 2131034182;

        public static int color7f050047 = 2131034183;

        public static int color7f050048 = 2131034184;

        public static int color7f050049 = 2131034185;

        public static int color7f05004a = 2131034186;

        public static int color7f05004b = 2131034187;

        public static int color7f05004c = 2131034188;

        public static int color7f05004d = 2131034189;

        public static int color7f05004e = 2131034190;

        public static int color7f05004f = 2131034191;

        public static int color7f050050 = 2131034192;

        public static int color7f050051 = 2131034193;

        public static int color7f050052 = 2131034194;

        public static int color7f050053 = 2131034195;

        public static int color7f050054 = 2131034196;

        public static int color7f050055 = 2131034197;

        public static int color7f050056 = 2131034198;

        public static int color7f050057 = 2131034199;

        public static int color7f050058 = 2131034200;

        public static int color7f050059 = 2131034201;

        public static int color7f05005a = 2131034202;

        public static int color7f05005b = 2131034203;

        public static int color7f05005c = 2131034204;

        public static int color7f05005d = 2131034205;

        public static int color7f05005e = 2131034206;

        public static int color7f05005f = 2131034207;

        public static int color7f050060 = 2131034208;

        public static int color7f050061 = 2131034209;

        public static int color7f050062 = 2131034210;

        public static int color7f050063 = 2131034211;

        public static int color7f050064 = 2131034212;

        public static int color7f050065 = 2131034213;

        public static int color7f050066 = 2131034214;

        public static int color7f050067 = 2131034215;

        public static int color7f050068 = 2131034216;

        public static int color7f050069 = 2131034217;

        public static int color7f05006a = 2131034218;

        public static int color7f05006b = 2131034219;

        public static int color7f05006c = 2131034220;

        public static int color7f05006d = 2131034221;

        public static int color7f05006e = 2131034222;

        public static int color7f05006f = 2131034223;

        public static int color7f050070 = 2131034224;

        public static int color7f050071 = 2131034225;

        public static int color7f050072 = 2131034226;

        public static int color7f050073 = 2131034227;

        public static int color7f050074 = 2131034228;

        public static int color7f050075 = 2131034229;

        public static int color7f050076 = 2131034230;

        public static int color7f050077 = 2131034231;

        public static int color7f050078 = 2131034232;

        public static int color7f050079 = 2131034233;

        public static int color7f05007a = 2131034234;

        public static int color7f05007b = 2131034235;

        public static int color7f05007c = 2131034236;

        public static int color7f05007d = 2131034237;

        public static int color7f05007e = 2131034238;

        public static int color7f05007f = 2131034239;

        public static int color7f050080 = 2131034240;

        public static int color7f050081 = 2131034241;

        public static int color7f050082 = 2131034242;

        public static int color7f050083 = 2131034243;

        public static int color7f050084 = 2131034244;

        public static int color7f050085 = 2131034245;

        public static int color7f050086 = 2131034246;

        public static int color7f050087 = 2131034247;

        public static int color7f050088 = 2131034248;

        public static int color7f050089 = 2131034249;

        public static int color7f05008a = 2131034250;

        public static int color7f05008b = 2131034251;

        public static int color7f05008c = 2131034252;

        public static int color7f05008d = 2131034253;

        public static int color7f05008e = 2131034254;

        public static int color7f05008f = 2131034255;

        public static int color7f050090 = 2131034256;

        public static int color7f050091 = 2131034257;

        public static int color7f050092 = 2131034258;

        public static int color7f050093 = 2131034259;

        public static int color7f050094 = 2131034260;

        public static int color7f050095 = 2131034261;

        public static int color7f050096 = 2131034262;

        public static int color7f050097 = 2131034263;

        public static int color7f050098 = 2131034264;

        public static int color7f050099 = 2131034265;

        public static int color7f05009a = 2131034266;

        public static int color7f05009b = 2131034267;

        public static int color7f05009c = 2131034268;

        public static int color7f05009d = 2131034269;

        public static int color7f05009e = 2131034270;

        public static int color7f05009f = 2131034271;

        public static int color7f0500a0 = 2131034272;

        public static int color7f0500a1 = 2131034273;

        /**
         * The 0x7e03 block starts here and runs up to 0x7e03003d. Example: 0x7e000000 (2113929216)
         * plus 0x030000 (196608) gives 2114125824. The last entry is that value plus 0x3d (61),
         * which is 2114125885.
         */
        public static int color7e030000 = 2114125824;

        public static int color7e030001 = 2114125825;

        public static int color7e030002 = 2114125826;

        public static int color7e030003 = 2114125827;

        public static int color7e030004 = 2114125828;

        public static int color7e030005 = 2114125829;

        public static int color7e030006 = 2114125830;

        public static int color7e030007 = 2114125831;

        public static int color7e030008 = 2114125832;

        public static int color7e030009 = 2114125833;

        public static int color7e03000a = 2114125834;

        public static int color7e03000b = 2114125835;

        public static int color7e03000c = 2114125836;

        public static int color7e03000d = 2114125837;

        public static int color7e03000e = 2114125838;

        public static int color7e03000f = 2114125839;

        public static int color7e030010 = 2114125840;

        public static int color7e030011 = 2114125841;

        public static int color7e030012 = 2114125842;

        public static int color7e030013 = 2114125843;

        public static int color7e030014 = 2114125844;

        public static int color7e030015 = 2114125845;

        public static int color7e030016 = 2114125846;

        public static int color7e030017 = 2114125847;

        public static int color7e030018 = 2114125848;

        public static int color7e030019 = 2114125849;

        public static int color7e03001a = 2114125850;

        public static int color7e03001b = 2114125851;

        public static int color7e03001c = 2114125852;

        public static int color7e03001d = 2114125853;

        public static int color7e03001e = 2114125854;

        public static int color7e03001f = 2114125855;

        public static int color7e030020 = 2114125856;

        public static int color7e030021 = 2114125857;

        public static int color7e030022 = 2114125858;

        public static int color7e030023 = 2114125859;

        public static int color7e030024 = 2114125860;

        public static int color7e030025 = 2114125861;

        public static int color7e030026 = 2114125862;

        public static int color7e030027 = 2114125863;

        public static int color7e030028 = 2114125864;

        public static int color7e030029 = 2114125865;

        public static int color7e03002a = 2114125866;

        public static int color7e03002b = 2114125867;

        public static int color7e03002c = 2114125868;

        public static int color7e03002d = 2114125869;

        public static int color7e03002e = 2114125870;

        public static int color7e03002f = 2114125871;

        public static int color7e030030 = 2114125872;

        public static int color7e030031 = 2114125873;

        public static int color7e030032 = 2114125874;

        public static int color7e030033 = 2114125875;

        public static int color7e030034 = 2114125876;

        public static int color7e030035 = 2114125877;

        public static int color7e030036 = 2114125878;

        public static int color7e030037 = 2114125879;

        public static int color7e030038 = 2114125880;

        public static int color7e030039 = 2114125881;

        public static int color7e03003a = 2114125882;

        public static int color7e03003b = 2114125883;

        public static int color7e03003c = 2114125884;

        /**
         * This is the last color field. Adding a field after it means taking the next hex suffix,
         * 0x7e03003e, and its decimal value, 2114125886, so that name and value still match.
         */
        public static int color7e03003d = 2114125885;
    }
}
