/*
 * Groups an adapter id, a shape code and a size string with two lists of DicalDetail, details and
 * templates, into one Serializable object. Getters and setters hand the list references over as
 * is, without copying.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and changing
 * fields breaks reading earlier serialized data. The lists serialize only if their implementation
 * class is serializable.
 */
public class DicalDataBean  implements Serializable{
	public int adapterId;
	public int shape;
	public String dialSizeString;
	public List<DicalDetail> details;
	public List<DicalDetail> templates;
	public int getAdapterId() {
		return adapterId;
	}
	public List<DicalDetail> getDetails() {
		return details;
	}
	public String getDialSizeString() {
		return dialSizeString;
	}
	public int getShape() {
		return shape;
	}
	public List<DicalDetail> getTemplates() {
		return templates;
	}
	public void setAdapterId(int adapterId) {
		this.adapterId = adapterId;
	}
	public void setDetails(List<DicalDetail> details) {
		this.details = details;
	}
	public void setDialSizeString(String dialSizeString) {
		this.dialSizeString = dialSizeString;
	}
	public void setShape(int shape) {
		this.shape = shape;
	}
	public void setTemplates(List<DicalDetail> templates) {
		this.templates = templates;
	}

	@Override
	public String toString() {
		return "DicalDataBean{" +
				"adapterId=" + adapterId +
				", shape=" + shape +
				", dialSizeString='" + dialSizeString + '\'' +
				", details=" + details +
				", templates=" + templates +
				'}';
	}
}
