/*
 * Turns an XML print template plus named values into printer bytes. build parses the template
 * inside a single root element, and fill walks it to expand loops and conditions into source lines
 * whose ${...} placeholders are resolved against the values by reflection. In layout mode each
 * source line is split into printed rows, each row cell becomes a command unit around padded text,
 * and the provider brackets the result with a printer reset and a paper cut. In one-line mode the
 * texts are written raw with no provider. Set the provider and charset and put the values before
 * calling build; the last result stays available from getOutputBytes.
 */
package com.elnolin.embed.print.template;

import com.elnolin.embed.print.Bill;
import com.elnolin.embed.print.CommonUnit;
import com.elnolin.embed.print.ICommonProvider;
import com.elnolin.embed.print.IUnit;
import com.elnolin.embed.print.Line;
import com.elnolin.embed.print.PrintException;
import com.elnolin.embed.print.StringUnit;
import com.elnolin.embed.print.provider.AbstractPOSProvider;
import com.elnolin.embed.print.template.source.bo.SBill;
import com.elnolin.embed.print.template.source.bo.SLine;
import com.elnolin.embed.print.template.source.bo.SNode;
import com.elnolin.embed.print.template.target.bo.TLine;
import com.elnolin.embed.print.template.target.bo.TNode;
import com.elnolin.embed.print.template.utils.CountryCharTypeUtils;
import com.elnolin.embed.print.template.utils.FormatUtils;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills an XML template (the output of {@link com.elnolin.embed.print.template.convert.TemplateConvert})
 * with the values put under names and renders it into printer bytes through an {@link ICommonProvider}.
 *
 * <p>Elements: <code>line</code> (a printed line) holding <code>unit</code>s (attribute <code>cmd</code>,
 * text may hold <code>${name.property}</code> or <code>${name.property:length}</code>);
 * <code>loop var="x" items="name.list"</code>; <code>if test="name.flag"</code> (or <code>!name.flag</code>).
 *
 * @param <T> the platform's image type
 */
public class PrintBuilder<T> {

    /**
     * Group 1 is the path up to ':' or '}', group 2 the optional digits after ':'. For example
     * "${order.total:8}" gives "order.total" and "8", while "${order.no}" leaves group 2 null.
     */
    private static final Pattern VALUE_PATTERN = Pattern.compile("\\$\\{([^}:]+)(?::(\\d+))?\\}");
    /**
     * Used both to encode the texts and to choose the character type for layout.
     */
    private static final String DEFAULT_CHARSET = "GBK";

    private final String template;
    /**
     * Top-level scope of every build; loops add their variables to copies, never to this map.
     */
    private final Map<String, Object> values = new HashMap<String, Object>();
    private ICommonProvider commonProvider;
    private String outputCharset = DEFAULT_CHARSET;
    private final FormatUtils formatUtils = new FormatUtils();
    /**
     * Empty until the first build finishes; each build replaces it.
     */
    private byte[] outputBytes = new byte[0];

    private PrintBuilder(String template) {
        this.template = template;
    }

    /**
     * A null template is accepted here and only fails when build parses it.
     */
    public static <T> PrintBuilder<T> create(String template) {
        return new PrintBuilder<T>(template);
    }

    /**
     * Needed only for layout builds; when it is null, toLine also treats width multiples as
     * allowed.
     */
    public PrintBuilder<T> setCommonProvider(ICommonProvider provider) {
        this.commonProvider = provider;
        return this;
    }

    /**
     * A null charset is ignored and the previous one is kept.
     */
    public PrintBuilder<T> setOutputCharset(String charset) {
        if (charset != null) {
            this.outputCharset = charset;
        }
        return this;
    }

    /**
     * A repeated name replaces the earlier value; values are read at build time, so later puts
     * affect later builds.
     */
    public PrintBuilder<T> put(String name, Object value) {
        values.put(name, value);
        return this;
    }

    /**
     * Lays the template out for a paper of <code>width</code> columns: a printer reset, the lines, then a cut.
     */
    public byte[] build(int width) throws IOException {
        return build(width, false);
    }

