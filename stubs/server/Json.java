// Stand-in of the app's server (not available): the small JSON reader/writer its HTTP and socket stand-ins share.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

    private final String s;
    private int i;

    private Json(String s) { this.s = s; }

    /** Parses JSON text into Map / List / String / Long / Double / Boolean / null; throws on bad or cut text. */
    static Object parse(String text) {
        Json p = new Json(text.trim());
        Object v = p.value();
        p.ws();
        if (p.i != p.s.length()) throw new IllegalArgumentException("trailing text at " + p.i);
        return v;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(String text) {
        Object o = parse(text);
        if (!(o instanceof Map)) throw new IllegalArgumentException("not an object");
        return (Map<String, Object>) o;
    }

    private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

    private char next() {
        if (i >= s.length()) throw new IllegalArgumentException("cut short");
        return s.charAt(i++);
    }

    private Object value() {
        ws();
        char c = next();
        switch (c) {
            case '{': {
                Map<String, Object> m = new LinkedHashMap<>();
                ws();
                if (s.startsWith("}", i)) { i++; return m; }
                while (true) {
                    ws();
                    if (next() != '"') throw new IllegalArgumentException("key expected at " + i);
                    String k = string();
                    ws();
                    if (next() != ':') throw new IllegalArgumentException(": expected at " + i);
                    m.put(k, value());
                    ws();
                    char d = next();
                    if (d == '}') return m;
                    if (d != ',') throw new IllegalArgumentException(", expected at " + i);
                }
            }
            case '[': {
                List<Object> l = new ArrayList<>();
                ws();
                if (s.startsWith("]", i)) { i++; return l; }
                while (true) {
                    l.add(value());
                    ws();
                    char d = next();
                    if (d == ']') return l;
                    if (d != ',') throw new IllegalArgumentException(", expected at " + i);
                }
            }
            case '"': return string();
            default:
                if (s.startsWith("true", i - 1)) { i += 3; return Boolean.TRUE; }
                if (s.startsWith("false", i - 1)) { i += 4; return Boolean.FALSE; }
                if (s.startsWith("null", i - 1)) { i += 3; return null; }
                int st = i - 1;
                while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
                String n = s.substring(st, i);
                if (n.isEmpty() || "+-.eE0123456789".indexOf(c) < 0) throw new IllegalArgumentException("bad value at " + st);
                return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }
    }

    private String string() {
        StringBuilder b = new StringBuilder();
        while (true) {
            char c = next();
            if (c == '"') return b.toString();
            if (c != '\\') { b.append(c); continue; }
            char e = next();
            switch (e) {
                case 'n': b.append('\n'); break;
                case 't': b.append('\t'); break;
                case 'r': b.append('\r'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                default: b.append(e);
            }
        }
    }

    /**
     * Writes o as JSON. For the socket (forSocket) no backslash is ever written, since the client strips
     * every backslash before parsing: quote and braces inside text go out as the client's own "=uXXXX" escapes.
     */
    static String write(Object o, boolean forSocket) {
        StringBuilder b = new StringBuilder();
        write(b, o, forSocket);
        return b.toString();
    }

    private static void write(StringBuilder b, Object o, boolean sock) {
        // For the socket a null value goes out as an empty string, where standard JSON writes
        // null; the HTTP form keeps null.
        if (o == null) { b.append(sock ? "\"\"" : "null"); return; }
        if (o instanceof Map) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) b.append(',');
                first = false;
                str(b, String.valueOf(e.getKey()), sock);
                b.append(':');
                write(b, e.getValue(), sock);
            }
            b.append('}');
        } else if (o instanceof List) {
            b.append('[');
            boolean first = true;
            for (Object v : (List<?>) o) {
                if (!first) b.append(',');
                first = false;
                write(b, v, sock);
            }
            b.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            b.append(o);
        } else {
            str(b, String.valueOf(o), sock);
        }
    }

    private static void str(StringBuilder b, String v, boolean sock) {
        b.append('"');
        for (int k = 0; k < v.length(); k++) {
            char c = v.charAt(k);
            if (sock) {
                if (c == '\\') continue;
                if (c == '"' || c == '{' || c == '}') { b.append(String.format("=u%04x", (int) c)); continue; }
                b.append(c < 0x20 ? ' ' : c);
            } else {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
        }
        b.append('"');
    }
}
