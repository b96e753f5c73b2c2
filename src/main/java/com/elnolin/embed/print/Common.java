/*
 * Holds a named pair of begin and end byte sequences plus optional child Commons, so callers can
 * bracket their output. printBegin writes its own begin bytes and then each child's begin bytes;
 * printEnd writes each child's end bytes and then its own end bytes. Children are visited in list
 * order both times, not in reverse. Null or empty arrays and null or empty child lists are
 * skipped, and any IOException becomes a PrintException that carries the cmd.
 */
package com.elnolin.embed.print;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class Common {
	private String cmd;
	private byte[] begin;
	private byte[] end;
	private List<Common> childList = null;

	/**
	 * Leaves begin and end null, so only the children write anything.
	 */
	public Common(String cmd, List<Common> childList) {
		this.cmd = cmd;
		this.childList = childList;
	}

	
	public Common(String cmd, byte[] begin, byte[] end) {
		this.cmd = cmd;
		this.begin = begin;
		this.end = end;
	}

	public Common(String cmd, byte[] begin, byte[] end, List<Common> childList) {
		this.cmd = cmd;
		this.begin = begin;
		this.end = end;
		this.childList = childList;
	}

	public byte[] getBegin() {
		return begin;
	}

	public void setBegin(byte[] begin) {
		this.begin = begin;

	}

	public byte[] getEnd() {
		return end;
	}

	public void setEnd(byte[] end) {
		this.end = end;
	}

	public void printBegin(OutputStream os) {
		try {
			if (begin != null && begin.length > 0) {
				os.write(begin);
			}
			if(this.childList!= null && !this.childList.isEmpty()){
				for (Common tmp:this.childList) {
					tmp.printBegin(os);
				}
			}
		} catch (IOException e) {
			throw new PrintException("MULTI_003311" + ",CMD=" + this.cmd, e);
		}
	}

	public void printEnd(OutputStream os) {
		if(this.childList!= null && !this.childList.isEmpty()){
			for (Common tmp:this.childList) {
				tmp.printEnd(os);
			}
		}
		try {
			if (end != null && end.length > 0) {
				os.write(end);
			}
		} catch (IOException e) {
			throw new PrintException("MULTI_003312" + ",CMD=" + this.cmd, e);
		}
	}

}
