/*
 * Models the result of a key upload as one of five tagged cases: UPLOAD_ERROR with an
 * UploadErrorInfo, DEPRECATION with a SyncOption, and three cases without data. The checked
 * factories pair each payload case with a non-null value, and the data-free cases are held as
 * shared constants. The nested Serializer turns data-free cases into a bare JSON string and
 * payload cases into an object with ".tag" and a same-named payload field. When reading, it
 * accepts both shapes and turns any unrecognised tag into other.
 */
package valsavik.sharing;

import com.fasterxml.jackson.core.JsonParseException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.CompositeSerializer;
import com.dropbox.core.stone.UnionSerializer;
import valsavik.prompts.UploadErrorInfo;

import java.io.IOException;
import java.util.Arrays;

public final class KeyUploadError {
   public Tag tag;
   /**
    * Only meaningful when tag is UPLOAD_ERROR; deprecation likewise only matters for DEPRECATION.
    */
   public UploadErrorInfo uploadError;
   public SyncOption deprecation;
   /**
    * Reused by the deserializer for "not_enrolled", "not_verified" and unknown tags, so no new
    * objects are built for those.
    */
   public static final KeyUploadError notEnrolled = (new KeyUploadError()).withTag(KeyUploadError.Tag.NOT_ENROLLED);
   public static final KeyUploadError notVerified = (new KeyUploadError()).withTag(KeyUploadError.Tag.NOT_VERIFIED);
   public static final KeyUploadError other = (new KeyUploadError()).withTag(KeyUploadError.Tag.OTHER);

   public KeyUploadError.Tag getTag() {
      return this.tag;
   }

   /**
    * A null argument throws here, so an UPLOAD_ERROR made through this factory always has a
    * payload to compare and write.
    */
   public static KeyUploadError uploadError(UploadErrorInfo value) {
      if (value == null) {
         throw new IllegalArgumentException("Value is null");
      } else {
         return (new KeyUploadError()).withUploadError(KeyUploadError.Tag.UPLOAD_ERROR, value);
      }
   }

   public boolean isUploadError() {
      return this.tag == KeyUploadError.Tag.UPLOAD_ERROR;
   }

   /**
    * Throws IllegalStateException with the actual tag name when called on any case other than
    * UPLOAD_ERROR.
    */
   public UploadErrorInfo getUploadError() {
      if (this.tag != KeyUploadError.Tag.UPLOAD_ERROR) {
         throw new IllegalStateException("Invalid tag: required Tag.UPLOAD_ERROR, but was Tag." + this.tag.name());
      } else {
         return this.uploadError;
      }
   }

   // Reads the upload error without checking the tag.
   public static UploadErrorInfo uploadErrorOf(KeyUploadError error) {
      return error.uploadError;
   }

   public static KeyUploadError deprecation(SyncOption value) {
      if (value == null) {
         throw new IllegalArgumentException("Value is null");
      } else {
         return (new KeyUploadError()).withDeprecation(KeyUploadError.Tag.DEPRECATION, value);
      }
   }

   public boolean isDeprecation() {
      return this.tag == KeyUploadError.Tag.DEPRECATION;
   }

   // Reads the deprecation value without checking the tag.
   public static SyncOption getDeprecation(KeyUploadError error) {
      return error.deprecation;
   }

