/*
 * Something printable that writes its bytes to a stream using a provider's printer commands.
 */
package com.elnolin.embed.print;

import java.io.OutputStream;

/**
 * A printable block (a bill or a line) that writes its bytes through the provider's commands.
 */
public interface IPrint {

    void print(OutputStream os, ICommonProvider provider);
}
