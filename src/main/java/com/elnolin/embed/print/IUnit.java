/*
 * A printable piece that writes itself to a stream through a provider.
 */
package com.elnolin.embed.print;

import java.io.OutputStream;

/**
 * One piece of a line: text or a command wrapping other units.
 */
public interface IUnit {

    void print(OutputStream os, ICommonProvider provider);
}
