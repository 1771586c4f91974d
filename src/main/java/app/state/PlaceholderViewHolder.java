package app.state;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder created without an item view.
 */

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
  protected PlaceholderViewHolder() {
    // Passes a null item view, so this holder is built without any view.
    super(null);
  }
}
