package valsavik.team;

import com.fasterxml.jackson.core.JsonParseException;
import valsavik.a8.JsonGenerator;
import valsavik.a8.JsonParser;
import valsavik.a8.JsonToken;

import java.io.IOException;

/**
 * Bonus space information.
 */
public class BonusSpace {

  /**
   * The bonus space amount.
   */
  public final long bonusSpace;

  /**
   * The maximum number of bonuses
   */
  public final long maxNumBonus;

  /**
   * Bonus space information.
   * @param bonusSpace The bonus space amount.
   * @param maxNumBonus The maximum number of bonuses
   */
  public BonusSpace(long bonusSpace, long maxNumBonus) {
    // Amounts are stored as given; no range or sign check is made here.
    this.bonusSpace = bonusSpace;
    this.maxNumBonus = maxNumBonus;
  }

  /**
   * Returns a JSON String that represents this object.
   */
  public String toJson() {
    return Serializer.INSTANCE.k(this, true);
  }

  /**
   * Classes must match exactly, so an instance of a subclass never equals a BonusSpace.
   */
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj == null) {
      return false;
    } else if (obj.getClass().equals(this.getClass())) {
      BonusSpace other = (BonusSpace) obj;
      return (this.bonusSpace == other.bonusSpace)
          && (this.maxNumBonus == other.maxNumBonus);
    } else {
      return false;
    }
  }

  public int hashCode() {
    // Uses the same two fields as equals, boxed so that equal values give equal hashes.
    return java.util.Arrays.hashCode(new Object [] {bonusSpace, maxNumBonus});
  }

  /**
   * Returns a String that represents this object.
   */
  public String toString() {
    return Serializer.INSTANCE.k(this, false);
  }

  public static class Serializer extends valsavik.g6.e<BonusSpace> {

    public static final Serializer INSTANCE = new Serializer();


    /**
     * Writes both required fields as bonus_space and max_num_bonus. The wrapping calls run only
     * when collapse is false.
     */
    @Override
    public void u(BonusSpace value, JsonGenerator g, boolean collapse)
        throws IOException {
      if (!collapse) {
        g.t1();
      }
      g.H("bonus_space");
      valsavik.g6.d.e().l(value.bonusSpace, g);
      g.H("max_num_bonus");
      valsavik.g6.d.e().l(value.maxNumBonus, g);
      if (!collapse) {
        g.E();
      }
    }

    @Override
    public BonusSpace t(JsonParser p, boolean collapsed) {
      try {
        Long bonusSpace = null;
        Long maxNumBonus = null;
        String tag = null;
        if (!collapsed) {
          valsavik.g6.c.h(p);
          // A non-null tag here means the input names a subtype, and that is rejected below.
          tag = valsavik.g6.a.r(p);
        }
        if (tag != null) {
          throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
        }
        while (p.s() == JsonToken.FIELD_NAME) {
          String field = p.r();
          p.o0();
          if ("bonus_space".equals(field)) {
            bonusSpace = (Long)valsavik.g6.d.e().a(p);
          }
          else if ("max_num_bonus".equals(field)) {
            maxNumBonus = (Long)valsavik.g6.d.e().a(p);
          }
          else {
            valsavik.g6.c.p(p);
          }
        }
        // Both fields are required. A null local means the field never appeared, while an explicit
        // 0 is accepted.
        if (bonusSpace == null) {
          throw new JsonParseException(p, "Required field \"bonus_space\" missing.");
        }
        if (maxNumBonus == null) {
          throw new JsonParseException(p, "Required field \"max_num_bonus\" missing.");
        }
        BonusSpace value = new BonusSpace(bonusSpace, maxNumBonus);
        if (!collapsed) {
          valsavik.g6.c.e(p);
        }
        valsavik.g6.b.a(value, value.toJson());
        return value;
      } catch (Throwable t) {
        // Rethrows without wrapping, so checked exceptions reach the caller undeclared.
        throw rethrow(t);
      }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
