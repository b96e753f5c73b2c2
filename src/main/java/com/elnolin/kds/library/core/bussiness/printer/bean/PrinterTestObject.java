/*
 * Carries the sample content for a printer test page: a type string given at construction, text
 * labels for double-width, double-height and normal characters, and dash rows of several lengths.
 * The constructor stores the type and then calls initResource once to fill the labels. Every field
 * has a setter, so callers can replace any text before printing, and the class is Serializable.
 */
package com.elnolin.kds.library.core.bussiness.printer.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class PrinterTestObject implements Serializable {

	/**
	 * A fixed version id keeps serialized forms readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String w2h2;
	private String w2;
	private String h2;
	private String h2w2;
	private String comm;
	private String type;
	/**
	 * Dash separator rows of differing lengths; they are fixed defaults, not computed from any
	 * paper width.
	 */
	private String s32 = "--------------------------------";
	private String s33 = "---------------------------------";
	private String s42 = "------------------------------------------";
	private String s48 = "------------------------------------------------";
	private String s64 = "----------------------------------------------------------------";

	public PrinterTestObject(String type) {
		this.type = type;
		initResource();
	}

	private void initResource() {
		// w2h2 and h2w2 hold the same label text.
		w2h2 = "倍宽倍高";
		w2 = "倍宽";
		h2 = "倍高";
		h2w2 = "倍宽倍高";
		comm = "普通字符";
	}
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getW2h2() {
		return w2h2;
	}

	public void setW2h2(String w2h2) {
		this.w2h2 = w2h2;
	}

	public String getW2() {
		return w2;
	}

	public void setW2(String w2) {
		this.w2 = w2;
	}

	public String getH2() {
		return h2;
	}

	public void setH2(String h2) {
		this.h2 = h2;
	}

	public String getH2w2() {
		return h2w2;
	}

	public void setH2w2(String h2w2) {
		this.h2w2 = h2w2;
	}

	public String getComm() {
		return comm;
	}

	public void setComm(String comm) {
		this.comm = comm;
	}

	public String getS32() {
		return s32;
	}

	public void setS32(String s32) {
		this.s32 = s32;
	}

	public String getS33() {
		return s33;
	}

	public void setS33(String s33) {
		this.s33 = s33;
	}

	public String getS42() {
		return s42;
	}

	public void setS42(String s42) {
		this.s42 = s42;
	}

	public String getS48() {
		return s48;
	}

	public void setS48(String s48) {
		this.s48 = s48;
	}

	public String getS64() {
		return s64;
	}

	public void setS64(String s64) {
		this.s64 = s64;
	}


}
