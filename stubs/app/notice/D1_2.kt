// Stand-in for an obfuscated bank-account (Financial Connections) parcelable model that the code
// only passes on.
package app.notice

import android.os.Parcelable

interface D1_2 : Parcelable
