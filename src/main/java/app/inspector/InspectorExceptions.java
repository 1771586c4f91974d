/*
 * Builds a new UninitializedPropertyMapException from the platform's view inspection API on each
 * call, and returns it rather than throwing it.
 */
package app.inspector;

import android.view.inspector.InspectionCompanion;

public final class InspectorExceptions {

  /**
   * Creates a new {@link android.view.inspector.InspectionCompanion.UninitializedPropertyMapException}.
   */
  public static InspectionCompanion.UninitializedPropertyMapException createUninitializedException() {
    return new InspectionCompanion.UninitializedPropertyMapException();
  }
}
