/*
 * Marks a Preferences DataStore used for session ids and adds no members.
 */
package valsavik.session

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

interface SessionIdDataStore : DataStore<Preferences>
