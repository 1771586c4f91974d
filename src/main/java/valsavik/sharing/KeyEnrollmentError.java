/*
 * Models a key enrollment outcome as one of five tagged cases. Two of them carry a payload, a
 * DownloadErrorInfo or a SyncOption, and three carry nothing. The tag decides which payload field
 * counts: the static factories set a tag together with its payload, and the payload-free cases are
 * shared constants. The nested Serializer writes payload cases as a JSON object holding ".tag"
 * plus a field of the same name, and the other cases as a bare string. It reads either form back
 * and maps any unrecognised tag to other.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.UnionSerializer;
import valsavik.prompts.DownloadErrorInfo;

import java.io.IOException;
import java.util.Arrays;

public final class KeyEnrollmentError {
   /**
    * The factories set only the payload field that matches this tag; the other one stays null.
    */
   public Tag tag;
   public DownloadErrorInfo downloadError;
   public SyncOption deprecation;
   /**
    * The deserializer returns these exact objects for the matching tags, so parsing "not_enrolled"
    * twice yields the same instance.
    */
   public static final KeyEnrollmentError notEnrolled = (new KeyEnrollmentError()).withTag(KeyEnrollmentError.Tag.NOT_ENROLLED);
   public static final KeyEnrollmentError notVerified = (new KeyEnrollmentError()).withTag(KeyEnrollmentError.Tag.NOT_VERIFIED);
   public static final KeyEnrollmentError other = (new KeyEnrollmentError()).withTag(KeyEnrollmentError.Tag.OTHER);

   public KeyEnrollmentError.Tag getTag() {
      return this.tag;
   }

   /**
    * Rejects null, so a DOWNLOAD_ERROR built here holds a payload for equals and the serializer to
    * read.
    */
   public static KeyEnrollmentError downloadError(DownloadErrorInfo value) {
      if (value == null) {
         throw new IllegalArgumentException("Value is null");
      } else {
         return (new KeyEnrollmentError()).withDownloadError(KeyEnrollmentError.Tag.DOWNLOAD_ERROR, value);
      }
   }

   public boolean isDownloadError() {
      return this.tag == KeyEnrollmentError.Tag.DOWNLOAD_ERROR;
   }

   /**
    * A tag-checked accessor: on any other case it throws IllegalStateException naming the actual
    * tag, e.g. "but was Tag.NOT_VERIFIED".
    */
   public DownloadErrorInfo getDownloadError() {
      if (this.tag != KeyEnrollmentError.Tag.DOWNLOAD_ERROR) {
         throw new IllegalStateException("Invalid tag: required Tag.DOWNLOAD_ERROR, but was Tag." + this.tag.name());
      } else {
         return this.downloadError;
      }
   }

   // Reads the download error without checking the tag.
   public static DownloadErrorInfo downloadErrorOf(KeyEnrollmentError error) {
      return error.downloadError;
   }

   public static KeyEnrollmentError deprecation(SyncOption value) {
      if (value == null) {
         throw new IllegalArgumentException("Value is null");
      } else {
         return (new KeyEnrollmentError()).withDeprecation(KeyEnrollmentError.Tag.DEPRECATION, value);
      }
   }

   public boolean isDeprecation() {
      return this.tag == KeyEnrollmentError.Tag.DEPRECATION;
   }

   // Reads the deprecation value without checking the tag.
   public static SyncOption getDeprecation(KeyEnrollmentError error) {
      return error.deprecation;
   }

   public boolean isNotVerified() {
      return this.tag == KeyEnrollmentError.Tag.NOT_VERIFIED;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (obj == null) {
         return false;
      } else if (!(obj instanceof KeyEnrollmentError)) {
         return false;
      } else {
         KeyEnrollmentError other = (KeyEnrollmentError)obj;
         // Different tags are never equal. With the same tag, only that case's payload is compared
         // and the other payload field is ignored.
         if (this.tag != other.tag) {
            return false;
         } else {
            switch (this.tag) {
               case DOWNLOAD_ERROR:
                  return this.downloadError == other.downloadError || this.downloadError.equals(other.downloadError);
               case DEPRECATION:
                  return this.deprecation == other.deprecation || this.deprecation.equals(other.deprecation);
               case NOT_ENROLLED:
               case NOT_VERIFIED:
               case OTHER:
                  return true;
               default:
                  return false;
            }
         }
      }
   }

   @Override
   public int hashCode() {
      // Hashes the tag and both payload fields in order; Arrays.hashCode counts a null element as
      // 0, so payload-free cases differ only by tag.
      return Arrays.hashCode(new Object[]{this.tag, this.downloadError, this.deprecation});
   }

   @Override
   public String toString() {
      return KeyEnrollmentError.Serializer.INSTANCE.serialize(this, false);
   }

   /**
    * Builds and returns a new instance without touching the receiver, which is why the constants
    * above can be made from throwaway objects.
    */
   public final KeyEnrollmentError withTag(Tag tag) {
      KeyEnrollmentError result = new KeyEnrollmentError();
      result.tag = tag;
      return result;
   }

   public final KeyEnrollmentError withDownloadError(Tag tag, DownloadErrorInfo downloadError) {
      KeyEnrollmentError result = new KeyEnrollmentError();
      result.tag = tag;
      result.downloadError = downloadError;
      return result;
   }

   public final KeyEnrollmentError withDeprecation(Tag tag, SyncOption deprecation) {
      KeyEnrollmentError result = new KeyEnrollmentError();
      result.tag = tag;
      result.deprecation = deprecation;
      return result;
   }

   public static enum Tag {
      DOWNLOAD_ERROR,
      DEPRECATION,
      NOT_ENROLLED,
      NOT_VERIFIED,
      OTHER;
   }

   public static class Serializer extends UnionSerializer<KeyEnrollmentError> {
      public static final Serializer INSTANCE = new Serializer();

      /**
       * For example, notVerified becomes the JSON string "not_verified", while a deprecation case
       * becomes an object with ".tag": "deprecation" and a "deprecation" field holding the
       * SyncOption's JSON.
       */
      @Override
      public void serialize(KeyEnrollmentError value, JsonGenerator generator) throws IOException {
         switch (value.getTag()) {
            case DOWNLOAD_ERROR:
               generator.writeStartObject();
               this.writeTag("download_error", generator);
               generator.writeFieldName("download_error");
               // The switch has already matched DOWNLOAD_ERROR, so reading the field directly
               // yields this case's payload.
               DownloadErrorInfo.Serializer.INSTANCE.serialize(KeyEnrollmentError.downloadErrorOf(value), generator);
               generator.writeEndObject();
               break;
            case DEPRECATION:
               generator.writeStartObject();
               this.writeTag("deprecation", generator);
               generator.writeFieldName("deprecation");
               SyncOption.Serializer.INSTANCE.serialize(KeyEnrollmentError.getDeprecation(value), generator);
               generator.writeEndObject();
               break;
            case NOT_ENROLLED:
               generator.writeString("not_enrolled");
               break;
            case NOT_VERIFIED:
               generator.writeString("not_verified");
               break;
            case OTHER:
            // OTHER and any unlisted tag both produce "other".
            default:
               generator.writeString("other");
               break;
         }

      }

      @Override
      public KeyEnrollmentError deserialize(JsonParser parser) throws IOException, JsonParseException {
         boolean collapsed;
         String tag;
         // A bare string is the collapsed form of the payload-free cases; the parser is moved past
         // it so the later steps see the next token. Any other token must open an object whose
         // first field is ".tag".
         if (parser.currentToken() == JsonToken.VALUE_STRING) {
            collapsed = true;
            tag = StoneSerializer.getStringValue(parser);
            parser.nextToken();
         } else {
            collapsed = false;
            StoneSerializer.expectStartObject(parser);
            tag = CompositeSerializer.readTag(parser);
         }

         if (tag == null) {
            throw new JsonParseException(parser, "Required field missing: .tag");
         } else {
            KeyEnrollmentError value;
            if ("download_error".equals(tag)) {
               // The payload must be the very next field after ".tag" and carry the same name,
               // e.g. {".tag": "download_error", "download_error": {...}}.
               StoneSerializer.expectField("download_error", parser);
               value = KeyEnrollmentError.downloadError(DownloadErrorInfo.Serializer.INSTANCE.deserialize(parser));
            } else if ("deprecation".equals(tag)) {
               StoneSerializer.expectField("deprecation", parser);
               value = KeyEnrollmentError.deprecation(SyncOption.Serializer.INSTANCE.deserialize(parser));
            } else if ("not_enrolled".equals(tag)) {
               value = KeyEnrollmentError.notEnrolled;
            } else if ("not_verified".equals(tag)) {
               value = KeyEnrollmentError.notVerified;
            } else {
               value = KeyEnrollmentError.other;
            }

            // In object form, any remaining fields, including the payload of an unknown tag, are
            // skipped before the closing brace is required.
            if (!collapsed) {
               StoneSerializer.skipFields(parser);
               StoneSerializer.expectEndObject(parser);
            }

            return value;
         }
      }
   }
}
