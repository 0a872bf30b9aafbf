/*
 * Thin wrappers over fastjson that convert JSON text to objects or lists and objects to JSON text.
 * They return null both for null input and when parsing or serialising throws.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonConverter {

	/**
	 * Used only by fromJsonList when logging a failure.
	 */
	private static final String TAG = JsonConverter.class.getSimpleName();
	
	public static <T> T fromJson(String json, Class<T> clz){
		if(json==null){
			return null;
		}
		
		T t = null;
		try {
			// The exception is printed, not rethrown, so callers must check for null to detect bad
			// JSON.
			t = JSON.parseObject(json, clz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return t;
	}

	public static String toJson(Object object){
		if(object==null){
			return null;
		}
		
		String json = null;
		try {
			json = JSON.toJSONString(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Same null rules; failures go to LogUtil rather than the stack trace.
	 */
	public static <T> List<T> fromJsonList(String json,Class<T> clz){
		if(json==null){
			return null;
		}
		
		List<T> jsonList = null;
		try {
			jsonList = JSON.parseArray(json, clz);
		} catch (Exception e) {
			LogUtil.log(TAG, e.toString());
		}
		return jsonList;
	}
}
