/*
 * Holds check-in and check-out times, a head image and a remark for one student at one school.
 */
package com.wz.edu.parent.bean;

public class CardRecord {

    public String checkInTime;
    public String checkOutTime;
    public String headImaegUrl;
    public String remark;
    public int schoolId;
    public int studentId;
}
