/*
 * Holds one immutable boolean and computes its hash through a one-element array.
 */
package valsavik.prompts;

import java.util.Arrays;

public class FlagHolder {
    public final boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.flag)});
    }
}
