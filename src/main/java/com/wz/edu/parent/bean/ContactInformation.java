package com.wz.edu.parent.bean;

/**
 * One entry of the class contact list (emp/contacts). letter is not sent by the server: the
 * contact screen fills it from the pinyin of realName ("#" when it is not A to Z).
 */
public class ContactInformation {

    public String realName;
    public String mobile;
    public String letter;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
