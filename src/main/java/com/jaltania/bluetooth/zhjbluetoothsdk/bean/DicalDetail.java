/*
 * Holds one dial detail: a type code, a code value, an image URL and a template URL, as kept in
 * the details and templates lists of DicalDataBean.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.io.Serializable;

/**
 * Implements Serializable so the lists in DicalDataBean can be serialized together with their
 * elements.
 */
public class DicalDetail implements Serializable {
	public int type;
	public int code;
	public String  imageUrl;
	public String templateUrl;

	public int getCode() {
		return code;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getTemplateUrl() {
		return templateUrl;
	}
	public int getType() {
		return type;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setTemplateUrl(String templateUrl) {
		this.templateUrl = templateUrl;
	}
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "DicalDetail{" +
				"type=" + type +
				", code=" + code +
				", imageUrl='" + imageUrl + '\'' +
				", templateUrl='" + templateUrl + '\'' +
				'}';
	}
}
