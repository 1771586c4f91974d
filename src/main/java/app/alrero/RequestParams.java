/*
 * Holds the optional platform parameters of an assignments request and converts them to and from
 * JSON with the Stone serializer. The builder and the constructor both produce the same immutable
 * object, and Serializer.INSTANCE is the single serializer, which toString also uses. On write,
 * the v2_platform_params field appears only when it is set. On read, an absent field gives null,
 * so a null value survives a round trip.
 */
package app.alrero;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;

import java.io.IOException;

/**
 * The parameters of an assignments request: the platform asking, which may be null.
 */
public class RequestParams {
  public final V2PlatformParams v2PlatformParams;

  public RequestParams(V2PlatformParams v2PlatformParams) {
    this.v2PlatformParams = v2PlatformParams;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String toString() {
    // Returns the JSON form, not pretty-printed, rather than a listing of the fields.
    return Serializer.INSTANCE.serialize(this, false);
  }

  /**
   * Builder for {@link RequestParams}.
   */
  public static class Builder {
    public V2PlatformParams v2PlatformParams = null;

    public RequestParams build() {
      return new RequestParams(v2PlatformParams);
    }

    public Builder withV2PlatformParams(V2PlatformParams v2PlatformParams) {
      this.v2PlatformParams = v2PlatformParams;
      return this;
    }
  }

  public static class Serializer extends com.dropbox.core.stone.StructSerializer<RequestParams> {
    public static final Serializer INSTANCE = new Serializer();

    @Override
    public RequestParams deserialize(JsonParser p, boolean collapsed) throws IOException {
      // In collapsed mode the fields arrive without their own enclosing object, so no brace and no
      // tag are read here.
      String tag = null;
      if (!collapsed) {
        StoneSerializer.expectStartObject(p);
        tag = CompositeSerializer.readTag(p);
      }
      // The type has no subtypes, so any tag at all is rejected.
      if (tag != null) {
        throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
      }
      V2PlatformParams v2PlatformParams = null;
      // Unknown keys are skipped, so extra fields in the input do not fail the parse; a repeated
      // key leaves its last value.
      while (p.currentToken() == JsonToken.FIELD_NAME) {
        String key = p.currentName();
        p.nextToken();
        if ("v2_platform_params".equals(key)) {
          // The nullable wrapper turns a JSON null into a Java null.
          v2PlatformParams = StoneSerializers.nullable(V2PlatformParams.PlatformSerializer.INSTANCE).deserialize(p);
        } else {
          StoneSerializer.skipValue(p);
        }
      }
      if (!collapsed) {
        StoneSerializer.expectEndObject(p);
      }
      return new RequestParams(v2PlatformParams);
    }

    @Override
    public void serialize(RequestParams value, JsonGenerator g, boolean collapse) throws IOException {
      if (!collapse) {
        g.writeStartObject();
      }
      if (value.v2PlatformParams != null) {
        g.writeFieldName("v2_platform_params");
        V2PlatformParams.PlatformSerializer.INSTANCE.serialize(value.v2PlatformParams, g);
      }
      if (!collapse) {
        g.writeEndObject();
      }
    }
  }
}
