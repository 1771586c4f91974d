package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.e;
import valsavik.a8.g;
import valsavik.a8.i;
import valsavik.g6.a;
import valsavik.g6.b;
import valsavik.g6.c;
import valsavik.g6.d;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Request wrapper in which every field is optional and may be null; only the items of features are
 * checked for null.
 */
public class FeaturesRequest {

  public final RequestParams requestParams;

  public final List<Feature> features;

  public final V2PlatformParams v2PlatformParams;

  /**
   * Unlike Feature, a null requestParams or v2PlatformParams is accepted.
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
      return Serializer.INSTANCE.k(this, true);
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
      return (this.requestParams == cast.requestParams || (this.requestParams != null && this.requestParams.equals(cast.requestParams)))
          && (this.features == cast.features || (this.features != null && this.features.equals(cast.features)))
          && (this.v2PlatformParams == cast.v2PlatformParams || (this.v2PlatformParams != null && this.v2PlatformParams.equals(cast.v2PlatformParams)));
  }

  @Override
  public int hashCode() {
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
      return Serializer.INSTANCE.k(this, false);
  }

  public FeaturesRequest() {
      this(null, null, null);
  }

  /**
   * Builder for {@link FeaturesRequest}.
   */
  public static class Builder {
      public RequestParams requestParams = null;
      public List<Feature> features = null;
      public V2PlatformParams v2PlatformParams = null;

      public FeaturesRequest build() {
          return new FeaturesRequest(requestParams, features, v2PlatformParams);
      }

      public Builder withV2PlatformParams(V2PlatformParams v2PlatformParams) {
          this.v2PlatformParams = v2PlatformParams;
          return this;
      }
  }

  public static class Serializer extends valsavik.g6.e<FeaturesRequest> {
      public static final Serializer INSTANCE = new Serializer();

      @Override
      public FeaturesRequest t(g p, boolean collapsed) throws IOException, JsonParseException {
          FeaturesRequest value;
          String fieldName;
          RequestParams requestParams = null;
          List<Feature> features = null;
          V2PlatformParams v2PlatformParams = null;
          if (collapsed) {
             fieldName = null;
          } else {
             c.h(p);
             fieldName = a.r(p);
          }
          if (fieldName != null) {
              throw new JsonParseException(p, "No subtype found that matches tag: \"" + fieldName + "\"");
          }
          // Keys it does not know are skipped, and for a repeated key the last value wins.
          while (p.s() == i.FIELD_NAME) {
              String key = p.r();
              p.o0();
              if ("request_params".equals(key)) {
                  // requestParams is read with d.i while v2PlatformParams is read with d.h; the
                  // writer uses the same reader for each field, so a round trip stays symmetric.
                  requestParams = d.i(RequestParams.Serializer.INSTANCE).a(p);
                  continue;
              }
              if ("features".equals(key)) {
                  // Each element is parsed as a full Feature, so a missing required string takes
                  // its default, while an explicit JSON null fails in the Feature constructor.
                  features = d.h(d.f(Feature.Serializer.INSTANCE)).a(p);
                  continue;
              }
              if ("v2_platform_params".equals(key)) {
                  v2PlatformParams = d.h(V2PlatformParams.Serializer.INSTANCE).a(p);
                  continue;
              }
              c.p(p);
          }
          value = new FeaturesRequest(requestParams, features, v2PlatformParams);
          if (!collapsed) {
              c.e(p);
          }
          b.a(value, value.toJson());
          return value;
      }

      @Override
      public void u(FeaturesRequest value, e g, boolean collapse) throws IOException {
          if (!collapse) {
              g.t1();
          }
          // Null fields are omitted from the output; when read back the missing keys give null
          // again, so the round trip keeps equals.
          if (value.requestParams != null) {
             g.H("request_params");
             d.i(RequestParams.Serializer.INSTANCE).l(value.requestParams, g);
          }
          if (value.features != null) {
             g.H("features");
             d.h(d.f(Feature.Serializer.INSTANCE)).l(value.features, g);
          }
          if (value.v2PlatformParams != null) {
             g.H("v2_platform_params");
             d.h(V2PlatformParams.Serializer.INSTANCE).l(value.v2PlatformParams, g);
          }
          if (!collapse) {
              g.E();
          }
      }
  }
}
