/*
 * Holds Android resource identifiers as plain int fields and int arrays, sorted by resource kind
 * into nested classes, with no methods anywhere. Each value comes either from a field of a class
 * named R or from a literal. R is written unqualified and nothing imports it, so by Java's name
 * rules it is the R class of this same package. A nested class copies its R values once, on the
 * first access that initializes it. Because no field is final, callers read the values at runtime,
 * and a reassignment is seen by every later reader. The Indices and Styleable classes also hold
 * small numbers that pick positions inside attribute arrays, such as the arrays kept at the end of
 * Styleable.
 */
package com.bytedance.sdk.dp.proguard.resources;

import com.bytedance.pangle.transform.ZeusTransformUtils;

/**
 * ResourceIds declares no fields or methods of its own; every value sits in one of its nested
 * classes. Java treats nested class names by case, so Id and id, Layout and layout, Anim and anim,
 * Drawable and drawable are separate classes. A reference must name the exact one. Each nested
 * class is initialized on its own, so reading Anim does not run the initializers of Attr or
 * Styleable.
 */
public final class ResourceIds {


    // Resource id constants.
    public static final class Attr2 {
        /**
         * Each literal here follows Android's id layout: a package byte, a type byte and a 16-bit
         * entry number. For example, 2130903066 minus 2130903040 (0x7f030000) is 26, so resA is
         * 0x7f03001a. From resA to resZ the values rise by one per field, ending at 2130903091,
         * which is 0x7f030033.
         */
        public static int resA = 2130903066;
        public static int resB = 2130903067;
        public static int resC = 2130903068;
        public static int resD = 2130903069;
        public static int resE = 2130903070;
        public static int resF = 2130903071;
        public static int resG = 2130903072;
        public static int resH = 2130903073;
        public static int resI = 2130903074;
        public static int resJ = 2130903075;
        public static int resK = 2130903076;
        public static int resL = 2130903077;
        /**
         * resM's value 2130903078 also appears as the only element of Styleable.singleAttr. The
         * array holds its own literal, so reassigning resM does not change the array.
         */
        public static int resM = 2130903078;
        public static int resN = 2130903079;
        public static int resO = 2130903080;
        public static int resP = 2130903081;
        public static int resQ = 2130903082;
        public static int resR = 2130903083;
        public static int resS = 2130903084;
        public static int resT = 2130903085;
        public static int resU = 2130903086;
        public static int resV = 2130903087;
        public static int resW = 2130903088;
        public static int resX = 2130903089;
        public static int resY = 2130903090;
        public static int resZ = 2130903091;
        /**
         * resA_ through resZ_ hold 2130903040 through 2130903065, which is 0x7f030000 through
         * 0x7f030019. These values sit below those of resA through resZ, so the letter order of
         * the names says nothing about value order.
         */
        public static int resA_ = 2130903040;
        public static int resB_ = 2130903041;
        public static int resC_ = 2130903042;
        public static int resD_ = 2130903043;
        public static int resE_ = 2130903044;
        public static int resF_ = 2130903045;
        public static int resG_ = 2130903046;
        public static int resH_ = 2130903047;
        public static int resI_ = 2130903048;
        public static int resJ_ = 2130903049;
        public static int resK_ = 2130903050;
        public static int resL_ = 2130903051;
        public static int resM_ = 2130903052;
        public static int resN_ = 2130903053;
        public static int resO_ = 2130903054;
        public static int resP_ = 2130903055;
        public static int resQ_ = 2130903056;
        public static int resR_ = 2130903057;
        public static int resS_ = 2130903058;
        public static int resT_ = 2130903059;
        public static int resU_ = 2130903060;
        public static int resV_ = 2130903061;
        public static int resW_ = 2130903062;
        public static int resX_ = 2130903063;
        public static int resY_ = 2130903064;
        public static int resZ_ = 2130903065;
        /**
         * The sequence picks up at 2130903092 (0x7f030034), one past resZ's 2130903091, and from
         * here rises by one per field through resFJ.
         */
        public static int resAa = 2130903092;
        public static int resAb = 2130903093;
        public static int resAc = 2130903094;
        public static int resAd = 2130903095;
        public static int resAe = 2130903096;
        /**
         * resAf's value 2130903097 (0x7f030039) is repeated as a literal in
         * Styleable.idsGroupSingle.
         */
        public static int resAf = 2130903097;
        public static int resAg = 2130903098;
        public static int resAh = 2130903099;
        /**
         * resAi's value 2130903100 is repeated as a literal in Styleable.scrollingBehaviorAttrs,
         * so a change here must be mirrored there by hand.
         */
        public static int resAi = 2130903100;
        public static int resAj = 2130903101;
        public static int resAk = 2130903102;
        public static int resAl = 2130903103;
        public static int resAm = 2130903104;
        public static int resAn = 2130903105;
        public static int resAo = 2130903106;
        public static int resAp = 2130903107;
        public static int resAq = 2130903108;
        public static int resAr = 2130903109;
        public static int resAs = 2130903110;
        public static int resAt = 2130903111;
        public static int resAu = 2130903112;
        public static int resAv = 2130903113;
        public static int resAw = 2130903114;
        public static int resAx = 2130903115;
        public static int resAy = 2130903116;
        public static int resAz = 2130903117;
        public static int resAA = 2130903118;
        public static int resAB = 2130903119;
        public static int resAC = 2130903120;
        public static int resAD = 2130903121;
        public static int resAE = 2130903122;
        public static int resAF = 2130903123;
        public static int resAG = 2130903124;
        public static int resAH = 2130903125;
        public static int resAI = 2130903126;
        public static int resAJ = 2130903127;
        public static int resAK = 2130903128;
        public static int resAL = 2130903129;
        public static int resAM = 2130903130;
        public static int resAN = 2130903131;
        public static int resAO = 2130903132;
        public static int resAP = 2130903133;
        public static int resAQ = 2130903134;
        public static int resAR = 2130903135;
        public static int resAS = 2130903136;
        public static int resAT = 2130903137;
        public static int resAU = 2130903138;
        public static int resAV = 2130903139;
        public static int resAW = 2130903140;
        public static int resAX = 2130903141;
        public static int resAY = 2130903142;
        public static int resAZ = 2130903143;
        /**
         * The consecutive run goes on without a break: resBa is 2130903144, exactly 52 past
         * resAa's 2130903092, matching the 52 fields from resAa to resAZ.
         */
        public static int resBa = 2130903144;
        public static int resBb = 2130903145;
        public static int resBc = 2130903146;
        public static int resBd = 2130903147;
        public static int resBe = 2130903148;
        public static int resBf = 2130903149;
        public static int resBg = 2130903150;
        public static int resBh = 2130903151;
        public static int resBi = 2130903152;
        public static int resBj = 2130903153;
        public static int resBk = 2130903154;
        public static int resBl = 2130903155;
        public static int resBm = 2130903156;
        public static int resBn = 2130903157;
        public static int resBo = 2130903158;
        public static int resBp = 2130903159;
        public static int resBq = 2130903160;
        public static int resBr = 2130903161;
        public static int resBs = 2130903162;
        public static int resBt = 2130903163;
        public static int resBu = 2130903164;
        public static int resBv = 2130903165;
        public static int resBw = 2130903166;
        public static int resBx = 2130903167;
        public static int resBy = 2130903168;
        public static int resBz = 2130903169;
        public static int resBA = 2130903170;
        public static int resBB = 2130903171;
        public static int resBC = 2130903172;
        public static int resBD = 2130903173;
        public static int resBE = 2130903174;
        public static int resBF = 2130903175;
        public static int resBG = 2130903176;
        public static int resBH = 2130903177;
        public static int resBI = 2130903178;
        public static int resBJ = 2130903179;
        public static int resBK = 2130903180;
        public static int resBL = 2130903181;
        public static int resBM = 2130903182;
        public static int resBN = 2130903183;
        public static int resBO = 2130903184;
        public static int resBP = 2130903185;
        public static int resBQ = 2130903186;
        public static int resBR = 2130903187;
        public static int resBS = 2130903188;
        public static int resBT = 2130903189;
        public static int resBU = 2130903190;
        public static int resBV = 2130903191;
        public static int resBW = 2130903192;
        public static int resBX = 2130903193;
        public static int resBY = 2130903194;
        public static int resBZ = 2130903195;
        /**
         * resCa at 2130903196 is again 52 past resBa, so the one-per-field step holds through the
         * C names.
         */
        public static int resCa = 2130903196;
        public static int resCb = 2130903197;
        public static int resCc = 2130903198;
        public static int resCd = 2130903199;
        public static int resCe = 2130903200;
        public static int resCf = 2130903201;
        public static int resCg = 2130903202;
        public static int resCh = 2130903203;
        public static int resCi = 2130903204;
        public static int resCj = 2130903205;
        public static int resCk = 2130903206;
        public static int resCl = 2130903207;
        public static int resCm = 2130903208;
        public static int resCn = 2130903209;
        public static int resCo = 2130903210;
        public static int resCp = 2130903211;
        public static int resCq = 2130903212;
        public static int resCr = 2130903213;
        public static int resCs = 2130903214;
        public static int resCt = 2130903215;
        public static int resCu = 2130903216;
        public static int resCv = 2130903217;
        public static int resCw = 2130903218;
        public static int resCx = 2130903219;
        public static int resCy = 2130903220;
        public static int resCz = 2130903221;
        public static int resCA = 2130903222;
        public static int resCB = 2130903223;
        public static int resCC = 2130903224;
        public static int resCD = 2130903225;
        public static int resCE = 2130903226;
        public static int resCF = 2130903227;
        public static int resCG = 2130903228;
        public static int resCH = 2130903229;
        public static int resCI = 2130903230;
        public static int resCJ = 2130903231;
        public static int resCK = 2130903232;
        public static int resCL = 2130903233;
        public static int resCM = 2130903234;
        public static int resCN = 2130903235;
        public static int resCO = 2130903236;
        public static int resCP = 2130903237;
        public static int resCQ = 2130903238;
        public static int resCR = 2130903239;
        public static int resCS = 2130903240;
        public static int resCT = 2130903241;
        public static int resCU = 2130903242;
        public static int resCV = 2130903243;
        public static int resCW = 2130903244;
        public static int resCX = 2130903245;
        public static int resCY = 2130903246;
        public static int resCZ = 2130903247;
        /**
         * resDa is 2130903248, 52 past resCa's 2130903196. The names still track the values in
         * order here.
         */
        public static int resDa = 2130903248;
        public static int resDb = 2130903249;
        public static int resDc = 2130903250;
        public static int resDd = 2130903251;
        public static int resDe = 2130903252;
        public static int resDf = 2130903253;
        public static int resDg = 2130903254;
        public static int resDh = 2130903255;
        public static int resDi = 2130903256;
        public static int resDj = 2130903257;
        public static int resDk = 2130903258;
        public static int resDl = 2130903259;
        public static int resDm = 2130903260;
        public static int resDn = 2130903261;
        /**
         * Unlike resA_ to resZ_, the trailing underscore here does not start another range.
         * 2130903262 sits between resDn's 2130903261 and resDp's 2130903263.
         */
        public static int resDo_ = 2130903262;
        public static int resDp = 2130903263;
        public static int resDq = 2130903264;
        public static int resDr = 2130903265;
        public static int resDs = 2130903266;
        public static int resDt = 2130903267;
        public static int resDu = 2130903268;
        public static int resDv = 2130903269;
        public static int resDw = 2130903270;
        public static int resDx = 2130903271;
        public static int resDy = 2130903272;
        public static int resDz = 2130903273;
        public static int resDA = 2130903274;
        public static int resDB = 2130903275;
        public static int resDC = 2130903276;
        public static int resDD = 2130903277;
        public static int resDE = 2130903278;
        public static int resDF = 2130903279;
        public static int resDG = 2130903280;
        public static int resDH = 2130903281;
        public static int resDI = 2130903282;
        public static int resDJ = 2130903283;
        public static int resDK = 2130903284;
        public static int resDL = 2130903285;
        public static int resDM = 2130903286;
        public static int resDN = 2130903287;
        public static int resDO = 2130903288;
        public static int resDP = 2130903289;
        public static int resDQ = 2130903290;
        public static int resDR = 2130903291;
        public static int resDS = 2130903292;
        public static int resDT = 2130903293;
        /**
         * resDV's value 2130903295 is copied as a literal into Styleable.scrimInsetsAttrs.
         */
        public static int resDU = 2130903294;
        public static int resDV = 2130903295;
        public static int resDW = 2130903296;
        public static int resDX = 2130903297;
        public static int resDY = 2130903298;
        public static int resDZ = 2130903299;
        /**
         * resEa, at 2130903300, continues the run 52 past resDa.
         */
        public static int resEa = 2130903300;
        public static int resEb = 2130903301;
        public static int resEc = 2130903302;
        public static int resEd = 2130903303;
        public static int resEe = 2130903304;
        public static int resEf = 2130903305;
        public static int resEg = 2130903306;
        public static int resEh = 2130903307;
        public static int resEi = 2130903308;
        public static int resEj = 2130903309;
        public static int resEk = 2130903310;
        public static int resEl = 2130903311;
        public static int resEm = 2130903312;
        public static int resEn = 2130903313;
        public static int resEo = 2130903314;
        public static int resEp = 2130903315;
        public static int resEq = 2130903316;
        public static int resEr = 2130903317;
        public static int resEs = 2130903318;
        public static int resEt = 2130903319;
        public static int resEu = 2130903320;
        public static int resEv = 2130903321;
        public static int resEw = 2130903322;
        public static int resEx = 2130903323;
        public static int resEy = 2130903324;
        public static int resEz = 2130903325;
        public static int resEA = 2130903326;
        public static int resEB = 2130903327;
        public static int resEC = 2130903328;
        public static int resED = 2130903329;
        public static int resEE = 2130903330;
        public static int resEF = 2130903331;
        public static int resEG = 2130903332;
        public static int resEH = 2130903333;
        public static int resEI = 2130903334;
        public static int resEJ = 2130903335;
        public static int resEK = 2130903336;
        public static int resEL = 2130903337;
        public static int resEM = 2130903338;
        public static int resEN = 2130903339;
        public static int resEO = 2130903340;
        public static int resEP = 2130903341;
        public static int resEQ = 2130903342;
        public static int resER = 2130903343;
        public static int resES = 2130903344;
        public static int resET = 2130903345;
        public static int resEU = 2130903346;
        public static int resEV = 2130903347;
        public static int resEW = 2130903348;
        public static int resEX = 2130903349;
        public static int resEY = 2130903350;
        public static int resEZ = 2130903351;
        /**
         * resFa at 2130903352 continues the single-step run. It holds up to resFJ at 2130903387,
         * and resFK breaks it.
         */
        public static int resFa = 2130903352;
        public static int resFb = 2130903353;
        public static int resFc = 2130903354;
        public static int resFd = 2130903355;
        public static int resFe = 2130903356;
        public static int resFf = 2130903357;
        public static int resFg = 2130903358;
        public static int resFh = 2130903359;
        public static int resFi = 2130903360;
        public static int resFj = 2130903361;
        public static int resFk = 2130903362;
        public static int resFl = 2130903363;
        public static int resFm = 2130903364;
        public static int resFn = 2130903365;
        public static int resFo = 2130903366;
        public static int resFp = 2130903367;
        public static int resFq = 2130903368;
        public static int resFr = 2130903369;
        public static int resFs = 2130903370;
        public static int resFt = 2130903371;
        public static int resFu = 2130903372;
        public static int resFv = 2130903373;
        public static int resFw = 2130903374;
        public static int resFx = 2130903375;
        public static int resFy = 2130903376;
        public static int resFz = 2130903377;
        public static int resFA = 2130903378;
        public static int resFB = 2130903379;
        public static int resFC = 2130903380;
        public static int resFD = 2130903381;
        public static int resFE = 2130903382;
        public static int resFF = 2130903383;
        public static int resFG = 2130903384;
        public static int resFH = 2130903385;
        public static int resFI = 2130903386;
        public static int resFJ = 2130903387;
        /**
         * resFK is 2114060288, which is 0x7e020000, a different package byte from its neighbours.
         * The 0x7f03 run is not affected: resFL takes 2130903388, directly after resFJ's
         * 2130903387. Styleable.idsSingleton holds this same value as a literal.
         */
        public static int resFK = 2114060288;
        public static int resFL = 2130903388;
        public static int resFM = 2130903389;
        public static int resFN = 2130903390;
        public static int resFO = 2130903391;
        public static int resFP = 2130903392;
        public static int resFQ = 2130903393;
        public static int resFR = 2130903394;
        public static int resFS = 2130903395;
        public static int resFT = 2130903396;
        public static int resFU = 2130903397;
        public static int resFV = 2130903398;
        public static int resFW = 2130903399;
        public static int resFX = 2130903400;
        public static int resFY = 2130903401;
        public static int resFZ = 2130903402;
        /**
         * resGa at 2130903403 keeps stepping by one from resFL's 2130903388, skipping resFK, and
         * the run goes up to resGB at 2130903430.
         */
        public static int resGa = 2130903403;
        public static int resGb = 2130903404;
        public static int resGc = 2130903405;
        public static int resGd = 2130903406;
        public static int resGe = 2130903407;
        public static int resGf = 2130903408;
        public static int resGg = 2130903409;
        public static int resGh = 2130903410;
        public static int resGi = 2130903411;
        public static int resGj = 2130903412;
        public static int resGk = 2130903413;
        public static int resGl = 2130903414;
        public static int resGm = 2130903415;
        public static int resGn = 2130903416;
        public static int resGo = 2130903417;
        public static int resGp = 2130903418;
        public static int resGq = 2130903419;
        public static int resGr = 2130903420;
        public static int resGs = 2130903421;
        public static int resGt = 2130903422;
        public static int resGu = 2130903423;
        public static int resGv = 2130903424;
        public static int resGw = 2130903425;
        public static int resGx = 2130903426;
        public static int resGy = 2130903427;
        public static int resGz = 2130903428;
        public static int resGA = 2130903429;
        public static int resGB = 2130903430;
        /**
         * resGC through resGT hold 2114060289 through 2114060306, which is 0x7e020001 through
         * 0x7e020012, the 18 entries after resFK. Styleable.pluginSequentialAttrs lists exactly
         * these 18 values in the same order.
         */
        public static int resGC = 2114060289;
        public static int resGD = 2114060290;
        public static int resGE = 2114060291;
        public static int resGF = 2114060292;
        public static int resGG = 2114060293;
        public static int resGH = 2114060294;
        public static int resGI = 2114060295;
        public static int resGJ = 2114060296;
        public static int resGK = 2114060297;
        public static int resGL = 2114060298;
        public static int resGM = 2114060299;
        public static int resGN = 2114060300;
        public static int resGO = 2114060301;
        public static int resGP = 2114060302;
        public static int resGQ = 2114060303;
        public static int resGR = 2114060304;
        public static int resGS = 2114060305;
        public static int resGT = 2114060306;
        /**
         * The 0x7f03 sequence resumes with resGU at 2130903431, one past resGB's 2130903430, as if
         * the 0x7e02 fields in between were not there.
         */
        public static int resGU = 2130903431;
        public static int resGV = 2130903432;
        public static int resGW = 2130903433;
        public static int resGX = 2130903434;
        public static int resGY = 2130903435;
        public static int resGZ = 2130903436;
        /**
         * resHa at 2130903437 continues the one-per-field run from resGU.
         */
        public static int resHa = 2130903437;
        public static int resHb = 2130903438;
        public static int resHc = 2130903439;
        public static int resHd = 2130903440;
        public static int resHe = 2130903441;
        public static int resHf = 2130903442;
        public static int resHg = 2130903443;
        public static int resHh = 2130903444;
        public static int resHi = 2130903445;
        public static int resHj = 2130903446;
        public static int resHk = 2130903447;
        public static int resHl = 2130903448;
        public static int resHm = 2130903449;
        public static int resHn = 2130903450;
        public static int resHo = 2130903451;
        public static int resHp = 2130903452;
        public static int resHq = 2130903453;
        public static int resHr = 2130903454;
        public static int resHs = 2130903455;
        public static int resHt = 2130903456;
        /**
         * resHu's value 2130903457 is the only element of Styleable.popupStateAttrs.
         */
        public static int resHu = 2130903457;
        public static int resHv = 2130903458;
        public static int resHw = 2130903459;
        public static int resHx = 2130903460;
        public static int resHy = 2130903461;
        public static int resHz = 2130903462;
        public static int resHA = 2130903463;
        public static int resHB = 2130903464;
        public static int resHC = 2130903465;
        public static int resHD = 2130903466;
        public static int resHE = 2130903467;
        public static int resHF = 2130903468;
        public static int resHG = 2130903469;
        public static int resHH = 2130903470;
        public static int resHI = 2130903471;
        public static int resHJ = 2130903472;
        public static int resHK = 2130903473;
        public static int resHL = 2130903474;
        public static int resHM = 2130903475;
        public static int resHN = 2130903476;
        public static int resHO = 2130903477;
        public static int resHP = 2130903478;
        public static int resHQ = 2130903479;
        public static int resHR = 2130903480;
        public static int resHS = 2130903481;
        public static int resHT = 2130903482;
        public static int resHU = 2130903483;
        public static int resHV = 2130903484;
        public static int resHW = 2130903485;
        public static int resHX = 2130903486;
        public static int resHY = 2130903487;
        public static int resHZ = 2130903488;
        /**
         * resIa at 2130903489 is 52 past resHa's 2130903437, so the run still steps by one per
         * field.
         */
        public static int resIa = 2130903489;
        public static int resIb = 2130903490;
        public static int resIc = 2130903491;
        public static int resId = 2130903492;
        public static int resIe = 2130903493;
        /**
         * As with resDo_, the underscore here is part of the name only. 2130903494 lies between
         * resIe's 2130903493 and resIg's 2130903495.
         */
        public static int resIf_ = 2130903494;
        public static int resIg = 2130903495;
        public static int resIh = 2130903496;
        public static int resIi = 2130903497;
        public static int resIj = 2130903498;
        public static int resIk = 2130903499;
        public static int resIl = 2130903500;
        public static int resIm = 2130903501;
        public static int resIn = 2130903502;
        public static int resIo = 2130903503;
        public static int resIp = 2130903504;
        public static int resIq = 2130903505;
        public static int resIr = 2130903506;
        public static int resIs = 2130903507;
        public static int resIt = 2130903508;
        public static int resIu = 2130903509;
        public static int resIv = 2130903510;
        public static int resIw = 2130903511;
        public static int resIx = 2130903512;
        public static int resIy = 2130903513;
        public static int resIz = 2130903514;
        public static int resIA = 2130903515;
        public static int resIB = 2130903516;
        public static int resIC = 2130903517;
        public static int resID = 2130903518;
        public static int resIE = 2130903519;
        public static int resIF = 2130903520;
        public static int resIG = 2130903521;
        public static int resIH = 2130903522;
        public static int resII = 2130903523;
        public static int resIJ = 2130903524;
        public static int resIK = 2130903525;
        public static int resIL = 2130903526;
        public static int resIM = 2130903527;
        public static int resIN = 2130903528;
        public static int resIO = 2130903529;
        public static int resIP = 2130903530;
        public static int resIQ = 2130903531;
        public static int resIR = 2130903532;
        public static int resIS = 2130903533;
        public static int resIT = 2130903534;
        public static int resIU = 2130903535;
        public static int resIV = 2130903536;
        public static int resIW = 2130903537;
        public static int resIX = 2130903538;
        public static int resIY = 2130903539;
        public static int resIZ = 2130903540;
        /**
         * resJa at 2130903541 continues the run, which stops at resJt with 2130903560.
         */
        public static int resJa = 2130903541;
        public static int resJb = 2130903542;
        public static int resJc = 2130903543;
        public static int resJd = 2130903544;
        public static int resJe = 2130903545;
        public static int resJf = 2130903546;
        public static int resJg = 2130903547;
        public static int resJh = 2130903548;
        public static int resJi = 2130903549;
        public static int resJj = 2130903550;
        public static int resJk = 2130903551;
        public static int resJl = 2130903552;
        public static int resJm = 2130903553;
        public static int resJn = 2130903554;
        public static int resJo = 2130903555;
        public static int resJp = 2130903556;
        public static int resJq = 2130903557;
        public static int resJr = 2130903558;
        public static int resJs = 2130903559;
        public static int resJt = 2130903560;
        /**
         * resJu through resLb hold 2114060307 through 2114060392, which is 0x7e020013 through
         * 0x7e020068, 86 consecutive values. Across Styleable's idsFirstGroup to
         * idsThirteenthGroup and pluginAttrs, each of these 86 values appears in exactly one
         * array. Changing one of these fields does not update those literals.
         */
        public static int resJu = 2114060307;
        public static int resJv = 2114060308;
        public static int resJw = 2114060309;
        public static int resJx = 2114060310;
        public static int resJy = 2114060311;
        public static int resJz = 2114060312;
        public static int resJA = 2114060313;
        public static int resJB = 2114060314;
        public static int resJC = 2114060315;
        public static int resJD = 2114060316;
        public static int resJE = 2114060317;
        public static int resJF = 2114060318;
        public static int resJG = 2114060319;
        public static int resJH = 2114060320;
        public static int resJI = 2114060321;
        public static int resJJ = 2114060322;
        public static int resJK = 2114060323;
        public static int resJL = 2114060324;
        public static int resJM = 2114060325;
        public static int resJN = 2114060326;
        public static int resJO = 2114060327;
        public static int resJP = 2114060328;
        public static int resJQ = 2114060329;
        public static int resJR = 2114060330;
        public static int resJS = 2114060331;
        public static int resJT = 2114060332;
        public static int resJU = 2114060333;
        public static int resJV = 2114060334;
        public static int resJW = 2114060335;
        public static int resJX = 2114060336;
        public static int resJY = 2114060337;
        public static int resJZ = 2114060338;
        /**
         * resKa at 2114060339 continues the 0x7e02 run, one past resJZ's 2114060338.
         */
        public static int resKa = 2114060339;
        public static int resKb = 2114060340;
        public static int resKc = 2114060341;
        public static int resKd = 2114060342;
        public static int resKe = 2114060343;
        public static int resKf = 2114060344;
        public static int resKg = 2114060345;
        public static int resKh = 2114060346;
        public static int resKi = 2114060347;
        public static int resKj = 2114060348;
        public static int resKk = 2114060349;
        public static int resKl = 2114060350;
        public static int resKm = 2114060351;
        public static int resKn = 2114060352;
        public static int resKo = 2114060353;
        public static int resKp = 2114060354;
        public static int resKq = 2114060355;
        public static int resKr = 2114060356;
        public static int resKs = 2114060357;
        public static int resKt = 2114060358;
        public static int resKu = 2114060359;
        public static int resKv = 2114060360;
        public static int resKw = 2114060361;
        public static int resKx = 2114060362;
        public static int resKy = 2114060363;
        public static int resKz = 2114060364;
        public static int resKA = 2114060365;
        public static int resKB = 2114060366;
        public static int resKC = 2114060367;
        public static int resKD = 2114060368;
        public static int resKE = 2114060369;
        public static int resKF = 2114060370;
        public static int resKG = 2114060371;
        public static int resKH = 2114060372;
        public static int resKI = 2114060373;
        public static int resKJ = 2114060374;
        public static int resKK = 2114060375;
        public static int resKL = 2114060376;
        public static int resKM = 2114060377;
        public static int resKN = 2114060378;
        public static int resKO = 2114060379;
        public static int resKP = 2114060380;
        public static int resKQ = 2114060381;
        public static int resKR = 2114060382;
        public static int resKS = 2114060383;
        public static int resKT = 2114060384;
        public static int resKU = 2114060385;
        public static int resKV = 2114060386;
        public static int resKW = 2114060387;
        public static int resKX = 2114060388;
        public static int resKY = 2114060389;
        public static int resKZ = 2114060390;
        /**
         * resLa (2114060391) and resLb (2114060392) are the last two 0x7e02 values in this class.
         * resLb also appears in Styleable.idsFifthGroup.
         */
        public static int resLa = 2114060391;
        public static int resLb = 2114060392;
        /**
         * The 0x7f03 run resumes at 2130903561, one past resJt's 2130903560, and ends with resLo
         * at 2130903573. 2130903573 minus 2130903040 is 533, so resLo is 0x7f030215.
         */
        public static int resLc = 2130903561;
        public static int resLd = 2130903562;
        public static int resLe = 2130903563;
        public static int resLf = 2130903564;
        public static int resLg = 2130903565;
        public static int resLh = 2130903566;
        public static int resLi = 2130903567;
        public static int resLj = 2130903568;
        public static int resLk = 2130903569;
        public static int resLl = 2130903570;
        public static int resLm = 2130903571;
        public static int resLn = 2130903572;
        public static int resLo = 2130903573;
    }


