// Stand-in for the outside SDK's Stone primitive serializers (members the callers use only).
package com.dropbox.core.stone;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StoneSerializers {
    private StoneSerializers() {
    }

    public static StoneSerializer<Boolean> boolean_() {
        return new StoneSerializer<Boolean>() {
            public void serialize(Boolean value, JsonGenerator g) throws IOException {
                g.writeBoolean(value);
            }

            public Boolean deserialize(JsonParser p) throws IOException {
                boolean value = p.getBooleanValue();
                p.nextToken();
                return value;
            }
        };
    }

    public static StoneSerializer<byte[]> bytes() {
        return new StoneSerializer<byte[]>() {
            public void serialize(byte[] value, JsonGenerator g) throws IOException {
                g.writeBinary(value);
            }

            public byte[] deserialize(JsonParser p) throws IOException {
                byte[] value = p.getBinaryValue();
                p.nextToken();
                return value;
            }
        };
    }

    public static StoneSerializer<Double> float64() {
        return new StoneSerializer<Double>() {
            public void serialize(Double value, JsonGenerator g) throws IOException {
                g.writeNumber(value);
            }

            public Double deserialize(JsonParser p) throws IOException {
                double value = p.getDoubleValue();
                p.nextToken();
                return value;
            }
        };
    }

    public static StoneSerializer<Integer> int32() {
        return new StoneSerializer<Integer>() {
            public void serialize(Integer value, JsonGenerator g) throws IOException {
                g.writeNumber(value);
            }

            public Integer deserialize(JsonParser p) throws IOException {
                int value = p.getIntValue();
                p.nextToken();
                return value;
            }
        };
    }

    private static final StoneSerializer<Long> LONG = new StoneSerializer<Long>() {
        public void serialize(Long value, JsonGenerator g) throws IOException {
            g.writeNumber(value);
        }

        public Long deserialize(JsonParser p) throws IOException {
            long value = p.getLongValue();
            p.nextToken();
            return value;
        }
    };

    public static StoneSerializer<Long> int64() {
        return LONG;
    }

    public static StoneSerializer<Long> uInt32() {
        return LONG;
    }

    public static StoneSerializer<Long> uInt64() {
        return LONG;
    }

    public static StoneSerializer<String> string() {
        return new StoneSerializer<String>() {
            public void serialize(String value, JsonGenerator g) throws IOException {
                g.writeString(value);
            }

            public String deserialize(JsonParser p) throws IOException {
                String value = getStringValue(p);
                p.nextToken();
                return value;
            }
        };
    }

    public static StoneSerializer<Void> void_() {
        return new StoneSerializer<Void>() {
            public void serialize(Void value, JsonGenerator g) throws IOException {
                g.writeNull();
            }

            public Void deserialize(JsonParser p) throws IOException {
                if (p.currentToken() != null) {
                    skipValue(p);
                }
                return null;
            }
        };
    }

    public static <T> StoneSerializer<List<T>> list(final StoneSerializer<T> item) {
        return new StoneSerializer<List<T>>() {
            public void serialize(List<T> value, JsonGenerator g) throws IOException {
                g.writeStartArray(value.size());
                for (T v : value) {
                    item.serialize(v, g);
                }
                g.writeEndArray();
            }

            public List<T> deserialize(JsonParser p) throws IOException {
                if (p.currentToken() != JsonToken.START_ARRAY) {
                    throw new JsonParseException(p, "expected array value.");
                }
                p.nextToken();
                List<T> list = new ArrayList<T>();
                while (p.currentToken() != JsonToken.END_ARRAY) {
                    list.add(item.deserialize(p));
                }
                p.nextToken();
                return list;
            }
        };
    }

    public static <T> StoneSerializer<Map<String, T>> map(final StoneSerializer<T> item) {
        return new StoneSerializer<Map<String, T>>() {
            public void serialize(Map<String, T> value, JsonGenerator g) throws IOException {
                g.writeStartObject();
                for (Map.Entry<String, T> e : value.entrySet()) {
                    g.writeFieldName(e.getKey());
                    item.serialize(e.getValue(), g);
                }
                g.writeEndObject();
            }

            public Map<String, T> deserialize(JsonParser p) throws IOException {
                Map<String, T> map = new HashMap<String, T>();
                expectStartObject(p);
                while (p.currentToken() == JsonToken.FIELD_NAME) {
                    String key = p.currentName();
                    p.nextToken();
                    map.put(key, item.deserialize(p));
                }
                expectEndObject(p);
                return map;
            }
        };
    }

    public static <T> StoneSerializer<T> nullable(final StoneSerializer<T> inner) {
        return new StoneSerializer<T>() {
            public void serialize(T value, JsonGenerator g) throws IOException {
                if (value == null) {
                    g.writeNull();
                } else {
                    inner.serialize(value, g);
                }
            }

            public T deserialize(JsonParser p) throws IOException {
                if (p.currentToken() == JsonToken.VALUE_NULL) {
                    p.nextToken();
                    return null;
                }
                return inner.deserialize(p);
            }
        };
    }

    public static <T> StructSerializer<T> nullableStruct(final StructSerializer<T> inner) {
        return new StructSerializer<T>() {
            public void serialize(T value, JsonGenerator g, boolean collapse) throws IOException {
                if (value == null) {
                    g.writeNull();
                } else {
                    inner.serialize(value, g, collapse);
                }
            }

            public T deserialize(JsonParser p, boolean collapsed) throws IOException {
                if (p.currentToken() == JsonToken.VALUE_NULL) {
                    p.nextToken();
                    return null;
                }
                return inner.deserialize(p, collapsed);
            }
        };
    }
}
