package com.bytedance.sdk.dp.proguard.resources;

// Resource identifiers; each field is named after its id value in hex.
public final class ResourceIds {

  /**
   * Each value must equal the hex in its field's name read as an unsigned 32-bit number. For
   * example, 0x7f080000 is 127 × 16777216 + 8 × 65536, which is 2131230720. A rename or a value
   * edit that breaks this match makes the name lie about the id.
   */
  public static final class Id {
    /**
     * This block starts a run that counts up by one, from 0x7f080006 through 0x7f080014
     * (2131230726 to 2131230740). The jump from 0x7f080000 to 0x7f080006 means there are no fields
     * for the five ids between them.
     */
    public static int res7f080000 = 2131230720;
    public static int res7f080006 = 2131230726;
    public static int res7f080007 = 2131230727;
    public static int res7f080008 = 2131230728;
    public static int res7f080009 = 2131230729;
    public static int res7f08000a = 2131230730;
    public static int res7f08000b = 2131230731;
    public static int res7f08000c = 2131230732;
    public static int res7f08000d = 2131230733;
    public static int res7f08000e = 2131230734;
    public static int res7f08000f = 2131230735;
    public static int res7f080010 = 2131230736;
    public static int res7f080011 = 2131230737;
    public static int res7f080012 = 2131230738;
    public static int res7f080013 = 2131230739;
    public static int res7f080014 = 2131230740;
    /**
     * The run then jumps from 0x7f080014 to 0x7f0800e5 (2131230740 to 2131230949, a gap of 209).
     * Nothing in this class ties the two runs together, so the gap has no effect here.
     */
    public static int res7f0800e5 = 2131230949;
    public static int res7f0800e6 = 2131230950;
    public static int res7f0800e7 = 2131230951;
    public static int res7f0800e8 = 2131230952;
    public static int res7f0800e9 = 2131230953;
    /**
     * Entries whose names start with 7e06 are mixed in with the 7f08 ones. Their high byte is
     * 0x7e, not 0x7f, and their next byte is 0x06, not 0x08. For example, 0x7e0601d0 is 126 ×
     * 16777216 + 6 × 65536 + 464, which is 2114322896. They must not be checked against the 7f08
     * arithmetic.
     */
    public static int res7e0601d0 = 2114322896;
    public static int res7f0800ea = 2131230954;
    public static int res7f0800eb = 2131230955;
    public static int res7e0601d1 = 2114322897;
    public static int res7f0800ec = 2131230956;
    public static int res7f0800ed = 2131230957;
    public static int res7e0601d2 = 2114322898;
    public static int res7f0800ee = 2131230958;
    public static int res7f0800ef = 2131230959;
    public static int res7f0800f0 = 2131230960;
    public static int res7f0800f1 = 2131230961;
    public static int res7f0800f2 = 2131230962;
    public static int res7f0800f3 = 2131230963;
    public static int res7f0800f4 = 2131230964;
    public static int res7e0601d3 = 2114322899;
    public static int res7f0800f5 = 2131230965;
    public static int res7f0800f6 = 2131230966;
    public static int res7f0800f7 = 2131230967;
    public static int res7f0800f8 = 2131230968;
    public static int res7f0800f9 = 2131230969;
    /**
     * This 7e06 entry stands apart from the rest. Its low half is 0x0002, so its value is
     * 2114322432 + 2, which is 2114322434. The next field jumps to 0x0168.
     */
    public static int res7e060002 = 2114322434;
    /**
     * From here to the end of the class, the 7e06 ids count up by one with two breaks. They run
     * from 0x0168 to 0x0175, skip to 0x0190, and continue to 0x01cf. The 0x01d0 to 0x01d3 ids
     * declared earlier continue that sequence, even though they appear out of order above.
     */
    public static int res7e060168 = 2114322792;
    public static int res7e060169 = 2114322793;
    public static int res7e06016a = 2114322794;
    public static int res7e06016b = 2114322795;
    public static int res7e06016c = 2114322796;
    public static int res7e06016d = 2114322797;
    public static int res7e06016e = 2114322798;
    public static int res7e06016f = 2114322799;
    public static int res7e060170 = 2114322800;
    public static int res7e060171 = 2114322801;
    public static int res7e060172 = 2114322802;
    public static int res7e060173 = 2114322803;
    public static int res7e060174 = 2114322804;
    public static int res7e060175 = 2114322805;
    public static int res7e060190 = 2114322832;
    public static int res7e060191 = 2114322833;
    public static int res7e060192 = 2114322834;
    public static int res7e060193 = 2114322835;
    public static int res7e060194 = 2114322836;
    public static int res7e060195 = 2114322837;
    public static int res7e060196 = 2114322838;
    public static int res7e060197 = 2114322839;
    public static int res7e060198 = 2114322840;
    public static int res7e060199 = 2114322841;
    public static int res7e06019a = 2114322842;
    public static int res7e06019b = 2114322843;
    public static int res7e06019c = 2114322844;
    public static int res7e06019d = 2114322845;
    public static int res7e06019e = 2114322846;
    public static int res7e06019f = 2114322847;
    public static int res7e0601a0 = 2114322848;
    public static int res7e0601a1 = 2114322849;
    public static int res7e0601a2 = 2114322850;
    public static int res7e0601a3 = 2114322851;
    public static int res7e0601a4 = 2114322852;
    public static int res7e0601a5 = 2114322853;
    public static int res7e0601a6 = 2114322854;
    public static int res7e0601a7 = 2114322855;
    public static int res7e0601a8 = 2114322856;
    public static int res7e0601a9 = 2114322857;
    public static int res7e0601aa = 2114322858;
    public static int res7e0601ab = 2114322859;
    public static int res7e0601ac = 2114322860;
    public static int res7e0601ad = 2114322861;
    public static int res7e0601ae = 2114322862;
    public static int res7e0601af = 2114322863;
    public static int res7e0601b0 = 2114322864;
    public static int res7e0601b1 = 2114322865;
    public static int res7e0601b2 = 2114322866;
    public static int res7e0601b3 = 2114322867;
    public static int res7e0601b4 = 2114322868;
    public static int res7e0601b5 = 2114322869;
    public static int res7e0601b6 = 2114322870;
    public static int res7e0601b7 = 2114322871;
    public static int res7e0601b8 = 2114322872;
    public static int res7e0601b9 = 2114322873;
    public static int res7e0601ba = 2114322874;
    public static int res7e0601bb = 2114322875;
    public static int res7e0601bc = 2114322876;
    public static int res7e0601bd = 2114322877;
    public static int res7e0601be = 2114322878;
    public static int res7e0601bf = 2114322879;
    public static int res7e0601c0 = 2114322880;
    public static int res7e0601c1 = 2114322881;
    public static int res7e0601c2 = 2114322882;
    public static int res7e0601c3 = 2114322883;
    public static int res7e0601c4 = 2114322884;
    public static int res7e0601c5 = 2114322885;
    public static int res7e0601c6 = 2114322886;
    public static int res7e0601c7 = 2114322887;
    public static int res7e0601c8 = 2114322888;
    public static int res7e0601c9 = 2114322889;
    public static int res7e0601ca = 2114322890;
    public static int res7e0601cb = 2114322891;
    public static int res7e0601cc = 2114322892;
    public static int res7e0601cd = 2114322893;
    public static int res7e0601ce = 2114322894;
    public static int res7e0601cf = 2114322895;
  }

