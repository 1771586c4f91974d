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
 * Immutable record for one feature. The constructor rejects null for every String field and for
 * experimentStatus, but each List field may be null; when a list is given, none of its items may
 * be null.
 */
public class Feature {

  public final String feature;

  public final String createdBy;

  public final long createdTs;

  public final String description;

  public final boolean enabled;

  public final ExperimentStatus experimentStatus;

  public final int featureType;

  public final long id;

  public final long lastEditedTs;

  public final int lockPopulationId;

  /**
   * May be null, meaning the field was absent; equals, hashCode and the serializer all treat null
   * as distinct from an empty list.
   */
  public final List<String> notifyEmails;

  public final String permission;

  public final List<String> tags;

  public final String team;

  public final List<VariantChooser> variantChoosers;

  public final List<String> variants;

  public final boolean sendToDesktop;

  public final boolean sendToMobileIos;

  public final boolean sendToMobileAndroid;

  public final boolean useCache;

  public final boolean isDeleted;

  public final long deletedTs;

  /**
   * Checks run in parameter order, so when several values are invalid the exception names the
   * first one in that order. The lists are stored as given, so a caller that later mutates one
   * changes this object's equals and hashCode.
   */
  public Feature(String feature, String createdBy, long createdTs, String description, boolean enabled, ExperimentStatus experimentStatus, int featureType, long id, long lastEditedTs, int lockPopulationId, List<String> notifyEmails, String permission, List<String> tags, String team, List<VariantChooser> variantChoosers, List<String> variants, boolean sendToDesktop, boolean sendToMobileIos, boolean sendToMobileAndroid, boolean useCache, boolean isDeleted, long deletedTs) {
      if (feature == null) {
          throw new IllegalArgumentException("Required value for 'feature' is null");
      }
      this.feature = feature;
      if (createdBy == null) {
          throw new IllegalArgumentException("Required value for 'createdBy' is null");
      }
      this.createdBy = createdBy;
      this.createdTs = createdTs;
      if (description == null) {
          throw new IllegalArgumentException("Required value for 'description' is null");
      }
      this.description = description;
      this.enabled = enabled;
      if (experimentStatus == null) {
          throw new IllegalArgumentException("Required value for 'experimentStatus' is null");
      }
      this.experimentStatus = experimentStatus;
      this.featureType = featureType;
      this.id = id;
      this.lastEditedTs = lastEditedTs;
      this.lockPopulationId = lockPopulationId;
      // Only items are checked; a null list is allowed and kept as null.
      if (notifyEmails != null) {
         for (String item: notifyEmails) {
             if (item == null) {
                 throw new IllegalArgumentException("An item in list 'notifyEmails' is null");
             }
         }
      }
      this.notifyEmails = notifyEmails;
      if (permission == null) {
          throw new IllegalArgumentException("Required value for 'permission' is null");
      }
      this.permission = permission;
      if (tags != null) {
         for (String item: tags) {
             if (item == null) {
                 throw new IllegalArgumentException("An item in list 'tags' is null");
             }
         }
      }
      this.tags = tags;
      if (team == null) {
          throw new IllegalArgumentException("Required value for 'team' is null");
      }
      this.team = team;
      if (variantChoosers != null) {
         for (VariantChooser item: variantChoosers) {
             if (item == null) {
                 throw new IllegalArgumentException("An item in list 'variantChoosers' is null");
             }
         }
      }
      this.variantChoosers = variantChoosers;
      if (variants != null) {
         for (String item: variants) {
             if (item == null) {
                 throw new IllegalArgumentException("An item in list 'variants' is null");
             }
         }
      }
      this.variants = variants;
      this.sendToDesktop = sendToDesktop;
      this.sendToMobileIos = sendToMobileIos;
      this.sendToMobileAndroid = sendToMobileAndroid;
      this.useCache = useCache;
      this.isDeleted = isDeleted;
      this.deletedTs = deletedTs;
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
      final Feature cast = (Feature) o;
      // Required fields are non-null after construction, so they can be dereferenced directly; the
      // nullable lists need the extra null guard to avoid a NullPointerException.
      return (this.feature == cast.feature || this.feature.equals(cast.feature))
          && (this.createdBy == cast.createdBy || this.createdBy.equals(cast.createdBy))
          && this.createdTs == cast.createdTs
          && (this.description == cast.description || this.description.equals(cast.description))
          && this.enabled == cast.enabled
          && (this.experimentStatus == cast.experimentStatus || this.experimentStatus.equals(cast.experimentStatus))
          && this.featureType == cast.featureType
          && this.id == cast.id
          && this.lastEditedTs == cast.lastEditedTs
          && this.lockPopulationId == cast.lockPopulationId
          && (this.notifyEmails == cast.notifyEmails || (this.notifyEmails != null && this.notifyEmails.equals(cast.notifyEmails)))
          && (this.permission == cast.permission || this.permission.equals(cast.permission))
          && (this.tags == cast.tags || (this.tags != null && this.tags.equals(cast.tags)))
          && (this.team == cast.team || this.team.equals(cast.team))
          && (this.variantChoosers == cast.variantChoosers || (this.variantChoosers != null && this.variantChoosers.equals(cast.variantChoosers)))
          && (this.variants == cast.variants || (this.variants != null && this.variants.equals(cast.variants)))
          && this.sendToDesktop == cast.sendToDesktop
          && this.sendToMobileIos == cast.sendToMobileIos
          && this.sendToMobileAndroid == cast.sendToMobileAndroid
          && this.useCache == cast.useCache
          && this.isDeleted == cast.isDeleted
          && this.deletedTs == cast.deletedTs;
  }