    /**
     * Id mixes three forms. Named fields copy R.id values when Id initializes. Fields named id_
     * followed by hex give the value as a hex literal equal to the name. Fields named res followed
     * by hex give the value as a decimal literal. Two values appear here under both forms:
     * 0x7f080000 and 0x7e060002.
     */
    public static final class Id {
        /**
         * Each named field copies the int from the R field of the same name at class
         * initialization. The copy is independent, so assigning a new value to a field here does
         * not change R, and the reverse also holds.
         */
        public static int ttdp_author_follow_cancel1 = R.id.ttdp_author_follow_cancel1;
        public static int ttdp_author_follow_cancel2 = R.id.ttdp_author_follow_cancel2;
        public static int ttdp_author_follow_name = R.id.ttdp_author_follow_name;
        public static int ttdp_author_follow_no = R.id.ttdp_author_follow_no;
        public static int ttdp_fav_invalid_layout_bg = R.id.ttdp_fav_invalid_layout_bg;
        public static int ttdp_fav_invalid_layout_cancel = R.id.ttdp_fav_invalid_layout_cancel;
        public static int ttdp_fav_invalid_layout_yes = R.id.ttdp_fav_invalid_layout_yes;
        public static int ttdp_live_card_item_frame = R.id.ttdp_live_card_item_frame;
        public static int ttdp_live_follow_list_frame = R.id.ttdp_live_follow_list_frame;
        public static int ttdp_user_avatar = R.id.ttdp_user_avatar;
        public static int ttdp_user_follow_text = R.id.ttdp_user_follow_text;
        public static int ttdp_user_name = R.id.ttdp_user_name;
        public static int ttdp_draw_mix_title = R.id.ttdp_draw_mix_title;
        public static int ttdp_container = R.id.ttdp_container;
        public static int ttdp_icon = R.id.ttdp_icon;
        public static int ttdp_bubble_text = R.id.ttdp_bubble_text;
        public static int ttdp_view_flipper = R.id.ttdp_view_flipper;
        public static int ttdp_text_chain_item_text = R.id.ttdp_text_chain_item_text;
        public static int ttdp_text_chain_item_count = R.id.ttdp_text_chain_item_count;
        public static int ttdp_scroll_layout = R.id.ttdp_scroll_layout;
        public static int ttdp_video_card_rv = R.id.ttdp_video_card_rv;
        public static int ttdp_video_card_title_tv = R.id.ttdp_video_card_title_tv;
        public static int ttdp_video_card_dislike = R.id.ttdp_video_card_dislike;
        public static int ttdp_video_card_title_layout = R.id.ttdp_video_card_title_layout;
        public static int ttdp_video_card_item_cover = R.id.ttdp_video_card_item_cover;
        public static int ttdp_video_card_item_title = R.id.ttdp_video_card_item_title;
        public static int ttdp_video_card_item_ad_frame = R.id.ttdp_video_card_item_ad_frame;
        public static int ttdp_dialog_layout = R.id.ttdp_dialog_layout;
        public static int ttdp_content_layout = R.id.ttdp_content_layout;
        public static int ttdp_view_cancel1 = R.id.ttdp_view_cancel1;
        public static int ttdp_close = R.id.ttdp_close;
        public static int ttdp_draw_mix_dialog_title = R.id.ttdp_draw_mix_dialog_title;
        public static int ttdp_refresh_layout = R.id.ttdp_refresh_layout;
        public static int ttdp_recycler_view = R.id.ttdp_recycler_view;
        public static int ttdp_draw_play_frame = R.id.ttdp_draw_play_frame;
        public static int ttdp_detail_text_ad1 = R.id.ttdp_detail_text_ad1;
        public static int ttdp_detail_text_ad2 = R.id.ttdp_detail_text_ad2;
        public static int ttdp_detail_text_close = R.id.ttdp_detail_text_close;
        public static int ttdp_detail_text_container = R.id.ttdp_detail_text_container;
        public static int ttdp_detail_text_related_view = R.id.ttdp_detail_text_related_view;
        public static int ttdp_detail_text_scroller_layout = R.id.ttdp_detail_text_scroller_layout;
        public static int ttdp_detail_text_source = R.id.ttdp_detail_text_source;
        public static int ttdp_detail_text_status = R.id.ttdp_detail_text_status;
        public static int ttdp_detail_text_title = R.id.ttdp_detail_text_title;
        public static int ttdp_detail_text_web_comment = R.id.ttdp_detail_text_web_comment;
        public static int ttdp_detail_text_web_comment_error = R.id.ttdp_detail_text_web_comment_error;
        public static int ttdp_detail_text_web_news = R.id.ttdp_detail_text_web_news;
        public static int ttdp_detail_video_ad1 = R.id.ttdp_detail_video_ad1;
        public static int ttdp_detail_video_ad2 = R.id.ttdp_detail_video_ad2;
        public static int ttdp_detail_video_ad_back = R.id.ttdp_detail_video_ad_back;
        public static int ttdp_detail_video_ad_close_btn = R.id.ttdp_detail_video_ad_close_btn;
        public static int ttdp_detail_video_ad_layout = R.id.ttdp_detail_video_ad_layout;
        public static int ttdp_detail_video_ad_logo = R.id.ttdp_detail_video_ad_logo;
        public static int ttdp_detail_video_ad_title = R.id.ttdp_detail_video_ad_title;
        public static int ttdp_detail_video_avatar = R.id.ttdp_detail_video_avatar;
        public static int ttdp_detail_video_close = R.id.ttdp_detail_video_close;
        public static int ttdp_detail_video_container = R.id.ttdp_detail_video_container;
        public static int ttdp_detail_video_layout = R.id.ttdp_detail_video_layout;
        public static int ttdp_detail_video_look_more = R.id.ttdp_detail_video_look_more;
        public static int ttdp_detail_video_more = R.id.ttdp_detail_video_more;
        public static int ttdp_detail_video_name = R.id.ttdp_detail_video_name;
        public static int ttdp_detail_video_player = R.id.ttdp_detail_video_player;
        public static int ttdp_detail_video_ptime = R.id.ttdp_detail_video_ptime;
        public static int ttdp_detail_video_related_view = R.id.ttdp_detail_video_related_view;
        public static int ttdp_detail_video_scroller_layout = R.id.ttdp_detail_video_scroller_layout;
        public static int ttdp_detail_video_title = R.id.ttdp_detail_video_title;
        public static int ttdp_detail_video_web_comment = R.id.ttdp_detail_video_web_comment;
        public static int ttdp_detail_video_web_comment_error = R.id.ttdp_detail_video_web_comment_error;
        public static int ttdp_dislike_bottom_arrow = R.id.ttdp_dislike_bottom_arrow;
        public static int ttdp_dislike_content_view = R.id.ttdp_dislike_content_view;
        public static int ttdp_dislike_main_layout = R.id.ttdp_dislike_main_layout;
        public static int ttdp_dislike_top_arrow = R.id.ttdp_dislike_top_arrow;
        /**
         * ttdp_id_dpplayer_view_host reads R.id.ttdp_id_dpplayer_view_host; the doubled id in the
         * name is part of the name, so a lookup must spell it exactly.
         */
        public static int ttdp_id_dpplayer_view_host = R.id.ttdp_id_dpplayer_view_host;
        public static int ttdp_news_bottom_divide_line = R.id.ttdp_news_bottom_divide_line;
        public static int ttdp_news_bottom_layout = R.id.ttdp_news_bottom_layout;
        public static int ttdp_news_comment_count = R.id.ttdp_news_comment_count;
        public static int ttdp_news_comment_scroll_layout = R.id.ttdp_news_comment_scroll_layout;
        public static int ttdp_news_comment_text = R.id.ttdp_news_comment_text;
        public static int ttdp_news_detail_close = R.id.ttdp_news_detail_close;
        public static int ttdp_news_detail_frame = R.id.ttdp_news_detail_frame;
        public static int ttdp_news_detail_more = R.id.ttdp_news_detail_more;
        public static int ttdp_news_detail_status_view = R.id.ttdp_news_detail_status_view;
        public static int ttdp_news_full_ad_button_text = R.id.ttdp_news_full_ad_button_text;
        public static int ttdp_news_image = R.id.ttdp_news_image;
        public static int ttdp_news_image1 = R.id.ttdp_news_image1;
        public static int ttdp_news_image2 = R.id.ttdp_news_image2;
        public static int ttdp_news_image3 = R.id.ttdp_news_image3;
        public static int ttdp_news_item_ad_frame = R.id.ttdp_news_item_ad_frame;
        public static int ttdp_news_item_dislike = R.id.ttdp_news_item_dislike;
        public static int ttdp_news_item_view_layout = R.id.ttdp_news_item_view_layout;
        public static int ttdp_news_related_image = R.id.ttdp_news_related_image;
        public static int ttdp_news_related_source = R.id.ttdp_news_related_source;
        public static int ttdp_news_related_title = R.id.ttdp_news_related_title;
        public static int ttdp_news_source = R.id.ttdp_news_source;
        public static int ttdp_news_status_error = R.id.ttdp_news_status_error;
        public static int ttdp_news_status_loading = R.id.ttdp_news_status_loading;
        public static int ttdp_news_stick = R.id.ttdp_news_stick;
        public static int ttdp_news_tab_channel = R.id.ttdp_news_tab_channel;
        public static int ttdp_news_title = R.id.ttdp_news_title;
        public static int ttdp_news_vp_content = R.id.ttdp_news_vp_content;
        public static int ttdp_search_recycler_view = R.id.ttdp_search_recycler_view;
        public static int ttdp_search_title = R.id.ttdp_search_title;
        public static int ttdp_search_word_text = R.id.ttdp_search_word_text;
        public static int ttdp_grid_item_ad_frame = R.id.ttdp_grid_item_ad_frame;
        public static int ttdp_live_card_item_ad_card = R.id.ttdp_live_card_item_ad_card;
        /**
         * From here on the field name is the hex literal it holds. id_7f080015 is 0x7f080015,
         * which is 2131230741 in decimal: 0x7f080000 is 2131230720, plus 21.
         */
        public static int id_7f080015=0x7f080015;
        public static int id_7f080016=0x7f080016;
        public static int id_7f080017=0x7f080017;
        public static int id_7f080018=0x7f080018;
        public static int id_7f080019=0x7f080019;
        public static int id_7f08001a=0x7f08001a;
        public static int id_7f08001b=0x7f08001b;
        public static int id_7f08001c=0x7f08001c;
        public static int id_7f08001d=0x7f08001d;
        public static int id_7f08001e=0x7f08001e;
        public static int id_7f08001f=0x7f08001f;
        public static int id_7f080020=0x7f080020;
        public static int id_7f080021=0x7f080021;
        public static int id_7f080022=0x7f080022;
        public static int id_7f080023=0x7f080023;
        public static int id_7f080024=0x7f080024;
        public static int id_7f080025=0x7f080025;
        public static int id_7f080026=0x7f080026;
        public static int id_7f080027=0x7f080027;
        public static int id_7f080028=0x7f080028;
        public static int id_7f080029=0x7f080029;
        public static int id_7f08002a=0x7f08002a;
        public static int id_7f08002b=0x7f08002b;
        public static int id_7f08002c=0x7f08002c;
        public static int id_7f08002d=0x7f08002d;
        public static int id_7f08002e=0x7f08002e;
        /**
         * id_7f080000 appears out of numeric order among the 0x7f0800xx runs. Its value equals
         * res7f080000 further down in this class, so the same id can be reached under two names.
         */
        public static int id_7f080000=0x7f080000;
        public static int id_7f080049=0x7f080049;
        public static int id_7f08004a=0x7f08004a;
        /**
         * id_7e060007 carries a different package byte than its 0x7f08 neighbours. Declaration
         * order therefore does not follow value, and neighbouring fields should not be assumed to
         * hold adjacent ids.
         */
        public static int id_7e060007=0x7e060007;
        public static int id_7f08004b=0x7f08004b;
        public static int id_7f08004c=0x7f08004c;
        public static int id_7f08004d=0x7f08004d;
        public static int id_7f08004e=0x7f08004e;
        public static int id_7f08004f=0x7f08004f;
        public static int id_7f080050=0x7f080050;
        public static int id_7f080051=0x7f080051;
        public static int id_7f080052=0x7f080052;
        public static int id_7f080053=0x7f080053;
        /**
         * id_7e060008, id_7e060009 and id_7e06000b sit between 0x7f08 entries; each still equals
         * its name.
         */
        public static int id_7e060008=0x7e060008;
        public static int id_7e060009=0x7e060009;
        public static int id_7f080054=0x7f080054;
        public static int id_7f080055=0x7f080055;
        public static int id_7e06000b=0x7e06000b;
        public static int id_7f080056=0x7f080056;
        public static int id_7f080057=0x7f080057;
        public static int id_7f080058=0x7f080058;
        public static int id_7f080059=0x7f080059;
        public static int id_7f08005a=0x7f08005a;
        public static int id_7f08005b=0x7f08005b;
        public static int id_7f08005c=0x7f08005c;
        public static int id_7f08005d=0x7f08005d;
        public static int id_7f08005e=0x7f08005e;
        /**
         * After 0x7f08005e the values step back to 0x7f08002f and rise to 0x7f080048, so a block
         * with lower numbers follows a block with higher ones.
         */
        public static int id_7f08002f=0x7f08002f;
        public static int id_7f080030=0x7f080030;
        public static int id_7f080031=0x7f080031;
        public static int id_7f080032=0x7f080032;
        public static int id_7f080033=0x7f080033;
        public static int id_7f080034=0x7f080034;
        public static int id_7f080035=0x7f080035;
        public static int id_7f080036=0x7f080036;
        public static int id_7f080037=0x7f080037;
        public static int id_7f080038=0x7f080038;
        public static int id_7f080039=0x7f080039;
        public static int id_7f08003a=0x7f08003a;
        public static int id_7f08003b=0x7f08003b;
        public static int id_7f08003c=0x7f08003c;
        public static int id_7f08003d=0x7f08003d;
        public static int id_7f08003e=0x7f08003e;
        public static int id_7f08003f=0x7f08003f;
        public static int id_7f080040=0x7f080040;
        public static int id_7f080041=0x7f080041;
        public static int id_7f080042=0x7f080042;
        public static int id_7f080043=0x7f080043;
        public static int id_7f080044=0x7f080044;
        public static int id_7f080045=0x7f080045;
        public static int id_7f080046=0x7f080046;
        public static int id_7f080047=0x7f080047;
        public static int id_7f080048=0x7f080048;
        /**
         * From here the fields form blocks: one low-numbered entry (0x7e060000 here) followed by a
         * run in the 0x7f08 or 0x7e06 range. The low entries 0x7f080000 to 0x7f080005 are spread
         * over these block starts. Likewise 0x7e060000 to 0x7e060004.
         */
        public static int id_7e060000=0x7e060000;
        public static int id_7f080075=0x7f080075;
        public static int id_7f080076=0x7f080076;
        public static int id_7f080077=0x7f080077;
        public static int id_7f080078=0x7f080078;
        public static int id_7f080079=0x7f080079;
        public static int id_7f08007a=0x7f08007a;
        public static int id_7f08007b=0x7f08007b;
        public static int id_7f08007c=0x7f08007c;
        public static int id_7f08007d=0x7f08007d;
        public static int id_7f08007e=0x7f08007e;
        public static int id_7f08007f=0x7f08007f;
        public static int id_7f080080=0x7f080080;
        public static int id_7f080081=0x7f080081;
        public static int id_7f080082=0x7f080082;
        public static int id_7f080083=0x7f080083;
        public static int id_7f080084=0x7f080084;
        public static int id_7f080085=0x7f080085;
        public static int id_7f080086=0x7f080086;
        public static int id_7f080087=0x7f080087;
        public static int id_7f080088=0x7f080088;
        public static int id_7f080089=0x7f080089;
        public static int id_7f08008a=0x7f08008a;
        public static int id_7f08008b=0x7f08008b;
        public static int id_7f08008c=0x7f08008c;
        public static int id_7f08008d=0x7f08008d;
        public static int id_7f08008e=0x7f08008e;
        /**
         * The values return to 0x7f08005f after running up to 0x7f08008e, with the 0x7e06000c,
         * 0x7e06000d, 0x7e06000f and 0x7e060010 entries mixed in.
         */
        public static int id_7f08005f=0x7f08005f;
        public static int id_7f080060=0x7f080060;
        public static int id_7f080061=0x7f080061;
        public static int id_7f080062=0x7f080062;
        public static int id_7f080063=0x7f080063;
        public static int id_7f080064=0x7f080064;
        public static int id_7e06000c=0x7e06000c;
        public static int id_7f080065=0x7f080065;
        public static int id_7e06000d=0x7e06000d;
        public static int id_7f080066=0x7f080066;
        public static int id_7f080067=0x7f080067;
        public static int id_7f080068=0x7f080068;
        public static int id_7f080069=0x7f080069;
        public static int id_7f08006a=0x7f08006a;
        public static int id_7f08006b=0x7f08006b;
        public static int id_7f08006c=0x7f08006c;
        public static int id_7f08006d=0x7f08006d;
        public static int id_7f08006e=0x7f08006e;
        public static int id_7e06000f=0x7e06000f;
        public static int id_7e060010=0x7e060010;
        public static int id_7f08006f=0x7f08006f;
        public static int id_7f080070=0x7f080070;
        public static int id_7f080071=0x7f080071;
        public static int id_7f080072=0x7f080072;
        public static int id_7f080073=0x7f080073;
        public static int id_7f080074=0x7f080074;
        /**
         * id_7e060001 opens the next block, which covers 0x7f0800a9 to 0x7f0800c2 and then
         * 0x7f08008f to 0x7f0800a8.
         */
        public static int id_7e060001=0x7e060001;
        public static int id_7f0800a9=0x7f0800a9;
        public static int id_7f0800aa=0x7f0800aa;
        public static int id_7f0800ab=0x7f0800ab;
        public static int id_7f0800ac=0x7f0800ac;
        public static int id_7f0800ad=0x7f0800ad;
        public static int id_7f0800ae=0x7f0800ae;
        public static int id_7f0800af=0x7f0800af;
        public static int id_7f0800b0=0x7f0800b0;
        public static int id_7f0800b1=0x7f0800b1;
        public static int id_7f0800b2=0x7f0800b2;
        public static int id_7f0800b3=0x7f0800b3;
        public static int id_7f0800b4=0x7f0800b4;
        public static int id_7f0800b5=0x7f0800b5;
        public static int id_7f0800b6=0x7f0800b6;
        public static int id_7f0800b7=0x7f0800b7;
        public static int id_7f0800b8=0x7f0800b8;
        public static int id_7f0800b9=0x7f0800b9;
        public static int id_7f0800ba=0x7f0800ba;
        public static int id_7f0800bb=0x7f0800bb;
        public static int id_7f0800bc=0x7f0800bc;
        public static int id_7f0800bd=0x7f0800bd;
        public static int id_7f0800be=0x7f0800be;
        public static int id_7f0800bf=0x7f0800bf;
        public static int id_7f0800c0=0x7f0800c0;
        public static int id_7f0800c1=0x7f0800c1;
        public static int id_7f0800c2=0x7f0800c2;
        public static int id_7f08008f=0x7f08008f;
        public static int id_7f080090=0x7f080090;
        public static int id_7f080091=0x7f080091;
        public static int id_7f080092=0x7f080092;
        public static int id_7f080093=0x7f080093;
        public static int id_7f080094=0x7f080094;
        public static int id_7f080095=0x7f080095;
        public static int id_7f080096=0x7f080096;
        public static int id_7f080097=0x7f080097;
        public static int id_7f080098=0x7f080098;
        public static int id_7f080099=0x7f080099;
        public static int id_7f08009a=0x7f08009a;
        public static int id_7f08009b=0x7f08009b;
        public static int id_7f08009c=0x7f08009c;
        public static int id_7f08009d=0x7f08009d;
        public static int id_7f08009e=0x7f08009e;
        public static int id_7f08009f=0x7f08009f;
        public static int id_7f0800a0=0x7f0800a0;
        public static int id_7f0800a1=0x7f0800a1;
        public static int id_7f0800a2=0x7f0800a2;
        public static int id_7f0800a3=0x7f0800a3;
        public static int id_7f0800a4=0x7f0800a4;
        public static int id_7f0800a5=0x7f0800a5;
        public static int id_7f0800a6=0x7f0800a6;
        public static int id_7f0800a7=0x7f0800a7;
        public static int id_7f0800a8=0x7f0800a8;
        /**
         * id_7f080001 opens a block whose 0x7f08 values run 0x7f0800dd to 0x7f0800e4. The
         * 0x7e060012 to 0x7e060023 entries and the 0x7f0800c3 to 0x7f0800dc run follow.
         */
        public static int id_7f080001=0x7f080001;
        public static int id_7f0800dd=0x7f0800dd;
        public static int id_7f0800de=0x7f0800de;
        public static int id_7f0800df=0x7f0800df;
        public static int id_7f0800e0=0x7f0800e0;
        public static int id_7f0800e1=0x7f0800e1;
        public static int id_7f0800e2=0x7f0800e2;
        public static int id_7f0800e3=0x7f0800e3;
        public static int id_7f0800e4=0x7f0800e4;
        public static int id_7e060012=0x7e060012;
        public static int id_7e060013=0x7e060013;
        public static int id_7e060014=0x7e060014;
        public static int id_7e060015=0x7e060015;
        public static int id_7e060016=0x7e060016;
        public static int id_7e060017=0x7e060017;
        public static int id_7e060018=0x7e060018;
        public static int id_7e060019=0x7e060019;
        public static int id_7e06001a=0x7e06001a;
        public static int id_7e06001b=0x7e06001b;
        public static int id_7e06001c=0x7e06001c;
        public static int id_7e06001d=0x7e06001d;
        public static int id_7e06001e=0x7e06001e;
        public static int id_7e06001f=0x7e06001f;
        public static int id_7e060020=0x7e060020;
        public static int id_7e060021=0x7e060021;
        public static int id_7e060022=0x7e060022;
        public static int id_7e060023=0x7e060023;
        public static int id_7f0800c3=0x7f0800c3;
        public static int id_7f0800c4=0x7f0800c4;
        public static int id_7f0800c5=0x7f0800c5;
        public static int id_7f0800c6=0x7f0800c6;
        public static int id_7f0800c7=0x7f0800c7;
        public static int id_7f0800c8=0x7f0800c8;
        public static int id_7f0800c9=0x7f0800c9;
        public static int id_7f0800ca=0x7f0800ca;
        public static int id_7f0800cb=0x7f0800cb;
        public static int id_7f0800cc=0x7f0800cc;
        public static int id_7f0800cd=0x7f0800cd;
        public static int id_7f0800ce=0x7f0800ce;
        public static int id_7f0800cf=0x7f0800cf;
        public static int id_7f0800d0=0x7f0800d0;
        public static int id_7f0800d1=0x7f0800d1;
        public static int id_7f0800d2=0x7f0800d2;
        public static int id_7f0800d3=0x7f0800d3;
        public static int id_7f0800d4=0x7f0800d4;
        public static int id_7f0800d5=0x7f0800d5;
        public static int id_7f0800d6=0x7f0800d6;
        public static int id_7f0800d7=0x7f0800d7;
        public static int id_7f0800d8=0x7f0800d8;
        public static int id_7f0800d9=0x7f0800d9;
        public static int id_7f0800da=0x7f0800da;
        public static int id_7f0800db=0x7f0800db;
        public static int id_7f0800dc=0x7f0800dc;
        /**
         * id_7f080002 opens the first block that holds only 0x7e06 values after it: 0x7e06003e to
         * 0x7e060057, then 0x7e060024 to 0x7e06003d.
         */
        public static int id_7f080002=0x7f080002;
        public static int id_7e06003e=0x7e06003e;
        public static int id_7e06003f=0x7e06003f;
        public static int id_7e060040=0x7e060040;
        public static int id_7e060041=0x7e060041;
        public static int id_7e060042=0x7e060042;
        public static int id_7e060043=0x7e060043;
        public static int id_7e060044=0x7e060044;
        public static int id_7e060045=0x7e060045;
        public static int id_7e060046=0x7e060046;
        public static int id_7e060047=0x7e060047;
        public static int id_7e060048=0x7e060048;
        public static int id_7e060049=0x7e060049;
        public static int id_7e06004a=0x7e06004a;
        public static int id_7e06004b=0x7e06004b;
        public static int id_7e06004c=0x7e06004c;
        public static int id_7e06004d=0x7e06004d;
        public static int id_7e06004e=0x7e06004e;
        public static int id_7e06004f=0x7e06004f;
        public static int id_7e060050=0x7e060050;
        public static int id_7e060051=0x7e060051;
        public static int id_7e060052=0x7e060052;
        public static int id_7e060053=0x7e060053;
        public static int id_7e060054=0x7e060054;
        public static int id_7e060055=0x7e060055;
        public static int id_7e060056=0x7e060056;
        public static int id_7e060057=0x7e060057;
        public static int id_7e060024=0x7e060024;
        public static int id_7e060025=0x7e060025;
        public static int id_7e060026=0x7e060026;
        public static int id_7e060027=0x7e060027;
        public static int id_7e060028=0x7e060028;
        public static int id_7e060029=0x7e060029;
        public static int id_7e06002a=0x7e06002a;
        public static int id_7e06002b=0x7e06002b;
        public static int id_7e06002c=0x7e06002c;
        public static int id_7e06002d=0x7e06002d;
        public static int id_7e06002e=0x7e06002e;
        public static int id_7e06002f=0x7e06002f;
        public static int id_7e060030=0x7e060030;
        public static int id_7e060031=0x7e060031;
        public static int id_7e060032=0x7e060032;
        public static int id_7e060033=0x7e060033;
        public static int id_7e060034=0x7e060034;
        public static int id_7e060035=0x7e060035;
        public static int id_7e060036=0x7e060036;
        public static int id_7e060037=0x7e060037;
        public static int id_7e060038=0x7e060038;
        public static int id_7e060039=0x7e060039;
        public static int id_7e06003a=0x7e06003a;
        public static int id_7e06003b=0x7e06003b;
        public static int id_7e06003c=0x7e06003c;
        public static int id_7e06003d=0x7e06003d;
        /**
         * id_7e060002 holds 0x7e060002. res7e060002 at the bottom of this class holds 2114322434,
         * the same number in decimal.
         */
        public static int id_7e060002=0x7e060002;
        public static int id_7e060072=0x7e060072;
        public static int id_7e060073=0x7e060073;
        public static int id_7e060074=0x7e060074;
        public static int id_7e060075=0x7e060075;
        public static int id_7e060076=0x7e060076;
        public static int id_7e060077=0x7e060077;
        public static int id_7e060078=0x7e060078;
        public static int id_7e060079=0x7e060079;
        public static int id_7e06007a=0x7e06007a;
        public static int id_7e06007b=0x7e06007b;
        public static int id_7e06007c=0x7e06007c;
        public static int id_7e06007d=0x7e06007d;
        public static int id_7e06007e=0x7e06007e;
        public static int id_7e06007f=0x7e06007f;
        public static int id_7e060080=0x7e060080;
        public static int id_7e060081=0x7e060081;
        public static int id_7e060082=0x7e060082;
        public static int id_7e060083=0x7e060083;
        public static int id_7e060084=0x7e060084;
        public static int id_7e060085=0x7e060085;
        public static int id_7e060086=0x7e060086;
        public static int id_7e060087=0x7e060087;
        public static int id_7e060088=0x7e060088;
        public static int id_7e060089=0x7e060089;
        public static int id_7e06008a=0x7e06008a;
        public static int id_7e06008b=0x7e06008b;
        public static int id_7e060058=0x7e060058;
        public static int id_7e060059=0x7e060059;
        public static int id_7e06005a=0x7e06005a;
        public static int id_7e06005b=0x7e06005b;
        public static int id_7e06005c=0x7e06005c;
        public static int id_7e06005d=0x7e06005d;
        public static int id_7e06005e=0x7e06005e;
        public static int id_7e06005f=0x7e06005f;
        public static int id_7e060060=0x7e060060;
        public static int id_7e060061=0x7e060061;
        public static int id_7e060062=0x7e060062;
        public static int id_7e060063=0x7e060063;
        public static int id_7e060064=0x7e060064;
        public static int id_7e060065=0x7e060065;
        public static int id_7e060066=0x7e060066;
        public static int id_7e060067=0x7e060067;
        public static int id_7e060068=0x7e060068;
        public static int id_7e060069=0x7e060069;
        public static int id_7e06006a=0x7e06006a;
        public static int id_7e06006b=0x7e06006b;
        public static int id_7e06006c=0x7e06006c;
        public static int id_7e06006d=0x7e06006d;
        public static int id_7e06006e=0x7e06006e;
        public static int id_7e06006f=0x7e06006f;
        public static int id_7e060070=0x7e060070;
        public static int id_7e060071=0x7e060071;
        /**
         * id_7f080003 opens a block of 0x7e0600a6 to 0x7e0600bf, then 0x7e06008c to 0x7e0600a5.
         */
        public static int id_7f080003=0x7f080003;
        public static int id_7e0600a6=0x7e0600a6;
        public static int id_7e0600a7=0x7e0600a7;
        public static int id_7e0600a8=0x7e0600a8;
        public static int id_7e0600a9=0x7e0600a9;
        public static int id_7e0600aa=0x7e0600aa;
        public static int id_7e0600ab=0x7e0600ab;
        public static int id_7e0600ac=0x7e0600ac;
        public static int id_7e0600ad=0x7e0600ad;
        public static int id_7e0600ae=0x7e0600ae;
        public static int id_7e0600af=0x7e0600af;
        public static int id_7e0600b0=0x7e0600b0;
        public static int id_7e0600b1=0x7e0600b1;
        public static int id_7e0600b2=0x7e0600b2;
        public static int id_7e0600b3=0x7e0600b3;
        public static int id_7e0600b4=0x7e0600b4;
        public static int id_7e0600b5=0x7e0600b5;
        public static int id_7e0600b6=0x7e0600b6;
        public static int id_7e0600b7=0x7e0600b7;
        public static int id_7e0600b8=0x7e0600b8;
        public static int id_7e0600b9=0x7e0600b9;
        public static int id_7e0600ba=0x7e0600ba;
        public static int id_7e0600bb=0x7e0600bb;
        public static int id_7e0600bc=0x7e0600bc;
        public static int id_7e0600bd=0x7e0600bd;
        public static int id_7e0600be=0x7e0600be;
        public static int id_7e0600bf=0x7e0600bf;
        public static int id_7e06008c=0x7e06008c;
        public static int id_7e06008d=0x7e06008d;
        public static int id_7e06008e=0x7e06008e;
        public static int id_7e06008f=0x7e06008f;
        public static int id_7e060090=0x7e060090;
        public static int id_7e060091=0x7e060091;
        public static int id_7e060092=0x7e060092;
        public static int id_7e060093=0x7e060093;
        public static int id_7e060094=0x7e060094;
        public static int id_7e060095=0x7e060095;
        public static int id_7e060096=0x7e060096;
        public static int id_7e060097=0x7e060097;
        public static int id_7e060098=0x7e060098;
        public static int id_7e060099=0x7e060099;
        public static int id_7e06009a=0x7e06009a;
        public static int id_7e06009b=0x7e06009b;
        public static int id_7e06009c=0x7e06009c;
        public static int id_7e06009d=0x7e06009d;
        public static int id_7e06009e=0x7e06009e;
        public static int id_7e06009f=0x7e06009f;
        public static int id_7e0600a0=0x7e0600a0;
        public static int id_7e0600a1=0x7e0600a1;
        public static int id_7e0600a2=0x7e0600a2;
        public static int id_7e0600a3=0x7e0600a3;
        public static int id_7e0600a4=0x7e0600a4;
        public static int id_7e0600a5=0x7e0600a5;
        /**
         * id_7e060003 opens a block running 0x7e0600da to 0x7e0600f3, then 0x7e0600c0 to
         * 0x7e0600d9.
         */
        public static int id_7e060003=0x7e060003;
        public static int id_7e0600da=0x7e0600da;
        public static int id_7e0600db=0x7e0600db;
        public static int id_7e0600dc=0x7e0600dc;
        public static int id_7e0600dd=0x7e0600dd;
        public static int id_7e0600de=0x7e0600de;
        public static int id_7e0600df=0x7e0600df;
        public static int id_7e0600e0=0x7e0600e0;
        public static int id_7e0600e1=0x7e0600e1;
        public static int id_7e0600e2=0x7e0600e2;
        public static int id_7e0600e3=0x7e0600e3;
        public static int id_7e0600e4=0x7e0600e4;
        public static int id_7e0600e5=0x7e0600e5;
        public static int id_7e0600e6=0x7e0600e6;
        public static int id_7e0600e7=0x7e0600e7;
        public static int id_7e0600e8=0x7e0600e8;
        public static int id_7e0600e9=0x7e0600e9;
        public static int id_7e0600ea=0x7e0600ea;
        public static int id_7e0600eb=0x7e0600eb;
        public static int id_7e0600ec=0x7e0600ec;
        public static int id_7e0600ed=0x7e0600ed;
        public static int id_7e0600ee=0x7e0600ee;
        public static int id_7e0600ef=0x7e0600ef;
        public static int id_7e0600f0=0x7e0600f0;
        public static int id_7e0600f1=0x7e0600f1;
        public static int id_7e0600f2=0x7e0600f2;
        public static int id_7e0600f3=0x7e0600f3;
        public static int id_7e0600c0=0x7e0600c0;
        public static int id_7e0600c1=0x7e0600c1;
        public static int id_7e0600c2=0x7e0600c2;
        public static int id_7e0600c3=0x7e0600c3;
        public static int id_7e0600c4=0x7e0600c4;
        public static int id_7e0600c5=0x7e0600c5;
        public static int id_7e0600c6=0x7e0600c6;
        public static int id_7e0600c7=0x7e0600c7;
        public static int id_7e0600c8=0x7e0600c8;
        public static int id_7e0600c9=0x7e0600c9;
        public static int id_7e0600ca=0x7e0600ca;
        public static int id_7e0600cb=0x7e0600cb;
        public static int id_7e0600cc=0x7e0600cc;
        public static int id_7e0600cd=0x7e0600cd;
        public static int id_7e0600ce=0x7e0600ce;
        public static int id_7e0600cf=0x7e0600cf;
        public static int id_7e0600d0=0x7e0600d0;
        public static int id_7e0600d1=0x7e0600d1;
        public static int id_7e0600d2=0x7e0600d2;
        public static int id_7e0600d3=0x7e0600d3;
        public static int id_7e0600d4=0x7e0600d4;
        public static int id_7e0600d5=0x7e0600d5;
        public static int id_7e0600d6=0x7e0600d6;
        public static int id_7e0600d7=0x7e0600d7;
        public static int id_7e0600d8=0x7e0600d8;
        public static int id_7e0600d9=0x7e0600d9;
        /**
         * id_7e060004 is the last of the low 0x7e06 entries. Its block covers 0x7e06010e to
         * 0x7e060127, then 0x7e0600f4 to 0x7e06010d.
         */
        public static int id_7e060004=0x7e060004;
        public static int id_7e06010e=0x7e06010e;
        public static int id_7e06010f=0x7e06010f;
        public static int id_7e060110=0x7e060110;
        public static int id_7e060111=0x7e060111;
        public static int id_7e060112=0x7e060112;
        public static int id_7e060113=0x7e060113;
        public static int id_7e060114=0x7e060114;
        public static int id_7e060115=0x7e060115;
        public static int id_7e060116=0x7e060116;
        public static int id_7e060117=0x7e060117;
        public static int id_7e060118=0x7e060118;
        public static int id_7e060119=0x7e060119;
        public static int id_7e06011a=0x7e06011a;
        public static int id_7e06011b=0x7e06011b;
        public static int id_7e06011c=0x7e06011c;
        public static int id_7e06011d=0x7e06011d;
        public static int id_7e06011e=0x7e06011e;
        public static int id_7e06011f=0x7e06011f;
        public static int id_7e060120=0x7e060120;
        public static int id_7e060121=0x7e060121;
        public static int id_7e060122=0x7e060122;
        public static int id_7e060123=0x7e060123;
        public static int id_7e060124=0x7e060124;
        public static int id_7e060125=0x7e060125;
        public static int id_7e060126=0x7e060126;
        public static int id_7e060127=0x7e060127;
        public static int id_7e0600f4=0x7e0600f4;
        public static int id_7e0600f5=0x7e0600f5;
        public static int id_7e0600f6=0x7e0600f6;
        public static int id_7e0600f7=0x7e0600f7;
        public static int id_7e0600f8=0x7e0600f8;
        public static int id_7e0600f9=0x7e0600f9;
        public static int id_7e0600fa=0x7e0600fa;
        public static int id_7e0600fb=0x7e0600fb;
        public static int id_7e0600fc=0x7e0600fc;
        public static int id_7e0600fd=0x7e0600fd;
        public static int id_7e0600fe=0x7e0600fe;
        public static int id_7e0600ff=0x7e0600ff;
        public static int id_7e060100=0x7e060100;
        public static int id_7e060101=0x7e060101;
        public static int id_7e060102=0x7e060102;
        public static int id_7e060103=0x7e060103;
        public static int id_7e060104=0x7e060104;
        public static int id_7e060105=0x7e060105;
        public static int id_7e060106=0x7e060106;
        public static int id_7e060107=0x7e060107;
        public static int id_7e060108=0x7e060108;
        public static int id_7e060109=0x7e060109;
        public static int id_7e06010a=0x7e06010a;
        public static int id_7e06010b=0x7e06010b;
        public static int id_7e06010c=0x7e06010c;
        public static int id_7e06010d=0x7e06010d;
        /**
         * id_7f080004 opens a block of 0x7e060142 to 0x7e06015b, then 0x7e060128 to 0x7e060141.
         */
        public static int id_7f080004=0x7f080004;
        public static int id_7e060142=0x7e060142;
        public static int id_7e060143=0x7e060143;
        public static int id_7e060144=0x7e060144;
        public static int id_7e060145=0x7e060145;
        public static int id_7e060146=0x7e060146;
        public static int id_7e060147=0x7e060147;
        public static int id_7e060148=0x7e060148;
        public static int id_7e060149=0x7e060149;
        public static int id_7e06014a=0x7e06014a;
        public static int id_7e06014b=0x7e06014b;
        public static int id_7e06014c=0x7e06014c;
        public static int id_7e06014d=0x7e06014d;
        public static int id_7e06014e=0x7e06014e;
        public static int id_7e06014f=0x7e06014f;
        public static int id_7e060150=0x7e060150;
        public static int id_7e060151=0x7e060151;
        public static int id_7e060152=0x7e060152;
        public static int id_7e060153=0x7e060153;
        public static int id_7e060154=0x7e060154;
        public static int id_7e060155=0x7e060155;
        public static int id_7e060156=0x7e060156;
        public static int id_7e060157=0x7e060157;
        public static int id_7e060158=0x7e060158;
        public static int id_7e060159=0x7e060159;
        public static int id_7e06015a=0x7e06015a;
        public static int id_7e06015b=0x7e06015b;
        public static int id_7e060128=0x7e060128;
        public static int id_7e060129=0x7e060129;
        public static int id_7e06012a=0x7e06012a;
        public static int id_7e06012b=0x7e06012b;
        public static int id_7e06012c=0x7e06012c;
        public static int id_7e06012d=0x7e06012d;
        public static int id_7e06012e=0x7e06012e;
        public static int id_7e06012f=0x7e06012f;
        public static int id_7e060130=0x7e060130;
        public static int id_7e060131=0x7e060131;
        public static int id_7e060132=0x7e060132;
        public static int id_7e060133=0x7e060133;
        public static int id_7e060134=0x7e060134;
        public static int id_7e060135=0x7e060135;
        public static int id_7e060136=0x7e060136;
        public static int id_7e060137=0x7e060137;
        public static int id_7e060138=0x7e060138;
        public static int id_7e060139=0x7e060139;
        public static int id_7e06013a=0x7e06013a;
        public static int id_7e06013b=0x7e06013b;
        public static int id_7e06013c=0x7e06013c;
        public static int id_7e06013d=0x7e06013d;
        public static int id_7e06013e=0x7e06013e;
        public static int id_7e06013f=0x7e06013f;
        public static int id_7e060140=0x7e060140;
        public static int id_7e060141=0x7e060141;
        /**
         * id_7f080005 is the last low 0x7f08 entry in hex form. The decimal fields below go on
         * from 0x7f080006.
         */
        public static int id_7f080005=0x7f080005;
        public static int id_7e060176=0x7e060176;
        public static int id_7e060177=0x7e060177;
        public static int id_7e060178=0x7e060178;
        public static int id_7e060179=0x7e060179;
        public static int id_7e06017a=0x7e06017a;
        public static int id_7e06017b=0x7e06017b;
        public static int id_7e06017c=0x7e06017c;
        public static int id_7e06017d=0x7e06017d;
        public static int id_7e06017e=0x7e06017e;
        public static int id_7e06017f=0x7e06017f;
        public static int id_7e060180=0x7e060180;
        public static int id_7e060181=0x7e060181;
        public static int id_7e060182=0x7e060182;
        public static int id_7e060183=0x7e060183;
        public static int id_7e060184=0x7e060184;
        public static int id_7e060185=0x7e060185;
        public static int id_7e060186=0x7e060186;
        public static int id_7e060187=0x7e060187;
        public static int id_7e060188=0x7e060188;
        public static int id_7e060189=0x7e060189;
        public static int id_7e06018a=0x7e06018a;
        public static int id_7e06018b=0x7e06018b;
        public static int id_7e06018c=0x7e06018c;
        public static int id_7e06018d=0x7e06018d;
        public static int id_7e06018e=0x7e06018e;
        public static int id_7e06018f=0x7e06018f;
        /**
         * The id_ fields end at 0x7e060167. The res fields below carry on from 0x7e060168, so the
         * 0x7e06 entries from 0x7e06015c up to 0x7e0601d3 are split between the two naming forms
         * with nothing skipped.
         */
        public static int id_7e06015c=0x7e06015c;
        public static int id_7e06015d=0x7e06015d;
        public static int id_7e06015e=0x7e06015e;
        public static int id_7e06015f=0x7e06015f;
        public static int id_7e060160=0x7e060160;
        public static int id_7e060161=0x7e060161;
        public static int id_7e060162=0x7e060162;
        public static int id_7e060163=0x7e060163;
        public static int id_7e060164=0x7e060164;
        public static int id_7e060165=0x7e060165;
        public static int id_7e060166=0x7e060166;
        public static int id_7e060167=0x7e060167;

