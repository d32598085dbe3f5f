/*
 * Interface for reading release notes, singly or all, and refreshing them.
 */
package app.releasenote;

import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote;

public interface ReleaseNoteSource {
	ReleaseNote[] getReleaseNotes();

	ReleaseNote getLatestReleaseNote();

	void refresh();
}
