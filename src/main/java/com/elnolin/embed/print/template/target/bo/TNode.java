package com.elnolin.embed.print.template.target.bo;

/**
 * 这里代表的一个完整的最终模板的节点，
 * <li> 这里代表的是最小一个最终节点的定义，不会被拆分了
 */
public class TNode {

    // 命令
    private String cmd;
    // 文字
    private String text;
    // 前置空格个数
    private int preSpace;
    // 尾部空格个数
    private int endSpace;
    // 对齐类型
    private int alignType;

    // 构造函数
    public TNode(String cmd, String text, int aligntype) {
        // This form leaves both pads at 0 and is used for pieces that need no padding.
        this.cmd = cmd;
        this.text = text;
        this.alignType = aligntype;
    }
    // 构造函数
    public TNode(String cmd, String text, int preSpace, int endSpace, int alignType) {
        this.cmd = cmd;
        this.text = text;
        this.preSpace = preSpace;
        this.endSpace = endSpace;
        this.alignType = alignType;
    }

    // ////////////////////// getters() /////////////////////
    public String getCmd() {
        return cmd;
    }
    public String getText() {
        return text;
    }
    // ////////////////////// setters() /////////////////////
    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
    public void setText(String text) {
        this.text = text;
    }
    /**
     * @return the preSpace
     */
    public int getPreSpace() {
        return preSpace;
    }

    /**
     * @param preSpace
     *            the preSpace to set
     */
    public void setPreSpace(int preSpace) {
        this.preSpace = preSpace;
    }

    /**
     * @return the endSpace
     */
    public int getEndSpace() {
        return endSpace;
    }

    /**
     * @param endSpace
     *            the endSpace to set
     */
    public void setEndSpace(int endSpace) {
        this.endSpace = endSpace;
    }

    /**
     * @return the alignType
     */
    public int getAlignType() {
        return alignType;
    }

    /**
     * @param alignType the alignType to set
     */
    public void setAlignType(int alignType) {
        this.alignType = alignType;
    }
}
