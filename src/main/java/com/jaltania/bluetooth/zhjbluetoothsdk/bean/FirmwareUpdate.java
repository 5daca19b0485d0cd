/*
 * Holds the result of a firmware update check, filled by Task.checkFirmwareUpdate from JSON keys
 * of the same names. Only fileUrl, version and update have getters; the other fields are read
 * directly.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class FirmwareUpdate {
	public String model;
	public String version;
	public String name;
	public String description;
	public String fileUrl;
	public boolean update;
	/**
	 * Both flags come from the update and forceUpdate booleans in the server reply, and they stay
	 * false until set.
	 */
	public boolean forceUpdate;

	public String getFileUrl() {
		return fileUrl;
	}

	public String getVersion() {
		return version;
	}

	public boolean isUpdate() {
		return update;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		// The model field is printed under the label modle.
		return "FirmwareUpdate{" +
				"modle='" + model + '\'' +
				", version='" + version + '\'' +
				", name='" + name + '\'' +
				", description='" + description + '\'' +
				", fileUrl='" + fileUrl + '\'' +
				", update=" + update +
				", forceUpdate=" + forceUpdate +
				'}';
	}
}
