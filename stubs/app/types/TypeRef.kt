// Stands in for the renamed Gson type token (its type and raw type): handed on to Gson's.
package app.types

typealias TypeRef = com.google.gson.reflect.TypeToken<*>
