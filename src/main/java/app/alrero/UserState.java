package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

/**
 * Immutable user flags with JSON round-trip through the nested serializer.
 */
public class UserState {
    public final boolean cameraUploadsEnabled;
    public final String storeRegion;
    public final long loginTimestamp;
    public final boolean hasOfflineFiles;
    public final boolean trialEligible;

    public UserState(boolean cameraUploadsEnabled, String storeRegion, long loginTimestamp, boolean hasOfflineFiles, boolean trialEligible) {
        this.cameraUploadsEnabled = cameraUploadsEnabled;
        // Only storeRegion is checked; the other fields are primitives and cannot be null.
        if (storeRegion == null) {
            throw new IllegalArgumentException("Required value for 'storeRegion' is null");
        }
        this.storeRegion = storeRegion;
        this.loginTimestamp = loginTimestamp;
        this.hasOfflineFiles = hasOfflineFiles;
        this.trialEligible = trialEligible;
    }

    public UserState() {
        // Same defaults the parser uses for fields missing from the input.
        this(false, "", 0L, false, false);
    }

    public String toJson() {
        return UserStateSerializer.serializer.k(this, true);
    }

    public boolean equals(Object obj) {
        boolean z = false;
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj.getClass().equals(getClass())) {
            UserState other = (UserState) obj;
            // The identity check short-circuits before equals; storeRegion is never null here
            // because the constructor rejects null.
            if (this.cameraUploadsEnabled == other.cameraUploadsEnabled && ((this.storeRegion == other.storeRegion || this.storeRegion.equals(other.storeRegion)) && this.loginTimestamp == other.loginTimestamp && this.hasOfflineFiles == other.hasOfflineFiles && this.trialEligible == other.trialEligible)) {
                z = true;
            }
            return z;
        }
        return false;
    }

    public int hashCode() {
        // Covers the same five fields as equals, so equal instances hash alike.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.cameraUploadsEnabled), this.storeRegion, Long.valueOf(this.loginTimestamp), Boolean.valueOf(this.hasOfflineFiles), Boolean.valueOf(this.trialEligible)});
    }

    public String toString() {
        return UserStateSerializer.serializer.k(this, false);
    }

    public static class UserStateSerializer extends valsavik.g6.e<UserState> {
        public static final UserStateSerializer serializer = new UserStateSerializer();

        @Override
        public void u(UserState value, valsavik.a8.e g, boolean collapse) throws IOException {
            if (!collapse) {
                g.t1();
            }
            g.H("camera_uploads_enabled");
            valsavik.g6.d.a().l(Boolean.valueOf(value.cameraUploadsEnabled), g);
            g.H("store_region");
            valsavik.g6.d.j().l(value.storeRegion, g);
            g.H("login_timestamp");
            valsavik.g6.d.m().l(Long.valueOf(value.loginTimestamp), g);
            g.H("has_offline_files");
            valsavik.g6.d.a().l(Boolean.valueOf(value.hasOfflineFiles), g);
            g.H("is_trial_eligible");
            valsavik.g6.d.a().l(Boolean.valueOf(value.trialEligible), g);
            if (!collapse) {
                g.E();
            }
        }

        @Override
        public UserState t(valsavik.a8.g p, boolean collapsed) {
            try {
                String tag;
                // A collapsed value is embedded in a parent object whose start was already
                // consumed.
                if (!collapsed) {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                } else {
                    tag = null;
                }
                // Any ".tag" present means a subtype was requested, which this plain struct does
                // not have.
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                Boolean cameraUploadsEnabled = Boolean.valueOf(false);
                Long loginTimestamp = Long.valueOf(0);
                String storeRegion = "";
                // Shares the same boxed false as the initial default; each field is reassigned
                // independently when read.
                Boolean hasOfflineFiles = cameraUploadsEnabled;
                Boolean trialEligible = cameraUploadsEnabled;
                // Reads fields in any order until the object ends; a repeated field keeps its last
                // value.
                while (p.s() == valsavik.a8.i.FIELD_NAME) {
                    String field = p.r();
                    p.o0();
                    if ("camera_uploads_enabled".equals(field)) {
                        cameraUploadsEnabled = (Boolean) valsavik.g6.d.a().a(p);
                    } else if ("store_region".equals(field)) {
                        storeRegion = (String) valsavik.g6.d.j().a(p);
                    } else if ("login_timestamp".equals(field)) {
                        loginTimestamp = (Long) valsavik.g6.d.m().a(p);
                    } else if ("has_offline_files".equals(field)) {
                        hasOfflineFiles = (Boolean) valsavik.g6.d.a().a(p);
                    } else if ("is_trial_eligible".equals(field)) {
                        trialEligible = (Boolean) valsavik.g6.d.a().a(p);
                    } else {
                        // Unknown fields are skipped so newer server fields do not break parsing.
                        valsavik.g6.c.p(p);
                    }
                }
                // Unboxing throws if a boolean or long field was explicit JSON null.
                UserState answer = new UserState(cameraUploadsEnabled.booleanValue(), storeRegion, loginTimestamp.longValue(), hasOfflineFiles.booleanValue(), trialEligible.booleanValue());
                if (!collapsed) {
                    valsavik.g6.c.e(p);
                }
                // Runs after the closing token is consumed, with the serialized form of the
                // result.
                valsavik.g6.b.a(answer, answer.toJson());
                return answer;
            } catch (Throwable thrown) {
                // Checked parse errors leave this method unchanged even though it declares none.
                throw rethrow(thrown);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
