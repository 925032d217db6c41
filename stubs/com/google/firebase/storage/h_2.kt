// Stand-in for Cloud Storage's obfuscated name of StorageReference (firebase-storage, not served).
package com.google.firebase.storage

typealias h_2 = StorageReference
