/*
 * Holds the views of a release note item: a title, a note text and a nested recycler. It also
 * keeps the note, the expanded state and the adapter, which a subclass binds to those views
 * through the three abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote;

import app.info.ReleaseNoteAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ReleaseNoteBinding extends ViewDataBinding {
   public Boolean expanded;
   public ReleaseNoteAdapter noteAdapter;
   public final TextView noteView;
   public ReleaseNote releaseNote;
   public final RecyclerView release_note_recycler;
   public final TextView release_note_title;

   public ReleaseNoteBinding(DataBindingComponent bindingComponent, View root, RecyclerView recycler, TextView title, TextView noteView) {
      // Zero observable slots, so none of these values is observed for changes.
      super(bindingComponent, root, 0);
      this.release_note_recycler = recycler;
      this.release_note_title = title;
      this.noteView = noteView;
   }

   public abstract void setAdapter(ReleaseNoteAdapter adapter);

   public abstract void setExpanded(Boolean expanded);

   public abstract void setReleaseNote(ReleaseNote releaseNote);
}