    /**
     * From here values are decimal literals, while the name gives the hex. 2131230720 is
     * 0x7f080000, the same value as id_7f080000 above. res7f080006 to res7f080014 fill the range
     * between id_7f080005 and id_7f080015.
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
     * res7f0800e5 (2131230949) continues right after id_7f0800e4. 2131230949 minus 2131230720 is
     * 229, which is 0xe5.
     */
    public static int res7f0800e5 = 2131230949;
    public static int res7f0800e6 = 2131230950;
    public static int res7f0800e7 = 2131230951;
    public static int res7f0800e8 = 2131230952;
    public static int res7f0800e9 = 2131230953;
    /**
     * res7e0601d0 is 2114322896: 0x7e060000 is 2114322432, plus 464 (0x1d0). The 0x7e0601d0 to
     * 0x7e0601d3 fields are mixed into the 0x7f0800e5 to 0x7f0800f9 run.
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
     * res7e060002 equals id_7e060002 declared earlier in this class; both are separate mutable
     * fields, so changing one leaves the other at 2114322434.
     */
    public static int res7e060002 = 2114322434;
    /**
     * res7e060168 to res7e060175 fill the span between id_7e060167 and id_7e060176. res7e060190
     * onward continues after id_7e06018f.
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
    /**
     * The last field, res7e0601cf (2114322895), stops one below res7e0601d0 declared earlier. The
     * decimal 0x7e06 entries therefore run unbroken from 0x7e060190 to 0x7e0601d3.
     */
    public static int res7e0601cf = 2114322895;
    }

