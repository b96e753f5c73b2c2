/*
 * Parses one template segment (a command string plus its text) into print settings, and later into
 * fixed-width pieces. The constructors strip the red tag and call parseLengthAndWidthMultiple.
 * That method reads the width multiple (w digit), the alignment (ac or ar) and the column width (p
 * digits, where p0 means auto width), and cuts the alignment and length tags out of cmd. SLine may
 * then call changeWidth, after which processMultiLine splits the text into TNode pieces that fill
 * the width, padding the last piece by alignment. getShowLineNumber and getNodes give results only
 * after processMultiLine has run.
 */
package com.elnolin.embed.print.template.source.bo;

import com.elnolin.embed.print.PrintException;
import com.elnolin.embed.print.template.target.bo.TNode;
import com.elnolin.embed.print.template.utils.CountryCharTypeUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 打印模板基础数据模型--节点
 *
 * <p>节点是模板命令与文本集合
 * <br>
 *
 * <p>尺寸设置直接是长度字符，如<code>p100</code><br>
 * 对齐方式：居中<code>ac</code>、右对齐<code>ar</code>，默认左对齐<br>
 *
 * <p><code>p0</code>表示自定义宽度
 */
public class SNode {
    // 颜色，只有行层面有用，节点层面无效
    private static final String COLOR_RED = "cr";
    // 对齐标记
    private static final String TAG_CENTER = "c";
    private static final String TAG_RIGHT = "r";
    // 对齐类型
    private static final int ALIGN_LEFT = 0;
    /**
     * alignType codes are 0 for left (the default), 1 for center and 2 for right. Center has no
     * named constant and is handled as the switch's default case.
     */
    private static final int ALIGN_RIGHT = 2;

    // 默认宽度倍数
    private static final int DEFAULT_WIDTH_MULTIPLE = 1;

    // 模板命令内容
    private String cmd;
    // 命令的内容，是一个节点的模板内容
    private String text;
    // 节点宽度
    private int width;
    // 节点宽度是否手动设置的
    // 如果是true，就按设置的width为准
    // 如果是false，则按实际text的宽度
    private boolean isWidthSetted = false;
    // 自动宽度的节点
    private boolean isAutoWidth = false;
    // 文字是否是红色
    private boolean isRed = false;

    // 打印模板中的length是按字节来的
    // 这是每个字符占了多少列（字节），默认是1，如果是2，就是字符和字节1：2
    private int widthMultiple = DEFAULT_WIDTH_MULTIPLE;
    // 字体对齐左0，中1，右2
    private int alignType = 0;

    /**
     * Characters above this value count twice when supportDoubleCharset is set and the char type
     * is not Thai.
     */
    private static final int DOUBLE_SPLIE = 127;
    // 是否支持cmd指定的模版（w2表示字体占两个字节）
    private boolean isAllowWidthMultiple = true;

    // 是否支持全角模式，支持的话全角占两个字节
    private boolean supportDoubleCharset;

    // 多行时该节点的内容
    private List<TNode> nodeList;

    // 字宽类型：0正常，1泰文
    private int charType = 0;

    /**
     * Commands without w2 or h2 get :fd appended first, and then the cr tag is removed along with
     * an optional preceding colon. For example, "p10:cr" becomes "p10:cr:fd" and then "p10:fd". A
     * null text becomes empty.
     */
    public SNode(String cmd, String text, boolean isAllowWidthMultiple, boolean supportDoubleCharset, int charType) {
        this.cmd = cmd;
        this.charType = charType;
        // 字号w1,w2处理
        // 如果模板命令行w2或者h2，就不指定填充方式
        // fd表示填充字符方式 f首字
        // d其他用空格不过拉伸处理
        if (!cmd.contains("w2") && !cmd.contains("h2")) {
            this.cmd = this.cmd + ":fd";
        }
        if (this.cmd.indexOf(COLOR_RED) != -1) {
            isRed = true;
            this.cmd = this.cmd.replaceAll("[:]?" + COLOR_RED, "");
        }
        this.text = text;
        if (this.text == null) {
            this.text = "";
        }
        this.isAllowWidthMultiple = isAllowWidthMultiple;
        this.supportDoubleCharset = supportDoubleCharset;
        parseLengthAndWidthMultiple();
    }

    /**
     * Uses the fixed command fd, so there is no width tag, alignment or red flag. The width is the
     * text's GB2312 byte length, with the multiple staying 1.
     */
    public SNode(String text, boolean isAllowWidthMultiple, boolean supportDoubleCharset, int charType) {
        // 防止请为空
        cmd = "fd";
        this.text = text;
        if (this.text == null) {
            this.text = "";
        }
        this.charType = charType;
        this.isAllowWidthMultiple = isAllowWidthMultiple;
        this.supportDoubleCharset = supportDoubleCharset;
        parseLengthAndWidthMultiple();
    }

