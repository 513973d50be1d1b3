package app.coroutine

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Preferences kept in a DataStore. */
class PreferencesRepository(val source: Source) {
    class Source(val store: DataStore<Preferences>)
}
