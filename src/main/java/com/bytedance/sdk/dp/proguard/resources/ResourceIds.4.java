package com.bytedance.sdk.dp.proguard.resources;

// Resource identifiers and attribute index constants.
public final class ResourceIds {

    // Resource identifiers, each field named after the hexadecimal form of its value.
    public static final class Ids {
        /**
         * Every value here equals the hexadecimal number in its field's name, for example
         * 0x7F0B001A = 2131427354. A renamed field or a changed value must keep the two in step,
         * or lookups by name will resolve to the wrong identifier.
         */
        public static int id7F0B001A = 2131427354;
        public static int id7F0B001B = 2131427355;
        public static int id7F0B001C = 2131427356;
        public static int id7F0B001D = 2131427357;
        public static int id7F0B001E = 2131427358;
        public static int id7F0B001F = 2131427359;
        public static int id7F0B0020 = 2131427360;
        public static int id7F0B0021 = 2131427361;
        public static int id7F0B0022 = 2131427362;
        public static int id7F0B0023 = 2131427363;
        public static int id7F0B0024 = 2131427364;
        public static int id7F0B0025 = 2131427365;
        public static int id7F0B0026 = 2131427366;
        public static int id7F0B0027 = 2131427367;
        public static int id7F0B0028 = 2131427368;
        public static int id7F0B0029 = 2131427369;
        public static int id7F0B002A = 2131427370;
        public static int id7F0B002B = 2131427371;
        public static int id7F0B002C = 2131427372;
        public static int id7F0B002D = 2131427373;
        public static int id7F0B002E = 2131427374;
        public static int id7F0B002F = 2131427375;
        public static int id7F0B0030 = 2131427376;
        public static int id7F0B0031 = 2131427377;
        public static int id7F0B0032 = 2131427378;
        public static int id7F0B0033 = 2131427379;
        /**
         * This is the base of its group, 0x7F0B0000 = 2131427328. Each later member is that base
         * plus its low sixteen bits, for example 0x7F0B001A = 2131427328 + 26.
         */
        public static int id7F0B0000 = 2131427328;
        /**
         * This run starts at offset 4 from 0x7E070000 = 2114387968. Offsets 0 to 3 are declared
         * further down.
         */
        public static int id7E070004 = 2114387972;
        public static int id7E070005 = 2114387973;
        public static int id7E070006 = 2114387974;
        public static int id7E070007 = 2114387975;
        public static int id7E070008 = 2114387976;
        public static int id7E070009 = 2114387977;
        public static int id7E07000A = 2114387978;
        public static int id7E07000B = 2114387979;
        public static int id7E07000C = 2114387980;
        public static int id7E07000D = 2114387981;
        public static int id7E07000E = 2114387982;
        public static int id7E07000F = 2114387983;
        public static int id7E070010 = 2114387984;
        public static int id7E070011 = 2114387985;
        public static int id7E070012 = 2114387986;
        public static int id7E070013 = 2114387987;
        public static int id7E070014 = 2114387988;
        public static int id7E070015 = 2114387989;
        public static int id7E070016 = 2114387990;
        public static int id7E070017 = 2114387991;
        public static int id7E070018 = 2114387992;
        public static int id7E070019 = 2114387993;
        public static int id7E07001A = 2114387994;
        public static int id7E07001B = 2114387995;
        public static int id7E07001C = 2114387996;
        public static int id7E07001D = 2114387997;
        /**
         * The 0x7F0B group resumes here at 0x7F0B0034 = 2131427380, directly after 0x7F0B0033
         * declared above.
         */
        public static int id7F0B0034 = 2131427380;
        public static int id7F0B0035 = 2131427381;
        public static int id7F0B0036 = 2131427382;
        public static int id7F0B0037 = 2131427383;
        public static int id7F0B0038 = 2131427384;
        public static int id7F0B0039 = 2131427385;
        public static int id7F0B003A = 2131427386;
        public static int id7F0B003B = 2131427387;
        public static int id7F0B003C = 2131427388;
        public static int id7F0B003D = 2131427389;
        public static int id7F0B003E = 2131427390;
        public static int id7F0B003F = 2131427391;
        public static int id7F0B0040 = 2131427392;
        public static int id7F0B0041 = 2131427393;
        public static int id7F0B0042 = 2131427394;
        public static int id7F0B0043 = 2131427395;
        public static int id7F0B0044 = 2131427396;
        public static int id7F0B0045 = 2131427397;
        public static int id7F0B0046 = 2131427398;
        public static int id7F0B0047 = 2131427399;
        public static int id7F0B0048 = 2131427400;
        public static int id7F0B0049 = 2131427401;
        /**
         * These are offsets 0 to 3 of the 0x7E07 group, 2114387968 through 2114387971.
         */
        public static int id7E070000 = 2114387968;
        public static int id7E070001 = 2114387969;
        public static int id7E070002 = 2114387970;
        public static int id7E070003 = 2114387971;
        public static int id7F0B0001 = 2131427329;
        /**
         * This run covers 0x7E070038 to 0x7E070051. It is declared before 0x7E07001E to
         * 0x7E070037, which follows.
         */
        public static int id7E070038 = 2114388024;
        public static int id7E070039 = 2114388025;
        public static int id7E07003A = 2114388026;
        public static int id7E07003B = 2114388027;
        public static int id7E07003C = 2114388028;
        public static int id7E07003D = 2114388029;
        public static int id7E07003E = 2114388030;
        public static int id7E07003F = 2114388031;
        public static int id7E070040 = 2114388032;
        public static int id7E070041 = 2114388033;
        public static int id7E070042 = 2114388034;
        public static int id7E070043 = 2114388035;
        public static int id7E070044 = 2114388036;
        public static int id7E070045 = 2114388037;
        public static int id7E070046 = 2114388038;
        public static int id7E070047 = 2114388039;
        public static int id7E070048 = 2114388040;
        public static int id7E070049 = 2114388041;
        public static int id7E07004A = 2114388042;
        public static int id7E07004B = 2114388043;
        public static int id7E07004C = 2114388044;
        public static int id7E07004D = 2114388045;
        public static int id7E07004E = 2114388046;
        public static int id7E07004F = 2114388047;
        public static int id7E070050 = 2114388048;
        public static int id7E070051 = 2114388049;
        public static int id7E07001E = 2114387998;
        public static int id7E07001F = 2114387999;
        public static int id7E070020 = 2114388000;
        public static int id7E070021 = 2114388001;
        public static int id7E070022 = 2114388002;
        public static int id7E070023 = 2114388003;
        public static int id7E070024 = 2114388004;
        public static int id7E070025 = 2114388005;
        public static int id7E070026 = 2114388006;
        public static int id7E070027 = 2114388007;
        public static int id7E070028 = 2114388008;
        public static int id7E070029 = 2114388009;
        public static int id7E07002A = 2114388010;
        public static int id7E07002B = 2114388011;
        public static int id7E07002C = 2114388012;
        public static int id7E07002D = 2114388013;
        public static int id7E07002E = 2114388014;
        public static int id7E07002F = 2114388015;
        public static int id7E070030 = 2114388016;
        public static int id7E070031 = 2114388017;
        public static int id7E070032 = 2114388018;
        public static int id7E070033 = 2114388019;
        public static int id7E070034 = 2114388020;
        public static int id7E070035 = 2114388021;
        public static int id7E070036 = 2114388022;
        public static int id7E070037 = 2114388023;
        public static int id7F0B0002 = 2131427330;
        /**
         * This run covers 0x7E07006C to 0x7E070085, 2114388076 through 2114388101. It comes before
         * 0x7E070052 to 0x7E07006B in declaration order.
         */
        public static int id7E07006C = 2114388076;
        public static int id7E07006D = 2114388077;
        public static int id7E07006E = 2114388078;
        public static int id7E07006F = 2114388079;
        public static int id7E070070 = 2114388080;
        public static int id7E070071 = 2114388081;
        public static int id7E070072 = 2114388082;
        public static int id7E070073 = 2114388083;
        public static int id7E070074 = 2114388084;
        public static int id7E070075 = 2114388085;
        public static int id7E070076 = 2114388086;
        public static int id7E070077 = 2114388087;
        public static int id7E070078 = 2114388088;
        public static int id7E070079 = 2114388089;
        public static int id7E07007A = 2114388090;
        public static int id7E07007B = 2114388091;
        public static int id7E07007C = 2114388092;
        public static int id7E07007D = 2114388093;
        public static int id7E07007E = 2114388094;
        public static int id7E07007F = 2114388095;
        public static int id7E070080 = 2114388096;
        public static int id7E070081 = 2114388097;
        public static int id7E070082 = 2114388098;
        public static int id7E070083 = 2114388099;
        public static int id7E070084 = 2114388100;
        public static int id7E070085 = 2114388101;
        public static int id7E070052 = 2114388050;
        public static int id7E070053 = 2114388051;
        public static int id7E070054 = 2114388052;
        public static int id7E070055 = 2114388053;
        public static int id7E070056 = 2114388054;
        public static int id7E070057 = 2114388055;
        public static int id7E070058 = 2114388056;
        public static int id7E070059 = 2114388057;
        public static int id7E07005A = 2114388058;
        public static int id7E07005B = 2114388059;
        public static int id7E07005C = 2114388060;
        public static int id7E07005D = 2114388061;
        public static int id7E07005E = 2114388062;
        public static int id7E07005F = 2114388063;
        public static int id7E070060 = 2114388064;
        public static int id7E070061 = 2114388065;
        public static int id7E070062 = 2114388066;
        public static int id7E070063 = 2114388067;
        public static int id7E070064 = 2114388068;
        public static int id7E070065 = 2114388069;
        public static int id7E070066 = 2114388070;
        public static int id7E070067 = 2114388071;
        public static int id7E070068 = 2114388072;
        public static int id7E070069 = 2114388073;
        public static int id7E07006A = 2114388074;
        public static int id7E07006B = 2114388075;
        public static int id7F0B0003 = 2131427331;
        /**
         * These three identifiers, 0x7F0B004A to 0x7F0B004C, are the highest in the 0x7F0B group.
         */
        public static int id7F0B004A = 2131427402;
        public static int id7F0B004B = 2131427403;
        public static int id7F0B004C = 2131427404;
        /**
         * These values fill the 0x7F0B0004 to 0x7F0B0019 gap. With them the 0x7F0B group runs
         * without holes from 0x7F0B0000 to 0x7F0B004C.
         */
        public static int id7F0B0004 = 2131427332;
        public static int id7F0B0005 = 2131427333;
        public static int id7F0B0006 = 2131427334;
        public static int id7F0B0007 = 2131427335;
        public static int id7F0B0008 = 2131427336;
        public static int id7F0B0009 = 2131427337;
        public static int id7F0B000A = 2131427338;
        public static int id7F0B000B = 2131427339;
        public static int id7F0B000C = 2131427340;
        public static int id7F0B000D = 2131427341;
        public static int id7F0B000E = 2131427342;
        public static int id7F0B000F = 2131427343;
        public static int id7F0B0010 = 2131427344;
        public static int id7F0B0011 = 2131427345;
        public static int id7F0B0012 = 2131427346;
        public static int id7F0B0013 = 2131427347;
        public static int id7F0B0014 = 2131427348;
        public static int id7F0B0015 = 2131427349;
        public static int id7F0B0016 = 2131427350;
        public static int id7F0B0017 = 2131427351;
        public static int id7F0B0018 = 2131427352;
        public static int id7F0B0019 = 2131427353;
    }

