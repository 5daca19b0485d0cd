/*
 * Carries one online dial entry built by Task.fetchDials, which fills every field except order
 * from the server JSON. It also splits the size string into dialWight and dialHeight. Fields are
 * public, and only some of them have getters.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class DialCenterDetail {
	public int id;
	public int adapterId;
	public int customId;
	public String fileUrl;
	public String name;
	public String picUrl;
	public int order;
	/**
	 * Width and height come from a size string such as 240*280, giving dialWight 240 and
	 * dialHeight 280.
	 */
	public int dialWight;
	public int dialHeight;

	public int getAdapterId() {
		return adapterId;
	}
	public int getCustomId() {
		return customId;
	}
	public String getFileUrl() {
		return fileUrl;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setAdapterId(int adapterId) {
		this.adapterId = adapterId;
	}
	public void setCustomId(int customId) {
		this.customId = customId;
	}

	public void setDialHeight(int dialHeight) {
		this.dialHeight = dialHeight;
	}
	public void setDialWight(int dialWight) {
		this.dialWight = dialWight;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	@Override
	public String toString() {
		// Prints all nine fields; order has no setter, so it shows 0 unless written directly.
		return "DialCenterDetail{" +
				"id=" + id +
				", adapterId=" + adapterId +
				", fileUrl='" + fileUrl + '\'' +
				", name='" + name + '\'' +
				", picUrl='" + picUrl + '\'' +
				", order=" + order +
				", customId=" + customId +
				", dialWight=" + dialWight +
				", dialHeight=" + dialHeight +
				'}';
	}
}