    /**
     * Despite its name, Attr opens with three fields that copy R.anim values; the Anim class
     * copies the same three R fields under the same names. The rest are hex literals equal to
     * their names, in the 0x7f01 and 0x7e01 ranges.
     */
    public static final class Attr {
        public static int ttdp_anim_no_anim = R.anim.ttdp_anim_no_anim;
        public static int ttdp_anim_right_in = R.anim.ttdp_anim_right_in;
        public static int ttdp_anim_right_out = R.anim.ttdp_anim_right_out;
        /**
         * attr_7f010000 to attr_7f01002c rise by one, pause for the four 0x7e01 entries, and
         * resume at attr_7f01002d. attr_7f010000 is 2130771968 in decimal: 0x7f000000 is
         * 2130706432, plus 65536.
         */
        public static int attr_7f010000=0x7f010000;
        public static int attr_7f010001=0x7f010001;
        public static int attr_7f010002=0x7f010002;
        public static int attr_7f010003=0x7f010003;
        public static int attr_7f010004=0x7f010004;
        public static int attr_7f010005=0x7f010005;
        public static int attr_7f010006=0x7f010006;
        public static int attr_7f010007=0x7f010007;
        public static int attr_7f010008=0x7f010008;
        public static int attr_7f010009=0x7f010009;
        public static int attr_7f01000a=0x7f01000a;
        public static int attr_7f01000b=0x7f01000b;
        public static int attr_7f01000c=0x7f01000c;
        public static int attr_7f01000d=0x7f01000d;
        public static int attr_7f01000e=0x7f01000e;
        public static int attr_7f01000f=0x7f01000f;
        public static int attr_7f010010=0x7f010010;
        public static int attr_7f010011=0x7f010011;
        public static int attr_7f010012=0x7f010012;
        public static int attr_7f010013=0x7f010013;
        public static int attr_7f010014=0x7f010014;
        public static int attr_7f010015=0x7f010015;
        public static int attr_7f010016=0x7f010016;
        public static int attr_7f010017=0x7f010017;
        public static int attr_7f010018=0x7f010018;
        public static int attr_7f010019=0x7f010019;
        public static int attr_7f01001a=0x7f01001a;
        public static int attr_7f01001b=0x7f01001b;
        public static int attr_7f01001c=0x7f01001c;
        public static int attr_7f01001d=0x7f01001d;
        public static int attr_7f01001e=0x7f01001e;
        public static int attr_7f01001f=0x7f01001f;
        public static int attr_7f010020=0x7f010020;
        public static int attr_7f010021=0x7f010021;
        public static int attr_7f010022=0x7f010022;
        public static int attr_7f010023=0x7f010023;
        public static int attr_7f010024=0x7f010024;
        public static int attr_7f010025=0x7f010025;
        public static int attr_7f010026=0x7f010026;
        public static int attr_7f010027=0x7f010027;
        public static int attr_7f010028=0x7f010028;
        public static int attr_7f010029=0x7f010029;
        public static int attr_7f01002a=0x7f01002a;
        public static int attr_7f01002b=0x7f01002b;
        public static int attr_7f01002c=0x7f01002c;
        /**
         * The 0x7e010000 to 0x7e010003 entries use a different package byte. attr_7f01002d
         * continues the 0x7f01 run right after them.
         */
        public static int attr_7e010000=0x7e010000;
        public static int attr_7e010001=0x7e010001;
        public static int attr_7e010002=0x7e010002;
        public static int attr_7e010003=0x7e010003;
        public static int attr_7f01002d=0x7f01002d;
        public static int attr_7f01002e=0x7f01002e;
        public static int attr_7f01002f=0x7f01002f;
        public static int attr_7f010030=0x7f010030;
        public static int attr_7f010031=0x7f010031;
        public static int attr_7f010032=0x7f010032;
        public static int attr_7f010033=0x7f010033;
        public static int attr_7f010034=0x7f010034;
        public static int attr_7f010035=0x7f010035;
        public static int attr_7f010036=0x7f010036;
        public static int attr_7f010037=0x7f010037;
        public static int attr_7f010038=0x7f010038;
        public static int attr_7f010039=0x7f010039;
        public static int attr_7f01003a=0x7f01003a;
        public static int attr_7f01003b=0x7f01003b;
        public static int attr_7f01003c=0x7f01003c;
        public static int attr_7f01003d=0x7f01003d;
        public static int attr_7f01003e=0x7f01003e;
    }


  

  /**
   * ResourceIdGroupTwo holds decimal literals whose field names give the hex value. res7f0e0000 is
   * 2131623936, which is 0x7f0e0000 (2130706432 plus 14 times 65536). Declaration order swaps some
   * neighbours, but every value still equals its name.
   */
  public static final class ResourceIdGroupTwo {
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
     * res7f0e000e is declared before res7f0e000d, yet each holds its own number: 2131623950 and
     * 2131623949. Only the value, not the position, identifies the resource.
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
     * After 0x7f0e003e the declarations jump to 0x7f0e005e through 0x7f0e0066 and only then return
     * to 0x7f0e003f.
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
    /**
     * Within the 0x7f0e003f to 0x7f0e005d stretch, every fourth or so entry is placed early. For
     * example, 0x45 comes before 0x42 and 0x4c before 0x49, a pattern repeated with 0x54 and 0x5d.
     */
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
     * 0x7f0e006e and 0x7f0e006f (2131624046, 2131624047) precede 0x7f0e0067 to 0x7f0e006d; the
     * same early placement recurs with 0x74, 0x82 and 0x97.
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
     * 0x7f0e0175 to 0x7f0e0187 are declared before 0x7f0e0145 to 0x7f0e0174, and 0x7f0e0188 onward
     * follows those.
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
    /**
     * From res7f0e0188 (2131624328) the run goes on from the 0x7f0e0187 declared earlier, with
     * only the 0x199/0x19a and 0x1f0 entries out of place.
     */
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
     * res7f0e01f0 (2131624432) comes before res7f0e01ec to res7f0e01ef; the values still match
     * their names.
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
     * The last field, res7f0e021c, is 2131624476: 2131623936 plus 540 (0x21c).
     */
    public static int res7f0e021c = 2131624476;
  }


