/*
 * Holds one immutable feature record with required strings, flags, numeric ids and timestamps,
 * plus four optional lists, and converts it to and from JSON through a nested Stone struct
 * serializer. The constructor rejects null for every required reference and any null element
 * inside a present list, so equals and hashCode can call methods on required fields without null
 * checks. The serializer writes snake_case keys in a fixed order, omitting only null lists. The
 * reader accepts keys in any order and fills gaps with the same defaults the no-argument
 * constructor uses. Each deserialized record is passed to StoneDeserializerLogger together with
 * its own JSON.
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

public class Feature {

  public final String feature;

  public final String createdBy;

  /**
   * Carried on the wire with the uInt64 codec, like id, lastEditedTs and deletedTs.
   */
  public final long createdTs;

  public final String description;

  public final boolean enabled;

  public final StatusTag experimentStatus;

  /**
   * Carried on the wire with the int32 codec, like lockPopulationId.
   */
  public final int featureType;

  public final long id;

  public final long lastEditedTs;

  public final int lockPopulationId;

  /**
   * Optional: null means the key is absent from the JSON, which is distinct from an empty list;
   * the same holds for tags, variantChoosers and variants.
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
   * Checks run in parameter order, so when several arguments are bad, the earliest one is
   * reported. The list arguments are stored as the caller's own references, not copies, so later
   * changes to those lists by the caller show through in this object and in equals and hashCode.
   */
  public Feature(String feature, String createdBy, long createdTs, String description, boolean enabled, StatusTag experimentStatus, int featureType, long id, long lastEditedTs, int lockPopulationId, List<String> notifyEmails, String permission, List<String> tags, String team, List<VariantChooser> variantChoosers, List<String> variants, boolean sendToDesktop, boolean sendToMobileIos, boolean sendToMobileAndroid, boolean useCache, boolean isDeleted, long deletedTs) {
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
      // A null list is allowed, but a present list is scanned in full for null elements; for
      // example ["a", null] throws, while null or [] pass.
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
      // The true flag asks the Stone serializer for pretty-printed output; toString passes false
      // to get the compact form.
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
      // Requires an exact class match, so an instance of a subclass never equals a Feature, even
      // when every field is equal.
      if (!o.getClass().equals(getClass())) {
          // objects of different classes considered to be not equal
         return false;
      }
      final Feature cast = (Feature) o;
      // Required fields are compared without null checks because the constructor guarantees they
      // are non-null. List fields first compare references, so two nulls are equal, and then fall
      // back to List.equals, which compares elements in order.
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
      // Each long is folded to an int by XOR of its high and low halves, the same scheme as
      // Long.hashCode; for createdTs 0x0000000100000002 that gives 1 ^ 2 = 3. Null lists
      // contribute 0, which matches equals treating two nulls as equal.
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
      // Arrays.hashCode starts from 1 and folds each entry in as 31 * result + entry, so field
      // order changes the result; a new field must be added both here and in equals.
      return Arrays.hashCode(data);
  }

  /**
   * Returns the serialized form of this object.
   */
  @Override
  public String toString() {
      return Serializer.INSTANCE.serialize(this, false);
  }

  public Feature() {
      // Required strings become empty, numbers 0, flags false, the status StatusTag.UNKNOWN and
      // lists null. These values pass the constructor's checks and match the reader's starting
      // values.
      this("", "", 0L, "", false, StatusTag.UNKNOWN, 0, 0L, 0L, 0, null, "", null, "", null, null, false, false, false, false, false, 0L);
  }

  public static class Serializer extends com.dropbox.core.stone.StructSerializer<Feature> {
      public static final Serializer INSTANCE = new Serializer();

      @Override
      public Feature deserialize(JsonParser p, boolean collapsed) throws IOException, JsonParseException {
          Feature value;
          String fieldName;
          // Start values match the no-argument constructor, so a key missing from the JSON leaves
          // its default instead of failing. Boxed types hold what the Stone codecs return and are
          // unboxed when the constructor is called.
          String feature = "";
          String createdBy = "";
          Long createdTs = 0L;
          String description = "";
          Boolean enabled = false;
          StatusTag experimentStatus = StatusTag.UNKNOWN;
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
          // When collapsed, the caller has already consumed the opening brace and any tag.
          // Otherwise this method opens the object itself and reads a leading tag field if one is
          // present.
          if (collapsed) {
             fieldName = null;
          } else {
             StoneSerializer.expectStartObject(p);
             fieldName = CompositeSerializer.readTag(p);
          }
          // Feature has no subtypes, so any tag at all is rejected rather than ignored.
          if (fieldName != null) {
              throw new JsonParseException(p, "No subtype found that matches tag: \"" + fieldName + "\"");
          }
          // Each pass reads one key and its value, leaving the parser on the next field name or on
          // the closing brace. A repeated key overwrites the earlier value, so the last occurrence
          // wins.
          while (p.currentToken() == JsonToken.FIELD_NAME) {
              String key = p.currentName();
              // Moves from the key onto its value, which every codec below expects as the current
              // token.
              p.nextToken();
              if ("feature".equals(key)) {
                  feature = StoneSerializers.string().deserialize(p);
                  continue;
              }
              if ("created_by".equals(key)) {
                  createdBy = StoneSerializers.string().deserialize(p);
                  continue;
              }
              if ("created_ts".equals(key)) {
                  createdTs = StoneSerializers.uInt64().deserialize(p);
                  continue;
              }
              if ("description".equals(key)) {
                  description = StoneSerializers.string().deserialize(p);
                  continue;
              }
              if ("enabled".equals(key)) {
                  enabled = StoneSerializers.boolean_().deserialize(p);
                  continue;
              }
              if ("experiment_status".equals(key)) {
                  experimentStatus = StatusTag.StatusTagSerializer.serializer.deserialize(p);
                  continue;
              }
              if ("feature_type".equals(key)) {
                  featureType = StoneSerializers.int32().deserialize(p);
                  continue;
              }
              if ("id".equals(key)) {
                  id = StoneSerializers.uInt64().deserialize(p);
                  continue;
              }
              if ("last_edited_ts".equals(key)) {
                  lastEditedTs = StoneSerializers.uInt64().deserialize(p);
                  continue;
              }
              if ("lock_population_id".equals(key)) {
                  lockPopulationId = StoneSerializers.int32().deserialize(p);
                  continue;
              }
              if ("notify_emails".equals(key)) {
                  // Accepts either JSON null or an array; an explicit null yields the same null
                  // list as leaving the key out.
                  notifyEmails = StoneSerializers.nullable(StoneSerializers.list(StoneSerializers.string())).deserialize(p);
                  continue;
              }
              if ("permission".equals(key)) {
                  permission = StoneSerializers.string().deserialize(p);
                  continue;
              }
              if ("tags".equals(key)) {
                  tags = StoneSerializers.nullable(StoneSerializers.list(StoneSerializers.string())).deserialize(p);
                  continue;
              }
              if ("team".equals(key)) {
                  team = StoneSerializers.string().deserialize(p);
                  continue;
              }
              if ("variant_choosers".equals(key)) {
                  variantChoosers = StoneSerializers.nullable(StoneSerializers.list(VariantChooser.PopulationSerializer.INSTANCE)).deserialize(p);
                  continue;
              }
              if ("variants".equals(key)) {
                  variants = StoneSerializers.nullable(StoneSerializers.list(StoneSerializers.string())).deserialize(p);
                  continue;
              }
              if ("send_to_desktop".equals(key)) {
                  sendToDesktop = StoneSerializers.boolean_().deserialize(p);
                  continue;
              }
              if ("send_to_mobile_ios".equals(key)) {
                  sendToMobileIos = StoneSerializers.boolean_().deserialize(p);
                  continue;
              }
              if ("send_to_mobile_android".equals(key)) {
                  sendToMobileAndroid = StoneSerializers.boolean_().deserialize(p);
                  continue;
              }
              if ("use_cache".equals(key)) {
                  useCache = StoneSerializers.boolean_().deserialize(p);
                  continue;
              }
              if ("is_deleted".equals(key)) {
                  isDeleted = StoneSerializers.boolean_().deserialize(p);
                  continue;
              }
              if ("deleted_ts".equals(key)) {
                  deletedTs = StoneSerializers.uInt64().deserialize(p);
                  continue;
              }
              // An unrecognised key has its whole value skipped, nested objects and arrays
              // included, so extra fields from the sender are ignored instead of failing the
              // parse.
              StoneSerializer.skipValue(p);
          }
          // Parsed values go through the same constructor checks as any caller's, so a rejected
          // value surfaces as IllegalArgumentException rather than JsonParseException.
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
          // Only the non-collapsed path opened the object here, so only that path requires the
          // closing brace; in the collapsed case the caller closes it.
          if (!collapsed) {
              StoneSerializer.expectEndObject(p);
          }
          // Logging serializes the new record again through toJson, so every parse pays for one
          // extra serialization.
          StoneDeserializerLogger.log(value, value.toJson());
          return value;
      }

      @Override
      public void serialize(Feature value, JsonGenerator g, boolean collapse) throws IOException {
          // With collapse set, fields are written into an object the caller has already opened,
          // and the caller also closes it.
          if (!collapse) {
              g.writeStartObject();
          }
          // Required fields are always written, in this fixed order; the reader does not depend on
          // that order.
          g.writeFieldName("feature");
          StoneSerializers.string().serialize(value.feature, g);
          g.writeFieldName("created_by");
          StoneSerializers.string().serialize(value.createdBy, g);
          g.writeFieldName("created_ts");
          StoneSerializers.uInt64().serialize(value.createdTs, g);
          g.writeFieldName("description");
          StoneSerializers.string().serialize(value.description, g);
          g.writeFieldName("enabled");
          StoneSerializers.boolean_().serialize(value.enabled, g);
          g.writeFieldName("experiment_status");
          StatusTag.StatusTagSerializer.serializer.serialize(value.experimentStatus, g);
          g.writeFieldName("feature_type");
          StoneSerializers.int32().serialize(value.featureType, g);
          g.writeFieldName("id");
          StoneSerializers.uInt64().serialize(value.id, g);
          g.writeFieldName("last_edited_ts");
          StoneSerializers.uInt64().serialize(value.lastEditedTs, g);
          g.writeFieldName("lock_population_id");
          StoneSerializers.int32().serialize(value.lockPopulationId, g);
          // A null list is omitted entirely rather than written as JSON null. The reader leaves an
          // absent key as null, so null survives a round trip, while an empty list is still
          // written as [].
          if (value.notifyEmails != null) {
             g.writeFieldName("notify_emails");
             StoneSerializers.nullable(StoneSerializers.list(StoneSerializers.string())).serialize(value.notifyEmails, g);
          }
          g.writeFieldName("permission");
          StoneSerializers.string().serialize(value.permission, g);
          if (value.tags != null) {
             g.writeFieldName("tags");
             StoneSerializers.nullable(StoneSerializers.list(StoneSerializers.string())).serialize(value.tags, g);
          }
          g.writeFieldName("team");
          StoneSerializers.string().serialize(value.team, g);
          if (value.variantChoosers != null) {
             g.writeFieldName("variant_choosers");
             StoneSerializers.nullable(StoneSerializers.list(VariantChooser.PopulationSerializer.INSTANCE)).serialize(value.variantChoosers, g);
          }
          if (value.variants != null) {
             g.writeFieldName("variants");
             StoneSerializers.nullable(StoneSerializers.list(StoneSerializers.string())).serialize(value.variants, g);
          }
          g.writeFieldName("send_to_desktop");
          StoneSerializers.boolean_().serialize(value.sendToDesktop, g);
          g.writeFieldName("send_to_mobile_ios");
          StoneSerializers.boolean_().serialize(value.sendToMobileIos, g);
          g.writeFieldName("send_to_mobile_android");
          StoneSerializers.boolean_().serialize(value.sendToMobileAndroid, g);
          g.writeFieldName("use_cache");
          StoneSerializers.boolean_().serialize(value.useCache, g);
          g.writeFieldName("is_deleted");
          StoneSerializers.boolean_().serialize(value.isDeleted, g);
          g.writeFieldName("deleted_ts");
          StoneSerializers.uInt64().serialize(value.deletedTs, g);
          if (!collapse) {
              g.writeEndObject();
          }
      }
  }
}