  @Override
  public int hashCode() {
      // Long fields fold their high and low 32 bits together by XOR, the same fold Long.hashCode
      // uses; for example 0x1_00000001L gives 1 ^ 1 = 0. A null list contributes 0, which also
      // matches the hash of an object whose list is empty only if that list hashes to 1, so the
      // two cases can differ.
      final int[] data = new int[] {
          this.feature.hashCode(),
          this.createdBy.hashCode(),
          (int)(this.createdTs ^ (this.createdTs >>> 32)),
          this.description.hashCode(),
          Boolean.hashCode(this.enabled),
          this.experimentStatus.hashCode(),
          this.featureType,
          (int)(this.id ^ (this.id >>> 32)),
          (int)(this.lastEditedTs ^ (this.lastEditedTs >>> 32)),
          this.lockPopulationId,
          this.notifyEmails == null ? 0 : this.notifyEmails.hashCode(),
          this.permission.hashCode(),
          this.tags == null ? 0 : this.tags.hashCode(),
          this.team.hashCode(),
          this.variantChoosers == null ? 0 : this.variantChoosers.hashCode(),
          this.variants == null ? 0 : this.variants.hashCode(),
          Boolean.hashCode(this.sendToDesktop),
          Boolean.hashCode(this.sendToMobileIos),
          Boolean.hashCode(this.sendToMobileAndroid),
          Boolean.hashCode(this.useCache),
          Boolean.hashCode(this.isDeleted),
          (int)(this.deletedTs ^ (this.deletedTs >>> 32)),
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

  /**
   * Every required reference gets a non-null placeholder so the validating constructor accepts it;
   * lists stay null.
   */
  public Feature() {
      this("", "", 0L, "", false, ExperimentStatus.UNKNOWN, 0, 0L, 0L, 0, null, "", null, "", null, null, false, false, false, false, false, 0L);
  }

  /**
   * Reads and writes Feature as a JSON object with snake_case keys.
   */
  public static class Serializer extends valsavik.g6.e<Feature> {
      public static final Serializer INSTANCE = new Serializer();

      @Override
      public Feature t(g p, boolean collapsed) throws IOException, JsonParseException {
          Feature value;
          String fieldName;
          // Fields missing from the input keep these defaults, which are the same values the
          // no-argument constructor uses, so an empty object parses to the same value as new
          // Feature().
          String feature = "";
          String createdBy = "";
          Long createdTs = 0L;
          String description = "";
          Boolean enabled = false;
          ExperimentStatus experimentStatus = ExperimentStatus.UNKNOWN;
          Integer featureType = 0;
          Long id = 0L;
          Long lastEditedTs = 0L;
          Integer lockPopulationId = 0;
          List<String> notifyEmails = null;
          String permission = "";
          List<String> tags = null;
          String team = "";
          List<VariantChooser> variantChoosers = null;
          List<String> variants = null;
          Boolean sendToDesktop = false;
          Boolean sendToMobileIos = false;
          Boolean sendToMobileAndroid = false;
          Boolean useCache = false;
          Boolean isDeleted = false;
          Long deletedTs = 0L;
          // When collapsed the caller has already consumed the opening brace and any tag;
          // otherwise this method reads the brace itself and then checks for a tag.
          if (collapsed) {
             fieldName = null;
          } else {
             c.h(p);
             fieldName = a.r(p);
          }
          // Feature has no subtypes, so any tag at all is rejected.
          if (fieldName != null) {
              throw new JsonParseException(p, "No subtype found that matches tag: \"" + fieldName + "\"");
          }
          // Loops until the closing brace; a duplicate key is read again and the last value wins.
          while (p.s() == i.FIELD_NAME) {
              String key = p.r();
              // Advances from the key to its value before the value reader runs.
              p.o0();
              if ("feature".equals(key)) {
                  feature = d.j().a(p);
                  continue;
              }
              if ("created_by".equals(key)) {
                  createdBy = d.j().a(p);
                  continue;
              }
              if ("created_ts".equals(key)) {
                  createdTs = d.e().a(p);
                  continue;
              }
              if ("description".equals(key)) {
                  description = d.j().a(p);
                  continue;
              }
              if ("enabled".equals(key)) {
                  enabled = d.a().a(p);
                  continue;
              }
              if ("experiment_status".equals(key)) {
                  experimentStatus = ExperimentStatus.Serializer.serializer.a(p);
                  continue;
              }
              if ("feature_type".equals(key)) {
                  featureType = d.d().a(p);
                  continue;
              }
              if ("id".equals(key)) {
                  id = d.e().a(p);
                  continue;
              }
              if ("last_edited_ts".equals(key)) {
                  lastEditedTs = d.e().a(p);
                  continue;
              }
              if ("lock_population_id".equals(key)) {
                  lockPopulationId = d.d().a(p);
                  continue;
              }
              if ("notify_emails".equals(key)) {
                  // A JSON null gives a null list, and the list reader rejects nothing itself; a
                  // null item inside the array reaches the constructor and fails there as
                  // IllegalArgumentException, not JsonParseException.
                  notifyEmails = d.h(d.f(d.j())).a(p);
                  continue;
              }
              if ("permission".equals(key)) {
                  permission = d.j().a(p);
                  continue;
              }
              if ("tags".equals(key)) {
                  tags = d.h(d.f(d.j())).a(p);
                  continue;
              }
              if ("team".equals(key)) {
                  team = d.j().a(p);
                  continue;
              }
              if ("variant_choosers".equals(key)) {
                  variantChoosers = d.h(d.f(VariantChooser.Serializer.INSTANCE)).a(p);
                  continue;
              }
              if ("variants".equals(key)) {
                  variants = d.h(d.f(d.j())).a(p);
                  continue;
              }
              if ("send_to_desktop".equals(key)) {
                  sendToDesktop = d.a().a(p);
                  continue;
              }
              if ("send_to_mobile_ios".equals(key)) {
                  sendToMobileIos = d.a().a(p);
                  continue;
              }
              if ("send_to_mobile_android".equals(key)) {
                  sendToMobileAndroid = d.a().a(p);
                  continue;
              }
              if ("use_cache".equals(key)) {
                  useCache = d.a().a(p);
                  continue;
              }
              if ("is_deleted".equals(key)) {
                  isDeleted = d.a().a(p);
                  continue;
              }
              if ("deleted_ts".equals(key)) {
                  deletedTs = d.e().a(p);
                  continue;
              }
              // Unknown keys are skipped with their whole value, so newer fields do not break
              // older readers.
              c.p(p);
          }
          // A JSON null for a required string reaches here as null and makes the constructor throw
          // IllegalArgumentException.
          value = new Feature(
              feature,
              createdBy,
              createdTs,
              description,
              enabled,
              experimentStatus,
              featureType,
              id,
              lastEditedTs,
              lockPopulationId,
              notifyEmails,
              permission,
              tags,
              team,
              variantChoosers,
              variants,
              sendToDesktop,
              sendToMobileIos,
              sendToMobileAndroid,
              useCache,
              isDeleted,
              deletedTs);
          // Consumes the closing brace only when this method also consumed the opening one.
          if (!collapsed) {
              c.e(p);
          }
          b.a(value, value.toJson());
          return value;
      }

      @Override
      public void u(Feature value, e g, boolean collapse) throws IOException {
          // In collapsed mode the caller owns the enclosing object and writes its braces.
          if (!collapse) {
              g.t1();
          }
          g.H("feature");
          d.j().l(value.feature, g);
          g.H("created_by");
          d.j().l(value.createdBy, g);
          g.H("created_ts");
          d.e().l(value.createdTs, g);
          g.H("description");
          d.j().l(value.description, g);
          g.H("enabled");
          d.a().l(value.enabled, g);
          g.H("experiment_status");
          ExperimentStatus.Serializer.serializer.l(value.experimentStatus, g);
          g.H("feature_type");
          d.d().l(value.featureType, g);
          g.H("id");
          d.e().l(value.id, g);
          g.H("last_edited_ts");
          d.e().l(value.lastEditedTs, g);
          g.H("lock_population_id");
          d.d().l(value.lockPopulationId, g);
          // Null lists are omitted rather than written as null, so reading the output back gives
          // null again and the round trip keeps equals.
          if (value.notifyEmails != null) {
             g.H("notify_emails");
             d.h(d.f(d.j())).l(value.notifyEmails, g);
          }
          g.H("permission");
          d.j().l(value.permission, g);
          if (value.tags != null) {
             g.H("tags");
             d.h(d.f(d.j())).l(value.tags, g);
          }
          g.H("team");
          d.j().l(value.team, g);
          if (value.variantChoosers != null) {
             g.H("variant_choosers");
             d.h(d.f(VariantChooser.Serializer.INSTANCE)).l(value.variantChoosers, g);
          }
          if (value.variants != null) {
             g.H("variants");
             d.h(d.f(d.j())).l(value.variants, g);
          }
          g.H("send_to_desktop");
          d.a().l(value.sendToDesktop, g);
          g.H("send_to_mobile_ios");
          d.a().l(value.sendToMobileIos, g);
          g.H("send_to_mobile_android");
          d.a().l(value.sendToMobileAndroid, g);
          g.H("use_cache");
          d.a().l(value.useCache, g);
          g.H("is_deleted");
          d.a().l(value.isDeleted, g);
          g.H("deleted_ts");
          d.e().l(value.deletedTs, g);
          if (!collapse) {
              g.E();
          }
      }
  }
}
