package valsavik.team;

/**
 * A wrapper for an ID and a name, basically representing a named id.
 */
public class IdName {

  /**
   * ID.
   */
  public final String id;

  /**
   * Name.
   */
  public final String name;

  /**
   * A wrapper for an ID and a name, basically representing a named id.
   * @param id ID.
   * @param name Name.
   */
  public IdName(String id, String name) {
    // Both values are required. An empty string is accepted; only null is rejected.
    if (id == null) {
      throw new IllegalArgumentException("Required value for 'id' is null");
    }
    this.id = id;
    if (name == null) {
      throw new IllegalArgumentException("Required value for 'name' is null");
    }
    this.name = name;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || obj.getClass() != this.getClass()) {
      return false;
    }
    IdName other = (IdName) obj;
    return id.equals(other.id) && name.equals(other.name);
  }

  public int hashCode() {
    // Hash over id and name; both are non-null once constructed.
    return java.util.Arrays.hashCode(new Object [] {id, name});
  }
}