    // Resource identifiers, each field named after the hexadecimal form of its value.
    public static final class Ids {
        /**
         * 2131427354 is 0x7f0b001a: 0x7f0b0000 is 2131427328, and 26 more gives 0x1a. The hex in
         * these names is written in upper case, unlike the lower case used in Id and elsewhere, so
         * a search by value must ignore case.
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
         * id7F0B0000 sits between the 0x7f0b run and the 0x7e07 run, out of numeric order.
         */
        public static int id7F0B0000 = 2131427328;
        /**
         * The 0x7e07 range starts here at 0x7E070004 (2114387972, which is 0x7e070000's 2114387968
         * plus 4). 0x7E070000 to 0x7E070003 are declared further down.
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
         * The 0x7f0b run resumes at 0x7F0B0034 (2131427380), one past id7F0B0033.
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
         * id7E070000 to id7E070003 (2114387968 to 2114387971) fill the low end of the 0x7e07 range
         * that starts at 0x7E070004 above.
         */
        public static int id7E070000 = 2114387968;
        public static int id7E070001 = 2114387969;
        public static int id7E070002 = 2114387970;
        public static int id7E070003 = 2114387971;
        /**
         * id7F0B0001 is one of the single low 0x7f0b entries placed before each 0x7e07 block;
         * id7F0B0002 and id7F0B0003 play the same part further down.
         */
        public static int id7F0B0001 = 2131427329;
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
        /**
         * After 0x7E070051 the values step back to 0x7E07001E and climb to 0x7E070037, again
         * higher block first.
         */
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
         * This block runs 0x7E07006C to 0x7E070085 and then 0x7E070052 to 0x7E07006B, ending the
         * 0x7e07 range at 2114388101.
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
         * 0x7F0B004A to 0x7F0B004C continue the high end of the 0x7f0b range after 0x7F0B0049.
         * 0x7F0B0004 to 0x7F0B0019 then close the low gap up to 0x7F0B001A, where the class began.
         */
        public static int id7F0B004A = 2131427402;
        public static int id7F0B004B = 2131427403;
        public static int id7F0B004C = 2131427404;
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
         * Values repeat freely between fields, so a value names a position only together with the
         * array it is used against. index026 is 25, one less than its name, but index047 is 3, so
         * the number in a name cannot be used to work out the value.
         */
        public static int index026 = 25;
        public static int index027 = 26;
        public static int index028 = 27;
        public static int index029 = 28;
        /**
         * A field with no initializer takes Java's default of 0. So index030 and index031 both
         * mean the first slot, as do about 80 other fields in this class that are declared without
         * a value.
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
         * index047 is 3, then index048 is 0, and index049 is 4, so positions do not rise with the
         * names even within one stretch.
         */
        public static int index047 = 3;
        public static int index048;
        public static int index049 = 4;
        public static int index050 = 5;
        public static int index051 = 2;
        /**
         * index000 is declared after index051 and holds 0. index001, further down, is also 0
         * because it has no initializer, so the two are equal.
         */
        public static int index000;
        /**
         * index078 to index083 give 3, 2, 6, 3, 4, 5: the value 3 appears twice in six fields,
         * which only works if they serve different arrays.
         */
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
        /**
         * index052 and index053 are both 1, and index054 and index055 are both 0, another sign
         * that neighbouring fields serve different arrays.
         */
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
         * index130 is 35, which is 130 minus 95, the same offset as index104 to index131. index132
         * is 1 and index133 is 0, which breaks the run. index134 resumes at 37, so from there the
         * offset is 97.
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
        /**
         * index104 to index129 give 9 to 34; together with the runs around them, the names from
         * index104 up to index217 (except index132 and index133) cover positions 9 to 120 one step
         * at a time.
         */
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
        /**
         * index002 is 1, and index003 to index010 further down hold 2 to 9. Each index00N with N
         * of 2 or more holds N minus 1, while index000 and index001 both hold 0.
         */
        public static int index002 = 1;
        /**
         * index182 to index207 hold 85 to 110; this run is declared before index156 to index181,
         * which hold the lower positions 59 to 84.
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
        /**
         * index234 to index259 restart near zero (0, 1, 2, 3, 0, 1, 0, 2 ...). Each reset to 0
         * suggests a new array, but only the caller that pairs an index with an array fixes which
         * one.
         */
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
        public static int index258 = 4;
        public static int index259 = 1;
        /**
         * index208 to index217 hold 111 to 120. 120 is the largest value in this class, so any
         * array these positions are used against needs at least 121 elements.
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
        /**
         * index218 and index224 have no initializer and so are 0, each starting a short rising run
         * (to 5 and to 9).
         */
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
        /**
         * index286 to index291 hold 28 to 33, continuing the 5-to-27 stretch of index263 to
         * index285 declared just below them.
         */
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
        /**
         * index260 is 2 and index261 is 3. index262 has no initializer and so holds 0. index263
         * resumes at 5, so the value 4 is skipped in this stretch.
         */
        public static int index260 = 2;
        public static int index261 = 3;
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
        /**
         * index338 to index363 hold 22 to 47, continuing past index337's 21 further down.
         */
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
        /**
         * index316 is 2, index317 is 1, index318 is 4 and index319 is 3. Each pair is swapped
         * against name order, so positions here cannot be filled in by counting.
         */
        public static int index315 = 2;
        public static int index316 = 2;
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
         * This stretch is not ordered. index390 to index392 hold 16 to 18, index393 and index394
         * hold 14 and 15, index395 to index398 hold 10 to 13, and index399 jumps to 21. Copy
         * values as they stand.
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
        /**
         * index364 to index375 hold 48 to 59, overlapping the 38 to 63 of index416 to index441
         * below. A shared value such as 50 points to different slots only if the arrays differ.
         */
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
        /**
         * index376 to index389 jump around: 0, 1, 9, 22, 1, 4, 8, 20, 5, 7, 19, 6, 3, 0. The
         * duplicates (1 twice, 0 twice) again mean several arrays share this stretch.
         */
        public static int index376;
        public static int index377 = 1;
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
        /**
         * index442 to index449 hold 64 to 71, and index450 restarts at 0, so a new array likely
         * begins there, though the code only shows the numbers.
         */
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
        /**
         * index494 to index499 hold 10 to 15. index500 to index508 then restart at 0 and count to
         * 8.
         */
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
        /**
         * index546 has no initializer, so 0, and index547 to index558 count to 12. index562 to
         * index566 then give 2, 4, 1, 3, 5, out of order.
         */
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
         * index598 to index600 hold 1 to 3. index601 resets to 0 and index602 is 1, after which
         * index603 jumps to 4, so 2 and 3 are not repeated here.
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
         * index577 closes the class without an initializer, so it is 0.
         */
        public static int index577;
    }


    /**
     * StringRes opens with fields copied from R.string when the class initializes. Decimal
     * literals follow, named by their hex value. string7f0d0000 is 2131558400, which is 0x7f0d0000
     * (2130706432 plus 13 times 65536).
     */
    public static final class StringRes {
        public static int ttdp_block_author_dialog_hint = R.string.ttdp_block_author_dialog_hint;
        public static int ttdp_block_author_dialog_hint1 = R.string.ttdp_block_author_dialog_hint1;
        public static int ttdp_block_author_dialog_hint2 = R.string.ttdp_block_author_dialog_hint2;
        public static int ttdp_block_author_dialog_hint3 = R.string.ttdp_block_author_dialog_hint3;
        public static int ttdp_home_page_focus_text = R.string.ttdp_home_page_focus_text;
        public static int ttdp_home_page_focused_text = R.string.ttdp_home_page_focused_text;
        public static int ttdp_today_hot = R.string.ttdp_today_hot;
        public static int ttdp_dislike_index_dislike_text = R.string.ttdp_dislike_index_dislike_text;
        public static int ttdp_comment_add_fail = R.string.ttdp_comment_add_fail;
        public static int ttdp_comment_base_msg2 = R.string.ttdp_comment_base_msg2;
        public static int ttdp_comment_delete_fail = R.string.ttdp_comment_delete_fail;
        public static int ttdp_comment_delete_success = R.string.ttdp_comment_delete_success;
        public static int ttdp_news_draw_video_text = R.string.ttdp_news_draw_video_text;
        public static int ttdp_news_favor_cancel_text = R.string.ttdp_news_favor_cancel_text;
        public static int ttdp_news_favor_success_text = R.string.ttdp_news_favor_success_text;
        public static int ttdp_news_favor_text = R.string.ttdp_news_favor_text;
        public static int ttdp_news_has_favor_text = R.string.ttdp_news_has_favor_text;
        public static int ttdp_news_has_like_text = R.string.ttdp_news_has_like_text;
        public static int ttdp_news_like_text = R.string.ttdp_news_like_text;
        public static int ttdp_news_share_text = R.string.ttdp_news_share_text;
        public static int ttdp_report_fail_tip = R.string.ttdp_report_fail_tip;
        public static int ttdp_report_success_tip = R.string.ttdp_report_success_tip;
        public static int ttdp_str_copy_success = R.string.ttdp_str_copy_success;
        public static int ttdp_str_error_tip1 = R.string.ttdp_str_error_tip1;
        public static int ttdp_str_no_network_tip = R.string.ttdp_str_no_network_tip;
        public static int ttdp_str_no_wifi_tip = R.string.ttdp_str_no_wifi_tip;
        /**
         * From here the literal fields rise by one per field through string7f0d0026 (2131558438),
         * with a blank line after each declaration.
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
         * string7e080000 (2114453504, which is 0x7e080000) is placed between string7f0d0026 and
         * string7f0d0028 and uses a different package byte; string7f0d0028 resumes at 2131558440.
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
         * The 0x7e08 run goes on here from 0x7e080001 (2114453505) to 0x7e080096 (2114453654),
         * rising by one per field.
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

        /**
         * The last field is 2114453654: 0x7e080000's 2114453504 plus 150 (0x96).
         */
        public static int string7e080096 = 2114453654;
    }

    /**
     * ttdp_transparent_color and ttdp_white_color are also copied by the lowercase color class
     * from the same R fields. The two copies are separate, so reassigning one leaves the other
     * unchanged.
     */
    public static final class ColorRes {
        public static int ttdp_transparent_color = R.color.ttdp_transparent_color;
        public static int ttdp_news_source_text_color = R.color.ttdp_news_source_text_color;
        public static int ttdp_news_tab_text_color = R.color.ttdp_news_tab_text_color;
        public static int ttdp_white_color = R.color.ttdp_white_color;
        /**
         * color7f050000 is 2131034112, which is 0x7f050000 (2130706432 plus 5 times 65536). The
         * fields rise by one up to color7f0500a1 (2131034273).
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
         * The 0x7e03 run starts at 2114125824 (0x7e030000) and rises by one up to 0x7e03003d,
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

        public static int color7e03003d = 2114125885;
    }


    /**
     * The six named fields copy the same R.dimen values as the matching fields of Dimen; both
     * classes must be changed together to stay in step. The rest are hex literals equal to their
     * names, in the 0x7f06 and 0x7e04 ranges.
     */
    public static final class ResourceIdsFirst {
        public static int ttdp_news_detail_favor_img_height = R.dimen.ttdp_news_detail_favor_img_height;
        public static int ttdp_news_detail_favor_img_width = R.dimen.ttdp_news_detail_favor_img_width;
        public static int ttdp_news_detail_like_img_height = R.dimen.ttdp_news_detail_like_img_height;
        public static int ttdp_news_detail_like_layout_height = R.dimen.ttdp_news_detail_like_layout_height;
        public static int ttdp_news_detail_share_img_height = R.dimen.ttdp_news_detail_share_img_height;
        public static int ttdp_news_detail_share_img_width = R.dimen.ttdp_news_detail_share_img_width;
        /**
         * id_7f060000 to id_7f0600dc rise by one with no interleaving. 0x7f0600dc is 220 entries
         * past the first, so this run holds 221 fields.
         */
        public static int id_7f060000 = 0x7f060000;
        public static int id_7f060001 = 0x7f060001;
        public static int id_7f060002 = 0x7f060002;
        public static int id_7f060003 = 0x7f060003;
        public static int id_7f060004 = 0x7f060004;
        public static int id_7f060005 = 0x7f060005;
        public static int id_7f060006 = 0x7f060006;
        public static int id_7f060007 = 0x7f060007;
        public static int id_7f060008 = 0x7f060008;
        public static int id_7f060009 = 0x7f060009;
        public static int id_7f06000a = 0x7f06000a;
        public static int id_7f06000b = 0x7f06000b;
        public static int id_7f06000c = 0x7f06000c;
        public static int id_7f06000d = 0x7f06000d;
        public static int id_7f06000e = 0x7f06000e;
        public static int id_7f06000f = 0x7f06000f;
        public static int id_7f060010 = 0x7f060010;
        public static int id_7f060011 = 0x7f060011;
        public static int id_7f060012 = 0x7f060012;
        public static int id_7f060013 = 0x7f060013;
        public static int id_7f060014 = 0x7f060014;
        public static int id_7f060015 = 0x7f060015;
        public static int id_7f060016 = 0x7f060016;
        public static int id_7f060017 = 0x7f060017;
        public static int id_7f060018 = 0x7f060018;
        public static int id_7f060019 = 0x7f060019;
        public static int id_7f06001a = 0x7f06001a;
        public static int id_7f06001b = 0x7f06001b;
        public static int id_7f06001c = 0x7f06001c;
        public static int id_7f06001d = 0x7f06001d;
        public static int id_7f06001e = 0x7f06001e;
        public static int id_7f06001f = 0x7f06001f;
        public static int id_7f060020 = 0x7f060020;
        public static int id_7f060021 = 0x7f060021;
        public static int id_7f060022 = 0x7f060022;
        public static int id_7f060023 = 0x7f060023;
        public static int id_7f060024 = 0x7f060024;
        public static int id_7f060025 = 0x7f060025;
        public static int id_7f060026 = 0x7f060026;
        public static int id_7f060027 = 0x7f060027;
        public static int id_7f060028 = 0x7f060028;
        public static int id_7f060029 = 0x7f060029;
        public static int id_7f06002a = 0x7f06002a;
        public static int id_7f06002b = 0x7f06002b;
        public static int id_7f06002c = 0x7f06002c;
        public static int id_7f06002d = 0x7f06002d;
        public static int id_7f06002e = 0x7f06002e;
        public static int id_7f06002f = 0x7f06002f;
        public static int id_7f060030 = 0x7f060030;
        public static int id_7f060031 = 0x7f060031;
        public static int id_7f060032 = 0x7f060032;
        public static int id_7f060033 = 0x7f060033;
        public static int id_7f060034 = 0x7f060034;
        public static int id_7f060035 = 0x7f060035;
        public static int id_7f060036 = 0x7f060036;
        public static int id_7f060037 = 0x7f060037;
        public static int id_7f060038 = 0x7f060038;
        public static int id_7f060039 = 0x7f060039;
        public static int id_7f06003a = 0x7f06003a;
        public static int id_7f06003b = 0x7f06003b;
        public static int id_7f06003c = 0x7f06003c;
        public static int id_7f06003d = 0x7f06003d;
        public static int id_7f06003e = 0x7f06003e;
        public static int id_7f06003f = 0x7f06003f;
        public static int id_7f060040 = 0x7f060040;
        public static int id_7f060041 = 0x7f060041;
        public static int id_7f060042 = 0x7f060042;
        public static int id_7f060043 = 0x7f060043;
        public static int id_7f060044 = 0x7f060044;
        public static int id_7f060045 = 0x7f060045;
        public static int id_7f060046 = 0x7f060046;
        public static int id_7f060047 = 0x7f060047;
        public static int id_7f060048 = 0x7f060048;
        public static int id_7f060049 = 0x7f060049;
        public static int id_7f06004a = 0x7f06004a;
        public static int id_7f06004b = 0x7f06004b;
        public static int id_7f06004c = 0x7f06004c;
        public static int id_7f06004d = 0x7f06004d;
        public static int id_7f06004e = 0x7f06004e;
        public static int id_7f06004f = 0x7f06004f;
        public static int id_7f060050 = 0x7f060050;
        public static int id_7f060051 = 0x7f060051;
        public static int id_7f060052 = 0x7f060052;
        public static int id_7f060053 = 0x7f060053;
        public static int id_7f060054 = 0x7f060054;
        public static int id_7f060055 = 0x7f060055;
        public static int id_7f060056 = 0x7f060056;
        public static int id_7f060057 = 0x7f060057;
        public static int id_7f060058 = 0x7f060058;
        public static int id_7f060059 = 0x7f060059;
        public static int id_7f06005a = 0x7f06005a;
        public static int id_7f06005b = 0x7f06005b;
        public static int id_7f06005c = 0x7f06005c;
        public static int id_7f06005d = 0x7f06005d;
        public static int id_7f06005e = 0x7f06005e;
        public static int id_7f06005f = 0x7f06005f;
        public static int id_7f060060 = 0x7f060060;
        public static int id_7f060061 = 0x7f060061;
        public static int id_7f060062 = 0x7f060062;
        public static int id_7f060063 = 0x7f060063;
        public static int id_7f060064 = 0x7f060064;
        public static int id_7f060065 = 0x7f060065;
        public static int id_7f060066 = 0x7f060066;
        public static int id_7f060067 = 0x7f060067;
        public static int id_7f060068 = 0x7f060068;
        public static int id_7f060069 = 0x7f060069;
        public static int id_7f06006a = 0x7f06006a;
        public static int id_7f06006b = 0x7f06006b;
        public static int id_7f06006c = 0x7f06006c;
        public static int id_7f06006d = 0x7f06006d;
        public static int id_7f06006e = 0x7f06006e;
        public static int id_7f06006f = 0x7f06006f;
        public static int id_7f060070 = 0x7f060070;
        public static int id_7f060071 = 0x7f060071;
        public static int id_7f060072 = 0x7f060072;
        public static int id_7f060073 = 0x7f060073;
        public static int id_7f060074 = 0x7f060074;
        public static int id_7f060075 = 0x7f060075;
        public static int id_7f060076 = 0x7f060076;
        public static int id_7f060077 = 0x7f060077;
        public static int id_7f060078 = 0x7f060078;
        public static int id_7f060079 = 0x7f060079;
        public static int id_7f06007a = 0x7f06007a;
        public static int id_7f06007b = 0x7f06007b;
        public static int id_7f06007c = 0x7f06007c;
        public static int id_7f06007d = 0x7f06007d;
        public static int id_7f06007e = 0x7f06007e;
        public static int id_7f06007f = 0x7f06007f;
        public static int id_7f060080 = 0x7f060080;
        public static int id_7f060081 = 0x7f060081;
        public static int id_7f060082 = 0x7f060082;
        public static int id_7f060083 = 0x7f060083;
        public static int id_7f060084 = 0x7f060084;
        public static int id_7f060085 = 0x7f060085;
        public static int id_7f060086 = 0x7f060086;
        public static int id_7f060087 = 0x7f060087;
        public static int id_7f060088 = 0x7f060088;
        public static int id_7f060089 = 0x7f060089;
        public static int id_7f06008a = 0x7f06008a;
        public static int id_7f06008b = 0x7f06008b;
        public static int id_7f06008c = 0x7f06008c;
        public static int id_7f06008d = 0x7f06008d;
        public static int id_7f06008e = 0x7f06008e;
        public static int id_7f06008f = 0x7f06008f;
        public static int id_7f060090 = 0x7f060090;
        public static int id_7f060091 = 0x7f060091;
        public static int id_7f060092 = 0x7f060092;
        public static int id_7f060093 = 0x7f060093;
        public static int id_7f060094 = 0x7f060094;
        public static int id_7f060095 = 0x7f060095;
        public static int id_7f060096 = 0x7f060096;
        public static int id_7f060097 = 0x7f060097;
        public static int id_7f060098 = 0x7f060098;
        public static int id_7f060099 = 0x7f060099;
        public static int id_7f06009a = 0x7f06009a;
        public static int id_7f06009b = 0x7f06009b;
        public static int id_7f06009c = 0x7f06009c;
        public static int id_7f06009d = 0x7f06009d;
        public static int id_7f06009e = 0x7f06009e;
        public static int id_7f06009f = 0x7f06009f;
        public static int id_7f0600a0 = 0x7f0600a0;
        public static int id_7f0600a1 = 0x7f0600a1;
        public static int id_7f0600a2 = 0x7f0600a2;
        public static int id_7f0600a3 = 0x7f0600a3;
        public static int id_7f0600a4 = 0x7f0600a4;
        public static int id_7f0600a5 = 0x7f0600a5;
        public static int id_7f0600a6 = 0x7f0600a6;
        public static int id_7f0600a7 = 0x7f0600a7;
        public static int id_7f0600a8 = 0x7f0600a8;
        public static int id_7f0600a9 = 0x7f0600a9;
        public static int id_7f0600aa = 0x7f0600aa;
        public static int id_7f0600ab = 0x7f0600ab;
        public static int id_7f0600ac = 0x7f0600ac;
        public static int id_7f0600ad = 0x7f0600ad;
        public static int id_7f0600ae = 0x7f0600ae;
        public static int id_7f0600af = 0x7f0600af;
        public static int id_7f0600b0 = 0x7f0600b0;
        public static int id_7f0600b1 = 0x7f0600b1;
        public static int id_7f0600b2 = 0x7f0600b2;
        public static int id_7f0600b3 = 0x7f0600b3;
        public static int id_7f0600b4 = 0x7f0600b4;
        public static int id_7f0600b5 = 0x7f0600b5;
        public static int id_7f0600b6 = 0x7f0600b6;
        public static int id_7f0600b7 = 0x7f0600b7;
        public static int id_7f0600b8 = 0x7f0600b8;
        public static int id_7f0600b9 = 0x7f0600b9;
        public static int id_7f0600ba = 0x7f0600ba;
        public static int id_7f0600bb = 0x7f0600bb;
        public static int id_7f0600bc = 0x7f0600bc;
        public static int id_7f0600bd = 0x7f0600bd;
        public static int id_7f0600be = 0x7f0600be;
        public static int id_7f0600bf = 0x7f0600bf;
        public static int id_7f0600c0 = 0x7f0600c0;
        public static int id_7f0600c1 = 0x7f0600c1;
        public static int id_7f0600c2 = 0x7f0600c2;
        public static int id_7f0600c3 = 0x7f0600c3;
        public static int id_7f0600c4 = 0x7f0600c4;
        public static int id_7f0600c5 = 0x7f0600c5;
        public static int id_7f0600c6 = 0x7f0600c6;
        public static int id_7f0600c7 = 0x7f0600c7;
        public static int id_7f0600c8 = 0x7f0600c8;
        public static int id_7f0600c9 = 0x7f0600c9;
        public static int id_7f0600ca = 0x7f0600ca;
        public static int id_7f0600cb = 0x7f0600cb;
        public static int id_7f0600cc = 0x7f0600cc;
        public static int id_7f0600cd = 0x7f0600cd;
        public static int id_7f0600ce = 0x7f0600ce;
        public static int id_7f0600cf = 0x7f0600cf;
        public static int id_7f0600d0 = 0x7f0600d0;
        public static int id_7f0600d1 = 0x7f0600d1;
        public static int id_7f0600d2 = 0x7f0600d2;
        public static int id_7f0600d3 = 0x7f0600d3;
        public static int id_7f0600d4 = 0x7f0600d4;
        public static int id_7f0600d5 = 0x7f0600d5;
        public static int id_7f0600d6 = 0x7f0600d6;
        public static int id_7f0600d7 = 0x7f0600d7;
        public static int id_7f0600d8 = 0x7f0600d8;
        public static int id_7f0600d9 = 0x7f0600d9;
        public static int id_7f0600da = 0x7f0600da;
        public static int id_7f0600db = 0x7f0600db;
        public static int id_7f0600dc = 0x7f0600dc;
        /**
         * The 0x7e04 run goes from 0x7e040000 to 0x7e040054 in order, 85 fields.
         */
        public static int id_7e040000 = 0x7e040000;
        public static int id_7e040001 = 0x7e040001;
        public static int id_7e040002 = 0x7e040002;
        public static int id_7e040003 = 0x7e040003;
        public static int id_7e040004 = 0x7e040004;
        public static int id_7e040005 = 0x7e040005;
        public static int id_7e040006 = 0x7e040006;
        public static int id_7e040007 = 0x7e040007;
        public static int id_7e040008 = 0x7e040008;
        public static int id_7e040009 = 0x7e040009;
        public static int id_7e04000a = 0x7e04000a;
        public static int id_7e04000b = 0x7e04000b;
        public static int id_7e04000c = 0x7e04000c;
        public static int id_7e04000d = 0x7e04000d;
        public static int id_7e04000e = 0x7e04000e;
        public static int id_7e04000f = 0x7e04000f;
        public static int id_7e040010 = 0x7e040010;
        public static int id_7e040011 = 0x7e040011;
        public static int id_7e040012 = 0x7e040012;
        public static int id_7e040013 = 0x7e040013;
        public static int id_7e040014 = 0x7e040014;
        public static int id_7e040015 = 0x7e040015;
        public static int id_7e040016 = 0x7e040016;
        public static int id_7e040017 = 0x7e040017;
        public static int id_7e040018 = 0x7e040018;
        public static int id_7e040019 = 0x7e040019;
        public static int id_7e04001a = 0x7e04001a;
        public static int id_7e04001b = 0x7e04001b;
        public static int id_7e04001c = 0x7e04001c;
        public static int id_7e04001d = 0x7e04001d;
        public static int id_7e04001e = 0x7e04001e;
        public static int id_7e04001f = 0x7e04001f;
        public static int id_7e040020 = 0x7e040020;
        public static int id_7e040021 = 0x7e040021;
        public static int id_7e040022 = 0x7e040022;
        public static int id_7e040023 = 0x7e040023;
        public static int id_7e040024 = 0x7e040024;
        public static int id_7e040025 = 0x7e040025;
        public static int id_7e040026 = 0x7e040026;
        public static int id_7e040027 = 0x7e040027;
        public static int id_7e040028 = 0x7e040028;
        public static int id_7e040029 = 0x7e040029;
        public static int id_7e04002a = 0x7e04002a;
        public static int id_7e04002b = 0x7e04002b;
        public static int id_7e04002c = 0x7e04002c;
        public static int id_7e04002d = 0x7e04002d;
        public static int id_7e04002e = 0x7e04002e;
        public static int id_7e04002f = 0x7e04002f;
        public static int id_7e040030 = 0x7e040030;
        public static int id_7e040031 = 0x7e040031;
        public static int id_7e040032 = 0x7e040032;
        public static int id_7e040033 = 0x7e040033;
        public static int id_7e040034 = 0x7e040034;
        public static int id_7e040035 = 0x7e040035;
        public static int id_7e040036 = 0x7e040036;
        public static int id_7e040037 = 0x7e040037;
        public static int id_7e040038 = 0x7e040038;
        public static int id_7e040039 = 0x7e040039;
        public static int id_7e04003a = 0x7e04003a;
        public static int id_7e04003b = 0x7e04003b;
        public static int id_7e04003c = 0x7e04003c;
        public static int id_7e04003d = 0x7e04003d;
        public static int id_7e04003e = 0x7e04003e;
        public static int id_7e04003f = 0x7e04003f;
        public static int id_7e040040 = 0x7e040040;
        public static int id_7e040041 = 0x7e040041;
        public static int id_7e040042 = 0x7e040042;
        public static int id_7e040043 = 0x7e040043;
        public static int id_7e040044 = 0x7e040044;
        public static int id_7e040045 = 0x7e040045;
        public static int id_7e040046 = 0x7e040046;
        public static int id_7e040047 = 0x7e040047;
        public static int id_7e040048 = 0x7e040048;
        public static int id_7e040049 = 0x7e040049;
        public static int id_7e04004a = 0x7e04004a;
        public static int id_7e04004b = 0x7e04004b;
        public static int id_7e04004c = 0x7e04004c;
        public static int id_7e04004d = 0x7e04004d;
        public static int id_7e04004e = 0x7e04004e;
        public static int id_7e04004f = 0x7e04004f;
        public static int id_7e040050 = 0x7e040050;
        public static int id_7e040051 = 0x7e040051;
        public static int id_7e040052 = 0x7e040052;
        public static int id_7e040053 = 0x7e040053;
        public static int id_7e040054 = 0x7e040054;
    }

