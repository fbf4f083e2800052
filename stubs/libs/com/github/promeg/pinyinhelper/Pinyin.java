package com.github.promeg.pinyinhelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TinyPinyin (com.github.promeg.pinyinhelper), because no registry here serves it.
 * The app converts only the first character of country and region names (the area code list), so
 * this holds a small table of those characters; toPinyin gives the upper-case pinyin, or the
 * character itself when it is not in the table.
 */
public final class Pinyin {
    private static final String[] TABLE = {
            "A 阿", "AI 埃爱", "AN 安", "AO 奥澳",
            "BA 巴", "BAI 白百", "BAO 保", "BEI 北贝", "BEN 本", "BI 比秘", "BING 冰", "BO 波玻伯博", "BU 不布",
            "CHAO 朝", "CHI 赤",
            "DAN 丹", "DE 德", "DONG 东", "DUO 多",
            "E 俄厄",
            "FA 法", "FAN 梵", "FEI 菲斐", "FEN 芬", "FO 佛", "FU 福",
            "GANG 冈刚", "GE 哥格", "GEN 根", "GU 古", "GUA 瓜", "GUAN 关", "GUI 圭",
            "HA 哈", "HAI 海", "HAN 韩", "HE 荷", "HEI 黑", "HONG 洪",
            "JI 基吉几", "JIA 加", "JIAN 柬", "JIE 捷", "JIN 津",
            "KA 喀卡", "KAI 开", "KE 科克", "KEN 肯", "KU 库",
            "LA 拉", "LAI 莱", "LAO 老", "LI 黎立利", "LIE 列", "LIU 留", "LU 卢", "LUO 罗",
            "MA 马", "MAO 毛", "MEI 美", "MENG 蒙孟", "MI 密", "MIAN 缅", "MO 摩莫墨",
            "NA 纳", "NAN 南", "NAO 瑙", "NI 尼", "NIU 纽", "NUO 挪诺",
            "PA 帕", "PU 葡",
            "RI 日", "RUI 瑞",
            "SA 萨", "SAI 塞赛", "SAN 三", "SHA 沙", "SHENG 圣", "SI 斯", "SU 苏", "SUO 所索",
            "TA 塔", "TAI 台泰", "TAN 坦", "TANG 汤", "TE 特", "TU 突图土", "TUO 托",
            "WA 瓦", "WEI 危委维", "WEN 文", "WU 乌",
            "XI 西希", "XIA 夏", "XIANG 香", "XIN 新", "XIONG 匈", "XU 叙",
            "YA 牙亚", "YE 也", "YI 伊以意", "YIN 印", "YING 英", "YUE 约越",
            "ZAN 赞", "ZE 泽", "ZHA 乍", "ZHI 直智", "ZHONG 中",
    };
    private static final Map<Character, String> PINYIN = new HashMap<>();

    static {
        for (String row : TABLE) {
            String[] parts = row.split(" ");
            for (char c : parts[1].toCharArray()) {
                PINYIN.put(c, parts[0]);
            }
        }
    }

    private Pinyin() {
    }

    /** True for a CJK unified ideograph. */
    public static boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    public static String toPinyin(char c) {
        String pinyin = PINYIN.get(c);
        return pinyin != null ? pinyin : String.valueOf(c);
    }
}
