/*
 * Holds a navigation bar item's title with its DeferredActionLambda action.
 */
package app.tournament

import app.flow2.DeferredActionLambda

data class NavBarItem(val title: String
                    , val action: DeferredActionLambda)
