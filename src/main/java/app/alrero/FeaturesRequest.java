/*
 * Bundles optional request parameters, an optional list of feature records and optional platform
 * parameters into one immutable request that converts to and from JSON. Every field may be null;
 * the constructor checks only that a present features list holds no null element. The nested
 * Serializer writes only the non-null fields and reads them back in any order, delegating each
 * field to its own codec, with features parsed element by element through Feature's serializer. A
 * Builder collects the three values before construction.
 */
package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.StoneDeserializerLogger;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class FeaturesRequest {

  public final RequestParams requestParams;

  public final List<Feature> features;

  public final V2PlatformParams v2PlatformParams;

  /**
   * Only the features list is validated; the two parameter objects are stored as given, null
   * included, and the list reference is kept rather than copied.
   */
  public FeaturesRequest(RequestParams requestParams, List<Feature> features, V2PlatformParams v2PlatformParams) {
      this.requestParams = requestParams;
      if (features != null) {
         for (Feature item: features) {
             if (item == null) {
                 throw new IllegalArgumentException("An item in list 'features' is null");
             }
         }
      }
      this.features = features;
      this.v2PlatformParams = v2PlatformParams;
  }

  /**
   * Returns a new, empty builder.
   */
  public static Builder builder() {
      return new Builder();
  }

  /**
   * Returns the serialized form of this object.
   */
  public String toJson() {
      return Serializer.INSTANCE.serialize(this, true);
  }

  @Override
  public boolean equals(final Object o) {
      if (o == this) {
          // fast check for the same object
          return true;
      }
      if (o == null) {
          // all objects except null are not equal to a null reference
          return false;
      }
      if (!o.getClass().equals(getClass())) {
          // objects of different classes considered to be not equal
         return false;
      }
      final FeaturesRequest cast = (FeaturesRequest) o;
      // All three fields are nullable, so each is matched by reference first, which makes two
      // nulls equal, and then by equals when the left side is non-null.
      return (this.requestParams == cast.requestParams || (this.requestParams != null && this.requestParams.equals(cast.requestParams)))
          && (this.features == cast.features || (this.features != null && this.features.equals(cast.features)))
          && (this.v2PlatformParams == cast.v2PlatformParams || (this.v2PlatformParams != null && this.v2PlatformParams.equals(cast.v2PlatformParams)));
  }

  @Override
  public int hashCode() {
      // Null fields contribute 0, consistent with equals; for three nulls Arrays.hashCode gives
      // ((1*31+0)*31+0)*31+0 = 29791.
      final int[] data = new int[] {
          this.requestParams == null ? 0 : this.requestParams.hashCode(),
          this.features == null ? 0 : this.features.hashCode(),
          this.v2PlatformParams == null ? 0 : this.v2PlatformParams.hashCode(),
      };
      return Arrays.hashCode(data);
  }

  /**
   * Returns the serialized form of this object.
   */
  @Override
  public String toString() {
      return Serializer.INSTANCE.serialize(this, false);
  }

  public FeaturesRequest() {
      // Produces a request with every field null, which serializes to an empty JSON object.
      this(null, null, null);
  }

  /**
   * Builder for {@link FeaturesRequest}.
   */
  public static class Builder {
      /**
       * Fields are public and may be assigned directly; only v2PlatformParams also has a chaining
       * setter. Each starts null, so build() on an untouched builder equals new FeaturesRequest().
       */
      public RequestParams requestParams = null;
      public List<Feature> features = null;
      public V2PlatformParams v2PlatformParams = null;

      public FeaturesRequest build() {
          // Each call creates a new request from the builder's current values, so one builder can
          // produce several requests; the constructor's element check on features runs at this
          // point.
          return new FeaturesRequest(requestParams, features, v2PlatformParams);
      }

      public Builder withV2PlatformParams(V2PlatformParams v2PlatformParams) {
          this.v2PlatformParams = v2PlatformParams;
          return this;
      }
  }

  public static class Serializer extends com.dropbox.core.stone.StructSerializer<FeaturesRequest> {
      public static final Serializer INSTANCE = new Serializer();

      @Override
      public FeaturesRequest deserialize(JsonParser p, boolean collapsed) throws IOException, JsonParseException {
          FeaturesRequest value;
          String fieldName;
          RequestParams requestParams = null;
          List<Feature> features = null;
          V2PlatformParams v2PlatformParams = null;
          if (collapsed) {
             fieldName = null;
          } else {
             StoneSerializer.expectStartObject(p);
             fieldName = CompositeSerializer.readTag(p);
          }
          // FeaturesRequest has no subtypes, so any tag is rejected.
          if (fieldName != null) {
              throw new JsonParseException(p, "No subtype found that matches tag: \"" + fieldName + "\"");
          }
          while (p.currentToken() == JsonToken.FIELD_NAME) {
              String key = p.currentName();
              p.nextToken();
              if ("request_params".equals(key)) {
                  // requestParams is read with nullableStruct while v2PlatformParams is read with nullable; the
                  // writer uses the same reader for each field, so a round trip stays symmetric.
                  requestParams = StoneSerializers.nullableStruct(RequestParams.Serializer.INSTANCE).deserialize(p);
                  continue;
              }
              if ("features".equals(key)) {
                  // Each array element is parsed by Feature's own serializer, which logs every
                  // element before this request is logged as a whole.
                  features = StoneSerializers.nullable(StoneSerializers.list(Feature.Serializer.INSTANCE)).deserialize(p);
                  continue;
              }
              if ("v2_platform_params".equals(key)) {
                  v2PlatformParams = StoneSerializers.nullable(V2PlatformParams.PlatformSerializer.INSTANCE).deserialize(p);
                  continue;
              }
              // Unknown keys are skipped together with their full value.
              StoneSerializer.skipValue(p);
          }
          value = new FeaturesRequest(requestParams, features, v2PlatformParams);
          if (!collapsed) {
              StoneSerializer.expectEndObject(p);
          }
          // Logging calls toJson, which serializes the whole request again, nested features
          // included.
          StoneDeserializerLogger.log(value, value.toJson());
          return value;
      }

      @Override
      public void serialize(FeaturesRequest value, JsonGenerator g, boolean collapse) throws IOException {
          if (!collapse) {
              g.writeStartObject();
          }
          // Null fields are left out rather than written as JSON null, and the reader restores
          // them as null from the missing key.
          if (value.requestParams != null) {
             g.writeFieldName("request_params");
             StoneSerializers.nullableStruct(RequestParams.Serializer.INSTANCE).serialize(value.requestParams, g);
          }
          if (value.features != null) {
             g.writeFieldName("features");
             StoneSerializers.nullable(StoneSerializers.list(Feature.Serializer.INSTANCE)).serialize(value.features, g);
          }
          if (value.v2PlatformParams != null) {
             g.writeFieldName("v2_platform_params");
             StoneSerializers.nullable(V2PlatformParams.PlatformSerializer.INSTANCE).serialize(value.v2PlatformParams, g);
          }
          if (!collapse) {
              g.writeEndObject();
          }
      }
  }
}
