/*
 * Translates Chinese weather description strings into integers through two independent lookups: a
 * category code and an icon number. Both match the whole string exactly, several descriptions
 * share each number, and unrecognized text gives 1 in each. The two tables use different numbering
 * and accept different strings, so a code cannot stand in for an icon; for example 晴 gives code 1
 * but icon 6.
 */
package com.ixrorio.tiyu.history;

public class WeatherCodeMapper {
    /**
     * Groups descriptions by kind and strength: 小雨, 小阵雨 and 局部阵雨 all return 4, while 大雨 returns 6.
     * A null argument throws NullPointerException from the string switch, and any variant spelling
     * or extra space counts as unknown.
     */
    public static int mapWeatherToCode(String weatherDesc) {
        switch (weatherDesc) {
            case "晴":
            case "大部晴朗":
                return 1;
            case "多云":
            case "少云":
                return 3;
            case "阴":
                return 2;
            case "小雨":
            case "小到中雨":
            case "小阵雨":
            case "局部阵雨":
                return 4;
            case "中雨":
            case "中到大雨":
            case "雨":
                return 5;
            case "强阵雨":
            case "暴雨":
            case "特大暴雨":
            case "大到暴雨":
            case "大暴雨":
            case "大雨":
                return 6;
            case "阵雨":
            case "雷阵雨":
                return 7;
            case "小雪":
            case "小阵雪":
            case "小到中雪":
            case "阵雪":
                return 8;
            case "雪":
            case "中雪":
                return 9;
            case "大雪":
            case "暴雪":
                return 10;
            case "冻雨":
            case "雨夹雪":
                return 11;
            case "雾":
            case "冻雾":
            case "霾":
                return 12;
            case "冰雹":
            case "冰针":
            case "冰粒":
                return 13;
            case "雷阵雨伴有冰雹":
                return 14;
            case "扬沙":
            case "沙尘暴":
            case "强沙尘暴":
            case "浮尘":
            case "尘卷风":
                return 15;
            case "热带风暴":
                return 16;
            case "风":
                return 17;
            case "大风":
                return 18;
            case "狂风":
                return 19;
            case "龙卷风":
                return 20;
            case "雷电":
                return 21;
            case "雷暴":
                return 22;
            // Unknown text returns 1, the same value as 晴, so an unmatched description cannot be
            // told apart from 晴 by the result. Strings that only mapWeatherToIcon lists, such as
            // 阴天 or 台风, end up here.
            default:
                return 1;
        }
    }

    /**
     * Uses its own numbering, not that of mapWeatherToCode, and accepts extra strings: 阴天 returns
     * 4 here but gets the default 1 from mapWeatherToCode.
     */
    public static int mapWeatherToIcon(String weatherDesc) {
        switch (weatherDesc) {
            case "晴":
            case "大部晴朗":
                return 6;
            case "多云":
            case "少云":
                return 5;
            case "阴":
            case "阴天":
                return 4;

            case "小雪":
            case "小阵雪":
            case "小到中雪":
            case "阵雪":
                return 11;
            case "雪":
            case "中雪":
                return 12;
            case "大雪":
            case "暴雪":
                return 13;

            case "小雨":
            case "小到中雨":
            case "小阵雨":
            case "局部阵雨":
                return 1;
            case "中雨":
            case "雨":
            case "中到大雨":
                return 2;
            case "大雨":
            case "强阵雨":
            case "暴雨":
            case "特大暴雨":
            case "大到暴雨":
            case "大暴雨":
                return 3;

            case "阵雨":
            case "雷阵雨":
            case "雷雨":
                return 9;

            case "雾":
            case "冻雾":
            case "雾霾":
            case "霾":
                return 7;

            case "台风":
                return 8;

            case "冻雨":
            case "雨夹雪":
                return 14;

            case "冰雹":
            case "冰针":
            case "冰粒":
                return 10;
            // Matching uses the whole string, so this combined description gets 16 rather than the
            // 10 of the hail group.
            case "雷阵雨伴有冰雹":
            case "雪加冰雹":
                return 16;

            case "扬沙":
            case "沙尘暴":
            case "强沙尘暴":
            case "浮尘":
            case "尘卷风":
                return 15;
            case "狂风":
                return 17;
            case "大风":
                return 18;
            case "小风":
                return 19;
            case "龙卷风":
                return 20;
            case "热带风暴":
                return 21;
            case "雷电":
                return 22;
            case "雷暴":
            case "猛烈雷暴":
                return 23;
            // Unmatched text returns 1, the same icon as 小雨. Plain 风 also lands here, because only
            // 小风, 大风 and 狂风 are listed, even though mapWeatherToCode maps 风 to 17.
            default:
                return 1;
        }
    }
}
