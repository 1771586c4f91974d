package app.state;

import android.os.Parcelable;

/**
 * Saves state into a {@link Parcelable} and restores it from one.
 */

public interface StateSaver {
  /**
   * Returns the current state packed into a Parcelable for restoreState.
   */
  Parcelable saveState();
  void restoreState(Parcelable parcelable);
}
