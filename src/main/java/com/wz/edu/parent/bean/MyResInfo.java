/*
 * A page of ResourceDetail entries with a total count.
 */
package com.wz.edu.parent.bean;

import java.util.List;

public class MyResInfo{

    public int totalCount;

    public List<ResourceDetail> content;


}
