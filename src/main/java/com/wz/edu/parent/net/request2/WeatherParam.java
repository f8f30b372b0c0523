/*
 * Names the "weather/list" endpoint and adds no fields of its own.
 */
package com.wz.edu.parent.net.request2;

import com.wz.edu.parent.net.RequestParam;

/**
 * 获取天气列表
 */
public class WeatherParam extends RequestParam {
    @Override
    public String api() {
        return "weather/list";
    }

}