    /**
     * db copies R.drawable.ttdp_gird_divider under a different name; the next seven fields keep
     * their R names. ttdp_news_favor, ttdp_news_like, ttdp_news_share, ttdp_news_unfavor and
     * ttdp_news_unlike are also copied by Drawable from the same R fields.
     */
    public static final class ResourceIdsSecond {
        public static int db = R.drawable.ttdp_gird_divider;
        public static int ttdp_grid_item_bg = R.drawable.ttdp_grid_item_bg;
        public static int ttdp_news_favor = R.drawable.ttdp_news_favor;
        public static int ttdp_news_like = R.drawable.ttdp_news_like;
        public static int ttdp_news_share = R.drawable.ttdp_news_share;
        public static int ttdp_news_unfavor = R.drawable.ttdp_news_unfavor;
        public static int ttdp_news_unlike = R.drawable.ttdp_news_unlike;
        public static int ttdp_shape_meiyou_bg = R.drawable.ttdp_shape_meiyou_bg;
        /**
         * The hex run starts at 0x7f070006 rather than 0x7f070000 and rises by one to 0x7f070089.
         */
        public static int id_7f070006 = 0x7f070006;
        public static int id_7f070007 = 0x7f070007;
        public static int id_7f070008 = 0x7f070008;
        public static int id_7f070009 = 0x7f070009;
        public static int id_7f07000a = 0x7f07000a;
        public static int id_7f07000b = 0x7f07000b;
        public static int id_7f07000c = 0x7f07000c;
        public static int id_7f07000d = 0x7f07000d;
        public static int id_7f07000e = 0x7f07000e;
        public static int id_7f07000f = 0x7f07000f;
        public static int id_7f070010 = 0x7f070010;
        public static int id_7f070011 = 0x7f070011;
        public static int id_7f070012 = 0x7f070012;
        public static int id_7f070013 = 0x7f070013;
        public static int id_7f070014 = 0x7f070014;
        public static int id_7f070015 = 0x7f070015;
        public static int id_7f070016 = 0x7f070016;
        public static int id_7f070017 = 0x7f070017;
        public static int id_7f070018 = 0x7f070018;
        public static int id_7f070019 = 0x7f070019;
        public static int id_7f07001a = 0x7f07001a;
        public static int id_7f07001b = 0x7f07001b;
        public static int id_7f07001c = 0x7f07001c;
        public static int id_7f07001d = 0x7f07001d;
        public static int id_7f07001e = 0x7f07001e;
        public static int id_7f07001f = 0x7f07001f;
        public static int id_7f070020 = 0x7f070020;
        public static int id_7f070021 = 0x7f070021;
        public static int id_7f070022 = 0x7f070022;
        public static int id_7f070023 = 0x7f070023;
        public static int id_7f070024 = 0x7f070024;
        public static int id_7f070025 = 0x7f070025;
        public static int id_7f070026 = 0x7f070026;
        public static int id_7f070027 = 0x7f070027;
        public static int id_7f070028 = 0x7f070028;
        public static int id_7f070029 = 0x7f070029;
        public static int id_7f07002a = 0x7f07002a;
        public static int id_7f07002b = 0x7f07002b;
        public static int id_7f07002c = 0x7f07002c;
        public static int id_7f07002d = 0x7f07002d;
        public static int id_7f07002e = 0x7f07002e;
        public static int id_7f07002f = 0x7f07002f;
        public static int id_7f070030 = 0x7f070030;
        public static int id_7f070031 = 0x7f070031;
        public static int id_7f070032 = 0x7f070032;
        public static int id_7f070033 = 0x7f070033;
        public static int id_7f070034 = 0x7f070034;
        public static int id_7f070035 = 0x7f070035;
        public static int id_7f070036 = 0x7f070036;
        public static int id_7f070037 = 0x7f070037;
        public static int id_7f070038 = 0x7f070038;
        public static int id_7f070039 = 0x7f070039;
        public static int id_7f07003a = 0x7f07003a;
        public static int id_7f07003b = 0x7f07003b;
        public static int id_7f07003c = 0x7f07003c;
        public static int id_7f07003d = 0x7f07003d;
        public static int id_7f07003e = 0x7f07003e;
        public static int id_7f07003f = 0x7f07003f;
        public static int id_7f070040 = 0x7f070040;
        public static int id_7f070041 = 0x7f070041;
        public static int id_7f070042 = 0x7f070042;
        public static int id_7f070043 = 0x7f070043;
        public static int id_7f070044 = 0x7f070044;
        public static int id_7f070045 = 0x7f070045;
        public static int id_7f070046 = 0x7f070046;
        public static int id_7f070047 = 0x7f070047;
        public static int id_7f070048 = 0x7f070048;
        public static int id_7f070049 = 0x7f070049;
        public static int id_7f07004a = 0x7f07004a;
        public static int id_7f07004b = 0x7f07004b;
        public static int id_7f07004c = 0x7f07004c;
        public static int id_7f07004d = 0x7f07004d;
        public static int id_7f07004e = 0x7f07004e;
        public static int id_7f07004f = 0x7f07004f;
        public static int id_7f070050 = 0x7f070050;
        public static int id_7f070051 = 0x7f070051;
        public static int id_7f070052 = 0x7f070052;
        public static int id_7f070053 = 0x7f070053;
        public static int id_7f070054 = 0x7f070054;
        public static int id_7f070055 = 0x7f070055;
        public static int id_7f070056 = 0x7f070056;
        public static int id_7f070057 = 0x7f070057;
        public static int id_7f070058 = 0x7f070058;
        public static int id_7f070059 = 0x7f070059;
        public static int id_7f07005a = 0x7f07005a;
        public static int id_7f07005b = 0x7f07005b;
        public static int id_7f07005c = 0x7f07005c;
        public static int id_7f07005d = 0x7f07005d;
        public static int id_7f07005e = 0x7f07005e;
        public static int id_7f07005f = 0x7f07005f;
        public static int id_7f070060 = 0x7f070060;
        public static int id_7f070061 = 0x7f070061;
        public static int id_7f070062 = 0x7f070062;
        public static int id_7f070063 = 0x7f070063;
        public static int id_7f070064 = 0x7f070064;
        public static int id_7f070065 = 0x7f070065;
        public static int id_7f070066 = 0x7f070066;
        public static int id_7f070067 = 0x7f070067;
        public static int id_7f070068 = 0x7f070068;
        public static int id_7f070069 = 0x7f070069;
        public static int id_7f07006a = 0x7f07006a;
        public static int id_7f07006b = 0x7f07006b;
        public static int id_7f07006c = 0x7f07006c;
        public static int id_7f07006d = 0x7f07006d;
        public static int id_7f07006e = 0x7f07006e;
        public static int id_7f07006f = 0x7f07006f;
        public static int id_7f070070 = 0x7f070070;
        public static int id_7f070071 = 0x7f070071;
        public static int id_7f070072 = 0x7f070072;
        public static int id_7f070073 = 0x7f070073;
        public static int id_7f070074 = 0x7f070074;
        public static int id_7f070075 = 0x7f070075;
        public static int id_7f070076 = 0x7f070076;
        public static int id_7f070077 = 0x7f070077;
        public static int id_7f070078 = 0x7f070078;
        public static int id_7f070079 = 0x7f070079;
        public static int id_7f07007a = 0x7f07007a;
        public static int id_7f07007b = 0x7f07007b;
        public static int id_7f07007c = 0x7f07007c;
        public static int id_7f07007d = 0x7f07007d;
        public static int id_7f07007e = 0x7f07007e;
        public static int id_7f07007f = 0x7f07007f;
        public static int id_7f070080 = 0x7f070080;
        public static int id_7f070081 = 0x7f070081;
        public static int id_7f070082 = 0x7f070082;
        public static int id_7f070083 = 0x7f070083;
        public static int id_7f070084 = 0x7f070084;
        public static int id_7f070085 = 0x7f070085;
        public static int id_7f070086 = 0x7f070086;
        public static int id_7f070087 = 0x7f070087;
        public static int id_7f070088 = 0x7f070088;
        public static int id_7f070089 = 0x7f070089;
        /**
         * The 0x7e05 run covers 0x7e050000 to 0x7e0500b8 in order.
         */
        public static int id_7e050000 = 0x7e050000;
        public static int id_7e050001 = 0x7e050001;
        public static int id_7e050002 = 0x7e050002;
        public static int id_7e050003 = 0x7e050003;
        public static int id_7e050004 = 0x7e050004;
        public static int id_7e050005 = 0x7e050005;
        public static int id_7e050006 = 0x7e050006;
        public static int id_7e050007 = 0x7e050007;
        public static int id_7e050008 = 0x7e050008;
        public static int id_7e050009 = 0x7e050009;
        public static int id_7e05000a = 0x7e05000a;
        public static int id_7e05000b = 0x7e05000b;
        public static int id_7e05000c = 0x7e05000c;
        public static int id_7e05000d = 0x7e05000d;
        public static int id_7e05000e = 0x7e05000e;
        public static int id_7e05000f = 0x7e05000f;
        public static int id_7e050010 = 0x7e050010;
        public static int id_7e050011 = 0x7e050011;
        public static int id_7e050012 = 0x7e050012;
        public static int id_7e050013 = 0x7e050013;
        public static int id_7e050014 = 0x7e050014;
        public static int id_7e050015 = 0x7e050015;
        public static int id_7e050016 = 0x7e050016;
        public static int id_7e050017 = 0x7e050017;
        public static int id_7e050018 = 0x7e050018;
        public static int id_7e050019 = 0x7e050019;
        public static int id_7e05001a = 0x7e05001a;
        public static int id_7e05001b = 0x7e05001b;
        public static int id_7e05001c = 0x7e05001c;
        public static int id_7e05001d = 0x7e05001d;
        public static int id_7e05001e = 0x7e05001e;
        public static int id_7e05001f = 0x7e05001f;
        public static int id_7e050020 = 0x7e050020;
        public static int id_7e050021 = 0x7e050021;
        public static int id_7e050022 = 0x7e050022;
        public static int id_7e050023 = 0x7e050023;
        public static int id_7e050024 = 0x7e050024;
        public static int id_7e050025 = 0x7e050025;
        public static int id_7e050026 = 0x7e050026;
        public static int id_7e050027 = 0x7e050027;
        public static int id_7e050028 = 0x7e050028;
        public static int id_7e050029 = 0x7e050029;
        public static int id_7e05002a = 0x7e05002a;
        public static int id_7e05002b = 0x7e05002b;
        public static int id_7e05002c = 0x7e05002c;
        public static int id_7e05002d = 0x7e05002d;
        public static int id_7e05002e = 0x7e05002e;
        public static int id_7e05002f = 0x7e05002f;
        public static int id_7e050030 = 0x7e050030;
        public static int id_7e050031 = 0x7e050031;
        public static int id_7e050032 = 0x7e050032;
        public static int id_7e050033 = 0x7e050033;
        public static int id_7e050034 = 0x7e050034;
        public static int id_7e050035 = 0x7e050035;
        public static int id_7e050036 = 0x7e050036;
        public static int id_7e050037 = 0x7e050037;
        public static int id_7e050038 = 0x7e050038;
        public static int id_7e050039 = 0x7e050039;
        public static int id_7e05003a = 0x7e05003a;
        public static int id_7e05003b = 0x7e05003b;
        public static int id_7e05003c = 0x7e05003c;
        public static int id_7e05003d = 0x7e05003d;
        public static int id_7e05003e = 0x7e05003e;
        public static int id_7e05003f = 0x7e05003f;
        public static int id_7e050040 = 0x7e050040;
        public static int id_7e050041 = 0x7e050041;
        public static int id_7e050042 = 0x7e050042;
        public static int id_7e050043 = 0x7e050043;
        public static int id_7e050044 = 0x7e050044;
        public static int id_7e050045 = 0x7e050045;
        public static int id_7e050046 = 0x7e050046;
        public static int id_7e050047 = 0x7e050047;
        public static int id_7e050048 = 0x7e050048;
        public static int id_7e050049 = 0x7e050049;
        public static int id_7e05004a = 0x7e05004a;
        public static int id_7e05004b = 0x7e05004b;
        public static int id_7e05004c = 0x7e05004c;
        public static int id_7e05004d = 0x7e05004d;
        public static int id_7e05004e = 0x7e05004e;
        public static int id_7e05004f = 0x7e05004f;
        public static int id_7e050050 = 0x7e050050;
        public static int id_7e050051 = 0x7e050051;
        public static int id_7e050052 = 0x7e050052;
        public static int id_7e050053 = 0x7e050053;
        public static int id_7e050054 = 0x7e050054;
        public static int id_7e050055 = 0x7e050055;
        public static int id_7e050056 = 0x7e050056;
        public static int id_7e050057 = 0x7e050057;
        public static int id_7e050058 = 0x7e050058;
        public static int id_7e050059 = 0x7e050059;
        public static int id_7e05005a = 0x7e05005a;
        public static int id_7e05005b = 0x7e05005b;
        public static int id_7e05005c = 0x7e05005c;
        public static int id_7e05005d = 0x7e05005d;
        public static int id_7e05005e = 0x7e05005e;
        public static int id_7e05005f = 0x7e05005f;
        public static int id_7e050060 = 0x7e050060;
        public static int id_7e050061 = 0x7e050061;
        public static int id_7e050062 = 0x7e050062;
        public static int id_7e050063 = 0x7e050063;
        public static int id_7e050064 = 0x7e050064;
        public static int id_7e050065 = 0x7e050065;
        public static int id_7e050066 = 0x7e050066;
        public static int id_7e050067 = 0x7e050067;
        public static int id_7e050068 = 0x7e050068;
        public static int id_7e050069 = 0x7e050069;
        public static int id_7e05006a = 0x7e05006a;
        public static int id_7e05006b = 0x7e05006b;
        public static int id_7e05006c = 0x7e05006c;
        public static int id_7e05006d = 0x7e05006d;
        public static int id_7e05006e = 0x7e05006e;
        public static int id_7e05006f = 0x7e05006f;
        public static int id_7e050070 = 0x7e050070;
        public static int id_7e050071 = 0x7e050071;
        public static int id_7e050072 = 0x7e050072;
        public static int id_7e050073 = 0x7e050073;
        public static int id_7e050074 = 0x7e050074;
        public static int id_7e050075 = 0x7e050075;
        public static int id_7e050076 = 0x7e050076;
        public static int id_7e050077 = 0x7e050077;
        public static int id_7e050078 = 0x7e050078;
        public static int id_7e050079 = 0x7e050079;
        public static int id_7e05007a = 0x7e05007a;
        public static int id_7e05007b = 0x7e05007b;
        public static int id_7e05007c = 0x7e05007c;
        public static int id_7e05007d = 0x7e05007d;
        public static int id_7e05007e = 0x7e05007e;
        public static int id_7e05007f = 0x7e05007f;
        public static int id_7e050080 = 0x7e050080;
        public static int id_7e050081 = 0x7e050081;
        public static int id_7e050082 = 0x7e050082;
        public static int id_7e050083 = 0x7e050083;
        public static int id_7e050084 = 0x7e050084;
        public static int id_7e050085 = 0x7e050085;
        public static int id_7e050086 = 0x7e050086;
        public static int id_7e050087 = 0x7e050087;
        public static int id_7e050088 = 0x7e050088;
        public static int id_7e050089 = 0x7e050089;
        public static int id_7e05008a = 0x7e05008a;
        public static int id_7e05008b = 0x7e05008b;
        public static int id_7e05008c = 0x7e05008c;
        public static int id_7e05008d = 0x7e05008d;
        public static int id_7e05008e = 0x7e05008e;
        public static int id_7e05008f = 0x7e05008f;
        public static int id_7e050090 = 0x7e050090;
        public static int id_7e050091 = 0x7e050091;
        public static int id_7e050092 = 0x7e050092;
        public static int id_7e050093 = 0x7e050093;
        public static int id_7e050094 = 0x7e050094;
        public static int id_7e050095 = 0x7e050095;
        public static int id_7e050096 = 0x7e050096;
        public static int id_7e050097 = 0x7e050097;
        public static int id_7e050098 = 0x7e050098;
        public static int id_7e050099 = 0x7e050099;
        public static int id_7e05009a = 0x7e05009a;
        public static int id_7e05009b = 0x7e05009b;
        public static int id_7e05009c = 0x7e05009c;
        public static int id_7e05009d = 0x7e05009d;
        public static int id_7e05009e = 0x7e05009e;
        public static int id_7e05009f = 0x7e05009f;
        public static int id_7e0500a0 = 0x7e0500a0;
        public static int id_7e0500a1 = 0x7e0500a1;
        public static int id_7e0500a2 = 0x7e0500a2;
        public static int id_7e0500a3 = 0x7e0500a3;
        public static int id_7e0500a4 = 0x7e0500a4;
        public static int id_7e0500a5 = 0x7e0500a5;
        public static int id_7e0500a6 = 0x7e0500a6;
        public static int id_7e0500a7 = 0x7e0500a7;
        public static int id_7e0500a8 = 0x7e0500a8;
        public static int id_7e0500a9 = 0x7e0500a9;
        public static int id_7e0500aa = 0x7e0500aa;
        public static int id_7e0500ab = 0x7e0500ab;
        public static int id_7e0500ac = 0x7e0500ac;
        public static int id_7e0500ad = 0x7e0500ad;
        public static int id_7e0500ae = 0x7e0500ae;
        public static int id_7e0500af = 0x7e0500af;
        public static int id_7e0500b0 = 0x7e0500b0;
        public static int id_7e0500b1 = 0x7e0500b1;
        public static int id_7e0500b2 = 0x7e0500b2;
        public static int id_7e0500b3 = 0x7e0500b3;
        public static int id_7e0500b4 = 0x7e0500b4;
        public static int id_7e0500b5 = 0x7e0500b5;
        public static int id_7e0500b6 = 0x7e0500b6;
        public static int id_7e0500b7 = 0x7e0500b7;
        public static int id_7e0500b8 = 0x7e0500b8;
    }

