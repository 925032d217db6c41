// Stands in for renamed emoji2 config pieces: the signature reader of API 28+, the font loader
// (context and font request) and the config built on the served FontRequestEmojiCompatConfig.
package emoji

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import compat.SignatureReader
import fonts.FontQuery

class SignatureReaderApi28(kind: Int) : SignatureReader(kind) {
    override fun readSignatures(packageManager: PackageManager, packageName: String): Array<Signature> =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            .signingInfo?.apkContentsSigners ?: emptyArray()
}

class EmojiFontLoader(val context: Context, val query: FontQuery)

class EmojiFontConfig(val loader: EmojiFontLoader) : FontRequestEmojiCompatConfig(loader.context, loader.query)