    /**
     * @param oneLine true: each line's texts are written as they are, with no layout, reset or cut (label
     *                printers, whose templates are their own commands)
     */
    public byte[] build(int width, boolean oneLine) throws IOException {
        List<SLine> lines = new ArrayList<SLine>();
        // The copy is the outermost scope, and lines are appended in template order as loops and
        // conditions expand.
        fill(parse().getRootElement(), new HashMap<String, Object>(values), lines);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // One-line mode joins each line's node texts, drops their commands, ends each line with CR
        // LF and encodes it in the output charset.
        if (oneLine) {
            for (SLine sline : lines) {
                StringBuilder sb = new StringBuilder();
                for (SNode node : sline.getNodeList()) {
                    sb.append(node.getText());
                }
                // An unknown charset name makes getBytes throw UnsupportedEncodingException, which
                // is an IOException.
                os.write(sb.append("\r\n").toString().getBytes(outputCharset));
            }
        } else {
            // Checked only on this path, so one-line builds run without a provider.
            if (commonProvider == null) {
                throw new IOException("no print provider");
            }
            SBill sbill = new SBill(width);
            Bill bill = new Bill();
            for (SLine sline : lines) {
                // Each source line is added to the SBill of this width before it is split into
                // printed rows.
                sbill.addLine(sline);
                // One source line can give several rows, each printed as its own line.
                for (TLine tline : sline.toTLine()) {
                    Line line = new Line();
                    for (TNode tnode : tline.getNodes()) {
                        // Each cell becomes a unit carrying its command around its text padded
                        // with preSpace spaces before and endSpace after; preSpace 2, text "Tea"
                        // and endSpace 3 give "  Tea   ".
                        CommonUnit unit = new CommonUnit(tnode.getCmd());
                        unit.addUnit(new StringUnit(spaces(tnode.getPreSpace()) + tnode.getText()
                                + spaces(tnode.getEndSpace()), outputCharset));
                        line.addUnit(unit);
                    }
                    // Every row ends with a feed, or rows would run together on the paper.
                    line.addUnit(new FeedUnit());
                    bill.addLine(line);
                }
            }
            // The order is reset, then the rows, then the cut.
            os.write(commonProvider.initPrinter());
            bill.print(os, commonProvider);
            os.write(commonProvider.cutPaper());
        }
        // If any step above throws, the bytes of the previous build are left in place.
        outputBytes = os.toByteArray();
        return outputBytes;
    }

    /**
     * The template's lines as they are (see {@link #build(int, boolean)}).
     */
    public byte[] buildOneLine() throws IOException {
        // Width is passed as 0 because the one-line path never reads it.
        return build(0, true);
    }

    /**
     * @return the bytes of the last build, or an empty array
     */
    public byte[] getOutputBytes() {
        return outputBytes;
    }

    /**
     * Wrapping the template in a bill element turns several top-level lines, loops and conditions
     * into one document. A null template and malformed XML both come back as IOException.
     */
    private Document parse() throws IOException {
        if (template == null) {
            throw new IOException("template is null");
        }
        try {
            return new SAXReader().read(new StringReader("<bill>" + template + "</bill>"));
        } catch (DocumentException e) {
            throw new IOException("bad print template: " + e.getMessage(), e);
        }
    }

    /**
     * Only line, loop and if elements are acted on; any other element is skipped together with its
     * children.
     */
    private void fill(Element parent, Map<String, Object> scope, List<SLine> lines) {
        for (Object o : parent.elements()) {
            Element element = (Element) o;
            String name = element.getName();
            if ("line".equals(name)) {
                lines.add(toLine(element, scope));
            } else if ("loop".equals(name)) {
                // Each item gets a fresh copy of the scope with the variable bound, so the binding
                // hides an outer value of the same name only inside the loop body.
                String var = element.attributeValue("var");
                // A missing, null or non-list items value gives zero passes.
                for (Object item : items(resolve(element.attributeValue("items"), scope))) {
                    Map<String, Object> inner = new HashMap<String, Object>(scope);
                    inner.put(var, item);
                    fill(element, inner, lines);
                }
            } else if ("if".equals(name)) {
                // A missing test becomes "", which resolves to null and counts as not set.
                String test = element.attributeValue("test", "").trim();
                boolean negate = test.startsWith("!");
                // Comparing with negate inverts the test for '!': with "!order.paid" and paid
                // false, isSet gives false, which differs from true, so the body is filled.
                if (isSet(resolve(negate ? test.substring(1) : test, scope)) != negate) {
                    fill(element, scope, lines);
                }
            }
        }
    }

