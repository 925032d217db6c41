package app.functions

/** A callable's result and failure as the dispatchers name them (the Cloud Functions client's). */
typealias DataResult = com.google.firebase.functions.HttpsCallableResult

typealias DataException = com.google.firebase.functions.FirebaseFunctionsException

typealias ErrorCode = com.google.firebase.functions.FirebaseFunctionsException.Code
