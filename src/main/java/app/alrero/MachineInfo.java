package app.alrero;

import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;
import java.util.Arrays;

/**
 * Machine description; all three fields are required and never null once built.
 */
public class MachineInfo {
    public final String machineId;
    public final String platform;
    public final String trueProcessorArch;

    /**
     * Empty strings pass these checks; only null is rejected.
     */
    public MachineInfo(String machineId, String platform, String trueProcessorArch) {
        if (machineId == null) {
            throw new IllegalArgumentException("Required value for 'machineId' is null");
        }
        this.machineId = machineId;
        if (platform == null) {
            throw new IllegalArgumentException("Required value for 'platform' is null");
        }
        this.platform = platform;
        if (trueProcessorArch == null) {
            throw new IllegalArgumentException("Required value for 'trueProcessorArch' is null");
        }
        this.trueProcessorArch = trueProcessorArch;
    }

    public MachineInfo() {
        // Matches the defaults the parser fills for absent fields.
        this("", "", "");
    }

    public String toJson() {
        return MachineInfoSerializer.serializer.k(this, true);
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
            MachineInfo other = (MachineInfo) obj;
            // Plain equals calls are fine because the constructor forbids null fields.
            if ((this.machineId == other.machineId || this.machineId.equals(other.machineId)) && ((this.platform == other.platform || this.platform.equals(other.platform)) && (this.trueProcessorArch == other.trueProcessorArch || this.trueProcessorArch.equals(other.trueProcessorArch)))) {
                z = true;
            }
            return z;
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same three fields compared in equals.
        return Arrays.hashCode(new Object[]{this.machineId, this.platform, this.trueProcessorArch});
    }

    public String toString() {
        return MachineInfoSerializer.serializer.k(this, false);
    }

    public static class MachineInfoSerializer extends valsavik.g6.e<MachineInfo> {
        public static final MachineInfoSerializer serializer = new MachineInfoSerializer();

        @Override
        public void u(MachineInfo value, valsavik.a8.e g, boolean collapse) throws IOException {
            if (!collapse) {
                g.t1();
            }
            g.H("machine_id");
            valsavik.g6.d.j().l(value.machineId, g);
            g.H("platform");
            valsavik.g6.d.j().l(value.platform, g);
            g.H("true_processor_arch");
            valsavik.g6.d.j().l(value.trueProcessorArch, g);
            if (!collapse) {
                g.E();
            }
        }

        @Override
        public MachineInfo t(valsavik.a8.g p, boolean collapsed) {
            try {
                String tag;
                if (!collapsed) {
                    valsavik.g6.c.h(p);
                    tag = valsavik.g6.a.r(p);
                } else {
                    tag = null;
                }
                // A subtype tag is an error because this struct has none.
                if (tag != null) {
                    throw new JsonParseException(p, "No subtype found that matches tag: \"" + tag + "\"");
                }
                String machineId = "";
                String platform = "";
                String trueProcessorArch = "";
                // Stops at the first token that is not a field name, which is the end of the
                // object.
                while (p.s() == valsavik.a8.i.FIELD_NAME) {
                    String field = p.r();
                    p.o0();
                    if ("machine_id".equals(field)) {
                        machineId = (String) valsavik.g6.d.j().a(p);
                    } else if ("platform".equals(field)) {
                        platform = (String) valsavik.g6.d.j().a(p);
                    } else if ("true_processor_arch".equals(field)) {
                        trueProcessorArch = (String) valsavik.g6.d.j().a(p);
                    } else {
                        // Skips the value of any unrecognized field, including nested objects.
                        valsavik.g6.c.p(p);
                    }
                }
                // An explicit JSON null for any field makes this throw.
                MachineInfo answer = new MachineInfo(machineId, platform, trueProcessorArch);
                if (!collapsed) {
                    // Consumes the closing brace only when this method also consumed the opening
                    // one.
                    valsavik.g6.c.e(p);
                }
                valsavik.g6.b.a(answer, answer.toJson());
                return answer;
            } catch (Throwable thrown) {
                // Passes checked exceptions such as JsonParseException through unchanged.
                throw rethrow(thrown);
            }
        }

        // rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