    // ////////////////////// public function /////////////////////
    /**
     * 处理多行内容
     */
    public void processMultiLine() {
        // 初始化节点
        nodeList = new ArrayList<TNode>();
        // 如果模板中没有指定长度，就不用多行拆分
        if (!isWidthSetted && !widthChanged) {
            // With no p tag and no changeWidth call, the whole text becomes one unpadded piece.
            TNode node = new TNode(cmd, text, alignType);
            nodeList.add(node);
            return;
        }
        // 虚线是支持多行问题
        boolean isDashLine = ("{-}+").equals(text);
        char[] ca = text.toCharArray();
        // 当前行字符
        StringBuilder sb = new StringBuilder();
        // 最大宽度
        int max = this.width;
        // 当前行的宽度
        int currentLength = 0;
        // cmd，文字，前置空白、末尾空白
        if (isDashLine) {
            // The literal text {-}+ becomes one piece of dashes: width divided by widthMultiple,
            // rounded up. For example, width 9 with multiple 2 gives 5 dashes.
            for (int j = 0; j < max; j += this.widthMultiple) {
                sb.append('-');
            }
            TNode node = new TNode(cmd, sb.toString(), alignType);
            nodeList.add(node);
            return;
        }

        // Each character adds widthMultiple columns, and adds it again if it is above 127 while
        // double charset is on. In Thai mode, only characters accepted by isThaiOccupyWidth add
        // columns. Example with width 5, multiple 1 and double charset: in "abcd中" the count is 4
        // after d, and 中 takes it to 6. So "abcd" is emitted with 1 trailing space, and 中 opens
        // the next piece at 2 columns.
        for (char c : ca) {
            /**
             * 泰文模拟数字可以不占用字符长度 以下字符不占用字符长度
             * 　0xe31 0xe47 0xe34 0xe35 0xe36 0xe37 0xe38 0xe39 0xe4c 0xe4d 0xe4e
             * 0xe48 0xe49 0xe4a 0xe4b
             **/
            // 全角支持两个字节，泰语支持一个字节
            int prevLength = currentLength;
            if (charType != CountryCharTypeUtils.THAI_CHAR_TYPE) {
                // 正常模式
                currentLength += this.widthMultiple;
                if (c > DOUBLE_SPLIE && this.supportDoubleCharset) {
                    currentLength += this.widthMultiple;
                }
            } else {
                // 泰文模式: 上下字符不占字宽。
                if (CountryCharTypeUtils.isThaiOccupyWidth(c)) {
                    currentLength += this.widthMultiple;
                }
            }
            // 换行
            if (currentLength > max) {
                // 换行处理
                TNode node = new TNode(cmd, sb.toString(), 0, max - prevLength, alignType);
                // The overflowing character is left out of this piece, which gets trailing spaces
                // for its unused columns; that character opens the next piece.
                nodeList.add(node);
                sb = new StringBuilder();
                sb.append(c);
                // The new piece's count uses the normal rule, even in Thai mode.
                currentLength = this.widthMultiple;
                if (c > DOUBLE_SPLIE && this.supportDoubleCharset) {
                    currentLength += this.widthMultiple;
                }
            } else if (currentLength == max) {
                // An exact fit ends the piece with no padding and resets the count, so text that
                // fills the width exactly leaves no padded final piece.
                sb.append(c);
                TNode node = new TNode(cmd, sb.toString(), alignType);
                nodeList.add(node);
                sb = new StringBuilder();
                currentLength = 0;
            } else {
                sb.append(c);
            }

        }
        // Only the final partial piece is aligned; earlier pieces are either full or carry
        // trailing spaces. Empty text with a width set produces no pieces.
        if (currentLength != 0) {
                switch (alignType) {
                    case ALIGN_LEFT :
                        TNode node = new TNode(cmd, sb.toString(), 0, max - currentLength, alignType);
                        nodeList.add(node);
                        break;
                    case ALIGN_RIGHT :
                        TNode nodeRight = new TNode(cmd, sb.toString(), max - currentLength, 0, alignType);
                        nodeList.add(nodeRight);
                        break;
                    default:
                        // 中间对齐
                        int differLength = max - currentLength;
                        // Center alignment puts the odd column at the end: with max 10 and 7 used,
                        // there is 1 leading and 2 trailing spaces.
                        int beginText = differLength / 2;
                        int endText = differLength - beginText;
                        TNode nodeCenter = new TNode(cmd, sb.toString(), beginText, endText, alignType);
                        nodeList.add(nodeCenter);
                        break;
                }
        }

    }

