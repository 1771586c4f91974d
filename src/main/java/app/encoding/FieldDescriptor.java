package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A descriptor used to identify a field of a an object.
 */

public final class FieldDescriptor {
  /**
   * Keyed by annotation type, so a descriptor holds at most one property per type.
   */
  public final String name;
  public final Map<Class<?>, Object> properties;

  public static Builder builder(String name) {
    return new Builder(name);
  }

  /** Returns a field descriptor that has only a name and doesn't have any properties. */
  public static FieldDescriptor of(String name) {
    // Shares the immutable empty map; no properties can be added afterwards.
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  /**
   * Field name
   */
  public String getName() {
    return name;
  }

  /**
   * Returns a property of type, if there isn't a property of type, it returns null.
   *
   * @param type Property type.
   * @param <T> Annotation type.
   */
  public <T extends Annotation> T getProperty(Class<T> type) {
    // Unchecked cast of the stored annotation. Returns null when no property of that type was
    // added.
    return (T) properties.get(type);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    // Requires non-null name and properties. Property order doesn't affect equality.
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    // Consistent with equals: the same name and property map always give the same hash.
    return name.hashCode() * 31 + properties.hashCode();
  }

  @Override
  public String toString() {
    return "FieldDescriptor{"
      + "name="
      + name
      + ", properties="
      + properties.values()
      + "}";
  }

  /**
   * Stores the given map without copying, so a caller's later changes to it are visible here.
   */
  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /**
   * Builder for {@link FieldDescriptor}.
   */
  public static final class Builder {
    public final String name;
    public Map<Class<?>, Object> properties = null;

    public Builder(String name) {
      this.name = name;
    }

    public FieldDescriptor build() {
      // Copies the map into an unmodifiable one. Later addProperty calls leave built descriptors
      // unchanged.
      return new FieldDescriptor(
        name,
        properties == null
          ? Collections.<Class<?>, Object>emptyMap()
          : Collections.unmodifiableMap(new HashMap<>(properties)));
    }

    public <T extends Annotation> Builder addProperty(T property) {
      if (properties == null) {
        properties = new HashMap<>();
      }
      // Adding a second annotation of the same type replaces the first.
      properties.put(property.annotationType(), property);
      return this;
    }

  }

}
