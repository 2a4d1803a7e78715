/*
 * Record of one effect use: effect id, count, local flag and state, each set through its own
 * setter with no getters here.
 */
package com.xw.bean;

/**
 * How an effect was used in a wallpaper, for the usage statistics.
 */
public class TxUseInfo {
	private int txId;
	private int num;
	private int local;
	private int state;

	public void setTxId(int txId) {
		this.txId = txId;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setLocal(int local) {
		this.local = local;
	}

	public void setState(int state) {
		this.state = state;
	}
}