    /**
     * Only direct unit children are read. doubleCharset is false only for the Thai character type
     * of the output charset.
     */
    private SLine toLine(Element element, Map<String, Object> scope) {
        int charType = CountryCharTypeUtils.getCharType(outputCharset);
        boolean doubleCharset = charType != CountryCharTypeUtils.THAI_CHAR_TYPE;
        boolean allowMultiple = commonProvider == null || commonProvider.isAllowWidthMultiple();
        SLine line = new SLine();
        for (Object o : element.elements("unit")) {
            Element unit = (Element) o;
            String cmd = unit.attributeValue("cmd");
            // Placeholders are filled before the node is measured, so the layout sees the final
            // text.
            String text = fillText(unit.getText(), scope);
            // A missing or empty cmd uses the constructor that takes no command.
            if (cmd == null || cmd.isEmpty()) {
                line.addNode(new SNode(text, allowMultiple, doubleCharset, charType));
            } else {
                line.addNode(new SNode(cmd, text, allowMultiple, doubleCharset, charType));
            }
        }
        return line;
    }

    /**
     * Replaces each placeholder in turn and keeps the text between them as it is; with o.no =
     * "A12", the text "No ${o.no}" becomes "No A12".
     */
    private String fillText(String text, Map<String, Object> scope) {
        Matcher matcher = VALUE_PATTERN.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            Object value = resolve(matcher.group(1), scope);
            String shown;
            // A null value prints nothing and a String prints as it is, with any length ignored;
            // other values go to the formatter with the given length, or 0 when none is given.
            if (value == null) {
                shown = "";
            } else if (value instanceof String) {
                shown = (String) value;
            } else {
                // dates and numbers take the format configured for the length (format.properties)
                int length = matcher.group(2) != null ? Integer.parseInt(matcher.group(2)) : 0;
                shown = formatUtils.format(value, length);
            }
            // quoteReplacement keeps '$' and '\' in a value from being read as group references.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(shown));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Resolves <code>name.property.property</code>: the first part is a put name (or loop variable),
     * each further part a getter, a map key or a field. Any null on the way gives null.
     */
    private static Object resolve(String path, Map<String, Object> scope) {
        // A null or blank path gives null. Otherwise "order.items" reads "order" from the scope
        // and then its "items" property.
        if (path == null || path.trim().isEmpty()) {
            return null;
        }
        String[] parts = path.trim().split("\\.");
        Object value = scope.get(parts[0]);
        // The walk stops at the first null, so a missing middle part gives null, not an exception.
        for (int i = 1; i < parts.length && value != null; i++) {
            value = property(value, parts[i]);
        }
        return value;
    }

    /**
     * Map values are read by key. Other objects try the public methods getName, isName and Name,
     * where name "total" gives getTotal, isTotal and Total. Next come the declared fields from the
     * runtime class up through its superclasses, and null if none is found.
     */
    private static Object property(Object bean, String name) {
        if (bean instanceof Map) {
            return ((Map<?, ?>) bean).get(name);
        }
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[]{"get", "is", ""}) {
            try {
                Method method = bean.getClass().getMethod(prefix + suffix);
                return method.invoke(bean);
            } catch (NoSuchMethodException e) {
                // try the next form
            } catch (Exception e) {
                // A method that exists but fails when invoked ends the lookup with null, so no
                // field is tried.
                return null;
            }
        }
        for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // setAccessible lets private fields be read.
                field.setAccessible(true);
                return field.get(bean);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Collections are returned as they are. Arrays, primitive ones included, are copied into a
     * list with their elements boxed, and any other value, null included, gives an empty list.
     */
    private static Collection<?> items(Object value) {
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        if (value != null && value.getClass().isArray()) {
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(Array.get(value, i));
            }
            return list;
        }
        return Collections.emptyList();
    }

    /**
     * A value counts as set unless it is null, false, an empty text, an empty collection, a number
     * equal to 0 (0 and 0.0 alike) or an empty array.
     */
    private static boolean isSet(Object value) {
        if (value == null || Boolean.FALSE.equals(value)) {
            return false;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() > 0;
        }
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        // Any other non-array object counts as set.
        return !value.getClass().isArray() || Array.getLength(value) > 0;
    }

    /**
     * Zero or a negative count gives an empty string.
     */
    private static String spaces(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }

    /**
     * Ends a printed line.
     */
    private static class FeedUnit implements IUnit {
        /**
         * Writes the same feed command whatever the provider is, and wraps an IOException in the
         * unchecked PrintException because IUnit.print declares no checked exception.
         */
        @Override
        public void print(OutputStream os, ICommonProvider provider) {
            try {
                os.write(AbstractPOSProvider.CMD_FEED);
            } catch (IOException e) {
                throw new PrintException("line feed", e);
            }
        }
    }
}
