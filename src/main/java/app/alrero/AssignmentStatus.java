package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import valsavik.a8.e;
import valsavik.a8.g;
import valsavik.a8.i;
import valsavik.g6.a;
import valsavik.g6.c;

import java.io.IOException;

/**
 * OTHER receives every tag this enum does not know, so newer status values still parse.
 */
public enum AssignmentStatus {
  GET_ASSIGNMENT_STATUS_UNKNOWN,

  GET_ASSIGNMENT_STATUS_SUCCESS,

  GET_ASSIGNMENT_STATUS_FAILURE,

  /**
   * Catch-all
   */
  OTHER;

  public static class Serializer extends valsavik.g6.f<AssignmentStatus> {
      public static final Serializer INSTANCE = new Serializer();

      @Override
      public AssignmentStatus a(g p) throws IOException, JsonParseException {
          String tag;
          boolean collapsed;
          // Accepts both a bare string and an object that carries the tag in a field.
          if (p.s() == i.VALUE_STRING) {
              collapsed = true;
              tag = c.i(p);
              p.o0();
          }
          else {
              collapsed = false;
              c.h(p);
              tag = a.r(p);
          }
          if (tag == null) {
              throw new JsonParseException(p, "Required field missing: .tag");
          }
          AssignmentStatus value;
          if ("get_assignment_status_unknown".equals(tag)) {
              value = AssignmentStatus.GET_ASSIGNMENT_STATUS_UNKNOWN;
          }
          else if ("get_assignment_status_success".equals(tag)) {
              value = AssignmentStatus.GET_ASSIGNMENT_STATUS_SUCCESS;
          }
          else if ("get_assignment_status_failure".equals(tag)) {
              value = AssignmentStatus.GET_ASSIGNMENT_STATUS_FAILURE;
          }
          else {
              // Unknown tags map to OTHER instead of failing.
              value = AssignmentStatus.OTHER;
          }
          // In object form, any remaining fields are skipped before the closing brace is consumed.
          if (!collapsed) {
              c.o(p);
              c.e(p);
          }
          return value;
      }

      @Override
      public void l(AssignmentStatus value, e g) throws IOException {
          switch (value) {
              case GET_ASSIGNMENT_STATUS_UNKNOWN:
                  g.x1("get_assignment_status_unknown");
                  break;
              case GET_ASSIGNMENT_STATUS_SUCCESS:
                  g.x1("get_assignment_status_success");
                  break;
              case GET_ASSIGNMENT_STATUS_FAILURE:
                  g.x1("get_assignment_status_failure");
                  break;
              // OTHER writes "other", so an unknown tag read earlier is not written back with its
              // original text.
              default:
                  g.x1("other");

          }
      }
  }
}
