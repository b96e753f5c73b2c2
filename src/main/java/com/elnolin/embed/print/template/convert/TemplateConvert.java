/*
 * Converts a text template into the XML that PrintBuilder reads, all inside the constructor. Each
 * input line is mapped on its own: command lines become units, @foreach and @if open loop and if
 * elements, and @end closes them. A stack of open element names keeps the nesting right. Texts go
 * into CDATA and attribute values are escaped, so template text cannot break the XML. toString
 * returns the result.
 */
package com.elnolin.embed.print.template.convert;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;

/**
 * Converts a text template (UTF-8, one printed line per text line) into the XML that
 * {@link com.elnolin.embed.print.template.PrintBuilder} reads.
 *
 * <ul>
 * <li><code>#cmd1#text1#cmd2#text2</code>: a line of nodes, each a command (e.g. <code>p16:ac:w2</code>)
 * and its text;</li>
 * <li><code>@foreach item in a.b</code> ... <code>@end</code>: repeats the lines for each element of a list;</li>
 * <li><code>@if a.b</code> (or <code>@if !a.b</code>) ... <code>@end</code>: lines kept only when the value is set;</li>
 * <li>a line starting with <code>&lt;</code> is XML already and is kept as it is;</li>
 * <li>any other line is plain text (an empty one prints an empty line).</li>
 * </ul>
 * Texts may hold <code>${name.property}</code> or <code>${name.property:length}</code>.
 */
public class TemplateConvert {

    private final StringBuilder xml = new StringBuilder();
    /**
     * Stack of element names still open; the innermost is on top.
     */
    private final ArrayDeque<String> open = new ArrayDeque<String>();

    public TemplateConvert(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("template stream is null");
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            convertLine(line);
        }
        while (!open.isEmpty()) {
            xml.append("</").append(open.pop()).append(">\n");
        }
    }

    private void convertLine(String line) {
        String trimmed = line.trim();
        // Checked first, so a line starting with '<' is copied as it is even when it looks like a
        // directive.
        if (trimmed.startsWith("<")) {
            xml.append(trimmed).append('\n');
        } else if (trimmed.startsWith("@foreach ")) {
            // "@foreach item in order.items" gives "item in order.items" and then the parts "item"
            // and "order.items"; with no " in " the items attribute is empty.
            String[] parts = trimmed.substring(9).trim().split("\\s+in\\s+");
            open.push("loop");
            xml.append("<loop var=\"").append(attr(parts[0].trim())).append("\" items=\"")
                    .append(attr(parts.length > 1 ? parts[1].trim() : "")).append("\">\n");
        } else if (trimmed.startsWith("@if ")) {
            open.push("if");
            // The test is copied with any leading '!', which PrintBuilder reads as negation.
            xml.append("<if test=\"").append(attr(trimmed.substring(4).trim())).append("\">\n");
        } else if (trimmed.equals("@end")) {
            // closes the innermost @foreach or @if
            if (!open.isEmpty()) {
                xml.append("</").append(open.pop()).append(">\n");
            }
        } else if (trimmed.startsWith("#")) {
            // Uses the untrimmed line from its first '#'. The -1 limit keeps trailing empty texts,
            // and the parts alternate between command and text: "#p16:ac#Total#w2#${o.sum}" gives
            // two units.
            String[] parts = line.substring(line.indexOf('#') + 1).split("#", -1);
            xml.append("<line>");
            for (int i = 0; i < parts.length; i += 2) {
                // With an odd count the last command gets an empty text.
                String text = i + 1 < parts.length ? parts[i + 1] : "";
                xml.append("<unit cmd=\"").append(attr(parts[i])).append("\">").append(cdata(text)).append("</unit>");
            }
            xml.append("</line>\n");
        } else {
            // The plain line keeps its spaces and gets a unit with no cmd, which PrintBuilder
            // handles as plain text.
            xml.append("<line><unit>").append(cdata(line)).append("</unit></line>\n");
        }
    }

    private static String attr(String s) {
        // '&' is replaced first so the entities added afterwards are not escaped again.
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static String cdata(String s) {
        // A "]]>" inside the text is split across two CDATA sections so it cannot end the section
        // early.
        return "<![CDATA[" + s.replace("]]>", "]]]]><![CDATA[>") + "]]>";
    }

    /**
     * @return the template as XML lines
     */
    @Override
    public String toString() {
        return xml.toString();
    }
}
