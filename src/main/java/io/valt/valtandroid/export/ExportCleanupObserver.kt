/*
 * Lifecycle observer type implemented by RealExportCleanupObserver, which schedules the
 * export-file purge.
 */
package io.valt.valtandroid.export

import androidx.lifecycle.DefaultLifecycleObserver

interface ExportCleanupObserver : DefaultLifecycleObserver