    // ////////////////////// private function /////////////////////
    /**
     * 分析并处理cmd是否有相关的文件长度的标记
     *
     * <p>如果有，则把长度标记从cmd中删除
     * <br>如果没有则保留原标记，因为软键盘等是需要长度标记的
     * <br>该方法对width与isWidthSetted有关联，所以需要该方法
     */
    private String parseLengthAndWidthMultiple() {
        // step1: 先解析字宽度
        Matcher matcher = WIDTH_MULTIPLE_PATTERN.matcher(cmd);
        StringBuilder sb = new StringBuilder();
        int index = 0;
        // The multiple comes from the last w digit in cmd, and only when isAllowWidthMultiple is
        // set. The w tag itself stays in cmd.
        if (isAllowWidthMultiple) {
            while (matcher.find()) {
                // 先获取字宽倍数
                // 对于大于1的字宽来说(w2,w3等)，所占的字节长度也要相应变长
                widthMultiple = Integer.parseInt(matcher.group(1));
            }
        }
        // step2: 对齐方式处理：默认左对齐

        matcher = ALIGN_PATTERN.matcher(cmd);
        index = 0;
        // Each ac or ar tag is cut from cmd along with its optional colon, and the last one found
        // decides alignType. For example, "p12:ar:fd" becomes "p12:fd" with alignType 2.
        while (matcher.find()) {
            String align = matcher.group(1);
            if (TAG_CENTER.equals(align)) {
                alignType = 1;
            } else if (TAG_RIGHT.equals(align)) {
                alignType = 2;
            }
            sb.append(cmd.substring(index, matcher.start()));
            index = matcher.end();
        }
        // index stays 0 when nothing matched, so cmd is rebuilt only when a tag was found.
        if (index != 0) {
            sb.append(cmd.substring(index));
            cmd = sb.toString();
        }
        // step3: 模板中长度匹配的处理
        matcher = LENGTH_PATTERN.matcher(cmd);
        index = 0;
        sb = new StringBuilder();

        // The last p tag sets width, and any p tag sets isWidthSetted. Continuing the example,
        // "p12:fd" becomes "fd" with width 12. p0 marks the node as auto width, leaving width 0
        // until changeWidth.
        while (matcher.find()) {
            width = Integer.parseInt(matcher.group(1));
            if (width == 0) {
                isAutoWidth = true;
            }
            isWidthSetted = true;
            sb.append(cmd.substring(index, matcher.start()));
            index = matcher.end();
        }
        if (index != 0) {
            sb.append(cmd.substring(index));
            cmd = sb.toString();
        }
        // step4: 如果长度没有配置，默认：
        // 宽度是实际文字的byte[]的长度
        if (!isWidthSetted) {
            // Example: "ab中" is 4 GB2312 bytes, so width is 8 under w2. An unsupported encoding is
            // rethrown as PrintException.
            try {
                // 默认按GB2312字节长度计算
                width = text.getBytes("GB2312").length * widthMultiple;
            } catch (UnsupportedEncodingException e) {
                throw new PrintException("MULTI_003316", e);
            }
        }
        // The constructors ignore the return value and rely on the field updates.
        return cmd;
    }

    // ////////////////////// getters() /////////////////////
    public boolean isWidthSetted() {
        return isWidthSetted;
    }
    public boolean isAutoWidth() {
        return isAutoWidth;
    }
    public int getWidthMultiple() {
        return widthMultiple;
    }
    public String getCmd() {
        return cmd;
    }
    public int getWidth() {
        return width;
    }
    public String getText() {
        return text;
    }
    public boolean isRed() {
        return isRed;
    }

    /**
     * nodeList exists only after processMultiLine has run.
     */
    public int getShowLineNumber() {
        return nodeList.size();
    }

    // ////////////////////// setters() /////////////////////
    public List<TNode> getNodes() {
        return nodeList;
    }

    /**
     * Lets processMultiLine split on a width set by changeWidth even when the command had no p
     * tag.
     */
    private boolean widthChanged = false; //节点的长度是否调整过

    // 调整宽度为的TNode拆分迟后执行
    public void changeWidth(int w) {
        width = w;
        widthChanged = true;
    }

    public void setText(String text) {
        this.text = text;
    }

    // ////////////////////// regex /////////////////////
    private static final String WIDTH_MULTIPLE_PATTERN_REGEX = "w(\\d)";
    /**
     * The optional colon is consumed along with the tag, so removing it leaves no stray separator.
     */
    private static final String LENGTH_PATTERN_REGEX = "p(\\d+)[:]?";
    private static final String ALIGN_REGEX = "a([" + TAG_CENTER + TAG_RIGHT + "])[:]?";
    /**
     *  字符宽度和对齐标志
     */
    // 匹配字体宽度
    private static final Pattern WIDTH_MULTIPLE_PATTERN = Pattern.compile(WIDTH_MULTIPLE_PATTERN_REGEX);
    // 匹配长度
    private static final Pattern LENGTH_PATTERN = Pattern.compile(LENGTH_PATTERN_REGEX);
    // 对齐匹配
    private static final Pattern ALIGN_PATTERN = Pattern.compile(ALIGN_REGEX);

}
