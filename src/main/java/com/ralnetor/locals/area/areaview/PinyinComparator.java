package com.ralnetor.locals.area.areaview;

import com.ralnetor.locals.area.AreaBean;

import java.util.Comparator;

/**
 * Orders areas by index letter A-Z with "#" (and any non-letter) last, then by pinyin, then by
 * name.
 */
public class PinyinComparator implements Comparator<AreaBean> {

    @Override
    public int compare(AreaBean o1, AreaBean o2) {
        String l1 = letter(o1.getFirstLetter());
        String l2 = letter(o2.getFirstLetter());
        int byLetter = l1.compareTo(l2);
        if (byLetter != 0) {
            return byLetter;
        }
        int byPinyin = key(o1.getPinyin(), o1.getName()).compareTo(key(o2.getPinyin(), o2.getName()));
        if (byPinyin != 0) {
            return byPinyin;
        }
        return nonNull(o1.getName()).compareTo(nonNull(o2.getName()));
    }

    /**
     * An upper-case letter stays as it is; anything else sorts after "Z".
     */
    private static String letter(String firstLetter) {
        if (firstLetter != null && firstLetter.matches("[A-Z]")) {
            return firstLetter;
        }
        return "~";
    }

    private static String key(String pinyin, String name) {
        if (pinyin != null && pinyin.length() > 0) {
            return pinyin.toLowerCase();
        }
        return PinyinUtils.getPingYin(name).toLowerCase();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
