/*
 * Orders contacts by their letter field: "@" sorts before every other letter, "#" after every
 * other, and the rest compare as strings, giving "@", "A", "Z", "#".
 */
package com.wz.edu.parent.utils;

import com.wz.edu.parent.bean.ContactInformation;

import java.util.Comparator;

public class PinyinComparator implements Comparator<ContactInformation> {

	@Override
	public int compare(ContactInformation o1, ContactInformation o2) {
		if (o1.letter.equals(o2.letter)) {
			return 0;
		} else if (o1.letter.equals("@") || o2.letter.equals("#")) {
			return -1;
		} else if (o1.letter.equals("#") || o2.letter.equals("@")) {
			return 1;
		} else {
			return o1.letter.compareTo(o2.letter);
		}
	}

}
