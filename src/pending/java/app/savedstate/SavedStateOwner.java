/*
 * Declares an n_2 that also exposes an AppError through getSavedStateRegistry.
 */
package app.savedstate;

import androidx.lifecycle.n_2;

public interface SavedStateOwner extends n_2 {
    AppError getSavedStateRegistry();
}
