package app.prefs;

import app.build.config.StringCipher;
import app.util.AppUtils;

import java.io.File;

public final class PropertyReader {
	/**
	 * 根据属性名取属性值
	 * @param propertyName 要取属性名
	 * @return 属性值
	 * 1.先取系统属性，再从文件获取
	 */
	public static String readProperty(String propertyName) {
		String propertyValue = getPropertyValueFromSystem(propertyName);
		
		if(AppUtils.isBlank(propertyValue)){
			propertyValue = getPropertyValueFromFile(propertyName);
		}
		
		return propertyValue;
	}
	
	/**
	 * 读取该系统属性
	 * @param strKey 属性名
	 * @return 属性值
	 */
	private static String getPropertyValueFromSystem(String strKey) {
		String value = "";
		try {
			value = System.getProperty(strKey);
		} catch (Throwable t) {
		}
		return value;
	}
	
	/**
	 * 根据属性名从文件取属性值
	 * @param strKey 属性名
	 * @return 属性值
	 */
	private static String getPropertyValueFromFile(String strKey) {
		
		//根据key值从系统文件中获取
	    String filePath = new StringBuilder()
	    .append(StringCipher.decode(""))
	    .append(File.separator).append(strKey).toString();
	    
		return PropertyFileReader.read(filePath);
	}
}
