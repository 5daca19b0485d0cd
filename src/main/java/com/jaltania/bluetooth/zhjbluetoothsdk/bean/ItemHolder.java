/*
 * Holds one CountItem and a list of CountItem objects; the setters keep the given references, and
 * the getters return them uncopied.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;

public class ItemHolder {
	public CountItem item;
	public List<CountItem> items;

	public CountItem getItem() {
		return item;
	}

	public List<CountItem> getItems() {
		return items;
	}

	public void setItem(CountItem item) {
		this.item = item;
	}

	public void setItems(List<CountItem> items) {
		this.items = items;
	}
}