    // Named ids that callers read, each taken from the R that aapt generates from src/main/res.
    public static final class Layout {
        /**
         * Each field copies its R.layout value at class initialization. Two more classes,
         * LayoutRes and layout, also copy R.layout values. Code that needs a layout id must use
         * the class that declares that name.
         */
        public static int ttdp_author_block_dialog_layout = R.layout.ttdp_author_block_dialog_layout;
        public static int ttdp_author_mix_item_view = R.layout.ttdp_author_mix_item_view;
        public static int ttdp_dlg_author_follow_layout = R.layout.ttdp_dlg_author_follow_layout;
        public static int ttdp_fav_invalid_layout = R.layout.ttdp_fav_invalid_layout;
        public static int ttdp_item_focus = R.layout.ttdp_item_focus;
        public static int ttdp_item_live_card = R.layout.ttdp_item_live_card;
        public static int ttdp_item_live_follow_list = R.layout.ttdp_item_live_follow_list;
        public static int ttdp_bubble_view = R.layout.ttdp_bubble_view;
        public static int ttdp_text_chain_view = R.layout.ttdp_text_chain_view;
        public static int ttdp_text_chain_item = R.layout.ttdp_text_chain_item;
        public static int ttdp_draw_mix_dialog_layout = R.layout.ttdp_draw_mix_dialog_layout;
        public static int ttdp_draw_mix_dialog_footer_item_view = R.layout.ttdp_draw_mix_dialog_footer_item_view;
        public static int ttdp_act_news_detail = R.layout.ttdp_act_news_detail;
        public static int ttdp_comment_view = R.layout.ttdp_comment_view;
        public static int ttdp_dislike_dialog_layout = R.layout.ttdp_dislike_dialog_layout;
        public static int ttdp_frag_detail_text = R.layout.ttdp_frag_detail_text;
        public static int ttdp_frag_detail_video = R.layout.ttdp_frag_detail_video;
        public static int ttdp_item_search_word = R.layout.ttdp_item_search_word;
        public static int ttdp_news_frag_tabs = R.layout.ttdp_news_frag_tabs;
        public static int ttdp_news_item_ad = R.layout.ttdp_news_item_ad;
        public static int ttdp_news_item_compact_single_image = R.layout.ttdp_news_item_compact_single_image;
        public static int ttdp_news_item_compact_three_image = R.layout.ttdp_news_item_compact_three_image;
        public static int ttdp_news_item_disliked = R.layout.ttdp_news_item_disliked;
        public static int ttdp_news_item_empty = R.layout.ttdp_news_item_empty;
        public static int ttdp_news_item_large_image = R.layout.ttdp_news_item_large_image;
        public static int ttdp_news_item_single_image = R.layout.ttdp_news_item_single_image;
        public static int ttdp_news_item_text = R.layout.ttdp_news_item_text;
        public static int ttdp_news_item_three_image = R.layout.ttdp_news_item_three_image;
        public static int ttdp_news_related_item = R.layout.ttdp_news_related_item;
        public static int ttdp_news_status_view = R.layout.ttdp_news_status_view;
        public static int ttdp_item_grid_ad = R.layout.ttdp_item_grid_ad;
        public static int ttdp_item_grid_ad_card = R.layout.ttdp_item_grid_ad_card;
        public static int ttdp_item_live_card_ad = R.layout.ttdp_item_live_card_ad;
        public static int ttdp_act_draw_play = R.layout.ttdp_act_draw_play;
    }

    /**
     * LayoutRes holds four R.layout copies, kept apart from the larger Layout class; none of its
     * names repeats one in Layout.
     */
    public static final class LayoutRes {
        public static int ttdp_video_card_view = R.layout.ttdp_video_card_view;
        public static int ttdp_item_video_card = R.layout.ttdp_item_video_card;
        public static int ttdp_item_video_card_ad = R.layout.ttdp_item_video_card_ad;
        public static int ttdp_item_video_card_more = R.layout.ttdp_item_video_card_more;
    }

    /**
     * Drawable shares five of its names (ttdp_news_favor to ttdp_news_unlike) with
     * ResourceIdsSecond, each side copying the same R.drawable field into its own mutable int.
     */
    public static final class Drawable {
        public static int ttdp_shape_author2_follow = R.drawable.ttdp_shape_author2_follow;
        public static int ttdp_shape_author2_follow_yes = R.drawable.ttdp_shape_author2_follow_yes;
        public static int ttdp_like_big = R.drawable.ttdp_like_big;
        public static int ttdp_close = R.drawable.ttdp_close;
        public static int ttdp_head = R.drawable.ttdp_head;
        public static int ttdp_news_comment_icon = R.drawable.ttdp_news_comment_icon;
        public static int ttdp_news_favor = R.drawable.ttdp_news_favor;
        public static int ttdp_news_like = R.drawable.ttdp_news_like;
        public static int ttdp_news_share = R.drawable.ttdp_news_share;
        public static int ttdp_news_unfavor = R.drawable.ttdp_news_unfavor;
        public static int ttdp_news_unlike = R.drawable.ttdp_news_unlike;
    }

    /**
     * DrawableRes has a single field; the lowercase drawable class near the end is a different
     * class with a different name.
     */
    public static final class DrawableRes {
        public static int ttdp_more_left = R.drawable.ttdp_more_left;
    }

    /**
     * The last six names here match the six R.dimen fields at the top of ResourceIdsFirst, and
     * both read the same R fields.
     */
    public static final class Dimen {
        public static int ttdp_dislike_dialog_max_width = R.dimen.ttdp_dislike_dialog_max_width;
        public static int ttdp_dislike_dialog_radius = R.dimen.ttdp_dislike_dialog_radius;
        public static int ttdp_dislike_list_item_horizontal_outside_padding = R.dimen.ttdp_dislike_list_item_horizontal_outside_padding;
        public static int ttdp_news_detail_favor_img_height = R.dimen.ttdp_news_detail_favor_img_height;
        public static int ttdp_news_detail_favor_img_width = R.dimen.ttdp_news_detail_favor_img_width;
        public static int ttdp_news_detail_like_img_height = R.dimen.ttdp_news_detail_like_img_height;
        public static int ttdp_news_detail_like_layout_height = R.dimen.ttdp_news_detail_like_layout_height;
        public static int ttdp_news_detail_share_img_height = R.dimen.ttdp_news_detail_share_img_height;
        public static int ttdp_news_detail_share_img_width = R.dimen.ttdp_news_detail_share_img_width;
    }

    /**
     * DimenRes keeps two R.dimen copies whose names appear nowhere else in this file.
     */
    public static final class DimenRes {
        public static int ttdp_video_card_item_offset = R.dimen.ttdp_video_card_item_offset;
        public static int ttdp_video_card_item_divider_width = R.dimen.ttdp_video_card_item_divider_width;
    }

    /**
     * Style copies four R.style values; no other class in this file reads R.style.
     */
    public static final class Style {
        public static int ttdp_fav_invalid_dialog_style = R.style.ttdp_fav_invalid_dialog_style;
        public static int ttdp_draw_share_dialog_style = R.style.ttdp_draw_share_dialog_style;
        public static int ttdp_animation_share_style = R.style.ttdp_animation_share_style;
        public static int ttdp_dislike_dialog_style = R.style.ttdp_dislike_dialog_style;
    }

    /**
     * ttdp_anim_no_anim, ttdp_anim_right_in and ttdp_anim_right_out are also copied by Attr from
     * the same R.anim fields, while ttdp_text_chain_in and ttdp_text_chain_out appear only here.
     */
    public static final class Anim {
        public static int ttdp_text_chain_in = R.anim.ttdp_text_chain_in;
        public static int ttdp_text_chain_out = R.anim.ttdp_text_chain_out;
        public static int ttdp_anim_no_anim = R.anim.ttdp_anim_no_anim;
        public static int ttdp_anim_right_in = R.anim.ttdp_anim_right_in;
        public static int ttdp_anim_right_out = R.anim.ttdp_anim_right_out;
    }

    /**
     * The lowercase class id is distinct from Id: ResourceIds.id.ttdp_back compiles, while
     * ResourceIds.Id.ttdp_back does not, because Id declares no such field.
     */
    public static final class id {
        public static int ttdp_back = R.id.ttdp_back;
        public static int ttdp_back_image_layout = R.id.ttdp_back_image_layout;
        public static int ttdp_back_in_title_bar = R.id.ttdp_back_in_title_bar;
        public static int ttdp_header_layout = R.id.ttdp_header_layout;
        public static int ttdp_pager_sliding_tab = R.id.ttdp_pager_sliding_tab;
        public static int ttdp_scroller_layout = R.id.ttdp_scroller_layout;
        public static int ttdp_user_home_page_title_bar = R.id.ttdp_user_home_page_title_bar;
        public static int ttdp_user_home_page_view_pager = R.id.ttdp_user_home_page_view_pager;
        public static int ttdp_draw_comment_container = R.id.ttdp_draw_comment_container;
        public static int ttdp_draw_comment_swipeback = R.id.ttdp_draw_comment_swipeback;
        public static int ttdp_draw_comment_web = R.id.ttdp_draw_comment_web;
        public static int ttdp_draw_comment_error_view = R.id.ttdp_draw_comment_error_view;
        public static int ttdp_draw_comment_title = R.id.ttdp_draw_comment_title;
        public static int ttdp_draw_comment_close = R.id.ttdp_draw_comment_close;
        public static int ttdp_draw_comment_line = R.id.ttdp_draw_comment_line;
        public static int ttdp_draw_comment_out = R.id.ttdp_draw_comment_out;
    }

    /**
     * The lowercase string class holds only R.string copies, none of whose names also appear in
     * StringRes.
     */
    public static final class string {
        public static int ttdp_home_page_my_favorite_video_count = R.string.ttdp_home_page_my_favorite_video_count;
        public static int ttdp_home_page_my_focus_count = R.string.ttdp_home_page_my_focus_count;
        public static int ttdp_invalid_video_hint = R.string.ttdp_invalid_video_hint;
        public static int ttdp_no_more_video_hint2 = R.string.ttdp_no_more_video_hint2;
        public static int ttdp_str_comment_count2 = R.string.ttdp_str_comment_count2;
        public static int ttdp_str_draw_comment_error = R.string.ttdp_str_draw_comment_error;
        public static int ttdp_report_no_network_tip = R.string.ttdp_report_no_network_tip;
    }

    /**
     * ttdp_transparent_color and ttdp_white_color here duplicate ColorRes; the other five names
     * are only in this class.
     */
    public static final class color {
        public static int ttdp_favorite_invalid_clear = R.color.ttdp_favorite_invalid_clear;
        public static int ttdp_white_e6 = R.color.ttdp_white_e6;
        public static int ttdp_transparent_color = R.color.ttdp_transparent_color;
        public static int ttdp_white_80 = R.color.ttdp_white_80;
        public static int ttdp_white_color = R.color.ttdp_white_color;
        public static int ttdp_webview_error_text_color = R.color.ttdp_webview_error_text_color;
        public static int ttdp_draw_comment_error_btn_color = R.color.ttdp_draw_comment_error_btn_color;
    }

    /**
     * These two layouts are reached through ResourceIds.layout, not Layout or LayoutRes, which use
     * different names.
     */
    public static final class layout {
        public static int ttdp_frag_home_page = R.layout.ttdp_frag_home_page;
        public static int ttdp_frag_draw_comment2 = R.layout.ttdp_frag_draw_comment2;
    }

    /**
     * anim holds two R.anim copies whose names appear nowhere else here; Anim and Attr hold the
     * other anim ids.
     */
    public static final class anim {
        public static int ttdp_anim_comment_in = R.anim.ttdp_anim_comment_in;
        public static int ttdp_anim_comment_out = R.anim.ttdp_anim_comment_out;
    }

    /**
     * The lowercase drawable class has a single R.drawable copy, separate from Drawable and
     * DrawableRes.
     */
    public static final class drawable {
        public static int ttdp_shape_draw_error_btn_white_bg = R.drawable.ttdp_shape_draw_error_btn_white_bg;
    }

