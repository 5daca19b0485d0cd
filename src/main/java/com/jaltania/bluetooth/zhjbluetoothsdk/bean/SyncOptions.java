/*
 * Offers callbacks that take a single int, a list of ints or a set of ints. Every body is empty,
 * so a call has no effect unless a subclass overrides it.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

import java.util.List;
import java.util.Set;

public class SyncOptions {

	public void onCodeB(int sdate){

	};
	public void onCodeC(int sdate){

	};
	public void onCodeE(int sdate){

	};
	public void onCodeF(int sdate){

	};
	public void onCodeH(int sdate){

	};
	public void onCodeI(int sdate){

	};

	public void onListA(List<Integer> sdate){

	};
	public void onListD(List<Integer> sdate){

	};
	public void onSetG(Set<Integer> sdate){

	};




}