    // Positions of attributes within attribute arrays; fields are numbered in declaration order.
    public static final class Indices {
        /**
         * Each value is a position inside one particular attribute array, so it is only meaningful
         * with that array. Many fields share the same number, for example 1, 2 and 3 appear dozens
         * of times, and one index cannot be swapped for another with an equal value.
         */
        public static int index026 = 25;
        public static int index027 = 26;
        public static int index028 = 27;
        public static int index029 = 28;
        /**
         * A field with no initializer holds the Java default of 0, the first slot of its array.
         * Giving it a value would move it off that slot.
         */
        public static int index030;
        public static int index031;
        public static int index032 = 1;
        public static int index033 = 2;
        public static int index034 = 3;
        public static int index035 = 4;
        public static int index036 = 5;
        public static int index037;
        public static int index038 = 1;
        public static int index039;
        public static int index040 = 1;
        public static int index041 = 2;
        public static int index042 = 3;
        public static int index043 = 4;
        public static int index044 = 5;
        public static int index045 = 6;
        public static int index046 = 7;
        /**
         * The value drops back from 7 to 3 here. Positions are not monotonic across declarations,
         * so a neighbour's value cannot be used to infer a field's value.
         */
        public static int index047 = 3;
        public static int index048;
        public static int index049 = 4;
        public static int index050 = 5;
        public static int index051 = 2;
        /**
         * Unset fields such as this one are 0 by default, like the other bare declarations in this
         * class.
         */
        public static int index000;
        public static int index078 = 3;
        public static int index079 = 2;
        public static int index080 = 6;
        public static int index081 = 3;
        public static int index082 = 4;
        public static int index083 = 5;
        public static int index084 = 1;
        public static int index085;
        public static int index086;
        public static int index087 = 1;
        public static int index088 = 2;
        public static int index089 = 3;
        public static int index090 = 4;
        public static int index091 = 5;
        public static int index092 = 6;
        public static int index093 = 7;
        public static int index094 = 8;
        public static int index095 = 9;
        public static int index096 = 10;
        public static int index097 = 2;
        public static int index098 = 3;
        public static int index099 = 4;
        public static int index100 = 5;
        public static int index101 = 6;
        public static int index102 = 7;
        public static int index103 = 8;
        public static int index052 = 1;
        public static int index053 = 1;
        public static int index054;
        public static int index055;
        public static int index056 = 2;
        public static int index057 = 3;
        public static int index058 = 1;
        public static int index059;
        public static int index060 = 1;
        public static int index061 = 2;
        public static int index062 = 3;
        public static int index063;
        public static int index064 = 1;
        public static int index065;
        public static int index066 = 2;
        public static int index067 = 1;
        public static int index068 = 3;
        public static int index069 = 4;
        public static int index070 = 5;
        public static int index071;
        public static int index072 = 1;
        public static int index073 = 2;
        public static int index074 = 3;
        public static int index075;
        public static int index076 = 1;
        public static int index077 = 2;
        public static int index001;
        /**
         * Values 35 to 58 follow index130 onward, while index104 to index129 below hold 9 to 34.
         * The numeric sequence therefore continues across out-of-order field names.
         */
        public static int index130 = 35;
        public static int index131 = 36;
        public static int index132 = 1;
        public static int index133;
        public static int index134 = 37;
        public static int index135 = 38;
        public static int index136 = 39;
        public static int index137 = 40;
        public static int index138 = 41;
        public static int index139 = 42;
        public static int index140 = 43;
        public static int index141 = 44;
        public static int index142 = 45;
        public static int index143 = 46;
        public static int index144 = 47;
        public static int index145 = 48;
        public static int index146 = 49;
        public static int index147 = 50;
        public static int index148 = 51;
        public static int index149 = 52;
        public static int index150 = 53;
        public static int index151 = 54;
        public static int index152 = 55;
        public static int index153 = 56;
        public static int index154 = 57;
        public static int index155 = 58;
        public static int index104 = 9;
        public static int index105 = 10;
        public static int index106 = 11;
        public static int index107 = 12;
        public static int index108 = 13;
        public static int index109 = 14;
        public static int index110 = 15;
        public static int index111 = 16;
        public static int index112 = 17;
        public static int index113 = 18;
        public static int index114 = 19;
        public static int index115 = 20;
        public static int index116 = 21;
        public static int index117 = 22;
        public static int index118 = 23;
        public static int index119 = 24;
        public static int index120 = 25;
        public static int index121 = 26;
        public static int index122 = 27;
        public static int index123 = 28;
        public static int index124 = 29;
        public static int index125 = 30;
        public static int index126 = 31;
        public static int index127 = 32;
        public static int index128 = 33;
        public static int index129 = 34;
        public static int index002 = 1;
        /**
         * This run and the next together span 59 to 110 without gaps: index156 to index181 hold 59
         * to 84, and index182 to index207 hold 85 to 110.
         */
        public static int index182 = 85;
        public static int index183 = 86;
        public static int index184 = 87;
        public static int index185 = 88;
        public static int index186 = 89;
        public static int index187 = 90;
        public static int index188 = 91;
        public static int index189 = 92;
        public static int index190 = 93;
        public static int index191 = 94;
        public static int index192 = 95;
        public static int index193 = 96;
        public static int index194 = 97;
        public static int index195 = 98;
        public static int index196 = 99;
        public static int index197 = 100;
        public static int index198 = 101;
        public static int index199 = 102;
        public static int index200 = 103;
        public static int index201 = 104;
        public static int index202 = 105;
        public static int index203 = 106;
        public static int index204 = 107;
        public static int index205 = 108;
        public static int index206 = 109;
        public static int index207 = 110;
        public static int index156 = 59;
        public static int index157 = 60;
        public static int index158 = 61;
        public static int index159 = 62;
        public static int index160 = 63;
        public static int index161 = 64;
        public static int index162 = 65;
        public static int index163 = 66;
        public static int index164 = 67;
        public static int index165 = 68;
        public static int index166 = 69;
        public static int index167 = 70;
        public static int index168 = 71;
        public static int index169 = 72;
        public static int index170 = 73;
        public static int index171 = 74;
        public static int index172 = 75;
        public static int index173 = 76;
        public static int index174 = 77;
        public static int index175 = 78;
        public static int index176 = 79;
        public static int index177 = 80;
        public static int index178 = 81;
        public static int index179 = 82;
        public static int index180 = 83;
        public static int index181 = 84;
        public static int index003 = 2;
        public static int index234;
        public static int index235 = 1;
        public static int index236 = 2;
        public static int index237 = 3;
        public static int index238;
        public static int index239 = 1;
        public static int index240;
        public static int index241 = 2;
        public static int index242 = 3;
        public static int index243 = 4;
        public static int index244 = 5;
        public static int index245 = 6;
        public static int index246 = 7;
        public static int index247 = 8;
        public static int index248 = 9;
        public static int index249 = 10;
        public static int index250 = 11;
        public static int index251 = 12;
        public static int index252;
        public static int index253 = 1;
        public static int index254 = 2;
        public static int index255 = 3;
        public static int index256 = 4;
        public static int index257 = 5;
        /**
         * This field holds 4 while the field just before it holds 5. The pair is not sequential,
         * so leave each value exactly as declared.
         */
        public static int index258 = 4;
        public static int index259 = 1;
        /**
         * These fields continue the long run to 120. The next field, index218, restarts at 0 for a
         * new array.
         */
        public static int index208 = 111;
        public static int index209 = 112;
        public static int index210 = 113;
        public static int index211 = 114;
        public static int index212 = 115;
        public static int index213 = 116;
        public static int index214 = 117;
        public static int index215 = 118;
        public static int index216 = 119;
        public static int index217 = 120;
        public static int index218;
        public static int index219 = 1;
        public static int index220 = 2;
        public static int index221 = 3;
        public static int index222 = 4;
        public static int index223 = 5;
        public static int index224;
        public static int index225 = 1;
        public static int index226 = 2;
        public static int index227 = 3;
        public static int index228 = 4;
        public static int index229 = 5;
        public static int index230 = 6;
        public static int index231 = 7;
        public static int index232 = 8;
        public static int index233 = 9;
        public static int index004 = 3;
        public static int index286 = 28;
        public static int index287 = 29;
        public static int index288 = 30;
        public static int index289 = 31;
        public static int index290 = 32;
        public static int index291 = 33;
        public static int index292;
        public static int index293 = 1;
        public static int index294;
        public static int index295 = 1;
        public static int index296 = 2;
        public static int index297 = 3;
        public static int index298 = 4;
        public static int index299 = 5;
        public static int index300 = 6;
        public static int index301 = 7;
        public static int index302 = 8;
        public static int index303 = 9;
        public static int index304 = 10;
        public static int index305 = 11;
        public static int index306 = 12;
        public static int index307 = 13;
        public static int index308 = 14;
        public static int index309 = 15;
        public static int index310 = 2;
        public static int index311 = 1;
        public static int index260 = 2;
        public static int index261 = 3;
        /**
         * This field has no initializer, so it reads 0 and sits between 3 and 5. It does not take
         * the missing value 4.
         */
        public static int index262;
        public static int index263 = 5;
        public static int index264 = 6;
        public static int index265 = 7;
        public static int index266 = 8;
        public static int index267 = 9;
        public static int index268 = 10;
        public static int index269 = 11;
        public static int index270 = 12;
        public static int index271 = 13;
        public static int index272 = 14;
        public static int index273 = 15;
        public static int index274 = 16;
        public static int index275 = 17;
        public static int index276 = 18;
        public static int index277 = 19;
        public static int index278 = 20;
        public static int index279 = 21;
        public static int index280 = 22;
        public static int index281 = 23;
        public static int index282 = 24;
        public static int index283 = 25;
        public static int index284 = 26;
        public static int index285 = 27;
        public static int index005 = 4;
        public static int index338 = 22;
        public static int index339 = 23;
        public static int index340 = 24;
        public static int index341 = 25;
        public static int index342 = 26;
        public static int index343 = 27;
        public static int index344 = 28;
        public static int index345 = 29;
        public static int index346 = 30;
        public static int index347 = 31;
        public static int index348 = 32;
        public static int index349 = 33;
        public static int index350 = 34;
        public static int index351 = 35;
        public static int index352 = 36;
        public static int index353 = 37;
        public static int index354 = 38;
        public static int index355 = 39;
        public static int index356 = 40;
        public static int index357 = 41;
        public static int index358 = 42;
        public static int index359 = 43;
        public static int index360 = 44;
        public static int index361 = 45;
        public static int index362 = 46;
        public static int index363 = 47;
        public static int index312;
        public static int index313;
        public static int index314 = 1;
        public static int index315 = 2;
        /**
         * A single declaration block can restart at 0 several times, once for each attribute array
         * it covers. A field's position here marks no array boundary.
         */
        public static int index316 = 2;
        /**
         * The 0 at index546 begins a new count here. Any position added to that array should
         * continue its own count, not this block's.
         */
        public static int index317 = 1;
        public static int index318 = 4;
        public static int index319 = 3;
        public static int index320;
        public static int index321 = 5;
        public static int index322 = 6;
        public static int index323 = 7;
        public static int index324 = 8;
        public static int index325 = 9;
        public static int index326 = 10;
        public static int index327 = 11;
        public static int index328 = 12;
        public static int index329 = 13;
        public static int index330 = 14;
        public static int index331 = 15;
        public static int index332 = 16;
        public static int index333 = 17;
        public static int index334 = 18;
        public static int index335 = 19;
        public static int index336 = 20;
        public static int index337 = 21;
        public static int index006 = 5;
        /**
         * In this stretch the values are deliberately unordered, for example 16, 17, 18, then 14,
         * 15, then 10. Each number must be kept exactly as declared rather than renumbered
         * sequentially.
         */
        public static int index390 = 16;
        public static int index391 = 17;
        public static int index392 = 18;
        public static int index393 = 14;
        public static int index394 = 15;
        public static int index395 = 10;
        public static int index396 = 11;
        public static int index397 = 12;
        public static int index398 = 13;
        public static int index399 = 21;
        /**
         * The value 2 here breaks the surrounding 21, 23 and 24 run. The position 22 is held by
         * index379 further down.
         */
        public static int index400 = 2;
        public static int index401 = 23;
        public static int index402 = 24;
        public static int index403 = 25;
        public static int index404 = 26;
        public static int index405 = 27;
        public static int index406 = 28;
        public static int index407 = 29;
        public static int index408 = 30;
        public static int index409 = 31;
        public static int index410 = 32;
        public static int index411 = 33;
        public static int index412 = 34;
        public static int index413 = 35;
        public static int index414 = 36;
        public static int index415 = 37;
        public static int index364 = 48;
        public static int index365 = 49;
        public static int index366 = 50;
        public static int index367 = 51;
        public static int index368 = 52;
        public static int index369 = 53;
        public static int index370 = 54;
        public static int index371 = 55;
        public static int index372 = 56;
        public static int index373 = 57;
        public static int index374 = 58;
        public static int index375 = 59;
        public static int index376;
        public static int index377 = 1;
        /**
         * These fields, index376 to index389, supply the remaining positions 0 to 9, 19, 20 and 22
         * of the unordered stretch above. They use no value twice.
         */
        public static int index378 = 9;
        public static int index379 = 22;
        public static int index380 = 1;
        public static int index381 = 4;
        public static int index382 = 8;
        public static int index383 = 20;
        public static int index384 = 5;
        public static int index385 = 7;
        public static int index386 = 19;
        public static int index387 = 6;
        public static int index388 = 3;
        public static int index389;
        public static int index007 = 6;
        public static int index442 = 64;
        public static int index443 = 65;
        public static int index444 = 66;
        public static int index445 = 67;
        public static int index446 = 68;
        public static int index447 = 69;
        public static int index448 = 70;
        public static int index449 = 71;
        public static int index450;
        public static int index451 = 1;
        public static int index452 = 2;
        public static int index453 = 3;
        public static int index454 = 4;
        public static int index455 = 5;
        public static int index456 = 6;
        public static int index457;
        public static int index458 = 1;
        public static int index459;
        public static int index460 = 1;
        public static int index461 = 2;
        public static int index462;
        public static int index463 = 1;
        public static int index464 = 2;
        public static int index465 = 3;
        public static int index466;
        public static int index467;
        public static int index416 = 38;
        public static int index417 = 39;
        public static int index418 = 40;
        public static int index419 = 41;
        public static int index420 = 42;
        public static int index421 = 43;
        public static int index422 = 44;
        public static int index423 = 45;
        public static int index424 = 46;
        public static int index425 = 47;
        public static int index426 = 48;
        public static int index427 = 49;
        public static int index428 = 50;
        public static int index429 = 51;
        public static int index430 = 52;
        public static int index431 = 53;
        public static int index432 = 54;
        public static int index433 = 55;
        public static int index434 = 56;
        public static int index435 = 57;
        public static int index436 = 58;
        public static int index437 = 59;
        public static int index438 = 60;
        public static int index439 = 61;
        public static int index440 = 62;
        public static int index441 = 63;
        public static int index008 = 7;
        public static int index494 = 10;
        public static int index495 = 11;
        public static int index496 = 12;
        public static int index497 = 13;
        public static int index498 = 14;
        public static int index499 = 15;
        public static int index500;
        public static int index501 = 1;
        public static int index502 = 2;
        public static int index503 = 3;
        public static int index504 = 4;
        public static int index505 = 5;
        public static int index506 = 6;
        public static int index507 = 7;
        public static int index508 = 8;
        public static int index509;
        public static int index510 = 1;
        public static int index511 = 2;
        public static int index512 = 3;
        public static int index513 = 4;
        public static int index514 = 5;
        public static int index515 = 6;
        public static int index516;
        public static int index517 = 1;
        public static int index518 = 2;
        public static int index519 = 3;
        public static int index468 = 1;
        public static int index469 = 2;
        public static int index470 = 3;
        public static int index471 = 4;
        public static int index472 = 5;
        public static int index473 = 6;
        public static int index474;
        public static int index475 = 1;
        public static int index476 = 2;
        public static int index477 = 3;
        public static int index478 = 4;
        public static int index479 = 5;
        public static int index480;
        public static int index481 = 1;
        public static int index482 = 2;
        public static int index483 = 3;
        public static int index484;
        public static int index485 = 1;
        public static int index486 = 2;
        public static int index487 = 3;
        public static int index488 = 4;
        public static int index489 = 5;
        public static int index490 = 6;
        public static int index491 = 7;
        public static int index492 = 8;
        public static int index493 = 9;
        public static int index009 = 8;
        public static int index546;
        public static int index547 = 1;
        public static int index548 = 2;
        public static int index549 = 3;
        public static int index550 = 4;
        public static int index551 = 5;
        public static int index552 = 6;
        public static int index553 = 7;
        public static int index554 = 8;
        public static int index555 = 9;
        public static int index556 = 10;
        public static int index557 = 11;
        public static int index558 = 12;
        public static int index559;
        public static int index560 = 1;
        public static int index561;
        public static int index562 = 2;
        /**
         * Here the order runs 2, 4, 1, 3 and then 5 onward, so positions do not follow declaration
         * order even within a short run.
         */
        public static int index563 = 4;
        public static int index564 = 1;
        public static int index565 = 3;
        public static int index566 = 5;
        public static int index567 = 6;
        public static int index568 = 7;
        public static int index569 = 8;
        public static int index570 = 9;
        public static int index571;
        public static int index520;
        public static int index521 = 1;
        public static int index522 = 2;
        public static int index523 = 3;
        public static int index524 = 4;
        public static int index525 = 5;
        public static int index526 = 6;
        public static int index527 = 7;
        public static int index528 = 8;
        public static int index529;
        public static int index530 = 1;
        public static int index531 = 2;
        public static int index532 = 3;
        public static int index533 = 4;
        public static int index534;
        public static int index535;
        public static int index536 = 1;
        public static int index537;
        public static int index538 = 1;
        public static int index539 = 2;
        public static int index540 = 3;
        public static int index541 = 4;
        public static int index542 = 5;
        public static int index543 = 6;
        public static int index544 = 7;
        public static int index545;
        public static int index010 = 9;
        /**
         * These values begin at 1, and index601 resets to 0 partway through. Position 0 of this
         * array may be held by a field declared elsewhere, so do not treat 1 as the start of a
         * fresh array.
         */
        public static int index598 = 1;
        public static int index599 = 2;
        public static int index600 = 3;
        public static int index601;
        public static int index602 = 1;
        public static int index603 = 4;
        public static int index604 = 5;
        public static int index605 = 6;
        public static int index606 = 7;
        public static int index607 = 8;
        public static int index608;
        public static int index609 = 1;
        public static int index610;
        public static int index611 = 3;
        public static int index612;
        public static int index613 = 1;
        public static int index614 = 2;
        public static int index615 = 4;
        public static int index616 = 5;
        public static int index617 = 6;
        public static int index618 = 7;
        public static int index619 = 8;
        public static int index620 = 9;
        public static int index621 = 10;
        public static int index622 = 11;
        public static int index623 = 12;
        public static int index572 = 1;
        public static int index573 = 2;
        public static int index574 = 3;
        public static int index575 = 4;
        public static int index576 = 5;
        /**
         * Being an unset field, this reads 0 by default.
         */
        public static int index577;
    }
}
