package com.wz.edu.parent.ui.activity.school.contacts.sortlist;

import java.nio.charset.Charset;

/**
 * Gives the pinyin initial of each character of a name, e.g. "张三" gives "ZS", for sorting the
 * contacts by letter. There is no pinyin dictionary: the letter comes from the character's GB2312
 * code, computed with the JDK's GB2312 charset. Level 1 of GB2312 (0xB0A1-0xD7F9, the 3755
 * common hanzi) is ordered by pinyin, so each initial owns one code range, which starts at the
 * code of the first level-1 character with that initial (ANCHORS).
 * Covered: those 3755 characters, each under the one reading GB2312 files it by, so a polyphonic
 * character may get the wrong initial for a name (单 as the surname Shan gives D, 重 gives Z); no
 * hanzi starts with I, U or V. Not covered: GB2312 level 2 (0xD8A1-0xF7FE, ordered by radical),
 * characters outside GB2312, and symbols; those are copied as they are, so a name starting with
 * one sorts under "#". ASCII is copied as it is.
 */
public class CharacterParser {

    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /**
     * The first level-1 character of each initial in LETTERS: 啊 a, 芭 ba, 擦 ca, ... 匝 za.
     */
    private static final String ANCHORS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    /**
     * 座, the last level-1 character.
     */
    private static final char LEVEL1_LAST = '座';

    private static final Charset GB2312 = Charset.forName("GB2312");
    private static CharacterParser instance;

    private final int[] rangeStarts = new int[ANCHORS.length()];
    private final int level1End;

    private CharacterParser() {
        for (int i = 0; i < ANCHORS.length(); i++) {
            rangeStarts[i] = gbCode(ANCHORS.charAt(i));
        }
        level1End = gbCode(LEVEL1_LAST);
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * The initials of chinese, one per character; characters outside level 1 are copied.
     */
    public String getSelling(String chinese) {
        StringBuilder sb = new StringBuilder(chinese.length());
        for (int i = 0; i < chinese.length(); i++) {
            char c = chinese.charAt(i);
            int code = c < 0x80 ? -1 : gbCode(c);
            if (code < rangeStarts[0] || code > level1End) {
                sb.append(c);
                continue;
            }
            int letter = rangeStarts.length - 1;
            while (code < rangeStarts[letter]) {
                letter--;
            }
            sb.append(LETTERS.charAt(letter));
        }
        return sb.toString();
    }

    /**
     * The two GB2312 bytes as one number, or -1 when the character has no double-byte code
     * (unmappable characters encode to a single '?').
     */
    private static int gbCode(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return -1;
        }
        return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
    }
}
