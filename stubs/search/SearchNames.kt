// Name the map presenter uses for the renamed Algolia index stand-in in Y1.
package search

typealias AppSession = Y1.AppSession
