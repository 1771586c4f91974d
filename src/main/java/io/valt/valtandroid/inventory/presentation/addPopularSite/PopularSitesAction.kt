package io.valt.valtandroid.inventory.presentation.addPopularSite

import valsavik.action.Action
import valsavik.action.ActionFactory

/**
 * [PopularSitesAction] is a sealed class which holds input events over a list of popular sites.
 */
sealed class PopularSitesAction : Action {

    data class StartQuery(val searchText: String) : PopularSitesAction()

    object StartQueryFactory : ActionFactory<String, PopularSitesAction> {

        /**
         * A null query from the search view becomes an empty string, so StartQuery never holds
         * null.
         */
        override fun create(args: String): StartQuery {
            return StartQuery(args.orEmpty())
        }
    }
}
