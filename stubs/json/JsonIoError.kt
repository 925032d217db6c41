// Hands the JSON I/O error on to Gson's served JsonIOException.
package json

typealias JsonIoError = com.google.gson.JsonIOException