    /**
     * Styleable holds index fields first and then attribute-id arrays. The elements of every array
     * are in ascending order. An index is only meaningful against one array, and an index at or
     * past that array's length throws ArrayIndexOutOfBoundsException when used.
     */
    public static final class Styleable {
        /**
         * index0 is 8 and index1 is 1, and index3 has no initializer and so holds 0. As in
         * Indices, the number in a name does not give the value.
         */
        public static int index0 = 8;
        public static int index1 = 1;
        public static int index2 = 2;
        public static int index3;
        public static int index4 = 1;
        public static int index5 = 7;
        public static int index6 = 3;
        public static int index7 = 4;
        public static int index8 = 1;
        public static int index9 = 10;
        public static int index10 = 11;
        public static int index11 = 5;
        public static int index12;
        public static int index13 = 8;
        public static int index14 = 9;
        public static int index15 = 6;
        public static int index16 = 2;
        public static int index17;
        public static int index18;
        public static int index19 = 2;
        public static int index20 = 3;
        public static int index21 = 10;
        /**
         * index22 to index32 hold 21 to 31. 31 is the largest value among this class's index
         * fields.
         */
        public static int index22 = 21;
        public static int index23 = 22;
        public static int index24 = 23;
        public static int index25 = 24;
        public static int index26 = 25;
        public static int index27 = 26;
        public static int index28 = 27;
        public static int index29 = 28;
        public static int index30 = 29;
        public static int index31 = 30;
        public static int index32 = 31;
        public static int index33 = 5;
        public static int index34;
        public static int index35 = 1;
        public static int index36 = 3;
        public static int index37 = 4;
        public static int index38 = 2;
        /**
         * index39 to index42 hold 13 to 16, and index43 drops to 9; the drops and repeats here
         * mean several arrays share these names.
         */
        public static int index39 = 13;
        public static int index40 = 14;
        public static int index41 = 15;
        public static int index42 = 16;
        public static int index43 = 9;
        public static int index44 = 11;
        public static int index45 = 3;
        public static int index46 = 1;
        public static int index47;
        public static int index48 = 13;
        public static int index49 = 14;
        public static int index50 = 15;
        public static int index51;
        /**
         * index52 to index73 climb from 1 to 20 after index51 and index53 reset to 0, the longest
         * single-step run among these fields.
         */
        public static int index52 = 1;
        public static int index53;
        public static int index54 = 1;
        public static int index55 = 2;
        public static int index56 = 3;
        public static int index57 = 4;
        public static int index58 = 5;
        public static int index59 = 6;
        public static int index60 = 7;
        public static int index61 = 8;
        public static int index62 = 9;
        public static int index63 = 10;
        public static int index64 = 11;
        public static int index65 = 12;
        public static int index66 = 13;
        public static int index67 = 14;
        public static int index68 = 15;
        public static int index69 = 16;
        public static int index70 = 17;
        public static int index71 = 18;
        public static int index72 = 19;
        public static int index73 = 20;
        /**
         * index74 to index83 give 11 and then 3 to 11, so index74 and index83 both hold 11.
         */
        public static int index74 = 11;
        public static int index75 = 3;
        public static int index76 = 4;
        public static int index77 = 5;
        public static int index78 = 6;
        public static int index79 = 7;
        public static int index80 = 8;
        public static int index81 = 9;
        public static int index82 = 10;
        public static int index83 = 11;
        public static int index84;
        public static int index85 = 1;
        public static int index86 = 2;
        public static int index87 = 3;
        public static int index88 = 4;
        public static int index89 = 5;
        public static int index90 = 6;
        public static int index91 = 7;
        public static int index92 = 8;
        public static int index93 = 9;
        public static int index94;
        public static int index95 = 1;
        public static int index96;
        public static int index97 = 2;
        public static int index98;
        public static int index99 = 1;
        /**
         * index100 to index108 read 1, 2, 5, 10, 12, 6, 7, 8, 4 and are not sorted; copy the
         * values as written.
         */
        public static int index100 = 1;
        public static int index101 = 2;
        public static int index102 = 5;
        public static int index103 = 10;
        public static int index104 = 12;
        public static int index105 = 6;
        public static int index106 = 7;
        public static int index107 = 8;
        public static int index108 = 4;
        public static int index109 = 17;
        public static int index110 = 18;
        public static int index111 = 19;
        public static int index112 = 20;
        public static int index113 = 21;
        public static int index114 = 22;
        public static int index115 = 4;
        public static int index116 = 2;
        public static int index117 = 5;
        public static int index118 = 6;
        public static int index119 = 1;
        public static int index120 = 3;
        public static int index121;
        public static int index122 = 7;
        public static int index123 = 8;
        public static int index124;
        public static int index125 = 1;
        public static int index126 = 2;
        public static int index127 = 12;
        public static int index128 = 14;
        public static int index129 = 15;
        public static int index130 = 16;
        public static int index131;
        public static int index132 = 1;
        public static int index133 = 2;
        public static int index134;
        public static int index135 = 1;
        public static int index136 = 3;
        public static int index137;
        public static int index138 = 1;
        public static int index139 = 2;
        public static int index140 = 4;
        public static int index141;
        public static int index142 = 3;
        public static int index143;
        public static int index144 = 4;
        public static int index145 = 5;
        public static int index146 = 2;
        public static int index147 = 1;
        public static int index148;
        public static int index149 = 1;
        public static int index150 = 2;
        public static int index151 = 3;
        public static int index152 = 4;
        public static int index153 = 5;
        public static int index154;
        public static int index155 = 2;
        public static int index156 = 3;
        public static int index157 = 4;
        public static int index158 = 5;
        public static int index159 = 6;
        public static int index160 = 7;
        public static int index161 = 8;
        public static int index162 = 9;
        public static int index163 = 10;
        /**
         * index164, index165 and index166 all have no initializer and so all hold 0, which can
         * only work if each is used with a different array.
         */
        public static int index164;
        public static int index165;
        public static int index166;
        public static int index167 = 3;
        public static int index168 = 2;
        public static int index169 = 1;
        public static int index170 = 4;
        public static int index171 = 5;
        public static int index172 = 6;
        public static int index173 = 7;
        public static int index174 = 8;
        public static int index175 = 9;
        public static int index176 = 10;
        public static int index177 = 11;
        public static int index178 = 12;
        public static int index179 = 13;
        /**
         * index179 and index180 both hold 13.
         */
        public static int index180 = 13;
        public static int index181;
        public static int index182 = 1;
        public static int index183 = 2;
        public static int index184;
        public static int index185 = 1;
        public static int index186 = 2;
        public static int index187 = 3;
        public static int index188 = 4;
        public static int index189 = 5;
        public static int index190 = 6;
        public static int index191 = 7;
        public static int index192 = 8;
        public static int index193 = 9;
        public static int index194 = 10;
        public static int index195 = 11;
        public static int index196 = 12;
        public static int index197 = 13;
        public static int index198 = 14;
        public static int index199 = 15;
        public static int index200 = 16;
        public static int index201 = 17;
        public static int index202 = 18;
        public static int index203 = 19;
        public static int index204 = 20;
        public static int index205 = 21;
        public static int index206 = 22;
        /**
         * index207 to index218 hold 6 to 17, and index219 to index233 hold 1, 0 and then 2 to 14.
         * index220 has no initializer, so it takes 0.
         */
        public static int index207 = 6;
        public static int index208 = 7;
        public static int index209 = 8;
        public static int index210 = 9;
        public static int index211 = 10;
        public static int index212 = 11;
        public static int index213 = 12;
        public static int index214 = 13;
        public static int index215 = 14;
        public static int index216 = 15;
        public static int index217 = 16;
        public static int index218 = 17;
        public static int index219 = 1;
        public static int index220;
        public static int index221 = 2;
        public static int index222 = 3;
        public static int index223 = 4;
        public static int index224 = 5;
        public static int index225 = 6;
        public static int index226 = 7;
        public static int index227 = 8;
        public static int index228 = 9;
        public static int index229 = 10;
        public static int index230 = 11;
        public static int index231 = 12;
        public static int index232 = 13;
        public static int index233 = 14;
        /**
         * index234 to index250 hold 11 to 27, overlapping values already used by index207 and its
         * neighbours.
         */
        public static int index234 = 11;
        public static int index235 = 12;
        public static int index236 = 13;
        public static int index237 = 14;
        public static int index238 = 15;
        public static int index239 = 16;
        public static int index240 = 17;
        public static int index241 = 18;
        public static int index242 = 19;
        public static int index243 = 20;
        public static int index244 = 21;
        public static int index245 = 22;
        public static int index246 = 23;
        public static int index247 = 24;
        public static int index248 = 25;
        public static int index249 = 26;
        public static int index250 = 27;
        public static int index251;
        public static int index252 = 1;
        public static int index253 = 2;
        public static int index254;
        public static int index255 = 1;
        public static int index256 = 2;
        public static int index257 = 3;
        public static int index258 = 4;
        public static int index259 = 5;
        /**
         * index260 and index261 hold 23 and 24, index262 drops to 10, and index263 to index266
         * hold 6 to 9. Order again does not follow the names.
         */
        public static int index260 = 23;
        public static int index261 = 24;
        public static int index262 = 10;
        public static int index263 = 6;
        public static int index264 = 7;
        public static int index265 = 8;
        public static int index266 = 9;
        public static int index267 = 3;
        public static int index268 = 4;
        public static int index269 = 5;
        public static int index270;
        public static int index271 = 2;
        public static int index272 = 1;
        public static int index273 = 11;
        public static int index274 = 12;
        public static int index275 = 1;
        public static int index276;
        public static int index277 = 2;
        public static int index278 = 3;
        public static int index279 = 4;
        public static int index280 = 5;
        public static int index281 = 6;
        public static int index282 = 7;
        public static int index283 = 8;
        public static int index284 = 9;
        public static int index285 = 10;
        public static int index286 = 15;
        public static int index287;
        public static int index288 = 2;
        public static int index289 = 1;
        public static int index290 = 1;
        public static int index291;
        public static int index292 = 2;
        public static int index293 = 3;
        public static int index294 = 4;
        /**
         * index295 to index317 hold 6 to 28. index294 holds 4, so 5 is not used in this run.
         */
        public static int index295 = 6;
        public static int index296 = 7;
        public static int index297 = 8;
        public static int index298 = 9;
        public static int index299 = 10;
        public static int index300 = 11;
        public static int index301 = 12;
        public static int index302 = 13;
        public static int index303 = 14;
        public static int index304 = 15;
        public static int index305 = 16;
        public static int index306 = 17;
        public static int index307 = 18;
        public static int index308 = 19;
        public static int index309 = 20;
        public static int index310 = 21;
        public static int index311 = 22;
        public static int index312 = 23;
        public static int index313 = 24;
        public static int index314 = 25;
        public static int index315 = 26;
        public static int index316 = 27;
        public static int index317 = 28;
        public static int index318;
        public static int index319 = 1;
        public static int index320 = 2;
        /**
         * The last index fields, index321 to index329, hold 16 to 24.
         */
        public static int index321 = 16;
        public static int index322 = 17;
        public static int index323 = 18;
        public static int index324 = 19;
        public static int index325 = 20;
        public static int index326 = 21;
        public static int index327 = 22;
        public static int index328 = 23;
        public static int index329 = 24;
        /**
         * 16842931 is 0x010100b3, in the 0x01 package range that Android uses for framework
         * attributes. The same value is the first element of LinearLayoutCompat_Layout.
         */
        public static int[] PlatformAttrOne = {16842931};
        public static int[] PlatformAttrTwo = {16843071};
        /**
         * EmptyAttrs has length 0, so any index applied to it throws, and a loop over it runs no
         * iterations.
         */
        public static int[] EmptyAttrs = new int[0];
        /**
         * listViewAttrs further down holds the same six values in the same order, but it is a
         * separate array object, so changing an element of one leaves the other as it is.
         */
        public static int[] PlatformStateAttrs = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * 16842960 also opens gradientAttrs and is the second element of PopupWindow. 16843161 is
         * the only element of drawableItemAttrs and the first of PlatformQuadAttrs.
         */
        public static int[] PlatformPairAttrs = {16842960, 16843161};
        public static int[] PlatformQuadAttrs = {16843161, 16843849, 16843850, 16843851};
        /**
         * Seven framework ids in ascending order, from 16842804 to 16843667; valid positions are 0
         * to 6.
         */
        public static int[] PlatformTextAttrs = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        /**
         * attrCount is a plain mutable int holding 8; no array in this file has that length.
         */
        public static int attrCount = 8;
        /**
         * 2130903078 is Attr2.resM, copied here as a literal rather than read from the field.
         */
        public static int[] singleAttr = {2130903078};
    /**
     * The values 2114060311 to 2114060313 match Attr2.resJy, resJz and resJA. This array and the
     * twelve group arrays after it, together with pluginAttrs, split the 86 values from 2114060307
     * to 2114060392 with no value left out and none repeated.
     */
    public static int[] idsFirstGroup = {
      2114060311,
      2114060312,
      2114060313
    };
    /**
     * 2114060314, 2114060315, 2114060316 and 2114060319 match Attr2.resJB, resJC, resJD and resJG;
     * 2114060317 and 2114060318 are in idsEighthGroup.
     */
    public static int[] idsSecondGroup = {
      2114060314,
      2114060315,
      2114060316,
      2114060319
    };
    /**
     * The single value 2114060325 matches Attr2.resJM, so index 0 is the only valid position.
     */
    public static int[] idsThirdGroup = {
      2114060325
    };
    /**
     * Seven values matching Attr2.resJH, resJI, resJJ, resJV, resJW, resJX and resKM, in ascending
     * order.
     */
    public static int[] idsFourthGroup = {
      2114060320,
      2114060321,
      2114060322,
      2114060334,
      2114060335,
      2114060336,
      2114060377
    };
    /**
     * Matches Attr2.resJv, resJY, resKc, resKd, resKe and resLb. The last, 2114060392, is the top
     * of the 0x7e02 range.
     */
    public static int[] idsFifthGroup = {
      2114060308,
      2114060337,
      2114060341,
      2114060342,
      2114060343,
      2114060392
    };
    /**
     * Matches Attr2.resKN, resKR, resKS and resKT; valid positions are 0 to 3.
     */
    public static int[] idsSixthGroup = {
      2114060378,
      2114060382,
      2114060383,
      2114060384
    };
    /**
     * Sixteen consecutive values from 2114060353 to 2114060368, matching Attr2.resKo through
     * resKD. Position i holds 2114060353 plus i, so position 15 holds 2114060368.
     */
    public static int[] idsSeventhGroup = {
      2114060353,
      2114060354,
      2114060355,
      2114060356,
      2114060357,
      2114060358,
      2114060359,
      2114060360,
      2114060361,
      2114060362,
      2114060363,
      2114060364,
      2114060365,
      2114060366,
      2114060367,
      2114060368
    };
    /**
     * Nine values matching Attr2.resJE, resJF, resJK, resJL, resJN, resJO, resJP, resJQ and resKK.
     */
    public static int[] idsEighthGroup = {
      2114060317,
      2114060318,
      2114060323,
      2114060324,
      2114060326,
      2114060327,
      2114060328,
      2114060329,
      2114060375
    };
    /**
     * Matches Attr2.resJu, resJw, resKb and resKO. 2114060307 is the lowest of the 86 shared
     * values.
     */
    public static int[] idsNinthGroup = {
      2114060307,
      2114060309,
      2114060340,
      2114060379
    };
    /**
     * Seven consecutive values from 2114060344 to 2114060350, matching Attr2.resKf through resKl.
     */
    public static int[] idsTenthGroup = {
      2114060344,
      2114060345,
      2114060346,
      2114060347,
      2114060348,
      2114060349,
      2114060350
    };
    /**
     * Nine values matching Attr2.resJx, resKn, resKE, resKG and resKU through resKY.
     */
    public static int[] idsEleventhGroup = {
      2114060310,
      2114060352,
      2114060369,
      2114060371,
      2114060385,
      2114060386,
      2114060387,
      2114060388,
      2114060389
    };
    /**
     * Matches Attr2.resJT, resJU, resKH, resKI and resKJ.
     */
    public static int[] idsTwelfthGroup = {
      2114060332,
      2114060333,
      2114060372,
      2114060373,
      2114060374
    };
    /**
     * The single value 2114060351 matches Attr2.resKm, which sits between idsTenthGroup's last
     * value and idsEleventhGroup's 2114060352.
     */
    public static int[] idsThirteenthGroup = {
      2114060351
    };
    /**
     * 2130903097 is Attr2.resAf's value, written again as a literal.
     */
    public static int[] idsGroupSingle = {
      2130903097
    };
    /**
     * Twelve framework ids in ascending order; valid positions are 0 to 11.
     */
    public static int[] GradientColor = {
      16843165,
      16843166,
      16843169,
      16843170,
      16843171,
      16843172,
      16843265,
      16843275,
      16844048,
      16844049,
      16844050,
      16844051
    };
    /**
     * Two framework ids, 16843173 and 16844052, so only positions 0 and 1 are valid.
     */
    public static int[] GradientColorItem = {
      16843173,
      16844052
    };
    /**
     * rN holds the single framework id 16842948; index 0 is its only position.
     */
    public static int[] rN = {
      16842948
    };
    /**
     * Starts with 16842931, the same value held alone by PlatformAttrOne; four elements, positions
     * 0 to 3.
     */
    public static int[] LinearLayoutCompat_Layout = {
      16842931,
      16842996,
      16842997,
      16843137
    };
    /**
     * Two framework ids in ascending order; positions 0 and 1.
     */
    public static int[] ListPopupWindow = {
      16843436,
      16843437
    };
    /**
     * 2114060288 is Attr2.resFK, the first 0x7e02 value, kept here as a one-element literal array.
     */
    public static int[] idsSingleton = {
      2114060288
    };
    /**
     * Six framework ids; 16842960 at position 1 and 16843156 at position 2 also appear in
     * PlatformPairAttrs and PlatformStateAttrs.
     */
    public static int[] PopupWindow = {
      16842766,
      16842960,
      16843156,
      16843230,
      16843231,
      16843232
    };
        /**
         * Ten values matching Attr2.resJR, resJS, resJZ, resKa, resKF, resKL, resKP, resKQ, resKZ
         * and resLa. With the thirteen group arrays above, they account for every value from
         * 2114060307 to 2114060392.
         */
        public static int[] pluginAttrs = new int[]{2114060330, 2114060331, 2114060338, 2114060339, 2114060370, 2114060376, 2114060380, 2114060381, 2114060390, 2114060391};
        /**
         * 2130903457 is Attr2.resHu's value.
         */
        public static int[] popupStateAttrs = new int[]{2130903457};
        /**
         * 2130903295 is Attr2.resDV's value.
         */
        public static int[] scrimInsetsAttrs = new int[]{2130903295};
        /**
         * 2130903100 is Attr2.resAi's value.
         */
        public static int[] scrollingBehaviorAttrs = new int[]{2130903100};
        /**
         * Same six values as PlatformStateAttrs, held in a separate array.
         */
        public static int[] listViewAttrs = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * 16843161 also appears in PlatformPairAttrs and PlatformQuadAttrs; this array is its own
         * object.
         */
        public static int[] drawableItemAttrs = new int[]{16843161};
        /**
         * The 18 values from 2114060289 to 2114060306 in order, matching Attr2.resGC through
         * resGT. Position i holds 2114060289 plus i, so position 17 holds 2114060306.
         */
        public static int[] pluginSequentialAttrs = new int[]{2114060289, 2114060290, 2114060291, 2114060292, 2114060293, 2114060294, 2114060295, 2114060296, 2114060297, 2114060298, 2114060299, 2114060300, 2114060301, 2114060302, 2114060303, 2114060304, 2114060305, 2114060306};
        /**
         * Three framework ids; 16842994 at position 1 is also at position 1 of gradientAttrs.
         */
        public static int[] viewStubAttrs = new int[]{16842754, 16842994, 16843087};
        /**
         * 16842960 also opens PlatformPairAttrs, and 16842994 also appears in viewStubAttrs.
         * 16842995 is found only here.
         */
        public static int[] gradientAttrs = new int[]{16842960, 16842994, 16842995};
    }
}
