/*
 * Converts between Java objects and JSON text through fastjson. Each method catches any exception,
 * logs it with Logger and returns null, so callers must treat null as a failed conversion.
 */
package com.wz.edu.parent.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Json数据解析类
 */
public class JsonUtil {

    /**
     * 对象转json
     * 
     * @param src 传入的java对象
     */
    public static String toJson(Object src) {
    	String json=null;
    	try{
    		json=JSON.toJSONString(src);
    	}catch(Exception e){
    		Logger.e(e);
    	}
        return json;
    }

    /**
     * 对象数组转json
     * 
     * @param list java对象数组
     */
    public static String toJson(List<?> list) {
    	String json=null;
    	try{
    		json=JSON.toJSONString(list);
    	}catch(Exception e){
    		Logger.e(e);
    	}
        return json;
    }

    /**
     * json转对象数组
     * 
     * @param json 传入的json字符串
     * @param clazz 要转化的java对象类型
     */
    public static <T> List<T> parseArray(String json, Class<T> clazz) {
    	List<T> list=null;
    	try{
    		// Expects a JSON array whose elements map to clazz; the error also goes to the Android
    		// log before Logger records it.
    		list=JSON.parseArray(json, clazz);
    	}catch(Exception e){
    		Log.e("ramon", "parseArray: "+e.toString());
    		Logger.e(e);
    	}
        return list;
    }

    /**
     * json转对象
     * 
     * @param json 传入的json字符串
     * @param clazz 要转化的java对象类型
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
    	T object=null;
    	try{
    		// Parses a single JSON object; for array text use parseArray.
    		object= JSON.parseObject(json, clazz);
    	}catch(Exception e){
    		Logger.e(e);
    	}
        return object;
    }
}