  /**
   * Every field in this class shares the prefix 0x7f0e, so the values all start from 0x7f0e0000,
   * which is 127 × 16777216 + 14 × 65536 = 2131623936. Each field is that base plus the low four
   * hex digits of its name. For example, res7f0e021c is 2131623936 + 540 = 2131624476.
   */
  public static final class ResourceIdGroupTwo {
    /**
     * The ids run without a gap from 0x0000 to 0x021c. The declaration order drifts from numeric
     * order in many places. That drift has no effect, because each initializer is a separate
     * constant that depends on no other field.
     */
    public static int res7f0e0000 = 2131623936;
    public static int res7f0e0001 = 2131623937;
    public static int res7f0e0002 = 2131623938;
    public static int res7f0e0003 = 2131623939;
    public static int res7f0e0004 = 2131623940;
    public static int res7f0e0005 = 2131623941;
    public static int res7f0e0006 = 2131623942;
    public static int res7f0e0007 = 2131623943;
    public static int res7f0e0008 = 2131623944;
    public static int res7f0e0009 = 2131623945;
    public static int res7f0e000a = 2131623946;
    public static int res7f0e000b = 2131623947;
    public static int res7f0e000c = 2131623948;
    /**
     * 0x000e is declared before 0x000d. Each value still matches its own name, 2131623950 and
     * 2131623949. Sorting these lines changes nothing, but a value must always move together with
     * its name.
     */
    public static int res7f0e000e = 2131623950;
    public static int res7f0e000d = 2131623949;
    public static int res7f0e000f = 2131623951;
    public static int res7f0e0010 = 2131623952;
    public static int res7f0e0011 = 2131623953;
    public static int res7f0e0012 = 2131623954;
    public static int res7f0e0013 = 2131623955;
    public static int res7f0e0014 = 2131623956;
    public static int res7f0e0015 = 2131623957;
    public static int res7f0e0016 = 2131623958;
    public static int res7f0e0017 = 2131623959;
    public static int res7f0e0018 = 2131623960;
    public static int res7f0e0019 = 2131623961;
    public static int res7f0e001a = 2131623962;
    public static int res7f0e001b = 2131623963;
    public static int res7f0e001c = 2131623964;
    public static int res7f0e001d = 2131623965;
    public static int res7f0e001e = 2131623966;
    public static int res7f0e001f = 2131623967;
    public static int res7f0e0020 = 2131623968;
    public static int res7f0e0021 = 2131623969;
    public static int res7f0e0022 = 2131623970;
    public static int res7f0e0023 = 2131623971;
    public static int res7f0e0024 = 2131623972;
    public static int res7f0e0025 = 2131623973;
    public static int res7f0e0026 = 2131623974;
    public static int res7f0e0027 = 2131623975;
    public static int res7f0e0028 = 2131623976;
    public static int res7f0e0029 = 2131623977;
    public static int res7f0e002a = 2131623978;
    public static int res7f0e002b = 2131623979;
    public static int res7f0e002c = 2131623980;
    public static int res7f0e002d = 2131623981;
    public static int res7f0e002e = 2131623982;
    public static int res7f0e002f = 2131623983;
    public static int res7f0e0030 = 2131623984;
    public static int res7f0e0031 = 2131623985;
    public static int res7f0e0032 = 2131623986;
    public static int res7f0e0033 = 2131623987;
    public static int res7f0e0034 = 2131623988;
    public static int res7f0e0035 = 2131623989;
    public static int res7f0e0036 = 2131623990;
    public static int res7f0e0037 = 2131623991;
    public static int res7f0e0038 = 2131623992;
    public static int res7f0e0039 = 2131623993;
    public static int res7f0e003a = 2131623994;
    public static int res7f0e003b = 2131623995;
    public static int res7f0e003c = 2131623996;
    public static int res7f0e003d = 2131623997;
    public static int res7f0e003e = 2131623998;
    /**
     * The ids 0x005e to 0x0066 are declared ahead of 0x003f to 0x005d. Anyone searching by value
     * should go by the name, not by position in the file.
     */
    public static int res7f0e005e = 2131624030;
    public static int res7f0e005f = 2131624031;
    public static int res7f0e0060 = 2131624032;
    public static int res7f0e0061 = 2131624033;
    public static int res7f0e0062 = 2131624034;
    public static int res7f0e0063 = 2131624035;
    public static int res7f0e0064 = 2131624036;
    public static int res7f0e0065 = 2131624037;
    public static int res7f0e0066 = 2131624038;
    public static int res7f0e003f = 2131623999;
    public static int res7f0e0040 = 2131624000;
    public static int res7f0e0041 = 2131624001;
    public static int res7f0e0045 = 2131624005;
    public static int res7f0e0042 = 2131624002;
    public static int res7f0e0043 = 2131624003;
    public static int res7f0e0044 = 2131624004;
    public static int res7f0e0046 = 2131624006;
    public static int res7f0e0047 = 2131624007;
    public static int res7f0e0048 = 2131624008;
    public static int res7f0e004c = 2131624012;
    public static int res7f0e0049 = 2131624009;
    public static int res7f0e004a = 2131624010;
    public static int res7f0e004b = 2131624011;
    public static int res7f0e004d = 2131624013;
    public static int res7f0e004e = 2131624014;
    public static int res7f0e004f = 2131624015;
    public static int res7f0e0050 = 2131624016;
    public static int res7f0e0054 = 2131624020;
    public static int res7f0e0051 = 2131624017;
    public static int res7f0e0052 = 2131624018;
    public static int res7f0e0053 = 2131624019;
    public static int res7f0e0055 = 2131624021;
    public static int res7f0e0056 = 2131624022;
    public static int res7f0e0057 = 2131624023;
    public static int res7f0e0058 = 2131624024;
    public static int res7f0e0059 = 2131624025;
    public static int res7f0e005d = 2131624029;
    public static int res7f0e005a = 2131624026;
    public static int res7f0e005b = 2131624027;
    public static int res7f0e005c = 2131624028;
    /**
     * 0x006e and 0x006f come before 0x0067. This is another place where file position and numeric
     * order disagree. The values are still 2131624046 and 2131624047.
     */
    public static int res7f0e006e = 2131624046;
    public static int res7f0e006f = 2131624047;
    public static int res7f0e0067 = 2131624039;
    public static int res7f0e0068 = 2131624040;
    public static int res7f0e0069 = 2131624041;
    public static int res7f0e006a = 2131624042;
    public static int res7f0e006b = 2131624043;
    public static int res7f0e006c = 2131624044;
    public static int res7f0e006d = 2131624045;
    public static int res7f0e0074 = 2131624052;
    public static int res7f0e0070 = 2131624048;
    public static int res7f0e0071 = 2131624049;
    public static int res7f0e0072 = 2131624050;
    public static int res7f0e0073 = 2131624051;
    public static int res7f0e0075 = 2131624053;
    public static int res7f0e0076 = 2131624054;
    public static int res7f0e0077 = 2131624055;
    public static int res7f0e0078 = 2131624056;
    public static int res7f0e0079 = 2131624057;
    public static int res7f0e007a = 2131624058;
    public static int res7f0e007b = 2131624059;
    public static int res7f0e007c = 2131624060;
    public static int res7f0e007d = 2131624061;
    public static int res7f0e0082 = 2131624066;
    public static int res7f0e007e = 2131624062;
    public static int res7f0e007f = 2131624063;
    public static int res7f0e0080 = 2131624064;
    public static int res7f0e0081 = 2131624065;
    public static int res7f0e0083 = 2131624067;
    public static int res7f0e0084 = 2131624068;
    public static int res7f0e0085 = 2131624069;
    public static int res7f0e0086 = 2131624070;
    public static int res7f0e0087 = 2131624071;
    public static int res7f0e0088 = 2131624072;
    public static int res7f0e0089 = 2131624073;
    public static int res7f0e008a = 2131624074;
    public static int res7f0e008b = 2131624075;
    public static int res7f0e008c = 2131624076;
    public static int res7f0e008d = 2131624077;
    public static int res7f0e008e = 2131624078;
    public static int res7f0e008f = 2131624079;
    public static int res7f0e0090 = 2131624080;
    public static int res7f0e0091 = 2131624081;
    public static int res7f0e0097 = 2131624087;
    public static int res7f0e0098 = 2131624088;
    public static int res7f0e0092 = 2131624082;
    public static int res7f0e0093 = 2131624083;
    public static int res7f0e0094 = 2131624084;
    public static int res7f0e0095 = 2131624085;
    public static int res7f0e0096 = 2131624086;
    public static int res7f0e0099 = 2131624089;
    public static int res7f0e009a = 2131624090;
    public static int res7f0e009b = 2131624091;
    public static int res7f0e009c = 2131624092;
    public static int res7f0e009d = 2131624093;
    public static int res7f0e009e = 2131624094;
    public static int res7f0e009f = 2131624095;
    public static int res7f0e00a0 = 2131624096;
    public static int res7f0e00a1 = 2131624097;
    public static int res7f0e00a2 = 2131624098;
    public static int res7f0e00a3 = 2131624099;
    public static int res7f0e00a4 = 2131624100;
    public static int res7f0e00a5 = 2131624101;
    public static int res7f0e00a6 = 2131624102;
    public static int res7f0e00a7 = 2131624103;
    public static int res7f0e00a8 = 2131624104;
    public static int res7f0e00a9 = 2131624105;
    public static int res7f0e00aa = 2131624106;
    public static int res7f0e00ab = 2131624107;
    public static int res7f0e00ac = 2131624108;
    public static int res7f0e00ad = 2131624109;
    public static int res7f0e00ae = 2131624110;
    public static int res7f0e00af = 2131624111;
    public static int res7f0e00b0 = 2131624112;
    public static int res7f0e00b1 = 2131624113;
    public static int res7f0e00b2 = 2131624114;
    public static int res7f0e00b3 = 2131624115;
    public static int res7f0e00b4 = 2131624116;
    public static int res7f0e00b5 = 2131624117;
    public static int res7f0e00b6 = 2131624118;
    public static int res7f0e00b7 = 2131624119;
    public static int res7f0e00b8 = 2131624120;
    public static int res7f0e00b9 = 2131624121;
    public static int res7f0e00ba = 2131624122;
    public static int res7f0e00bb = 2131624123;
    public static int res7f0e00bc = 2131624124;
    public static int res7f0e00bd = 2131624125;
    public static int res7f0e00be = 2131624126;
    public static int res7f0e00bf = 2131624127;
    public static int res7f0e00c0 = 2131624128;
    public static int res7f0e00c1 = 2131624129;
    public static int res7f0e00c2 = 2131624130;
    public static int res7f0e00c3 = 2131624131;
    public static int res7f0e00c4 = 2131624132;
    public static int res7f0e00c5 = 2131624133;
    public static int res7f0e00c6 = 2131624134;
    public static int res7f0e00c7 = 2131624135;
    public static int res7f0e00c8 = 2131624136;
    public static int res7f0e00c9 = 2131624137;
    public static int res7f0e00ca = 2131624138;
    public static int res7f0e00cb = 2131624139;
    public static int res7f0e00cc = 2131624140;
    public static int res7f0e00cd = 2131624141;
    public static int res7f0e00ce = 2131624142;
    public static int res7f0e00cf = 2131624143;
    public static int res7f0e00d0 = 2131624144;
    public static int res7f0e00d1 = 2131624145;
    public static int res7f0e00d2 = 2131624146;
    public static int res7f0e00d3 = 2131624147;
    public static int res7f0e00d4 = 2131624148;
    public static int res7f0e00d5 = 2131624149;
    public static int res7f0e00d6 = 2131624150;
    public static int res7f0e00d7 = 2131624151;
    public static int res7f0e00d8 = 2131624152;
    public static int res7f0e00d9 = 2131624153;
    public static int res7f0e00da = 2131624154;
    public static int res7f0e00db = 2131624155;
    public static int res7f0e00dc = 2131624156;
    public static int res7f0e00dd = 2131624157;
    public static int res7f0e00de = 2131624158;
    public static int res7f0e00df = 2131624159;
    public static int res7f0e00e0 = 2131624160;
    public static int res7f0e00e1 = 2131624161;
    public static int res7f0e00e2 = 2131624162;
    public static int res7f0e00e3 = 2131624163;
    public static int res7f0e00e4 = 2131624164;
    public static int res7f0e00e5 = 2131624165;
    public static int res7f0e00e6 = 2131624166;
    public static int res7f0e00e7 = 2131624167;
    public static int res7f0e00ed = 2131624173;
    public static int res7f0e00e8 = 2131624168;
    public static int res7f0e00e9 = 2131624169;
    public static int res7f0e00ea = 2131624170;
    public static int res7f0e00eb = 2131624171;
    public static int res7f0e00ec = 2131624172;
    public static int res7f0e00ee = 2131624174;
    public static int res7f0e00ef = 2131624175;
    public static int res7f0e00f0 = 2131624176;
    public static int res7f0e00f1 = 2131624177;
    public static int res7f0e00f2 = 2131624178;
    public static int res7f0e00f3 = 2131624179;
    public static int res7f0e00f4 = 2131624180;
    public static int res7f0e00f5 = 2131624181;
    public static int res7f0e00f6 = 2131624182;
    public static int res7f0e00f7 = 2131624183;
    public static int res7f0e00f8 = 2131624184;
    public static int res7f0e00f9 = 2131624185;
    public static int res7f0e00fa = 2131624186;
    public static int res7f0e00fb = 2131624187;
    public static int res7f0e00fc = 2131624188;
    public static int res7f0e00fd = 2131624189;
    public static int res7f0e00fe = 2131624190;
    public static int res7f0e00ff = 2131624191;
    public static int res7f0e0100 = 2131624192;
    public static int res7f0e0101 = 2131624193;
    public static int res7f0e0102 = 2131624194;
    public static int res7f0e0103 = 2131624195;
    public static int res7f0e0104 = 2131624196;
    public static int res7f0e0105 = 2131624197;
    public static int res7f0e0106 = 2131624198;
    public static int res7f0e0107 = 2131624199;
    public static int res7f0e0108 = 2131624200;
    public static int res7f0e0109 = 2131624201;
    public static int res7f0e010a = 2131624202;
    public static int res7f0e010b = 2131624203;
    public static int res7f0e010c = 2131624204;
    public static int res7f0e010d = 2131624205;
    public static int res7f0e010e = 2131624206;
    public static int res7f0e010f = 2131624207;
    public static int res7f0e0110 = 2131624208;
    public static int res7f0e0111 = 2131624209;
    public static int res7f0e0112 = 2131624210;
    public static int res7f0e0113 = 2131624211;
    public static int res7f0e0114 = 2131624212;
    public static int res7f0e0115 = 2131624213;
    public static int res7f0e0116 = 2131624214;
    public static int res7f0e0117 = 2131624215;
    public static int res7f0e0118 = 2131624216;
    public static int res7f0e0119 = 2131624217;
    public static int res7f0e011a = 2131624218;
    public static int res7f0e011b = 2131624219;
    public static int res7f0e011c = 2131624220;
    public static int res7f0e011d = 2131624221;
    public static int res7f0e011e = 2131624222;
    public static int res7f0e011f = 2131624223;
    public static int res7f0e0120 = 2131624224;
    public static int res7f0e0121 = 2131624225;
    public static int res7f0e0122 = 2131624226;
    public static int res7f0e0123 = 2131624227;
    public static int res7f0e0124 = 2131624228;
    public static int res7f0e0125 = 2131624229;
    public static int res7f0e0126 = 2131624230;
    public static int res7f0e0127 = 2131624231;
    public static int res7f0e0128 = 2131624232;
    public static int res7f0e0129 = 2131624233;
    public static int res7f0e012a = 2131624234;
    public static int res7f0e012b = 2131624235;
    public static int res7f0e012c = 2131624236;
    public static int res7f0e012d = 2131624237;
    public static int res7f0e012e = 2131624238;
    public static int res7f0e012f = 2131624239;
    public static int res7f0e0130 = 2131624240;
    public static int res7f0e0131 = 2131624241;
    public static int res7f0e0132 = 2131624242;
    public static int res7f0e0133 = 2131624243;
    public static int res7f0e0134 = 2131624244;
    public static int res7f0e0135 = 2131624245;
    public static int res7f0e0136 = 2131624246;
    public static int res7f0e0137 = 2131624247;
    public static int res7f0e0138 = 2131624248;
    public static int res7f0e0139 = 2131624249;
    public static int res7f0e013a = 2131624250;
    public static int res7f0e013b = 2131624251;
    public static int res7f0e013c = 2131624252;
    public static int res7f0e013d = 2131624253;
    public static int res7f0e013e = 2131624254;
    public static int res7f0e013f = 2131624255;
    public static int res7f0e0140 = 2131624256;
    public static int res7f0e0141 = 2131624257;
    public static int res7f0e0142 = 2131624258;
    public static int res7f0e0143 = 2131624259;
    public static int res7f0e0144 = 2131624260;
    /**
     * The ids 0x0175 to 0x0187 appear here, before 0x0145 to 0x0174. Numeric order picks up again
     * at 0x0188 further down.
     */
    public static int res7f0e0175 = 2131624309;
    public static int res7f0e0176 = 2131624310;
    public static int res7f0e0177 = 2131624311;
    public static int res7f0e0178 = 2131624312;
    public static int res7f0e0179 = 2131624313;
    public static int res7f0e017a = 2131624314;
    public static int res7f0e017b = 2131624315;
    public static int res7f0e017c = 2131624316;
    public static int res7f0e017d = 2131624317;
    public static int res7f0e017e = 2131624318;
    public static int res7f0e017f = 2131624319;
    public static int res7f0e0180 = 2131624320;
    public static int res7f0e0181 = 2131624321;
    public static int res7f0e0182 = 2131624322;
    public static int res7f0e0183 = 2131624323;
    public static int res7f0e0184 = 2131624324;
    public static int res7f0e0185 = 2131624325;
    public static int res7f0e0186 = 2131624326;
    public static int res7f0e0187 = 2131624327;
    /**
     * This block fills the range 0x0145 to 0x0174 that the earlier run skipped. It has small local
     * swaps, for example 0x014c before 0x014a. Together with the lines above and below, it keeps
     * the full range with no duplicates.
     */
    public static int res7f0e0145 = 2131624261;
    public static int res7f0e0146 = 2131624262;
    public static int res7f0e0147 = 2131624263;
    public static int res7f0e0148 = 2131624264;
    public static int res7f0e0149 = 2131624265;
    public static int res7f0e014c = 2131624268;
    public static int res7f0e014a = 2131624266;
    public static int res7f0e014b = 2131624267;
    public static int res7f0e014d = 2131624269;
    public static int res7f0e014e = 2131624270;
    public static int res7f0e0151 = 2131624273;
    public static int res7f0e014f = 2131624271;
    public static int res7f0e0150 = 2131624272;
    public static int res7f0e0152 = 2131624274;
    public static int res7f0e0153 = 2131624275;
    public static int res7f0e0154 = 2131624276;
    public static int res7f0e0157 = 2131624279;
    public static int res7f0e0155 = 2131624277;
    public static int res7f0e0156 = 2131624278;
    public static int res7f0e0158 = 2131624280;
    public static int res7f0e0159 = 2131624281;
    public static int res7f0e015a = 2131624282;
    public static int res7f0e015b = 2131624283;
    public static int res7f0e015c = 2131624284;
    public static int res7f0e015d = 2131624285;
    public static int res7f0e015e = 2131624286;
    public static int res7f0e015f = 2131624287;
    public static int res7f0e0160 = 2131624288;
    public static int res7f0e0161 = 2131624289;
    public static int res7f0e0162 = 2131624290;
    public static int res7f0e0163 = 2131624291;
    public static int res7f0e0164 = 2131624292;
    public static int res7f0e0167 = 2131624295;
    public static int res7f0e0165 = 2131624293;
    public static int res7f0e0166 = 2131624294;
    public static int res7f0e0168 = 2131624296;
    public static int res7f0e0169 = 2131624297;
    public static int res7f0e016a = 2131624298;
    public static int res7f0e016b = 2131624299;
    public static int res7f0e016c = 2131624300;
    public static int res7f0e016d = 2131624301;
    public static int res7f0e0170 = 2131624304;
    public static int res7f0e016e = 2131624302;
    public static int res7f0e016f = 2131624303;
    public static int res7f0e0171 = 2131624305;
    public static int res7f0e0172 = 2131624306;
    public static int res7f0e0173 = 2131624307;
    public static int res7f0e0174 = 2131624308;
    public static int res7f0e0188 = 2131624328;
    public static int res7f0e0189 = 2131624329;
    public static int res7f0e018a = 2131624330;
    public static int res7f0e018b = 2131624331;
    public static int res7f0e018c = 2131624332;
    public static int res7f0e018d = 2131624333;
    public static int res7f0e018e = 2131624334;
    public static int res7f0e018f = 2131624335;
    public static int res7f0e0190 = 2131624336;
    public static int res7f0e0191 = 2131624337;
    public static int res7f0e0192 = 2131624338;
    public static int res7f0e0193 = 2131624339;
    /**
     * 0x0199 and 0x019a come before 0x0194. A new id added near here should be checked against
     * both neighbours so that it does not duplicate an existing name.
     */
    public static int res7f0e0199 = 2131624345;
    public static int res7f0e019a = 2131624346;
    public static int res7f0e0194 = 2131624340;
    public static int res7f0e0195 = 2131624341;
    public static int res7f0e0196 = 2131624342;
    public static int res7f0e0197 = 2131624343;
    public static int res7f0e0198 = 2131624344;
    public static int res7f0e019b = 2131624347;
    public static int res7f0e019c = 2131624348;
    public static int res7f0e019d = 2131624349;
    public static int res7f0e019e = 2131624350;
    public static int res7f0e019f = 2131624351;
    public static int res7f0e01a0 = 2131624352;
    public static int res7f0e01a1 = 2131624353;
    public static int res7f0e01a2 = 2131624354;
    public static int res7f0e01a3 = 2131624355;
    public static int res7f0e01a4 = 2131624356;
    public static int res7f0e01a5 = 2131624357;
    public static int res7f0e01a6 = 2131624358;
    public static int res7f0e01a7 = 2131624359;
    public static int res7f0e01a8 = 2131624360;
    public static int res7f0e01a9 = 2131624361;
    public static int res7f0e01aa = 2131624362;
    public static int res7f0e01ab = 2131624363;
    public static int res7f0e01ac = 2131624364;
    public static int res7f0e01ad = 2131624365;
    public static int res7f0e01ae = 2131624366;
    public static int res7f0e01af = 2131624367;
    public static int res7f0e01b0 = 2131624368;
    public static int res7f0e01b1 = 2131624369;
    public static int res7f0e01b2 = 2131624370;
    public static int res7f0e01b3 = 2131624371;
    public static int res7f0e01b4 = 2131624372;
    public static int res7f0e01b5 = 2131624373;
    public static int res7f0e01b6 = 2131624374;
    public static int res7f0e01b7 = 2131624375;
    public static int res7f0e01b8 = 2131624376;
    public static int res7f0e01b9 = 2131624377;
    public static int res7f0e01ba = 2131624378;
    public static int res7f0e01bb = 2131624379;
    public static int res7f0e01bc = 2131624380;
    public static int res7f0e01bd = 2131624381;
    public static int res7f0e01be = 2131624382;
    public static int res7f0e01bf = 2131624383;
    public static int res7f0e01c0 = 2131624384;
    public static int res7f0e01c1 = 2131624385;
    public static int res7f0e01c2 = 2131624386;
    public static int res7f0e01c3 = 2131624387;
    public static int res7f0e01c4 = 2131624388;
    public static int res7f0e01c5 = 2131624389;
    public static int res7f0e01c6 = 2131624390;
    public static int res7f0e01c7 = 2131624391;
    public static int res7f0e01c8 = 2131624392;
    public static int res7f0e01c9 = 2131624393;
    public static int res7f0e01ca = 2131624394;
    public static int res7f0e01cb = 2131624395;
    public static int res7f0e01cc = 2131624396;
    public static int res7f0e01cd = 2131624397;
    public static int res7f0e01ce = 2131624398;
    public static int res7f0e01cf = 2131624399;
    public static int res7f0e01d0 = 2131624400;
    public static int res7f0e01d1 = 2131624401;
    public static int res7f0e01d2 = 2131624402;
    public static int res7f0e01d3 = 2131624403;
    public static int res7f0e01d4 = 2131624404;
    public static int res7f0e01d5 = 2131624405;
    public static int res7f0e01d6 = 2131624406;
    public static int res7f0e01d7 = 2131624407;
    public static int res7f0e01d8 = 2131624408;
    public static int res7f0e01d9 = 2131624409;
    public static int res7f0e01da = 2131624410;
    public static int res7f0e01db = 2131624411;
    public static int res7f0e01dc = 2131624412;
    public static int res7f0e01dd = 2131624413;
    public static int res7f0e01de = 2131624414;
    public static int res7f0e01df = 2131624415;
    public static int res7f0e01e0 = 2131624416;
    public static int res7f0e01e1 = 2131624417;
    public static int res7f0e01e2 = 2131624418;
    public static int res7f0e01e3 = 2131624419;
    public static int res7f0e01e4 = 2131624420;
    public static int res7f0e01e5 = 2131624421;
    public static int res7f0e01e6 = 2131624422;
    public static int res7f0e01e7 = 2131624423;
    public static int res7f0e01e8 = 2131624424;
    public static int res7f0e01e9 = 2131624425;
    public static int res7f0e01ea = 2131624426;
    public static int res7f0e01eb = 2131624427;
    /**
     * 0x01f0 is declared before 0x01ec. Its value, 2131624432, still matches its own name.
     */
    public static int res7f0e01f0 = 2131624432;
    public static int res7f0e01ec = 2131624428;
    public static int res7f0e01ed = 2131624429;
    public static int res7f0e01ee = 2131624430;
    public static int res7f0e01ef = 2131624431;
    public static int res7f0e01f1 = 2131624433;
    public static int res7f0e01f2 = 2131624434;
    public static int res7f0e01f3 = 2131624435;
    public static int res7f0e01f4 = 2131624436;
    public static int res7f0e01f5 = 2131624437;
    public static int res7f0e01f6 = 2131624438;
    public static int res7f0e01f7 = 2131624439;
    public static int res7f0e01f8 = 2131624440;
    public static int res7f0e01f9 = 2131624441;
    public static int res7f0e01fa = 2131624442;
    public static int res7f0e01fb = 2131624443;
    public static int res7f0e01fc = 2131624444;
    public static int res7f0e01fd = 2131624445;
    public static int res7f0e01fe = 2131624446;
    public static int res7f0e01ff = 2131624447;
    public static int res7f0e0200 = 2131624448;
    public static int res7f0e0201 = 2131624449;
    public static int res7f0e0202 = 2131624450;
    public static int res7f0e0203 = 2131624451;
    public static int res7f0e0204 = 2131624452;
    public static int res7f0e0205 = 2131624453;
    public static int res7f0e0206 = 2131624454;
    public static int res7f0e0207 = 2131624455;
    public static int res7f0e0208 = 2131624456;
    public static int res7f0e0209 = 2131624457;
    public static int res7f0e020a = 2131624458;
    public static int res7f0e020b = 2131624459;
    public static int res7f0e020c = 2131624460;
    public static int res7f0e020d = 2131624461;
    public static int res7f0e020e = 2131624462;
    public static int res7f0e020f = 2131624463;
    public static int res7f0e0210 = 2131624464;
    public static int res7f0e0211 = 2131624465;
    public static int res7f0e0212 = 2131624466;
    public static int res7f0e0213 = 2131624467;
    public static int res7f0e0214 = 2131624468;
    public static int res7f0e0215 = 2131624469;
    public static int res7f0e0216 = 2131624470;
    public static int res7f0e0217 = 2131624471;
    public static int res7f0e0218 = 2131624472;
    public static int res7f0e0219 = 2131624473;
    public static int res7f0e021a = 2131624474;
    public static int res7f0e021b = 2131624475;
    /**
     * This is the highest id in the class, 0x7f0e021c (2131624476). It sits 540 above the base,
     * and the class holds 541 distinct names.
     */
    public static int res7f0e021c = 2131624476;
  }
}
