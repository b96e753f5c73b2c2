/*
 * A blank layout node: empty strings and zeros except the given width, all passed to TNode.
 */
package com.elnolin.embed.print.template.target.bo;

/**
 * A blank cell that keeps a column's width on rows where the column has no text.
 */
public class TEmptyNode extends TNode {

    public TEmptyNode(int width) {
        super("", "", 0, width, 0);
    }
}
