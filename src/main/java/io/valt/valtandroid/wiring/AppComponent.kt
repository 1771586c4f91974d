/*
 * Contract for the app's dependency graph. Its Factory builds the graph from a context, a session
 * handle, two HTTP requestors and two data sources that are all created outside the graph. graph()
 * returns the RootProvider that the rest of the app reads.
 */
package io.valt.valtandroid.wiring

import android.content.Context
import app.di.RootProvider
import com.dropbox.core.http.HttpRequestor
import valsavik.keyset.SessionHandle
import valsavik.network2.InterceptingHttpRequestor
import valsavik.notifications.FirebaseDataSourceRemote
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal

interface AppComponent {
    fun graph(): RootProvider

    interface Factory {
        fun create(
            applicationContext: Context,
            dropboxAuth: SessionHandle,
            httpRequestor: HttpRequestor,
            uploadHttpRequestor: InterceptingHttpRequestor,
            androidFeaturesDataSource: AndroidFeaturesDataSourceLocal,
            firebaseDataSourceRemote: FirebaseDataSourceRemote,
        ): AppComponent
    }
}
