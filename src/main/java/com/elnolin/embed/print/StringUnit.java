/*
 * Writes its text straight to the stream as bytes in the given charset, with no provider wrapping;
 * a null charset keeps DEFAULT_CHARSET.
 */
package com.elnolin.embed.print;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class StringUnit implements IUnit {
	private String content;
	private static final String DEFAULT_CHARSET = "";
	private String charset = DEFAULT_CHARSET;

	public StringUnit(String content, String charset) {
		this.content = content;
		if (charset != null) {
			this.charset = charset;
		}
	}

	@Override
	public void print(OutputStream os, ICommonProvider provider) {
		try {
			os.write(this.content.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			// Both an unknown charset and a write failure are wrapped in PrintException; the first
			// reports the charset and the second reports the content.
			throw new PrintException("MULTI_003313" + "," + "MULTI_003249" + "="
					+ charset, e);
		} catch (IOException e) {
			throw new PrintException("MULTI_003313" + "," + "MULTI_003314" + "="
					+ content, e);
		}
	}

}
