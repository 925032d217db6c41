// Stands in for Firestore's bloom filter creation exception (Firestore is not served): a bitmap,
// padding or hash count that can't make a bloom filter.
package exceptions

class BloomFilterException(message: String) : Exception(message)
