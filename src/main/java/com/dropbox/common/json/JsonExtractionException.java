/*
 * A checked exception whose message joins the class name, the JSON key and a short rendering of
 * the offending value with colons. describeValue keeps that rendering small: maps lose their
 * values and lists keep only their first element, described recursively. Other values go through
 * JSONValue.toJSONString.
 */
package com.dropbox.common.json;

import org.json.simple.JSONValue;

import java.util.List;
import java.util.Map;

/**
 * Exception thrown when a value cannot be extracted from parsed JSON.
 */
public final class JsonExtractionException extends Exception {
    private static final long serialVersionUID = -5744582005002105505L;

    public JsonExtractionException(String className, String jsonKey, Object cause) {
        super(formatMessage(className, jsonKey, cause));
    }

    public static String formatMessage(String className, String jsonKey, Object cause) {
        // A null jsonKey prints as "null" through string concatenation, and className and cause
        // get the same text explicitly.
        return (className == null ? "null" : className)
                +":"+ jsonKey
                +":"+ (cause != null ? describeValue(cause) : "null");
    }

    // Maps show only their keys; lists show only their first element and size.
    public static String describeValue(Object cause) {
        // A map with keys "a" and "b" renders as {"a" = ..., "b" = ...}, in the map's own
        // iteration order.
        if (cause instanceof Map) {
            StringBuilder sb = new StringBuilder();
            Map<?,?> map = (Map<?,?>) cause;
            sb.append("{");
            String delim = "";
            for (Object o : map.entrySet()) {
                @SuppressWarnings("unchecked")
                Map.Entry<Object, Object> e = (Map.Entry<Object, Object>) o;
                sb.append(delim)
                    .append(JSONValue.toJSONString(e.getKey()))
                    .append(" = ")
                    .append("...");
                delim = ", ";
            }
            sb.append("}");
            return sb.toString();
        } else if (cause instanceof List) {
            List<?> list = (List<?>)cause;
            if (list.isEmpty()) {
                return "[]";
            } else if (list.size() == 1) {
                return "[" + describeValue(list.get(0)) + "]";
            } else {
                // For a list of 1, 2 and 3 this yields "[1, ...] (3 elements)".
                return "[" + describeValue(list.get(0)) + ", ...] (" + list.size() + " elements)";
            }
        } else {
            return JSONValue.toJSONString(cause);
        }
    }
}
