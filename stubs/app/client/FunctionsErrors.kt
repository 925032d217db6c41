// Stand-ins for the renamed callable-function error and its status code: the served Firebase classes.
package app.client

typealias CodedException = com.google.firebase.functions.FirebaseFunctionsException
typealias ErrorCode = com.google.firebase.functions.FirebaseFunctionsException.Code
