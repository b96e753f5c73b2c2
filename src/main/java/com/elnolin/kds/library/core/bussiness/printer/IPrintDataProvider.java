/*
 * Contract for objects that put their print data into a PrintBuilder.
 */
package com.elnolin.kds.library.core.bussiness.printer;

import com.elnolin.embed.print.template.PrintBuilder;

import java.io.Serializable;

public interface IPrintDataProvider extends Serializable{

    void write(PrintBuilder builder);
}