   public boolean isNotVerified() {
      return this.tag == KeyUploadError.Tag.NOT_VERIFIED;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (obj == null) {
         return false;
      } else if (!(obj instanceof KeyUploadError)) {
         return false;
      } else {
         KeyUploadError other = (KeyUploadError)obj;
         // A tag mismatch decides the result at once. For a matching tag, only the payload that
         // belongs to it is compared, and NOT_ENROLLED, NOT_VERIFIED and OTHER compare equal on
         // the tag alone.
         if (this.tag != other.tag) {
            return false;
         } else {
            switch (this.tag) {
               case UPLOAD_ERROR:
                  return this.uploadError == other.uploadError || this.uploadError.equals(other.uploadError);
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
      // All three fields go into the hash; unused payloads are null and count as 0 in
      // Arrays.hashCode.
      return Arrays.hashCode(new Object[]{this.tag, this.uploadError, this.deprecation});
   }

   @Override
   public String toString() {
      return KeyUploadError.Serializer.INSTANCE.serialize(this, false);
   }

   /**
    * Each with-method returns a fresh object and leaves the receiver unchanged; the tag and
    * payload are whatever the caller passes.
    */
   public final KeyUploadError withTag(Tag tag) {
      KeyUploadError result = new KeyUploadError();
      result.tag = tag;
      return result;
   }

   public final KeyUploadError withDeprecation(Tag tag, SyncOption deprecation) {
      KeyUploadError result = new KeyUploadError();
      result.tag = tag;
      result.deprecation = deprecation;
      return result;
   }

   public final KeyUploadError withUploadError(Tag tag, UploadErrorInfo uploadError) {
      KeyUploadError result = new KeyUploadError();
      result.tag = tag;
      result.uploadError = uploadError;
      return result;
   }

   public static enum Tag {
      UPLOAD_ERROR,
      DEPRECATION,
      NOT_ENROLLED,
      NOT_VERIFIED,
      OTHER;
   }

   public static class Serializer extends UnionSerializer<KeyUploadError> {
      public static final Serializer INSTANCE = new Serializer();

      /**
       * Payload cases open their own object and write ".tag" first, then the payload field, e.g.
       * {".tag": "upload_error", "upload_error": ...}; data-free cases write only the tag string.
       */
      @Override
      public void serialize(KeyUploadError value, JsonGenerator generator) throws IOException {
         switch (value.getTag()) {
            case UPLOAD_ERROR:
               generator.writeStartObject();
               this.writeTag("upload_error", generator);
               generator.writeFieldName("upload_error");
               // The switch has already matched UPLOAD_ERROR here, so the unchecked read returns
               // this case's payload.
               UploadErrorInfo.Serializer.INSTANCE.serialize(KeyUploadError.uploadErrorOf(value), generator);
               generator.writeEndObject();
               break;
            case DEPRECATION:
               generator.writeStartObject();
               this.writeTag("deprecation", generator);
               generator.writeFieldName("deprecation");
               SyncOption.Serializer.INSTANCE.serialize(KeyUploadError.getDeprecation(value), generator);
               generator.writeEndObject();
               break;
            case NOT_ENROLLED:
               generator.writeString("not_enrolled");
               break;
            case NOT_VERIFIED:
               generator.writeString("not_verified");
               break;
            case OTHER:
            // Both OTHER and any tag without its own case are written as "other".
            default:
               generator.writeString("other");
               break;
         }

      }

      @Override
      public KeyUploadError deserialize(JsonParser parser) throws IOException, JsonParseException {
         boolean collapsed;
         String tag;
         // A string token means the collapsed form, so the tag is taken from it and the parser is
         // advanced past it. Otherwise the token must open an object whose ".tag" is read.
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
            KeyUploadError value;
            if ("upload_error".equals(tag)) {
               // Requires the payload field to follow ".tag" directly under the same name; another
               // key there fails the parse.
               StoneSerializer.expectField("upload_error", parser);
               value = KeyUploadError.uploadError(UploadErrorInfo.Serializer.INSTANCE.deserialize(parser));
            } else if ("deprecation".equals(tag)) {
               StoneSerializer.expectField("deprecation", parser);
               value = KeyUploadError.deprecation(SyncOption.Serializer.INSTANCE.deserialize(parser));
            } else if ("not_enrolled".equals(tag)) {
               value = KeyUploadError.notEnrolled;
            } else if ("not_verified".equals(tag)) {
               value = KeyUploadError.notVerified;
            } else {
               value = KeyUploadError.other;
            }

            // Only the object form has leftover fields and a closing brace to consume; the string
            // form has already been stepped past.
            if (!collapsed) {
               StoneSerializer.skipFields(parser);
               StoneSerializer.expectEndObject(parser);
            }

            return value;
         }
      }
   }
}
